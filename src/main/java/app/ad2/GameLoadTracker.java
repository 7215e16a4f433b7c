/*
 * Records the loading stages of one web game session and submits a timing record for each stage. A
 * single shared instance reuses one GameTimeEvent, so any field set on it stays in later
 * submissions until it is overwritten. beginSession fills in the session identity. resetPageStart
 * sets the reference time and clears the set of stages already sent, so each stage name is
 * submitted at most once per page start. recordEvent works out the time since that reference, the
 * stage before it, and a download rate measured from the traffic snapshot taken at the start or
 * init_webview stage.
 */
package app.ad2;

import android.app.Application;
import android.net.TrafficStats;

import androidx.collection.ArraySet;

import app.device.AppInfo2;
import app.stat.event.GameTimeEvent;

public class GameLoadTracker {


    public static final String START_EVENT = "start";
    public static final String INIT_WEBVIEW_EVENT = "init_webview";
    public static final String LOAD_URL_EVENT = "load_url";
    public static final String PAGE_FINISH_EVENT = "page_finish";
    public static final String REFRESH_CLICK_EVENT = "refresh_click";

    public static final String GAME_TOKEN_EMPTY_EVENT = "game_token_empty";
    public static final String GAME_LOADER_JS_EVENT = "game_loaderjs";
    public static final String GAME_CMPLAY_JS_EVENT = "game_cmplayjs";
    public static final String GAME_LOAD_START_EVENT = "game_load_start";
    public static final String GAME_LOAD_FINISHED_EVENT = "game_load_finished";
    public static final String GAME_MAIN_START_EVENT = "game_main_start";

    public static final String EXIT_CLICK_EVENT = "exit_click";
    public static final String EXIT_GAME_EVENT = "exit_game";
    public static final String EXIT_HOME_EVENT = "exit_home";


    /**
     * volatile is what makes the double-checked locking in getInstance work: without it, another
     * thread could see a reference to an object that is not yet fully built.
     */
    private volatile static GameLoadTracker instance;
    /**
     * Stage names already submitted since the last resetPageStart; recordEvent returns early for
     * any name in here.
     */
    private ArraySet<String> reportedEvents;
    /**
     * Reference time for spanTime, set by resetPageStart or setStartTime. beginSession also puts
     * it into the session id.
     */
    private long startTime = 0;
    /**
     * Traffic and clock snapshot taken at the last start or init_webview stage; computeSpeed
     * measures from here.
     */
    private long startTrafficKb;
    private long startTimeMillis;

    private GameTimeEvent statsBuilder;

    private String lastEvent;

    private GameLoadTracker() {
        reportedEvents = new ArraySet<>();
        statsBuilder = new GameTimeEvent();
    }



    /**
     * Gives kilobytes received per second since the snapshot. For example, 300 KB over 1500 ms
     * gives 300 * 1000 / 1500 = 200. The caller makes sure costMs is at least 1.
     */
    private int computeSpeed(int costMs) {
        long deltaKbs = getTrafficKb() - startTrafficKb;
        return (int) deltaKbs * 1000 / costMs;
    }



    public static GameLoadTracker getInstance() {
        if (instance == null) {
            synchronized (GameLoadTracker.class) {
                if (instance == null) {
                    instance = new GameLoadTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Returns 0 when there is no Application or when per-uid receive stats are unsupported.
     * Otherwise it returns the device's total received bytes divided by 1024, so 2,048,000 bytes
     * gives 2000.
     */
    public long getTrafficKb() {
        Application  application = AppInfo2.getApplication();
        if(application == null) {
            return 0;
        }

        long trafficRx = TrafficStats.getUidRxBytes(AppInfo2.getApplication().getApplicationInfo().uid);
        if(trafficRx == TrafficStats.UNSUPPORTED) {
            return 0;
        }
        return TrafficStats.getTotalRxBytes() / 1024;
    }

    public void beginSession(String game_id, String game_ver, String start_url, boolean isX5) {
        // The session id reads startTime as it is now, so resetPageStart or setStartTime must run
        // first for the id to change between sessions.
        String oid = AppInfo2.getUid() + "_" + startTime;
        AppInfo2.setToken(oid);
        statsBuilder.setOid(oid);
        statsBuilder.setGameUrl(start_url);
        statsBuilder.setGameVer(game_ver);
        statsBuilder.setGameName(game_id);
        statsBuilder.setNetwork();
        reportSessionType(isX5);
    }

    public void resetPageStart(long inStartTime) {
        startTime = inStartTime;
        reportedEvents.clear();
    }

    public void recordEvent(String eventName) {

        if(reportedEvents.contains(eventName)) {
            return;
        }

        // The name is marked before the submit, so a second call for the same stage is dropped
        // even if this one fails partway through.
        reportedEvents.add(eventName);

        statsBuilder.setScene(eventName);

        //tag/prevTag/spanTime
        if(START_EVENT.equals(eventName)) {
            // The start stage has no previous stage and no elapsed time.
            statsBuilder.setPrevScene("");
            statsBuilder.setSpanTime(0);
        } else {
            // lastEvent is null until the first stage has been recorded.
            statsBuilder.setPrevScene(lastEvent);
            // With startTime 10,000 and a current time of 12,500, spanTime is 2500 ms.
            statsBuilder.setSpanTime((int)(System.currentTimeMillis() - startTime));
        }

        //speed
        if(INIT_WEBVIEW_EVENT.equals(eventName) || START_EVENT.equals(eventName)) {
            // These two stages take a fresh traffic baseline and report a speed of 0. Every other
            // stage measures against the last such baseline.
            startTrafficKb = getTrafficKb();
            startTimeMillis = System.currentTimeMillis();
            statsBuilder.setNetSpeed(0);
        } else {
            int dalta = (int)(System.currentTimeMillis() - startTimeMillis);
            // A stage recorded in the same millisecond as the baseline would divide by zero in
            // computeSpeed, so the elapsed time is raised to 1.
            if(dalta == 0) {
                dalta = 1;
            }
            statsBuilder.setNetSpeed(computeSpeed(dalta));
        }

        lastEvent = eventName;

        // The extras are blanked before each submit so that no value set elsewhere on the shared
        // builder is carried into this record.
        statsBuilder.setExtra1("").setExtra2("").submit();
    }

    public void recordLoadResult(boolean _1st) {
        // Sets 1 or 2 on the shared builder; every stage submitted after this carries that value.
        statsBuilder.setIs1st(_1st ? 1:2);
    }
    public void recordFinish(boolean isMainPage) {
        if(isMainPage) {
            // A finished main page sets 3 and resets the reference time and the sent set, so every
            // stage can be reported again for the next page.
            statsBuilder.setIs1st(3);
            resetPageStart(System.currentTimeMillis());
        }
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void reportSessionType(boolean isX5) {
        short mode_X5;
        if(isX5) {
           // The builder receives 2 for the X5 engine and 1 otherwise.
           mode_X5 = 2;
        } else {
            mode_X5 = 1;
        }

        statsBuilder.setX5(mode_X5);
    }
}
