/*
 * Wraps a View with init and destroy hooks that each run at most once; subclasses override onInit
 * and onDestroy.
 */
package com.lordarex.apptask.data;

import android.view.View;

public class ViewWrapper {
  private View view;
  private boolean isInit;
  private boolean recycled;

  public ViewWrapper(View view) {
    this.view = view;
    isInit = false;
    recycled = false;
  }

  /**
   * After the first call, later calls return without running onDestroy again.
   */
  public void destroy() {
    if (recycled) {
      return;
    }
    onDestroy();
    recycled = true;
  }

  public void onInit() {

  }

  public void onDestroy() {

  }

  public View getView() {
    return view;
  }

  /**
   * Guarded the same way as destroy, but the two flags are separate, so init still runs after
   * destroy.
   */
  public void init() {
    if (isInit) {
      return;
    }
    onInit();
    isInit = true;
  }

  public boolean isRecycled() {
    return recycled;
  }

  public void setView(View view) {
    this.view = view;
  }


}
