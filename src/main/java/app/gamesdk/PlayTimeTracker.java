/*
 * Measures active play time of the current game from touch events. Each down or move adds the
 * uptime since the previous touch when that gap is under a minute. Once at least 5 s has built up,
 * every such touch replaces the pending report with a fresh snapshot posted 10 s later on the main
 * looper. A report therefore goes out about 10 s after touching stops, or at once through
 * reportNow. A report that runs while its game is still current moves its seconds into baseSeconds
 * and resets the running count.
 */
package app.gamesdk;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;

import app.config5.AppConfig2;
import app.device.RequestParams;
import app.log.LogHelper;
import app.stat.event.GamePlayTimeEvent;

import java.util.concurrent.TimeUnit;

public class PlayTimeTracker {

    public static final class PlayTrackerHolder {
        private static final PlayTimeTracker INSTANCE = new PlayTimeTracker();

        public static PlayTimeTracker getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Gaps of a minute or more count as idle and add nothing.
     */
    private static final long MAX_GAP_MILLIS = TimeUnit.MINUTES.toMillis(1);

    /**
     * Snapshot taken when the report is scheduled, so a later startPlay does not change what it
     * sends.
     */
    public class PlayReport {

        public String packageName;

        public String gameId;

        public int seconds;

        public PlayReport(String packageName, String gameId, int seconds) {
            this.packageName = packageName;
            this.gameId = gameId;
            this.seconds = seconds;
        }
    }

    private String packageName = "";

    private String gameId = "";

    /**
     * 0 means no touch yet. The first gap is then the whole uptime, counted only if it is below
     * MAX_GAP_MILLIS.
     */
    private long lastUptimeMillis = 0;

    private long playMillis = 0;

    private Handler handler = new Handler(Looper.getMainLooper());

    private Runnable reportTask;

    /**
     * Seconds already reported for this game, added to the running count by getTotalPlaySeconds.
     */
    private int baseSeconds = 0;


    public static PlayTimeTracker getInstance() {
        return PlayTrackerHolder.getInstance();
    }

    public synchronized void startPlay(String pkgName, String id) {
        LogHelper.info("gamesdk_playstat", "start play " + id);
        packageName = pkgName;
        gameId = id;
        playMillis = 0;
        lastUptimeMillis = 0;
        baseSeconds = 0;
    }

    /**
     * Example: a first touch at uptime 100,000 ms gives a gap over a minute, so only the time is
     * stored. Touches at 103,000 and 106,500 then add 3,000 and 3,500, reaching 6,500 ms and
     * scheduling a 6 s report.
     */
    private void reportPlayTime() {
        if (TextUtils.isEmpty(gameId)) {
            LogHelper.error("gamesdk_playstat", "missed info " + gameId);
            return;
        }

        long uptimeMillis = SystemClock.uptimeMillis();
        long gapTime = uptimeMillis - lastUptimeMillis;
        if (gapTime < MAX_GAP_MILLIS) {
            playMillis += gapTime;
        }
        lastUptimeMillis = uptimeMillis;
        if (playMillis < 5000) {
            return;
        }
        handler.removeCallbacks(reportTask);
        final PlayReport report = new PlayReport(packageName, gameId, (int) (playMillis / 1000));
        reportTask = new Runnable() {
            @Override
            public void run() {
                // Resets only when the game is unchanged; after startPlay for another game, the
                // counters belong to that game.
                if (TextUtils.equals(getGameId(), report.gameId)) {
                    setLastUptimeMillis(0);
                    setPlayMillis(0);
                    setReportTask(null);
                }
                new GamePlayTimeEvent()
                        .setSdkVer("")
                        .setGameVer(RequestParams.md5Hex(report.packageName))
                        .setGameName(report.gameId)
                        .setGameTime(report.seconds)
                        .submit();
                AppConfig2.reportPlaySeconds(report.gameId, report.seconds);
                if (TextUtils.equals(getGameId(), report.gameId)) {
                    setBaseSeconds(getBaseSeconds() + report.seconds);
                }
            }
        };
        handler.postDelayed(reportTask, 10000);
    }

    private int setBaseSeconds(int arg1) {
        baseSeconds = arg1;
        return arg1;
    }

    private String getGameId() {
        return gameId;
    }

    private long setPlayMillis(long arg1) {
        playMillis = arg1;
        return arg1;
    }

    private long setLastUptimeMillis(long arg1) {
        lastUptimeMillis = arg1;
        return arg1;
    }

    private Runnable setReportTask(Runnable arg1) {
        reportTask = arg1;
        return arg1;
    }

    private int getBaseSeconds() {
        return baseSeconds;
    }

    /**
     * Runs the pending report on the caller's thread instead of waiting out the delay.
     */
    public synchronized void reportNow() {
        if (reportTask == null) {
            return;
        }
        LogHelper.info("gamesdk_playstat", "report now");
        handler.removeCallbacks(reportTask);
        reportTask.run();
    }

    public synchronized void onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                reportPlayTime();
                break;
            default:
                break;
        }
    }

    /**
     * Example: 6,500 ms running plus 20 reported seconds gives 26.
     */
    public synchronized int getTotalPlaySeconds() {
        return (int) (playMillis / 1000 + baseSeconds);
    }

}
