/*
 * Gson TypeToken subclass capturing GetUserCoinResultBean as the type to decode.
 */
package app.coin.model;

import com.google.gson.reflect.TypeToken;
import com.vallavan.lib.leto.mgc.bean.GetUserCoinResultBean;

public final class UserCoinResultType extends TypeToken<GetUserCoinResultBean> {
}
