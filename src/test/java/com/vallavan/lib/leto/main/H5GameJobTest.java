/*
 * Launches H5 games through Leto.jumpMiniGameWithAppId against the StandInServer and checks what
 * WebViewActivity does with them. The jump resolves the game in the background, so the tests poll
 * the host's started intents while idling the main looper, then build the activity from that
 * intent. The first test drives the mgc bridge that the activity registers. Each bridge call
 * answers by loading a javascript: URL, which awaitJs waits for by function name; the calls cover
 * recent games, favourites, user info, login through the SDK's dialog, and payment checks. The
 * second test serves a zip instead of a URL and checks that the unpacked index is loaded.
 */
package com.vallavan.lib.leto.main;

import static app.JobsTestSupport.startStandIn;
import static app.JobsTestSupport.stopStandIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import app.server.StandInServer;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.api.payment.MgcJsBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** An H5 game launched by Leto's jump call: its page is loaded with the SDK's params and the mgc bridge answers it. */
@RunWith(RobolectricTestRunner.class)
public class H5GameJobTest {
    private StandInServer server;
    /**
     * The plain activity that Leto is initialised with and that the jump starts from; its shadow
     * holds the started game intent.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = startStandIn();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        Leto.init(host);
    }

    @After
    public void tearDown() {
        stopStandIn(server);
    }

    /**
     * Returns the last loaded URL once it is a javascript: call to the named function, polling up
     * to 500 times with a 10 ms sleep (about 5 seconds). Only the last URL is checked, so a new
     * answer hides an older one. That is why the test loads about:blank before repeating a call
     * whose previous answer would otherwise already match.
     */
    private static String awaitJs(ShadowWebView web, String function) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String url = web.getLastLoadedUrl();
            if (url != null && url.startsWith("javascript:" + function)) return url;
            Thread.sleep(10);
        }
        throw new AssertionError("the page got no " + function + ": " + web.getLastLoadedUrl());
    }

    @Test
    public void h5GameLoadsItsUrlWithParamsAndTheBridgeAnswersThePage() throws Exception {
        // Game 11001 is served with an online URL, so it opens as a web page rather than from a
        // package.
        server.games.add(11001, "Bob's Run", 11, "1.0", "http://h5.leto.example/game/index.html");
        Leto.getInstance().jumpMiniGameWithAppId(host, "11001", null);
        Intent started = null;
        for (int i = 0; i < 500 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(host).getNextStartedActivity();
            Thread.sleep(10);
        }
        WebViewActivity game = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        WebView webView = WebViewActivity.getWebView(game);
        ShadowWebView web = shadowOf(webView);
        // The SDK appends its params to the game URL, starting with device_md5 and including
        // sdk_version.
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith("http://h5.leto.example/game/index.html?device_md5="));
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().contains("sdk_version=" + Leto.getVersion()));

        MgcJsBridge mgc = (MgcJsBridge) web.getJavascriptInterface("mgc");
        mgc.getRecentList();
        String recent = awaitJs(web, "syncRecentList");
        // The recent list is passed as a double-quoted JSON string with its inner quotes escaped,
        // and it contains no single quote.
        assertTrue(recent, recent.startsWith("javascript:syncRecentList(\"[{\\\"id\\\":11001") && !recent.contains("'"));

        mgc.addFavorites("11001");
        assertTrue(awaitJs(web, "syncAddFavorites"), awaitJs(web, "syncAddFavorites").contains("\"status\":1"));
        mgc.getFavoritesList();
        assertTrue(awaitJs(web, "syncFavoritesList"), awaitJs(web, "syncFavoritesList").contains("11001"));
        mgc.cancelFavorites("11001");
        String cancelled = awaitJs(web, "syncCancelFavorites");
        assertTrue(cancelled, cancelled.contains("\"status\":1"));
        // After the cancel, the current user's list of kind 2, which is the one the favourite
        // calls change, is empty again.
        assertEquals(0, com.pelnefen.game.base.util.GameUtil.loadGameList(game, com.pelnefen.game.base.login.LoginManager.getUserId(game), 2).size());

        mgc.syncUserInfo();
        String user = awaitJs(web, "syncUserNotify");
        assertTrue(user, user.contains("mem_id"));
        // The test expects the token to be 32 characters long; the answer is used as the failure
        // message.
        assertEquals(user, com.pelnefen.game.base.login.LoginManager.getUserToken(game).length(), 32);

        // check user: a guest gets the SDK's login dialog; the phone logged in there answers the page, and the next check
        mgc.checkUser();
        for (int i = 0; i < 500 && game.P == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        android.app.Dialog dialog = game.P;
        ((android.widget.EditText) dialog.findViewById(id(game, "mgc_sdk_et_loginAccount"))).setText("13900139000");
        // Sending asks the server for a code. The loop waits until the server holds a code for
        // this phone and the send button has been disabled, so the code is read only after the
        // answer arrived.
        dialog.findViewById(id(game, "mgc_sdk_btn_send_sms_code")).performClick();
        // the code is sent and the dialog has the answer: its send button counts down
        for (int i = 0; i < 500 && (server.mgcLogin.codeFor("13900139000") == null
                || dialog.findViewById(id(game, "mgc_sdk_btn_send_sms_code")).isEnabled()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        ((android.widget.EditText) dialog.findViewById(id(game, "mgc_sdk_et_sms_code"))).setText(server.mgcLogin.codeFor("13900139000"));
        // Submitting the phone and code logs in, and the page's pending check is then answered
        // with the member id.
        dialog.findViewById(id(game, "mgc_sdk_btn_loginSubmit")).performClick();
        String checked = awaitJs(web, "checkUserNotify");
        String memId = com.pelnefen.game.base.login.LoginManager.getUserLoginInfo(game).getMem_id();
        // This answer passes the member id in single quotes, unlike the JSON answers.
        assertEquals("javascript:checkUserNotify('" + memId + "')", checked);
        // Blanking the page clears the last URL, so the second check's answer is seen fresh; for
        // the logged-in user it must equal the first answer.
        webView.loadUrl("about:blank");
        mgc.checkUser();
        assertEquals(checked, awaitJs(web, "checkUserNotify"));
        mgc.verificationUser();
        String verified = awaitJs(web, "verificationUserNotify");
        assertTrue(verified, verified.contains("\"mem_id\":\"" + memId + "\""));
        mgc.getCode();
        // getCode answers with a string of word characters in double quotes.
        assertTrue(awaitJs(web, "getCodeNotify"), awaitJs(web, "getCodeNotify").matches("javascript:getCodeNotify\\(\"\\w+\"\\)"));

        // a payment the page reports: its order is asked after until the server has it paid, at most 3 more times
        server.hostChecks.paidOrders.add("o1");
        mgc.paySuccess("wx", "o1", 6f);
        // The order the server has marked paid is answered with status 2.
        assertEquals("javascript:payNotify(\"o1\",\"2\")", awaitJs(web, "payNotify"));
        webView.loadUrl("about:blank");
        mgc.paySuccess("wx", "o2", 6f);
        // The unpaid order, once its queries run out, is answered with status 1.
        assertEquals("javascript:payNotify(\"o2\",\"1\")", awaitJs(web, "payNotify"));
        // The count of 4 is the first query plus the three repeats, each request's data param
        // naming the order.
        assertEquals(4, server.calls().stream().filter(c -> c.path.equals("api/pay/queryorder") && c.param("data").contains("o2")).count());
    }

    /**
     * Looks up an SDK view id by its resource name at runtime, since these ids are not referenced
     * as R fields here.
     */
    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    @Test
    public void packagedH5GameIsUnpackedAndItsIndexLoaded() throws Exception {
        java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
            out.putNextEntry(new java.util.zip.ZipEntry("index.html"));
            out.write("<html><body>h5</body></html>".getBytes("UTF-8"));
            out.closeEntry();
        }
        // A null URL with a package set makes the game download and unpack the zip instead of
        // opening a URL.
        server.games.add(12001, "Packed", 12, "1.0", null);
        server.games.setPackage(12001, zip.toByteArray());
        Leto.getInstance().jumpMiniGameWithAppId(host, "12001", null);
        Intent started = null;
        for (int i = 0; i < 500 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(host).getNextStartedActivity();
            Thread.sleep(10);
        }
        WebViewActivity game = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        String url = shadowOf(WebViewActivity.getWebView(game)).getLastLoadedUrl();
        // The loaded URL is a file: URL inside a folder named by the game id, and the index file
        // it points to exists on disk.
        assertTrue(url, url.startsWith("file:") && url.contains("/12001/"));
        String path = android.net.Uri.parse(url).getPath();
        assertTrue(path, path.endsWith("index.html") && new java.io.File(path).exists());
    }
}
