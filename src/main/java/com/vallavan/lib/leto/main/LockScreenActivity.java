/*
 * Shows a clock over the lock screen. onCreate sets FLAG_SHOW_WHEN_LOCKED, binds the time and date
 * views that getTimeText and getDateText fill, and starts the LockScreenHandler with message 0.
 * onDestroy removes every pending message so no tick reaches a destroyed activity.
 */
package com.vallavan.lib.leto.main;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.TextView;

import app.ui.LockScreenHandler;

import com.pelnefen.game.base.util.MResource;
import com.vallavan.lib.leto.mgc.lockscreen.SwipeBackLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Over the lock screen: the time and date, ticking each second, and games to play; swiping up leaves it. */
public class LockScreenActivity extends Activity {
    public TextView timeView;
    public TextView dateView;
    private final Handler handler = new LockScreenHandler(this);

    public static String getTimeText() {
        // Makes a new formatter on each call, in the device locale; the time is in 24-hour form,
        // for example 09:05.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }

    public static String getDateText() {
        // Two-digit month and day, then the full weekday name in the device language.
        return new SimpleDateFormat("MM-dd EEEE", Locale.getDefault()).format(new Date());
    }

    public static Handler getHandler(LockScreenActivity activity) {
        return activity.handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(MResource.getIdByName(this, "R.layout.leto_lock_screen_activity"));
        timeView = findViewById(MResource.getIdByName(this, "R.id.leto_time"));
        dateView = findViewById(MResource.getIdByName(this, "R.id.leto_date"));
        ((SwipeBackLayout) findViewById(MResource.getIdByName(this, "R.id.leto_swipe"))).setOnSwipeBackListener(this::finish);
        // The first message starts the handler's ticking.
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void onDestroy() {
        // Clears both callbacks and messages, since a null token matches everything.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
