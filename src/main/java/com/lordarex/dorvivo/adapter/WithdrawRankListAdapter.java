/*
 * Renders a withdrawal leaderboard. Each WithdrawRank row shows the avatar, nickname, a fixed
 * success-plus-withdraw status and the formatted total money. The displayed rank number is derived
 * from the row's adapter position, not from any field of the item. Positions 2, 3 and 4 get gold,
 * silver and copper badges and a 2dp coloured avatar border; every other row hides the badge and
 * drops the border.
 */
package com.lordarex.dorvivo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui2.ImageLoader;
import core.mars.ui.widget.recycler.support.MultiItemTypeSupport;
import dorreren.account.dialog.MoneyFormatter;

import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.libmars.widget.recyclerview.ViewHolderHelper;
import com.lordarex.libmars.widget.recyclerview.adatper.MultiItemRecycleViewAdapter;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.response.WithdrawRank;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class WithdrawRankListAdapter extends MultiItemRecycleViewAdapter<WithdrawRank> {

  private List<WithdrawRank> ranks;
  private Context context;

  public WithdrawRankListAdapter(Context context, List<WithdrawRank> datas) {
    super(context, datas, new MultiItemTypeSupport<WithdrawRank>() {
      @Override
      public int getLayoutId(int viewType) {
        return R.layout.dorvivo_all_withdraw_rank_item;
      }

      @Override
      public int getItemViewType(int position, WithdrawRank withdrawRank) {
        return 0;//可根据返回的不同类型返回不同的类型，由此加载不同布局
      }
    });
    this.context = context;
    this.ranks = datas;
  }

  @Override
  public void convert(ViewHolderHelper vh, WithdrawRank withdrawRank) {
    bindRank(vh, withdrawRank);
  }

  private void bindRank(ViewHolderHelper vh, WithdrawRank rpWithdrawRank) {
    // A null rank returns before any view is touched.
    if (rpWithdrawRank == null) {
      return;
    }

    CircleImageView headerView = vh.getView(R.id.rd_withdraw_type);
    TextView nameText = vh.getView(R.id.rd_withdraw_name);
    TextView statusText = vh.getView(R.id.rd_withdraw_status);
    TextView timeText = vh.getView(R.id.rd_withdraw_time);
    TextView moneyText = vh.getView(R.id.rd_withdraw_money);
    TextView msgText = vh.getView(R.id.rd_withdraw_msg);
    ImageView tvNumberIcon = vh.getView(R.id.tv_number_icon);
    TextView tvNumber = vh.getView(R.id.tv_number);

    // day_img_headers is passed as the fallback image for the avatar.
    ImageLoader.load(context, rpWithdrawRank.getHeader(), headerView,
            R.drawable.day_img_headers);

    nameText.setText(rpWithdrawRank.getNickname());
    // The status text is the same for every row: the success string followed by the
    // account_withdraw string.
    statusText.setText(mContext.getString(R.string.success)+mContext.getString(R.string.account_withdraw));

    // The total is written only when non-zero, so a zero total leaves the view's previous text.
    if (rpWithdrawRank.getTotalMoney() != 0) {
      moneyText.setText(MoneyFormatter.formatMoney(rpWithdrawRank.getTotalMoney()));
    }

    tvNumber.setVisibility(View.VISIBLE);
    // The number shown is the adapter position minus one, for example position 2 shows "1" and
    // position 5 shows "4".
    tvNumber.setText((getPosition(vh)-1)+"");

    // Position 2 (shown as 1) is gold, 3 is silver and 4 is copper, each with a 2dp border in its
    // matching colour.
    if(getPosition(vh)-2 == 0) {
      tvNumberIcon.setVisibility(View.VISIBLE);
      tvNumberIcon.setImageResource(R.drawable.martian_grab_rank_golden);
      headerView.setBorderWidth(ConfigSingleton.dpToPx(2f));
      headerView.setBorderColor(ContextCompat.getColor(context, R.color.grab_rank_golden));
    } else if(getPosition(vh)-2 == 1) {
      tvNumberIcon.setVisibility(View.VISIBLE);
      tvNumberIcon.setImageResource(R.drawable.martian_grab_rank_silver);
      headerView.setBorderWidth(ConfigSingleton.dpToPx(2f));
      headerView.setBorderColor(ContextCompat.getColor(context, R.color.grab_rank_silver));
    } else if(getPosition(vh)-2 == 2){
      tvNumberIcon.setVisibility(View.VISIBLE);
      tvNumberIcon.setImageResource(R.drawable.martian_grab_rank_copper);
      headerView.setBorderWidth(ConfigSingleton.dpToPx(2f));
      headerView.setBorderColor(ContextCompat.getColor(context, R.color.grab_rank_copper));
    } else {
      tvNumberIcon.setVisibility(View.GONE);
      headerView.setBorderWidth(0);
    }
  }
}
