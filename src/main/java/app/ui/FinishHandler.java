/*
 * Finishes its FunctionActivity on any message, whatever its what or data. The no-argument Handler
 * constructor binds it to the looper of the creating thread.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import com.vallavan.lib.leto.main.FunctionActivity;

// 收到消息时关闭 FunctionActivity
public final class FinishHandler extends Handler {
    public final FunctionActivity activity;

    public FinishHandler(FunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        this.activity.finish();
    }
}
