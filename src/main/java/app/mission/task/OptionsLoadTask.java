/*
 * A thread that fetches the options JSON from the API and parses it with Gson. It stores both the
 * raw text and the parsed object in the config holder, then posts the SDK start to the main
 * thread. Each failure ends the run quietly and keeps the options already in force: no response,
 * an unsuccessful one, a null parse or a runtime error while parsing or storing.
 */
package app.mission.task;

import android.os.Handler;
import android.os.Looper;

import app.http.HttpUtil;
import app.mission.OptionsStore;
import app.net.data.GsonFactory;
import app.net.response.NetResponse;

import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.data.DorvivoOptions;
import com.lordarex.dorvivo.request.auth.DorvivoAuthParams;

/**
 * Fetches the app's options from its API ("options", plain JSON) off the main thread, keeps them
 * in the options file for the next start and puts them in force; Leto starts then if they turn
 * thumb games on (on a first run they arrive after the start's initSdks).
 */
public class OptionsLoadTask extends Thread {

    @Override
    public void run() {
        NetResponse response = HttpUtil.get(DorvivoAuthParams.BASE_URL + "options");
        if (response == null || !response.isSuccess()) {
            return;
        }
        try {
            // The text is parsed before it is saved, so text that Gson rejects never reaches the
            // options file.
            DorvivoOptions options = GsonFactory.create().fromJson(response.getMessage(), DorvivoOptions.class);
            if (options == null) {
                return;
            }
            OptionsStore store = DorvivoConfigSingleton.getDorvivoInstance().getConfigHolder();
            // The raw text is saved for the next start; setOptions then puts the parsed copy in
            // force for this run.
            store.saveOptions(response.getMessage());
            store.setOptions(options);
            // Posted to the main looper so that initLetoSdk runs on the main thread, not on this
            // worker thread.
            new Handler(Looper.getMainLooper()).post(() -> DorvivoConfigSingleton.getDorvivoInstance().initLetoSdk());
        } catch (RuntimeException e) {
            // not the options' JSON: the ones in force stay
        }
    }
}
