/*
 * Event that carries one text value in a public field that can be changed.
 */
package app.model3;

public final class FavoriteChangeEvent {

  public String text;

  public FavoriteChangeEvent(String text) {
    this.text = text;
  }
}
