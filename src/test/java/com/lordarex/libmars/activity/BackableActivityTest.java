package com.lordarex.libmars.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lordarex.libmars.R;
import com.lordarex.libmars.common.ConfigSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ConfigSingleton.class)
public class BackableActivityTest {

    public static class Screen extends BackableActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.libmars_center_title);
            setTitle2("我的钱包");
        }
    }

    @Test
    public void showsActionBarWithTitleAndBackThatClosesTheScreen() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertEquals("我的钱包", ((TextView) screen.findViewById(R.id.actionbar_title)).getText().toString());
        assertNotNull(screen.findViewById(R.id.tv_center_title));
        View back = screen.findViewById(R.id.actionbar_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertTrue(screen.isFinishing());
    }
}
