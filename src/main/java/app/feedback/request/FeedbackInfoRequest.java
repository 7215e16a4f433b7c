/*
 * Authenticated feedback request whose response is an Integer. A null result is rejected before
 * the parent's onPreDataRecieved check ever runs.
 */
package app.feedback.request;

import com.lordarex.libfeedback.request.FeedbackInfoParams;

public abstract class FeedbackInfoRequest
    extends AuthFeedbackRequest<FeedbackInfoParams, Integer> {

  public FeedbackInfoRequest() {
    super(FeedbackInfoParams.class, Integer.class);
  }

  @Override
  public boolean onPreDataRecieved(Integer data) {
    return data != null && super.onPreDataRecieved(data);
  }
}
