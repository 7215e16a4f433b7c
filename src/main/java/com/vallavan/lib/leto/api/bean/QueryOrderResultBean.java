/*
 * Both fields have getters but no setters, and nothing in the class assigns them, so they stay
 * null until filled from outside.
 */
package com.vallavan.lib.leto.api.bean;

/** How a pay order stands: status "2" is paid; cp_order_id is the game's own order id. */
public class QueryOrderResultBean {
    private String cp_order_id;
    private String status;

    public String getCp_order_id() {
        return cp_order_id;
    }

    public String getStatus() {
        return status;
    }
}
