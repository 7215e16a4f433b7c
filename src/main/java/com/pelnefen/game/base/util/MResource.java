/*
 * Finds resource ids at run time by type and name in the host package, instead of through a
 * compiled R class.
 */
package com.pelnefen.game.base.util;

import android.content.Context;

/**
 * Resource ids looked up by name in the host app's package ("R.type.name").
 */
public final class MResource {
    private MResource() {
    }

    public static int getIdByName(Context context, String name) {
        String[] parts = name.split("\\.");
        if (parts.length < 3) {
            return 0;
        }
        // The name is everything after the second dot: "R.id.loading_message" starts at 1 + 2 + 2
        // = 5, giving "loading_message".
        return getIdByName(context, parts[1], name.substring(parts[0].length() + parts[1].length() + 2));
    }

    public static int getIdByName(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
