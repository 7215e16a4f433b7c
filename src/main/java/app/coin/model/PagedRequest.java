/*
 * Paged request bean whose page starts at 1; offset stays at 10 because it has no setter.
 */
package app.coin.model;

import android.content.Context;

import com.vallavan.lib.leto.mgc.bean.BaseUserRequestBean;

public final class PagedRequest extends BaseUserRequestBean {
    // page index
    private int page = 1;
    private int offset = 10;

    public PagedRequest(Context context) {
        super(context);
    }

    public void setPage(int page) {
        this.page = page;
    }
}
