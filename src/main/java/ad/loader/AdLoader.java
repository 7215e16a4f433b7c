/*
 * Base class for one step in a fallback chain of ad loaders. load runs the subclass's doLoad. On
 * failure, the ListenerProxy wrapped around the caller's listener calls loadNext, which starts the
 * parent loader. Only the loader with no parent posts the final failure, on the main thread.
 * Success marks the loader as loaded and forwards the results to the delegate. Status and event
 * reports are built from the config, AdInfo2 and AdSource, and destroy tears the chain down
 * upward.
 */
package ad.loader;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import ad.config.AdConfig2;
import ad.config.AdInfo2;
import ad.listener.AdLoadListener;
import ad.result.AdResult;
import app.ad.source.AdSource;
import app.log.LogHelper;
import app.device.AdConfigUtil;
import app.device.MainThreadUtils;
import app.stat.event.ErrorReporter;
import app.stat.event.EventReporter;

public abstract class AdLoader {
    public static final String TAG = "gamesdk_AdLoader";
    public AdConfig2 config;
    public ListenerProxy listenerProxy;
    public AdSource source;
    public String adId;
    public String adType;
    public Activity activity;
    public Context appContext;
    public AdInfo2 adInfo;
    /**
     * The next loader to try after this one fails. It is set by setParentLoader and followed by
     * loadNext, getRootLoader and destroy.
     */
    private AdLoader parentLoader;
    private boolean adLoaded;
    private boolean destroyed;

    public AdLoader(@NonNull Activity activity, @NonNull AdInfo2 adInfo,
            AdSource source,
            @Nullable AdLoadListener listener, @Nullable AdConfig2 cfg2) {
        this.activity = activity;
        this.appContext = activity.getApplication();
        listenerProxy = new ListenerProxy(listener);
        this.config = cfg2;
        this.source = source;
        // adId takes AdInfo2's ad type and adType takes its placement. load checks adId, and
        // logging prints both.
        adId = adInfo.getAdType();
        adType = adInfo.getPlacement();
        this.adInfo = adInfo;
    }

    private String getSlotId() {
        return config == null ? "" : config.getSlotId();
    }

    private int getLoadTimeout() {
        return adInfo != null ? adInfo.getLoadTimeout() : 0;
    }

    private String getSlotName() {
        return config != null ? config.getSlotName() : "";
    }

    private String getSourceName() {
        return adInfo != null ? adInfo.getSourceType() : "";
    }

    public abstract void doLoad();

    public abstract String getAdTypeName();

    /**
     * Marks this loader destroyed so that later loadNext calls stop. It then destroys every loader
     * up the parent chain and drops the references.
     */
    public void destroy() {
        destroyed = true;
        activity = null;
        if (parentLoader != null) {
            parentLoader.destroy();
        }
        parentLoader = null;
        config = null;
    }

    public void reportStatus(int status) {
        AdConfigUtil.reportAdWithType(getSlotId(), getLoadTimeout(), status, getSourceType());
    }

    /**
     * Falls back to one ad when no config was given.
     */
    public int getLoadAdCount() {
        return config != null ? config.getLoadAdCount() : 1;
    }

    public String getSourceType() {
        return source != null ? source.getSourceType() : null;
    }

    /**
     * Walks from this loader up the parent chain and returns the first loader that has loaded ads,
     * or null when none has.
     */
    public AdLoader getRootLoader() {
        if (adLoaded) {
            return this;
        }
        return parentLoader != null ? parentLoader.getRootLoader() : null;
    }

    public void load() {
        // With no id there is nothing to request, so the chain moves on at once. EmptyAdLoader
        // turns off the log message through shouldLogError.
        if (TextUtils.isEmpty(adId)) {
            loadNext();
            if (shouldLogError()) {
                logError("load - 广告id 未设置 ");
            }
            return;
        }

        doLoad();
    }

    public void loadNext() {

        // After destroy the chain stops silently, with no parent load and no failure callback.
        if (destroyed) {
            return;
        }

        if (parentLoader != null) {
            parentLoader.load();
        } else {
            // At the end of the chain, the failure goes to this loader's own delegate, posted to
            // the main thread. It bypasses the proxy, so no further loadNext runs.
            MainThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (listenerProxy != null) {
                        AdLoadListener delegate = listenerProxy.delegate;
                        if (delegate != null) {
                            delegate.onAdLoadFailed("loadNext", 0, "所有广告都加载失败了");
                        }
                    }
                }
            });
        }
    }

    public void logError(String tag) {
        LogHelper.debug("gamesdk_AdLoader", String.format("%s, %s, %s, 广告类型：%s, adId:%s,", tag,
                getSourceName(), getSourceType(),
                adType, adId));
    }

    public void reportEvent(byte act) {
        new EventReporter().reportFull(getSlotName(), adId, "", act, getSourceName(), getSlotName(), adType,
                getAdTypeName());
    }

    private void reportFailure() {
        reportEvent((byte) 2);
    }

    public void notifyLoadFailed(String adType, int errorCode, String errorMsg) {

        ErrorReporter.report(adType + "-" + getSourceName(), errorCode, errorMsg);
    }

    private void reportSuccess() {
        reportEvent((byte) 1);
    }

    private void reportAbort() {
        reportEvent((byte) 21);
    }

    /**
     * An answer without ads counts as a failure of this loader, so the next one is tried.
     */
    public void handleEmpty() {
        // Going through the proxy means that, besides starting the next loader, this also reports
        // an abort and passes the error to ErrorReporter.
        if (listenerProxy != null) {
            listenerProxy.onAdLoadFailed("onEmpty", 0, "no ad");
        }
    }

    public void setParentLoader(AdLoader parentLoader) {
        this.parentLoader = parentLoader;
    }

    public boolean shouldLogError() {
        return true;
    }

    public class ListenerProxy implements AdLoadListener {

        public AdLoadListener delegate;

        public ListenerProxy(AdLoadListener listener) {
            delegate = listener;
        }

        @Override
        public void onAdLoadFailed(String adType, int errorCode, String msg) {
            // The fallback starts first. The abort event (21) and the ErrorReporter call follow,
            // and EmptyAdLoader overrides both to do nothing.
            loadNext();
            reportAbort();
            notifyLoadFailed(adType, errorCode, msg);
        }

        @Override
        public void onAdLoaded(List<AdResult<?>> adResults) {
            // Set before the delegate runs, so getRootLoader finds this loader even if the
            // delegate asks for it. Exceptions thrown by the delegate are swallowed.
            adLoaded = true;
            try {
                if (delegate != null) {
                    delegate.onAdLoaded(adResults);
                }
            } catch (Exception e) {
            }
        }
    }

}
