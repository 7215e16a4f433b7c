/*
 * Keeps one shared instance holding an app id config and a context, but every share method at once
 * reports failure to its receiver, and onActivityResult does nothing. getInstance creates the
 * instance lazily; init only stores values, which none of the methods here read.
 */
package com.lordarex.libqq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.core.common.auth.AppIdConfig;

import java.util.ArrayList;

/**
 * The app's QQ entry. The QQ open SDK is not served, so no QQ login or share runs in this build:
 * init keeps the app id and context, and activity results find no pending QQ call to hand on.
 */
public class QQAPIInstance {
    private static QQAPIInstance instance;
    private AppIdConfig appIdConfig;
    private Context context;

    /**
     * Synchronized, so two threads calling first at the same moment still get the same instance.
     */
    public static synchronized QQAPIInstance getInstance() {
        if (instance == null) {
            instance = new QQAPIInstance();
        }
        return instance;
    }

    public void init(AppIdConfig appIdConfig, Context context) {
        this.appIdConfig = appIdConfig;
        // Stores the application context, so the singleton never holds on to the Activity or other
        // context it was passed.
        this.context = context.getApplicationContext();
    }

    /** Results of a QQ login or share screen; with no QQ SDK none is pending. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** How a QQ or Qzone share ended. */
    public interface QQShareReceiver {
        void onCancelled();

        void onShareError(int errcode, String errorMsg);

        void onShareSuccessed(String successMsg);
    }

    /** A link share to a QQ chat; without the QQ SDK it ends in an error. */
    public void startQQShare(Activity activity, String title, String summary, String targetUrl, String imageUrl,
                             QQShareReceiver receiver) {
        // The error reaches the receiver right away on the caller's thread, with code -1 and a
        // fixed message; receiver must not be null.
        receiver.onShareError(-1, "QQ分享不可用");
    }

    /** An image share to Qzone; without the QQ SDK it ends in an error. */
    public void startQQzoneImage(Activity activity, String targetUrl, ArrayList<String> imageUrls,
                                 QQShareReceiver receiver) {
        receiver.onShareError(-1, "QQ分享不可用");
    }

    /** A link share to Qzone; without the QQ SDK it ends in an error. */
    public void startQzoneShare(Activity activity, String title, String summary, String targetUrl,
                                ArrayList<String> imageUrls, QQShareReceiver receiver) {
        receiver.onShareError(-1, "QQ分享不可用");
    }
}
