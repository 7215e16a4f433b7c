// Stand-in for the Midong mission SDK's list adapter (midong.lib.mission.adapter): one plain row a mission, its
// title with the download progress; missions whose title is in the block list are left out.
package midong.lib.mission.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import midong.sdk.core.api.model.Mission;

public class MissionAdapter extends BaseAdapter {
    private final Context context;
    private final List<MissionItem> items = new ArrayList<>();
    private final Map<String, Integer> progress = new HashMap<>();

    public MissionAdapter(Context context) {
        this.context = context;
    }

    public void addMissions(int missionType, List<Mission> missions, String[] blockNames) {
        List<String> blocked = blockNames == null ? new ArrayList<>() : Arrays.asList(blockNames);
        for (Mission mission : missions) {
            if (!blocked.contains(mission.getTitle())) {
                items.add(new MissionItem(mission, missionType));
            }
        }
    }

    public void updateProgress(String appId, int percent) {
        progress.put(appId, percent);
        notifyDataSetChanged();
    }

    public MissionItem getMissionItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getMissionItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setPadding(32, 32, 32, 32);
        Mission mission = items.get(position).getMission();
        Integer percent = progress.get(mission.getAppId());
        row.setText(percent == null ? mission.getTitle() : mission.getTitle() + " " + percent + "%");
        return row;
    }

    public static class MissionItem {
        private final Mission mission;
        private final int missionType;

        MissionItem(Mission mission, int missionType) {
            this.mission = mission;
            this.missionType = missionType;
        }

        public Mission getMission() {
            return mission;
        }

        public int getMissionType() {
            return missionType;
        }
    }
}
