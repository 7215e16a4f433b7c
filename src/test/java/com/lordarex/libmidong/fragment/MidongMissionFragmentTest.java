package com.lordarex.libmidong.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lordarex.libmars.R;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.common.ConfigSingleton;

import midong.sdk.core.api.MissionManager;
import midong.sdk.core.api.model.Mission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ConfigSingleton.class)
public class MidongMissionFragmentTest {

    @Test
    public void missionListShowsTheSdkAppAndTaskMissions() {
        MartianActivity activity = Robolectric.buildActivity(MartianActivity.class).setup().get();
        MissionManager sdk = MissionManager.getInstance(activity);
        sdk.missions.clear();
        sdk.taskMissions.clear();
        sdk.missions.add(new Mission("1", "Star Farm", "com.example.farm", "http://apps.example/farm"));
        sdk.missions.add(new Mission("2", "Kart Rush", "com.example.kart", "http://apps.example/kart"));
        sdk.taskMissions.add(new Mission("3", "Daily quiz", "", "http://tasks.example/quiz"));

        MidongMissionFragment fragment = MidongMissionFragment.newInstance(MidongMissionFragment.TYPE_LIST, null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(getMainLooper()).idle();

        ListAdapter rows = fragment.getListView().getAdapter();
        assertEquals(3, rows.getCount());
        assertEquals("Star Farm", ((TextView) rows.getView(0, null, fragment.getListView())).getText().toString());
        assertEquals("Kart Rush", ((TextView) rows.getView(1, null, fragment.getListView())).getText().toString());
        assertEquals("Daily quiz", ((TextView) rows.getView(2, null, fragment.getListView())).getText().toString());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.pb_loading).getVisibility());
    }
}
