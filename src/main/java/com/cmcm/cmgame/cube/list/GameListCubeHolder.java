/*
 * Displays a cube card made of an optional title row and a vertical list of games, with a
 * CubePresenter driving the content through the CubeView callbacks. The constructor finds the
 * views and builds the list and its adapter once; onBind records the layout info, resets the title
 * row and attaches the adapter with the data source and cube id, and unbind detaches it. The
 * presenter then fills in the title, right-hand text or image and the game list, and clicks on the
 * right-hand views open their Uri and send a cube event.
 */
package com.cmcm.cmgame.cube.list;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.ViewUtils;
import app.stat.event.ReportEvent;
import app.image.ImageLoader;
import app.cube.CubeDataSource;
import app.cube.threeone.CubePresenter;
import app.cube.threeone.CubeView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.holder.BaseCubeViewHolder;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.utils.SpacingItemDecoration;

import java.util.List;

public class GameListCubeHolder extends BaseCubeViewHolder<CubePresenter> implements CubeView {
    private TextView titleView;
    private TextView rightTextView;
    private ImageView rightImageView;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private GameListAdapter adapter;
    /**
     * Set in onBind and read by reportCardExposure, so the right-hand clicks need a prior bind.
     */
    private CubeLayoutInfo layoutInfo;
    private View titleContainer;

    public GameListCubeHolder(@NonNull View itemView) {
        super(itemView);
        initViews();
        initRecyclerView();
    }

    private void initRecyclerView() {
        Context context = itemView.getContext();
        recyclerView = itemView.findViewById(R.id.cmgame_sdk_item_recyclerview);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        int marginSpace = context.getResources().getDimensionPixelOffset(R.dimen.cmgame_sdk_video_card_margin);
       recyclerView.addItemDecoration(new SpacingItemDecoration(marginSpace, 0));
       // Created once per holder and reused across binds; it is set on the RecyclerView only in
       // onBind.
       adapter = new GameListAdapter();
    }

    private void initViews() {
        titleView = itemView.findViewById(R.id.cmgame_sdk_tvTitle);
        rightTextView = itemView.findViewById(R.id.cmgame_sdk_right_text);
        rightImageView = itemView.findViewById(R.id.cmgame_sdk_right_img);
        titleContainer = itemView.findViewById(R.id.title_container);
    }

    private void reportCardExposure() {
        CubeDataSource statInfo = getPresenter().getDataSource();
        // Sends cube event 21 with an empty second argument, the data source title and the bound
        // layout's id.
        new ReportEvent().reportCubeEvent(21, "", statInfo.getTitle(), layoutInfo.getId());
    }

    private void hideTitleViews() {
        titleView.setVisibility(View.GONE);
        rightTextView.setVisibility(View.GONE);
        rightImageView.setVisibility(View.GONE);
    }

    @Override
    public CubePresenter createPresenter() {
        return new CubePresenter(this);
    }

    @Override
    public void showTitle(String title) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    @Override
    public void hideTitleContainer() {
        // Only a visible container is hidden; onBind makes it visible again because the holder is
        // reused for other cubes.
        if (titleContainer.getVisibility() == View.VISIBLE) {
            titleContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRightText(String text, final Uri uri) {
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText(text);
        // Each call replaces the previous listener, so the Uri captured here is the one opened.
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchUri(uri);
                reportCardExposure();
            }
        });
    }

    @Override
    public void showRightImage(String imgUrl, final Uri uri) {
        rightImageView.setVisibility(View.VISIBLE);
        ImageLoader.load(itemView.getContext(), imgUrl, rightImageView);
        rightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchUri(uri);
                reportCardExposure();
            }
        });
    }

    @Override
    public boolean isVisible() {
        // Passes a 0.1 ratio to ViewUtils.isVisibleRatio as the visibility threshold.
        return ViewUtils.isVisibleRatio(itemView, 0.1F);
    }

    @Override
    public void showGames(List<GameInfo> list) {
        // A null list is ignored by the adapter, while an empty one clears the list.
        adapter.setGames(list);
    }

    @Override
    public void onBind(CubeLayoutInfo cubeInfo, CubeDataSource statInfo, int pos) {
        layoutInfo = cubeInfo;

        // Title views start hidden on each bind so that only those the presenter shows for this
        // cube appear.
        hideTitleViews();
        titleContainer.setVisibility(View.VISIBLE);
        adapter.setStatInfo(statInfo);
        adapter.setCubeId(cubeInfo.getId());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void unbind() {
        super.unbind();
        // The adapter is reattached by the next onBind.
        recyclerView.setAdapter(null);
    }
}
