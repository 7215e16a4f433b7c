/*
 * Variant of DorvivoUserTask that takes an Activity, which it passes on as the request's context
 * in place of the app-wide default.
 */
package app.dorvivo;

import android.app.Activity;

import com.lordarex.dorvivo.request.auth.DorvivoAuthParams;

/** A DorvivoUserTask run for a screen. */
public abstract class DorvivoActivityTask<Params extends DorvivoAuthParams, Data> extends DorvivoUserTask<Params, Data> {

  /**
   * The activity is handed to DorvivoUserTask's context constructor.
   */
  public DorvivoActivityTask(Class<Params> paramClass, Class<Data> dataClass, Activity activity) {
    super(paramClass, dataClass, activity);
  }
}
