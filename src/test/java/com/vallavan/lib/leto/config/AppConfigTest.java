package com.vallavan.lib.leto.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ActivityInfo;

import app.process.zip.ZipUtil;

import com.vallavan.lib.leto.main.GamePackages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    @Test
    public void unpackedPackageGivesOrientationAndGamePathsMapToItsFolders() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File zip = GamePackages.zip(new File(context.getCacheDir(), "g.zip"), "{\"deviceOrientation\":\"landscape\"}");
        File source = new File(context.getFilesDir(), "pkg");
        // unzip returns false on failure, so asserting it stops the test before the config tries
        // to read a game.json that is not there.
        assertTrue(ZipUtil.unzip(zip.getAbsolutePath(), source.getAbsolutePath()));
        AppConfig config = new AppConfig("1001", "u1");
        config.setAppPath(source.getAbsolutePath());

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, config.getRequestedOrientation());
        assertEquals(new File(config.getMiniAppStorePath(context), "a.txt"), config.resolveRealFile(context, "wdfile://a.txt"));
        assertEquals(new File(config.getMiniAppTempPath(context), "tmp_1.png"), config.resolveRealFile(context, "wdfile://tmp_1.png"));
        assertEquals(new File(source, "img/b.png"), config.resolveRealFile(context, "img/b.png"));
    }
}
