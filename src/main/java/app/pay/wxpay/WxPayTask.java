/*
 * Runs one pay order request off the main thread and reports how it ended. onPreExecute shows a
 * cancelable progress dialog. doInBackground posts the XML built from the order and account to the
 * unifiedorder endpoint and parses the reply into a map. onPostExecute dismisses the dialog and
 * hands the result to onPaySuccess or onPayError, which subclasses must supply. responseText
 * carries the raw reply from the background step to the result step, where it serves as the last
 * fallback error text.
 */
package app.pay.wxpay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

import java.util.Map;

public abstract class WxPayTask extends AsyncTask<Void, Void, Map<String, String>> {
    private String responseText;
    private ProgressDialog progressDialog;

    private WxOrder order;
    private WxAccount account;
    private Activity activity;


    public WxPayTask(Activity activity, WxOrder order, WxAccount account) {
        this.activity = activity;
        this.order = order;
        this.account = account;
    }

    @Override
    public Map<String, String> doInBackground(Void... params) {
        byte[] raw = WxPayUtil.post(String.format("https://api.mch.weixin.qq.com/pay/unifiedorder"), WxPayUtil.buildRequestXml(order, account));
        // When the post returns null, parsing is skipped and responseText stays null, so
        // onPostExecute calls onPayError with null.
        if (raw == null) {
            return null;
        }

        String response = new String(raw);
        Log.e("orion",response);
        responseText = response;

        return WxPayUtil.parseResponse(response);
    }

    @Override
    public void onPostExecute(Map<String, String> data) {
        // Dismissing is wrapped so that a failure here cannot stop the result from being
        // delivered.
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {

        }

        if (isCancelled()) {
            return;
        }
        if (data == null) {
            onPayError(responseText);
            return;
        }

        // Success needs both return_code and result_code to equal SUCCESS, ignoring case; either
        // failure picks its message from return_msg, then err_code_des, then the raw reply.
        String code = data.get("return_code");
        if (code != null && code.equalsIgnoreCase("SUCCESS")) {
            String resultCode = data.get("result_code");
            if (resultCode == null || !resultCode.equalsIgnoreCase("SUCCESS")) {
                String resultText = data.get("return_msg");
                if (resultText == null) {
                    resultText = data.get("err_code_des");
                }
                if (resultText == null) {
                    resultText = responseText;
                }
                onPayError(resultText);
                return;
            }
            onPaySuccess(data);
        } else {
            String resultText = data.get("return_msg");
            if (resultText == null) {
                resultText = data.get("err_code_des");
            }
            if (resultText == null) {
                resultText = responseText;
            }
            onPayError(resultText);
        }
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
    }

    @Override
    public void onPreExecute() {
        progressDialog = ProgressDialog.show(activity, "加载中", "正在获取订单号");
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // cancel(false) marks the task cancelled without interrupting the request, so
                // AsyncTask calls onCancelled instead of onPostExecute and neither pay callback
                // runs.
                cancel(false);
            }
        });
    }

    public abstract void onPaySuccess(Map<String, String> data);

    public abstract void onPayError(String data);

}
