/*
 * Shows a ranked list of invitees with a single layout and view type 0. convert hands each row to
 * bindItem, which fills the avatar, nickname, coin totals, uid, rank number and registration date.
 * The rank comes from the overridden getPosition and also picks the rank badge colour.
 */
package com.lordarex.dorvivo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui2.ImageLoader;
import core.mars.ui.widget.recycler.support.MultiItemTypeSupport;
import app.device.DateUtils;
import app.util2.StringUtils;

import com.lordarex.libmars.widget.recyclerview.ViewHolderHelper;
import com.lordarex.libmars.widget.recyclerview.adatper.MultiItemRecycleViewAdapter;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.response.TYInvitee;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class InviteeDurationRankAdapter extends MultiItemRecycleViewAdapter<TYInvitee>  {

    /**
     * Holds the same list that was handed to the superclass.
     */
    public List<TYInvitee> invitees;
    private Context context;

    public InviteeDurationRankAdapter(Context context,List<TYInvitee> tyInvitees) {
        super(context, tyInvitees, new MultiItemTypeSupport<TYInvitee>() {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.invitee_duration_rank_item;
            }

            @Override
            public int getItemViewType(int position, TYInvitee o) {
                return 0;
            }
        });
        this.context=context;
        this.invitees=tyInvitees;
    }
    private void bindItem(ViewHolderHelper rcViewHelper, TYInvitee rcInvitee) {
        // A null entry skips binding, so the holder keeps whatever it showed before.
        if (rcInvitee == null) {
            return;
        }
        CircleImageView header = (CircleImageView) rcViewHelper.getView(R.id.rd_invitee_header);
        TextView nickname = (TextView) rcViewHelper.getView(R.id.rd_invitee_nickname);
        TextView coins = (TextView) rcViewHelper.getView(R.id.rd_invitee_coins);
        TextView uid = (TextView) rcViewHelper.getView(R.id.rd_invitee_uid);
        TextView reg_time = (TextView) rcViewHelper.getView(R.id.rd_invitee_time);
        TextView unit = (TextView) rcViewHelper.getView(R.id.rd_invitee_unit);
        TextView rank_idx = (TextView) rcViewHelper.getView(R.id.rd_rank_idx);
        TextView coins_today = (TextView) rcViewHelper.getView(R.id.rd_invitee_coins_today);
        // The launcher icon serves as the placeholder for the avatar.
        ImageLoader.load(context, rcInvitee.getHeader(), header, R.drawable.ic_launcher);
        // An empty nickname leaves the text view as it was rather than clearing it.
        if (!StringUtils.isEmpty(rcInvitee.getNickname())){
            nickname.setText(rcInvitee.getNickname());
        }
        coins.setText(""+rcInvitee.getCoins().intValue());
        unit.setText(mContext.getString(R.string.bonus_unit));
        uid.setText("uid:A"+rcInvitee.getUid());
        // The today line joins the cumulative label, the count and the unit; with 25 it reads
        // label, then 25, then the unit.
        int coin_today= rcInvitee.getCoinsToday();
        String coins_today_unit= mContext.getString(R.string.cumulative_tribute_today)
                +coin_today+mContext.getString(R.string.bonus_unit);
        coins_today.setText(coins_today_unit);
        // Ranks are 1-based, so bind position 0 shows "1".
        rank_idx.setText(""+(getPosition(rcViewHelper)+1));
        rank_idx.setText(""+(getPosition(rcViewHelper)+1));
        // the first three ranks get their own colours
        if (getPosition(rcViewHelper)==0){
            rank_idx.setBackgroundColor(ContextCompat.getColor(context,R.color.search_rank_1));
        }else if (getPosition(rcViewHelper)==1){
            rank_idx.setBackgroundColor(ContextCompat.getColor(context,R.color.search_rank_2));
        }else if (getPosition(rcViewHelper)==2){
            rank_idx.setBackgroundColor(ContextCompat.getColor(context,R.color.search_rank_3));
        }else {
            // Every row from the fourth rank on shares the search_rank_4 colour.
            rank_idx.setBackgroundColor(ContextCompat.getColor(context,R.color.search_rank_4));
        }
        // A creation time of -1 hides the date row. A formatting error is swallowed, leaving the
        // row visible with its previous text.
        if (rcInvitee.getCreatOn() != -1) {
            try {
                reg_time.setText(DateUtils.formatDate(rcInvitee.getCreatOn(), "yyyy/MM/dd")+"注册");
            } catch (Exception e) {

            }

            reg_time.setVisibility(View.VISIBLE);
        } else {
            reg_time.setVisibility(View.GONE);
        }
    }

    /** This list's ranks count from its first row of data, not from the list's header rows. */
    @Override
    public int getPosition(ViewHolderHelper holder) {
        return holder.getBindPosition();
    }

    @Override
    public void convert(ViewHolderHelper rcViewHelper, TYInvitee rcInvitee) {
        bindItem(rcViewHelper, rcInvitee);
    }
}
