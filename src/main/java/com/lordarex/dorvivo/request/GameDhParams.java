/*
 * Builds a GET for a fixed external page rather than the app's API host, with its own fields and
 * no uid or token. Callers set sex, time and sdw_simple, call genSign, and pass the result to
 * setSign. Gid may be set at any time because it is not part of the signature.
 */
package com.lordarex.dorvivo.request;

import java.util.TreeMap;

import app.net.request.GetRequest;
import app.net.request.RequestProvider;
import app.net.request.annotation.ParamName;
import app.util2.ApiSigner;

import com.lordarex.libmars.common.ConfigSingleton;

/**
 * The H5 game hall page (opened in a web view), beside the games under DorvivoWebViewActivity.gameUrlPrefix:
 * gender, time in seconds and the simple-mode flag are signed; gid, set after the signature, opens one game.
 */
public class GameDhParams extends GetRequest {
    @ParamName
    private Integer sex;

    @ParamName
    private String time;

    @ParamName
    private Integer sdw_simple;

    @ParamName
    private String sign;

    @ParamName
    private String gid;

    public GameDhParams() {
        super(new RequestProvider() {
            @Override
            public String getBaseUrl() {
                return "http://www.shandw.com/mi/index.html";
            }
        });
    }

    /**
     * Returns an empty method name, unlike DorvivoAuthParams, which returns a path.
     */
    @Override
    public String getRequestMethod() {
        return "";
    }

    /** MD5 over the signed fields in name order and the app's sign key. */
    public String genSign() {
        // A TreeMap keeps its keys sorted, so the order is sdw_simple, sex, time. An unset Integer
        // enters as the text "null" through String.valueOf.
        TreeMap<String, String> signed = new TreeMap<>();
        signed.put("sex", String.valueOf(sex));
        signed.put("time", time);
        signed.put("sdw_simple", String.valueOf(sdw_simple));
        return ApiSigner.buildSign(signed, ConfigSingleton.getInstance().getSignKey());
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setSdw_simple(int sdw_simple) {
        this.sdw_simple = sdw_simple;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }
}
