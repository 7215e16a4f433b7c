/*
 * Creates a home screen shortcut for a game after recording the attempt. Each call first queues
 * the game id with GameShortcutManager, so a later launcher confirmation triggers its toast and
 * report. It also records the click, which makes the guide dialog skip this game from then on. If
 * the launcher check returns -1, it stops with a settings prompt. If no icon was supplied, it
 * stops with the no-network toast. Otherwise it builds and submits the shortcut.
 */
package app.shortcut.create;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.log.LogHelper;
import app.shortcut.model.GameShortcutInfo;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gameshortcut.activity.GameShortcutDelegateActivity;

import launcher.LauncherPermission;
import app.shortcut.ShortcutInfoBuilder;
import lib.shortcut.LauncherShortcutManager;

public class ShortcutCreateInvoker {

    /**
     * 打开桌面快捷设置
     *
     * @param context 上下文
     */
    public void openShortcutSettings(Context context) {
        LauncherShortcutManager.getInstance().openPermissionSetting(context);
    }

    /**
     * 创建桌面快捷方式
     *
     * @param context  上下文
     * @param shortcut 快捷方式信息
     * @param icon     快捷方式Icon
     */
    public void createShortcut(@NonNull Context context, @NonNull GameShortcutInfo shortcut, Drawable icon) {

        // 根据当前手机是否有权限、是否禁止来展示指定的弹框信息
        GameShortcutManager.getInstance().addPendingShortcut(shortcut.getGameId());
        // Recorded before the support and icon checks, so even a failed attempt stops later guide
        // prompts for this game.
        new ShortcutClickRecorder().recordClick(shortcut.getGameId());
        if (!isShortcutSupported(context)) {
            openShortcutSettings(context);
            final Toast toast = Toast.makeText(context, R.string.cmgame_sdk_create_game_shortcut_open_setting_tips, Toast.LENGTH_LONG);
            toast.show();
            return;
        }
        // A null icon ends the call after the game id was already queued, so that id stays
        // pending.
        if (icon == null) {
            Toast.makeText(context, R.string.cmgame_sdk_fail_no_network, Toast.LENGTH_SHORT).show();
            return;
        }

        // 设置快捷方式信息
        ShortcutInfoBuilder.Builder builder = new ShortcutInfoBuilder.Builder(context, shortcut.getGameId());
        builder.setIcon2(icon);
        builder.setIntent2(GameShortcutDelegateActivity.createIntent(context, shortcut));
        builder.setEnabled(true);
        builder.setShortLabel2(shortcut.getTitle());
        // The short and long labels both take the same title.
        builder.setLongLabel2(shortcut.getTitle());
        ShortcutInfoBuilder shortcutInfo = builder.build();

        // 调用创建快捷方式接口创建快捷方式
        try {
            // Exceptions are only logged, so callers get no failure signal. Success shows only
            // through GameShortcutManager's listener.
            LauncherShortcutManager.getInstance().createShortcut(context, shortcutInfo);
        } catch (Exception e) {
            LogHelper.errorWithThrowable("GameShortcutCreateInvoker", "创建快捷方式异常", e);
        }
    }

    /**
     * 当前是否允许创建桌面快捷方式
     *
     * @param context 上下文
     */
    public boolean isShortcutSupported(Context context) {
        int nowVer = LauncherPermission.check(context);
        // Only -1 means unsupported; any other value lets creation go ahead.
        return -1 != nowVer;
    }

}
