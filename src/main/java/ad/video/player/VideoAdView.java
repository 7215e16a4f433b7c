/*
 * Plays one video ad inside a given layout and sends its tracking reports. bindView reads the
 * inherited adBean, either parsing a VAST document or using direct video fields, and fills the
 * tracker lists and checkpoint maps. It then starts playback, wires listener classes onto the
 * views and reports exposure once. Playback helpers and listeners call back into pause,
 * onVideoTap, startCountdown and checkPlayPercentage, while clicks run handleClick and the
 * download, open and install reports. Each report path goes through replaceMacros and is guarded
 * by a once-only flag that reset clears for the next ad.
 */
package ad.video.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import app.ad.vast.VastDocument;
import app.ad.vast.VastMediaFile;
import app.ad.vast.VastParser;
import app.ad.vast.VastTracking;
import ad.video.dialog.VideoAdDialogBuilder.VideoAdListener;
import app.ad.AdManager;

import com.vallavan.lib.leto.api.ad.video.VideoDialog;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.pelnefen.game.base.ad.bean.AdConfig;
import com.pelnefen.game.base.ad.bean.mgc.PlayPercentage;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.GlideUtil;
import com.pelnefen.game.base.util.MD5;
import com.pelnefen.game.base.util.MResource;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TreeMap;

/**
 * Extends AdViewProvider, which supplies adBean, the once-only report flags and the
 * single-argument replaceMacros used here.
 */
public final class VideoAdView extends AdViewProvider {
    public CountDownTimer countDownTimer;
    public VideoView videoView;
    public TextView timeText;
    public TextView countdownText;
    public View adView2;
    /**
     * Video length in milliseconds, taken from the VAST duration or from the ad's duration in
     * seconds times 1000.
     */
    public long videoDuration;
    /**
     * Milliseconds left to play; bindView sets it to the full duration, while cancelCountdown and
     * release zero it.
     */
    public long remainingTime;
    public Context context2;
    private ILetoContainer container;
    private Timer progressTimer;
    /**
     * playMonitorUrls are sent on exposure; the VAST start, midpoint and complete lists are filled
     * from tracking events; clickTrackers are sent on click.
     */
    public List<String> playMonitorUrls;
    public List<String> startTrackers;
    public List<String> midpointTrackers;
    public List<String> completeTrackers;
    public List<String> clickTrackers;
    /**
     * Value written into the __TYPE__ macro; bindView sets it to 1 before playback.
     */
    public int reportType;
    public long lastPosition;
    public boolean started;
    public boolean paused;
    public boolean finished;
    public boolean loadedReported;
    /**
     * Id of the running APK download; 0 means none, which is the only state in which
     * handleDownload starts a new one.
     */
    public long downloadId2;
    public VideoDialog apiCallback;
    public AppConfig appConfig;
    /**
     * Set to 1 once the 0.0 checkpoint's trackers have been sent.
     */
    public int zeroCheckpointHit;
    /**
     * Maps each play-percentage checkpoint to whether its trackers were already sent; bindView
     * swaps in a key-sorted copy.
     */
    public Map<Double, Boolean> checkpointStates;
    /**
     * Checkpoint values in ascending order, rebuilt on each bindView.
     */
    public List<Double> checkpointKeys;
    public int playState = 0;
    public int checkpointIndex;
    public long startTime = 0;
    /**
     * VideoPlayHandler bound to this view; onVideoTap posts message 10082 to it.
     */
    public Handler handler;

    /**
     * All tracker lists start empty rather than null, so the report loops can iterate them before
     * any ad is bound.
     */
    public VideoAdView(Context context) {
        super(context);
        this.reportType = 1;
        this.lastPosition = 0L;
        this.started = false;
        this.paused = false;
        this.finished = false;
        this.loadedReported = false;
        this.checkpointStates = new HashMap();
        this.checkpointKeys = new ArrayList();
        this.handler = new VideoPlayHandler(this);
        this.playMonitorUrls = new ArrayList();
        this.startTrackers = new ArrayList();
        this.midpointTrackers = new ArrayList();
        this.completeTrackers = new ArrayList();
        this.clickTrackers = new ArrayList();
        this.progressTimer = null;
        this.context2 = context;
    }

