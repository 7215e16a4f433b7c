/*
 * Shows a modal list of text choices built at runtime: setItems fills the inflated LinearLayout
 * with one TextView per string, tagged with its index, and puts a one-pixel divider between
 * neighbouring rows. A tap goes through ActionSheetItemClickListener. That listener reads this
 * dialog's listener through the static getListener, reports the tapped index and then dismisses
 * the dialog. Row padding and text size are read once, in the constructor. show and dismiss log
 * and swallow any exception from the framework call, so callers never see it.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.util.ColorUtil;
import com.pelnefen.game.base.util.MResource;

import java.util.List;

public final class ActionSheetDialog extends Dialog {
    /**
     * Receives the tapped row's index; when it is null, a tap only dismisses the dialog.
     */
    private ActionSheetListener listener;
    private LinearLayout container;
    private int itemPaddingH;
    private int itemPaddingV;
    private int itemTextSize;

    public ActionSheetDialog(Context context) {
        this(context, MResource.getIdByName(context, "R.style.ModalDialog"));
    }

    public static ActionSheetListener getListener(ActionSheetDialog dialog) {
        return dialog.listener;
    }

    public final void setListener(ActionSheetListener listener) {
        this.listener = listener;
    }

    public final void setItems(List<String> items, int textColor) {
        // Rows from an earlier call are cleared first, so a null or empty list leaves the sheet
        // empty.
        this.container.removeAllViews();
        if (items != null && !items.isEmpty()) {
            int count = items.size();

            for (int i = 0; i < count; ++i) {
                TextView itemView = new TextView(this.getContext());
                itemView.setPadding(this.itemPaddingH, this.itemPaddingV, this.itemPaddingH, this.itemPaddingV);
                itemView.setTextColor(textColor);
                // Unit 0 is COMPLEX_UNIT_PX, which matches the pixel size read from the dimension
                // resource, so the size is not scaled a second time.
                itemView.setTextSize(0, (float) this.itemTextSize);
                itemView.setText(items.get(i));
                // The click listener casts this tag back to Integer and reports it; with three
                // items the tags run from 0 to 2.
                itemView.setTag(i);
                itemView.setOnClickListener(new ActionSheetItemClickListener(this));
                // A width of -1 is MATCH_PARENT and a height of -2 is WRAP_CONTENT, so each row
                // spans the whole sheet.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                this.container.addView(itemView, params);
                // Dividers go only between rows, so n items give n minus 1 dividers; three items
                // give five children: item, divider, item, divider, item.
                if (i != count - 1) {
                    View divider = new View(this.getContext());
                    divider.setBackgroundColor(ColorUtil.parseColor("#e5e5e5"));
                    LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(-1, 1);
                    this.container.addView(divider, dividerParams);
                }
            }

        }
    }

    @Override
    public final void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            LetoTrace.e("ActionSheetDialog", "dismiss dialog exception");
        }

    }

    @Override
    public final void show() {
        try {
            super.show();
        } catch (Exception e) {
            LetoTrace.e("ActionSheetDialog", "show dialog exception");
        }

    }

    /**
     * The theme id comes from the public constructor, looked up from its name string; the inflated
     * layout's root must be a LinearLayout or the cast fails.
     */
    private ActionSheetDialog(Context context, int themeId) {
        super(context, themeId);
        this.container = (LinearLayout) View.inflate(context, MResource.getIdByName(context, "R.layout.leto_action_sheet_dialog"), null);
        this.setContentView(this.container);
        this.itemPaddingH = context.getResources().getDimensionPixelSize(MResource.getIdByName(context, "R.dimen.action_sheet_item_lr_padding"));
        this.itemPaddingV = context.getResources().getDimensionPixelSize(MResource.getIdByName(context, "R.dimen.action_sheet_item_tb_padding"));
        this.itemTextSize = context.getResources().getDimensionPixelSize(MResource.getIdByName(context, "R.dimen.action_sheet_item_text_size"));
    }

    public interface ActionSheetListener {
        void onItemClick(int which);
    }
}
