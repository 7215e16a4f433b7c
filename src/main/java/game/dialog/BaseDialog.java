/*
 * A Dialog base in which subclasses supply a layout id and view setup, and onCreate runs both in a
 * fixed order after removing the title.
 */
package game.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

/**
 * SDK dialog without a title: its layout is set on create, then its views are looked up.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Activity activity) {
        super(activity);
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or Android throws an AndroidRuntimeException because
        // content has already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        // Runs after setContentView so that findViewById in subclasses finds the layout's views.
        initViews();
    }
}
