/*
 * Lets the share module call into the SDK for images by path, versioned config strings with a
 * default, and stat reports; the implementation is stored in CmGameShareConstant.
 */
package com.cmcm.cmgame.sharelib;

import android.content.ContentValues;
import android.graphics.Bitmap;

/**
 * What the share module takes from the SDK: images, config values and the stats sender.
 */
public interface IShareModuleCallBack {

    Bitmap getBitmap(String imagePath);

    String getConfigString(int version, String name, String key, String defValue);

    void reportStat(String category, ContentValues values, boolean waitForNetwork);
}
