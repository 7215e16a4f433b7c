/*
 * Mutable statics that start as empty strings, so any request made before startup sends empty
 * values.
 */
package com.pelnefen.game.base.http;

/**
 * Values the SDK sends with its requests, set when it starts.
 */
public final class SdkConstant {
    public static String deviceMd5 = "";
    public static String userToken = "";

    private SdkConstant() {
    }
}
