/*
 * Carries the show or click report of an ad: ad ids, game and package, device identifiers, network
 * and user agents. The object is serialized with field names as keys, so renaming a field changes
 * the report.
 */
package com.pelnefen.game.base.ad.bean;

/**
 * The show / click report of an ad, sent as JSON in the report URL's "mgc" parameter.
 */
public class MgcAdDotRequestBean {
    public String ad_app_id;
    public String ad_posId;
    public int pt;
    public String gameid;
    public String pack;
    public String gameagentid;
    public int origin;
    public String mobile;
    public String guid;
    public String code;
    public String macid;
    public String androidid;
    public String ua;
    public String imei;
    public String device_id;
    public String mac;
    public int network;
    public String userua;
    public String local_ip;
    public int ad_op;
}
