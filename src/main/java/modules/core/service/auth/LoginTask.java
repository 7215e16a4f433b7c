/*
 * Typed sign-in task. The nested params carry the WeChat code and name the auth method, the base
 * task is given both the params class and the user class, and subclasses receive the resulting
 * user through onResultReceived.
 */
package modules.core.service.auth;

import app.dorvivo.DorvivoUserTask;
import app.net.request.annotation.ParamName;

import com.lordarex.dorvivo.request.auth.DorvivoAuthParams;
import com.lordarex.dorvivo.response.DorvivoUser;

/**
 * WeChat sign-in on the app's API ("wx_login"): the WeChat auth code for the app's user, who is
 * then the signed-in user.
 */
public abstract class LoginTask extends DorvivoUserTask<LoginTask.WeixinLoginParams, DorvivoUser> {

    /**
     * Supplies a fixed auth method name to DorvivoAuthParams; the code is the only extra field it
     * adds.
     */
    public static class WeixinLoginParams extends DorvivoAuthParams {
        @ParamName
        private String wx_code;

        @Override
        public String getAuthMethod() {
            return "wx_login";
        }

        public void setWx_code(String wx_code) {
            this.wx_code = wx_code;
        }
    }

    public LoginTask() {
        super(WeixinLoginParams.class, DorvivoUser.class);
    }

    public abstract void onResultReceived(DorvivoUser user);

    @Override
    public void onDataReceived(DorvivoUser user) {
        // Null answers are dropped, so onResultReceived is never called with null and subclasses
        // need no null check.
        if (user != null) {
            onResultReceived(user);
        }
    }
}
