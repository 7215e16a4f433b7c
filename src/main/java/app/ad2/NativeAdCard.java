/*
 * Shows a large native ad card inside a caller's container, fed from a queue of ads loaded through
 * the ad SDK. loadAndShowAd or showAd stores the container, scene and source in fields; showAd
 * inflates the card's views once and bindAd takes the head of the pendingAds queue, fills the
 * views, registers click and impression callbacks and starts a countdown that hides the card.
 * Every path through bindAd, empty queue, success or failure, starts another load so a later show
 * can find an ad waiting. dismissAd tears the views down and clears the container, and a later
 * showAd rebuilds them.
 */
package app.ad2;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.device.AdConfigUtil;
import app.device.AppInfo2;
import app.image.ImageLoader;
import app.log.LogHelper;
import app.stat.event.ErrorReporter;
import app.stat.event.EventReporter;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.cmcm.cmgame.R;

import java.util.ArrayList;
import java.util.List;

public class NativeAdCard {
    /**
     * Built on the first startCountDown and reused across shows; dismissAd cancels and drops it,
     * so the next show builds a new one with the countdown length read again.
     */
    private CountDownTimer countDownTimer;
    private String codeId;
    /**
     * Built on the first load and reused for every later request from this card.
     */
    private AdSlot adSlot;
    /**
     * Created once on the first load; if creation throws it stays null and that load is skipped,
     * so the next load tries again.
     */
    private TTAdNative adLoader;
    private String scene;
    private String source;
    /**
     * Title of the ad last bound. It goes into every reported event, load errors included, so an
     * error report carries the previous ad's title, or null before any bind.
     */
    private String adTitle;
    /**
     * Set by each show call and cleared by dismissAd; a load callback only shows the card while it
     * is non-null.
     */
    private ViewGroup container;

    private View rootView;
    private LinearLayout titleLayout;
    private ImageView logoImage;
    private FrameLayout imageLayout;
    private ImageView adImage;
    private TextView titleText;
    private TextView descText;
    private TextView autoCloseTip;
    /**
     * First-in, first-out queue of loaded ads not yet shown: loads append to the end, bindAd takes
     * from the front.
     */
    private List<TTNativeAd> pendingAds = new ArrayList<>();

    public NativeAdCard(String codeId) {
        this.codeId = codeId;
    }

    /**
     * Sends one stat event for the current scene, code id and ad title; this class uses type 1 for
     * impressions, 2 for clicks and 21 for load errors.
     */
    private void reportEvent(byte eventType) {
        new EventReporter().reportFull(scene, codeId, adTitle, eventType, "开屏大卡", scene, "大卡", "穿山甲");
    }

