/*
 * Shows a popup as a dialog with a picture and a close button. showDialog must store the item
 * before the views are built, because initViews reads its picture URL. Tapping the image runs the
 * item's click action, dismisses the dialog and records the click through MagicDialogTracker. The
 * close button only dismisses.
 */
package app.gamesdk;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.gamesdk.MagicDialogTracker;
import app.gamesdk.PopItemClickHandler;
import game.dialog.BaseDialog;
import app.image.ImageLoader;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.magicdialog.bean.PopItemBean;

public class MagicDialog extends BaseDialog implements View.OnClickListener {
    private PopItemBean popItem;

    public MagicDialog(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cmgame_sdk_magic_dialog_activity;
    }

    @Override
    public void initViews() {
        String url = popItem.getPicture_url();

        findViewById(R.id.cmgame_sdk_dialog_close).setOnClickListener(this);
        ImageView dialogImage = findViewById(R.id.cmgame_sdk_dialog_image);
        ImageLoader.load(getContext(), url, dialogImage);
        dialogImage.setOnClickListener(this);
    }

    public void showDialog(PopItemBean popItem) {
        // A null item shows nothing and leaves any earlier item in place.
        if (popItem == null) {
            return;
        }
        this.popItem = popItem;
        super.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cmgame_sdk_dialog_close) {
            dismiss();
        } else if (id == R.id.cmgame_sdk_dialog_image) {
            PopItemClickHandler.handleClick(getContext(), popItem);
            dismiss();
            // The id is read from popItem after dismiss, so the field must still hold the item at
            // this point.
            MagicDialogTracker.getInstance().recordClick(popItem.getPopups_id());
        }
    }
}