    /**
     * Binds the ad data to the layout and starts playback. With no video data it only notifies the
     * listener, and no exposure is reported.
     */
    public final void bindView(Context context, View view, VideoAdListener videoAdListener) {
        this.adView2 = view;
        this.paused = false;
        this.checkpointStates.clear();
        this.checkpointKeys.clear();
        this.checkpointIndex = 0;
        // Checkpoints are rebuilt only when the ad carries play-percentage entries; otherwise the
        // maps stay empty after the clears above.
        if (this.adBean != null && this.adBean.video != null && this.adBean.video.playPercentage != null && this.adBean.video.playPercentage.size() > 0) {
            for (PlayPercentage playPercentage2 : this.adBean.video.playPercentage) {
                // Duplicate checkpoint values collapse into one key, so each value is reported
                // once.
                this.checkpointStates.put(Double.valueOf(playPercentage2.checkpoint), false);
            }
            // order the checkpoints by key
            Map<Double, Boolean> sortedStates;
            if (this.checkpointStates != null && !this.checkpointStates.isEmpty()) {
                // Natural order sorts the keys: checkpoints 0.5, 0.0 and 0.25 give checkpointKeys
                // 0.0, 0.25, 0.5.
                sortedStates = new TreeMap<>(Comparator.<Double>naturalOrder());
                sortedStates.putAll(this.checkpointStates);
            } else {
                sortedStates = null;
            }
            this.checkpointStates = sortedStates;
            for (Double d2 : sortedStates.keySet()) {
                this.checkpointKeys.add(d2);
            }
        }
        view.findViewById(99995);
        Button button = (Button) view.findViewById(99993);
        timeText = (TextView) view.findViewById(99983);
        countdownText = (TextView) view.findViewById(99981);
        if (countdownText != null) {
            countdownText.setVisibility(View.GONE);
        }
        CheckBox checkBox2 = (CheckBox) view.findViewById(99989);
        // The sound toggle starts with the voice-open drawable; SoundToggleListener handles later
        // changes.
        checkBox2.setButtonDrawable(MResource.getIdByName(context, "R.drawable.leto_voice_open"));
        checkBox2.setOnCheckedChangeListener(new SoundToggleListener(this, checkBox2, context));
        videoView = (VideoView) view.findViewById(99986);
        if (this.adBean != null && this.adBean.video != null) {
            // xmltype 1 means the video comes as VAST XML. Only the first ad, first creative,
            // first linear and first media file are used.
            if (this.adBean.video.xmltype == 1) {
                VastDocument parse = VastParser.parse(this.adBean.video.vastxml);
                this.videoView.setVideoPath(((VastMediaFile) parse.ads.get(0).getInLine().getCreatives().getFirstCreative().linears.get(0).getMediaFiles().getMediaFiles().get(0)).value);
                List<VastTracking> trackings = parse.ads.get(0).getInLine().getCreatives().getFirstCreative().linears.get(0).getTrackingEvents().trackings;
                for (int i = 0; i < trackings.size(); i++) {
                    // Tracking events other than start, midpoint and complete are ignored.
                    if (trackings.get(i).event.equals("start")) {
                        this.startTrackers.add(trackings.get(i).value);
                    } else if (trackings.get(i).event.equals("midpoint")) {
                        this.midpointTrackers.add(trackings.get(i).value);
                    } else if (trackings.get(i).event.equals("complete")) {
                        this.completeTrackers.add(trackings.get(i).value);
                    }
                }
                String[] split = parse.ads.get(0).getInLine().getCreatives().getFirstCreative().linears.get(0).getDuration().split(":");
                // The duration is read as hours:minutes:seconds. For example, "00:01:30" gives (0
                // + 60 + 30) × 1000 = 90000 ms.
                this.videoDuration = ((Integer.parseInt(split[0]) * 3600) + (Integer.parseInt(split[1]) * 60) + Integer.parseInt(split[2])) * 1000L;
                // This replaces the default empty click list with the list from the VAST linear.
                this.clickTrackers = parse.ads.get(0).getInLine().getCreatives().getFirstCreative().linears.get(0).getVideoClicks().getClickTracking();
            } else {
                // Non-VAST ads give a direct video URL, play-monitor URLs and a duration in
                // seconds.
                this.videoView.setVideoPath(this.adBean.video.videourl);
                this.playMonitorUrls = this.adBean.video.playmonurls;
                this.videoDuration = this.adBean.video.duration * 1000L;
                // The context is cast to Activity; images are not loaded once that activity is
                // destroyed. The end image is only preloaded here.
                if (this.adBean.video.ext != null && this.context2 != null && !((Activity) this.context2).isDestroyed()) {
                    GlideUtil.loadImageResource(context, this.adBean.video.ext.preimgurl, new BackgroundImageListener(this));
                    GlideUtil.load(context, this.adBean.video.ext.endimgurl);
                }
            }
            // Position, report type, remaining time and the started flag are set before start() so
            // that callbacks fired during playback see fresh values.
            this.videoView.setOnPreparedListener(new VideoPreparedListener(this, context));
            this.lastPosition = 0;
            this.reportType = 1;
            this.remainingTime = this.videoDuration;
            this.started = true;
            this.videoView.start();
            this.videoView.setOnErrorListener(new VideoErrorListener(this, context, videoAdListener));
            this.videoView.setOnClickListener(new PlayPauseClickListener(this, context));
            this.videoView.setOnInfoListener(new VideoInfoListener(this));
            TextView title = (TextView) view.findViewById(99991);
            String title2 = this.adBean.video.title;
            // Title, description and icon fall back to the ext end fields; the icon finally falls
            // back to the app icon URL.
            if (TextUtils.isEmpty(title2) && this.adBean.video.ext != null) {
                title2 = this.adBean.video.ext.endtitle;
            }
            title.setText(title2);
            TextView desc = (TextView) view.findViewById(99992);
            String desc2 = this.adBean.video.desc;
            if (TextUtils.isEmpty(desc2) && this.adBean.video.ext != null) {
                desc2 = this.adBean.video.ext.enddesc;
            }
            desc.setText(desc2);
            ImageView imageView = (ImageView) view.findViewById(99990);
            String iconurl = this.adBean.video.iconurl;
            if (TextUtils.isEmpty(iconurl) && this.adBean.video.ext != null) {
                iconurl = this.adBean.video.ext.endiconurl;
            }
            if (TextUtils.isEmpty(iconurl)) {
                iconurl = this.adBean.dappIconUrl;
            }
            GlideUtil.load(context, iconurl, imageView);
            // Action type 2 marks a download ad and picks the download label; any other value
            // shows the detail label.
            if (this.adBean.adActionType == 2) {
                button.setText(MResource.getIdByName(context, "R.string.leto_video_download_apk"));
            } else {
                button.setText(MResource.getIdByName(context, "R.string.leto_video_go_detail"));
            }
            button.setOnClickListener(new AdClickListener(this, context));
            // Exposure is sent once per bind; the inherited flag blocks repeats until reset.
            reportExposure2();
        } else if (videoAdListener != null) {
            videoAdListener.onSelect("video ad data is null");
        }
    }

