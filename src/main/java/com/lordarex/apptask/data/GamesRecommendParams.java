/*
 * Read-only holder of the two request values; either getter returns null when its value was not
 * given.
 */
package com.lordarex.apptask.data;

/** What the recommended games are asked for: a book's name and category, each optional. */
public class GamesRecommendParams {
  private String bookName;
  private String category;

  public String getBookName() {
    return bookName;
  }

  public String getCategory() {
    return category;
  }
}
