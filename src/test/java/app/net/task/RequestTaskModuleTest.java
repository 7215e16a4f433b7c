/*
 * Drives a game's network task calls (RequestTask_create, DownloadTask_create, UploadTask_create
 * and connectSocket) through LetoActivity.invoke against a local test server that startServer
 * opens and stopServer closes. Each test registers a game with the server, launches it with
 * GamePackages.launch, and then waits in await until a callback or the interceptor has recorded an
 * answer. Several tests first spend three tasks that fail, to show that failed tasks give back
 * their slots so a fourth task still runs. The socket test runs its own small WebSocket server on
 * a thread to check the handshake headers and the close handling.
 */
package app.net.task;

import com.lordarex.dorvivo.application.DorvivoConfigSingleton;

import static app.JobsTestSupport.await;
import static app.JobsTestSupport.startStandIn;
import static app.JobsTestSupport.stopStandIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.server.StandInServer;

import com.vallavan.lib.leto.main.GamePackages;
import com.vallavan.lib.leto.main.LetoActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A game's own HTTP request (RequestTask_create) goes out and its answer comes back to the game. */
@RunWith(RobolectricTestRunner.class)
public class RequestTaskModuleTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = startStandIn();
        // The app, as host, starts its SDKs once the user has agreed to the privacy terms.
        DorvivoConfigSingleton.getDorvivoInstance().initSdks();
    }

    @After
    public void stopServer() {
        stopStandIn(server);
    }

    @Test
    public void getWithDataIsSentAndTheAnswerReachesTheGame() throws Exception {
        // The game must be known to the server under the same id the launch uses, and the name
        // Mini is what the detail answer later carries.
        server.games.add(7005, "Mini", 7, "1.0", null);
        LetoActivity game = Robolectric.buildActivity(LetoActivity.class,
                GamePackages.launch(RuntimeEnvironment.getApplication(), "7005", null)).setup().get();
        // A one-element array lets the lambda, which can only capture effectively final locals,
        // hand the answer string back to the test.
        final String[] answer = new String[1];
        // requests without a URL fail at once and take none of the 3 slots
        for (int i = 0; i < 3; i++) {
            game.invoke("RequestTask_create", "{\"taskId\":" + i + ",\"url\":\"\"}", r -> { });
        }
        // The task with id 3 is the one checked: if the three empty-URL tasks had held slots, it
        // could not run and answer[0] would stay null.
        game.invoke("RequestTask_create", "{\"taskId\":3,\"url\":\"http://sdk.leto.example/api/game/detail\","
                + "\"method\":\"GET\",\"data\":{\"app_id\":\"7005\"}}", r -> answer[0] = r);
        await(() -> answer[0] != null);
        JSONObject got = new JSONObject(answer[0]);
        assertEquals(200, got.getInt("statusCode"));
        // The data field is itself a JSON string, and parsing it gives the server's envelope,
        // whose data.name must be Mini; if the check fails, the raw string is shown as the
        // message.
        assertTrue(got.getString("data"), new JSONObject(got.getString("data")).getJSONObject("data").getString("name").equals("Mini"));
        // the game's launch asks for its detail by POST, and the coin requests may come after the task's own
        assertEquals("7005", server.calls().stream().filter(c -> c.method.equals("GET") && c.path.equals("api/game/detail")).findFirst().get().param("app_id"));
    }

    @Test
    public void putWithJsonDataIsSentAsPut() throws Exception {
        server.games.add(7007, "Put", 7, "1.0", null);
        LetoActivity game = Robolectric.buildActivity(LetoActivity.class,
                GamePackages.launch(RuntimeEnvironment.getApplication(), "7007", null)).setup().get();
        final String[] answer = new String[1];
        // PUT with an object in data: the test expects that object to be sent as the JSON body,
        // which is how the call is found below.
        game.invoke("RequestTask_create", "{\"taskId\":1,\"url\":\"http://sdk.leto.example/api/game/detail\","
                + "\"method\":\"PUT\",\"data\":{\"app_id\":\"7007\"}}", r -> answer[0] = r);
        await(() -> answer[0] != null);
        assertTrue(answer[0], answer[0] != null);
        // another request of the game may come after it: the task's own is the one with its data
        StandInServer.Call put = server.calls().stream().filter(c -> "{\"app_id\":\"7007\"}".equals(c.body)).findFirst().get();
        assertEquals("PUT", put.method);
    }

    @Test
    public void downloadsThatFailOnTheNetworkFreeTheirSlots() throws Exception {
        server.games.add(7008, "Down", 7, "1.0", null);
        LetoActivity game = Robolectric.buildActivity(LetoActivity.class,
                GamePackages.launch(RuntimeEnvironment.getApplication(), "7008", null)).setup().get();
        // The current app.server value is saved so the finally block can put it back, letting the
        // fourth download and later tests reach the server again.
        String standIn = System.getProperty("app.server");
        final java.util.List<String> answers = new java.util.ArrayList<>();
        // nothing listens on port 1: the three downloads fail to connect
        System.setProperty("app.server", "http://127.0.0.1:1");
        try {
            for (int i = 0; i < 3; i++) {
                game.invoke("DownloadTask_create", "{\"taskId\":" + i + ",\"url\":\"http://sdk.leto.example/api/game/detail\"}", answers::add);
            }
            // Waiting for all three failure answers before the address is restored makes sure each
            // download failed while it still pointed at the dead port.
            await(() -> answers.size() >= 3);
        } finally {
            System.setProperty("app.server", standIn);
        }
        // With the address restored, this fourth download succeeds only if the three failures gave
        // back their slots.
        game.invoke("DownloadTask_create", "{\"taskId\":3,\"url\":\"http://sdk.leto.example/api/game/detail\"}", answers::add);
        await(() -> answers.size() >= 4);
        // Exactly four answers are expected: each task answers once, failures included.
        assertEquals(answers.toString(), 4, answers.size());
        assertTrue(answers.get(3), answers.get(3).contains("downloadFile:ok"));
    }

    @Test
    public void aSocketThatCannotConnectReportsAnErrorAndOneClosedByTheServerAClose() throws Exception {
        server.games.add(7009, "Sock", 7, "1.0", null);
        LetoActivity game = Robolectric.buildActivity(LetoActivity.class,
                GamePackages.launch(RuntimeEnvironment.getApplication(), "7009", null)).setup().get();
        // A CopyOnWriteArrayList lets the interceptor add events while the test thread reads the
        // list in await.
        final java.util.List<String> events = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Only events whose name starts with onAppSocket are recorded, in the order they arrive.
        game.setInterceptor((event, data, id, callback) -> event.startsWith("onAppSocket") && events.add(event));
        // nothing listens on port 1
        game.invoke("connectSocket", "{\"url\":\"ws://127.0.0.1:1/socket\"}", r -> { });
        await(() -> !events.isEmpty());
        // A connect that fails yields only an error event, with no open or close event.
        assertEquals("[onAppSocketError]", events.toString());

        // a socket server that accepts the game's socket and closes it at once with code 1000
        java.net.ServerSocket ws = new java.net.ServerSocket(0);
        final java.util.List<String> handshake = new java.util.concurrent.CopyOnWriteArrayList<>();
        new Thread(() -> {
            // Try-with-resources closes the accepted socket when the handler ends, and the 5 s
            // read timeout keeps the thread from waiting forever if the client sends nothing.
            try (java.net.Socket s = ws.accept()) {
                s.setSoTimeout(5000);
                // ISO-8859-1 maps each byte to one char, so header lines are read exactly as they
                // were sent.
                java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(s.getInputStream(), "ISO-8859-1"));
                String key = null;
                // Header lines are read up to the blank line that ends the HTTP upgrade request
                // and kept for the header checks at the end.
                for (String line; !(line = in.readLine()).isEmpty(); ) {
                    handshake.add(line);
                    // The header name is matched without regard to case; substring(18) skips the
                    // 18 characters of "sec-websocket-key:", and trim drops the space after the
                    // colon.
                    if (line.toLowerCase().startsWith("sec-websocket-key:")) key = line.substring(18).trim();
                }
                // The accept value follows the WebSocket handshake: SHA-1 over the client key
                // joined with the protocol's fixed GUID, then Base64. The client rejects the
                // upgrade if the value does not match.
                String accept = java.util.Base64.getEncoder().encodeToString(java.security.MessageDigest.getInstance("SHA-1")
                        .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes("ISO-8859-1")));
                s.getOutputStream().write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                        + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes("ISO-8859-1"));
                s.getOutputStream().write(new byte[] {(byte) 0x88, 2, 0x03, (byte) 0xE8});
                // This read waits for the client's next bytes, or for the timeout, before the
                // socket is closed.
                s.getInputStream().read(new byte[64]);
            } catch (Exception e) {
            }
        }).start();
        // The error event from the first connect is cleared so the list holds only this
        // connection's events.
        events.clear();
        game.invoke("connectSocket", "{\"url\":\"ws://127.0.0.1:" + ws.getLocalPort() + "/socket\","
                + "\"protocols\":[\"p1\",\"p2\"],\"header\":{\"X-Game\":\"7009\"}}", r -> { });
        await(() -> events.size() >= 2);
        // Closing the listening socket frees its port; the accepted socket belongs to the handler
        // thread.
        ws.close();
        assertEquals("[onAppSocketOpen, onAppSocketClose]", events.toString());
        // The protocols array must arrive as one header joined by comma and space, and each entry
        // of the header object as its own header line.
        assertTrue(handshake.toString(), handshake.contains("Sec-WebSocket-Protocol: p1, p2") && handshake.contains("X-Game: 7009"));
    }

    @Test
    public void uploadsWithoutAFileFailAndTakeNoSlot() throws Exception {
        server.games.add(7006, "Up", 7, "1.0", null);
        LetoActivity game = Robolectric.buildActivity(LetoActivity.class,
                GamePackages.launch(RuntimeEnvironment.getApplication(), "7006", null)).setup().get();
        // The file is written under the game's files directory, and its absolute path is passed
        // below as filePath.
        java.io.File file = new java.io.File(game.getFilesDir(), "up.txt");
        java.nio.file.Files.write(file.toPath(), "score".getBytes("UTF-8"));
        // Three uploads with empty URLs fail at once; the upload below runs only if they took no
        // slot.
        for (int i = 0; i < 3; i++) {
            game.invoke("UploadTask_create", "{\"taskId\":" + i + ",\"url\":\"\"}", r -> { });
        }
        // the first answer asks for the request again, so the body is written a second time
        final int[] tries = new int[1];
        final String[] sent = new String[1];
        // The first call answers 408 and increments tries. The second records the part named f in
        // sent and answers through errcode; sent is assigned inside the argument, so it is set
        // before errcode sees it.
        server.handle("api/game/detail", (call, state) -> tries[0]++ == 0 ? StandInServer.Answer.status(408, "again") : server.errcode(sent[0] = call.files.get("f")));
        final String[] answer = new String[1];
        game.invoke("UploadTask_create", "{\"taskId\":3,\"url\":\"http://sdk.leto.example/api/game/detail\",\"name\":\"f\","
                + "\"filePath\":\"" + file.getAbsolutePath() + "\"}", r -> answer[0] = r);
        await(() -> answer[0] != null);
        // The final answer must not contain fail: the 408 was not passed back to the game as its
        // result.
        assertTrue(answer[0], answer[0] != null && !answer[0].contains("fail"));
        // sent comes from the second try, so the file's body was sent in full again.
        assertEquals("score", sent[0]);
    }
}
