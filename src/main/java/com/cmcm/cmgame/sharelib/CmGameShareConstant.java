/*
 * Holds the share module's settings in static fields shared by the whole process: the WeChat and
 * QQ app ids, an app context and the SDK callback. Each value stays null until its setter runs, so
 * the SDK has to set them before a share reads them. CmShare reads the WeChat id each time it
 * sends to WeChat.
 */
package com.cmcm.cmgame.sharelib;

import android.content.Context;

/**
 * Settings of the share module: the WeChat and QQ app ids and the SDK's callback.
 */
public class CmGameShareConstant {

    private static String wxShareId;
    private static String qqShareId;
    private static Context appContext;
    private static IShareModuleCallBack moduleCallBack;

    public static void setWXShareId(String id) {
        wxShareId = id;
    }

    public static String getWXShareId() {
        return wxShareId;
    }

    public static void setQQShareId(String id) {
        qqShareId = id;
    }

    public static String getQQShareId() {
        return qqShareId;
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void setModuleCallBack(IShareModuleCallBack callBack) {
        moduleCallBack = callBack;
    }

    public static IShareModuleCallBack getModuleCallBack() {
        return moduleCallBack;
    }
}
