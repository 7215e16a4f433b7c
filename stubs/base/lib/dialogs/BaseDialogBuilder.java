// Stand-in for the styled-dialogs library's dialog builder, under the package that com.lordarex.dialog imports.
package base.lib.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lordarex.dialog.MartianBaseDialogFragment;

import eu.inmite.android.lib.dialogs.BaseDialogFragment;

/**
 * Stand-in for the styled-dialogs library's dialog builder (under the package that
 * com.lordarex.dialog imports): collects the content in innerBuilder and the window options, then
 * shows a new fragment of the given class that builds its view from this builder.
 */
public abstract class BaseDialogBuilder<T extends BaseDialogBuilder<T>> {
    public static final String DEFAULT_TAG = "martian_dialog";

    protected final Context context;
    protected final FragmentManager fragmentManager;
    protected final Class<? extends BaseDialogFragment> dialogClass;
    protected final BaseDialogFragment.a_2 innerBuilder;
    protected String tag = DEFAULT_TAG;
    private boolean cancelable = true;
    private DialogInterface.OnCancelListener cancelListener;

    public BaseDialogBuilder(Context context, FragmentManager fm, Class<? extends BaseDialogFragment> clazz) {
        this.context = context;
        this.fragmentManager = fm;
        this.dialogClass = clazz;
        this.innerBuilder = new BaseDialogFragment.a_2(context);
    }

    public abstract T self();

    public abstract Bundle prepareArguments();

    public T setTag(String tag) {
        this.tag = tag;
        return self();
    }

    public T setTitle(CharSequence title) {
        innerBuilder.x(title);
        return self();
    }

    public T setTitle(int titleRes) {
        return setTitle(context.getText(titleRes));
    }

    public T setView(View view) {
        innerBuilder.O(view);
        return self();
    }

    public T setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        innerBuilder.touchOutsideCancelable = cancelable;
        return self();
    }

    public T setBackCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return self();
    }

    public T setTouchOutsideCancelable(boolean cancelable) {
        innerBuilder.touchOutsideCancelable = cancelable;
        return self();
    }

    public T setFullWidth(boolean fullWidth) {
        innerBuilder.fullWidth = fullWidth;
        return self();
    }

    public T setTransparentBackground(boolean transparent) {
        innerBuilder.transparentBackground = transparent;
        return self();
    }

    public T setFullScreen(boolean fullScreen) {
        innerBuilder.fullScreen = fullScreen;
        return self();
    }

    public T setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
        return self();
    }

    /** Hands the content to the fragment when it creates its view. */
    public BaseDialogFragment.a_2 createBuilder(BaseDialogFragment fragment, Context activity, LayoutInflater inflater, ViewGroup container) {
        return innerBuilder.attach(fragment, inflater);
    }

    public DialogFragment show() {
        BaseDialogFragment fragment;
        try {
            fragment = dialogClass.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        fragment.setArguments(prepareArguments());
        fragment.setCancelable(cancelable);
        if (fragment instanceof MartianBaseDialogFragment) {
            ((MartianBaseDialogFragment) fragment).setBuilder(this);
            ((MartianBaseDialogFragment) fragment).setCancelListener(cancelListener);
        }
        fragment.show(fragmentManager, tag);
        return fragment;
    }
}
