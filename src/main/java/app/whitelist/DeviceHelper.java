package app.whitelist;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.interfaces.ILetoContainerProvider;

/**
 * Device and host facts for the game modules.
 */
public final class DeviceHelper {
    private DeviceHelper() {
    }

    public static int getNavigationBarHeight(Activity activity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * True when the running game was opened from another game of the box (its source app).
     */
    public static boolean isInGameBox(Context context) {
        ILetoContainer container = context instanceof ILetoContainer ? (ILetoContainer) context
                : context instanceof ILetoContainerProvider ? ((ILetoContainerProvider) context).getLetoContainer() : null;
        return container != null && container.getAppConfig() != null && container.getAppConfig().isSrcInGameBox();
    }
}
