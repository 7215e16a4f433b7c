/*
 * Decides, for each activity and game, whether to show a guide dialog that prompts shortcut
 * creation, then shows it and saves a record that it was shown. refreshShortcutState must run
 * first. It starts the timer and loads the stored prompt record and permission state into notified
 * and canShow on a background task. shouldShowDialog passes only after the configured interval has
 * elapsed, the game has valid config and the game has not been clicked. It caches that config in
 * pendingInfo, which showShortcutDialog needs. The background task writes notified and canShow,
 * and whichever thread calls shouldShowDialog reads them.
 */
package app.shortcut.create;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import app.device.TaskRunner;
import app.shortcut.ui.ShortcutGuideDialog;
import app.shortcut.model.GameShortcutInfo;
import app.shortcut.model.PromptRecord;

public class GameShortcutNotifyHandler {
    
    /**
     * 展示弹框上下文
     */
    private Activity activity;

    /**
     * 游戏id
     */
    private String gameId;

    /**
     * 开始计时的时间
     */
    private long lastNotifyTime;

    /**
     * 是否已经通知展示过
     */
    private boolean notified;

    /**
     * 是否能够展示
     */
    public boolean canShow;

    /**
     * 从配置中心读出来的快捷方式信息
     */
    private GameShortcutInfo pendingInfo;

    /**
     * 展示用的弹框
     */
    private ShortcutGuideDialog dialog;

    public GameShortcutNotifyHandler(@NonNull Activity activity, @NonNull String gameId) {
        this.activity = activity;
        this.gameId = gameId;
    }

    /**
     * 从配置中心获取当前该游戏配置的快捷方式信息
     * @return 快捷方式信息，没有配置时为null
     */
    private GameShortcutInfo getConfigInfo() {
        return ShortcutConfigManager.getInstance().getShortcutInfo(gameId);
    }

    /**
     * 查看配置信息是否已经被点击
     * @param info 快捷方式信息
     * @return true 已被点击过
     */
    public boolean isRecorded(GameShortcutInfo info) {
        ShortcutClickRecorder recorder = new ShortcutClickRecorder();
        // shouldShowDialog calls this only after isInfoValid, so info is non-null there.
        return recorder.isGameClicked(info.getGameId());
    }

    /**
     * 检查当前手机是否具备创建快捷方式的权限
     */
    public boolean checkPermission(Context context) {
        if (null == context)
            return false;
        // Delegates to ShortcutPermissionChecker, which compares the permission list it gets from
        // DeviceInfo2 against the launcher shortcut permissions.
        return ShortcutPermissionChecker.hasShortcutPermission(context);
    }

    /**
     * 是否应该展示创建快捷方式弹框
     * @return  TRUE 需要展示  FALSE 不需要展示
     */
    public boolean shouldShowDialog() {

        // 尚未开始计时
        if (lastNotifyTime <= 0) {
            return false;
        }
        // 当前手机不具备快捷方式权限时不需要提醒
        if (!canShow) {
            return false;
        }
        // 已经提醒过了就不再提醒
        if (notified) {
            return false;
        }
        // 距离开始计时未超过配置间隔时不提醒
        long interval = getNotifyInterval();
        // The comparison is strict. With a 60000 ms interval, a call exactly 60000 ms after the
        // timer started still returns false. With an interval of 0 from unset config, any positive
        // elapsed time passes.
        if (System.currentTimeMillis() - lastNotifyTime <= interval) {
            return false;
        }
        // Cached here for showShortcutDialog. Each call that reaches this point overwrites it, and
        // it stays null until one does.
        pendingInfo = getConfigInfo();
        // 没有获取到快捷方式数据不再提醒
        if (!isInfoValid(pendingInfo)) {
            return false;
        }
        // 快捷方式已经点击过不再提醒
        return !isRecorded(pendingInfo);
    }

    private boolean isInfoValid(GameShortcutInfo info) {
        return info != null && info.isValid();
    }

    /**
     * 从配置中心获取快捷方式弹框的提醒间隔
     * @return 提醒间隔（毫秒）
     */
    private long getNotifyInterval() {
        return ShortcutConfigManager.getInstance().getConfigTime();
    }

    /**
     * 展示通知创建快捷方式弹框
     */
    public void showShortcutDialog() {
        // Unless a prior shouldShowDialog call reached the config lookup, pendingInfo is null and
        // nothing is shown.
        if (pendingInfo == null) {
            return;
        }
        showDialog(pendingInfo);
        // Set right after showing, so later shouldShowDialog calls return false. The saved record
        // lets refreshShortcutState restore this state on the next refresh.
        notified = true;
        recordShortcutAsync();
    }

    /**
     * 展示指定快捷方式的弹框
     * @param info 快捷方式信息
     */
    private void showDialog(GameShortcutInfo info) {

        if (dialog == null) {
            // Each handler has one dialog, created on first use and reused for later shows.
            dialog = new ShortcutGuideDialog(activity);
        }

        dialog.showGuide(info);
    }

    /**
     * 记录快捷方式展示状态
     */
    private void recordShortcutAsync() {
        TaskRunner.execute(new TaskRunner.NamedTaskBase("GameShortcutNotifyHandler") {
            @Override
            public void run() {
                ShortcutRecordManager.getInstance().saveRecord(gameId);
            }
        });
    }

    /**
     * 关闭弹框
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 刷新快捷方式信息
     */
    public void refreshShortcutState() {
        // The timer starts before the background task, so the timer check can pass before notified
        // and canShow are loaded. canShow starts false, which blocks showing until the task sets
        // it.
        lastNotifyTime = System.currentTimeMillis(); // 启动计时

        // 刷新是否显示过弹框的状态和是否具备创建快捷方式的权限
        TaskRunner.execute(new TaskRunner.NamedTaskBase("GameShortcutNotifyHandler") {
            @Override
            public void run() {
                PromptRecord info = loadShortcutInfo();
                // Any stored record counts as already shown, whatever its time or count.
                notified = info != null; // 有数据是表示已显示过快捷方式弹框
                canShow = checkPermission(activity);
            }
        });
    }

    /**
     * 从存储中读取快捷方式数据
     * @return null 没有展示记录 notNull 最后一次展示的记录
     */
    @WorkerThread
    private PromptRecord loadShortcutInfo() {
        return ShortcutRecordManager.getInstance().getRecord(gameId);
    }

}
