/*
 * Supplies the default list of assets answered locally, which is always empty.
 */
package sdk.game.core.main.whitelist;

import com.pelnefen.game.base.bean.WebLoadAssert;

import java.util.ArrayList;
import java.util.List;

/**
 * The web files the app answers from its assets. The app ships none, so every request goes to the
 * network.
 */
public final class WebLoadAssertUtil {
    private WebLoadAssertUtil() {
    }

    /**
     * Returns a fresh ArrayList on each call, so a caller may add to its list without affecting
     * any other caller.
     */
    public static List<WebLoadAssert> getDefaultAsserts() {
        return new ArrayList<>();
    }
}
