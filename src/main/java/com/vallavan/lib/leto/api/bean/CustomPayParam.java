/*
 * Holds a game's pay request. Most fields have only setters, and only the order id, price and
 * product name can be read back. The count and exchange rate are boxed, so they stay null until
 * set, while origin and type_id default to 0 and the price to 0.0.
 */
package com.vallavan.lib.leto.api.bean;

import app.model.ShareParams;

/** A game's pay request: the product, its price and count, the game's order id and the player's role. */
public class CustomPayParam {
    private String cp_order_id;
    private float product_price;
    /**
     * Boxed, so an unset count is null rather than 0, and unboxing it then throws.
     */
    private Integer product_count;
    private String product_id;
    private String product_name;
    private String product_desc;
    private Integer exchange_rate;
    private String currency_name;
    private String ext;
    private ShareParams roleinfo;
    private int origin;
    private String type;
    private int type_id;

    public String getCp_order_id() {
        return cp_order_id;
    }

    public void setCp_order_id(String cp_order_id) {
        this.cp_order_id = cp_order_id;
    }

    /**
     * The price is a float, so a price such as 0.1 is held as the nearest float value, not
     * exactly.
     */
    public float getProduct_price() {
        return product_price;
    }

    public void setProduct_price(float product_price) {
        this.product_price = product_price;
    }

    public void setProduct_count(Integer product_count) {
        this.product_count = product_count;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_desc(String product_desc) {
        this.product_desc = product_desc;
    }

    public void setExchange_rate(Integer exchange_rate) {
        this.exchange_rate = exchange_rate;
    }

    public void setCurrency_name(String currency_name) {
        this.currency_name = currency_name;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setRoleinfo(ShareParams roleinfo) {
        this.roleinfo = roleinfo;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }
}
