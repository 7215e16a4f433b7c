/*
 * GET request to sdk/channel_games that adds a channel id and a page window to the base
 * parameters.
 */
package sdk.request.model;

import app.net.request.annotation.ParamName;

/**
 * Request params
 */

public class ChannelGamesRequest extends BaseSdkRequest {
    /**
     * All three fields start null; the setters below are the only way to fill them.
     */
    @ParamName
    private Integer mcid;
    @ParamName
    private Integer page;
    @ParamName
    private Integer pageSize;

    public Integer getMcid() {
        return mcid;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setMcid(Integer mcid) {
        this.mcid = mcid;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String getRequestPath() {
        return "channel_games";
    }

}
