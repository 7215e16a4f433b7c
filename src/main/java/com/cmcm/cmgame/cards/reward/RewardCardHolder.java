/*
 * Shows or hides the reward section of a card list. The presenter built in createPresenter is
 * handed this holder as its view. showRewards and showEmpty are the view callbacks that decide
 * whether the section is visible. onBind passes the data source and layout id to the header view,
 * which renders the rewards.
 */
package com.cmcm.cmgame.cards.reward;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.device.AppInfo2;
import app.device.ListUtils;
import app.cube.reward.RewardView;
import app.cube.reward.RewardPresenter;
import app.cube.CubeDataSource;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.common.view.CmGameHeaderView;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.RewardCardDescInfo;
import com.cmcm.cmgame.gamedata.holder.BaseCubeViewHolder;

import java.util.List;

/**
 * 激励卡片item
 */
public class RewardCardHolder extends BaseCubeViewHolder<RewardPresenter>
        implements RewardView {

    private ViewGroup rewardRoot;

    private CmGameHeaderView headerView;

    public RewardCardHolder(@NonNull View itemView) {
        super(itemView);
        bindViews();
    }

    private void bindViews() {
        rewardRoot = itemView.findViewById(R.id.cmgame_sdk_incentives_root);
        // The header is looked up inside rewardRoot, so rewardRoot must be found first.
        headerView = rewardRoot.findViewById(R.id.cmgame_sdk_header_view);
    }

    @Override
    public void showEmpty() {
        // GONE rather than INVISIBLE, so the collapsed section takes no space in the list.
        rewardRoot.setVisibility(View.GONE);
    }

    @Override
    public void showRewards(List<RewardCardDescInfo.Data> datas) {
        // Rewards appear only when the app flag allows them and the list has entries; a null or
        // empty list collapses the section.
        if (AppInfo2.isShowReward() && ListUtils.isNotEmpty(datas)) {
            rewardRoot.setVisibility(View.VISIBLE);
            headerView.showRewards(datas);
        } else {
            showEmpty();
        }
    }

    @Override
    public void onBind(CubeLayoutInfo cubeLayoutInfo, CubeDataSource cubeContext, int abPosition) {
        // The header needs the data source and template id before it can show rewards for this
        // card.
        headerView.setCubeContext(cubeContext);
        headerView.setTemplateId(cubeLayoutInfo.getId());
    }

    @Override
    public RewardPresenter createPresenter() {
        return new RewardPresenter(this);
    }
}
