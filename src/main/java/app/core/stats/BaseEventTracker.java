/*
 * Static helpers that build a parameter map and send it to MobclickAgent.onEventObject under an
 * event key. Every variant uses the same map keys, "source" and "value", plus "duration" for timed
 * events, so they all report to one schema.
 */
package app.core.stats;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/** Sends the app's analytics events to umeng: an event key with its source and value. */
public class BaseEventTracker {

    public static void trackEvent(Context context, String key, String source, String value) {
        // A new map on each call, so no state is shared between events.
        Map<String, Object> map = new HashMap<>();
        map.put("source", source);
        map.put("value", value);
        MobclickAgent.onEventObject(context, key, map);
    }

    /** The same with how long it took (the caller's unit). */
    public static void trackTimedEvent(Context context, String key, String source, String name, int duration) {
        Map<String, Object> map = new HashMap<>();
        map.put("source", source);
        map.put("value", name);
        map.put("duration", duration);
        MobclickAgent.onEventObject(context, key, map);
    }

    /** An event whose source is a share channel rather than the configured event source. */
    public static void trackEventFrom(Context context, String key, String channel, String action) {
        // Only renames the arguments: the channel becomes the source and the action becomes the
        // value.
        trackEvent(context, key, channel, action);
    }

    /** An event with no source or value. */
    public static void trackEvent(Context context, String key) {
        // An empty map rather than null, so the event is still sent with no attributes.
        MobclickAgent.onEventObject(context, key, new HashMap<String, Object>());
    }
}
