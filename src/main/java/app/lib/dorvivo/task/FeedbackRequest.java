/*
 * Authenticated feedback request. It forwards the server's Boolean answer, or null for an empty
 * result, to the abstract onSuccess.
 */
package app.lib.dorvivo.task;

import app.dorvivo.DorvivoUserTask;

import com.lordarex.dorvivo.request.auth.FeedbackParams;

/**
 * Sends the user's feedback (text and an optional QQ number); the server's answer, null included,
 * goes to onSuccess.
 */
public abstract class FeedbackRequest extends DorvivoUserTask<FeedbackParams, Boolean> {
  public FeedbackRequest() {
    // The response is read as a Boolean.
    super(FeedbackParams.class, Boolean.class);
  }

  @Override
  public void onDataReceived(Boolean success) {
    // Passed on unchecked. Null means the response list was empty or missing, which is different
    // from false.
    onSuccess(success);
  }

  public abstract void onSuccess(Boolean success);
}
