/*
 * Holds one look of the app as plain public fields, filled through chained setters. Nothing here
 * checks or derives a value, so whatever is set is read back exactly as given.
 */
package com.lordarex.dorvivo.data;

/** One look of the app (day or night): its theme styles, primary colour and selectable background. */
public class DorvivoTheme {
    public int normalTheme;
    public int themeBackable;
    public int themeFullScreen;
    public int themeNoActionBar;
    public int alertDialogTheme;
    public int colorPrimary;
    public int selectableBackground;
    /**
     * A plain label for the look; no code here reads or compares it.
     */
    public String themeName;

    /**
     * Every setter here assigns one field and returns this, so a whole theme can be built as one
     * chain of calls. Any field that is never set keeps its default: 0 for the ints, null for
     * themeName.
     */
    public DorvivoTheme setNormalTheme(int normalTheme) {
        this.normalTheme = normalTheme;
        return this;
    }

    public DorvivoTheme setBackableTheme(int themeBackable) {
        this.themeBackable = themeBackable;
        return this;
    }

    public DorvivoTheme setFullScreenTheme(int themeFullScreen) {
        this.themeFullScreen = themeFullScreen;
        return this;
    }

    public DorvivoTheme setNoActionBarTheme(int themeNoActionBar) {
        this.themeNoActionBar = themeNoActionBar;
        return this;
    }

    public DorvivoTheme setAlertDialogTheme(int alertDialogTheme) {
        this.alertDialogTheme = alertDialogTheme;
        return this;
    }

    public DorvivoTheme setColorPrimary(int colorPrimary) {
        this.colorPrimary = colorPrimary;
        return this;
    }

    public DorvivoTheme setSelectableBackground(int selectableBackground) {
        this.selectableBackground = selectableBackground;
        return this;
    }

    public DorvivoTheme setThemeName(String themeName) {
        this.themeName = themeName;
        return this;
    }
}
