/*
 * Binds each feedback page-URL parameter subclass to FeedbackUrlProvider instead of the task
 * provider.
 */
package com.lordarex.libfeedback.request.url;

import com.lordarex.libmars.comm.request.MTHttpGetParams;

public abstract class FeedbacklUrlHttpGetParams extends MTHttpGetParams {

  public FeedbacklUrlHttpGetParams() {
    super(new FeedbackUrlProvider());
  }
}
