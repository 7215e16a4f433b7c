/*
 * Receives WeChat SDK results for payment, login authorization, mini-program launch and other
 * sends, and forwards each outcome to the WeChatAuth singleton. onCreate and onNewIntent hand the
 * incoming intent to the shared wxApi, which dispatches back to onReq or onResp here. onResp picks
 * a handler first by response type, then by error code, and every branch of onResp finishes the
 * activity.
 */
package com.elrolor.libweixin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.pay.wxpay.WeChatAuth;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信回调接收界面（登录、支付及其他请求的结果）。
 */
public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        	// wxApi is read from the WeChatAuth singleton on each call, so it must already be set
        	// up when WeChat opens this activity.
        	WeChatAuth.getInstance().wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent i) {
        super.onNewIntent(i);
        // Replacing the stored intent makes later getIntent() calls return the newest result
        // rather than the one from onCreate.
        setIntent(i);
        WeChatAuth.getInstance().wxApi.handleIntent(i, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Payment results are reported by prepayId; handlePayResponse casts without a check, so a
        // pay-type response is expected to be a PayResp.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
        		handlePayResponse(baseResp);
        		finish();
        		return;
		}
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
        		// A SENDAUTH response of another class produces no callback but still closes the
        		// activity.
        		if(baseResp instanceof SendAuth.Resp) {
	        		handleAuthResponse((SendAuth.Resp)baseResp);
	        	}
	        	finish();
        	return;
        }
        // Mini-program launch results close the activity with no callback.
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
        		finish();
        		return ;
        }
    		// Any other response is reported by its transaction; case order does not matter, so
    		// ERR_OK still reaches onSendSuccess and, for example, ERR_COMM or an unlisted code
    		// goes to onSendError with errStr.
    		switch (baseResp.errCode) {
        case BaseResp.ErrCode.ERR_USER_CANCEL:
        		WeChatAuth.getInstance().onSendCancel(baseResp.transaction);
            break;
        case BaseResp.ErrCode.ERR_SENT_FAILED:
        case BaseResp.ErrCode.ERR_COMM:
        case BaseResp.ErrCode.ERR_UNSUPPORT:
        case BaseResp.ErrCode.ERR_AUTH_DENIED:
        default:
        		WeChatAuth.getInstance().onSendError(baseResp.transaction, baseResp.errStr);
            break;
        case BaseResp.ErrCode.ERR_OK:
        		WeChatAuth.getInstance().onSendSuccess(baseResp.transaction);
            break;
        	}
        finish();
    }
    /**
     * Auth denied, communication, send failures and any unlisted code all go to onPayError; only
     * cancel and ERR_OK have their own callbacks.
     */
    public void handlePayResponse(BaseResp baseResp) {
    		PayResp payResp = (PayResp) baseResp;
    		switch (baseResp.errCode){
    		case BaseResp.ErrCode.ERR_USER_CANCEL:
    			WeChatAuth.getInstance().onPayCancel(payResp.prepayId); 
    			break;
    		case BaseResp.ErrCode.ERR_AUTH_DENIED:
    		case BaseResp.ErrCode.ERR_COMM: 
    		case BaseResp.ErrCode.ERR_SENT_FAILED: 
    			WeChatAuth.getInstance().onPayError(payResp.prepayId, baseResp.errStr); 
    			break;
    			
    		case BaseResp.ErrCode.ERR_OK: 
    			WeChatAuth.getInstance().onPaySuccess(payResp.prepayId); 
    			break;
    			
    		default: 
    			WeChatAuth.getInstance().onPayError(payResp.prepayId, baseResp.errStr); 
    			break;
    		}
    		
    }
    /**
     * Success passes the authorization code, cancel passes nothing, and denied or any other code
     * passes errStr to onAuthError.
     */
    public void handleAuthResponse(SendAuth.Resp authResp){
    		switch (authResp.errCode) {
		case BaseResp.ErrCode.ERR_USER_CANCEL: 
			WeChatAuth.getInstance().onAuthCancel();
			break;
	
		case BaseResp.ErrCode.ERR_AUTH_DENIED: 
			WeChatAuth.getInstance().onAuthError(authResp.errStr);
			break;
			
		case BaseResp.ErrCode.ERR_OK: 
			WeChatAuth.getInstance().onAuthSuccess(authResp.code);
			break;
			
		default: 
			WeChatAuth.getInstance().onAuthError(authResp.errStr);
			break;
		}
    }
}
