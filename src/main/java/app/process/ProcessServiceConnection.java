/*
 * Bridges service binding to a BaseActivity: when the service connects, the raw binder is turned
 * into an IProcessService and the activity is marked bound.
 */
package app.process;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.pelnefen.game.base.BaseActivity;

/**
 * 把绑定得到的 {@link IProcessService} 写回 Activity 的 remoteService 字段。
 */
public final class ProcessServiceConnection implements ServiceConnection {
    public final BaseActivity activity;

    public ProcessServiceConnection(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        this.activity.remoteService = IProcessService.Stub.asInterface(service);
        // The interface is stored before markBound runs, so the field is already set at that
        // point.
        BaseActivity.markBound(this.activity);
    }

    /**
     * A disconnect leaves the stored interface and the bound mark as they were.
     */
    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }
}
