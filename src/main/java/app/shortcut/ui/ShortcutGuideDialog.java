/*
 * Dialog that shows one game's icon and title and offers two actions: creating a shortcut for it
 * and opening the shortcut settings, both delegated to ShortcutCreateInvoker. The game is handed
 * in through showGuide before the dialog is shown. Every report sent from here carries that game's
 * title and a numeric action code.
 */
package app.shortcut.ui;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import game.dialog.BaseDialog;
import app.image.ImageLoader;
import app.shortcut.create.ShortcutCreateInvoker;
import app.shortcut.model.GameShortcutInfo;
import app.stat.event.ReportEvent;

import com.cmcm.cmgame.R;

/**
 * 桌面快捷方式引导弹窗
 */
public class ShortcutGuideDialog extends BaseDialog implements View.OnClickListener {
    private GameShortcutInfo gameInfo;
    private ImageView bigImage;

    public ShortcutGuideDialog(Activity activity) {
        super(activity);
        // Not cancelable, so it closes through dismiss(), which onClick calls for the close
        // button.
        setCancelable(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cmgame_sdk_create_game_shortcut_dialog;
    }

    @Override
    public void initViews() {
        findViewById(R.id.close_btn).setOnClickListener(this);

        ImageView littleImage = (ImageView) findViewById(R.id.little_img);
        bigImage = (ImageView) findViewById(R.id.big_img);
        findViewById(R.id.create_shortcut_btn).setOnClickListener(this);
        findViewById(R.id.open_setting_btn).setOnClickListener(this);

        TextView gameTitle = (TextView) findViewById(R.id.game_title);
        TextView detailText = (TextView) findViewById(R.id.open_setting_detail);
        String settingDetailText = getContext().getString(R.string.cmgame_sdk_create_game_shortcut_open_setting_detail);
        // Parsed with Html.fromHtml so any markup in the string resource renders as styling
        // instead of raw tags.
        detailText.setText(Html.fromHtml(settingDetailText));
        // Both image views get the same icon URL; the big one's drawable is later passed on when
        // the shortcut is created.
        if (gameInfo != null) {
            ImageLoader.load(getContext(), gameInfo.getIconUrl(), littleImage);
            ImageLoader.load(getContext(), gameInfo.getIconUrl(), bigImage);
            gameTitle.setText(gameInfo.getTitle());
        }
    }

    public void showGuide(GameShortcutInfo content) {
        // Set before super.show() so the exposure report sent from onStart already has the game; a
        // null game makes every report a no-op and leaves title and icons unset.
        this.gameInfo = content;
        super.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_btn) {
            dismiss();
        } else if (id == R.id.create_shortcut_btn) {
            createShortcut();
        } else if (id == R.id.open_setting_btn) {
            openSettings();
            // Action 24 marks the settings click; unlike createShortcut, openSettings still runs
            // when gameInfo is null, and only the report is dropped.
            report(24);
        }
    }

    private void reportExpose() {
        report(22);
    }

    private void reportCreateClick() {
        report(23);
    }

    private void report(int action) {
        if (gameInfo == null) {
            return;
        }
        new ReportEvent().setGameName(gameInfo.getTitle()).setAction(action).submit();
    }

    private void createShortcut() {
        if (gameInfo == null) {
            return;
        }
        reportCreateClick();
        // The dialog stays open after this; it passes whatever drawable the big image view holds
        // at click time.
        new ShortcutCreateInvoker().createShortcut(getContext(), gameInfo, bigImage.getDrawable());
    }

    private void openSettings() {
        new ShortcutCreateInvoker().openShortcutSettings(getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the dialog starts, so showing it again reports another exposure with
        // action 22.
        reportExpose();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
