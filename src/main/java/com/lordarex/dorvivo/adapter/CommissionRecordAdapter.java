/*
 * Binds commission records into history_coins_item rows, each showing the record type, a signed
 * amount in yuan and an optional time. There is only one view type, and convert sends every record
 * to bindItem.
 */
package com.lordarex.dorvivo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import dorreren.account.dialog.MoneyFormatter;
import core.mars.ui.widget.recycler.support.MultiItemTypeSupport;
import app.device.DateUtils;

import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.libmars.widget.recyclerview.ViewHolderHelper;
import com.lordarex.libmars.widget.recyclerview.adatper.MultiItemRecycleViewAdapter;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.response.TYCommission;

import java.util.List;

public class CommissionRecordAdapter extends MultiItemRecycleViewAdapter<TYCommission> {
    private Context context;
    private List<TYCommission> records;

    public CommissionRecordAdapter(Context context, List<TYCommission> datas) {
        super(context, datas, new MultiItemTypeSupport<TYCommission>() {
            @Override
            public int getLayoutId(int viewtype) {
                return R.layout.history_coins_item;
            }

            @Override
            public int getItemViewType(int position, TYCommission profitItem) {
                return 0;
            }
        });
        this.context = context;
        this.records = datas;
    }

    private void bindItem(ViewHolderHelper helper, TYCommission item) {
        if (item == null) {
            return;
        }

        TextView tv_coins_title = (TextView) helper.getView(R.id.tv_coins_title);
        TextView tv_coins_num = (TextView) helper.getView(R.id.tv_coins_num);
        TextView tv_coins_time = (TextView) helper.getView(R.id.tv_coins_time);

        tv_coins_title.setText(item.getType());

        // There are three cases: a null amount shows "--", a negative intValue shows the formatted
        // amount in the text color, and anything else shows "+" in red. A zero amount therefore
        // shows "+" followed by the formatted zero and "元".
        if (item.getCommission() == null) {
            tv_coins_num.setTextColor(ConfigSingleton.getInstance().getTextColor());
            tv_coins_num.setText("--");
        } else if (item.getCommission().intValue() < 0) {
            tv_coins_num.setTextColor(ConfigSingleton.getInstance().getTextColor());
            tv_coins_num.setText(MoneyFormatter.formatMoney(item.getCommission()) + "元");
        } else {
            tv_coins_num.setTextColor(ContextCompat.getColor(context, R.color.bonus_red));
            tv_coins_num.setText("+" + MoneyFormatter.formatMoney(item.getCommission()) + "元");
        }
        // The time row is hidden when there is no createdOn; an exception from formatting is
        // caught so that binding goes on.
        if (item.getCreatedOn() != null) {
            tv_coins_time.setVisibility(View.VISIBLE);
            try {
                tv_coins_time.setText(DateUtils.formatTime(item.getCreatedOn()));
            } catch (Exception e) {
            }
        } else {
            tv_coins_time.setVisibility(View.GONE);
        }
    }

    @Override
    public void convert(ViewHolderHelper viewHolderHelper, TYCommission b) {
        bindItem(viewHolderHelper, b);
    }
}
