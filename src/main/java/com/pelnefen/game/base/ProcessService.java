/*
 * Service that BaseActivity binds to, returning an IProcessService stub from onBind. notifyPage
 * calls on that stub pass an activity name to finishActivity on the ActivityRegistry singleton.
 * onCreate builds the stub and fetches the registry, and onDestroy clears both, so the registry is
 * reachable only while the service is alive.
 */
package com.pelnefen.game.base;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import app.process.ActivityRegistry;
import app.process.IProcessService;

public class ProcessService extends Service {

    private LocalBinder localBinder;
    private ServiceStub serviceStub;
    private ActivityRegistry serviceHelper;
    private ProcessService currentService;

    public ProcessService() {
        serviceStub = null;
        serviceHelper = null;
        currentService = null;
        localBinder = new LocalBinder();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return serviceStub;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        serviceStub = new ServiceStub();
        serviceHelper = ActivityRegistry.getInstance();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        serviceStub = null;
        serviceHelper = null;
        currentService = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        currentService = this;
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Dereferences serviceHelper, which is null outside the span between onCreate and onDestroy,
     * and a call in that gap throws NullPointerException.
     */
    public static void relay(ProcessService service, String s) {
        service.serviceHelper.finishActivity(s);
    }

    public final class ServiceStub extends IProcessService.Stub {

        /**
         * 通知后台页面释放
         * @param s 页面Activity的完整名字
         */
        @Override
        public final void notifyPage(String s) {
            // Runs on a binder thread for cross-process callers and uses ProcessService.this to
            // reach the registry held by the running service.
            ProcessService.relay(ProcessService.this, s);
        }

        @Override
        public final void removePage(String s) {

        }

        @Override
        public final void dispatchEvent(int i, long l, boolean b, float f, double d, String s) {

        }
    }

    public final class LocalBinder extends Binder {

    }
}
