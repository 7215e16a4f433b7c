/*
 * Builds and dispatches the app's reward missions: it assembles MissionItem lists for the earn,
 * mine, home and play screens, and turns a tapped mission or banner activity into a web page,
 * activity, app launch or dialog. Coin and money amounts come from a MissionBonusList that the
 * constructor reads from a cache file and that fetchBonusList later replaces and rewrites, with
 * per-type defaults when no entry matches. The urlMission, appTask and appwallTask fields are set
 * from outside or by fetchAppwallTask, and they decide whether their missions appear at all.
 * createMissionItem is the factory behind the typed lists and behind handleMissionClick, so a type
 * it returns null for cannot be clicked through that path. Account-driven checks read
 * DorvivoConfigSingleton's current account on each call rather than keeping their own copy.
 */
package app.mission;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.account.guard.AccountUtils;
import app.account.guard.DialogUtils;
import app.account.guard.EventLogger;
import app.ads.factory.AdConfigFactory;
import app.appwall.task.AppwallDetailTask;
import app.net.data.GsonFactory;
import app.net.result.ErrorResult;
import app.pay.share.AppInstallUtils;
import app.pay.share.NativeAdsLoader;
import app.dorvivo.DorvivoUserTask;
import app.ui2.DialogUtil2;
import app.util2.FileStorage;
import app.util2.StringUtils;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.appwall.request.auth.MartianPlayxianAppwallParams;
import com.lordarex.appwall.response.MartianAppwallTask;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.activity.AppwallTaskDetailActivity;
import com.lordarex.dorvivo.activity.GuessTorvilinListActivity;
import com.lordarex.dorvivo.activity.MoneyIncomeActivity;
import com.lordarex.dorvivo.activity.DorvivoLightNingWebViewActivity;
import com.lordarex.dorvivo.activity.DorvivoMoneyWithdrawRankListActivity;
import com.lordarex.dorvivo.activity.DorvivoLightPlayWebViewActivity;
import com.lordarex.dorvivo.activity.DorvivoWebViewActivity;
import com.lordarex.dorvivo.activity.WeixinFansActivity;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.request.GameDhParams;
import com.lordarex.dorvivo.request.MissionBonusParams;
import com.lordarex.dorvivo.response.MissionBonusList;
import com.lordarex.dorvivo.response.MissionItem;
import com.lordarex.dorvivo.response.QGame;
import com.lordarex.dorvivo.response.DorvivoAccount;
import com.lordarex.dorvivo.response.DorvivoRPActivity;
import com.lordarex.dorvivo.response.UrlMission;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MissionCenter {

    /**
     * Mission type codes. The same ints are matched against MissionItem.getType() in the cached
     * bonus list and against a banner's getMissionType(), so changing a value changes which server
     * entry and which banner it pairs with.
     */
    public static final int TYPE_SHARE_INCOME = 2;
    public static final int TYPE_RESERVED_THREE = 3;
    public static final int TYPE_FRESH_TORVILIN = 4;
    public static final int TYPE_BIND_PHONE = 8;
    public static final int TYPE_FIVE_STAR = 10;
    public static final int TYPE_FANS = 100;
    public static final int TYPE_PLAY_XIAN = 101;
    public static final int TYPE_ALIPAY_PACKET = 104;
    public static final int TYPE_XIANWAN_GAME = 110;
    public static final int TYPE_URL_MISSION = 300;
    public static final int TYPE_FRESH_GAME_COUNT = 2000;
    public static final int TYPE_FICTION_READ = 2001;
    public static final int TYPE_DAILY_GAME_DISCOVER = 2002;
    public static final int TYPE_FRESH_DURATION = 2003;
    public static final int TYPE_DAILY_GAME = 2004;
    public static final int TYPE_PLANT_PACKET = 2005;
    public static final int TYPE_KOUHONG = 2006;
    public static final int TYPE_GUESS_PACKET = 2007;
    public static final int TYPE_VIDEO_WITHDRAW = 2008;
    public static final int TYPE_COIN_GAME = 2009;
    public static final int TYPE_FICTION_COIN = 2010;
    public static final int TYPE_VIDEO_COIN = 2011;

    /**
     * Also sent as the awid text "99999" in fetchAppwallTask, so this value doubles as a request
     * parameter.
     */
    public static final int TYPE_APPWALL_TASK = 99999;

    /**
     * Read by loadBonusList and written by saveBonusJson; both must use the same name for the
     * cache to survive a restart.
     */
    private static final String MISSION_CACHE_FILE = "mimission_json_file";

    public static int MODE_DEFAULT = 1;
    public static int MODE_ALTERNATE = 2;

    /**
     * Source for every coin and money lookup and for server types from 100000 up; filled by the
     * constructor from the cache, then by setBonusList after a fetch.
     */
    private MissionBonusList bonusList;
    /**
     * When null, the URL mission is left out of the earn list and createMissionItem returns null
     * for TYPE_URL_MISSION.
     */
    private UrlMission urlMission;
    /**
     * Supplies the homepageUrl and clickReportUrls for the plant packet mission; without it that
     * mission is neither listed nor opened.
     */
    private AppTask appTask;

    /**
     * Set by fetchAppwallTask or setAppwallTask; it gates the earn-list app-wall entry and, once
     * its status is COMPLETED, any further fetch.
     */
    private MartianAppwallTask appwallTask;

    /**
     * Used for cache file reads and writes and as the context of the bonus fetch task.
     */
    private Context context;

    /**
     * Reads the cached bonus list at once, on the constructing thread, so amounts from the last
     * successful fetch apply before fetchBonusList is ever called.
     */
    public MissionCenter(Context context) {
        this.context = context;
        loadBonusList();
    }

    /**
     * Handles a tap on a server-driven banner activity. Precedence is missionType, then deeplink,
     * then activityUrl, then dialogImage; the first one present decides and the rest are ignored.
     * A null or finishing activity or a null banner makes the call return silently.
     */
    public void handleTorvilinClick(MartianActivity activity, DorvivoRPActivity torvilin) {
        if (activity == null || activity.isFinishing() || torvilin == null) {
            return;
        }
        // The click is recorded before the login gate, so a banner abandoned at the login prompt
        // still counts as clicked. The int cast gives a key such as "17".
        DorvivoConfigSingleton.getInstance().markClicked("" + (int) torvilin.getActivityId());

        // Only banners flagged by getAuthShow() need a login. The result of checkLoginOrPopup is
        // not used: the call returns either way and nothing here resumes the click after login.
        if (torvilin.getAuthShow() && !DorvivoConfigSingleton.getInstance().isLoggedIn()) {
            DorvivoConfigSingleton.getInstance().checkLoginOrPopup(activity, 230);
            return;
        }

        // A type outside isSupportedType gets the upgrade message instead of being dispatched,
        // e.g. 110; a type inside the ranges still does nothing if createMissionItem has no case
        // for it.
        if (torvilin.getMissionType() != null) {
            if (isSupportedType(torvilin.getMissionType())) {
                handleMissionClick(activity, torvilin.getMissionType());
            } else {
                activity.showMessage("需升级到最新版");
            }
        } else if (!StringUtils.isEmpty(torvilin.getDeeplink())) {
            EventLogger.sendEvent(activity, "banner", torvilin.getTitle());
            // When the deeplink cannot be opened the banner falls back to its activityUrl; with
            // neither, the tap has been logged but nothing opens.
            if (AppInstallUtils.canOpen(activity, torvilin.getDeeplink())) {
                AppInstallUtils.openDeeplink(activity, torvilin.getDeeplink(), "", "", true);
            } else {
                if (!StringUtils.isEmpty(torvilin.getActivityUrl())) {
                    DorvivoWebViewActivity.openWebViewWithOptions(activity, torvilin.getActivityUrl(), "", torvilin.getFullscreen());
                }
            }
        } else {
            // Logging here happens only when a page will open, unlike the deeplink branch, which
            // logs before checking whether anything can open.
            if (!StringUtils.isEmpty(torvilin.getActivityUrl())) {
                EventLogger.sendEvent(activity, "banner", torvilin.getTitle());
                DorvivoWebViewActivity.openWebViewWithOptions(activity, torvilin.getActivityUrl(), "", torvilin.getFullscreen());
            } else if (!StringUtils.isEmpty(torvilin.getDialogImage())) {
                EventLogger.sendEvent(activity, "banner", "dialog");
                DialogUtils.showTorviLinDialog(activity, torvilin);
            }
        }
    }

    /**
     * Wraps one game as a TYPE_XIANWAN_GAME item using the 11-argument MissionItem constructor,
     * whose argument order differs from the 10-argument one used in createMissionItem. Returns
     * null for a null game or one with an empty URL.
     */
    public MissionItem createGameMission(QGame xianWanGame) {
        if (xianWanGame == null || StringUtils.isEmpty(xianWanGame.getUrl())) {
            return null;
        }
        // The game's URL and icon are attached through chained setters after construction; a fixed
        // play drawable is also passed to the constructor.
        return new MissionItem(
                TYPE_XIANWAN_GAME,
                xianWanGame.getGameName(),
                "试玩赚取大额佣金，提现秒到",
                "立即前往",
                true,
                R.drawable.icon_mission_item_play,
                false,
                0,
                xianWanGame.getMoney(),
                true,
                true
        ).setUrl(xianWanGame.getUrl()).setIcon(xianWanGame.getIcon());
    }

    /**
     * Earn list order: video coin, free fiction, video withdraw when eligible, coin game, then the
     * URL mission and the app-wall task once their data is loaded. The four fixed types use
     * literal strings, so createMissionItem never returns null for them.
     */
    public List<MissionItem> buildEarnMissionList(MartianActivity activity) {
        List<MissionItem> missionItems = new ArrayList<>();
        MissionItem videoMission = createMissionItem(activity, TYPE_VIDEO_COIN);
        missionItems.add(videoMission);

        MissionItem readMission = createMissionItem(activity, TYPE_FICTION_READ);
        missionItems.add(readMission);

        DorvivoAccount account = DorvivoConfigSingleton.getInstance().getAccount();
        // 已开启视频提现且不是新手提现时显示
        if (account != null && account.enableVideoWithdraw() && !account.isFreshVideoWithdraw()) {
            // isFreshVideoWithdraw splits this item between screens: false puts it here when
            // withdraw is enabled, true puts it in buildMineMissionList, so one account never sees
            // it in both.
            MissionItem missionItem = createMissionItem(activity, TYPE_VIDEO_WITHDRAW);
            missionItems.add(missionItem);
        }

        MissionItem coinGameMission = createMissionItem(activity, TYPE_COIN_GAME);
        missionItems.add(coinGameMission);

        // Guarded because createMissionItem returns null for TYPE_URL_MISSION without urlMission;
        // without the check a null entry would enter the list.
        if (urlMission != null) {
            MissionItem urlMissionItem = createMissionItem(activity, TYPE_URL_MISSION);
            missionItems.add(urlMissionItem);
        }

        // appwallTask is filled by fetchAppwallTask, so a list built before that callback arrives
        // has no app-wall entry.
        if (appwallTask != null) {
            MissionItem appwallMissionItem = createMissionItem(activity, TYPE_APPWALL_TASK);
            missionItems.add(appwallMissionItem);
        }
        return missionItems;
    }

    /**
     * Newcomer missions drop out one by one as each is finished, followed by video withdraw for
     * accounts in the newcomer withdraw phase and the five-star review when enabled. The newcomer
     * and five-star items read their titles from string resources, so activity must be non-null.
     */
    public List<MissionItem> buildMineMissionList(MartianActivity activity) {
        List<MissionItem> missionItems = new ArrayList<>();
        // With no account all three newcomer checks return false, so all three items are listed. A
        // freshGameCount of 0 also still lists the game-count item, because only -1 counts as
        // empty.
        if (!isFreshTorvilinDone()) {
            MissionItem freshTorvilinItem = createMissionItem(activity, TYPE_FRESH_TORVILIN);
            missionItems.add(freshTorvilinItem);
        }
        if (!isFreshGameCountEmpty()) {
            MissionItem freshGameItem = createMissionItem(activity, TYPE_FRESH_GAME_COUNT);
            missionItems.add(freshGameItem);
        }
        if (!isFreshDurationOver()) {
            MissionItem freshDurationItem = createMissionItem(activity, TYPE_FRESH_DURATION);
            missionItems.add(freshDurationItem);
        }

        DorvivoAccount account = DorvivoConfigSingleton.getInstance().getAccount();
        if (account != null && account.isFreshVideoWithdraw()) {
            MissionItem missionItem = createMissionItem(activity, TYPE_VIDEO_WITHDRAW);
            missionItems.add(missionItem);
        }

        if (DorvivoConfigSingleton.getInstance().isFiveStarEnabled()) {
            MissionItem fiveStarItem = createMissionItem(activity, TYPE_FIVE_STAR);
            missionItems.add(fiveStarItem);
        }

        return missionItems;
    }

    /**
     * Daily game and guess packet are always present; game discovery, plant packet and share
     * income depend on config flags or on appTask.
     */
    public List<MissionItem> buildHomeMissionList(MartianActivity activity) {
        List<MissionItem> missionItems = new ArrayList<>();

        MissionItem dailyGameItem = createMissionItem(activity, TYPE_DAILY_GAME);
        missionItems.add(dailyGameItem);

        if (DorvivoConfigSingleton.getInstance().isGameDiscoverEnabled()) {
            MissionItem guessItem = createMissionItem(activity, TYPE_DAILY_GAME_DISCOVER);
            missionItems.add(guessItem);
        }

        MissionItem guessItem = createMissionItem(activity, TYPE_GUESS_PACKET);
        missionItems.add(guessItem);

        // The plant item requires a homepageUrl because that URL is the page handleMissionClick
        // opens for it.
        if (appTask != null && !StringUtils.isEmpty(appTask.homepageUrl)) {
            MissionItem plantItem = createMissionItem(activity, TYPE_PLANT_PACKET);
            missionItems.add(plantItem);
        }

        if (DorvivoConfigSingleton.getInstance().isShareIncomeEnabled()) {
            missionItems.add(createMissionItem(activity, TYPE_SHARE_INCOME));
        }
        return missionItems;
    }

    /**
     * Returns an empty list when play-xian is disabled; otherwise the wall entry followed by at
     * most three games.
     */
    public List<MissionItem> buildPlayMissionList(MartianActivity activity) {
        List<MissionItem> missionItems = new ArrayList<>();
        if (DorvivoConfigSingleton.getInstance().isXianPlayEnabled()) {
            missionItems.add(createMissionItem(activity, MissionCenter.TYPE_PLAY_XIAN));
            List<QGame> xianWanGameList = DorvivoConfigSingleton.getInstance().getGameInfoManager().getXianWanGames();
            // Collections.shuffle reorders the returned list in place, so the games picked vary
            // between calls: with five games three are taken, with two both are.
            Collections.shuffle(xianWanGameList);
            int count = 0;
            for (QGame xianWanGame : xianWanGameList) {
                // The limit is checked before counting, so count stops at 3 and a fourth game ends
                // the loop.
                if (count >= 3) {
                    break;
                }
                count++;
                MissionItem xianWanMission = createGameMission(xianWanGame);
                missionItems.add(xianWanMission);
            }
        }
        return missionItems;
    }

    /**
     * Builds a bare item that carries only the mission type; every other field keeps the
     * no-argument constructor's values. A null activity or one without a mission type yields null.
     */
    public MissionItem toMissionItem(DorvivoRPActivity activity) {
        if (activity == null || activity.getMissionType() == null) {
            return null;
        }
        MissionItem missionItem = new MissionItem();
        missionItem.setType(activity.getMissionType());
        return missionItem;
    }

    /**
     * Fetches the bonus list on a parallel task and, on a usable reply, writes it to the cache
     * file, swaps it in and calls back. Errors and empty replies leave the current list and cache
     * untouched and the callback uncalled, so callers cannot use the callback to learn that the
     * request ended.
     */
    public void fetchBonusList(final BonusFetchCallback callback) {
        new DorvivoUserTask<MissionBonusParams, MissionBonusList>(MissionBonusParams.class, MissionBonusList.class, context) {
            @Override
            public void onUDDataReceived(List<MissionBonusList> bonusLists) {
                // Only the first element is used. A reply whose first list is null or empty is
                // treated like no reply, so this path never replaces a list with an empty one.
                if (bonusLists != null
                        && !bonusLists.isEmpty()
                        && bonusLists.get(0) != null
                        && bonusLists.get(0).getBonusList() != null
                        && bonusLists.get(0).getBonusList().size() != 0) {
                    try {
                        // Serialising first means a Gson failure skips both the save and the swap.
                        // A write failure is swallowed inside saveBonusJson, so the in-memory list
                        // is still updated, and the callback runs after setBonusList so it sees
                        // the new amounts.
                        String json = GsonFactory.getGson().toJson(bonusLists.get(0));
                        saveBonusJson(json);
                        setBonusList(bonusLists.get(0));
                        if (callback != null) {
                            callback.onComplete();
                        }
                    } catch (Exception e) {

                    }
                }
            }

            // Server errors are dropped without telling the callback.
            @Override
            public void onResultError(ErrorResult result) {
            }

            @Override
            public void showLoading(boolean status) {

            }

        }.executeParallel();
    }

    /**
     * Loads the app-wall task whose awid is TYPE_APPWALL_TASK as text. Once the held task's status
     * is COMPLETED the method returns at once with no request and no callback, so this method does
     * not refresh a finished task.
     */
    public void fetchAppwallTask(final AppwallTaskCallback callback) {
        if (isAppwallTaskCompleted()) {
            return;
        }
        AppwallDetailTask appwallTaskFetchTask = new AppwallDetailTask() {
            @Override
            public void onDataReceived(MartianAppwallTask task) {
                // A null task is ignored without calling either callback method, so the caller
                // gets no signal in that case.
                if (task == null) {
                    return;
                }
                // The field is set before the callback, so a listener that rebuilds the earn list
                // already sees the app-wall entry.
                setAppwallTask(task);
                if (callback != null) {
                    callback.onAppwallTaskLoaded(task);
                }
            }

            @Override
            public void onResultError(ErrorResult result) {
                if (callback != null) {
                    callback.onResultError(result);
                }
            }

            @Override
            public void showLoading(boolean status) {

            }
        };
        appwallTaskFetchTask.getParams().setAwid(TYPE_APPWALL_TASK + "");
        appwallTaskFetchTask.executeParallel();
    }


    public AppTask getAppTask() {
        return appTask;
    }

    public MartianAppwallTask getAppwallTask() {
        return appwallTask;
    }

    /**
     * setBonusList and this getter share the instance lock; the amount lookups below read the
     * field directly.
     */
    public synchronized MissionBonusList getBonusList2() {
        return bonusList;
    }

    /**
     * Falls back to an empty MissionBonusList on a missing file, empty text, IOException or a
     * parse failure from Gson.
     */
    public MissionBonusList loadBonusList() {
        try {
            String json = FileStorage.readFile(context, MISSION_CACHE_FILE);
            if (!TextUtils.isEmpty(json)) {
                bonusList = GsonFactory.getGson().fromJson(json, MissionBonusList.class);
                return bonusList;
            }
        } catch (IOException | RuntimeException e) {
        }
        // An empty list rather than null lets the amount lookups loop over nothing and fall
        // through to their per-type defaults.
        bonusList = new MissionBonusList();
        return bonusList;
    }

    /**
     * Maps a type code to a display item with the 10-argument constructor: type, icon, title,
     * description, two booleans, coins, money and two more booleans. Amounts come from
     * getCoinsForType and getMoneyForType, so a server entry overrides the default. Types using
     * string resources need a non-null activity.
     */
    public MissionItem createMissionItem(MartianActivity activity, int type) {
        switch (type) {
            case MissionCenter.TYPE_SHARE_INCOME:
                // The description embeds the coin amount; with no bonus entry it reads
                // 每次晒收入可获得500金币奖励，每天限量一次！ from the default of 500.
                return new MissionItem(
                        MissionCenter.TYPE_SHARE_INCOME,
                        getMissionIcon(MissionCenter.TYPE_SHARE_INCOME),
                        "晒收入",
                        "每次晒收入可获得" + getCoinsForType(MissionCenter.TYPE_SHARE_INCOME) + "金币奖励，每天限量一次！",
                        true,
                        DorvivoConfigSingleton.getInstance().isShowWealthStatus(),
                        getCoinsForType(MissionCenter.TYPE_SHARE_INCOME),
                        getMoneyForType(MissionCenter.TYPE_SHARE_INCOME),
                        false,
                        false);
            // Breaks out to the server-type check below, which fails for 3, so the result is null.
            case MissionCenter.TYPE_RESERVED_THREE:
                break;
            case MissionCenter.TYPE_FRESH_TORVILIN:
                // The sixth argument is isFreshTorvilinDone(), the same check that keeps this item
                // out of buildMineMissionList once it is done.
                return new MissionItem(MissionCenter.TYPE_FRESH_TORVILIN,
                        getMissionIcon(MissionCenter.TYPE_FRESH_TORVILIN),
                        activity.getString(R.string.mission_fresh_torvilin),
                        activity.getString(R.string.mission_fresh_torvilin_desc),
                        true,
                        isFreshTorvilinDone(),
                        getCoinsForType(MissionCenter.TYPE_FRESH_TORVILIN),
                        getMoneyForType(MissionCenter.TYPE_FRESH_TORVILIN),
                        false,
                        false);
            case MissionCenter.TYPE_BIND_PHONE:
                return new MissionItem(MissionCenter.TYPE_BIND_PHONE,
                        getMissionIcon(MissionCenter.TYPE_BIND_PHONE),
                        activity.getString(R.string.mission_bind_phone),
                        activity.getString(R.string.mission_bind_phone_desc),
                        true,
                        isPhoneBound(),
                        getCoinsForType(MissionCenter.TYPE_BIND_PHONE),
                        getMoneyForType(MissionCenter.TYPE_BIND_PHONE),
                        false,
                        false);
            case MissionCenter.TYPE_FIVE_STAR:
                return new MissionItem(MissionCenter.TYPE_FIVE_STAR,
                        getMissionIcon(MissionCenter.TYPE_FIVE_STAR),
                        activity.getString(R.string.mission_five_title),
                        activity.getString(R.string.mission_five_desc),
                        true,
                        isFiveStar(),
                        getCoinsForType(MissionCenter.TYPE_FIVE_STAR),
                        getMoneyForType(MissionCenter.TYPE_FIVE_STAR),
                        false,
                        false);
            // The hint reads the password from config on every build, so a changed password shows
            // on the next list build.
            case MissionCenter.TYPE_ALIPAY_PACKET:
                return new MissionItem(MissionCenter.TYPE_ALIPAY_PACKET,
                        getMissionIcon(MissionCenter.TYPE_ALIPAY_PACKET),
                        "领支付宝最高99元红包",
                        buildAlipayHint(),
                        true,
                        false,
                        getCoinsForType(MissionCenter.TYPE_ALIPAY_PACKET),
                        getMoneyForType(MissionCenter.TYPE_ALIPAY_PACKET),
                        false,
                        false);
            case MissionCenter.TYPE_FANS:
                return new MissionItem(MissionCenter.TYPE_FANS,
                        getMissionIcon(MissionCenter.TYPE_FANS),
                        activity.getString(R.string.mission_fans),
                        activity.getString(R.string.mission_fans_desc),
                        true,
                        false,
                        getCoinsForType(MissionCenter.TYPE_FANS),
                        getMoneyForType(MissionCenter.TYPE_FANS),
                        false,
                        false);
            case MissionCenter.TYPE_PLAY_XIAN:
                return new MissionItem(MissionCenter.TYPE_PLAY_XIAN,
                        getMissionIcon(MissionCenter.TYPE_PLAY_XIAN),
                        activity.getString(R.string.mission_play_xian),
                        activity.getString(R.string.mission_play_xian_desc),
                        true,
                        false,
                        getCoinsForType(MissionCenter.TYPE_PLAY_XIAN),
                        getMoneyForType(MissionCenter.TYPE_PLAY_XIAN),
                        false,
                        false);
            // Without urlMission there is nothing to title, so null is returned;
            // buildEarnMissionList checks the field before calling.
            case MissionCenter.TYPE_URL_MISSION:
                if (urlMission == null) {
                    return null;
                }
                String title = urlMission.getTitle();
                // A title T with 2 left becomes T（剩2次）; 0 or a negative count appends （今日已完成）
                // instead.
                if (urlMission.getLeftCount() > 0) {
                    title += "（剩" + urlMission.getLeftCount() + "次）";
                } else {
                    title += "（今日已完成）";
                }
                return new MissionItem(
                        MissionCenter.TYPE_URL_MISSION,
                        getMissionIcon(MissionCenter.TYPE_URL_MISSION),
                        title,
                        activity.getString(R.string.mission_url_desc),
                        true,
                        false,
                        getCoinsForType(MissionCenter.TYPE_URL_MISSION),
                        getMoneyForType(MissionCenter.TYPE_URL_MISSION),
                        false,
                        false);
            // Coins come straight from the task and money is fixed at 0, so neither the bonus list
            // nor getDefaultCoins affects this type here.
            case MissionCenter.TYPE_APPWALL_TASK:
                if (appwallTask != null) {
                    return new MissionItem(
                            MissionCenter.TYPE_APPWALL_TASK,
                            getMissionIcon(MissionCenter.TYPE_APPWALL_TASK),
                            appwallTask.getTitle(),
                            appwallTask.getDesc(),
                            true,
                            false,
                            appwallTask.getCoins(),
                            0,
                            false,
                            false);
                }
                return null;
            case MissionCenter.TYPE_FRESH_GAME_COUNT:
                return new MissionItem(MissionCenter.TYPE_FRESH_GAME_COUNT,
                        getMissionIcon(MissionCenter.TYPE_FRESH_GAME_COUNT),
                        activity.getString(R.string.mission_fresh_game_count),
                        activity.getString(R.string.mission_fresh_game_count_desc),
                        true,
                        isFreshGameCountEmpty(),
                        getCoinsForType(MissionCenter.TYPE_FRESH_GAME_COUNT),
                        getMoneyForType(MissionCenter.TYPE_FRESH_GAME_COUNT),
                        false,
                        false);
            case MissionCenter.TYPE_FRESH_DURATION:
                return new MissionItem(MissionCenter.TYPE_FRESH_DURATION,
                        getMissionIcon(MissionCenter.TYPE_FRESH_DURATION),
                        activity.getString(R.string.mission_fresh_duration),
                        activity.getString(R.string.mission_fresh_duration_desc),
                        true,
                        isFreshDurationOver(),
                        getCoinsForType(MissionCenter.TYPE_FRESH_DURATION),
                        getMoneyForType(MissionCenter.TYPE_FRESH_DURATION),
                        false,
                        false);
            case MissionCenter.TYPE_DAILY_GAME:
                return new MissionItem(MissionCenter.TYPE_DAILY_GAME,
                        getMissionIcon(MissionCenter.TYPE_DAILY_GAME),
                        activity.getString(R.string.mission_dairly_game),
                        activity.getString(R.string.mission_dairly_game_desc),
                        true,
                        false,
                        getCoinsForType(MissionCenter.TYPE_DAILY_GAME),
                        getMoneyForType(MissionCenter.TYPE_DAILY_GAME),
                        false,
                        false);
            // Reuses the daily game description string under its own title.
            case MissionCenter.TYPE_DAILY_GAME_DISCOVER:
                return new MissionItem(MissionCenter.TYPE_DAILY_GAME_DISCOVER,
                        getMissionIcon(MissionCenter.TYPE_DAILY_GAME_DISCOVER),
                        activity.getString(R.string.mission_dairly_game_discover),
                        activity.getString(R.string.mission_dairly_game_desc),
                        true,
                        false,
                        getCoinsForType(MissionCenter.TYPE_DAILY_GAME_DISCOVER),
                        getMoneyForType(MissionCenter.TYPE_DAILY_GAME_DISCOVER),
                        false,
                        false);
            case MissionCenter.TYPE_FICTION_READ:
                return new MissionItem(MissionCenter.TYPE_FICTION_READ,
                        getMissionIcon(MissionCenter.TYPE_FICTION_READ),
                        "看免费小说赚钱",
                        "100万本最最最宠的小说，到免费淘小说边看边赚钱！",
                        true,
                        false,
                        getCoinsForType(MissionCenter.TYPE_FICTION_READ),
                        getMoneyForType(MissionCenter.TYPE_FICTION_READ),
                        false,
                        false);
            case MissionCenter.TYPE_PLANT_PACKET:
                return new MissionItem(MissionCenter.TYPE_PLANT_PACKET,
                        getMissionIcon(MissionCenter.TYPE_PLANT_PACKET),
                        "种红包",
                        "种瓜得瓜，种红包得现金",
                        true,
                        false,
                        getCoinsForType(MissionCenter.TYPE_PLANT_PACKET),
                        getMoneyForType(MissionCenter.TYPE_PLANT_PACKET),
                        false,
                        false);
            case MissionCenter.TYPE_KOUHONG:
                return new MissionItem(MissionCenter.TYPE_KOUHONG,
                        getMissionIcon(MissionCenter.TYPE_KOUHONG),
                        "领口红",
                        "玩游戏赢口红",
                        true,
                        false,
                        getCoinsForType(MissionCenter.TYPE_KOUHONG),
                        getMoneyForType(MissionCenter.TYPE_KOUHONG),
                        false,
                        false);
            case MissionCenter.TYPE_GUESS_PACKET:
                return new MissionItem(MissionCenter.TYPE_GUESS_PACKET,
                        getMissionIcon(MissionCenter.TYPE_GUESS_PACKET),
                        "竞猜红包",
                        "每天准点发放红包，猜对口令领红包",
                        true,
                        false,
                        getCoinsForType(MissionCenter.TYPE_GUESS_PACKET),
                        getMoneyForType(MissionCenter.TYPE_GUESS_PACKET),
                        false,
                        false);
            // Title and description hard-code 0.3, so a server change to this type's money amount
            // does not change the text shown.
            case MissionCenter.TYPE_VIDEO_WITHDRAW:
                return new MissionItem(MissionCenter.TYPE_VIDEO_WITHDRAW,
                        getMissionIcon(MissionCenter.TYPE_VIDEO_WITHDRAW),
                        "提现0.3元",
                        "观看小视频，即可秒提0.3元到微信",
                        true,
                        false,
                        getCoinsForType(MissionCenter.TYPE_VIDEO_WITHDRAW),
                        getMoneyForType(MissionCenter.TYPE_VIDEO_WITHDRAW),
                        false,
                        false);
            case MissionCenter.TYPE_COIN_GAME:
                return new MissionItem(MissionCenter.TYPE_COIN_GAME,
                        getMissionIcon(MissionCenter.TYPE_COIN_GAME),
                        "玩金币任务游戏",
                        "每天试玩指定游戏，即可领取海量金币奖励",
                        true,
                        false,
                        getCoinsForType(MissionCenter.TYPE_COIN_GAME),
                        getMoneyForType(MissionCenter.TYPE_COIN_GAME),
                        false,
                        false);
            case MissionCenter.TYPE_FICTION_COIN:
                return new MissionItem(MissionCenter.TYPE_FICTION_COIN,
                        getMissionIcon(MissionCenter.TYPE_FICTION_COIN),
                        "看免费小说赚金币",
                        "100万本最最最宠的小说，书籍全免费，还能赚取海量金币！",
                        true,
                        false,
                        getCoinsForType(MissionCenter.TYPE_FICTION_COIN),
                        getMoneyForType(MissionCenter.TYPE_FICTION_COIN),
                        false,
                        false);
            case MissionCenter.TYPE_VIDEO_COIN:
                return new MissionItem(MissionCenter.TYPE_VIDEO_COIN,
                        getMissionIcon(MissionCenter.TYPE_VIDEO_COIN),
                        "看视频赚金币",
                        "观看短视频，成功后即可获得金币奖励",
                        true,
                        false,
                        getCoinsForType(MissionCenter.TYPE_VIDEO_COIN),
                        getMoneyForType(MissionCenter.TYPE_VIDEO_COIN),
                        false,
                        false);
        }
        // Types from 100000 up are the server's own missions: its bonus list entry holds the page.
        if (type >= 100000 && bonusList != null && bonusList.getBonusList() != null) {
            // Returns the list's own instance, not a copy, so a caller that changes it changes the
            // in-memory bonus list; the first matching entry wins.
            for (MissionItem item : bonusList.getBonusList()) {
                if (item.getType() == type) {
                    return item;
                }
            }
        }
        // Null for any type without a case above and without a server entry, e.g. 3 or 110; every
        // caller must check.
        return null;
    }

    private String buildAlipayHint() {
        return "打开支付宝搜索\"" + DorvivoConfigSingleton.getInstance().getAlipayPassword2() + "\"，领最高99元红包(点击\"自动复制\"" +
                DorvivoConfigSingleton.getInstance().getAlipayPassword2() + "\"并跳转到支付宝)";
    }

    /**
     * Builds a per-type key, e.g. type 8 gives "dorvivo_mission_8".
     */
    public String getMissionKey(int missionType) {
        return "dorvivo_mission_" + missionType;
    }

    /**
     * The first entry with a matching type wins even if its money is 0; with no match, a null list
     * or the empty fallback list, getDefaultMoney applies. For TYPE_FRESH_TORVILIN an entry with
     * money 2000 gives 2000 and no entry gives 1800.
     */
    public int getMoneyForType(int type) {
        if (bonusList == null || bonusList.getBonusList() == null) {
            return getDefaultMoney(type);
        }
        for (MissionItem item : bonusList.getBonusList()) {
            if (item.getType() == type) {
                return item.getMoney();
            }
        }
        return getDefaultMoney(type);
    }

    /**
     * Same lookup order as getMoneyForType; a matching entry with a null count yields 0, not the
     * default, so TYPE_FRESH_TORVILIN falls back to 10 only when it has no entry at all.
     */
    public int getBonusCountForType(int type) {
        if (bonusList == null || bonusList.getBonusList() == null) {
            return getDefaultBonusCount(type);
        }
        for (MissionItem item : bonusList.getBonusList()) {
            if (item.getType() == type) {
                return item.getBonusCount() == null ? 0 : item.getBonusCount();
            }
        }
        return getDefaultBonusCount(type);
    }

    /**
     * Same lookup as getMoneyForType over coins: for TYPE_SHARE_INCOME an entry with coins 800
     * gives 800, no entry gives 500, and an entry with coins 0 gives 0, not 500.
     */
    public int getCoinsForType(int type) {
        if (bonusList == null || bonusList.getBonusList() == null) {
            return getDefaultCoins(type);
        }
        for (MissionItem item : bonusList.getBonusList()) {
            if (item.getType() == type) {
                return item.getCoins();
            }
        }
        return getDefaultCoins(type);
    }


    /**
     * Routes a mission tap. The item is rebuilt through createMissionItem, so a type it cannot
     * build is ignored before onMissionItemSelected runs. The hook runs before any navigation,
     * including for types with no case below such as TYPE_URL_MISSION or TYPE_DAILY_GAME, which do
     * nothing further here.
     */
    public void handleMissionClick(final MartianActivity activity, int missionType) {
        MissionItem missionItem = createMissionItem(activity, missionType);
        if (missionItem == null) {
            return;
        }
        onMissionItemSelected(missionItem);
        // 类型不小于100000的任务直接打开其网页
        if (missionItem.getType() >= 100000 && !StringUtils.isEmpty(missionItem.getUrl())) {
            DorvivoWebViewActivity.startWebViewActivity(activity, missionItem.getUrl());
            return;
        }
        switch (missionItem.getType()) {
            case MissionCenter.TYPE_ALIPAY_PACKET: {
                EventLogger.logClick(activity, "alipay_password");
                // The password is copied before the dialog asks, so it stays on the clipboard even
                // if the user cancels; cancelling shows the failure message rather than staying
                // silent.
                if (AppInstallUtils.isInstalled(activity, "com.eg.android.AlipayGphone")) {
                    ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("alipay", DorvivoConfigSingleton.getInstance().getAlipayPassword2()));
                    DialogUtil2.showConfirmDialog(activity,
                            "跳转到支付宝",
                            "已复制\"" + DorvivoConfigSingleton.getInstance().getAlipayPassword2() + "\"到粘贴板，是否跳转到支付宝？",
                            activity.getResources().getString(com.lordarex.libqq.R.string.cancel),
                            activity.getResources().getString(R.string.mission_forward),
                            false,
                            new DialogUtil2.ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    // The boolean from launchApp picks the message; false means
                                    // the app could not be started.
                                    if (AppInstallUtils.launchApp(activity, "com.eg.android.AlipayGphone")) {
                                        activity.showMessage("正在跳转到支付宝");
                                    } else {
                                        activity.showMessage("跳转到支付宝失败");
                                    }
                                }
                            },
                            new DialogUtil2.CancelCallback() {
                                @Override
                                public void onCancel() {
                                    activity.showMessage("跳转到支付宝失败");
                                }
                            });
                } else {
                    // Without the app installed, a message is shown and a fixed web page opens
                    // instead.
                    activity.showMessage("您尚未安装支付宝，请安装后领取");
                    DorvivoWebViewActivity.startWebViewActivity(activity,
                            "https://render.alipay.com/p/f/jghjosq5/pages/receive-redpacket/index.html?shareUserId=2088000000000001&sceneCode=CommerceService&partnerId=partner_demo&shareChannel=QRCode");
                }
            }
            break;
            case MissionCenter.TYPE_FIVE_STAR:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                try {
                    // The first tap stores the current time and later taps keep it, since it is
                    // saved only while the stored value is 0. Saving happens before startActivity,
                    // so the time is kept even if the launch throws.
                    if (DorvivoConfigSingleton.getInstance().getMissionFiveStarTime() == 0) {
                        DorvivoConfigSingleton.getInstance().saveMissionFiveStar(System.currentTimeMillis());
                    }
                    // The intent names an explicit activity in another app's package; if that app
                    // is missing, startActivity throws ActivityNotFoundException, which the catch
                    // only prints, so the tap ends with no visible result.
                    intent.setClassName("com.tencent.android.qqdownloader", "com.tencent.pangu.link.LinkProxyActivity");
                    intent.setData(uri);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MissionCenter.TYPE_FANS:
                // A false result stops here; nothing in this method resumes the tap after the user
                // logs in.
                if (!DorvivoConfigSingleton.getInstance().checkLoginOrPopup(activity, 222)) {
                    return;
                }
                openWeixinFans(activity);
                break;
            case MissionCenter.TYPE_SHARE_INCOME:
                if (!DorvivoConfigSingleton.getInstance().checkLoginOrPopup(activity, 231)) {
                    return;
                }
                activity.openActivity(MoneyIncomeActivity.class);
                break;
            case MissionCenter.TYPE_PLAY_XIAN:
                // openPlayxianWall applies its own login gate.
                openPlayxianWall(activity);
                break;
            case MissionCenter.TYPE_PLANT_PACKET: {
                EventLogger.logMissionCenter(activity, "种红包");
                // With no appTask only the event is logged; otherwise the click-report URLs fire
                // after the page has been opened.
                if (appTask != null) {
                    DorvivoWebViewActivity.openWebViewWithOptions(activity, appTask.homepageUrl, "", true);
                    NativeAdsLoader.fireTrackingUrls(appTask.clickReportUrls);
                }
            }
            break;
            case MissionCenter.TYPE_KOUHONG: {
                EventLogger.logMissionCenter(activity, "口红机");
                // The page URL is read from the config options on each tap, so a config update
                // changes the target without touching this switch.
                DorvivoConfigSingleton.getInstance().markClicked("kouhongji");
                DorvivoWebViewActivity.startWebViewActivity(activity, DorvivoConfigSingleton.getInstance().getConfigHolder().getOptions().getKhjUrl());
            }
            break;
            case MissionCenter.TYPE_GUESS_PACKET: {
                EventLogger.logMissionCenter(activity, "猜口令");
                activity.openActivity(GuessTorvilinListActivity.class);
            }
            break;
            case MissionCenter.TYPE_FICTION_READ: {
                MartianAppwallTask task = new MartianAppwallTask();
                // A fixed awid "45" is looked up in getMissionStatus; only status 2 together with
                // the installed package launches that app, and anything else opens the app-wall
                // detail page for the same task.
                task.setAwid("45");
                if (DorvivoConfigSingleton.getInstance().getMissionStatus(task.getAwid()) == 2 && AppInstallUtils.isInstalled(activity, "com.lordarex.ttbookhd")) {
                    AppInstallUtils.launchApp(activity, "com.lordarex.ttbookhd");
                } else {
                    AppwallTaskDetailActivity.startDetail(activity, task);
                }
            }
            break;
            case MissionCenter.TYPE_VIDEO_COIN: {
                // Reaches only the reward-video setup in showNewUserDialog; no other step happens
                // for this type.
                showNewUserDialog(activity);
            }
            break;
        }
    }

    /**
     * No dialog is built here: it hands AdConfigFactory a reward-video update labelled 新用户提现 with
     * the main unit, the literal 1, then the backup and extra units.
     */
    private void showNewUserDialog(MartianActivity activity) {
        AdConfigFactory.getInstance(activity, true)
                .updateVideoReward("新用户提现",
                        AdUnitIds.VIDEO_UNIT_MAIN,
                        1,
                        AdUnitIds.VIDEO_UNIT_BACKUP,
                        AdUnitIds.VIDEO_UNIT_EXTRA);
    }

    // 任务点击时的回调，默认不处理
    public void onMissionItemSelected(MissionItem missionItem) {
    }


    /**
     * Opens the dh game pages behind a login gate. An empty or "-1" gid opens the game list, in
     * the for-result lightning web view when forInteraction is true and a plain web view
     * otherwise; any other gid opens that game in the light-play view with keepSeconds.
     */
    public void openDhGame(Activity activity, String gid, int keepSeconds, boolean forInteraction) {
        if (!DorvivoConfigSingleton.getInstance().checkLoginOrPopup(activity, 232)) {
            return;
        }
        GameDhParams params = new GameDhParams();
        // Sex is 1 when getGender() is null or equals('M') holds, and 2 otherwise.
        if (DorvivoConfigSingleton.getInstance().getLoginUser().getGender() == null
                || DorvivoConfigSingleton.getInstance().getLoginUser().getGender().equals('M')) {
            params.setSex(1);
        } else {
            params.setSex(2);
        }
        // Time is in whole seconds: 12345678 ms becomes "12345".
        params.setTime(System.currentTimeMillis() / 1000 + "");
        if (DorvivoConfigSingleton.getInstance().isSdwSimple()) {
            params.setSdw_simple(1);
        } else {
            params.setSdw_simple(2);
        }
        // genSign runs after sex, time and sdw_simple are set but before setGid below, so the sign
        // is computed while gid is still unset; moving setGid above this line would change the
        // input to genSign.
        params.setSign(params.genSign());

        // openGameList passes an empty gid to land here.
        if (StringUtils.isEmpty(gid) || "-1".equalsIgnoreCase(gid)) {
            if (forInteraction) {
                DorvivoLightNingWebViewActivity.openWebViewUrlForResult(activity, params.toHttpUrl("UTF8"), 10000);
            } else {
                DorvivoWebViewActivity.startWebViewActivity(activity, params.toHttpUrl("UTF8"));
            }
        } else {
            params.setGid(gid);
            // keepSeconds reaches only this branch; the list branches ignore it.
            DorvivoLightPlayWebViewActivity.startLightPlayWebView(activity, params.toHttpUrl("UTF8"), gid, keepSeconds);
        }
    }

    /**
     * Logs the click and opens the fans screen; a null activity does nothing. handleMissionClick
     * reaches it only after its own login gate.
     */
    public void openWeixinFans(MartianActivity activity) {
        if (activity == null) {
            return;
        }
        EventLogger.logClick(activity, "weixin_fans");
        activity.openActivity(WeixinFansActivity.class);
    }


    /**
     * Login-gated entry to the play-xian wall, opened as a web page whose URL carries the uid and
     * login token.
     */
    public void openPlayxianWall(Activity activity) {
        if (!DorvivoConfigSingleton.getInstance().checkLoginOrPopup(activity, 220)) {
            return;
        }
        EventLogger.logClick(activity, "首页-顶部-闲玩");
        MartianPlayxianAppwallParams params = new MartianPlayxianAppwallParams();
        // Long.parseLong throws NumberFormatException on a uid string that is not a decimal
        // number, and nothing here catches it.
        params.setUid(Long.parseLong(DorvivoConfigSingleton.getInstance().getUidString()));
        params.setToken(DorvivoConfigSingleton.getInstance().getLoginUser().getToken());
        DorvivoWebViewActivity.startWebViewActivity(activity, params.toHttpUrl("UTF8"));
    }

    /**
     * Writes the JSON that loadBonusList reads at the next construction. An IOException is printed
     * and not rethrown, so fetchBonusList still swaps the list in.
     */
    public void saveBonusJson(String json) {
        try {
            FileStorage.writeFile(context, MISSION_CACHE_FILE, json);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setAppTask(AppTask appTask) {
        this.appTask = appTask;
    }

    /**
     * Storing a task whose status is COMPLETED makes fetchAppwallTask skip its request.
     */
    public void setAppwallTask(MartianAppwallTask appwallTask) {
        this.appwallTask = appwallTask;
    }

    /**
     * Affects later lookups only: items already built by createMissionItem keep the coin and money
     * values passed to them.
     */
    public synchronized void setBonusList(MissionBonusList bonusList) {
        this.bonusList = bonusList;
    }

    /**
     * Passing null drops the URL mission from the next earn list and makes createMissionItem
     * return null for it.
     */
    public void setUrlMission(UrlMission urlMission) {
        this.urlMission = urlMission;
    }

    public UrlMission getUrlMission() {
        return urlMission;
    }

    /**
     * Only TYPE_FRESH_TORVILIN has a non-zero default bonus count.
     */
    public int getDefaultBonusCount(int type) {
        switch (type) {
            case MissionCenter.TYPE_FRESH_TORVILIN:
                return 10;
        }
        return 0;
    }

    /**
     * Fallback coin amounts, used only when the bonus list has no entry for the type; unlisted
     * types such as TYPE_FICTION_READ or TYPE_PLAY_XIAN get 0 coins.
     */
    public int getDefaultCoins(int type) {
        switch (type) {
            case MissionCenter.TYPE_SHARE_INCOME:
                return 500;
            case MissionCenter.TYPE_FRESH_GAME_COUNT:
                return 5000;
            case MissionCenter.TYPE_BIND_PHONE:
                return 1000;
            case MissionCenter.TYPE_FIVE_STAR:
                return 500;
            case MissionCenter.TYPE_URL_MISSION:
                return 100;
            case MissionCenter.TYPE_APPWALL_TASK:
                return 500;
            case MissionCenter.TYPE_GUESS_PACKET:
                return 6666;
            case MissionCenter.TYPE_DAILY_GAME_DISCOVER:
                return 66666;
            case MissionCenter.TYPE_FRESH_DURATION:
                return 20000;
            case MissionCenter.TYPE_DAILY_GAME:
                return 66666;
            case MissionCenter.TYPE_FICTION_COIN:
                return 66666;
            case MissionCenter.TYPE_VIDEO_COIN:
                return 60;
            case MissionCenter.TYPE_COIN_GAME:
                return 500000;
        }
        return 0;
    }

    /**
     * Fallback money amounts under the same rule; unlisted types such as TYPE_SHARE_INCOME get 0,
     * while TYPE_FICTION_READ gets 100000.
     */
    public int getDefaultMoney(int type) {
        switch (type) {
            case MissionCenter.TYPE_FRESH_TORVILIN:
                return 1800;
            case MissionCenter.TYPE_PLAY_XIAN:
                return 1000000;
            case MissionCenter.TYPE_FANS:
                return 1000;
            case MissionCenter.TYPE_ALIPAY_PACKET:
                return 9900;
            case MissionCenter.TYPE_PLANT_PACKET:
                return 500;
            case MissionCenter.TYPE_FICTION_READ:
                return 100000;
        }
        return 0;
    }

    /**
     * Several types share a drawable, e.g. the play icon covers the daily game, discovery and the
     * newcomer missions. Unlisted types such as TYPE_RESERVED_THREE and TYPE_XIANWAN_GAME get 0,
     * which Android treats as no resource.
     */
    public int getMissionIcon(int missionType) {
        switch (missionType) {
            case MissionCenter.TYPE_FANS:
                return R.drawable.icon_mission_item_commission_wx;
            case MissionCenter.TYPE_ALIPAY_PACKET:
                return R.drawable.icon_mission_item_packet_zfb;
            case MissionCenter.TYPE_PLAY_XIAN:
                return R.drawable.icon_mission_item_commission;
            case MissionCenter.TYPE_URL_MISSION:
                return R.drawable.icon_mission_item_gift_bag;
            case MissionCenter.TYPE_APPWALL_TASK:
                return R.drawable.icon_mission_item_play;
            case MissionCenter.TYPE_FICTION_READ:
                return R.drawable.icon_mission_item_fiction_book;
            case MissionCenter.TYPE_DAILY_GAME:
                return R.drawable.icon_mission_item_play;
            case MissionCenter.TYPE_KOUHONG:
                return R.drawable.icon_mission_item_kouhong;
            case MissionCenter.TYPE_PLANT_PACKET:
                return R.drawable.icon_mission_item_plant;
            case MissionCenter.TYPE_GUESS_PACKET:
                return R.drawable.icon_mission_item_guess;
            case MissionCenter.TYPE_DAILY_GAME_DISCOVER:
                return R.drawable.icon_mission_item_play;
            case MissionCenter.TYPE_BIND_PHONE:
                return R.drawable.icon_mission_item_play;
            case MissionCenter.TYPE_FRESH_TORVILIN:
                return R.drawable.icon_mission_item_novice;
            case MissionCenter.TYPE_FRESH_DURATION:
                return R.drawable.icon_mission_item_play;
            case MissionCenter.TYPE_FRESH_GAME_COUNT:
                return R.drawable.icon_mission_item_play;
            case MissionCenter.TYPE_FIVE_STAR:
                return R.drawable.icon_mission_item_praise;
            case MissionCenter.TYPE_SHARE_INCOME:
                return R.drawable.icon_mission_item_praise;
            case MissionCenter.TYPE_VIDEO_COIN:
                return R.drawable.icon_mission_item_video;
            case MissionCenter.TYPE_FICTION_COIN:
                return R.drawable.icon_mission_item_fiction_book;
            case MissionCenter.TYPE_VIDEO_WITHDRAW:
                return R.drawable.icon_mission_item_novice;
            case MissionCenter.TYPE_COIN_GAME:
                return R.drawable.icon_mission_item_play;
        }
        return 0;
    }

    /**
     * Case-insensitive, so "completed" also counts; a null task or a null status yields false.
     */
    public boolean isAppwallTaskCompleted() {
        if (getAppwallTask() == null) {
            return false;
        }
        if ("COMPLETED".equalsIgnoreCase(getAppwallTask().getStatus())) {
            return true;
        }
        return false;
    }

    /**
     * False with no account as well as for an unbound one.
     */
    public boolean isPhoneBound() {
        DorvivoAccount account = DorvivoConfigSingleton.getInstance().getAccount();
        if (account != null && account.getPhoneBound()) {
            return true;
        }
        return false;
    }

    /**
     * Done when the remaining count is 0 or below, e.g. 0 or -1; 3 is not done, and no account
     * means not done.
     */
    public boolean isFreshTorvilinDone() {
        DorvivoAccount account = DorvivoConfigSingleton.getInstance().getAccount();
        if (account != null && account.getFreshTorvilin() <= 0) {
            return true;
        }
        return false;
    }

    public boolean isFiveStar() {
        DorvivoAccount account = DorvivoConfigSingleton.getInstance().getAccount();
        if (account != null && account.getFiveStar()) {
            return true;
        }
        return false;
    }

    /**
     * Only the exact value -1 means empty; 0 or any positive count does not.
     */
    public boolean isFreshGameCountEmpty() {
        DorvivoAccount account = DorvivoConfigSingleton.getInstance().getAccount();
        if (account != null && account.getFreshGameCount().intValue() == -1) {
            return true;
        }
        return false;
    }

    /**
     * Over at 0 or below; no account means not over.
     */
    public boolean isFreshDurationOver() {
        DorvivoAccount account = DorvivoConfigSingleton.getInstance().getAccount();
        if (account != null && account.getFreshDuration().intValue() <= 0) {
            return true;
        }
        return false;
    }

    /**
     * With no account each check is false, so this returns false too.
     */
    public boolean isFreshAllComplete() {
        return isFreshTorvilinDone() && isFreshDurationOver() && isFreshGameCountEmpty();
    }


    /**
     * Only these type ranges get dispatched; anything else makes a torvilin click show the upgrade
     * message. 11 (TYPE_APPWALL_TASK's sibling range end) is excluded, as are 105-299, 301-1999
     * and 2011-99999, so TYPE_VIDEO_COIN (2011) and TYPE_APPWALL_TASK (99999) are rejected even
     * though createMissionItem builds them.
     */
    public boolean isSupportedType(Integer type) {
        if (type == null) {
            return false;
        }
        // Examples: 8, 104 and 2005 pass, 110 fails, 100123 passes. Codes inside the ranges that
        // have no case in createMissionItem, such as 1 or 3, pass here, yet handleMissionClick
        // then gets null and does nothing.
        if ((type >= 0 && type <= 10)
                || (type >= 100 && type <= 104)
                || type == 300
                || (type >= 2000 && type <= 2010)
                || type >= 100000) {
            return true;
        }
        return false;

    }

    /**
     * Called only after a non-empty bonus list has been saved and swapped in; never on error or on
     * an empty reply.
     */
    public interface BonusFetchCallback {
        void onComplete();
    }

    /**
     * onAppwallTaskLoaded receives only non-null tasks that are already stored; onResultError
     * forwards the task's error unchanged. A null reply triggers neither.
     */
    public interface AppwallTaskCallback {
        void onAppwallTaskLoaded(MartianAppwallTask appwallTask);

        void onResultError(ErrorResult result);
    }

    /** The missions that pay commission: the WeChat fans, then the play-xian wall with its games. */
    public List<MissionItem> getCommissionMissions(MartianActivity activity) {
        List<MissionItem> missionItems = new ArrayList<>();
        if (DorvivoConfigSingleton.getInstance().isWeixinFansEnabled()) {
            missionItems.add(createMissionItem(activity, TYPE_FANS));
        }
        // buildPlayMissionList returns an empty list when play-xian is off, so the result may hold
        // only the fans item or nothing.
        missionItems.addAll(buildPlayMissionList(activity));
        return missionItems;
    }

    /** The server pays a watched reward video; the wallet is read again to show it. */
    public void onVideoWatched() {
        AccountUtils.syncAccount(null, null);
    }

    /** The withdraw ticker's tap: the list of recent withdrawals. */
    public void showTips(MartianActivity activity) {
        DorvivoMoneyWithdrawRankListActivity.startWithdrawRankList(activity);
    }

    /** The game center's "more games" channel: the dh game list, which openDhGame opens for an empty gid. */
    public void openGameList(MartianActivity activity) {
        // An empty gid with forInteraction false opens the list in the plain web view; the 0 for
        // keepSeconds is not used on that path.
        openDhGame(activity, "", 0, false);
    }
}
