/*
 * Request bean for exchanging a point by point_id; type starts at 3 and stays 3 unless setType
 * changes it.
 */
package app.coin.model;

import android.content.Context;

import com.vallavan.lib.leto.mgc.bean.BaseUserRequestBean;

public final class PointExchangeRequest extends BaseUserRequestBean {
    private int point_id;
    private int type = 3;

    public PointExchangeRequest(Context context) {
        super(context);
    }

    public void setPoint_id(int point_id) {
        this.point_id = point_id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
