/*
 * Request for "game_category_games" that carries the category name and a page next to the
 * inherited uid and token. Page is an Integer that stays null until setPage is called.
 */
package com.lordarex.dorvivo.request;

import app.net.request.annotation.ParamName;

import com.lordarex.dorvivo.request.auth.DorvivoAuthParams;

/** A category's games, a page at a time. */
public class CategoryGamesParams extends DorvivoAuthParams {
    @ParamName
    private String category;

    @ParamName
    private Integer page;

    @Override
    public String getAuthMethod() {
        return "game_category_games";
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
