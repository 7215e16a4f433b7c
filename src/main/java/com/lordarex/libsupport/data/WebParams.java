/*
 * Subclasses hold the data of one message to a page, and getType selects which handler on the page
 * receives it.
 */
package com.lordarex.libsupport.data;

/** A message to a web page: its type names the handler on the page's side. */
public abstract class WebParams {
    public abstract String getType();
}
