/*
 * Names a game by sourceId and sourceName and asks "recommend_games" for one page of results. Page
 * and pageSize are boxed Integers that stay null until their setters run, and nothing here checks
 * that either is positive.
 */
package com.lordarex.dorvivo.request;

import app.net.request.annotation.ParamName;

import com.lordarex.dorvivo.request.auth.DorvivoAuthParams;

/** Games recommended beside the one by this source, a page at a time. */
public class RecommendGamesParams extends DorvivoAuthParams {
    @ParamName
    private String sourceId;

    @ParamName
    private String sourceName;

    @ParamName
    private Integer page;

    @ParamName
    private Integer pageSize;

    @Override
    public String getAuthMethod() {
        return "recommend_games";
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
