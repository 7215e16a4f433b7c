/*
 * Holds one ad's MgcAdBean together with the touch points and report state used to act on it.
 * bindAdView attaches an AdTouchListener to the ad image; that listener fills the press and
 * release coordinates here and, on a tap, calls handleClick and reportClick. handleClick opens a
 * deep link or web page, or runs the app download and install flow. The report methods send the
 * bean's tracking URLs after replaceMacros fills in coordinate, device and location values. Each
 * report fires at most once until reset clears the flags and the download id.
 */
package ad.video.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.utils.DeviceInfo;
import com.pelnefen.game.base.ad.IAdListener;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.GlideUtil;
import com.pelnefen.game.base.util.LocationUtil;
import com.pelnefen.game.base.util.MD5;

import java.io.File;
import java.util.List;

public class AdViewProvider implements View.OnTouchListener, AdViewCallback {
    private final String tag = "AdViewOwnProvder";
    /**
     * Float press and release points, in raw screen pixels, used only for the tap-distance check
     * in AdTouchListener.
     */
    public float pressX;
    public float pressY;
    public float releaseX;
    public float releaseY;
    /**
     * Integer copies of the same points, written through the static setters and read by
     * replaceMacros.
     */
    private int downX;
    private int downY;
    private int upX;
    private int upY;
    private Context context = null;
    public MgcAdBean adBean = null;
    /**
     * Id returned by BaseAppUtil.downloadApk. A value of 0 means no download is known to be
     * running, which handleClick uses to avoid starting a second one.
     */
    public long downloadId;
    private WindowManager windowManager = null;
    private View adView = null;
    /**
     * Once-only flags for each kind of report, set by the matching report method and cleared by
     * reset.
     */
    public boolean clickReported = false;
    public boolean exposeReported = false;
    public boolean startDownloadReported = false;
    public boolean downloadedReported = false;
    public boolean installedReported = false;
    public boolean openedReported = false;

    public AdViewProvider(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getApplicationContext().getSystemService("window");
    }

    /**
     * Static setters for the private integer coordinates, used by AdTouchListener; each returns
     * the value it stored.
     */
    public static int setDownX(AdViewProvider provider, int downX) {
        provider.downX = downX;
        return downX;
    }

    public static int setDownY(AdViewProvider provider, int downY) {
        provider.downY = downY;
        return downY;
    }

    public static int setUpX(AdViewProvider provider, int upX) {
        provider.upX = upX;
        return upX;
    }

    public static int setUpY(AdViewProvider provider, int upY) {
        provider.upY = upY;
        return upY;
    }

