/*
 * Shows withdrawal amount choices as selectable tiles and keeps track of which one is selected.
 * selectedPosition, starting at 0, drives styling in onBindViewHolder. The selected tile gets the
 * checked border and primary day text colour; the others get a night or day border from the
 * night-mode flag and text colours from ConfigSingleton. A tap only reports position and item to
 * OnItemClickListener. The caller changes the selection through setSelectedPosition, which redraws
 * every tile, and reads getSelectedItem when it needs the chosen amount.
 */
package com.lordarex.dorvivo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.StringUtils;
import dorreren.account.dialog.MoneyFormatter;

import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.libmars.ui.theme.ThemeLinearLayout;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.response.WithdrawMoneyItem;

import java.util.List;

public class WithdrawMoneyAdapter extends RecyclerView.Adapter<WithdrawMoneyAdapter.ViewHolder> {

  private Context context;
  private List<WithdrawMoneyItem> items;
  /**
   * Index into items; setSelectedPosition does not range-check it, so getSelectedItem guards the
   * upper bound.
   */
  private int selectedPosition = 0;
  private OnItemClickListener listener;


  public WithdrawMoneyAdapter(Context mContext, List<WithdrawMoneyItem> withdrawMoneyItems,
      OnItemClickListener onMoneyItemClickListener) {
    context = mContext;
    items = withdrawMoneyItems;
    listener = onMoneyItemClickListener;
  }

  @Override
  public int getItemCount() {
    // Requires a non-null list; an empty list and size both give 0.
    return items.isEmpty() ? 0 : items.size();
  }

  /**
   * Returns null when there is no list or the index is at or past the end, for example
   * selectedPosition 3 with three items.
   */
  public WithdrawMoneyItem getSelectedItem() {
    if (items == null || selectedPosition >= items.size()) {
      return null;
    }

    return items.get(selectedPosition);
  }

  @Override
  public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
    final WithdrawMoneyItem item = items.get(position);
    if (item == null) {
      return;
    }

    // Unselected tiles are restyled on every bind, so a tile that lost the selection returns to
    // the normal border once setSelectedPosition redraws.
    if (selectedPosition == position) {
      holder.container
          .setBackgroundResource(R.drawable.border_background_withdraw_checked);

      holder.descText
          .setTextColor(ContextCompat.getColor(context, R.color.day_text_color_primary));
      holder.titleText
          .setTextColor(ContextCompat.getColor(context, R.color.day_text_color_primary));

    } else {
      if (DorvivoConfigSingleton.getDorvivoInstance().isNightMode()) {
        holder.container
            .setBackgroundResource(R.drawable.border_background_withdraw_night);

      } else {
        holder.container
            .setBackgroundResource(R.drawable.border_background_withdraw_day);

      }
      holder.titleText
          .setTextColor(ConfigSingleton.getInstance().getPrimaryTextColor());
      holder.descText
          .setTextColor(ConfigSingleton.getInstance().getSecondaryTextColor());
    }

    // Formatted once and used in both the fallback title and the description.
    String moneyText = MoneyFormatter.formatMoney(item.getMoney());

    // A non-empty item description becomes the title; otherwise the title is the
    // immediately_withdraw text followed by the amount and "元". The description line always shows
    // the amount with "元".
    if (!StringUtils.isEmpty(item.getDesc())) {
      holder.titleText.setText(item.getDesc());
    } else {
      holder.titleText.setText(context.getString(R.string.immediately_withdraw)
          + moneyText + "元");
    }
    holder.descText.setText(moneyText + "元");
    holder.container.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          // Reports the position captured at bind, together with its item, and leaves selection
          // and redrawing to the listener.
          listener.onItemClick(position, item);
        }
      }
    });
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    View root = View.inflate(context, R.layout.withdraw_money_item, null);
    return new ViewHolder(root);
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    public ThemeLinearLayout container;
    public TextView titleText;
    public TextView descText;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      container = itemView.findViewById(R.id.withdraw_money);
      titleText = itemView.findViewById(R.id.withdraw_money_title);
      descText = itemView.findViewById(R.id.withdraw_money_desc);
    }
  }

  /**
   * Replaces the listener given to the constructor; null turns tile taps into no-ops.
   */
  public void setListener(OnItemClickListener onMoneyItemClickListener) {
    listener = onMoneyItemClickListener;
  }

  public void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
    notifyDataSetChanged();
  }

  /**
   * Also resets what getItemCount and getSelectedItem read; selectedPosition is kept, so it may
   * point past a shorter list.
   */
  public void setItems(List<WithdrawMoneyItem> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  public interface OnItemClickListener {

    void onItemClick(int position, WithdrawMoneyItem item);
  }
}
