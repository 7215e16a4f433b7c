/*
 * Fields of a pay order request; the constructor takes only the app id, body and amount, and
 * generates or fixes every other field.
 */
package app.pay.wxpay;

public class WxOrder {

    public String appId;
    public String body;
    public long totalFee;
    public String notifyUrl;
    public String outTradeNo;
    public String spbillCreateIp;
    public String nonceStr;
    public String tradeType;

    public WxOrder(String appId, String body, long totalFee) {
        this.appId = appId;
        this.body = body;
        this.totalFee = totalFee;
        nonceStr = WxPayUtil.generateNonceStr();
        // The app id is appended as a query parameter, so each app id gets its own notify address.
        notifyUrl = "http://api.store.example/mtuser/notify_wx_payment.do?wx_appid=" + appId;
        outTradeNo = WxPayUtil.generateOutTradeNo();
        spbillCreateIp = "127.0.0.1";
        tradeType = "APP";
    }
}
