/*
 * Handles one order-status query for a WebViewActivity. It either reports the result to the page
 * through payNotify or asks for another query. Status "2" is reported at once. Any other status, a
 * null body or a failed request re-queries through invokeQueryOrder with tryNum lowered by one,
 * and once tryNum is 0 it reports the result instead.
 */
package app.ui;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.vallavan.lib.leto.api.bean.QueryOrderResultBean;
import com.vallavan.lib.leto.main.WebViewActivity;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.http.HttpCallbackDecode;

public final class OrderQueryCallback extends HttpCallbackDecode<QueryOrderResultBean> {

    public final WebViewActivity activity;
    /**
     * The number of retries left. For example, 3 allows three more queries after this one, and
     * each retry is requested with one less.
     */
    public final int tryNum;
    public final String orderId;
    public final String payInfo;
    public final float amount;

    public OrderQueryCallback(WebViewActivity activity, Context context, int tryNum, String orderId, String payInfo, float amount) {
        super(context, null);
        this.activity = activity;
        this.tryNum = tryNum;
        this.orderId = orderId;
        this.payInfo = payInfo;
        this.amount = amount;
    }

		@Override
		public final void onDataSuccess(QueryOrderResultBean data) {
			if (data != null) {
				String queryInfo = new Gson().toJson(data);
				LetoTrace.d(WebViewActivity.getLogTag(activity), "quereyOrder result = "+queryInfo);
				
				if ("2".equals(data.getStatus())) {
					if (WebViewActivity.getWebView(activity) != null) {
						LetoTrace.d(WebViewActivity.getLogTag(activity), "payNotify result = "+data.getCp_order_id()+"','"+data.getStatus());
						WebViewActivity.getWebView(activity).loadUrl("javascript:payNotify("+jsString(data.getCp_order_id())+","+jsString(data.getStatus())+")");
					}
				} else {
					if (tryNum > 0) {
						WebViewActivity.invokeQueryOrder(activity, orderId, payInfo, amount, tryNum - 1);
					} else if (WebViewActivity.getWebView(activity) != null) {
						// Out of retries: the last non-"2" status is reported to the page as it
						// came back.
						WebViewActivity.getWebView(activity).loadUrl("javascript:payNotify("+jsString(data.getCp_order_id())+","+jsString(data.getStatus())+")");
					}
				}
			} else {
		    	LetoTrace.d(WebViewActivity.getLogTag(activity), "data = null");
				if (tryNum > 0) {
			    	// With a null body and no retries left, the order is reported as "-1" together
			    	// with its amount.
			    	Log.i(WebViewActivity.getLogTag(activity), "data = null, tryNum>0");
					WebViewActivity.invokeQueryOrder(activity, orderId, payInfo, amount, tryNum - 1);
				} else if (WebViewActivity.getWebView(activity) != null) {
					// no result to read from, report the order as failed
					WebViewActivity.getWebView(activity).loadUrl("javascript:payNotify("+jsString(orderId)+",'-1','"+amount+"')");
				}
			}
		}
		@Override
		public final void onFailure(String error_code, String error_msg) {
			// Calls the base class first, then either retries or reports the same "-1" result that
			// a null body gives.
			super.onFailure(error_code, error_msg);
			if (tryNum > 0) {
				WebViewActivity.invokeQueryOrder(activity, orderId, payInfo, amount, tryNum - 1);
			} else if (WebViewActivity.getWebView(activity) != null) {
				WebViewActivity.getWebView(activity).loadUrl("javascript:payNotify("+jsString(orderId)+",'-1','"+amount+"')");
			}
		}

		/**
		 * Turns any value, null included, into a quoted, escaped JS string literal; a null value
		 * becomes the text "null".
		 */
		private static String jsString(Object value) {
			return new Gson().toJson(String.valueOf(value));
		}
	}
