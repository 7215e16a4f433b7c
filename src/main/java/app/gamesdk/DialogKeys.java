/*
 * Builds the SpUtil key names for each popup's clicked flag, last show time and show count, so
 * every reader and writer uses the same per-id string.
 */
package app.gamesdk;

public class DialogKeys {
    public static String clicked(String id) {
        return keyPrefix(id) + "_dialog_clicked";
    }

    public static String showLast(String id) {
        return keyPrefix(id) + "_dialog_show_last";
    }

    public static String showCount(String id) {
        return keyPrefix(id) + "_dialog_show_count";
    }

    private static String keyPrefix(String id) {
        return "section_common_sdk_dialog_" + id;
    }
}
