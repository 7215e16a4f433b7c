/*
 * Sends the keywords text and a page number to "search_games". The keywords are stored as given,
 * and page stays null until setPage is called.
 */
package com.lordarex.dorvivo.request;

import app.net.request.annotation.ParamName;

import com.lordarex.dorvivo.request.auth.DorvivoAuthParams;

/** The games whose name holds the keywords, a page at a time. */
public class GameSearchParams extends DorvivoAuthParams {
    @ParamName
    private String keywords;

    @ParamName
    private Integer page;

    @Override
    public String getAuthMethod() {
        return "search_games";
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
