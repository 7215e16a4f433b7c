package app.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The API ad paths (AdConfigFactory's "API" source, read by ApiAdHandler): each request for a
 * known uid is answered with one placeholder ad task in the errcode envelope; an unknown uid gets
 * an empty list.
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
    }

    private static boolean knownUser(State state, String uid) {
        try {
            return uid != null && state.user(Long.parseLong(uid)) != null;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
