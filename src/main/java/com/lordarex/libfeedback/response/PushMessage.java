package com.lordarex.libfeedback.response;

/**
 * A pushed message: shown once, within its display window (start and end in ms), as a plain or an
 * image dialog whose button opens the deeplink or the link.
 */
public class PushMessage {

  private Integer nid;
  private Long showStart;
  private Long showEnd;
  private String title;
  private String content;
  private String buttonText;
  private String link;
  private String deeplink;
  private String dialogImage;

  public int getNid() {
    return nid == null ? 0 : nid;
  }

  public long getShowStart() {
    return showStart == null ? 0 : showStart;
  }

  public long getShowEnd() {
    return showEnd == null ? 0 : showEnd;
  }

  public String getTitle() {
    return title;
  }

  public String getContent() {
    return content;
  }

  public String getButtonText() {
    return buttonText;
  }

  public String getLink() {
    return link;
  }

  public String getDeeplink() {
    return deeplink;
  }

  public String getDialogImage() {
    return dialogImage;
  }
}
