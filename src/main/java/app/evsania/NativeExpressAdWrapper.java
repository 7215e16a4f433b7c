/*
 * Lets the ViewWrapper lifecycle drive a native express ad view. onInit renders the ad and
 * onDestroy destroys it, and each does nothing when the wrapped view is null.
 */
package app.evsania;

import com.lordarex.apptask.data.ViewWrapper;
import com.qq.e.ads.nativ.NativeExpressADView;

public class NativeExpressAdWrapper extends ViewWrapper {

  public NativeExpressAdWrapper(NativeExpressADView view) {
    super(view);
  }

  @Override
  public void onDestroy() {
    NativeExpressADView current = (NativeExpressADView) getView();
    if (current != null) {
      current.destroy();
    }
  }

  @Override
  public void onInit() {
    NativeExpressADView current = (NativeExpressADView) getView();
    if (current != null) {
      current.render();
    }
  }
}
