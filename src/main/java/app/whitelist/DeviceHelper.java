/*
 * Static helpers that the game modules call: the system navigation bar height, whether the running
 * game came from the game box, and a WXButton laid over an activity with its icon loaded from a
 * URL or from a game file. Each works only from what its arguments give, and none keeps state.
 */
package app.whitelist;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ui.dialog.ImageLoadCallback;

import com.pelnefen.game.base.util.DensityUtil;
import com.pelnefen.game.base.util.OkHttpUtil;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.widget.WXButton;

import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.interfaces.ILetoContainerProvider;

import org.json.JSONObject;

import java.io.File;

import okhttp3.Request;

/**
 * Device and host facts for the game modules.
 */
public final class DeviceHelper {
    private DeviceHelper() {
    }

    public static int getNavigationBarHeight(Activity activity) {
        Resources res = activity.getResources();
        // Looks up the platform's own dimen by name and gives 0 when it is absent. The value is
        // the bar's defined height, whether or not a bar is shown.
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * True when the running game was opened from another game of the box (its source app).
     */
    public static boolean isInGameBox(Context context) {
        // The context is either the container itself or a provider of one; any other context gives
        // false.
        ILetoContainer container = context instanceof ILetoContainer ? (ILetoContainer) context
                : context instanceof ILetoContainerProvider ? ((ILetoContainerProvider) context).getLetoContainer() : null;
        return container != null && container.getAppConfig() != null && container.getAppConfig().isSrcInGameBox();
    }

    /**
     * Lays a game's button over the activity at its style's left/top/width/height (dp); an image
     * button's icon comes from its URL or from the game's files.
     */
    public static View createWxButton(Activity activity, AppConfig config, JSONObject args) {
        WXButton button = new WXButton(activity, args);
        JSONObject style = args.optJSONObject("style");
        if (style == null) {
            // A missing style acts as an empty one, so every size and margin below falls back to
            // 0.
            style = new JSONObject();
        }
        // Values are in dp and converted by DensityUtil.dip2px. A width or height of 0 gives a
        // button of zero size rather than one that wraps its content. The button is added to the
        // activity's content frame, so this must run on the main thread.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                DensityUtil.dip2px(activity, (float) style.optDouble("width", 0)),
                DensityUtil.dip2px(activity, (float) style.optDouble("height", 0)));
        params.leftMargin = DensityUtil.dip2px(activity, (float) style.optDouble("left", 0));
        params.topMargin = DensityUtil.dip2px(activity, (float) style.optDouble("top", 0));
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(button, params);
        // optString gives "" for a missing key, so a button without an image skips icon loading.
        String image = args.optString("image");
        if ("image".equals(args.optString("type")) && !image.isEmpty()) {
            if (image.startsWith("http://") || image.startsWith("https://")) {
                // Remote icons load asynchronously through OkHttp, and ImageLoadCallback is given
                // the button.
                OkHttpUtil.enqueue(new Request.Builder().url(image).build(), new ImageLoadCallback(button));
            } else {
                // Other paths are resolved against the game's files; a file that is unresolved or
                // missing leaves the icon unset.
                File file = config.resolveRealFile(activity, image);
                if (file != null && file.exists()) {
                    WXButton.setIconBitmap(button, BitmapFactory.decodeFile(file.getAbsolutePath()));
                }
            }
        }
        return button;
    }
}
