/*
 * Checks through Robolectric that a game's storage calls, sent to LetoActivity with the
 * dispatcher's start and call helpers, keep their values across separately started activities, and
 * that asking for file info on an absent file answers fail. Before each test, hostStarted starts
 * the host's SDKs, so every game activity opens after that setup.
 */
package app.module.runtime;

import com.lordarex.dorvivo.application.DorvivoConfigSingleton;

import static app.module.runtime.ModuleDispatcherTest.call;
import static app.module.runtime.ModuleDispatcherTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vallavan.lib.leto.main.LetoActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StorageModuleTest {
    @org.junit.Before
    public void hostStarted() {
        // The app, as host, starts its SDKs once the user has agreed to the privacy terms.
        DorvivoConfigSingleton.getDorvivoInstance().initSdks();
    }


    @Test
    public void storedValueOutlivesTheGameRunUntilRemoved() throws Exception {
        // The value is written in one activity and read in another, so the test shows it is kept
        // outside a single game run.
        LetoActivity first = start();
        assertTrue(call(first, "setStorage", "{\"key\":\"score\",\"data\":\"42\"}").getString("errMsg").endsWith(":ok"));
        // The first activity is finished before the second starts, so the read below cannot come
        // from the first run's memory.
        first.finish();

        LetoActivity second = start();
        JSONObject got = call(second, "getStorage", "{\"key\":\"score\"}");
        assertEquals("42", got.getString("data"));
        assertEquals("string", got.getString("dataType"));
        // The key list must be exactly ["score"]: any other key left in storage would fail this
        // check.
        assertEquals("[\"score\"]", call(second, "getStorageInfo", "{}").getJSONArray("keys").toString());

        call(second, "removeStorage", "{\"key\":\"score\"}");
        // A removed key reads back with dataType undefined, even from a third activity started
        // fresh.
        assertEquals("undefined", call(start(), "getStorage", "{\"key\":\"score\"}").getString("dataType"));
    }

    @Test
    public void fileInfoOfAMissingFileAnswersFail() throws Exception {
        assertEquals("getFileInfo:fail", call(start(), "getFileInfo", "{\"filePath\":\"wdfile://missing.txt\"}").getString("errMsg"));
    }
}
