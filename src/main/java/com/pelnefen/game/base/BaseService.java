/*
 * Bound Android service that exposes an IProcessService stub as its binder. A client that calls
 * notifyPage hands an activity name through relay to finishActivity on the shared
 * ActivityRegistry. The stub and the registry reference are set in onCreate and set back to null
 * in onDestroy, and onBind returns the stub that onCreate built.
 */
package com.pelnefen.game.base;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import app.process.ActivityRegistry;
import app.process.IProcessService;

public class BaseService extends Service {

    private LocalBinder localBinder;
    private ServiceStub serviceStub;
    private ActivityRegistry serviceHelper;
    private BaseService currentService;

    public BaseService() {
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
     * Reads serviceHelper from the given instance, so a call made before onCreate or after
     * onDestroy throws NullPointerException.
     */
    public static void relay(BaseService service, String s) {
        service.serviceHelper.finishActivity(s);
    }

    public final class ServiceStub extends IProcessService.Stub {

        /**
         * 通知后台页面释放
         *
         * @param s 页面Activity的完整名字
         */
        @Override
        public final void notifyPage(String s) {
            // When the caller is in another process, this runs on a binder thread.
            // BaseService.this passes the enclosing service to the static relay.
            BaseService.relay(BaseService.this, s);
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
