/*
 * Thin AbsModule subclass that only passes the Context to its super constructor and adds no
 * behaviour.
 */
package ui.dialog;

import android.content.Context;

import com.vallavan.lib.leto.api.AbsModule;

/**
 * 弹窗模块: the module that the showModal/showActionSheet listeners of this package belong to; the
 * mini-game container registers no such module.
 */
public final class DialogModule extends AbsModule {

    public DialogModule(Context context) {
        super(context);
    }
}
