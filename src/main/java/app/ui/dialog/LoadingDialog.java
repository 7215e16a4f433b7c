/*
 * Shows a transparent-themed dialog for a loading state. Back can cancel it but touching outside
 * cannot, and it inflates its layout in onCreate, which runs on the first show. show and isShowing
 * log and swallow exceptions; after one, isShowing reports false.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.util.MResource;

public final class LoadingDialog extends AlertDialog {
    /**
     * Null until onCreate has run, that is, until the dialog is first shown.
     */
    private TextView messageView;

    public LoadingDialog(Context context) {
        super(context, MResource.getIdByName(context, "R.style.LetoTransparentDialog"));
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public final boolean isShowing() {
        boolean showing = false;

        try {
            showing = super.isShowing();
        } catch (Exception e) {
            LetoTrace.e("LoadingDialog", e.getMessage());
        }

        return showing;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(MResource.getIdByName(this.getContext(), "R.layout.leto_loading_dialog"));
        this.messageView = this.findViewById(MResource.getIdByName(this.getContext(), "R.id.loading_message"));
    }

    @Override
    public final void show() {
        try {
            super.show();
        } catch (Exception e) {
            LetoTrace.e("LoadingDialog", e.getMessage());
        }

    }

}
