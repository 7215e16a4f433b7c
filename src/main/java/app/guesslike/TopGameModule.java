/*
 * Manages floating recommendation views of type TopGame that a game requests by numeric buttonId.
 * createTopGame builds a view, attaches it hidden to the activity's decor view and records it in
 * topGames under that id. show, hide and destroy look the id up in that map, so createTopGame must
 * run first; for an unknown id they do nothing yet still report code 0. show does not reveal the
 * view itself: it starts a load whose ready callback, through TopGameReadyListener and
 * TopGameShowTask, makes the view visible on the main thread. Each handler answers through the
 * callback with code 0, or 1 when params is not valid JSON.
 */
package app.guesslike;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.widget.TopGame;
import com.pelnefen.game.base.util.DensityUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@LetoApi(names = {
        "createTopGame",
        "TopGame_show",
        "TopGame_hide",
        "TopGame_destroy"
})
public final class TopGameModule extends AbsModule {
    private AppConfig config;
    // Live views keyed by buttonId; createTopGame adds entries and only destroy removes them.
    private Map<Integer, TopGame> topGames = new HashMap<>();

    public TopGameModule(Context context, AppConfig config) {
        super(context);
        this.config = config;
    }
    /**
     * 创建顶部推荐游戏
     */
    public final void createTopGame(String requestId, final String params, IApiCallback callback) {
        // The module's context must be an Activity; the cast throws otherwise, and only
        // JSONException is caught. A missing buttonId reads as 0. Reusing an id replaces its map
        // entry, while the earlier view stays attached to the decor view.
        try {
            JSONObject json = new JSONObject(params);
            int buttonId = json.optInt("buttonId");
            final Activity activity = (Activity) this.mContext;
            // The view is attached with -2 (WRAP_CONTENT) FrameLayout params, and the later
            // getLayoutParams casts rely on those params.
            TopGame topGame = new TopGame(activity, this.config);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(topGame, new FrameLayout.LayoutParams(-2, -2));
            topGame.setClickable(true);
            // 8 is GONE, so the view takes no space until show's load completes.
            topGame.setVisibility(8);
            JSONObject style = json.optJSONObject("style");
            if(style != null) {
                // Offsets are in dp and converted to pixels, e.g. {"left":20,"top":40} gives
                // margins of 20 dp and 40 dp.
                int left = style.optInt("left");
                int top = style.optInt("top");
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) topGame.getLayoutParams();
                layoutParams.leftMargin = DensityUtil.dip2px(activity, left);
                layoutParams.topMargin = DensityUtil.dip2px(activity, top);
                topGame.setLayoutParams(layoutParams);
            } else {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) topGame.getLayoutParams();
                // 19 is CENTER_VERTICAL (16) combined with LEFT (3), so without a style the view
                // sits vertically centred on the left edge, 10 dp in.
                layoutParams.gravity = 19;
                layoutParams.leftMargin = DensityUtil.dip2px(activity, 10.0f);
                topGame.setLayoutParams(layoutParams);
            }
            this.topGames.put(Integer.valueOf(buttonId), topGame);
            topGame.setTag(Integer.valueOf(buttonId));
            callback.onResult(AbsModule.packageResultData(requestId, 0, null));
        } catch (JSONException e) {
            callback.onResult(AbsModule.packageResultData(requestId, 1, null));
            e.printStackTrace();
        }
    }

    public final void destroy(String requestId, String params, IApiCallback callback) {
        try {
            JSONObject json = new JSONObject(params);
            int buttonId = json.optInt("buttonId");
            if(this.topGames.containsKey(Integer.valueOf(buttonId))) {
                TopGame topGame = this.topGames.get(Integer.valueOf(buttonId));
                ViewGroup parent = (ViewGroup) topGame.getParent();
                parent.removeView(topGame);
                this.topGames.remove(Integer.valueOf(buttonId));
            }

            callback.onResult(AbsModule.packageResultData(requestId, 0, null));
        } catch (JSONException e) {
            callback.onResult(AbsModule.packageResultData(requestId, 1, null));
            e.printStackTrace();
        }
    }

    public final void hide(String requestId, String params, IApiCallback callback) {
        try {
            int buttonId = new JSONObject(params).optInt("buttonId");
            if(this.topGames.containsKey(Integer.valueOf(buttonId))) {
                // 4 is INVISIBLE: unlike the GONE set at creation, the view keeps its space; show
                // makes it visible again after a fresh load.
                this.topGames.get(buttonId).setVisibility(4);
            }

            callback.onResult(AbsModule.packageResultData(requestId, 0, null));
        } catch (JSONException e) {
            callback.onResult(AbsModule.packageResultData(requestId, 1, null));
            e.printStackTrace();
        }
    }

    public final void show(String requestId, String params, IApiCallback callback) {
        try {
            int buttonId = new JSONObject(params).optInt("buttonId");
            if(this.topGames.containsKey(Integer.valueOf(buttonId))) {
                TopGame topGame = this.topGames.get(buttonId);
                topGame.load(new TopGameReadyListener(this, topGame));
            }

            callback.onResult(AbsModule.packageResultData(requestId, 0, null));
        } catch (JSONException e) {
            callback.onResult(AbsModule.packageResultData(requestId, 1, null));
            e.printStackTrace();
        }
    }


}
