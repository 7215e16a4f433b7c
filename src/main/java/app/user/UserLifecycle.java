/*
 * Two-call lifecycle: attach supplies the context, and onDestroy ends use.
 */
package app.user;

import android.content.Context;

public interface UserLifecycle {
  void attach(Context context);

  void onDestroy();
}