    /**
     * Returns true when an ad was bound into the container and false when the queue was empty or
     * binding threw. Needs initViews to have run, which showAd ensures.
     */
    private boolean bindAd() {
        // An empty queue hides both the card and the container, so content from an earlier ad does
        // not stay on screen.
        if (pendingAds.isEmpty()) {
            LogHelper.debug("gamesdk_ttNativeAd", "bindAd ad is empty");
            preloadAd();
            rootView.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
            return false;
        }
        try {
            LogHelper.debug("gamesdk_ttNativeAd", "bindAd showAd");
            // Each bind calls start on the same timer, which counts from the full length again.
            startCountDown();
            TTNativeAd ad = pendingAds.remove(0);
            // Only the first image is used; an ad with no images throws here, lands in the catch
            // and the call returns false.
            ImageLoader.load(AppInfo2.getContext(), ((TTImage) ad.getImageList().get(0)).getImageUrl(), adImage);
            adTitle = ad.getTitle();
            titleText.setText("[" + adTitle + "]");
            descText.setText(ad.getDescription());
            logoImage.setImageBitmap(ad.getAdLogo());
            // The ad is removed before its fields are read, so a throw above drops it from the
            // queue.
            List<View> clickViews = new ArrayList<>();
            // The image area and the title row are passed both as click views and as creative
            // views, so a tap on either fires the click callbacks.
            clickViews.add(imageLayout);
            clickViews.add(titleLayout);
            rootView.setVisibility(View.VISIBLE);
            // Removing first lets a card already in this container be added again; addView throws
            // for a view that still has a parent.
            container.removeView(rootView);
            container.addView(rootView);
            container.setVisibility(View.VISIBLE);
            ad.registerViewForInteraction(container, clickViews, clickViews, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    LogHelper.debug("gamesdk_ttNativeAd", "bindAd onAdClicked");
                    // Both click kinds are reported with the same event type and the same ad stat
                    // arguments.
                    reportEvent((byte) 2);
                    AdConfigUtil.reportAd(source, 6, 2);
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    LogHelper.debug("gamesdk_ttNativeAd", "bindAd onAdCreativeClick");
                    reportEvent((byte) 2);
                    AdConfigUtil.reportAd(source, 6, 2);
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    LogHelper.debug("gamesdk_ttNativeAd", "bindAd onAdShow");
                    reportEvent((byte) 1);
                    AdConfigUtil.reportAd(source, 6, 1);
                }
            });
            // After a successful bind the next ad is requested at once, so the following show need
            // not wait for a load.
            preloadAd();
        } catch (Exception e) {
            Log.e("TAG", "onAdShow ", e);
            preloadAd();
            return false;
        }
        return true;
    }

    /**
     * Inflates the card without attaching it; bindAd adds it to the container. The container must
     * be set, since its context is used for inflation.
     */
    private void initViews() {
        rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.cmgame_sdk_loading_interaction_ad_layout, null, false);
        imageLayout = rootView.findViewById(R.id.cmgame_sdk_ad_image_lay);
        titleLayout = rootView.findViewById(R.id.cmgame_sdk_ad_title_lay);
        adImage = rootView.findViewById(R.id.cmgame_sdk_image_view_ad);
        titleText = rootView.findViewById(R.id.cmgame_sdk_ad_title);
        descText = rootView.findViewById(R.id.cmgame_sdk_ad_desc);
        autoCloseTip = rootView.findViewById(R.id.cmgame_sdk_auto_close_tip);
        logoImage = rootView.findViewById(R.id.cmgame_sdk_ad_logo);
    }

    /**
     * Countdown length in seconds comes from the ad config for the current scene, with 5 passed as
     * the default, and is read only when the timer is built. Ticks come every 500 ms.
     */
    private void startCountDown() {
        if (countDownTimer == null) {
            int countDownTime = AdConfigUtil.getAdConfigValue(scene, "loading_ad_countdown_time", 5, int.class);
            countDownTimer = new CountDownTimer(countDownTime * 1000, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Example with 5 s: a tick at 4600 ms left gives 4 and shows 5; a tick at 400
                    // ms left gives 0 and shows 1, so the tip does not show 0.
                    int seconds = (int) (millisUntilFinished / 1000);
                    autoCloseTip.setText(AppInfo2.getContext().getString(R.string.cmgame_sdk_business_interstitial_countdown_pattern2, seconds + 1));
                }

                @Override
                public void onFinish() {
                    LogHelper.debug("gamesdk_ttNativeAd", "startCountDown onFinish");
                    // Finishing hides and detaches the card but keeps the views, so a later showAd
                    // reuses them without inflating again.
                    rootView.setVisibility(View.GONE);
                    container.setVisibility(View.GONE);
                    container.removeView(rootView);
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * Can be called repeatedly: later calls only clear the container and timer. Dropping the view
     * references makes the next showAd inflate a fresh card.
     */
    public void dismissAd() {
        if (rootView != null) {
            LogHelper.debug("gamesdk_ttNativeAd", "dismissAd");
            rootView.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
            container.removeView(rootView);
            titleLayout = null;
            logoImage = null;
            imageLayout = null;
            adImage = null;
            titleText = null;
            descText = null;
            autoCloseTip = null;
            rootView = null;
        }
        // A null container also keeps a load already under way with show set from displaying when
        // it returns, until another show call sets a container.
        container = null;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Used for the first show, when the queue is still empty: stores the show arguments and
     * requests one ad that is shown as soon as it arrives.
     */
    public void loadAndShowAd(ViewGroup container, String scene, String source) {
        LogHelper.debug("gamesdk_ttNativeAd", "loadAndShowAd mCodeId:" + codeId);
        this.container = container;
        this.scene = scene;
        this.source = source;
        loadNativeAd(true);
    }

    /**
     * Loads one ad into the queue. When show is true, a successful load calls showAd with the
     * fields as they are at callback time, unless the card was dismissed since. A load error is
     * only reported and nothing is shown.
     */
    public void loadNativeAd(final boolean show) {
        LogHelper.debug("gamesdk_ttNativeAd", "loadNativeAd mCodeId:" + codeId);
        // The slot asks for one ad with images at 720x380 and deep links allowed, using the code
        // id given at construction.
        if (adSlot == null) {
            adSlot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setImageAcceptedSize(720, 380).setNativeAdType(2).setAdCount(1).setUserID("user123").build();
        }
        if (adLoader == null) {
            try {
                adLoader = TTAdSdk.getAdManager().createAdNative(AppInfo2.getContext());
            } catch (Exception e) {
                Log.e("TAG", "loadNativeAd", e);
                ErrorReporter.report("createAdNative-开屏大卡", 0, e.getMessage());
            }
            // When no loader can be made the load ends here after the error report; no listener
            // fires, so a pending show never happens.
            if (adLoader == null) {
                return;
            }
        }
        adLoader.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String message) {
                LogHelper.debug("gamesdk_ttNativeAd", "loadNativeAd onError code: " + i + " message: " + message);
                reportEvent((byte) 21);
                ErrorReporter.report("onError-开屏大卡", i, message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                // An empty result adds nothing and shows nothing.
                if (!list.isEmpty()) {
                    for (TTNativeAd ad : list) {
                        LogHelper.debug("gamesdk_ttNativeAd", "loadNativeAd onNativeAdLoad title:" + ad.getTitle() + " imageMode: " + ad.getImageMode());
                    }
                    pendingAds.addAll(list);
                    // The loaded ads stay queued when no show follows, so the next showAd binds
                    // them.
                    if (show && container != null) {
                        showAd(container, scene, source);
                    }
                }
            }
        });
    }

    /**
     * Adds one ad to the queue without showing it; bindAd calls it after each attempt to keep the
     * next ad ready.
     */
    public void preloadAd() {
        loadNativeAd(false);
    }

    /**
     * Stores the target and context of the show, inflates the card on first use or after
     * dismissAd, and returns bindAd's result, which is false while nothing is queued yet.
     */
    public boolean showAd(ViewGroup container, String scene, String source) {
        this.container = container;
        this.scene = scene;
        this.source = source;
        if (rootView == null) {
            initViews();
        }
        return bindAd();
    }
}
