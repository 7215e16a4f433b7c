/*
 * Binds each feedback task request subclass to FeedbackTaskUrlProvider for its base URL.
 */
package com.lordarex.libfeedback.request;

import com.lordarex.libmars.comm.request.MTHttpGetParams;

public abstract class FeedbacklTaskHttpGetParams extends MTHttpGetParams{
  public FeedbacklTaskHttpGetParams() {
    super(new FeedbackTaskUrlProvider());
  }
}