    /**
     * When the video is not playing, a tap posts the play message to the handler after 10 ms and
     * re-applies the mute state. A checked box means muted, at volume 0.
     */
    public final void onVideoTap() {
        if (this.videoView == null) {
            return;
        }
        if (!this.videoView.isPlaying()) {
            this.handler.sendEmptyMessageDelayed(10082, 10L);
            this.paused = true;
            CheckBox checkBox2 = (CheckBox) this.adView2.findViewById(99989);
            if (checkBox2 != null) {
                if (checkBox2.isChecked()) {
                    setVideoVolume(0.0f, this.videoView);
                    checkBox2.setButtonDrawable(MResource.getIdByName(this.context2, "R.drawable.leto_voice_close"));
                    return;
                } else {
                    setVideoVolume(1.0f, this.videoView);
                    checkBox2.setButtonDrawable(MResource.getIdByName(this.context2, "R.drawable.leto_voice_open"));
                    return;
                }
            }
            return;
        }
        // While the video is playing, a tap only reloads the pre-image as background, and only
        // when the end image URL is set and the activity is alive.
        if (this.adBean != null && this.adBean.video != null && this.adBean.video.ext != null && !TextUtils.isEmpty(this.adBean.video.ext.endimgurl) && this.context2 != null && !((Activity) this.context2).isDestroyed()) {
            GlideUtil.loadImageResource(this.context2, this.adBean.video.ext.preimgurl, new BackgroundImageListener(this));
        }
    }

