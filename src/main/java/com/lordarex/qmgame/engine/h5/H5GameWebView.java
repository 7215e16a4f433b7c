/*
 * WebView for H5 games that keeps the base MTWebView setup but switches off deep-link handling
 * once that setup has run.
 */
package com.lordarex.qmgame.engine.h5;

import android.content.Context;
import android.util.AttributeSet;

import com.lordarex.libsupport.MTWebView;

public class H5GameWebView extends MTWebView {

  public H5GameWebView(Context context) {
    super(context);
  }

  public H5GameWebView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public H5GameWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }


  @Override
  public void initWebView() {
    super.initWebView();
    this.setCanHandleDeepLink(false);
  }
}
