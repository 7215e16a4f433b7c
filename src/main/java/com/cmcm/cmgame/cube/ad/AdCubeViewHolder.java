/*
 * Shows one ad inside a list cube card. The card's content layout is collapsed at construction.
 * loadAd asks the injected DataLoader for an ad for a slot, then binds and shows the result. It
 * puts the result's view in the ad container and expands the content layout, and closing the ad
 * collapses it again. Between bind and onDetach a listener on the shared EventDispatcher sets
 * adLoaded when a nonzero key arrives.
 */
package com.cmcm.cmgame.cube.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.device.DeviceInfo2;
import app.device.DataLoader;
import util.ViewThemer;
import app.listener.EventDispatcher;
import ad.config.AdConfig2;
import lib.game.sdk.advert.listener.AdInteractionListener;
import ad.result.AdResult;

import app.cube.CubeDataSource;
import lib.game.sdk.cube.ad.AdCubeView;
import lib.game.sdk.cube.ad.AdCubePresenter;

import com.cmcm.cmgame.R;
import com.lordarex.libmars.common.ConfigSingleton;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.holder.BaseCubeViewHolder;

public class AdCubeViewHolder extends BaseCubeViewHolder<AdCubePresenter> implements AdCubeView {

    /**
     * May be null, in which case loadAd returns at once and the content layout stays collapsed.
     */
    private final DataLoader adLoader;
    private ViewGroup contentLayout;
    private FrameLayout adContainer;
    private boolean adLoaded = false;
    /**
     * Registered in bind and removed in onDetach, so it only hears dispatcher events during that
     * span.
     */
    private EventDispatcher.Listener stateListener = new EventDispatcher.Listener() {
        @Override
        public void onChanged(int key) {
            if (key != 0) {
                adLoaded = true;
            }
        }
    };

    public AdCubeViewHolder(@NonNull View itemView, DataLoader adLoader) {
        super(itemView);
        this.adLoader = adLoader;
        bindViews();
    }


    private void bindViews() {
        contentLayout = itemView.findViewById(R.id.cmgame_sdk_content_layout);
        adContainer = itemView.findViewById(R.id.cmgame_sdk_ad_container);
        hideContent();// 广告没有到来之前，header 暂时不显示。
    }


    @Override
    public AdCubePresenter createPresenter() {
        return new AdCubePresenter(this);
    }


    @Override
    public void loadAd(String slotId) {
        if (adLoader == null) {
            return;
        }
        // The value passed to setLoadAdCount is ConfigSingleton.pxToDp of the screen width minus
        // 30; for example a result of 360 gives 330.
        final AdConfig2 config = AdConfig2.newAdInfo()
                .setContainer(adContainer)//载体Container
                .setLoadAdCount(ConfigSingleton.pxToDp(DeviceInfo2.getScreenWidth(adContainer.getContext())) - 30)
                .build();
        adLoader.load(slotId, new DataLoader.LoadCallback() {
            @Override
            public void onLoaded(AdResult<?> msgs) {
                // Both bindAd and show cast the container's Context to Activity, so the holder's
                // views must be inflated with an Activity context or a ClassCastException is
                // thrown here.
                msgs.bindAd((Activity) adContainer.getContext(), config, new AdInteractionListener() {
                    @Override
                    public void onAdClosed() {
                        hideContent();
                    }
                });
                msgs.show((Activity) adContainer.getContext());


                View adView = msgs.getView();
                if (adView != null) {
                    // The ad view is detached from any earlier parent and old children are cleared
                    // first, because a View that has a parent cannot be added again and repeated
                    // loads would otherwise stack ads.
                    ViewThemer.removeFromParent(adView);
                    adContainer.removeAllViews();
                    adContainer.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Content expands only once a non-null ad view is in place; a result without a
                    // view leaves the card collapsed.
                    showContent();
                }
            }
        });
    }

    @Override
    public void bind(CubeLayoutInfo cubeLayoutInfo, CubeDataSource cubeInfo, int cubePosition) {
        super.bind(cubeLayoutInfo, cubeInfo, cubePosition);
        EventDispatcher.getInstance().addListener(stateListener);
    }

    @Override
    public void onDetach() {
        EventDispatcher.getInstance().removeListener(stateListener);
    }

    private void hideContent() {
        // Zeroing both dimensions as well as setting GONE keeps the header from taking space until
        // showContent restores match-parent width and wrap-content height.
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        layoutParams.height = 0;
        layoutParams.width = 0;
        contentLayout.setLayoutParams(layoutParams);

        contentLayout.setVisibility(View.GONE);
    }

    private void showContent() {
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        contentLayout.setLayoutParams(layoutParams);

        contentLayout.setVisibility(View.VISIBLE);
    }
}
