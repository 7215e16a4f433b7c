/*
 * Robolectric tests of WebViewActivity. Each one builds the activity from an intent that carries a
 * JSON-serialized WebViewInfoBuilder under WEBVIEW_INFO_KEY. Two of them then read the shadow of
 * the WebView nested in it. The first checks the loaded URL and its Referer header, and what the
 * "android" bridge's CheckInstall and exitWeb do. The second checks the camera intent's output URI
 * once external storage and the file provider are set up. The third checks that info without a URL
 * closes the screen.
 */
package com.lordarex.lbgame.activity;

import static app.JobsTestSupport.freshFileProvider;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebView;

import app.net.data.GsonFactory;
import com.lordarex.libmars.common.ConfigSingleton;
import modules.core.common.webview.WebViewInfoBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The X5 web page screen: opens the URL of its intent with the referer, and its "android" bridge answers the page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConfigSingleton.class)
public class WebViewActivityTest {

    @Test
    public void opensTheUrlAndTheBridgeChecksInstalledApps() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra(WebViewActivity.WEBVIEW_INFO_KEY, GsonFactory.getGson().toJson(
                new WebViewInfoBuilder().setUrl("http://page.example/tasks.html").setReferer("http://ref.example/")));
        // setup() drives the activity through create, start and resume, so the page load has
        // already happened when the shadow is read.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The WebView is taken as child 0 of the activity's webView container, so this depends on
        // the container holding the web view first.
        ShadowWebView web = shadowOf((WebView) activity.webView.getChildAt(0));
        assertEquals("http://page.example/tasks.html", web.getLastLoadedUrl());
        // The Referer is read from the extra headers passed along with the last loadUrl call.
        assertEquals("http://ref.example/", web.getLastAdditionalHttpHeaders().get("Referer"));

        WebViewActivity.JsInterface bridge = (WebViewActivity.JsInterface) web.getJavascriptInterface("android");
        bridge.CheckInstall("com.example.absent");
        // Idling the main looper runs any queued work before the last loaded URL is read; the
        // bridge's answer arrives as a javascript: URL.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:CheckInstall_Return(0)", web.getLastLoadedUrl());
        // The app's own package is always installed, so this call must answer 1, against 0 for the
        // absent package above.
        bridge.CheckInstall(activity.getPackageName());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:CheckInstall_Return(1)", web.getLastLoadedUrl());

        bridge.exitWeb();
        // exitWeb is seen only through isFinishing, since the activity finishes rather than being
        // destroyed within the test.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCameraWritesThePhotoThroughTheFileProvider() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra(WebViewActivity.WEBVIEW_INFO_KEY, GsonFactory.getGson().toJson(new WebViewInfoBuilder().setUrl("http://page.example/")));
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // as on a device, the app's external files (.../Android/data/<package>) are under the external storage that the provider serves
        ShadowEnvironment.setExternalStorageDirectory(activity.getExternalFilesDir(null).toPath().getParent().getParent().getParent());
        // The provider is refreshed after the storage root moves, so its served roots include the
        // app's external files.
        freshFileProvider();
        WebViewActivity.openCamera(activity, "martian_", ".jpeg", ConfigSingleton.getInstance().getImageDirectory());
        Uri photo = shadowOf(activity).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A content scheme, not file, shows the output URI was issued by the provider.
        assertEquals("content", photo.getScheme());
    }

    @Test
    public void withoutAUrlTheScreenCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        // An empty JSON object gives info with no URL, and the activity finishes during setup.
        intent.putExtra(WebViewActivity.WEBVIEW_INFO_KEY, "{}");
        assertTrue(Robolectric.buildActivity(WebViewActivity.class, intent).setup().get().isFinishing());
    }
}
