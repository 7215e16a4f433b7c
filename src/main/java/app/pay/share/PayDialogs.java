/*
 * Offers fixed payment amounts in a list dialog and reports the user's choice through PayListener.
 * For WeChat Pay, tapping an amount also builds a WxOrder and starts the payment. WeChatAuth's
 * callbacks are then relayed to the same listener, tagged payTypeWxpay and carrying the order's
 * outTradeNo, so one PayListener sees both the chosen amount and the payment outcome.
 */
package app.pay.share;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.pay.wxpay.WeChatAuth;
import app.pay.wxpay.WxOrder;

import com.lordarex.apptask.R;
import com.lordarex.dialog.MartianDialogFragment;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.common.ConfigSingleton;

public class PayDialogs {
    /**
     * The dialogs show these strings as their items, and click handlers read the chosen one back
     * by its index, so the label and the charged amount are always the same string; getFeeOptions
     * hands out this same array instance.
     */
    private static String[] feeOptions = {"1.00","2.00","5.00","10.00","20.00","50.00","100.00"};

    public static String[] getFeeOptions(){
        return feeOptions;
    }

    /**
     * A tap dismisses the dialog and only reports the chosen amount string, tagged payTypeAlipay;
     * starting an Alipay payment is left to the listener.
     */
    public static void showAlipayFeeDialog(final MartianActivity activity, final String feeType, final PayListener listener) {
        new AlertDialog.Builder(activity).setTitle("请选择金额(人民币)").setItems(feeOptions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                listener.onAlipayFee(payTypeAlipay, getFeeOptions()[which]);
            }
        }).show();
    }

    public static void showWxpayFeeDialog(final MartianActivity activity, final String feeType, final PayListener listener) {
        MartianDialogFragment.create(activity).setItems(feeOptions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //启动微信支付接口
                startWxpayPayment(activity, getFeeOptions()[which], listener, feeType);
                listener.onAlipayFee(payTypeWxpay, getFeeOptions()[which]);
            }
        }).setTitle("请选择金额(人民币)").show();

    }

    /**
     * fee must parse as a float, or parseFloat throws NumberFormatException before any order is
     * created. The order subject joins the app name, "v", the version name and feeType.
     */
    public static void startWxpayPayment(MartianActivity activity, final String fee, final PayListener listener, String feeType) {
        String subject = activity.getString(R.string.app_name) + "v" + ConfigSingleton.getInstance().getVersionName() + feeType;
        // The amount is in hundredths of the displayed yuan value: "5.00" gives 5.0f * 100 = 500,
        // and the cast drops any fraction left by float rounding.
        final WxOrder wxOrder = new WxOrder(WeChatAuth.getInstance().getConfig().appId, subject, (long) (Float.parseFloat(fee) * 100));
        // Each WeChatAuth outcome is forwarded to the listener with payTypeWxpay. Success and
        // cancel pass the fee chosen here and the order's outTradeNo.
        WeChatAuth.getInstance().startWxPay(activity, wxOrder, new WeChatAuth.PayCallback() {
            @Override
            public void onSuccess() {
                listener.onPaySuccess(payTypeWxpay, fee, wxOrder.outTradeNo);
            }

            @Override
            public void onError(String errStr) {
                listener.onPayError(payTypeWxpay, errStr, wxOrder.outTradeNo);
            }

            @Override
            public void onCancel() {
                listener.onPayCancel(payTypeWxpay, fee, wxOrder.outTradeNo);
            }

            @Override
            public void onPaid(String outTradeNo, String feeValue) {
                // Unlike the other callbacks, the fee and trade number come from WeChatAuth's
                // arguments rather than from the local fee and wxOrder.
                listener.onPayResult(payTypeWxpay, feeValue, outTradeNo);
            }
        });
    }

    /**
     * Tags passed as the payType argument so a shared listener can tell which channel a callback
     * came from.
     */
    public static final String payTypeAlipay = "alipay";
    public static final String payTypeWxpay = "wxpay";

    public interface PayListener{
        void onAlipayFee(String payType, String fee);
        void onPaySuccess(String payType, String fee, String outTradeNo);
        void onPayCancel(String payType, String fee, String outTradeNo);
        void onPayError(String payType, String fee, String outTradeNo);
        void onPayPaid(String payType, String fee, String outTradeNo);
        void onPayResult(String payType, String fee, String outTradeNo);
    }

}
