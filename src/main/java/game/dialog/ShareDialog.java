/*
 * Shows a bottom sheet for one game offering four share targets, feedback, reload, account binding
 * and shortcut creation. onCreate sets up the window and asks GameInfoCache for the game. When the
 * callback returns a game, its name and id overwrite the fields and bindGameInfo fills the views,
 * wires the clicks and sets up the shortcut button. Clicks go to CmShare or the optional
 * ShareListener, and every click then dismisses the dialog. The online number shown is the
 * per-game value GameQuitDialog stores in SpUtil, or 0 if there is none.
 */
package game.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import app.config5.GameInfoCache;
import app.device.AppInfo2;
import app.device.ListUtils;
import app.device.SpUtil;
import app.gamesdk.AccountManager;
import app.shortcut.create.ShortcutCreateInvoker;
import app.shortcut.create.ShortcutPermissionChecker;
import app.shortcut.model.GameShortcutInfo;
import app.stat.event.ReportEvent;
import app.image.ImageLoader;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.common.view.CmGameRoundImageView;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.sharelib.CmShare;
import com.cmcm.cmgame.sharelib.CmShareBean;
import com.cmcm.cmgame.sharelib.gamemoneysdk_share_info;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享弹窗
 */

public class ShareDialog extends Dialog implements View.OnClickListener {
    /**
     * Set by the constructor and replaced by the loaded game's id. It feeds the share calls, the
     * report beans and the shortcut URI.
     */
    private String gameId;
    private String gameName;
    /**
     * Passed to CmShare as the action and also used as the scene in buildExtParam.
     */
    private int action;
    private ShareListener listener;
    //桌面图标预览
    private CmGameRoundImageView iconView;

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    public interface ShareListener {
        void onShareFinished();

        void onReload();

        void onBindAccount();

        void onFeedback();
    }

    public ShareDialog(Activity activity, String gameId, int action) {
        super(activity, R.style.cmgamesdk_dialog);
        this.gameId = gameId;
        this.action = action;
    }

    /**
     * Only scenes 100002–200000 inclusive get parameters. Scene 100002 yields
     * "app_id=…&scene_id=100002&parent_uid=…&timestamp=…", and any other scene yields "".
     */
    private String buildExtParam(int scene) {
        if (100002 <= scene && scene <= 200000)
            return "app_id=" + AppInfo2.getGameId() + "&scene_id=" + scene + "&parent_uid=" + AppInfo2.getUid() + "&timestamp=" + System.currentTimeMillis();
        return "";
    }

    /**
     * 绑定游戏信息
     */
    private void bindGameInfo(GameInfo newGameInfo) {
        // iconView is assigned only here, and createShortcut takes its drawable, so shortcut
        // creation depends on the game info having loaded.
        iconView = (CmGameRoundImageView) findViewById(R.id.icon_image);
        ImageLoader.load(getContext(), newGameInfo.getIconUrlSquare(), iconView);
        ((TextView) findViewById(R.id.text_name)).setText(newGameInfo.getName());
        ((TextView) findViewById(R.id.text_des)).setText(newGameInfo.getSlogan());
        // Reads the count GameQuitDialog persists under this game id. It falls back to 0 when that
        // dialog never bound this game.
        int onlineNum = SpUtil.getInt(newGameInfo.getGameId(), 0);
        ((TextView) findViewById(R.id.text_num)).setText(String.format(getContext().getResources().getString(R.string.cmgame_sdk_format_online_num), onlineNum));
        ((TextView) findViewById(R.id.text_uid)).setText("用戶: " + AccountManager.getInstance().getUid2());
        TextView bindStatusTv = (TextView) findViewById(R.id.text_bind);
        findViewById(R.id.share_wechat_friend_ly).setOnClickListener(this);
        findViewById(R.id.share_wechat_friend_circle_ly).setOnClickListener(this);
        findViewById(R.id.share_qq_friend_ly).setOnClickListener(this);
        findViewById(R.id.share_qzone_ly).setOnClickListener(this);
        findViewById(R.id.layout_feedback).setOnClickListener(this);
        findViewById(R.id.layout_reload).setOnClickListener(this);
        findViewById(R.id.layout_bind).setOnClickListener(this);
        findViewById(R.id.butn_cancel).setOnClickListener(this);
        // With the banner flag off, the share title, row and divider are hidden and nothing is
        // reported.
        if (!AppInfo2.isBannerShown()) {
            findViewById(R.id.line_share).setVisibility(View.GONE);
            findViewById(R.id.share_title).setVisibility(View.GONE);
            findViewById(R.id.share_group).setVisibility(View.GONE);
        } else {
            CmShareBean param = new CmShareBean();
            param.setGameId(gameId);
            param.setAction(action);
            new gamemoneysdk_share_info().reportShareAction(param, "1");// 上报分享弹窗曝光
        }
        // INVISIBLE keeps the bind item's space in the layout. When login is possible, the label
        // depends on whether a masked mobile number is stored.
        if (!AppInfo2.canLogin()) {
            findViewById(R.id.layout_bind).setVisibility(View.INVISIBLE);
        } else {
            boolean linkUser = !TextUtils.isEmpty(SpUtil.getString("key_masked_mobile", ""));
            bindStatusTv.setText(linkUser ? R.string.cmgame_sdk_item_logged : R.string.cmgame_sdk_item_login);
        }

        bindShortcutButton();
    }

