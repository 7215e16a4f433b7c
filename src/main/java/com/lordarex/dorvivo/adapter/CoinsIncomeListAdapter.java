/*
 * Binds coin history entries into a single row layout, each row showing a type label, a signed
 * coin amount and a formatted time. The adapter declares only one view type, so every entry uses
 * income_list_item. convert hands each entry to bindItem.
 */
package com.lordarex.dorvivo.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.device.DateUtils;
import core.mars.ui.widget.recycler.support.MultiItemTypeSupport;
import app.util2.StringUtils;

import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.libmars.widget.recyclerview.ViewHolderHelper;
import com.lordarex.libmars.widget.recyclerview.adatper.MultiItemRecycleViewAdapter;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.response.HistoryCoins;

import java.util.List;

public class CoinsIncomeListAdapter extends MultiItemRecycleViewAdapter<HistoryCoins> {
    /**
     * Holds the same list reference that the constructor gives the superclass.
     */
    public List<HistoryCoins> datas;
    private Context context;

    public CoinsIncomeListAdapter(Context context, List<HistoryCoins> datas) {
        super(context, datas, new MultiItemTypeSupport<HistoryCoins>() {
            @Override
            public int getLayoutId(int viewtype) {
                return R.layout.income_list_item;
            }

            @Override
            public int getItemViewType(int position, HistoryCoins profitItem) {
                return 0;
            }
        });
        this.context = context;
        this.datas = datas;
    }

    private void bindItem(ViewHolderHelper helper, HistoryCoins item) {
        if (item == null) {
            return;
        }

        TextView tv_coins_title = (TextView) helper.getView(R.id.martian_income_title);
        TextView tv_coins_num = (TextView) helper.getView(R.id.martian_income_num);
        TextView tv_coins_time = (TextView) helper.getView(R.id.martian_income_time);

        // An empty type falls back to the coins_award string.
        if (!StringUtils.isEmpty(item.getCtype())) {
            tv_coins_title.setText(item.getCtype());
        } else {
            tv_coins_title.setText(mContext.getString(R.string.coins_award));
        }

        // Positive amounts are red with a "+" in front; zero and negative amounts use the
        // configured text color and keep their own sign. For example, 30 shows "+30" plus the
        // unit, and -30 shows "-30" plus the unit.
        if (item.getCoins() > 0) {
            tv_coins_num.setTextColor(ContextCompat.getColor(context, R.color.bonus_red));
            tv_coins_num.setText("+" + item.getCoins() + mContext.getString(R.string.bonus_unit));
        } else {
            tv_coins_num.setTextColor(ConfigSingleton.getInstance().getTextColor());
            tv_coins_num.setText(item.getCoins() + mContext.getString(R.string.bonus_unit));
        }
        // The creation time is rendered with DateUtils.formatTime.
        tv_coins_time.setText(DateUtils.formatTime(item.getCreatedOn()));
    }

    @Override
    public void convert(ViewHolderHelper viewHolderHelper, HistoryCoins b) {
        bindItem(viewHolderHelper, b);
    }
}
