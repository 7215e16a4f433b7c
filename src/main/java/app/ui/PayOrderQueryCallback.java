/*
 * Handles one order-status query and either reports the outcome to the page in the fragment's
 * WebView or starts another query. Status "2" is reported at once. Any other status, a null result
 * or an HTTP failure calls WebViewFragment.m again with tryNum lowered by one. Once tryNum reaches
 * zero, the last known outcome goes to the page's payNotify function. Every order id and status
 * placed in the JavaScript is quoted through jsString.
 */
package app.ui;

import android.content.Context;

import com.google.gson.Gson;
import com.vallavan.lib.leto.api.bean.QueryOrderResultBean;
import com.vallavan.lib.leto.main.WebViewFragment;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.http.HttpCallbackDecode;

public final class PayOrderQueryCallback extends HttpCallbackDecode {

    public final WebViewFragment fragment;
    public final String orderNo;
    public final String goodsId;
    public final float amount;
    public final String extParam;
    /**
     * Attempts still allowed after this one; 0 means this reply is final.
     */
    public final int tryNum;

    public PayOrderQueryCallback(WebViewFragment fragment, Context context, String requestTag, int tryNum, String orderNo, String goodsId, float amount, String extParam) {
        super(context, requestTag);
        this.fragment = fragment;
        this.tryNum = tryNum;
        this.orderNo = orderNo;
        this.goodsId = goodsId;
        this.amount = amount;
        this.extParam = extParam;
    }

    @Override
    public final void onDataSuccess(Object data) {
        QueryOrderResultBean result = (QueryOrderResultBean) data;
        if (result != null) {
            String json = new Gson().toJson(result);
            LetoTrace.d(WebViewFragment.h(fragment), "quereyOrder result = " + json);
            LetoTrace.d(WebViewFragment.h(fragment), "payNotify result = " + result.getCp_order_id() + "','" + result.getStatus());
            // Status "2" ends polling at once, however many tries remain.
            if ("2".equals(result.getStatus())) {
                if (WebViewFragment.q(fragment) != null) {
                    WebViewFragment.q(fragment).loadUrl("javascript:payNotify(" + jsString(result.getCp_order_id()) + "," + jsString(result.getStatus()) + ")");
                }
            } else {
                // query again while attempts remain
                if (tryNum > 0) {
                    WebViewFragment.m(fragment, orderNo, goodsId, amount, extParam, tryNum - 1);
                } else {
                    if (WebViewFragment.q(fragment) != null) {
                        WebViewFragment.q(fragment).loadUrl("javascript:payNotify(" + jsString(result.getCp_order_id()) + "," + jsString(result.getStatus()) + ")");
                    }
                }
            }
        } else {
            LetoTrace.d(WebViewFragment.h(fragment), "data = null");
            if (tryNum > 0) {
                LetoTrace.d(WebViewFragment.h(fragment), "data = null, tryNum>0");
                WebViewFragment.m(fragment, orderNo, goodsId, amount, extParam, tryNum - 1);
            } else {
                if (WebViewFragment.q(fragment) != null) {
                    // With no result, the page gets the order number, the fixed status '-1' and
                    // the amount as float text; e.g. 9.9f gives '9.9'.
                    WebViewFragment.q(fragment).loadUrl("javascript:payNotify(" + jsString(orderNo) + "," + "'-1','" + amount + "')");
                }
            }
        }
    }

    private static String jsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length() + 2);
        sb.append('\'');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '-' || c == '_' || c == '.') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        sb.append('\'');
        return sb.toString();
    }

    @Override
    public final void onFailure(String code, String msg) {
        // The base class handles the failure first; the retry or final notify follows only after
        // that.
        super.onFailure(code, msg);
        if (tryNum > 0) {
            // the retry carries the failure message in place of extParam
            WebViewFragment.m(fragment, orderNo, goodsId, amount, msg, tryNum - 1);
        } else {
            if (WebViewFragment.q(fragment) != null) {
                WebViewFragment.q(fragment).loadUrl("javascript:payNotify(" + jsString(orderNo) + "," + "'-1','" + amount + "')");
            }
        }
    }
}
