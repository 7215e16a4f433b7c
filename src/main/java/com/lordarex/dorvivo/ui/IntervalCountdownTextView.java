package com.lordarex.dorvivo.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.lordarex.libmars.ui.theme.ThemeTextView;

import java.util.Locale;

/**
 * Counts down to a point in time (ms), showing the time left as mm:ss (hh:mm:ss from an hour on)
 * each second; at the end it shows the finish text, if one was given, and tells its listener.
 */
public class IntervalCountdownTextView extends ThemeTextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long endTime;
    private String finishText;
    private CountdownFinishListener listener;

    public interface CountdownFinishListener {
        void onCountdownFinished(IntervalCountdownTextView countdownTextView);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endTime - System.currentTimeMillis();
            if (left <= 0) {
                if (finishText != null) {
                    setText(finishText);
                }
                if (listener != null) {
                    listener.onCountdownFinished(IntervalCountdownTextView.this);
                }
                return;
            }
            long s = (left + 999) / 1000;
            setText(s >= 3600
                    ? String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                    : String.format(Locale.US, "%02d:%02d", s / 60, s % 60));
            handler.postDelayed(this, 1000);
        }
    };

    public IntervalCountdownTextView(Context context) {
        super(context);
    }

    public IntervalCountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCountDownFinishListener(CountdownFinishListener listener) {
        this.listener = listener;
    }

    public void startCountdown(long endTime) {
        startCountdown(endTime, null);
    }

    public void startCountdown(long endTime, String finishText) {
        this.endTime = endTime;
        this.finishText = finishText;
        handler.removeCallbacks(tick);
        tick.run();
    }

    public void stopCountdown() {
        handler.removeCallbacks(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopCountdown();
        super.onDetachedFromWindow();
    }
}
