/*
 * Shows short toasts and ignores a null context; the resource overload resolves its string and
 * ends in the text overload, which shows the toast through the application context.
 */
package com.pelnefen.game.base.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of the SDK.
 */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void s(Context context, String text) {
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void s(Context context, int resId) {
        if (context != null) {
            s(context, context.getString(resId));
        }
    }
}
