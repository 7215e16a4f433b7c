/*
 * Builds a non-cancelable dialog anchored at the bottom of the window, with a message and two
 * buttons; its style, layout and view ids are looked up by name through MResource. Both buttons
 * dismiss the dialog by default, and the setters replace those click listeners or change text.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelnefen.game.base.util.MResource;

public final class ErrorDialog extends Dialog {

    private TextView messageView;
    private Button secondaryButton;
    private Button primaryButton;

    public ErrorDialog(@NonNull Context context) {
        super(context, MResource.getIdByName(context, "R.style.LetoErrorDialog"));

        setCancelable(false);
        int layout = MResource.getIdByName(context, "R.layout.leto_error_dialog");
        setContentView(layout);

        getWindow().setGravity(Gravity.BOTTOM);

        // Views can be found only after setContentView has inflated the layout they live in.
        messageView = findViewById(MResource.getIdByName(context, "R.id.text_dialog"));
        primaryButton = findViewById(MResource.getIdByName(context, "R.id.btn1"));
        primaryButton.setOnClickListener(new PrimaryDismissListener(this));
        secondaryButton = findViewById(MResource.getIdByName(context, "R.id.btn2"));
        secondaryButton.setOnClickListener(new SecondaryDismissListener(this));
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * Replaces the dismissing listener, so a listener set here must dismiss the dialog itself if
     * it should close.
     */
    public void setPrimaryListener(View.OnClickListener listener) {
        primaryButton.setOnClickListener(listener);
    }

    public void setSecondaryListener(View.OnClickListener listener) {
        secondaryButton.setOnClickListener(listener);
    }

    public void setSecondaryText(String text) {
        secondaryButton.setText(text);
    }
}
