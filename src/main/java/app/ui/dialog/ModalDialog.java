/*
 * Two-button modal dialog whose layout, theme and child views are looked up by resource name at
 * runtime. The constructor inflates the layout, keeps its children and connects both buttons to
 * listener classes. Each of those listeners reads the stored per-button listener at click time,
 * calls it, and then dismisses the dialog. Callers then set the title, message and buttons. Each
 * button setter shows the button row and shows the divider only if the other button is already
 * visible. show and dismiss log exceptions instead of throwing them.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.util.ColorUtil;
import com.pelnefen.game.base.util.MResource;

public final class ModalDialog extends Dialog {
    private View titleView;
    private View buttonView;
    private TextView titleText;
    private TextView messageText;
    private TextView leftButton;
    private TextView rightButton;
    private ImageView divider;
    private View.OnClickListener leftClickListener;
    private View.OnClickListener rightClickListener;

    public ModalDialog(Context context) {
        // The theme id is resolved by name from the host's resources, so the dialog uses whatever
        // style carries that name.
        this(context, MResource.getIdByName(context, "R.style.LetoModalDialog"));
    }

    private ModalDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Inflated with no parent; the view is attached to the dialog window by setContentView at
        // the end of the constructor.
        View content = View.inflate(context, MResource.getIdByName(context, "R.layout.leto_modal_dialog"), null);
        this.titleView = content.findViewById(MResource.getIdByName(context, "R.id.dlg_title_view"));
        this.buttonView = content.findViewById(MResource.getIdByName(context, "R.id.dlg_btn_view"));
        this.titleText = (TextView) content.findViewById(MResource.getIdByName(context, "R.id.dlg_title"));
        this.messageText = (TextView) content.findViewById(MResource.getIdByName(context, "R.id.dlg_msg"));
        this.divider = (ImageView) content.findViewById(MResource.getIdByName(context, "R.id.line_v"));
        this.leftButton = (TextView) content.findViewById(MResource.getIdByName(context, "R.id.dlg_left_btn"));
        this.rightButton = (TextView) content.findViewById(MResource.getIdByName(context, "R.id.dlg_right_btn"));
        // The listeners read leftClickListener and rightClickListener when clicked, so the button
        // setters can run after construction and the latest listener is used.
        this.leftButton.setOnClickListener(new LeftButtonClickListener(this));
        this.rightButton.setOnClickListener(new RightButtonClickListener(this));
        this.setContentView(content);
    }

    public final void setLeftButton(String text, View.OnClickListener listener) {
        this.buttonView.setVisibility(View.VISIBLE);
        // The divider depends on call order. setLeftButton followed by setRightButton hides the
        // divider on the first call and shows it on the second, because the left button is visible
        // by then.
        if (this.rightButton.getVisibility() == View.VISIBLE) {
            this.divider.setVisibility(View.VISIBLE);
        } else {
            this.divider.setVisibility(View.GONE);
        }

        this.leftButton.setText(text);
        this.leftButton.setVisibility(View.VISIBLE);
        // A null listener is allowed; a click then only dismisses the dialog.
        this.leftClickListener = listener;
    }

    public final void setRightButton(String text, View.OnClickListener listener) {
        this.buttonView.setVisibility(View.VISIBLE);
        if (this.leftButton.getVisibility() == View.VISIBLE) {
            this.divider.setVisibility(View.VISIBLE);
        } else {
            this.divider.setVisibility(View.GONE);
        }

        this.rightButton.setText(text);
        this.rightButton.setVisibility(View.VISIBLE);
        this.rightClickListener = listener;
    }

    public final void setLeftButtonTextColor2(String colorString) {
        try {
            // Any exception from parsing the string is caught and logged, and the current text
            // color stays as it was.
            int color = ColorUtil.parseColor(colorString);
            this.leftButton.setTextColor(color);
        } catch (Exception e) {
            LetoTrace.e("ModalDialog", String.format("setLeftButtonTextColor(%s) parse color error", colorString));
        }
    }

    public final void setRightButtonTextColor2(String colorString) {
        try {
            int color = ColorUtil.parseColor(colorString);
            this.rightButton.setTextColor(color);
        } catch (Exception e) {
            LetoTrace.e("ModalDialog", String.format("setRightButtonTextColor(%s) parse color error", colorString));
        }
    }

    public final void setMessageText(String text) {
        this.messageText.setText(text);
    }

    public final void setTitleText(String text) {
        // Null or empty text hides the whole title area instead of showing a blank title.
        if (TextUtils.isEmpty(text)) {
            this.titleView.setVisibility(View.GONE);
        } else {
            this.titleText.setText(text);
            this.titleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void setTitle(int resId) {
        // Resource titles go through setTitleText, so they use the custom title view, and an empty
        // string hides it.
        this.setTitleText(this.getContext().getString(resId));
    }

    @Override
    public final void show() {
        // super.show() can throw, for example when the window token is no longer valid; the
        // exception is logged and not rethrown.
        try {
            super.show();
        } catch (Exception e) {
            LetoTrace.e("ModalDialog", "show dialog exception");
        }
    }

    @Override
    public final void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            LetoTrace.e("ModalDialog", "dismiss dialog exception");
        }
    }

    /**
     * Static accessors let the separate click-listener classes read the private listener fields.
     */
    public static View.OnClickListener getLeftClickListener(ModalDialog modalDialog) {
        return modalDialog.leftClickListener;
    }

    public static View.OnClickListener getRightClickListener(ModalDialog modalDialog) {
        return modalDialog.rightClickListener;
    }
}
