/*
 * Sends ExchangeCoinsParams through the authenticated request path and expects an ExchangeMoney
 * reply; onPreDataRecieved returns false for a null reply and otherwise returns whatever the
 * superclass decides.
 */
package app.dorvivo.task;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.request.auth.ExchangeCoinsParams;
import com.lordarex.dorvivo.response.ExchangeMoney;

public abstract class ExchangeCoinsTask extends AuthRequestTask<ExchangeCoinsParams, ExchangeMoney> {
  public ExchangeCoinsTask(MartianActivity activity) {
    super(activity, ExchangeCoinsParams.class, ExchangeMoney.class);
  }

  @Override
  public boolean onPreDataRecieved(ExchangeMoney result) {
    if (result == null) {
      return false;
    }
    return super.onPreDataRecieved(result);
  }
}
