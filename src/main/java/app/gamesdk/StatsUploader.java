/*
 * Builds the device and app fields used to set up the stat sender and runs that setup on a
 * background task. It also remembers whether the stored payload was empty, so that one later
 * uploadPayload call can send the real payload as an update.
 */
package app.gamesdk;

import report.stats.StatSender;
import report.stats.callback.StatInitListener;
import android.app.Application;
import android.content.ContentValues;
import android.text.TextUtils;

import app.device.AppInfo2;
import app.device.BuildInfo;
import app.device.DeviceInfo2;
import app.device.SpUtil;
import app.device.TaskRunner;

import com.cmcm.cmgame.R;

public class StatsUploader {
    /**
     * Set to true when buildUploadValues finds no stored payload, and cleared after uploadPayload
     * has sent one.
     */
    private static boolean payloadPending;

    /**
     * Gathers the android id, version code, stored game id, device brand, model and API level, ROM
     * info, channel, SDK version and uid into one set of values. Several further fields get fixed
     * values.
     */
    public static ContentValues buildUploadValues(Application application) {
        ContentValues values = new ContentValues();
        values.put("xaid", DeviceInfo2.getAndroidId(application));
        values.put("", BuildInfo.getVersionCode(application));
        values.put("", AppInfo2.getGameId());
        // 1 when a masked mobile number is stored, else 0.
        values.put("", !TextUtils.isEmpty(SpUtil.getString("key_masked_mobile", "")) ? 1 : 0);
        values.put("", 0);
        values.put("brand", DeviceInfo2.getBrand());
        values.put("model", DeviceInfo2.getModel());
        values.put("api_level", DeviceInfo2.getSdkInt());

        // A null ROM name is stored as an empty string. A null ROM version falls back to the name,
        // which may itself be null.
        DeviceInfo2.RomInfo romInfo = DeviceInfo2.getRomInfo();
        String name = romInfo.getName();
        if (name == null) {
            values.put("", "");
        } else {
            values.put("", name);
        }

        String version = romInfo.getVersion();
        if (version == null) {
            values.put("", name);
        } else {
            values.put("", version);
        }

        values.put("", AppInfo2.getReportChannel());
        values.put("", CmGameSdk.getSdkVersion());
        // The uid is sent as a decimal string.
        values.put("accountid", Long.toString(AppInfo2.getUid()));
        values.put("uptime", 1000);
        values.put("imei", "");
        values.put("mac", "");
        values.put("game_version", "");
        values.put("", "");

        // An empty stored payload is still sent here as is, and it marks the payload as pending
        // for uploadPayload.
        String payload = SpUtil.getString("sp_layout_payload", "");
        if (TextUtils.isEmpty(payload)) {
            payloadPending = true;
        }

        values.put("payload", payload);
        return values;
    }

    public static void uploadPayload(String payload) {
        // Sends only while a payload is pending, so only the first call after an empty build has
        // any effect.
        if (payloadPending) {
            ContentValues values = new ContentValues();
            values.put("payload", payload);
            StatSender.updateValues(values);
            payloadPending = false;
        }
    }

    /**
     * Queues a task named "initialize" that builds the values, loads the format from a raw
     * resource and then starts the sender with those values and a listener.
     */
    public static void initUploader(final Application application) {
        TaskRunner.execute(new TaskRunner.Task() {
            @Override
            public void run() {
                ((StatSender) null).setDebugMode(false);
                ContentValues values = buildUploadValues(application);

                StatInitListener callback = new StatInitListener(application);

                ((StatSender) null).setServerUrl("https://gamestats.example");
                ((StatSender) null).loadFormat(application.getResources().openRawResource(R.raw.kfmt));
                ((StatSender) null).setTestEnvironment(false);
                ((StatSender) null).init(application, "gamemoneysdk_public", values, 394, callback);
            }

            @Override
            public String getName() {
                return "initialize";
            }
        });
    }

}
