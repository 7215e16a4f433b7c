package com.lordarex.apptask;

import static app.JobsTestSupport.await;
import static app.JobsTestSupport.startStandIn;
import static app.JobsTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;

import app.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The app detail screen: the task from its list address, its download, then open once installed. */
@RunWith(RobolectricTestRunner.class)
public class AppDetailActivityTest {
    private static StandInServer server;

    @BeforeClass
    public static void server() throws Exception {
        server = startStandIn();
    }

    @Test
    public void showsTheListedTaskDownloadsItAndOpensItOnceInstalled() throws Exception {
        // Insertion order keeps the task's fields in a fixed order in the served JSON.
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("id", "7");
        task.put("name", "三国志");
        task.put("packageName", "com.example.sanguo");
        task.put("homepageUrl", "http://apps.example/sanguo.apk");
        task.put("appSizeInMB", "35");
        task.put("appPromote", "试玩3分钟得50金币");
        task.put("displayImageUrls", Arrays.asList("http://apps.example/1.png", "http://apps.example/2.png"));
        // Every call to the apptasks path gets an apps array holding only this task, whose id 7
        // matches the EXTRA_APP_ID extra below.
        server.handle("apptasks", (call, state) -> server.plain(Collections.singletonMap("apps", Collections.singletonList(task))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppDetailActivity.class)
                .putExtra(AppDetailActivity.EXTRA_APP_ID, "7")
                .putExtra(AppDetailActivity.EXTRA_APP_TASK_LIST_ADDR, "http://tasks.example/apptasks");
        ActivityController<AppDetailActivity> c = Robolectric.buildActivity(AppDetailActivity.class, intent).setup();
        AppDetailActivity a = c.get();
        // The task loads asynchronously, so the test waits for the name before reading the other
        // fields.
        await(() -> "三国志".equals(text(a, R.id.tv_app_name)));
        assertEquals("35MB", text(a, R.id.tv_size_mb));
        assertEquals("试玩3分钟得50金币", text(a, R.id.tv_app_promote));
        // One child view per display image URL: two URLs, two children.
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.ly_display_images)).getChildCount());

        a.findViewById(R.id.tv_download).performClick();
        assertEquals("下载中", text(a, R.id.tv_download));
        DownloadManager dm = (DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE);
        // Request 0 is the one the click queued, and its URI must be the task's homepage URL.
        assertEquals("http://apps.example/sanguo.apk", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());

        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.sanguo";
        shadowOf(a.getPackageManager()).installPackage(installed);
        // Walks the activity through pause, stop, restart, start and resume, so the button label
        // is recomputed in a lifecycle callback after the package appears.
        c.pause().stop().restart().start().resume();
        assertEquals("打开", text(a, R.id.tv_download));
    }
}
