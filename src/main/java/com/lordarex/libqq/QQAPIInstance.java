package com.lordarex.libqq;

import android.content.Context;
import android.content.Intent;

import app.core.common.auth.AppIdConfig;

/**
 * The app's QQ entry. The QQ open SDK is not served, so no QQ login or share runs in this build:
 * init keeps the app id and context, and activity results find no pending QQ call to hand on.
 */
public class QQAPIInstance {
    private static QQAPIInstance instance;
    private AppIdConfig appIdConfig;
    private Context context;

    public static synchronized QQAPIInstance getInstance() {
        if (instance == null) {
            instance = new QQAPIInstance();
        }
        return instance;
    }

    public void init(AppIdConfig appIdConfig, Context context) {
        this.appIdConfig = appIdConfig;
        this.context = context.getApplicationContext();
    }

    /** Results of a QQ login or share screen; with no QQ SDK none is pending. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
