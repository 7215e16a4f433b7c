/*
 * Checks that the mission SDK's broadcast receivers report to the test server after a mission
 * app's download. One test covers the package-added broadcast; the other covers download-complete,
 * which also starts the APK install. download opens a mission through MissionManager and looks up
 * the DownloadManager id the SDK recorded for that app id, and report then polls until the server
 * has a call and checks its path.
 */
package com.drabevia.sdk.mdsdk;

import static android.os.Looper.getMainLooper;
import static app.JobsTestSupport.freshFileProvider;
import static app.JobsTestSupport.startStandIn;
import static app.JobsTestSupport.stopStandIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;

import app.server.StandInServer;

import midong.sdk.core.api.MissionManager;
import midong.sdk.core.api.ReportCode;
import midong.sdk.core.api.model.Mission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Map;

/** The Midong SDK's receivers, reached by the broadcasts the system sends after a mission app's download. */
@RunWith(RobolectricTestRunner.class)
public class MdsdkJobsTest {
    private StandInServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        server = startStandIn();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        stopStandIn(server);
    }

    /** Opens a mission as its list item does: the SDK downloads its app; returns the download's id. */
    private long download(String appId, String packageName) {
        // A plain set-up Activity serves as the host that openMission and getInstance receive.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MissionManager sdk = MissionManager.getInstance(activity);
        sdk.openMission(activity, new Mission(appId, "Game " + appId, packageName, "http://apps.example/" + appId), 0);
        // getDownloadAppIds maps each download id to an app id; the loop searches it for the one
        // app being opened.
        for (Map.Entry<Long, String> e : sdk.getDownloadAppIds().entrySet()) {
            if (e.getValue().equals(appId)) return e.getKey();
        }
        // This is reached only if openMission queued no download for this app id.
        throw new AssertionError("no download for " + appId);
    }

    private StandInServer.Call report() throws InterruptedException {
        // Runs at most 500 rounds of idling the main looper with a 10 ms sleep, so about 5 s,
        // until any call has reached the server.
        for (int i = 0; i < 500 && server.lastCall() == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        StandInServer.Call call = server.lastCall();
        assertNotNull("no report reached the server", call);
        assertEquals("midong/report", call.path);
        return call;
    }

    @Test
    public void packageAddedBroadcastReportsTheInstall() throws Exception {
        download("9001", "com.example.farm");
        // Robolectric's own delivery drops the <data> part of manifest filters: resolve the receiver as the system does
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.farm"));
        // The first receiver that matches is created by its class name and called directly with
        // the intent.
        ResolveInfo receiver = app.getPackageManager().queryBroadcastReceivers(added, 0).get(0);
        ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(app, added);
        StandInServer.Call call = report();
        assertEquals("9001", call.param("appId"));
        // The code parameter is the ReportCode constant written as a decimal string.
        assertEquals(String.valueOf(ReportCode.INSTALL_SUCCESS), call.param("code"));
        assertEquals("com.example.farm", call.param("packageName"));
    }

    @Test
    public void downloadCompleteBroadcastReportsAndInstallsThroughTheFileProvider() throws Exception {
        // as on a device, the public Download folder is under the external storage that the provider serves
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // This runs after the public directory change and before the download, so the provider
        // works from the new layout.
        freshFileProvider();
        long id = download("9002", "com.example.kart");
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The shadow request is marked successful so the receiver's status lookup sees a finished
        // download.
        shadowOf(shadowOf(manager).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // This broadcast is delivered through Robolectric's own dispatch and carries the download
        // id as an extra.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        StandInServer.Call call = report();
        assertEquals("9002", call.param("appId"));
        assertEquals(String.valueOf(ReportCode.DOWNLOAD_SUCCESS), call.param("code"));
        assertEquals("com.example.kart", call.param("packageName"));

        // After the report, the receiver starts the install, and getNextStartedActivity returns
        // that intent.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        Uri uri = install.getData();
        assertEquals("content", uri.getScheme());
        // The APK is handed over as a content URI from the app's file provider, and its name
        // follows the package name.
        assertEquals("com.lordarex.dorvivo.fileProvider", uri.getAuthority());
        assertTrue(uri.getPath(), uri.getPath().endsWith("/com.example.kart.apk"));
    }
}
