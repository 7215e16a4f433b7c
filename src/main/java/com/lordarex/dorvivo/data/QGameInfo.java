/*
 * Carries a sync flag and a login-info string, both read and written as JSON through the shared
 * Gson from GsonFactory. The lb_ field names are the JSON keys Gson uses by default.
 */
package com.lordarex.dorvivo.data;

import app.net.data.GsonFactory;

public class QGameInfo {
    private boolean lb_synced = false;

    private String lb_login_info;

    /**
     * Gson returns null for a null input, so callers get null rather than an empty object. A key
     * missing from the JSON leaves its field at its default: false or null.
     */
    public static QGameInfo fromJson(String qgameInfoJson) {
        return GsonFactory.getGson().fromJson(qgameInfoJson, QGameInfo.class);
    }

    public String getLb_login_info() {
        return lb_login_info;
    }

    public boolean isLb_synced() {
        return lb_synced;
    }

    public void setLb_login_info(String lb_login_info) {
        this.lb_login_info = lb_login_info;
    }

    public void setLb_synced(boolean lb_synced) {
        this.lb_synced = lb_synced;
    }

    public String toJsonString() {
        return GsonFactory.getGson().toJson(this);
    }
}
