/*
 * A plain holder for the app id, app key and merchant id, passed alongside an order when the pay
 * request is built.
 */
package app.pay.wxpay;

public class WxAccount {
    public String appId;//app id
    public String appKey;//app key
    public String mchId;//商户唯一标识

    public WxAccount(String appId, String appKey, String mchId) {
        this.appId = appId;
        this.appKey = appKey;
        this.mchId = mchId;
    }
}