    /**
     * Acts only while the video is playing: it stops the countdown and the progress timer and
     * marks the view paused. Any exception is swallowed.
     */
    public final void pause() {
        try {
            if (this.videoView != null && this.videoView.isPlaying()) {
                this.videoView.pause();
                if (this.countDownTimer != null) {
                    this.countDownTimer.cancel();
                }
                this.paused = true;
                if (this.progressTimer != null) {
                    this.progressTimer.cancel();
                    this.progressTimer.purge();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends loaded trackers at most once, and only when the default config names one particular
     * platform. The flag is set even when the platform does not match, so these trackers are never
     * sent later.
     */
    public final void reportLoadedTrackers() {
        if (this.loadedReported) {
            return;
        }
        // With no ad or video data the flag stays false, so a later call can still report.
        if (this.adBean != null && this.adBean.video != null) {
            AdConfig defaultConfig = AdManager.getInstance().defaultConfig;
            if (defaultConfig != null && "yike".equalsIgnoreCase(defaultConfig.getPlatform()) && this.adBean.video.loadedtrackers != null && this.adBean.video.loadedtrackers.size() > 0) {
                for (String str : this.adBean.video.loadedtrackers) {
                    ReportSender.report(str, null);
                }
            }
            this.loadedReported = true;
        }
    }

    /**
     * Needs a non-null adBean. It sends click report URLs, VAST click trackers and the mgc click
     * URL once. Click trackers pass the full duration as end time, so __LAST_FRAME__ becomes 1.
     */
    public final void reportClick2() {
        if (this.clickReported) {
            return;
        }
        List<String> list = this.adBean.clickReportUrls;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                System.out.println("Value = " + list.get(i));
                ReportSender.report(replaceMacros(list.get(i)), null);
            }
        }
        for (String str : this.clickTrackers) {
            ReportSender.report(replaceMacros(str, this.videoDuration, this.videoDuration, this.reportType), this);
        }
        if (!TextUtils.isEmpty(this.adBean.mgcClickReportUrl)) {
            ReportSender.report(this.adBean.mgcClickReportUrl, null);
        }
        this.clickReported = true;
    }

    /**
     * Sends all exposure URLs, play-monitor URLs and the mgc exposure URL once per bound ad.
     */
    private void reportExposure2() {
        if (this.exposeReported) {
            return;
        }
        if (this.adBean == null) {
            return;
        }
        Map<String, List<String>> map = this.adBean.exposeReportUrls;
        if (map != null && map.size() > 0) {
            for (List<String> list : map.values()) {
                for (int i = 0; i < list.size(); i++) {
                    System.out.println("Value = " + list.get(i));
                    ReportSender.report(replaceMacros(list.get(i)), null);
                }
            }
        }
        for (String str : this.playMonitorUrls) {
            // An end time of 0 makes __ENDTIME__ 0 and __LAST_FRAME__ 0 unless the duration is
            // under one second. For example, 15000 ms gives DURATION 15 and ENDTIME 0.
            ReportSender.report(replaceMacros(str, this.videoDuration, 0L, this.reportType), this);
        }
        if (!TextUtils.isEmpty(this.adBean.mgcExposeReportUrl)) {
            ReportSender.report(this.adBean.mgcExposeReportUrl, null);
        }
        this.exposeReported = true;
    }

    /**
     * Applies the base macro replacement first, then fills time and fixed macros. Both times are
     * cut to whole seconds by integer division, so 15999 ms becomes 15. Each macro is replaced
     * only if present; a failed replacement keeps the previous string.
     */
    private String replaceMacros(String str, long j, long j2, int i) {
        long j3 = j / 1000;
        long j4 = j2 / 1000;
        String replaceMacros = replaceMacros(str);
        String replaceMacros2 = replaceMacros;
        if (replaceMacros.contains("__DURATION__")) {
            try {
                replaceMacros2 = replaceMacros.replace("__DURATION__", String.valueOf(j3));
            } catch (Exception e) {
                e.printStackTrace();
                replaceMacros2 = replaceMacros;
            }
        }
        String replaceMacros3 = replaceMacros2;
        if (replaceMacros2.contains("__BEGINTIME__")) {
            try {
                replaceMacros3 = replaceMacros2.replace("__BEGINTIME__", "0");
            } catch (Exception e2) {
                e2.printStackTrace();
                replaceMacros3 = replaceMacros2;
            }
        }
        String replaceMacros4 = replaceMacros3;
        if (replaceMacros3.contains("__ENDTIME__")) {
            try {
                replaceMacros4 = replaceMacros3.replace("__ENDTIME__", String.valueOf(j4));
            } catch (Exception e3) {
                e3.printStackTrace();
                replaceMacros4 = replaceMacros3;
            }
        }
        String replaceMacros5 = replaceMacros4;
        if (replaceMacros4.contains("__FIRST_FRAME__")) {
            try {
                replaceMacros5 = replaceMacros4.replace("__FIRST_FRAME__", "1");
            } catch (Exception e4) {
                e4.printStackTrace();
                replaceMacros5 = replaceMacros4;
            }
        }
        String replaceMacros6 = replaceMacros5;
        if (replaceMacros5.contains("__LAST_FRAME__")) {
            try {
                // The last-frame check compares whole seconds. Duration 30500 with end 30000 gives
                // 30 and 30, so __LAST_FRAME__ becomes 1.
                if (j4 == j3) {
                    replaceMacros6 = replaceMacros5.replace("__LAST_FRAME__", "1");
                } else {
                    replaceMacros6 = replaceMacros5.replace("__LAST_FRAME__", "0");
                }
            } catch (Exception e5) {
                e5.printStackTrace();
                replaceMacros6 = replaceMacros5;
            }
        }
        String replaceMacros7 = replaceMacros6;
        if (replaceMacros6.contains("__SCENE__")) {
            try {
                replaceMacros7 = replaceMacros6.replace("__SCENE__", "4");
            } catch (Exception e6) {
                e6.printStackTrace();
                replaceMacros7 = replaceMacros6;
            }
        }
        String replaceMacros8 = replaceMacros7;
        if (replaceMacros7.contains("__TYPE__")) {
            try {
                replaceMacros8 = replaceMacros7.replace("__TYPE__", String.valueOf(i));
            } catch (Exception e7) {
                e7.printStackTrace();
                replaceMacros8 = replaceMacros7;
            }
        }
        String replaceMacros9 = replaceMacros8;
        if (replaceMacros8.contains("__BEHAVIOR__")) {
            try {
                replaceMacros9 = replaceMacros8.replace("__BEHAVIOR__", "1");
            } catch (Exception e8) {
                e8.printStackTrace();
                replaceMacros9 = replaceMacros8;
            }
        }
        String replaceMacros10 = replaceMacros9;
        if (replaceMacros9.contains("__STATUS__")) {
            try {
                replaceMacros10 = replaceMacros9.replace("__STATUS__", "0");
            } catch (Exception e9) {
                e9.printStackTrace();
                replaceMacros10 = replaceMacros9;
            }
        }
        return replaceMacros10;
    }

    @Override
    public final void reportOpened() {
        List<String> list;
        // Returns early when already reported or when there are no opened URLs; the flag is set
        // only after the URLs are sent.
        if (this.openedReported || this.adBean == null || (list = this.adBean.dappOpenedReportUrls) == null || list.size() <= 0) {
            return;
        }
        for (String str : this.adBean.dappOpenedReportUrls) {
            ReportSender.report(replaceMacros(str, this.videoDuration, this.videoDuration, this.reportType), this);
        }
        this.openedReported = true;
    }

    /**
     * Needs a non-null adBean. An installed package is opened instead of downloaded. Otherwise the
     * APK file is named by the MD5 of alternateClickUrl in the external downloads directory.
     */
    public final void handleDownload(Context context) {
        File file;
        if (!TextUtils.isEmpty(this.adBean.dappPkgName)) {
            if (BaseAppUtil.isInstallApp(context, this.adBean.dappPkgName)) {
                BaseAppUtil.openAppByPackageName(context, this.adBean.dappPkgName);
                reportOpened();
                return;
            }
            file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), MD5.md5(this.adBean.alternateClickUrl));
            if (file.exists()) {
                // A size that differs from dappSize means the file is partial or stale. For
                // example, 524288 bytes against 1048576 starts a fresh download, but only when no
                // download id is pending.
                if (this.adBean.dappSize != file.length()) {
                    if (this.downloadId2 == 0) {
                        this.downloadId2 = BaseAppUtil.downloadApk(context, this.adBean.alternateClickUrl, this.adBean.dappName);
                        reportDownloadStart();
                        return;
                    }
                    return;
                }
            } else if (this.downloadId2 == 0) {
                this.downloadId2 = BaseAppUtil.downloadApk(context, this.adBean.alternateClickUrl, this.adBean.dappName);
                reportDownloadStart();
                return;
            } else {
                return;
            }
        } else {
            file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), MD5.md5(this.adBean.alternateClickUrl));
            if (file.exists()) {
                if (this.adBean.dappSize != file.length()) {
                    if (this.downloadId2 == 0) {
                        this.downloadId2 = BaseAppUtil.downloadApk(context, this.adBean.alternateClickUrl, this.adBean.dappName);
                        reportDownloadStart();
                        return;
                    }
                    return;
                }
            } else {
                // Without a package name, a missing file always starts a new download, even if a
                // download id is already set.
                this.downloadId2 = BaseAppUtil.downloadApk(context, this.adBean.alternateClickUrl, this.adBean.dappName);
                reportDownloadStart();
                return;
            }
        }
        // Reached only when the file exists and its length equals dappSize.
        BaseAppUtil.installApk(context, file);
    }

    /**
     * Non-positive times are ignored. Any running countdown is cancelled and its text hidden
     * before a new RemainTimeTimer starts for j milliseconds.
     */
    public final void startCountdown(long j) {
        if (j <= 0) {
            return;
        }
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countdownText.setVisibility(View.GONE);
        }
        this.countDownTimer = new RemainTimeTimer(this, j);
        this.countDownTimer.start();
    }

    public final void cancelCountdown() {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        this.remainingTime = 0L;
    }

    /**
     * Sends downloaded URLs once and then clears the download id so a new download can start. When
     * already reported, it returns before the id is cleared.
     */
    @Override
    public final void reportDownloaded() {
        if (this.downloadedReported) {
            return;
        }
        if (this.adBean != null && this.adBean.dappDownloadedReportUrls != null && this.adBean.dappDownloadedReportUrls.size() > 0) {
            for (String str : this.adBean.dappDownloadedReportUrls) {
                ReportSender.report(replaceMacros(str, this.videoDuration, this.videoDuration, this.reportType), this);
            }
            // The flag is set only when URLs were sent, so a call with no URLs leaves reporting
            // open.
            this.downloadedReported = true;
        }
        this.downloadId2 = 0L;
    }

    @Override
    public final void reportDownloadStart() {
        // Like the downloaded report, the flag is set only after at least one URL was sent.
        if (this.startDownloadReported) {
            return;
        }
        if (this.adBean != null && this.adBean.dappStartDownloadReportUrls != null && this.adBean.dappStartDownloadReportUrls.size() > 0) {
            for (String str : this.adBean.dappStartDownloadReportUrls) {
                ReportSender.report(replaceMacros(str, this.videoDuration, this.videoDuration, this.reportType), this);
            }
            this.startDownloadReported = true;
        }
    }

    @Override
    public final void reportInstalled() {
        // Install URLs are sent once, using the full duration as the end time.
        if (this.installedReported) {
            return;
        }
        if (this.adBean != null && this.adBean.dappInstalledReportUrls != null && this.adBean.dappInstalledReportUrls.size() > 0) {
            for (String str : this.adBean.dappInstalledReportUrls) {
                ReportSender.report(replaceMacros(str, this.videoDuration, this.videoDuration, this.reportType), this);
            }
            this.installedReported = true;
        }
    }

    @Override
    public final long getDownloadId() {
        return this.downloadId2;
    }

    /**
     * Stops and drops both timers and clears playback state. Unlike reset, it leaves the report
     * flags and the finished flag untouched.
     */
    public final void release() {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
        if (this.progressTimer != null) {
            this.progressTimer.cancel();
            this.progressTimer = null;
        }
        this.started = false;
        this.paused = false;
        remainingTime = 0L;
    }

    /**
     * Clears every once-only report flag, the download id and the checkpoint maps so that the next
     * bound ad reports from scratch.
     */
    @Override
    public final void reset() {
        this.started = false;
        this.paused = false;
        this.finished = false;
        this.downloadId2 = 0L;
        this.clickReported = false;
        this.exposeReported = false;
        this.downloadedReported = false;
        this.startDownloadReported = false;
        this.installedReported = false;
        this.openedReported = false;
        this.checkpointStates.clear();
        this.checkpointKeys.clear();
        if (this.progressTimer != null) {
            this.progressTimer.cancel();
            this.progressTimer.purge();
            this.progressTimer = null;
        }
    }

    @Override
    public final void handleClick(Context context) {
        // A click URL is parsed as an intent URI. Adding the browsable category and clearing
        // component and selector leaves only browsable activities that match its data.
        if (!TextUtils.isEmpty(this.adBean.clickUrl)) {
            try {
                Intent parseUri = Intent.parseUri(this.adBean.clickUrl, 0);
                parseUri.addCategory(Intent.CATEGORY_BROWSABLE);
                parseUri.setComponent(null);
                parseUri.setSelector(null);
                if (parseUri.resolveActivity(context.getPackageManager()) != null) {
                    parseUri.setFlags(268435456);
                    context.startActivity(parseUri);
                    return;
                }
                // If nothing handles the click URL, alternateClickUrl is opened in a viewer
                // instead. Parse errors end the click silently.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.adBean.alternateClickUrl));
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                    return;
                }
                return;
            } catch (Exception e) {
                return;
            }
        }
        // Without a click URL, download ads go to handleDownload and all others open
        // alternateClickUrl.
        if (this.adBean.adActionType == 2) {
            handleDownload(context);
            return;
        }
        Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(this.adBean.alternateClickUrl));
        if (intent2.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent2);
        }
    }

    @Override
    public final void resetDownloadId() {
        this.downloadId2 = 0;
    }

    /**
     * Reports one checkpoint the first time the given value is reached. Matching uses exact double
     * equality and keeps the last matching entry. Any exception, including a value missing from
     * the state map, is swallowed.
     */
    public final void checkPlayPercentage(double d) {
        try {
            if (this.adBean == null || this.adBean.video == null) {
                return;
            }
            Iterator<PlayPercentage> it = this.adBean.video.playPercentage.iterator();
            PlayPercentage playPercentage2 = null;
            while (it.hasNext()) {
                PlayPercentage next = it.next();
                if (d == next.checkpoint) {
                    playPercentage2 = next;
                }
            }
            if (playPercentage2 != null && this.checkpointStates != null) {
                // A checkpoint already marked true returns here, so calling 0.25 twice sends its
                // trackers only once.
                if (this.checkpointStates.get(Double.valueOf(d)).booleanValue()) {
                    return;
                }
                Log.d("PlayPercentageDot", "PlayPercentageDot checkPoint=" + d);
                AdConfig defaultConfig = AdManager.getInstance().defaultConfig;
                // For one particular platform name, every exposure URL is sent again at each
                // checkpoint.
                if (defaultConfig != null && "adview".equalsIgnoreCase(defaultConfig.getPlatform())) {
                    Map<String, List<String>> map = this.adBean.exposeReportUrls;
                    if (map != null && map.size() > 0) {
                        for (List<String> list : map.values()) {
                            for (int i = 0; i < list.size(); i++) {
                                ReportSender.report(replaceMacros(list.get(i)), null);
                            }
                        }
                    }
                }
                for (String str : playPercentage2.trackers) {
                    ReportSender.report(replaceMacros(str, this.videoDuration, 0L, this.reportType), this);
                }
                // The checkpoint is marked only after its trackers went out.
                this.checkpointStates.put(Double.valueOf(d), true);
                if (d == 0.0d) {
                    this.zeroCheckpointHit = 1;
                }
            }
        } catch (Exception e) {
        }
    }

    public final void setContainer(ILetoContainer iLetoContainer) {
        this.container = iLetoContainer;
    }

    /**
     * Reads VideoView's private mMediaPlayer field by reflection and sets both channels to f. Any
     * failure, such as a missing field or a null player, is ignored.
     */
    public static void setVideoVolume(float f, Object obj) {
        try {
            Field declaredField = Class.forName("android.widget.VideoView").getDeclaredField("mMediaPlayer");
            declaredField.setAccessible(true);
            MediaPlayer mediaPlayer = (MediaPlayer) declaredField.get(obj);
            mediaPlayer.setVolume(f, f);
        } catch (Exception e) {
        }
    }

    /**
     * Static accessors for the private progressTimer and container fields; setProgressTimer
     * returns the same timer it stored.
     */
    public static Timer getProgressTimer(VideoAdView videoAdView) {
        return videoAdView.progressTimer;
    }

    public static ILetoContainer getContainer(VideoAdView videoAdView) {
        return videoAdView.container;
    }

    public static Timer setProgressTimer(VideoAdView videoAdView, Timer timer) {
        videoAdView.progressTimer = timer;
        return timer;
    }
}
