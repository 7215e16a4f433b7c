package app.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The API ad paths (AdConfigFactory's "API" source, read by ApiAdHandler): each request for a
 * known uid is answered with one placeholder ad task in the errcode envelope; an unknown uid gets
 * an empty list. The upload of the ad event counters (AdEventTracker: a JSON body {adEvents: [...]})
 * keeps each counter in the state and answers their number; a shown reward video's report
 * (toutiao_video_click) is kept for a signed-in user.
 */
class AdsPaths {
    static void register(final StandInServer s) {
        String[] paths = {"torvilin/dv/get_reading_page_ads.do", "torvilin/dv/get_bonus_video_ads.do",
                "testredpaper/dv/get_reading_page_ads.do", "testredpaper/dv/get_last_reading_page_ads.do",
                "testredpaper/dv/get_bonus_video_ads.do"};
        for (final String path : paths) {
            s.handle(path, (call, state) -> {
                List<Object> ads = new ArrayList<>();
                if (knownUser(state, call.param("uid"))) {
                    Map<String, Object> ad = new LinkedHashMap<>();
                    ad.put("id", path + "#" + s.calls().size());
                    ad.put("title", "ad");
                    ad.put("desc", "ad");
                    ads.add(ad);
                }
                return s.errcode(ads);
            });
        }
        // a reward video of an ad task (tid) shown to a signed-in user
        s.handle("toutiao_video_click", (call, state) -> AccountPaths.report(s, state, call));
        s.handle("upload_ads_events.do", (call, state) -> {
            JsonObject body = call.body == null || call.body.isEmpty() ? null : new Gson().fromJson(call.body, JsonObject.class);
            JsonArray events = body != null && body.has("adEvents") ? body.getAsJsonArray("adEvents") : new JsonArray();
            for (JsonElement e : events) {
                state.adEvents.add(e.toString());
            }
            return s.errcode(events.size());
        });
    }

    private static boolean knownUser(State state, String uid) {
        try {
            return uid != null && state.user(Long.parseLong(uid)) != null;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