    private void bindShortcutButton() {
        View createShortcutBtn = findViewById(R.id.create_shortcut_btn);
        boolean shortcutEnabled = ShortcutPermissionChecker.hasShortcutPermission(getContext());
        //允许创建快捷方式
        createShortcutBtn.setVisibility(shortcutEnabled ? View.VISIBLE : View.INVISIBLE);
        createShortcutBtn.setOnClickListener(this);
    }

    /**
     * Static helpers used from the anonymous load callback. Each setter returns the value it
     * stored.
     */
    public static String setGameName(ShareDialog shareDialog, String gameName) {
        shareDialog.gameName = gameName;
        return gameName;
    }

    public static String setGameId(ShareDialog shareDialog, String gameId) {
        shareDialog.gameId = gameId;
        return gameId;
    }

    public static String getGameId(ShareDialog shareDialog) {
        return shareDialog.gameId;
    }

    public static void showGameInfo(ShareDialog shareDialog, GameInfo gameInfo) {
        shareDialog.bindGameInfo(gameInfo);
    }

    private void reportShortcutClick() {
        new ReportEvent().setGameName(gameName).setAction(23).report();
    }

    /**
     * 获取游戏详情
     */
    @VisibleForTesting
    public void requestGames(@NonNull List<String> gameIds, final GameInfoCache.GameInfoCallback callback) {
        GameInfoCache.loadGameInfos(gameIds, callback);
    }

    /**
     * 加载当前游戏信息
     */
    private void loadRecommendedGame() {
        // A one-element list, built with an anonymous subclass, holding the current game id.
        ArrayList<String> gameIds = new ArrayList<String>(1) {
            {
                add(ShareDialog.getGameId(ShareDialog.this));
            }
        };
        requestGames(gameIds,
                new GameInfoCache.GameInfoCallback() {
                    @Override
                    public void onGameInfosLoaded(List<GameInfo> gameInfos) {
                        // When the list has no items, the views stay unbound and the fields
                        // unchanged. Only the first returned game is used.
                        if (ListUtils.hasItems(gameInfos)) {
                            GameInfo gameInfo = gameInfos.get(0);
                            setGameName(ShareDialog.this, gameInfo.getName());
                            setGameId(ShareDialog.this, gameInfo.getGameId());
                            showGameInfo(ShareDialog.this, gameInfo);
                        }
                    }
                });
    }

    /**
     * 创建游戏启动快捷方式
     */
    @VisibleForTesting
    public void createShortcut() {
        reportShortcutClick();
        GameShortcutInfo gameShortcutInfo = new GameShortcutInfo("",
                gameName, String.format("cfgame://game?game_id=%s", gameId));
        new ShortcutCreateInvoker().createShortcut(getContext(), gameShortcutInfo, iconView.getDrawable());
    }

    @Override
    public void onClick(View v) {
        // The WeChat friend and moments shares notify onShareFinished; the QQ and Qzone branches
        // do not. Each share passes buildExtParam(action).
        if (v.getId() == R.id.share_wechat_friend_ly) {
            new CmShare().with(getContext()).action(action).gameId(gameId).extParam(buildExtParam(action)).type(CmShare.SHARE_TYPE.SEND_WEB).media(CmShare.SHARE_MEDIA.WEIXIN).to();
            if (listener != null) listener.onShareFinished();
        } else if (v.getId() == R.id.share_wechat_friend_circle_ly) {
            new CmShare().with(getContext()).action(action).gameId(gameId).extParam(buildExtParam(action)).type(CmShare.SHARE_TYPE.SEND_WEB).media(CmShare.SHARE_MEDIA.WEIXIN_CIRCLE).to();
            if (listener != null) listener.onShareFinished();
        } else if (v.getId() == R.id.share_qq_friend_ly) {
            new CmShare().with(getContext()).action(action).gameId(gameId).extParam(buildExtParam(action)).type(CmShare.SHARE_TYPE.SEND_WEB).media(CmShare.SHARE_MEDIA.QQ).to();
        } else if (v.getId() == R.id.share_qzone_ly) {
            new CmShare().with(getContext()).action(action).gameId(gameId).extParam(buildExtParam(action)).type(CmShare.SHARE_TYPE.SEND_WEB).media(CmShare.SHARE_MEDIA.QZONE).to();
        } else if (v.getId() == R.id.layout_feedback) {
            if (listener != null) listener.onFeedback();
        } else if (v.getId() == R.id.layout_reload) {
            if (listener != null) listener.onReload();
        } else if (v.getId() == R.id.layout_bind) {
            if (listener != null) listener.onBindAccount();
        } else if (v.getId() == R.id.butn_cancel) {
            // Cancel reports code "3" only when the banner flag is on, the same condition
            // bindGameInfo uses for its exposure report.
            if (AppInfo2.isBannerShown()) {
                CmShareBean param = new CmShareBean();
                param.setGameId(gameId);
                param.setAction(action);
                new gamemoneysdk_share_info().reportShareAction(param, "3");
            }
        } else if (v.getId() == R.id.create_shortcut_btn) {
            createShortcut();
        }
        // Every click, including ids not matched above, ends by dismissing.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setContentView(R.layout.cmgame_sdk_dialog_game_more_list);
        setCanceledOnTouchOutside(false);
        // Replaces the transparent resource drawable set above with a ColorDrawable of 0, which is
        // also fully transparent.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Full-width, content-high window anchored to the bottom of the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        //点击弹窗外部区域可关闭
        setCanceledOnTouchOutside(true);
        // Loading starts after the content view exists, because bindGameInfo in the callback looks
        // up views in it.
        loadRecommendedGame();
    }

    @Override
    public void show() {
        super.show();
    }
}
