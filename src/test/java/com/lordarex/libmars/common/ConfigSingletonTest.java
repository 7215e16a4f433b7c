package com.lordarex.libmars.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.lordarex.libmars.R;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.ui.theme.ThemeTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ConfigSingleton.class)
public class ConfigSingletonTest {

    public static class Screen extends MartianActivity {
        Boolean themeChanged;

        @Override
        public void onThemeChanged(boolean nightMode) {
            themeChanged = nightMode;
        }
    }

    @Test
    public void nightModeReachesScreensAndThemedTextOnScreen() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        ThemeTextView text = new ThemeTextView(screen);
        text.setTextColorType(1);
        LinearLayout root = new LinearLayout(screen);
        root.addView(text);
        screen.setContentView(root);

        ConfigSingleton.getInstance().setNightMode(true);
        assertTrue(ConfigSingleton.getInstance().isNightMode());
        assertEquals(Boolean.TRUE, screen.themeChanged);
        assertEquals(ContextCompat.getColor(screen, R.color.night_text_color_secondary), text.getCurrentTextColor());

        ConfigSingleton.getInstance().setNightMode(false);
        assertEquals(Boolean.FALSE, screen.themeChanged);
        assertEquals(ContextCompat.getColor(screen, R.color.day_text_color_secondary), text.getCurrentTextColor());
    }
}
