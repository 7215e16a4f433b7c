/*
 * Lists a user's withdrawal orders in one row layout, filling name, order id, status, amount and
 * creation time from each WithdrawOrder. The constructor keeps its own reference to the data list
 * so that isFirstOrderCompleted can look at the first entry. getStatusText turns status codes into
 * display strings. Status -1 also appends the order's message and switches the text to red; all
 * other codes use the theme colour.
 */
package com.lordarex.dorvivo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import core.mars.ui.widget.recycler.support.MultiItemTypeSupport;
import app.device.DateUtils;
import app.util2.StringUtils;
import dorreren.account.dialog.MoneyFormatter;

import com.lordarex.libmars.widget.recyclerview.ViewHolderHelper;
import com.lordarex.libmars.widget.recyclerview.adatper.MultiItemRecycleViewAdapter;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.response.WithdrawOrder;

import java.util.List;

public class WithdrawOrderListAdapter extends MultiItemRecycleViewAdapter<WithdrawOrder> {

  /**
   * The same list handed to super, kept so isFirstOrderCompleted can read it.
   */
  private List<WithdrawOrder> orders;
  private Context context;

  public WithdrawOrderListAdapter(Context context, List<WithdrawOrder> datas) {
    super(context, datas, new MultiItemTypeSupport<WithdrawOrder>() {
      @Override
      public int getLayoutId(int viewType) {
        return R.layout.withdraw_order_item;
      }

      @Override
      public int getItemViewType(int position, WithdrawOrder withdrawOrder) {
        return 0;//可根据返回的不同类型返回不同的类型，由此加载不同布局
      }
    });

    this.context = context;
    orders = datas;
  }

  @Override
  public void convert(ViewHolderHelper vh, WithdrawOrder withdrawRank) {
    bindOrder(vh, withdrawRank);
  }

  private void bindOrder(ViewHolderHelper vh, WithdrawOrder rpWithdrawOrder) {
    // A null order leaves the recycled row's views as a previous bind set them.
    if (rpWithdrawOrder == null) {
      return;
    }

    TextView nameText = vh.getView(R.id.rd_withdraw_name);
    TextView statusText = vh.getView(R.id.rd_withdraw_status);
    TextView timeText = vh.getView(R.id.rd_withdraw_time);
    TextView moneyText = vh.getView(R.id.rd_withdraw_money);
    TextView orderId = vh.getView(R.id.rd_withdraw_id);

    // A non-empty woname is shown as it is; otherwise wotype 0 picks withdraw_money_weixin and any
    // other type picks withdraw_commission_weixin.
    nameText.setText(!StringUtils.isEmpty(rpWithdrawOrder.getWoname()) ?
        rpWithdrawOrder.getWoname()
        : ((rpWithdrawOrder.getWotype() == 0) ? mContext.getString(R.string.withdraw_money_weixin) : mContext.getString(R.string.withdraw_commission_weixin)));

    // The order-number line is hidden when there is no woid, so recycled rows do not show another
    // order's id.
    if (rpWithdrawOrder.getWoid() != null) {
      orderId.setVisibility(View.VISIBLE);
      orderId.setText(mContext.getString(R.string.order_number) + "："
          + rpWithdrawOrder.getWoid());
    } else {
      orderId.setVisibility(View.GONE);
    }

    statusText.setText(getStatusText(rpWithdrawOrder.getWostatus()));

    // For status -1 the message is joined straight onto the status text with no separator, for
    // example the audit_desc4 text followed by womsg.
    if (rpWithdrawOrder.getWostatus() == -1) {
      statusText.setText(getStatusText(rpWithdrawOrder.getWostatus()) + rpWithdrawOrder.getWomsg());
      statusText.setTextColor(ContextCompat.getColor(context, R.color.bonus_red));
    } else {
      statusText.setText(getStatusText(rpWithdrawOrder.getWostatus()));
      statusText.setTextColor(ContextCompat.getColor(context, R.color.theme_default));
    }

    // The amount is written only when non-zero and is prefixed with "+"; a zero amount leaves the
    // text the view already held.
    if (rpWithdrawOrder.getMoney() != 0) {
      moneyText.setText("+" + MoneyFormatter.formatMoney(rpWithdrawOrder.getMoney()) + "元");
    }

    timeText.setText(DateUtils.formatTime(rpWithdrawOrder.getCreatedOn()));
  }


  /**
   * Codes 0, 1, 2 and -1 map to audit_desc1 through audit_desc4; any other code falls back to
   * audit_desc1, the same as 0.
   */
  public String getStatusText(int wostatus) {
    switch (wostatus) {
      case 0:
        return mContext.getString(R.string.audit_desc1);
      case 1:
        return mContext.getString(R.string.audit_desc2);
      case 2:
        return mContext.getString(R.string.audit_desc3);
      case -1:
        return mContext.getString(R.string.audit_desc4);
      default:
        return mContext.getString(R.string.audit_desc1);
    }
  }

  /**
   * True only when the list is non-empty, its first entry is non-null and that entry has status 2.
   */
  public boolean isFirstOrderCompleted() {
    return orders != null && !orders.isEmpty() && orders.get(0) != null && orders.get(0).getWostatus() == 2;
  }
}
