/*
 * A Dialog that only passes its context and theme to the parent constructor.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;

/** The SDK's plain dialog in a given theme; its callers set the content and window. */
public class LetoDialog extends Dialog {
    public LetoDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
