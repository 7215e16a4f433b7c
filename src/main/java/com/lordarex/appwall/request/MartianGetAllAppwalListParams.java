/*
 * Paged listing request for get_all_appwall_task_list.do, where page starts at 0 and is the only
 * adjustable field.
 */
package com.lordarex.appwall.request;

import app.net.request.annotation.ParamName;

public class MartianGetAllAppwalListParams extends MartianAppwallHttpGetParams {

    @ParamName
    private Integer page = 0;

    /**
     * There is no setter, so every instance keeps a page size of 10.
     */
    @ParamName
    private Integer pageSize = 10;

    /**
     * Unboxes page, so after setPage(null) this throws NullPointerException.
     */
    public int getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    @Override
    public String getRequestMethod() {
        return "get_all_appwall_task_list.do";
    }
}