    /**
     * Each placeholder is replaced only when present, and String.replace swaps every occurrence of
     * it.
     */
    public final String replaceMacros(String str) {
        if (str.contains("{ABSOLUTE_COORD}")) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("down_x", Integer.valueOf(this.downX));
            jsonObject.addProperty("down_y", Integer.valueOf(this.downY));
            jsonObject.addProperty("up_x", Integer.valueOf(this.upX));
            jsonObject.addProperty("up_y", Integer.valueOf(this.upY));
            str = str.replace("{ABSOLUTE_COORD}", jsonObject.toString());
        }
        if (str.contains("{RELATIVE_COORD}")) {
            // coordinates in thousandths of the ad's size
            int i = ((this.downX * 1000) / this.adBean.width);
            int i2 = ((this.downY * 1000) / this.adBean.height);
            int i3 = ((this.upX * 1000) / this.adBean.width);
            int i4 = ((this.upY * 1000) / this.adBean.height);
            JsonObject jsonObject2 = new JsonObject();
            jsonObject2.addProperty("down_x", Integer.valueOf(i));
            jsonObject2.addProperty("down_y", Integer.valueOf(i2));
            jsonObject2.addProperty("up_x", Integer.valueOf(i3));
            jsonObject2.addProperty("up_y", Integer.valueOf(i4));
            str = str.replace("{RELATIVE_COORD}", jsonObject2.toString());
        }
        if (str.contains("{UUID}")) {
            str = str.replace("{UUID}", DeviceInfo.getBaseIMEI(this.context));
        }
        if (str.contains("{LATITUDE}")) {
            try {
                // The location string is split as longitude then latitude. {LONGITUDE} is handled
                // only inside this branch, and a failure before the first replace leaves both
                // placeholders as they are.
                String[] split = LocationUtil.getLngAndLat(this.context).split(",");
                str = str.replace("{LATITUDE}", split[1]);
                str = str.replace("{LONGITUDE}", split[0]);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return str;
    }

    /**
     * Click handling runs in a fixed order: a non-empty clickUrl always wins and ends the method,
     * then adActionType 2 selects the app flow, and anything else opens alternateClickUrl in a
     * viewer. Nothing happens when there is no bean.
     */
    public void handleClick(Context context) {
        MgcAdBean mgcAdBean = this.adBean;
        if (mgcAdBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(mgcAdBean.clickUrl)) {
            try {
                // The click URL is parsed as an intent URI and limited to browsable activities.
                // Clearing the component and selector means only activities that declare a
                // matching filter can receive it, and if none exists the alternate URL is opened
                // instead. Any parse or launch exception ends the click silently.
                Intent parseUri = Intent.parseUri(this.adBean.clickUrl, 0);
                parseUri.addCategory(Intent.CATEGORY_BROWSABLE);
                parseUri.setComponent(null);
                parseUri.setSelector(null);
                if (parseUri.resolveActivity(context.getPackageManager()) != null) {
                    parseUri.setFlags(268435456);
                    context.startActivity(parseUri);
                    return;
                } else {
                    Uri parse = Uri.parse(this.adBean.alternateClickUrl);
                    Intent intent = new Intent("android.intent.action.VIEW", parse);
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    }
                    return;
                }
            } catch (Exception e2) {
                return;
            }
        }
        MgcAdBean mgcAdBean2 = this.adBean;
        if (mgcAdBean2.adActionType == 2) {
            // When a package is named and installed, the app is opened and the open is reported.
            // When it is not installed, or no package is named, the same download flow runs.
            if (!TextUtils.isEmpty(mgcAdBean2.dappPkgName)) {
                if (BaseAppUtil.isInstallApp(context, this.adBean.dappPkgName)) {
                    BaseAppUtil.openAppByPackageName(context, this.adBean.dappPkgName);
                    reportOpened();
                } else {
                    // the APK is stored under the MD5 of its download URL
                    File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), MD5.md5(this.adBean.alternateClickUrl));
                    // A file whose length equals dappSize is treated as complete and installed. A
                    // file of another size while downloadId is non-zero is treated as still
                    // downloading and left alone. Anything else starts a fresh download.
                    if (file.exists() && this.adBean.dappSize == file.length()) {
                        BaseAppUtil.installApk(context, file);
                        return;
                    } else if (file.exists() && this.downloadId != 0) {
                        return;
                    } else {
                        // Storing the new id makes a second click during the download do nothing;
                        // the start report is still sent only once.
                        this.downloadId = BaseAppUtil.downloadApk(context, this.adBean.alternateClickUrl, this.adBean.dappName);
                        reportDownloadStart();
                    }
                }
            } else {
                File file2 = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), MD5.md5(this.adBean.alternateClickUrl));
                if (file2.exists() && this.adBean.dappSize == file2.length()) {
                    BaseAppUtil.installApk(context, file2);
                    return;
                } else if (file2.exists() && this.downloadId != 0) {
                    return;
                } else {
                    this.downloadId = BaseAppUtil.downloadApk(context, this.adBean.alternateClickUrl, this.adBean.dappName);
                    reportDownloadStart();
                }
            }
        } else {
            Uri parse2 = Uri.parse(mgcAdBean2.alternateClickUrl);
            Intent intent2 = new Intent("android.intent.action.VIEW", parse2);
            if (intent2.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent2);
            }
        }
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

    /**
     * Only a bean with at least one picture URL binds anything, and the view must contain the
     * ImageView with id 99980 that AdViewBuilder creates.
     */
    public final void bindAdView(final Context context, View view, final IAdListener iAdListener) {
        try {
            this.adView = view;
            if (this.adBean != null && this.adBean.adPictureUrls != null && this.adBean.adPictureUrls.size() != 0) {
                LetoTrace.d("AdViewOwnProvder", "url:" + this.adBean.adPictureUrls);
                ImageView imageView = (ImageView) view.findViewById(99980);
                imageView.setOnTouchListener(new AdTouchListener(this, context, iAdListener));
                // The context is cast to Activity. A destroyed Activity skips the picture load but
                // keeps the touch listener attached, and a non-Activity context throws and is
                // caught below.
                if (((Activity) context).isDestroyed()) {
                    return;
                }
                // Only the first picture URL is loaded; AdImageListener receives the result
                // together with the image view and the listener.
                GlideUtil.loadImageResource(context, this.adBean.adPictureUrls.get(0), new AdImageListener(this, imageView, iAdListener));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final void setAdView(View view) {
        this.adView = view;
    }

    public final void setAdBean(MgcAdBean mgcAdBean) {
        this.adBean = mgcAdBean;
    }

    /**
     * Sends every URL in every list of exposeReportUrls through replaceMacros, with this provider
     * passed to ReportSender, then sends the MGC exposure URL unchanged and with no provider. The
     * flag is set even when no URL was sent.
     */
    public final void reportExposure() {
        MgcAdBean mgcAdBean = this.adBean;
        if (mgcAdBean == null || this.exposeReported) {
            return;
        }
        for (List<String> list : mgcAdBean.exposeReportUrls.values()) {
            for (int i = 0; i < list.size(); i++) {
                ReportSender.send(replaceMacros(list.get(i)), this);
            }
        }
        if (!TextUtils.isEmpty(this.adBean.mgcExposeReportUrl)) {
            ReportSender.send(this.adBean.mgcExposeReportUrl, null);
        }
        this.exposeReported = true;
    }

    /**
     * Follows the same pattern as reportExposure, over the clickReportUrls list; after the first
     * call, further clicks send nothing until reset.
     */
    public final void reportClick() {
        MgcAdBean mgcAdBean = this.adBean;
        if (mgcAdBean == null || this.clickReported) {
            return;
        }
        List<String> list = mgcAdBean.clickReportUrls;
        for (int i = 0; i < list.size(); i++) {
            ReportSender.send(replaceMacros(list.get(i)), this);
        }
        if (!TextUtils.isEmpty(this.adBean.mgcClickReportUrl)) {
            ReportSender.send(this.adBean.mgcClickReportUrl, null);
        }
        this.clickReported = true;
    }

    public long getDownloadId() {
        return this.downloadId;
    }

    public void resetDownloadId() {
        this.downloadId = 0;
    }

    /**
     * Unlike exposure and click, the downloaded, download-start, opened and installed reports set
     * their flag only when the bean has a non-empty list, so a call that found no URLs can run
     * again later. These URLs go through replaceMacros but are sent with no provider.
     */
    public void reportDownloaded() {
        if (this.downloadedReported) {
            return;
        }
        MgcAdBean mgcAdBean = this.adBean;
        if (mgcAdBean != null) {
            List<String> list = mgcAdBean.dappDownloadedReportUrls;
            if (list != null && list.size() > 0) {
                for (String str : this.adBean.dappDownloadedReportUrls) {
                    ReportSender.send(replaceMacros(str), null);
                }
                this.downloadedReported = true;
                return;
            }
            return;
        }
    }

    public void reportDownloadStart() {
        if (this.startDownloadReported) {
            return;
        }
        MgcAdBean mgcAdBean = this.adBean;
        if (mgcAdBean != null) {
            List<String> list = mgcAdBean.dappStartDownloadReportUrls;
            if (list != null && list.size() > 0) {
                for (String str : this.adBean.dappStartDownloadReportUrls) {
                    ReportSender.send(replaceMacros(str), null);
                }
                this.startDownloadReported = true;
                return;
            }
            return;
        }
    }

    public void reportOpened() {
        if (this.openedReported) {
            return;
        }
        MgcAdBean mgcAdBean = this.adBean;
        if (mgcAdBean != null) {
            List<String> list = mgcAdBean.dappOpenedReportUrls;
            if (list != null && list.size() > 0) {
                for (String str : this.adBean.dappOpenedReportUrls) {
                    ReportSender.send(replaceMacros(str), null);
                }
                this.openedReported = true;
                return;
            }
            return;
        }
    }

    public void reportInstalled() {
        if (this.installedReported) {
            return;
        }
        MgcAdBean mgcAdBean = this.adBean;
        if (mgcAdBean != null) {
            List<String> list = mgcAdBean.dappInstalledReportUrls;
            if (list != null && list.size() > 0) {
                for (String str : this.adBean.dappInstalledReportUrls) {
                    ReportSender.send(replaceMacros(str), null);
                }
                this.installedReported = true;
            }
        }
    }

    /**
     * Clears the download id and every report flag so the same provider can report a new round;
     * the bean, coordinates and bound view are kept.
     */
    public void reset() {
        this.downloadId = 0;
        this.clickReported = false;
        this.exposeReported = false;
        this.downloadedReported = false;
        this.startDownloadReported = false;
        this.installedReported = false;
        this.openedReported = false;
    }
}
