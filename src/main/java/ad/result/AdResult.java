/*
 * Wraps one loaded ad object of type T with its AdInfo2 and AdSource. It turns ad events into
 * reports and into calls on the caller's event listener. Callers must call bindAd before show.
 * bindAd stores the config and listener, runs the subclass's onBind and, unless shouldReportShow
 * returns false, fires the start event at once. Events sent to getInternalListener are forwarded
 * to the caller's listener with show, click, close and status reports added; the show and click
 * reports are sent at most once per result.
 */
package ad.result;

import android.app.Activity;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.config.AdConfig2;
import ad.config.AdInfo2;
import ad.listener.AdEventListener;
import app.ad.source.AdSource;
import app.device.AdConfigUtil;
import app.stat.event.EventReporter;

/**
 * 广告最终返回结果的抽象
 * 视图通过 {@link #getView()} 获取
 */
public abstract class AdResult<T> {
    public static final String TAG = "gamesdk_AdResult";
    /**
     * Reads listener and config when each event arrives, so events before bindAd are reported
     * without a caller callback and with an empty slot id.
     */
    private AdEventListener internalListener = new AdEventListener() {
        @Override
        public void onAdShown() {
            if (listener != null) {
                listener.onAdShown();
            }
            // Status 4 is reported on every shown event, unlike start and click, which are
            // deduplicated.
            reportStatus(4);
        }

        @Override
        public void onAdRewarded() {
            if (listener != null) {
                listener.onAdRewarded();
            }
        }

        @Override
        public void onAdSkipped() {
            if (listener != null) {
                listener.onAdSkipped();
            }
        }

        @Override
        public void onVideoMuteChanged(boolean mute) {
            if (listener != null) {
                listener.onVideoMuteChanged(mute);
            }
        }

        @Override
        public void onVideoEnd() {
            if (listener != null) {
                listener.onVideoEnd();
            }
        }

        @Override
        public void onVideoStart() {
            // The shown flag makes this run once per result. The first call notifies the listener
            // and reports the show event and status 1; later calls, including the one bindAd may
            // trigger, return early.
            if (shown) {
                return;
            }

            if (listener != null) {
                listener.onVideoStart();
            }
            reportShow();
            reportStatus(1);
            shown = true;
        }

        @Override
        public void onAdClicked() {
            if (listener != null) {
                listener.onAdClicked();
            }

            // The caller's listener hears every click, but the click event and status 2 are
            // reported only for the first.
            if (!clicked) {
                reportClick();
                reportStatus(2);
            }
            clicked = true;
        }

        @Override
        public void onAdClosed() {
            closed = true;
            if (listener != null) {
                listener.onAdClosed();
            }
            reportStatus(3);
        }
    };
    public T adTarget;
    public AdConfig2 config;
    public AdInfo2 adInfo;
    public AdSource source;

    private AdEventListener listener;
    /**
     * shown and clicked stop duplicate reports, and bound gates show.
     */
    private boolean shown;
    private boolean bound;
    private boolean clicked;
    private boolean closed;

    public AdResult(@NonNull T adTarget, @NonNull AdInfo2 adInfo, @NonNull AdSource source) {
        this.adTarget = adTarget;
        this.adInfo = adInfo;
        this.source = source;
    }

    private String getSlotId() {
        return config == null ? "" : config.getSlotId();
    }

    private String getSlotName() {
        return config != null ? config.getSlotName() : "";
    }

    private int getLoadTimeout() {
        return adInfo != null ? adInfo.getLoadTimeout() : 0;
    }

    private void reportClick() {
        reportEvent((byte) 2);
    }

    private void reportShow() {
        reportEvent((byte) 1);
    }

    public void reportEvent(byte act) {
        new EventReporter().reportFull(getSlotName(), getAdType(), "", act, getSourceType(), getSlotName(),
                getPlacement(),
                getAdId());
    }

    @MainThread
    public final void show(Activity activity) {
        // Calling show before any bindAd throws IllegalStateException. After one bindAd, any
        // number of show calls go to onShow.
        if (!bound) {
            throw new IllegalStateException("call bindAd(……) first");
        }
        onShow(activity);
    }

    /**
     * 展示广告需要 用来绑定到一些视图上面
     */
    @CallSuper
    public void bindAd(@NonNull Activity activity,
            @Nullable AdConfig2 config,
            @Nullable AdEventListener adEventListener) {
        // The flag and fields are set before onBind, so a subclass's onBind can already read
        // config and listener. The start report follows onBind.
        bound = true;
        this.config = config;
        listener = adEventListener;
        onBind(activity, config, adEventListener);
        if (shouldReportShow()) {
            getInternalListener().onVideoStart();
        }
    }

    public void reportStatus(int status) {
        // Uses the slot id from the bound config, which is empty before binding, and the
        // AdSource's source type rather than AdInfo2's.
        AdConfigUtil.reportAdWithType(getSlotId(), getLoadTimeout(), status, getSourceTypeName());
    }

    public String getAdType() {
        return adInfo != null ? adInfo.getAdType() : "";
    }

    public AdEventListener getInternalListener() {
        return internalListener;
    }

    public String getAdId() {
        return adInfo != null ? adInfo.getAdId() : "";
    }

    public String getPlacement() {
        return adInfo != null ? adInfo.getPlacement() : "";
    }

    public String getSourceType() {
        return adInfo != null ? adInfo.getSourceType() : "";
    }

    public String getSourceTypeName() {
        return source != null ? source.getSourceType() : null;
    }

    /**
     * 广告被释放，对应的可能需要释放一些资源
     */
    @CallSuper
    public void onRelease() {

    }

    /**
     * @return 返回广告的视图
     */
    @Nullable
    public abstract View getView();

    /**
     * A subclass returns false to stop bindAd from firing the start event, leaving it to a real
     * start event on the internal listener.
     */
    public boolean shouldReportShow() {
        return true;
    }

    /**
     * {@link #bindAd(Activity, AdConfig2, AdEventListener)} 的实现
     */
    public abstract void onBind(@NonNull Activity activity, @Nullable AdConfig2 config,
            @Nullable AdEventListener adEventListener);

    /**
     * 实际的展示方法，由 {@link #show(Activity)} 在绑定之后调用
     */
    public abstract void onShow(Activity activity);
}
