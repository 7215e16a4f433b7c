/*
 * Wraps an arbitrary Android View in a ViewWrapper and adds no behavior of its own.
 */
package app.evsania;

import android.view.View;

import com.lordarex.apptask.data.ViewWrapper;

public class DefaultViewWrapper extends ViewWrapper {

  public DefaultViewWrapper(View view) {
    super(view);
  }

}
