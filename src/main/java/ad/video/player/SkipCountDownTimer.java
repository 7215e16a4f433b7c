/*
 * Counts down five seconds in one-second ticks, writing the whole seconds left into the skip
 * view's countdown text and calling SkipAction.onAccept when time runs out.
 */
package ad.video.player;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

public final class SkipCountDownTimer extends CountDownTimer {
    public final Context context;
    public final TextView timerText;
    public final SkipAction skipAction;

    public SkipCountDownTimer(Context context, TextView textView, SkipAction skipAction) {
        super(5000L, 1000L);
        this.context = context;
        this.timerText = textView;
        this.skipAction = skipAction;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        Log.e("zpan", "======onFinish=====");
        this.skipAction.onAccept();
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
        // The context must be an Activity. Once it is finishing, ticks stop updating the text, but
        // onFinish still calls onAccept.
        if (((Activity) this.context).isFinishing()) {
            return;
        }
        // Integer division truncates, so 4987 ms left shows "4s".
        int i = (int) (j / 1000);
        Log.e("zpan", "======remainTime=====" + i);
        TextView textView = this.timerText;
        textView.setText(i + "s");
    }
}
