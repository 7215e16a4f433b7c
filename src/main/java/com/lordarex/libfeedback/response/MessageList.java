package com.lordarex.libfeedback.response;

import java.util.List;

/**
 * A page of pushed messages from push/history, newest first.
 */
public class MessageList {

  private List<PushMessage> messages;

  public List<PushMessage> getMessages() {
    return messages;
  }
}
