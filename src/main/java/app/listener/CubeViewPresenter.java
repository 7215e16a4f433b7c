/*
 * Loads a named game-list layout through CubeModel and shows it in a LayoutView on the main
 * thread. A loaded list loses its "flow_ad" entries when ads should be hidden, then goes to
 * reporting and CardLayoutManager. It is then split so the first five entries are set at once and
 * the rest are appended half a second later. A failed or empty load instead posts onLoadStart
 * followed directly by onLoadEnd.
 */
package app.listener;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.config5.AdConfig2;
import app.game.sdk.ad.report.ReportHelper;
import app.gamedata.card.CardLayoutManager;
import app.log.LogHelper;
import app.device.AdConfigUtil;
import app.device.ListUtils;
import app.member.MemberCallback;
import cmgame.cube.CubeModel;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.membership.bean.MemberInfoRes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 游戏列表界面 Presenter
 *
 */
public class CubeViewPresenter {

    private static final String TAG = "CubeViewPresenter";
    private LayoutView view;
    /**
     * Bound to the main Looper so every view call runs on the UI thread, whatever thread CubeModel
     * answers on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public CubeViewPresenter(LayoutView view) {
        this.view = view;
    }


    /**
     * Serves both failure and an empty list; the start and end calls are posted together, so the
     * view leaves its loading state with nothing set.
     */
    private void showEmptyLayout() {
        if (view != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    view.onLoadStart();
                    view.onLoadEnd();
                }
            });
        }
    }

    public void requestLayout(final String layoutId) {
        CubeModel.requestLayout(layoutId, new CubeModel.LayoutCallback() {
            @Override
            public void onFailure(Throwable e) {
                handleFailure(CubeViewPresenter.this);
                LogHelper.error(TAG, "requestLayoutInfo onFailed");
            }

            @Override
            public void onLayout(List<CubeLayoutInfo> list, boolean isFromCache) {
                // The isFromCache flag is dropped here, so cached and fresh lists take the same
                // path.
                handleLayoutLoaded(CubeViewPresenter.this, layoutId, list);
            }
        }, true);
    }

    private void applyLayout(String layoutId, List<CubeLayoutInfo> infoList) {
        if (ListUtils.isEmpty(infoList)) {
            showEmptyLayout();
            return;
        }
        // Filtering runs before reporting and CardLayoutManager, so they get the list without flow
        // ads when ads are hidden; the caller's list is changed in place.
        removeFlowAds(infoList);
        ReportHelper.report(0, 0, layoutId, infoList, null);
        CardLayoutManager.applyLayout(0, 0, layoutId, infoList, null);
        // Reporting and card layout above still run with no view attached; only rendering is
        // skipped.
        if (view == null) {
            return;
        }
        // 分为两份渲染
        List<CubeLayoutInfo> head = new ArrayList<>();
        List<CubeLayoutInfo> tail = new ArrayList<>();
        // Example: 8 entries put indices 0 to 4 in head and 5 to 7 in tail; with 3 entries tail
        // stays empty, yet appendLayout is still posted with it.
        for (int i = 0; i < infoList.size(); i++) {
            if (i < 5) {
                head.add(infoList.get(i));
            } else {
                tail.add(infoList.get(i));
            }
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                view.setupLayout(head);
            }
        });

        // Both runnables share the main-thread queue, so the 500 ms delay makes appendLayout
        // follow setupLayout.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.appendLayout(tail);
            }
        }, 500);
    }

    private void removeFlowAds(List<CubeLayoutInfo> infoList) {
        if (infoList == null || infoList.size() == 0) {
            return;
        }

        if (shouldHideAds()) {
            Iterator<CubeLayoutInfo> iterator = infoList.iterator();
            while (iterator.hasNext()) {
                CubeLayoutInfo cubeLayoutInfo = iterator.next();
                // The match on the view string is exact and case-sensitive.
                if (cubeLayoutInfo.getView().equals("flow_ad")) {
                    iterator.remove();
                }

            }
        }
    }

    /**
     * Static entry points used by the load callback; they forward to the presenter instance.
     */
    public static void handleLayoutLoaded(CubeViewPresenter presenter, String layoutId, List<CubeLayoutInfo> infoList) {
        presenter.applyLayout(layoutId, infoList);
    }

    public static void handleFailure(CubeViewPresenter instance) {
        instance.showEmptyLayout();
    }

    public static LayoutView getView(CubeViewPresenter presenter) {
        return presenter.view;
    }

    /**
     * Ads are hidden when the cached member is a VIP, when game_list_ad_switch is off, or when
     * neither game-list feed id is set; ads stay only if all three checks pass.
     */
    private boolean shouldHideAds() {
        MemberInfoRes memberInfo = MemberCallback.getCachedMemberInfo();
        if (memberInfo != null && memberInfo.isVip()) {
            return true;
        }
        // 游戏列表广告开关关闭时不展示广告
        if (!AdConfigUtil.getAdConfigValue("", "game_list_ad_switch", true, boolean.class)) {
            Log.d(TAG, "refreshGameListAd gameListAdSwitch is false");
            return true;
        }
        if (TextUtils.isEmpty(AdConfig2.getGamelistFeedId()) && TextUtils.isEmpty(AdConfig2.getGamelistExpressFeedId())) {
            Log.d(TAG, "refreshGameListAd gameListFeedId all is empty");
            return true;
        }
        return false;
    }
}
