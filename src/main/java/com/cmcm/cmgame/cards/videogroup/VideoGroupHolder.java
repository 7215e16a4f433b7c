/*
 * Shows cached banner data as a two-column grid of half-width cards. onBind looks up the card
 * cached under the cube id and the layout id. When an entry exists, it parses the entry's scale
 * into a ratio and passes the data source and template id to a HalfCardAdapter. It then replaces
 * the items, which triggers rebinding. When the cache has no entry, the grid keeps what it showed
 * before.
 */
package com.cmcm.cmgame.cards.videogroup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.log.LogHelper;
import app.gamedata.card.CardDataCache;
import app.cube.CubeDataSource;
import app.cube.banner2.BannerCardInfo;
import app.cube.banner2.BannerCardPresenter;
import app.cube.CubeItem;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.holder.BaseCubeViewHolder;
import com.cmcm.cmgame.utils.SpacingItemDecoration;

/**
 * 游戏卡片列表，两列网格展示
 */
public class VideoGroupHolder extends BaseCubeViewHolder<BannerCardPresenter>
        implements CubeItem {

    private RecyclerView recyclerView;

    private HalfCardAdapter adapter;

    private GridLayoutManager layoutManager;

    public VideoGroupHolder(@NonNull View itemView) {
        super(itemView);

        initRecyclerView();
    }

    /**
     * Parses "width:height" into the adapter's ratio: "3:2" gives 1.5. A scale with no colon, such
     * as "4", gets height 0, which updateRatio ignores. A null or non-numeric scale throws; the
     * exception is caught and logged, and the ratio stays unchanged.
     */
    private void applyScale(BannerCardInfo result) {
        if (result == null) {
            return;
        }

        try {
            String[] infos = result.getScale().split(":");

            String widthStr = infos[0];
            String heightStr = infos.length >= 2 ? infos[1] : "0";
            int width = Integer.parseInt(widthStr);
            int height = Integer.parseInt(heightStr);

            adapter.updateRatio(width, height);

        } catch (Exception e) {
            LogHelper.errorWithThrowable("VideoGroupHolder", "BannerCardItemPresenter#refreshScale", e);
        }
    }

    private void initRecyclerView() {
        Context content = itemView.getContext();

        recyclerView = itemView.findViewById(R.id.cmgame_sdk_item_recyclerview);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Two columns, so each banner card takes half the row.
        layoutManager = new GridLayoutManager(content, 2);
        recyclerView.setLayoutManager(layoutManager);

        // The same pixel margin is passed for both spacing arguments.
        int margin = content.getResources().getDimensionPixelOffset(R.dimen.cmgame_sdk_video_card_margin);
        recyclerView.addItemDecoration(new SpacingItemDecoration(margin, margin));
        adapter = new HalfCardAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBind(CubeLayoutInfo cubeLayoutInfo, CubeDataSource cubeContext, int abPosition) {
        super.onBind(cubeLayoutInfo, cubeContext, abPosition);
        
        String abTestName = cubeContext.getCubeId();
        String templateId = cubeLayoutInfo.getId();

        // The cast assumes the cached entry is a BannerCardInfo; any other type throws
        // ClassCastException.
        BannerCardInfo result = (BannerCardInfo) CardDataCache.getInstance().getCard(abTestName, templateId);
        if (result == null) return;
                LogHelper.debug("VideoGroupHolder", "onResult() called with: result = ["
                                + result + "]");
        applyScale(result);
        // The data source and template id are set before replaceItems, because the rebinding it
        // triggers reads both for reporting.
        adapter.setCubeContext(cubeContext);
        adapter.setTemplateId(cubeLayoutInfo.getId());
        adapter.replaceItems(result.getData());
    }

    @Override public BannerCardPresenter createPresenter() {
        return new BannerCardPresenter(this);
    }

}
