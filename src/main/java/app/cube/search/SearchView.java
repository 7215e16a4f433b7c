/*
 * The single operation a search presenter drives: show the search card data.
 */
package app.cube.search;

import app.cube.CubeItem;

public interface SearchView extends CubeItem {
  void showSearchItem(SearchCardDescInfo data);
}
