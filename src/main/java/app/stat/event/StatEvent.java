/*
 * Base of the event classes: subclasses name the event and fill a ContentValues map through the
 * put methods, then submit hands the name, the map and a realtime flag to StatSender.
 */
package app.stat.event;

import android.content.ContentValues;
import android.text.TextUtils;
import report.stats.StatSender;

public class StatEvent {
    private final String eventName;
    /**
     * Each put stores text under a key, replacing any earlier value; submit itself does not clear
     * the map.
     */
    private ContentValues values = new ContentValues();
    private boolean realtime;

    public StatEvent(String eventName) {
        this.eventName = eventName;
    }

    private StatEvent markRealtime() {
        realtime = true;
        return this;
    }

    public static void logStatic(String event, String udata, boolean flushDirectly) {
        StatSender.reportRaw(event, udata, flushDirectly);
    }

    /**
     * Sets realtime before sending, so both submit and submitTo always pass true, and the sender
     * is enabled before each report.
     */
    public final void submit() {
        if (!TextUtils.isEmpty(this.eventName)) {
            int size = this.values.size();
        }
        markRealtime();
        StatSender.setEnabled(true);
        StatSender.report(this.eventName, this.values, this.realtime);
    }

    /**
     * Sends only the event name and the given text through reportRaw; the collected values are not
     * included.
     */
    public final void submitTo(String logName) {
        markRealtime();
        StatSender.reportRaw(this.eventName, logName, this.realtime);
    }

    public void putByte(String key, byte value) {
        values.put(key, String.valueOf(value));
    }

    public void putInt(String key, int value) {
        values.put(key, String.valueOf(value));
    }

    public void putLong(String key, long value) {
        values.put(key, String.valueOf(value));
    }

    /**
     * Null leaves the map untouched; every & in non-empty text becomes _, so a=1&b=2 is stored as
     * a=1_b=2.
     */
    public void putString(String key, String value) {
        if (value == null) {
            return;
        }
        if (!TextUtils.isEmpty(value)) {
            value = value.replace("&", "_");
        }
        values.put(key, value);
    }

    public void putShort(String key, short value) {
        values.put(key, String.valueOf(value));
    }

    public void putBoolean(String key, boolean value) {
        putInt(key, value ? 1 : 0);
    }
}
