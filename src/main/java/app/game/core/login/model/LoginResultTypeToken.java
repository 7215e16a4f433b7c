package app.game.core.login.model;

import com.google.gson.reflect.TypeToken;
import com.pelnefen.game.base.bean.LoginResultBean;

/**
 * Gson type of the saved LoginResultBean.
 */
public final class LoginResultTypeToken extends TypeToken<LoginResultBean> {
}
