/*
 * Turns colour text into an Android colour int; Color.parseColor throws IllegalArgumentException
 * on text it can't read.
 */
package com.pelnefen.game.base.util;

import android.graphics.Color;

/**
 * Colours given as text ("#RRGGBB" or "#AARRGGBB").
 */
public final class ColorUtil {
    private ColorUtil() {
    }

    public static int parseColor(String color) {
        return Color.parseColor(color);
    }
}
