/*
 * Adds no parameters; only the method name "game_category_titles" sets it apart from the base
 * request.
 */
package com.lordarex.dorvivo.request;

import com.lordarex.dorvivo.request.auth.DorvivoAuthParams;

/** The names of the game categories. */
public class CategoryTitlesParams extends DorvivoAuthParams {
    @Override
    public String getAuthMethod() {
        return "game_category_titles";
    }
}
