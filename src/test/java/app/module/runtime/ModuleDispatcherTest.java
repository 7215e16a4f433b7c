/*
 * Exercises how the game container routes API calls. Each test launches a LetoActivity for game
 * "1001" under Robolectric, drives invoke(name, json, callback) or the page bridge, and checks the
 * JSON the named module answers with. setUp must start the host SDKs before the activity is built.
 * The static start and call helpers are reused by the other runtime tests in this package. Covered
 * here: name routing, Sync and prefixed names, unknown names, file round trips, a call held for a
 * permission, and teardown of a module registered under several names.
 */
package app.module.runtime;

import com.lordarex.dorvivo.application.DorvivoConfigSingleton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Looper;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.main.GamePackages;
import com.vallavan.lib.leto.main.LetoActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class ModuleDispatcherTest {
    private LetoActivity activity;
    private AppConfig config;

    @Before
    public void setUp() {
        // The app, as host, starts its SDKs once the user has agreed to the privacy terms.
        DorvivoConfigSingleton.getDorvivoInstance().initSdks();
        // Built only after initSdks, so the container starts with the host SDKs already up.
        activity = start();
        config = activity.getAppConfig();
    }

    /**
     * setup() takes the activity through create, start and resume, so the returned container is
     * live and ready for invoke.
     */
    static LetoActivity start() {
        return Robolectric.buildActivity(LetoActivity.class,
                GamePackages.launch(RuntimeEnvironment.getApplication(), "1001", null)).setup().get();
    }

    /** What the game page gets back for one call invoke(name, json, callback). */
    static JSONObject call(LetoActivity container, String name, String params) throws Exception {
        // The one-element array lets the lambda store the result. It is read right after invoke
        // returns, so this helper only works for modules that answer synchronously; an answer
        // posted later leaves answer[0] unset when it is parsed.
        final String[] answer = new String[1];
        container.invoke(name, params, result -> answer[0] = result);
        return new JSONObject(answer[0]);
    }

    @Test
    public void callReachesTheModuleRegisteredUnderItsName() throws Exception {
        LetoActivity dispatcher = activity;
        // The get must return the value the set stored, which shows that both names reach the same
        // clipboard state; successful answers carry errMsg as "<name>:ok".
        assertEquals("setClipboardData:ok", call(dispatcher, "setClipboardData", "{\"data\":\"hello\"}").getString("errMsg"));
        JSONObject got = call(dispatcher, "getClipboardData", "{}");
        assertEquals("hello", got.getString("data"));
        assertEquals("getClipboardData:ok", got.getString("errMsg"));
    }

    @Test
    public void pageCallThroughTheBridgeIsAnsweredInTheServiceView() {
        // Page-side entry with callback id "7". The answer is posted to the main looper, so the
        // looper is idled before reading the service view's last JavaScript, which must call back
        // with the same id.
        activity.new JsBridge().invokeHandler("setClipboardData", "{\"data\":\"x\"}", "7");
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(activity.getServiceView()).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("ServiceJSBridge.invokeCallbackHandler(\"7\", "));
        assertTrue(js, js.contains("setClipboardData:ok"));
    }

    @Test
    public void syncAndPrefixedNamesRunTheBaseMethodAndUnknownNamesFail() throws Exception {
        // A sticky battery broadcast with level 80 gives the battery module a value to read.
        // getBatteryInfoSync must then answer as its base method does and echo 80.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
                new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80));
        LetoActivity dispatcher = activity;
        JSONObject battery = call(dispatcher, "getBatteryInfoSync", "{}");
        assertEquals("getBatteryInfoSync:ok", battery.getString("errMsg"));
        assertEquals(80, battery.getInt("level"));
        // A name no module is registered under answers "<name>:fail" through the callback instead
        // of throwing.
        assertEquals("noSuchApi:fail", call(dispatcher, "noSuchApi", "{}").getString("errMsg"));
    }

    @Test
    public void systemInfoAnswersTheDevice() throws Exception {
        JSONObject info = call(activity, "getSystemInfo", "{}");
        assertEquals(Build.BRAND, info.getString("brand"));
        assertEquals("android", info.getString("platform"));
    }

    @Test
    public void fileWrittenByTheGameIsReadBack() throws Exception {
        assertEquals("FileSystemManager_writeFile:ok", call(activity, "FileSystemManager_writeFile",
                "{\"filePath\":\"wdfile://note.txt\",\"data\":\"hi\",\"encoding\":\"utf8\"}").getString("errMsg"));
        assertEquals("hi", call(activity, "FileSystemManager_readFileSync",
                "{\"filePath\":\"wdfile://note.txt\",\"encoding\":\"utf8\"}").getString("data"));
    }

    @Test
    public void callHeldForAPermissionRunsWithItsParamsOnceGranted() throws Exception {
        // Adds an accelerometer so startAccelerometer has a sensor to start.
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        final String[] answer = new String[1];
        // Invoked before any location grant, so the call is held. The answer is read only after
        // the grant and the result for request code 1001 arrive, and it must show the call ran
        // with its original params.
        activity.invoke("startAccelerometer", "{\"interval\":\"game\"}", r -> answer[0] = r);
        String[] location = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        shadowOf(activity.getApplication()).grantPermissions(location);
        activity.onRequestPermissionsResult(1001, location, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("startAccelerometer:ok", new JSONObject(answer[0]).getString("errMsg"));
    }

    /**
     * Registered under two names, "a" and "b"; destroyed counts onDestroy calls.
     */
    @LetoApi(names = {"a", "b"})
    public static class CountingModule extends AbsModule {
        int destroyed;

        public CountingModule(Context context) {
            super(context);
        }

        @Override
        public void onDestroy() {
            destroyed++;
        }
    }

    @Test
    public void moduleUnderSeveralNamesIsDestroyedOnce() {
        ModuleManager manager = new ModuleManager(activity, config);
        CountingModule module = new CountingModule(activity);
        // The one module instance is reachable under both of its names, yet destroyModules must
        // call onDestroy on it only once, so destroyed ends at 1.
        manager.add(module);
        manager.destroyModules();
        assertEquals(1, module.destroyed);
    }
}
