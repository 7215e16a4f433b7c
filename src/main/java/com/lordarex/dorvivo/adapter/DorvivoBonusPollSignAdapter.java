/*
 * Draws a row of check-in day cells and marks the days already checked in. updateSignDays stores
 * both day counts and triggers a full rebind. onBindViewHolder first applies the night or day
 * defaults chosen by the config singleton, then paints checked days and their connectors in the
 * primary colour. The view holder keeps the four child views, and the adapter reads them through
 * static accessors that it imports statically.
 */
package com.lordarex.dorvivo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;

import static com.lordarex.dorvivo.adapter.DorvivoBonusPollSignAdapter.ViewHolder.*;

public class DorvivoBonusPollSignAdapter extends RecyclerView.Adapter<DorvivoBonusPollSignAdapter.ViewHolder> {

    private Context context;
    /**
     * Count of checked-in days; positions below this value are drawn as checked, and at 0 no cell
     * is checked.
     */
    private int checkinDays = 0;
    /**
     * Item count; it is 7 until updateSignDays replaces it.
     */
    private int fullCheckinDays = 7;

    public DorvivoBonusPollSignAdapter(Context mContext) {
        context = mContext;
    }

    @Override
    public int getItemCount() {
        return fullCheckinDays;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Defaults are applied on every bind so a recycled holder loses the checked colours of its
        // previous position before the checked state is painted again.
        if (DorvivoConfigSingleton.getDorvivoInstance().isNightMode()){
            getDayView(viewHolder).setBackgroundResource(R.drawable.border_sign_day_checkin_night);
            getLeftView(viewHolder).setBackgroundColor(ContextCompat.getColor(context,R.color.colorDead_Back));
            getRightView(viewHolder).setBackgroundColor(ContextCompat.getColor(context,R.color.colorDead_Back));
        }else {
            getDayView(viewHolder).setBackgroundResource(R.drawable.border_sign_day_checkin);
            getLeftView(viewHolder).setBackgroundColor(ContextCompat.getColor(context,R.color.colorGrey_Back));
            getRightView(viewHolder).setBackgroundColor(ContextCompat.getColor(context,R.color.colorGrey_Back));
        }
        // Day labels are 1-based, so position 0 shows "1".
        getDayView(viewHolder).setText("" + (position + 1));
        getTimeView(viewHolder).setText((position + 1) + "天");

        // For example, with checkinDays 3, positions 0, 1 and 2 get the checked icon and their
        // number text is cleared so only the icon shows.
        if (position < checkinDays) {
            getLeftView(viewHolder).setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
            getDayView(viewHolder).setBackgroundResource(R.drawable.bonus_icon_sign_checked);
            getDayView(viewHolder).setText("");
        }

        // the connector to the next day is filled once that day is checked in too
        if (position < checkinDays - 1 || checkinDays == fullCheckinDays) {
            // With 3 of 7 days checked, only positions 0 and 1 get a filled right connector; with
            // 7 of 7, every cell's right connector is filled, including the last one.
            getRightView(viewHolder).setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The item is inflated with a null parent, so layout params declared on the layout's root
        // are not applied.
        View v = View.inflate(this.context, R.layout.bonus_sign_item, null);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private View leftView;
        private View rightView;
        private TextView dayView;
        private TextView timeView;

        /**
         * The item layout must contain all four ids; otherwise the matching accessor returns null
         * and binding fails.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            leftView = itemView.findViewById(R.id.bonus_sign_item_left);
            rightView = itemView.findViewById(R.id.bonus_sign_item_right);
            dayView = (TextView) itemView.findViewById(R.id.bonus_sign_item_day);
            timeView = (TextView) itemView.findViewById(R.id.bonus_sign_item_time);
        }

        public static TextView getDayView(DorvivoBonusPollSignAdapter.ViewHolder viewHolder) {
            return viewHolder.dayView;
        }

        public static View getLeftView(DorvivoBonusPollSignAdapter.ViewHolder viewHolder) {
            return viewHolder.leftView;
        }

        public static View getRightView(DorvivoBonusPollSignAdapter.ViewHolder viewHolder) {
            return viewHolder.rightView;
        }

        public static TextView getTimeView(DorvivoBonusPollSignAdapter.ViewHolder viewHolder) {
            return viewHolder.timeView;
        }
    }

    /**
     * Both values change together and every item is rebound; a new fullCheckinDays also changes
     * the item count.
     */
    public void updateSignDays(int checkinDays, int fullCheckinDays) {
        this.checkinDays = checkinDays;
        this.fullCheckinDays = fullCheckinDays;
        this.notifyDataSetChanged();
    }

}
