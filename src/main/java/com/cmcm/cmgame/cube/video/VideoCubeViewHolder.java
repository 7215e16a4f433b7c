/*
 * Cube card that lists video items in a two-column grid. The constructor finds the header views
 * and sets up the RecyclerView with a VideoAdapter. After that, the VideoCardView callbacks feed
 * that adapter: setItems replaces its items, setScale sets the player aspect ratio, and onBind
 * hands it the cube data and layout id used for report tags. setName shows the title text.
 */
package com.cmcm.cmgame.cube.video;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cube.CubeDataSource;
import app.cube.video.VideoCardInfo;
import app.cube.video.VideoCardPresenter;
import app.cube.video.VideoCardView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.holder.BaseCubeViewHolder;
import com.cmcm.cmgame.utils.SpacingItemDecoration;

import java.util.List;

public class VideoCubeViewHolder extends BaseCubeViewHolder<VideoCardPresenter> implements VideoCardView {
    private TextView titleView;
    private TextView rightTextView;
    private ImageView rightIconView;

    private View titleContainer;
    private RecyclerView recyclerView;

    private VideoAdapter adapter;
    private GridLayoutManager layoutManager;


    public VideoCubeViewHolder(@NonNull View itemView) {
        super(itemView);
        bindViews();
        setupRecyclerView();
    }


    private void bindViews() {
        titleView = itemView.findViewById(R.id.cmgame_sdk_tvTitle);
        rightTextView = itemView.findViewById(R.id.cmgame_sdk_right_text);
        rightIconView = itemView.findViewById(R.id.cmgame_sdk_right_img);
        titleContainer = itemView.findViewById(R.id.title_container);
    }

    private void setupRecyclerView() {
        Context context = itemView.getContext();
        recyclerView = itemView.findViewById(R.id.cmgame_sdk_item_recyclerview);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Two columns, filled left then right, row by row.
        layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);

        // Both arguments of SpacingItemDecoration use the same margin dimension resource,
        // converted to pixels.
        RecyclerView.ItemDecoration itemDecoration = new SpacingItemDecoration(
                context.getResources().getDimensionPixelOffset(R.dimen.cmgame_sdk_video_card_margin),
                context.getResources().getDimensionPixelOffset(R.dimen.cmgame_sdk_video_card_margin)
        );
        recyclerView.addItemDecoration(itemDecoration);

        adapter = new VideoAdapter();

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setName(String moduleName) {
        // Visibility is set only here, so a card whose name is never set keeps the visibility its
        // layout gives the title.
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(moduleName);
    }

    @Override
    public VideoCardPresenter createPresenter() {
        return new VideoCardPresenter(this);
    }

    @Override
    public void setItems(List<VideoCardInfo.VideoItem> list) {
        adapter.setItems(list);
    }

    /**
     * The adapter reads the tab title from cubeInfo on each item bind, so this must have run
     * before items appear; the layout id becomes the template id in reports.
     */
    @Override
    public void onBind(CubeLayoutInfo cubeLayoutInfo, CubeDataSource cubeInfo, int cubePosition) {
        adapter.setTabInfo(cubeInfo);
        adapter.setTemplateId(cubeLayoutInfo.getId());
    }

    /**
     * A zero height leaves the previous ratio in place, because updateRatio skips it.
     */
    @Override
    public void setScale(int width, int height) {
        adapter.updateRatio(width, height);
    }


}
