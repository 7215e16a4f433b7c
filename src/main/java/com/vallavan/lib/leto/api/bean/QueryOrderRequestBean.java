/*
 * Adds one order id, set only through setOrder_id, to the fields inherited from BaseRequestBean.
 */
package com.vallavan.lib.leto.api.bean;

import com.pelnefen.game.base.bean.BaseRequestBean;

/** Asks the SDK server how a pay order stands. */
public class QueryOrderRequestBean extends BaseRequestBean {
    private String order_id;

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
