package app.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The mini-game SDK's ad paths: the ad platform configs (api/ad/config, in the SDK's envelope
 * {code: 200, msg, data}), the ad server's ads (yike/ad on the ad host, data = the request's JSON:
 * one ad of the kind asked for, adt 4 image, 5 video, 6 rewarded video, in the {data: [...]}
 * answer), and the reports of ads shown and clicked (api/ad/show_dot and click_dot with mgc = the
 * report's JSON in Base64, and the ads' own trackers yike/track), kept in reports.
 */
public class SdkAdPaths {
    private static final String AD_HOST = "http://ad.yike.example/";

    /** The platform configs that the SDK gets: the ad server first, then a platform; a test may change them. */
    public final List<Map<String, Object>> configs = new ArrayList<>();
    /** The reports received, oldest first: {kind, content} (show_dot/click_dot with the report's JSON, show/click with the ad id). */
    public final List<String[]> reports = Collections.synchronizedList(new ArrayList<String[]>());

    private final AtomicInteger nextAd = new AtomicInteger(1);
    private final Gson gson = new Gson();

    SdkAdPaths(StandInServer s) {
        configs.add(config(1, "yike", "yike_app", "yike_banner", "yike_video"));
        configs.add(config(2, "toutiao", "tt_app", "tt_banner", "tt_video"));
        s.handle("api/ad/config", (call, state) -> {
            JsonObject o = new JsonObject();
            o.addProperty("code", 200);
            o.addProperty("msg", "");
            o.add("data", gson.toJsonTree(configs));
            return StandInServer.Answer.json(o.toString());
        });
        s.handle("yike/ad", (call, state) -> {
            JsonObject req = call.param("data") == null ? new JsonObject() : gson.fromJson(call.param("data"), JsonObject.class);
            int adt = req.has("adt") ? req.get("adt").getAsInt() : 4;
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("data", Collections.singletonList(ad(nextAd.getAndIncrement(), adt)));
            return s.plain(answer);
        });
        for (final String dot : new String[]{"show_dot", "click_dot"}) {
            s.handle("api/ad/" + dot, (call, state) -> {
                String mgc = call.param("mgc");
                reports.add(new String[]{dot, mgc == null ? "" : new String(Base64.getDecoder().decode(mgc), StandardCharsets.UTF_8)});
                JsonObject o = new JsonObject();
                o.addProperty("code", 200);
                o.addProperty("msg", "");
                return StandInServer.Answer.json(o.toString());
            });
        }
        s.handle("yike/track", (call, state) -> {
            reports.add(new String[]{call.param("ev"), call.param("ad")});
            return StandInServer.Answer.status(200, "");
        });
    }

    private static Map<String, Object> config(int id, String platform, String appId, String bannerPosId, String videoPosId) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", id);
        c.put("platform", platform);
        c.put("app_id", appId);
        c.put("banner_pos_id", bannerPosId);
        c.put("splash_pos_id", platform + "_splash");
        c.put("video_pos_id", videoPosId);
        c.put("video_horizontal_pos_id", videoPosId);
        return c;
    }

    /** One ad of kind adt; its images and video are named on the ad host, which serves none of them. */
    private static Map<String, Object> ad(int id, int adt) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("adId", String.valueOf(id));
        a.put("adt", String.valueOf(adt));
        a.put("adStyle", "1");
        a.put("adPos", "1");
        a.put("adTitle", "广告 " + id);
        a.put("adDescription", "广告说明 " + id);
        a.put("source", "yike");
        a.put("type", "api");
        a.put("clickUrl", AD_HOST + "landing/" + id);
        a.put("impression_trackers", Collections.singletonList(AD_HOST + "yike/track?ev=show&ad=" + id));
        a.put("click_tracker", Collections.singletonList(AD_HOST + "yike/track?ev=click&ad=" + id));
        Map<String, Object> creative = new LinkedHashMap<>();
        creative.put("url", AD_HOST + "creative/" + id + ".png");
        a.put("creatives", Collections.singletonList(creative));
        String videoUrl = AD_HOST + "creative/" + id + ".mp4";
        if (adt == 5) {
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("videoUrl", videoUrl);
            v.put("ctaText", "查看详情");
            a.put("video", v);
        } else if (adt == 6) {
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("videoUrl", videoUrl);
            v.put("duration", 15);
            v.put("videoWidth", 640);
            v.put("videoHeight", 360);
            v.put("loadedTrackers", Collections.singletonList(AD_HOST + "yike/track?ev=loaded&ad=" + id));
            Map<String, Object> end = new LinkedHashMap<>();
            end.put("endimgurl", AD_HOST + "creative/" + id + ".png");
            end.put("endiconurl", AD_HOST + "creative/" + id + ".png");
            end.put("endtitle", "广告 " + id);
            end.put("enddesc", "广告说明 " + id);
            end.put("endbutton", "查看详情");
            end.put("endbuttonurl", AD_HOST + "landing/" + id);
            end.put("endcomments", 5000);
            end.put("endrating", 4.5);
            v.put("endCardInfo", end);
            a.put("incVideo", v);
        }
        return a;
    }
}
