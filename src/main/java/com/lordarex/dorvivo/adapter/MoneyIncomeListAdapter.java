/*
 * Shows money history entries with a single layout and view type 0. convert hands each row to
 * bindItem, which shows a title, a signed and coloured amount, and the entry time.
 */
package com.lordarex.dorvivo.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import core.mars.ui.widget.recycler.support.MultiItemTypeSupport;
import app.device.DateUtils;
import app.util2.StringUtils;
import dorreren.account.dialog.MoneyFormatter;

import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.libmars.widget.recyclerview.ViewHolderHelper;
import com.lordarex.libmars.widget.recyclerview.adatper.MultiItemRecycleViewAdapter;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.response.HistoryMoney;

import java.util.List;

public class MoneyIncomeListAdapter extends MultiItemRecycleViewAdapter<HistoryMoney> {
    /**
     * Holds the same list that was handed to the superclass.
     */
    public List<HistoryMoney> incomes;
    private Context context;

    public MoneyIncomeListAdapter(Context context,List<HistoryMoney> tyAwards) {
        super(context, tyAwards, new MultiItemTypeSupport<HistoryMoney>() {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.income_list_item;
            }

            @Override
            public int getItemViewType(int position, HistoryMoney o) {
                return 0;
            }
        });
        this.context=context;
        this.incomes=tyAwards;
    }

    private void bindItem(ViewHolderHelper rcViewHelper, HistoryMoney rcHistoryMoney){
        // A null entry skips binding, so the holder keeps its previous content.
        if (rcHistoryMoney==null){
            return ;
        }
        TextView title=(TextView) rcViewHelper.getView(R.id.martian_income_title);
        TextView num=(TextView) rcViewHelper.getView(R.id.martian_income_num);
        TextView time=(TextView) rcViewHelper.getView(R.id.martian_income_time);
        // An empty money type falls back to the coins-conversion label.
        if (!StringUtils.isEmpty(rcHistoryMoney.getMoneyType())){
            title.setText(rcHistoryMoney.getMoneyType());
        }else {
            title.setText(mContext.getString(R.string.coins_conversion_money));
        }
        // Only positive amounts get a "+" prefix and the red colour; zero and negative amounts use
        // the theme text colour and the formatter's output unchanged, so zero shows without a
        // sign.
        if (rcHistoryMoney.getMoney()>0){
            num.setTextColor(ContextCompat.getColor(context,R.color.bonus_red));
            num.setText("+"+ MoneyFormatter.formatMoney(rcHistoryMoney.getMoney())+"元");
        }else{
            num.setTextColor(ConfigSingleton.getInstance().getThemeTextColor());
            num.setText(MoneyFormatter.formatMoney(rcHistoryMoney.getMoney())+"元");
        }
        // Any formatting error is swallowed, and the time view keeps its previous text.
        try{
            time.setText(DateUtils.formatTime(rcHistoryMoney.getCreatedOn()));
        }catch (Exception e){
        }
    }
    @Override
    public void convert(ViewHolderHelper rcViewHelper, HistoryMoney rcHistoryMoney) {
        bindItem(rcViewHelper,rcHistoryMoney);
    }
}
