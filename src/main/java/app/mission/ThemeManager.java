/*
 * Supplies the theme, border drawable and text colour for the current day or night mode. Each
 * getter asks DorvivoConfigSingleton for the night-mode flag on every call instead of caching it,
 * so a mode switch shows up on the next call. The two DorvivoTheme objects are built once per
 * instance and handed out as they are.
 */
package app.mission;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.lordarex.libqq.R;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.data.DorvivoTheme;

/**
 * Both themes are built once for each instance; night mode picks between them.
 */
public class ThemeManager {

    public final DorvivoTheme dayTheme = new DorvivoTheme()
            .setNormalTheme(com.lordarex.dorvivo.R.style.DorvivoTheme_Day)
            .setBackableTheme(com.lordarex.dorvivo.R.style.DorvivoTheme_Backable_Day)
            .setFullScreenTheme(com.lordarex.dorvivo.R.style.DorvivoTheme_NoActionBar_FullScreen_Day)
            .setNoActionBarTheme(com.lordarex.dorvivo.R.style.DorvivoTheme_NoActionBar_Day)
            .setColorPrimary(R.color.colorPrimary)
            .setThemeName("日间模式")
            .setSelectableBackground(R.drawable.theme_yellow_selectable_background);

    /**
     * Unlike dayTheme, the night theme also sets an alert dialog style, and its colour and
     * selectable background point at the dark resources.
     */
    public final DorvivoTheme nightTheme = new DorvivoTheme()
            .setNormalTheme(com.lordarex.dorvivo.R.style.DorvivoTheme_Night)
            .setBackableTheme(com.lordarex.dorvivo.R.style.DorvivoTheme_Backable_Night)
            .setFullScreenTheme(com.lordarex.dorvivo.R.style.DorvivoTheme_NoActionBar_FullScreen_Night)
            .setNoActionBarTheme(com.lordarex.dorvivo.R.style.DorvivoTheme_NoActionBar_Night)
            .setAlertDialogTheme(com.lordarex.dorvivo.R.style.DorvivoTheme_Dialog_Alert_Night)
            .setColorPrimary(R.color.night_background)
            .setThemeName("夜间模式")
            .setSelectableBackground(R.drawable.theme_black_selectable_background);

    /**
     * Only getTextColor uses the context, to resolve colour resources into ARGB ints.
     */
    private Context context;

    public ThemeManager(Context context) {
        this.context = context;
    }

    /**
     * Night mode gets the night resources and day mode the day ones, as getTheme does, so that
     * colours stay consistent.
     */
    public int getBorderBackground() {
        if (DorvivoConfigSingleton.getDorvivoInstance().isNightMode()) {
            return com.lordarex.libqq.R.drawable.border_background_round_night;
        } else {
            return com.lordarex.libqq.R.drawable.border_background_round_day;
        }
    }

    /**
     * Returns a resolved colour int, not a resource id, unlike getBorderBackground, which returns
     * a drawable id.
     */
    public int getTextColor() {
        if (DorvivoConfigSingleton.getDorvivoInstance().isNightMode()) {
            return ContextCompat.getColor(context, com.lordarex.libqq.R.color.night_text_color_primary);
        } else {
            return ContextCompat.getColor(context, com.lordarex.libqq.R.color.day_text_color_primary);
        }
    }

    /**
     * Returns one of the two shared instances, so every caller in the same mode gets the same
     * object.
     */
    public DorvivoTheme getTheme() {
        if (DorvivoConfigSingleton.getDorvivoInstance().isNightMode()) {
            return nightTheme;
        }
        return dayTheme;
    }

}
