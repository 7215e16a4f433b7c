/*
 * Binds a hot game row, meaning an entry with showType 102 as built by
 * SearchDataProvider.getHotGames. Each row shows the game's icon and name. Every bind sends a show
 * report, and a tap anywhere on the row sends a click report and then launches the game. The
 * report page is "search_page" when the activity has a keyword and "favorite_page" when it does
 * not.
 */
package b.e.a.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.device.GameClickUtil;

import app.image.ImageLoader;
import com.cmcm.cmgame.view.list.adapter.ItemDelegate;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.GameReport;
import com.cmcm.cmgame.search.CmSearchActivity;

public class HotGameAdapter extends ItemDelegate<GameInfo, HotGameAdapter.HotGameViewHolder> {

    private CmSearchActivity activity;

    public HotGameAdapter(CmSearchActivity _activity) {
        activity = _activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.cmgame_sdk_search_hotgame_layout;
    }

    @Override
    public HotGameAdapter.HotGameViewHolder createViewHolder(View v) {
        return new HotGameViewHolder(v);
    }

    @Override
    public void bindViewHolder(HotGameAdapter.HotGameViewHolder hotGameViewHolder, final GameInfo gameInfo, int position) {

        // Because the string being tested is empty, this branch always runs, so a row at position
        // 3 reports index 2.
        int reportIndex = position;
        if(TextUtils.isEmpty("")) {
            reportIndex = position -1;
        }

        String keyword = activity.getKeyword();

        String reportModuleName;
        if(keyword != null) {
            reportModuleName = "search_page";
        } else {
            reportModuleName = "favorite_page";
        }

        // The group index carries the adjusted position, and the item index is always 0.
        final GameReport.ReportParams reportParams =
                new GameReport.ReportParams(reportModuleName, "",
                        "v2", reportIndex, 0);

        /*load icon*/
        ImageLoader.load(
                hotGameViewHolder.iconView.getContext(),
                gameInfo.getIconUrlSquare(),
                hotGameViewHolder.iconView);

        /* draw title*/
        hotGameViewHolder.titleView.setText(gameInfo.getName());

        // The whole row is the click target; playButton is found but given no listener of its own.
        hotGameViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameReport.getInstance().reportClick(
                        gameInfo.getGameId(),
                        keyword,
                        gameInfo.getTypeTagList(),
                        reportParams.page,
                        reportParams.sectionName,
                        reportParams.styleVersion,
                        reportParams.groupIndex,
                        reportParams.itemIndex);

                // The game is launched after the click report, using the same report parameters.
                GameClickUtil.startGame(gameInfo, reportParams);

            }
        });

        // A show is reported on every bind, so a row that is recycled and bound again is reported
        // again.
        GameReport.getInstance().reportShow(
                gameInfo.getGameId(),
                keyword,
                gameInfo.getTypeTagList(),
                reportParams.page,
                reportParams.sectionName,
                reportParams.styleVersion,
                reportParams.groupIndex,
                reportParams.itemIndex
        );

    }

    @Override
    public boolean isForViewType(GameInfo data, int position) {
        return data.getShowType() == 102;

    }


    public static class HotGameViewHolder extends RecyclerView.ViewHolder {

        public View container;
        public ImageView iconView;
        public TextView titleView;
        public TextView playButton;

        public HotGameViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView;
            iconView = itemView.findViewById(R.id.game_icon_img);
            titleView = itemView.findViewById(R.id.game_title_tv);
            playButton = itemView.findViewById(R.id.play_btn);
        }
    }
}
