/*
 * Base activity that binds to ProcessService every time it resumes and unbinds when it pauses,
 * keeping one ServiceConnection for the whole activity. The bound flag starts false and only
 * markBound sets it, so onPause unbinds only after markBound has run since the last pause.
 */
package com.pelnefen.game.base;

import android.content.Intent;
import android.content.ServiceConnection;

import androidx.appcompat.app.AppCompatActivity;

import app.process.ProcessServiceConnection;
import app.process.IProcessService;

public class BaseActivity extends AppCompatActivity {

    public IProcessService remoteService;

    private ServiceConnection serviceConnection;
    private boolean bound;

    public BaseActivity() {
        serviceConnection = new ProcessServiceConnection(this);
        bound = false;
    }

    // Marks the activity as bound to the process service
    public static boolean markBound(BaseActivity activity) {
        activity.bound = true;
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bound) {
            unbindService(serviceConnection);
            bound = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // BIND_AUTO_CREATE starts the service if it is not running; the same connection object is
        // passed on each resume so that onPause can unbind it.
        bindService(new Intent(this, ProcessService.class), serviceConnection, BIND_AUTO_CREATE);
    }

}
