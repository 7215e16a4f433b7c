/*
 * A TextView set up once from a JSON args object. It shows the text unless the type is "image",
 * and takes alignment, text colour, font size and a GradientDrawable background from args.style.
 * Each style value falls back to a default when it is missing or cannot be parsed. A bitmap given
 * later through setIconBitmap is stretched over the whole view on each draw, above the text and
 * background.
 */
package com.vallavan.lib.leto.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.pelnefen.game.base.util.DensityUtil;

import org.json.JSONObject;

/**
 * A native button a game lays over itself (wx-style createXxxButton args): type "text" shows its
 * text, type "image" its icon, drawn in the style given (colours, border, radius, font).
 */
public class WXButton extends TextView {
    private Bitmap icon;

    public WXButton(Context context, JSONObject args) {
        super(context);
        JSONObject style = args.optJSONObject("style");
        // A missing style becomes an empty object, so every opt call below returns its default (""
        // for strings, which color turns into the fallback).
        if (style == null) {
            style = new JSONObject();
        }
        // Any type other than "image", including a missing one, shows the text; a missing text
        // shows "".
        if (!"image".equals(args.optString("type"))) {
            setText(args.optString("text"));
        }
        // "left" gives start plus vertical centre, "right" gives end plus vertical centre, and any
        // other value, including "", centres both ways.
        setGravity("left".equals(style.optString("textAlign")) ? Gravity.CENTER_VERTICAL | Gravity.START
                : "right".equals(style.optString("textAlign")) ? Gravity.CENTER_VERTICAL | Gravity.END : Gravity.CENTER);
        setTextColor(color(style.optString("color"), Color.WHITE));
        // The size is in dp, not sp, so the system font scale does not change it; the default is
        // 16.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) style.optDouble("fontSize", 16));
        GradientDrawable background = new GradientDrawable();
        background.setColor(color(style.optString("backgroundColor"), Color.TRANSPARENT));
        // Border width and radius are given in dp and turned into pixels; the default width 0
        // draws no visible stroke.
        background.setStroke(DensityUtil.dip2px(context, (float) style.optDouble("borderWidth", 0)),
                color(style.optString("borderColor"), Color.TRANSPARENT));
        background.setCornerRadius(DensityUtil.dip2px(context, (float) style.optDouble("borderRadius", 0)));
        setBackground(background);
    }

    /**
     * Null or "" gives the fallback; Color.parseColor accepts forms such as "#ff0000" or "red" and
     * throws IllegalArgumentException on others, which also gives the fallback.
     */
    private static int color(String value, int fallback) {
        try {
            return value == null || value.isEmpty() ? fallback : Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    /** Sets the icon drawn over the button (from any thread; invalidate on the main thread). */
    public static void setIconBitmap(WXButton button, Bitmap icon) {
        button.icon = icon;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (icon != null) {
            // A null source rect takes the whole bitmap, scaled to the view's current size without
            // keeping its aspect ratio; drawing after super puts it over the text.
            canvas.drawBitmap(icon, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
    }
}
