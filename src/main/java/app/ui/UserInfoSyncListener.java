/*
 * Receives the result of a user-info sync for a WebViewActivity. On success it pushes the user to
 * the page through syncUserNotify and stores it with LoginManager. A null user and any failure are
 * ignored.
 */
package app.ui;

import com.google.gson.Gson;
import com.vallavan.lib.leto.main.WebViewActivity;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.listener.SyncUserInfoListener;
import com.pelnefen.game.base.login.LoginManager;

public final class UserInfoSyncListener  implements SyncUserInfoListener {

    public final WebViewActivity activity;

    public UserInfoSyncListener(WebViewActivity activity) {
        this.activity = activity;
    }

		@Override
		public final void onSuccess(LoginResultBean user) {
			if (user != null) {
		    	if (WebViewActivity.getWebView(activity) != null) {
		    		// The user is serialized twice, so the page receives the user's JSON as a
		    		// string, not as an object.
		    		WebViewActivity.getWebView(activity).loadUrl("javascript:syncUserNotify("+new Gson().toJson(new Gson().toJson(user))+")");
		    	}
		    	LoginManager.saveLoginInfo(activity, user);
			}
		}

		@Override
		public final void onFail(String error_code, String error_msg) {
		}
	}
