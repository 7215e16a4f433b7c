/*
 * SwitchCompat subclass that adds nothing but the code and XML constructors, so it can be named as
 * a tag in layout files.
 */
package com.lordarex.libmars.ui.theme;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/** The on/off switch of the settings rows. */
public class MiSwitchButton extends SwitchCompat {
    public MiSwitchButton(Context context) {
        super(context);
    }

    public MiSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
