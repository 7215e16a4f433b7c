/*
 * Checks MiniGamePageView's page stack. A LetoActivity is started on game 7020 with a source
 * folder, and a page view built on it is fed navigation events as JSON. Each event should load a
 * file URL under that folder with the query dropped; for example, pages/a.html?x=1 loads root plus
 * pages/a.html. navigateBack returns to the page below the top, and handleNavigation returns true
 * for a handled event and false when the JSON has no url.
 */
package com.lordarex.qmgame.engine.mini;

import com.lordarex.dorvivo.application.DorvivoConfigSingleton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.vallavan.lib.leto.main.GamePackages;
import com.vallavan.lib.leto.main.LetoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The game page routes navigateTo / navigateBack / switchTab / redirectTo to the page paths it loads. */
@RunWith(RobolectricTestRunner.class)
public class MiniGamePageViewTest {
    @org.junit.Before
    public void hostStarted() {
        // The app, as host, starts its SDKs once the user has agreed to the privacy terms.
        DorvivoConfigSingleton.getDorvivoInstance().initSdks();
    }

    @Test
    public void navigationEventsLoadThePagePathsAndBackReturns() {
        Context context = RuntimeEnvironment.getApplication();
        // The folder is not created here; only its path is used to build the URLs that are
        // expected.
        File source = new File(context.getFilesDir(), "game7020");
        LetoActivity game = Robolectric.buildActivity(LetoActivity.class,
                GamePackages.launch(context, "7020", source.getAbsolutePath())).setup().get();
        MiniGamePageView page = new MiniGamePageView(game, game, game.getAppConfig());
        String root = "file://" + source.getAbsolutePath() + "/";

        assertTrue(page.handleNavigation("navigateTo", "{\"url\":\"pages/a.html?x=1\"}"));
        assertEquals(root + "pages/a.html", shadowOf(page.getPageWebView()).getLastLoadedUrl());
        page.handleNavigation("navigateTo", "{\"url\":\"pages/b.html\"}");
        // redirectTo replaces b instead of pushing on top of it, so one navigateBack from c lands
        // on a, not b.
        page.handleNavigation("redirectTo", "{\"url\":\"pages/c.html\"}");
        assertEquals(root + "pages/c.html", shadowOf(page.getPageWebView()).getLastLoadedUrl());
        page.handleNavigation("navigateBack", "{}");
        assertEquals(root + "pages/a.html", shadowOf(page.getPageWebView()).getLastLoadedUrl());

        // Because navigateBack keeps tab.html loaded, switchTab leaves no page below the tab to go
        // back to.
        page.handleNavigation("switchTab", "{\"url\":\"pages/tab.html\"}");
        page.handleNavigation("navigateBack", "{}");
        assertEquals(root + "pages/tab.html", shadowOf(page.getPageWebView()).getLastLoadedUrl());
        // An event whose JSON has no url is refused with false.
        assertFalse(page.handleNavigation("navigateTo", "{}"));
    }
}
