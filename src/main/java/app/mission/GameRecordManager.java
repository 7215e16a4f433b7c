/*
 * Keeps a device-local record of recently played games, game channels and a game-info object
 * holding an LB login string, and reconciles them with the server. Each record is stored as JSON
 * through FileStorage under its own fixed file name. The constructor loads all three, and each
 * method that changes one writes it back right away. Recent games are merged with the server list
 * by newest modifiedOn, capped at 50 on insert, and moved to the front when touched. For the LB
 * login info, syncAccountInfo stores it as unsynced, AccountDownloadTask compares it with the
 * cloud copy, and the result is either marking it synced, uploading it through AccountUploadTask,
 * or asking the user which copy wins.
 */
package app.mission;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.core.common.helper.AdLog;
import app.ui2.DialogUtil2;
import app.core.common.helper.ToastUtil2;
import app.net.data.GsonFactory;
import app.net.result.ErrorResult;
import app.dorvivo.DorvivoUserTask;
import app.dorvivo.task.LegacyAuthRequestTask;
import app.core.account.TimeUtils;
import app.util2.FileStorage;
import app.util2.StringUtils;
import app.lb.account.LbAccountUtil;

import com.vallavan.lib.leto.MgcAccountManager;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.listener.SyncUserInfoListener;
import com.lordarex.qmgame.QMGameInstance;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.data.QGameChannelList;
import com.lordarex.dorvivo.data.QGameInfo;
import com.lordarex.dorvivo.data.QGameList;
import com.lordarex.dorvivo.request.GameInfoParams;
import com.lordarex.dorvivo.request.auth.GameAccountInfoParams;
import com.lordarex.dorvivo.request.auth.GameAccountInfoUploadParams;
import com.lordarex.dorvivo.request.auth.MyRecentGameParams;
import com.lordarex.dorvivo.response.GameChannel;
import com.lordarex.dorvivo.response.QGame;
import com.lordarex.dorvivo.response.DorvivoUser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GameRecordManager {
    /**
     * Called after an account sync ends with local and cloud LB login info agreeing: after a
     * successful upload, after a match with the cloud copy, or after the user chooses the cloud
     * copy. It is not called on any error path.
     */
    public interface LbGameInfoSyncListener {
        void onSyncFinished();
    }

    /**
     * Only onComplete is invoked by this class, after recent games are merged from the server or
     * after a game's coins are updated or the game is added; onDismissed is never called here.
     */
    public interface GameRecordCallback {
        void onDismissed();

        void onComplete();
    }

    /**
     * In-memory copy of the stored game info, holding the LB login string and a flag for whether
     * it matches the cloud copy. reset and downloadAccountInfo replace it as a whole; every other
     * method changes it in place and then saves it.
     */
    private QGameInfo gameInfo;

    /**
     * FileStorage keys: each store has its own key, so the games, channels and game info are read
     * and written independently of one another.
     */
    private static final String RECENT_GAMES_FILE = "dorvivo_recent_games_json_file";

    private static final String RECENT_CHANNELS_FILE = "dorvivo_recent_game_channels_json_file";

    private static final String GAME_INFO_FILE = "dorvivo_game_info_json_file";

    /**
     * Recent games, newest first; set by loadGameList at construction and rebuilt as a whole by
     * mergeRecentGames.
     */
    private QGameList gameList;

    private Context context;

    private QGameChannelList channelList;

    /**
     * Kept in memory only, never read from or written to FileStorage; getXianWanGames replaces a
     * null value with an empty list on first access.
     */
    private List<QGame> xianWanGames;

    /**
     * Always answers false, so this hook filters out no game.
     */
    public boolean isFiltered(QGame game) {
        return false;
    }

    /**
     * Loads all three stores synchronously, so getters called right after construction see the
     * disk state. Each load falls back to an empty object when its file is missing, empty or
     * cannot be read.
     */
    public GameRecordManager(final Context context) {
        this.context = context;
        loadGameList();
        loadChannels();
        loadGameInfo();
    }

    /**
     * Does nothing unless game info exists and a user is logged in. The whole gameInfo is
     * serialized with toJsonString and sent. The same Activity serves as both the request context
     * and the dialog owner. background decides whether a failure offers a retry and whether
     * success shows a toast.
     */
    private void uploadAccountInfo(final Activity context, final boolean background, final LbGameInfoSyncListener lbGameInfoSyncListener) {
        if (gameInfo != null && DorvivoConfigSingleton.getDorvivoInstance().isLoggedIn()) {
            AccountUploadTask uploadTask = new AccountUploadTask(GameAccountInfoUploadParams.class, String.class, context, background, lbGameInfoSyncListener, context);
            uploadTask.getParams().setAccountInfo(gameInfo.toJsonString());
            uploadTask.executeParallel();
        }
    }

    /**
     * Runs only when initLetoSdk reports true, and sends the user's uid as a decimal string along
     * with mobile, nickname and avatar to MgcAccountManager. Success is only logged and failure is
     * ignored, so the caller gets no result.
     */
    private void syncMgcAccount(final Activity context, final DorvivoUser user) {
        if(DorvivoConfigSingleton.getDorvivoInstance().initLetoSdk()) {
            MgcAccountManager.syncAccount(context, String.valueOf(user.getUid()), user.getMobile(), user.getNickname(), user.getHeader(), true, new SyncUserInfoListener() {
                @Override
                public void onSuccess(LoginResultBean data) {
                    AdLog.logError("zzz","同步拇指玩成功");
                }

                @Override
                public void onFail(String code, String message) {

                }
            });
        }
    }


    /**
     * Cleared by disableAutoSync and never set back in this class. It gates only needsAccountSync,
     * not autoSyncAccount itself.
     */
    private boolean autoSyncEnabled = true;

    /** After a logout: the LB login ends and the stored game info starts empty. */
    public synchronized void reset() {
        // The logout must run before gameInfo is replaced, because logoutLb reads the login string
        // from the old object.
        logoutLb();
        this.gameInfo = new QGameInfo();
        // Writing the empty object overwrites the file, so a later loadGameInfo also yields empty
        // info.
        saveGameInfo();
    }

    public void disableAutoSync() {
        autoSyncEnabled = false;
    }

    /**
     * Upload request for the local game info. On success it marks gameInfo synced and saves it. A
     * foreground failure offers a retry, which starts a new upload with the same listener; this
     * can repeat for as long as the user keeps choosing retry.
     */
    class AccountUploadTask extends LegacyAuthRequestTask<GameAccountInfoUploadParams, String> {
        private boolean background;
        private LbGameInfoSyncListener lbGameInfoSyncListener;
        private Activity activity;

        /**
         * Both arguments are Activities: the first goes to the base request and ctx is kept for
         * dialogs. uploadAccountInfo passes the same object for both.
         */
        public AccountUploadTask(Class<GameAccountInfoUploadParams> paramsClass, Class<String> resultClass, Activity activity, boolean background, LbGameInfoSyncListener listener, Activity ctx) {
            super(paramsClass, resultClass, activity);
            this.background = background;
            lbGameInfoSyncListener = listener;
            this.activity = ctx;
        }

        @Override
        public void onResultError(ErrorResult result) {
            AdLog.logError("zzz", "同步失败");
            // A background failure leaves only the log entry. In neither mode is the listener told
            // about a failure, so gameInfo stays unsynced.
            if (!background) {
                DialogUtil2.showConfirmDialog(activity, "同步失败", "通信失败，未同步将可能导致游戏记录丢失，是否重试？", "取消",
                        "重试", false,
                        new DialogUtil2.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                // The retry runs in foreground mode again, so a second failure
                                // shows this dialog again.
                                uploadAccountInfo(activity, false, lbGameInfoSyncListener);
                            }
                        }, new DialogUtil2.CancelCallback() {
                    @Override
                    public void onCancel() {
                        ToastUtil2.show("同步取消，游戏记录可能会丢失");
                    }
                });
            }
        }

        @Override
        public void onUDDataReceived(List<String> data) {
            AdLog.logError("zzz", "同步成功");
            // Setting lb_synced and saving it is what stops syncAccountInfo and autoSyncAccount
            // from starting another round for the same login string.
            if (gameInfo != null) {
                gameInfo.setLb_synced(true);
                saveGameInfo();
            }
            if (!background) {
                ToastUtil2.show("同步成功");
            }
            if (lbGameInfoSyncListener != null) {
                lbGameInfoSyncListener.onSyncFinished();
            }
        }

        @Override
        public void showLoading(boolean show) {

        }
    }

    /**
     * Entry point for reconciling a new LB login string. It returns early on empty input, and also
     * when the stored info is synced and equal ignoring case. Example: stored "abc" synced, call
     * with "ABC" → no work; call with "xyz" → stored unsynced, then checked against the cloud. The
     * value is saved before any network call, so the pending state survives a restart.
     */
    public void syncAccountInfo(final Activity activity, final String onGameAccountInfo, final LbGameInfoSyncListener lbGameInfoSyncListener, final boolean background) {
        if (StringUtils.isEmpty(onGameAccountInfo)) {
            return;
        }
        // Loads on demand so the lines below can use gameInfo directly; loadGameInfo puts in a new
        // QGameInfo when nothing usable is stored.
        if (gameInfo == null) {
            loadGameInfo();
        }
        AdLog.logError("zzz", "accountsynced:" + gameInfo.isLb_synced());
        if (gameInfo.isLb_synced() && onGameAccountInfo.equalsIgnoreCase(gameInfo.getLb_login_info())) {
            return;
        }

        gameInfo.setLb_login_info(onGameAccountInfo);
        gameInfo.setLb_synced(false);
        saveGameInfo();

        // With no logged-in user the value stays stored as unsynced, and autoSyncAccount can pick
        // it up once a user is logged in.
        if (DorvivoConfigSingleton.getDorvivoInstance().isLoggedIn()) {
            new AccountDownloadTask(GameAccountInfoParams.class, String.class, activity, activity, lbGameInfoSyncListener, background).executeParallel();
        }
    }


    /**
     * Fetches the cloud copy of the game info and picks one of four outcomes. No usable cloud
     * copy: upload the local one. Same login string: mark synced. Different string in background
     * mode: upload the local copy over the cloud one. Different string in foreground mode: ask the
     * user, then confirm a second time either way.
     */
    class AccountDownloadTask extends LegacyAuthRequestTask<GameAccountInfoParams, String> {
        private Activity activity;
        private LbGameInfoSyncListener listener;
        private boolean background;

        /**
         * The first Activity goes to the base request; the second is kept for uploads and dialogs.
         * syncAccountInfo passes the same object twice.
         */
        public AccountDownloadTask(Class<GameAccountInfoParams> paramsClass, Class<String> resultClass, Activity activity, Activity undoActivity, LbGameInfoSyncListener listener, boolean background) {
            super(paramsClass, resultClass, activity);
            this.activity = undoActivity;
            this.listener = listener;
            this.background = background;
        }

        @Override
        public void onResultError(ErrorResult result) {
            // Errors only show the server message. The listener is not called and the stored info
            // stays unsynced, so autoSyncAccount can try again later.
            ToastUtil2.show(result.getMessage());
            AdLog.logError("zzz", "获取服务端信息失败");
        }

        @Override
        public void onUDDataReceived(List<String> data) {
            // A null or empty list, or an empty first element, is read as "nothing stored in the
            // cloud", so the local record is uploaded in the background.
            if (data == null || data.isEmpty() || StringUtils.isEmpty(data.get(0))) {
                uploadAccountInfo(activity, true, listener);
                AdLog.logError("zzz", "返回空数据");
                return;
            }

            // A null result, or a cloud copy with an empty login string, is handled the same way
            // as an empty response.
            QGameInfo downloadGameInfo = QGameInfo.fromJson(data.get(0));
            if (downloadGameInfo == null || StringUtils.isEmpty(downloadGameInfo.getLb_login_info())) {
                uploadAccountInfo(activity, true, listener);
                AdLog.logError("zzz", "返回空数据结构");
                return;
            }
            // Compares ignoring case, matching syncAccountInfo. syncAccountInfo stored a non-empty
            // login string in gameInfo before starting this task.
            if (gameInfo.getLb_login_info().equalsIgnoreCase(downloadGameInfo.getLb_login_info())) {
                gameInfo.setLb_synced(true);
                saveGameInfo();
                AdLog.logError("zzz", "数据相同");
                if (listener != null) {
                    listener.onSyncFinished();
                }
            } else {
                // Background mode shows no dialog, so the local copy wins and replaces the cloud
                // one.
                if (background) {
                    uploadAccountInfo(activity, true, listener);
                } else {
                    // The cancel button means use the local record and the confirm button means
                    // use the cloud record. Each choice asks a second time before anything is
                    // overwritten.
                    DialogUtil2.showConfirmDialog(activity, "账号同步", "检测到云端已存在游戏记录，请选择使用本地记录还是云端记录", "使用本地记录", "使用云端记录",
                            false,
                            new DialogUtil2.ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    DialogUtil2.showConfirmDialog(activity, "账号同步", "本地游戏记录将被覆盖，是否继续？", "取消", "继续",
                                            false,
                                            new DialogUtil2.ConfirmCallback() {
                                                @Override
                                                public void onConfirm() {
                                                    // Only the login string is taken from the cloud
                                                    // copy, and the other local fields are kept. No
                                                    // upload follows, because the cloud already holds
                                                    // this value.
                                                    gameInfo.setLb_login_info(downloadGameInfo.getLb_login_info());
                                                    gameInfo.setLb_synced(true);
                                                    saveGameInfo();
                                                    AdLog.info("使用云端数据");
                                                    ToastUtil2.show("同步成功");
                                                    if (listener != null) {
                                                        listener.onSyncFinished();
                                                    }
                                                }
                                            }, new DialogUtil2.CancelCallback() {
                                        @Override
                                        public void onCancel() {
                                            // Cancelling either second dialog leaves gameInfo
                                            // unsynced, so needsAccountSync can keep reporting
                                            // true.
                                            ToastUtil2.show("同步取消，游戏记录可能会丢失");
                                        }
                                    });
                                }
                            }, new DialogUtil2.CancelCallback() {
                        @Override
                        public void onCancel() {
                            // Reached by choosing the local record. Confirming uploads in
                            // foreground mode, so a failure will offer a retry.
                            DialogUtil2.showConfirmDialog(activity, "账号同步", "云端记录将被覆盖，是否继续？", "取消", "继续",
                                    false,
                                    new DialogUtil2.ConfirmCallback() {
                                        @Override
                                        public void onConfirm() {
                                            AdLog.logError("zzz", "使用本地记录");
                                            uploadAccountInfo(activity, false, listener);
                                        }
                                    }, new DialogUtil2.CancelCallback() {
                                @Override
                                public void onCancel() {
                                    ToastUtil2.show("同步取消，游戏记录可能会丢失");
                                }
                            });
                        }
                    });
                }
            }
        }

        @Override
        public void showLoading(boolean show) {

        }
    }

    /**
     * Never returns null: a null field is filled from disk, or with a new empty QGameInfo.
     */
    public synchronized QGameInfo getGameInfoSafe() {
        if (gameInfo == null) {
            return loadGameInfo();
        }
        return gameInfo;
    }

    /**
     * Errors are swallowed. The field is replaced only when the file holds text. A read error, an
     * empty file or a null parse result leaves the current object, or a new one if there is none,
     * so the result is never null.
     */
    private QGameInfo loadGameInfo() {
        try {
            String gameInfo = FileStorage.readFile(context, GAME_INFO_FILE);
            if (!TextUtils.isEmpty(gameInfo)) {
                this.gameInfo = GsonFactory.getGson().fromJson(gameInfo, QGameInfo.class);
            }
        } catch (IOException e) {

        }
        if (this.gameInfo == null) {
            this.gameInfo = new QGameInfo();
        }
        return this.gameInfo;
    }

    /**
     * Serializes the whole object with the shared Gson and overwrites the file. Write errors are
     * only printed, so memory can then hold changes the disk does not.
     */
    public void saveGameInfo() {
        try {
            FileStorage.writeFile(context, GAME_INFO_FILE, GsonFactory.getGson().toJson(this.gameInfo));

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the held object itself, so changes a caller makes to it are what the next
     * saveRecentGames writes.
     */
    public synchronized QGameList getGameList() {
        return gameList;
    }

    public List<QGame> getXianWanGames() {
        if(xianWanGames == null){
            xianWanGames = new ArrayList<>();
        }
        return xianWanGames;
    }

    public void setXianWanGames(List<QGame> games){
        xianWanGames = games;
    }

    /**
     * Unlike loadGameList, a missing or empty file keeps any channelList already in memory rather
     * than replacing it; the file is used only when it holds text.
     */
    public QGameChannelList loadChannels() {
        try {
            String recentChannelString = FileStorage.readFile(context, RECENT_CHANNELS_FILE);
            if (!TextUtils.isEmpty(recentChannelString)) {
                channelList = GsonFactory.getGson().fromJson(recentChannelString, QGameChannelList.class);
                return channelList;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (channelList == null) {
            channelList = new QGameChannelList();
        }
        return channelList;
    }

    /**
     * A missing, empty or unreadable file resets gameList to an empty QGameList and drops whatever
     * was in memory.
     */
    public QGameList loadGameList() {
        try {
            String recentGamesString = FileStorage.readFile(context, RECENT_GAMES_FILE);
            if (!TextUtils.isEmpty(recentGamesString)) {
                gameList = GsonFactory.getGson().fromJson(recentGamesString, QGameList.class);
                return gameList;
            }
        } catch (IOException e) {

        }
        gameList = new QGameList();
        return gameList;
    }

    public interface OnLoadFinishedListener {
        void onLoadFinished();
    }

    /**
     * downloadAccountInfo calls this on every server outcome, so a waiting caller is released
     * whether or not cloud data arrived.
     */
    private void invokeLoadFinished(OnLoadFinishedListener listener) {
        if (listener != null) {
            listener.onLoadFinished();
        }
    }

    /**
     * Marks the local info unsynced and clears local LB state before asking the server. With no
     * logged-in user no request is made and the listener is never called. A usable cloud copy
     * replaces the whole gameInfo object, whereas AccountDownloadTask copies only the login
     * string.
     */
    public void downloadAccountInfo(Activity ctx, final OnLoadFinishedListener listener) {
        markLbUnsynced();
        LbAccountUtil.clearLocal();
        if (DorvivoConfigSingleton.getDorvivoInstance().isLoggedIn()) {
            new LegacyAuthRequestTask<GameAccountInfoParams, String>(GameAccountInfoParams.class, String.class, ctx) {
                @Override
                public void onResultError(ErrorResult result) {
                    invokeLoadFinished(listener);

                }

                @Override
                public void onUDDataReceived(List<String> cloudAccountInfo) {
                    if (cloudAccountInfo == null || cloudAccountInfo.isEmpty() || StringUtils.isEmpty(cloudAccountInfo.get(0))) {
                        AdLog.logError("zzz", "获取信息失败");
                        invokeLoadFinished(listener);
                    } else {
                        QGameInfo cloudGameInfo = QGameInfo.fromJson(cloudAccountInfo.get(0));
                        if (cloudGameInfo != null && !StringUtils.isEmpty(cloudGameInfo.getLb_login_info())) {
                            AdLog.logError("zzz", "获取信息成功");
                            // Replacing the object drops all local fields. The new object is
                            // marked synced because it came from the server.
                            gameInfo = cloudGameInfo;
                            gameInfo.setLb_synced(true);
                            saveGameInfo();
                            invokeLoadFinished(listener);
                        } else {
                            AdLog.logError("zzz", "获取信息失败0");
                            invokeLoadFinished(listener);
                        }
                    }
                }

                @Override
                public void showLoading(boolean show) {
                }
            }.executeParallel();
        }
    }

    /**
     * Returns without a callback when no user is logged in. One request for recent games is sent
     * and the result is merged into the local list; on error the callback is not called.
     */
    public void fetchRecentGames(Activity activity, final GameRecordCallback callback) {
        if (!DorvivoConfigSingleton.getDorvivoInstance().isLoggedIn()) {
            return;
        }
        LegacyAuthRequestTask<MyRecentGameParams, QGame> likedGamesTask = new LegacyAuthRequestTask<MyRecentGameParams, QGame>(MyRecentGameParams.class, QGame.class, activity) {
            @Override
            public void onResultError(ErrorResult result) {
            }

            @Override
            public void onUDDataReceived(List<QGame> games) {
                mergeRecentGames(games);
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public void showLoading(boolean show) {
            }
        };
        // Only this one request is made, so only the entries it returns, at a page size of 20,
        // take part in the merge.
        likedGamesTask.getParams().setPageSize(20);
        likedGamesTask.executeParallel();
    }

    // Keeps the newer entry for each game and sorts the result newest first
    private void mergeRecentGames(List<QGame> cloudRecentGames) {
        if (cloudRecentGames == null || cloudRecentGames.isEmpty()) {
            return;
        }

        if (gameList == null) {
            gameList = new QGameList();
        }

        List<QGame> gameQGames = gameList.getqGameList();
        // Keyed by getUniqId, so duplicate ids in the local list collapse to the last one seen
        // before any cloud entry is compared.
        Map<String, QGame> gameMap = new HashMap<>();
        for (QGame QGame : gameQGames) {
            gameMap.put(QGame.getUniqId(), QGame);
        }

        for (QGame cloudRecentGame : cloudRecentGames) {
            QGame gameRecentGame = gameMap.get(cloudRecentGame.getUniqId());
            // Strict less-than, so on equal modifiedOn the local entry stays. Example: local A at
            // 100, cloud A at 150 → cloud kept; cloud A at 100 → local kept; cloud B with no local
            // entry → added.
            if (gameRecentGame == null || gameRecentGame.getModifiedOn() < cloudRecentGame.getModifiedOn()) {
                gameMap.put(cloudRecentGame.getUniqId(), cloudRecentGame);
            }
        }

        // HashMap iteration order is arbitrary, so only the sort below sets the final order.
        List<QGame> cloudmerged = new ArrayList<>();
        for (Map.Entry<String, QGame> entry : gameMap.entrySet()) {
            cloudmerged.add(entry.getValue());
        }
        Collections.sort(cloudmerged, new Comparator<QGame>() {
            @Override
            public int compare(QGame lhs, QGame rhs) {
                // A null entry compares equal to everything.
                if (lhs == null || rhs == null) {
                    return 0;
                }
                // Checks equals first because the values are boxed and == would compare identity.
                // A larger modifiedOn then sorts earlier, e.g. 100, 300, 200 → 300, 200, 100.
                if (rhs.getModifiedOn().equals(lhs.getModifiedOn())) {
                    return 0;
                }
                return (rhs.getModifiedOn() > lhs.getModifiedOn()) ? 1 : -1;
            }
        });
        gameList.setqGameList(cloudmerged);
        saveRecentGames();
    }

    /**
     * Stamps the game with the current time and puts it first without checking for an existing
     * entry, which is why touchRecentGame and updateRecentGameCoins search the list first.
     */
    public void addRecentGame(QGame game) {
        if (gameList == null) {
            gameList = new QGameList();
        }
        game.setModifiedOn(TimeUtils.now());
        gameList.getqGameList().add(0, game);
        // keep at most 50 recent games
        if (gameList.getqGameList().size() > 50) {
            // Removes only the entry at index 50, the 51st; a list that just grew to 51 drops back
            // to 50.
            gameList.getqGameList().remove(50);
        }
        saveRecentGames();
    }

    /**
     * Looks for a local entry whose source id and source name both match, ignoring case. On a
     * match it sets the coins and the time, moves the entry to the front, saves and calls back.
     * With no match it asks the server for the game by those two values and adds the first result
     * as a recent game.
     */
    public void updateRecentGameCoins(Activity activity, String sourceName, String sourceId, int coins, final GameRecordCallback callback) {
        // Both values are needed for the local match and for the server lookup, so if either is
        // empty the call ends with no callback.
        if (StringUtils.isEmpty(sourceName) || StringUtils.isEmpty(sourceId)) {
            return;
        }
        if (gameList != null) {
            for (QGame game : gameList.getqGameList()) {
                if (sourceId.equalsIgnoreCase(game.getSourceId()) && sourceName.equalsIgnoreCase(game.getSourceName())) {
                    game.setModifiedOn(TimeUtils.now());
                    game.setCoins(coins);
                    // The list is changed inside the for-each loop and the method returns straight
                    // after, so the iterator is never advanced past the change.
                    gameList.getqGameList().remove(game);
                    gameList.getqGameList().add(0, game);
                    saveRecentGames();
                    if (callback != null) {
                        callback.onComplete();
                    }
                    return;
                }
            }
        }

        DorvivoUserTask<GameInfoParams, QGame> gameTask = new DorvivoUserTask<GameInfoParams, QGame>(GameInfoParams.class, QGame.class, activity) {
            @Override
            public void onResultError(ErrorResult result) {

            }

            @Override
            public void onUDDataReceived(List<QGame> games) {
                // An empty result adds nothing and skips the callback.
                if (games == null || games.isEmpty()) {
                    return;
                }
                addRecentGame(games.get(0));
                if (callback != null) {
                    callback.onComplete();
                }

            }

            @Override
            public void showLoading(boolean show) {

            }
        };
        gameTask.getParams().setSourceId(sourceId);
        gameTask.getParams().setSourceName(sourceName);
        gameTask.executeParallel();
    }

    /**
     * Removes at most one entry: the first, in list order, whose source id or name matches
     * ignoring case. It saves even when nothing matched.
     */
    public void removeRecentGame(QGame game) {
        if (game == null) {
            return;
        }
        if (gameList == null || gameList.getqGameList().isEmpty()) {
            return;
        }
        Iterator<QGame> iterator = gameList.getqGameList().iterator();
        while (iterator.hasNext()) {
            QGame g = iterator.next();
            if (g.getSourceId() != null && g.getSourceId().equalsIgnoreCase(game.getSourceId())) {
                iterator.remove();
                break;
            }
            if (g.getGameName() != null && g.getGameName().equalsIgnoreCase(game.getGameName())) {
                iterator.remove();
                break;
            }
        }
        saveRecentGames();
    }

    /**
     * Matches by name only, ignoring case. A match gets a new timestamp and moves to the front,
     * returning straight after the change as updateRecentGameCoins does; with no match the game is
     * added through addRecentGame.
     */
    public void touchRecentGame(QGame game) {
        if (game == null) {
            return;
        }
        if (gameList != null) {
            for (QGame g : gameList.getqGameList()) {
                if (g.getGameName().equalsIgnoreCase(game.getGameName())) {
                    g.setModifiedOn(TimeUtils.now());
                    gameList.getqGameList().remove(g);
                    gameList.getqGameList().add(0, g);
                    saveRecentGames();
                    return;
                }
            }
        }
        addRecentGame(game);
    }

    /**
     * Writes the whole gameList; every method here that changes recent games ends by calling it,
     * so the disk order matches memory.
     */
    public void saveRecentGames() {
        try {
            FileStorage.writeFile(context, RECENT_GAMES_FILE, GsonFactory.getGson().toJson(gameList));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the logged-in user's profile to QMGameInstance when one exists and to the Mgc account
     * sync. With no login or no user object it does nothing.
     */
    public void pushUserInfo(Activity ctx) {
        if (DorvivoConfigSingleton.getDorvivoInstance().isLoggedIn()) {
            DorvivoUser user = DorvivoConfigSingleton.getDorvivoInstance().getLoginUser();
            if (user != null) {
                if (QMGameInstance.getInstance() != null) {
                    QMGameInstance.getInstance().setUserInfo(String.valueOf(user.getUid()), user.getNickname(), user.getHeader(), user.getMobile(), user.getCity(), user.getProvince());
                }
                syncMgcAccount(ctx, user);
            }
        }
    }

    /**
     * Runs only when a user is logged in and gameInfo holds a non-empty login string that is not
     * yet synced. A user who is not a real user gets a background upload of the local copy with no
     * cloud check. A real user goes through syncAccountInfo in foreground mode, which may show
     * dialogs.
     */
    public void autoSyncAccount(Activity ctx, LbGameInfoSyncListener listener) {
        if (DorvivoConfigSingleton.getDorvivoInstance().isLoggedIn()
                && gameInfo != null && !gameInfo.isLb_synced() && !StringUtils.isEmpty(gameInfo.getLb_login_info())) {
            if (!DorvivoConfigSingleton.getDorvivoInstance().isLoggedInAsRealUser()) {
                uploadAccountInfo(ctx, true, listener);
            } else {
                syncAccountInfo(ctx, gameInfo.getLb_login_info(), listener, false);
            }
        }
    }

    /**
     * True only when auto sync is still enabled, a real user is logged in and gameInfo is
     * unsynced. Unlike autoSyncAccount, it does not check whether the login string is empty.
     */
    public boolean needsAccountSync() {
        if (autoSyncEnabled && DorvivoConfigSingleton.getDorvivoInstance().isLoggedInAsRealUser()
                && gameInfo != null && !gameInfo.isLb_synced()) {
            return true;
        }
        return false;
    }


    /**
     * Saves the flag at once so a restart still sees the pending state.
     */
    public void markLbUnsynced() {
        this.gameInfo.setLb_synced(false);
        saveGameInfo();
    }

    /**
     * Calls LbAccountUtil.logout only when there is a login string. Any exception it throws is
     * swallowed, so reset always goes on to clear gameInfo.
     */
    public void logoutLb() {
        if (gameInfo != null && !StringUtils.isEmpty(gameInfo.getLb_login_info())) {
            try {
                LbAccountUtil.logout(gameInfo.getLb_login_info());
            } catch (Exception ex) {

            }
        }
    }

    /**
     * An empty list leaves the stored channels as they are rather than clearing them. Otherwise
     * the list replaces the held one and the whole object is written again.
     */
    public void saveChannels(List<GameChannel> channels) {
        if (channels.isEmpty()) {
            return;
        }
        if (channelList == null) {
            channelList = new QGameChannelList();
        }
        channelList.setGameChannelList(channels);
        try {
            FileStorage.writeFile(context, RECENT_CHANNELS_FILE, GsonFactory.getGson().toJson(channelList));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Whether the recent games hold this game, by source id or by name, ignoring case. */
    public boolean containsGame(QGame game) {
        if (game == null || gameList == null) {
            return false;
        }
        for (QGame g : gameList.getqGameList()) {
            // Either test is enough: an entry with a different source id still counts when the
            // names are equal, the same rule removeRecentGame uses.
            if ((g.getSourceId() != null && g.getSourceId().equalsIgnoreCase(game.getSourceId()))
                    || (g.getGameName() != null && g.getGameName().equalsIgnoreCase(game.getGameName()))) {
                return true;
            }
        }
        return false;
    }

    /** The id under which a stats event names an item: its type and its id, "game_123". */
    public String buildItemId(String itemType, String itemId) {
        // String concatenation turns a null part into the text "null", e.g. ("game", null) gives
        // "game_null".
        return itemType + "_" + itemId;
    }
}
