/*
 * Authenticated feedback request returning a MessageList. Data is accepted only when both the list
 * object and its messages are non-null, and then only if the parent accepts it.
 */
package app.feedback.request;

import com.lordarex.libfeedback.request.MessagesParams;
import com.lordarex.libfeedback.response.MessageList;

public abstract class FeedbackMessagesRequest
    extends AuthFeedbackRequest<MessagesParams, MessageList> {


  public FeedbackMessagesRequest() {
    super(MessagesParams.class, MessageList.class);
  }

  @Override
  public boolean onPreDataRecieved(MessageList data) {
    return data != null && data.getMessages() != null && super.onPreDataRecieved(data);
  }
}
