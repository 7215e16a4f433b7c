/*
 * Tests the app's request layer end to end under Robolectric. A params class describes a request,
 * ParsedRequest or BaseRequest sends it with executeParallel, and a local test server answers.
 * Probe collects what the callbacks receive, and await idles the main looper until a callback has
 * set done. The tests cover guest login with a later authenticated GET, the error envelope and
 * sign-out on a bad token, form POST with and without cookies, multipart upload, CodedListParser
 * reading its element type, and a non-OK HTTP status.
 */
package app.request;

import static android.os.Looper.getMainLooper;
import static app.JobsTestSupport.startStandIn;
import static app.JobsTestSupport.stopStandIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import app.net.request.MultipartRequest;
import app.net.request.PostRequest;
import app.net.request.RequestProvider;
import app.net.request.annotation.ParamFile;
import app.net.request.annotation.ParamName;
import app.net.result.CodedListParser;
import app.net.result.ErrorResult;
import app.net.result.GsonParser;
import app.net.result.ListResult;
import app.net.result.TimedResult;
import app.dorvivo.task.HistoryCoinsTask;
import app.server.StandInServer;

import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.response.DorvivoUser;

import com.lordarex.dorvivo.request.GuestUserLoginParams;
import com.lordarex.dorvivo.request.auth.DorvivoAuthParams;
import com.lordarex.dorvivo.request.auth.GetHistoryCoinsParams;
import com.lordarex.dorvivo.response.HistoryCoinsList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

/** The network layer's jobs, through the app's request classes, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {
    private StandInServer server;
    private Context context;

    /** The user that guest login answers with (the app's own user bean is not in the build yet). */
    public static class GuestUser {
        Long uid;
        String token;
    }

    /** Collects what a request hands to its callbacks. */
    static class Probe<D> {
        Object data;
        ErrorResult error;
        boolean done;
    }

    /**
     * Builds an anonymous ParsedRequest whose list and error callbacks fill the probe, while
     * showLoading does nothing so no UI is needed.
     */
    static <P extends app.net.request.HttpRequestParams, D> ParsedRequest<P, D> parsed(
            Class<P> p, Class<D> d, Context c, final Probe<D> probe) {
        return new ParsedRequest<P, D>(p, d, c) {
            @Override public void onUDDataReceived(List<D> list) { probe.data = list; probe.done = true; }
            @Override public void onResultError(ErrorResult r) { probe.error = r; probe.done = true; }
            @Override public void showLoading(boolean loading) { }
        };
    }

    static void await(Probe<?> probe) throws InterruptedException {
        // Runs at most 500 rounds of idling the main looper, with a 10 ms sleep between rounds, so
        // about 5 s pass before the assertion fails. Idling runs the callbacks queued on the main
        // looper.
        for (int i = 0; i < 500 && !probe.done; i++) {
            shadowOf(getMainLooper()).idle();
            // The sleep is skipped once a callback has run, so the loop ends at once.
            if (!probe.done) Thread.sleep(10);
        }
        assertTrue("no answer reached the callbacks", probe.done);
    }

    @Before
    public void startServer() throws Exception {
        server = startStandIn();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        stopStandIn(server);
    }

    private GuestUser guestLogin() throws Exception {
        Probe<GuestUser> probe = new Probe<>();
        parsed(GuestUserLoginParams.class, GuestUser.class, context, probe).executeParallel();
        await(probe);
        // The login answer arrives as a list, and its first element is the user.
        @SuppressWarnings("unchecked") GuestUser u = ((List<GuestUser>) probe.data).get(0);
        return u;
    }

    @Test
    public void guestLoginGivesUidAndTokenThatLaterGetRequestsCarry() throws Exception {
        GuestUser user = guestLogin();
        assertNotNull(user.uid);
        assertNotNull(user.token);
        // Coins are added on the server for this uid, so the history request has exactly one entry
        // to return.
        server.state().user(user.uid).addCoins(30, "checkin");

        Probe<HistoryCoinsList> probe = new Probe<>();
        ParsedRequest<GetHistoryCoinsParams, HistoryCoinsList> request =
                parsed(GetHistoryCoinsParams.class, HistoryCoinsList.class, context, probe);
        request.getParams().setUid(user.uid);
        request.getParams().setToken(user.token);
        request.getParams().setPage(0);
        // The built URL puts the fields in the order page, pageSize, uid, token; pageSize is 10
        // here without being set.
        assertEquals(DorvivoAuthParams.BASE_URL + "history_coins.do?page=0&pageSize=10&uid=" + user.uid
                + "&token=" + user.token, request.getParams().toHttpUrl("UTF-8"));
        request.executeParallel();
        await(probe);

        // The history request is the last call sent, so lastCall returns it.
        StandInServer.Call call = server.lastCall();
        assertEquals("GET", call.method);
        assertEquals(String.valueOf(user.uid), call.param("uid"));
        assertEquals(user.token, call.param("token"));
        @SuppressWarnings("unchecked") List<HistoryCoinsList> got = (List<HistoryCoinsList>) probe.data;
        assertEquals(1, got.get(0).getHistoryCoinsList().size());
        assertEquals(30, got.get(0).getHistoryCoinsList().get(0).getCoins());
        assertEquals("checkin", got.get(0).getHistoryCoinsList().get(0).getCtype());
    }

    @Test
    public void serverErrorEnvelopeReachesOnResultErrorWithItsCode() throws Exception {
        GuestUser user = guestLogin();
        Probe<HistoryCoinsList> probe = new Probe<>();
        ParsedRequest<GetHistoryCoinsParams, HistoryCoinsList> request =
                parsed(GetHistoryCoinsParams.class, HistoryCoinsList.class, context, probe);
        request.getParams().setUid(user.uid);
        // The server does not know this token, so it answers with its error envelope.
        request.getParams().setToken("stale");
        request.executeParallel();
        await(probe);
        assertEquals(205, probe.error.getCode());
        assertEquals(null, probe.data);
    }

    @Test
    public void invalidTokenAnswerSignsTheUserOutAndGuestLoginSignsInAgain() throws Exception {
        final DorvivoConfigSingleton app = DorvivoConfigSingleton.getDorvivoInstance();
        final Probe<DorvivoUser> login = new Probe<>();
        // loginAsGuest returns true when the login starts, and the callback marks the probe done
        // when it finishes.
        assertTrue(app.loginAsGuest(null, () -> login.done = true));
        await(login);
        long uid = app.getUserSession().getUser().getUid();
        assertTrue(app.isLoggedIn());
        // HistoryCoinsTask is given no uid or token here, so the 205 below shows it took them from
        // this session.
        app.getUserSession().getUser().setToken("stale");

        final Probe<HistoryCoinsList> probe = new Probe<>();
        new HistoryCoinsTask(null) {
            @Override public void onDataReceived(HistoryCoinsList d) { probe.data = d; probe.done = true; }
            @Override public void onErrorResult(ErrorResult r) { probe.error = r; probe.done = true; }
            @Override public void showLoading(boolean loading) { }
        }.executeParallel();
        await(probe);
        assertEquals(205, probe.error.getCode());
        // The 205 answer alone is enough to sign the user out.
        assertFalse(app.isLoggedIn());

        final Probe<DorvivoUser> again = new Probe<>();
        assertTrue(app.loginAsGuest(null, () -> again.done = true));
        await(again);
        assertTrue(app.isLoggedIn());
        // A new guest login gets a new uid rather than reusing the old session's uid.
        assertTrue(app.getUserSession().getUser().getUid() != uid);
    }

    /** A POST whose fields go in the form body. */
    public static class FeedbackParams extends PostRequest {
        /**
         * Non-ASCII text and an ampersand check that the form body survives encoding and decoding
         * intact.
         */
        @ParamName String content = "好玩 & fun";
        @ParamName Integer score = 5;
        /**
         * The RequestProvider supplies only the base URL; getRequestMethod gives the path after
         * it, which the server's feedback handler matches.
         */
        public FeedbackParams() {
            super(new RequestProvider() {
                @Override public String getBaseUrl() { return "http://feedback.reader.example/"; }
            });
        }
        @Override public String getRequestMethod() { return "feedback"; }
    }

    /** The same POST with cookies sent and saved. */
    public static class CookieFeedbackParams extends FeedbackParams {
        /**
         * The only change from FeedbackParams is that cookies are turned on.
         */
        @Override public boolean enableCookie() { return true; }
    }

    /** A multipart upload: a text field and a file. */
    public static class UploadParams extends MultipartRequest {
        @ParamName String uid = "7";
        /**
         * The file at this path is sent as a part named after the field, which is why the server
         * reads it as files.get("file").
         */
        @ParamFile String file;
        public UploadParams() {
            super(new RequestProvider() {
                @Override public String getBaseUrl() { return "http://api.dorvivo.example/"; }
            });
        }
        @Override public String getRequestMethod() { return "upload"; }
    }

    @Test
    public void postAndMultipartArriveWithTheirBodies() throws Exception {
        // Each handler echoes a value back through errcode, so the parsed answer shows what the
        // server received: the content field, or the uploaded file's text.
        server.handle("feedback", (call, state) -> server.errcode(call.params.get("content")));
        server.handle("upload", (call, state) -> server.errcode(call.files.get("file")));

        Probe<String> post = new Probe<>();
        parsed(FeedbackParams.class, String.class, context, post).executeParallel();
        await(post);
        StandInServer.Call call = server.lastCall();
        assertEquals("POST", call.method);
        // A null query shows the fields travelled only in the body and none in the URL.
        assertEquals(null, call.query);
        assertEquals("5", call.param("score"));
        assertEquals("好玩 & fun", ((List<?>) post.data).get(0));
        Probe<String> cookiePost = new Probe<>();
        // The cookie variant must give the same result, so turning on cookies does not change what
        // is sent.
        parsed(CookieFeedbackParams.class, String.class, context, cookiePost).executeParallel();
        await(cookiePost);
        assertEquals("好玩 & fun", ((List<?>) cookiePost.data).get(0));

        File f = File.createTempFile("upload", ".txt");
        try (FileWriter w = new FileWriter(f)) { w.write("file body"); }
        Probe<String> upload = new Probe<>();
        ParsedRequest<UploadParams, String> request = parsed(UploadParams.class, String.class, context, upload);
        // The path is set through getParams after the request is built and before executeParallel
        // sends it.
        request.getParams().file = f.getPath();
        request.executeParallel();
        await(upload);
        call = server.lastCall();
        // The check uses startsWith because the content type also carries the boundary.
        assertTrue(call.contentType.startsWith("multipart/form-data"));
        assertEquals("7", call.param("uid"));
        assertEquals("file body", ((List<?>) upload.data).get(0));
    }

    @Test
    public void codedListParserWithoutArgumentsReadsTheElementsOfItsType() {
        // The empty anonymous subclass lets the parser read GuestUser from its generic superclass,
        // so no Class argument is passed; the envelope has code 1 and a one-element data list.
        TimedResult r = new CodedListParser<GuestUser>() { }.parse("{\"code\":1,\"data\":[{\"uid\":7,\"token\":\"t\"}]}");
        assertEquals(Long.valueOf(7), ((ListResult<GuestUser>) r).getList().get(0).uid);
    }

    @Test
    public void nonOkAnswerBecomesErrorResult() throws Exception {
        final Probe<HistoryCoinsList> probe = new Probe<>();
        // Every history_coins.do call answers HTTP 503, so the request never gets an envelope to
        // parse.
        server.handle("history_coins.do", (call, state) -> StandInServer.Answer.status(503, "busy"));
        // BaseRequest with a GsonParser hands a single HistoryCoinsList to onDataReceived, not a
        // list.
        new BaseRequest<GetHistoryCoinsParams, HistoryCoinsList, GsonParser<HistoryCoinsList>>(
                GetHistoryCoinsParams.class, context, new GsonParser<>(HistoryCoinsList.class)) {
            @Override public void onDataReceived(HistoryCoinsList d) { probe.data = d; probe.done = true; }
            @Override public void onResultError(ErrorResult r) { probe.error = r; probe.done = true; }
            @Override public void showLoading(boolean loading) { }
        }.executeParallel();
        await(probe);
        // The HTTP status itself becomes the error's code.
        assertEquals(503, probe.error.getCode());
        assertEquals(null, probe.data);
    }
}
