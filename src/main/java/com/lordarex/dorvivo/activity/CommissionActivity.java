/*
 * Shows the user's commission balance as an animated number, a list of commission missions, the
 * avatars of the top three withdraw ranks and a group-join row. onCreate wires the header views,
 * starts the rank request, builds the missions and shows the cached commission at once. onStart
 * then syncs the account each time the screen becomes visible, and a successful return from the
 * withdraw screen syncs it again. A goWithdraw flag, read from the launch extras or from saved
 * state, can open the withdraw screen once, right after creation.
 */
package com.lordarex.dorvivo.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui2.ImageLoader;
import app.util2.StringUtils;
import app.dorvivo.task.WithdrawRankTask;
import app.account.guard.AccountUtils;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.ui.theme.ThemeImageView;
import com.lordarex.libmars.ui.theme.ThemeLinearLayout;
import com.lordarex.libmars.widget.CountUpTextView;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.response.MissionItem;
import com.lordarex.dorvivo.response.MissionSection;
import com.lordarex.dorvivo.response.DorvivoAccount;
import com.lordarex.dorvivo.response.WithdrawRankList;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import dorreren.account.dialog.MoneyFormatter;
import app.net.result.ErrorResult;
import app.pay.share.AppInstallUtils;

public class CommissionActivity extends DorvivoBackableActivity {

  /**
   * One key serves both as the launch extra written by startWithWithdraw and as the saved-state
   * key, so onCreate can read the flag from either source under the same name.
   */
  private static String GO_WITHDRAW_KEY = "GO_WITHDRAW_ACTIVITY";

  private CountUpTextView commissionView;
  private TextView qqGroupView;
  private LinearLayout missionsContainer;
  private View tipsView;
  private CircleImageView  rankHeaderOne;
  private CircleImageView  rankHeaderTwo;
  private CircleImageView  rankHeaderThree;

  /**
   * True only when the screen was launched through startWithWithdraw and the withdraw screen has
   * not yet been opened; it is persisted in onSaveInstanceState.
   */
  private boolean goWithdraw = false;


  /**
   * Sets the extra to true, so onCreate opens the withdraw screen as soon as this screen is
   * created.
   */
  public static void startWithWithdraw(MartianActivity activity) {
    Bundle bundle = new Bundle();
    bundle.putBoolean(GO_WITHDRAW_KEY, true);
    activity.startActivityWithExtras(CommissionActivity.class, bundle);
  }

  /**
   * Static pass-through to showCommission, called from the account listener's success and error
   * callbacks with the outer activity.
   */
  public static void updateCommission(final CommissionActivity activity, DorvivoAccount account) {
    activity.showCommission(account);
  }

  /**
   * Syncs the account from the server. On error it falls back to the cached account from
   * DorvivoConfigSingleton, which may be null; showCommission then leaves the number unchanged.
   */
  private void loadAccount() {
    AccountUtils.syncAccount(this, new AccountUtils.AccountListener() {
      @Override
      public void onSuccess(DorvivoAccount miTaskAccount) {
        updateCommission(CommissionActivity.this, miTaskAccount);
      }

      @Override
      public void onError(ErrorResult error) {
        updateCommission(CommissionActivity.this,
            DorvivoConfigSingleton.getDorvivoInstance().getAccount());
      }
    });
  }

  /**
   * A null account leaves the shown value as it is. Otherwise the commission goes through
   * MoneyFormatter.getMoneyValue and is shown with two decimal places.
   */
  private void showCommission(DorvivoAccount account) {
    if (account != null) {
      commissionView.setFloatNumberText(MoneyFormatter.getMoneyValue(account.getCommission()), 2);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // Refresh the commission after returning from the withdraw screen
    if (requestCode == 20005 && resultCode == RESULT_OK) {
      loadAccount();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_commission);
    applyWindowStyle(true);
    setupActionBar();
    // Saved state takes precedence over the launch extra. After recreation the already-consumed
    // false is used, instead of the extra, which would still read true.
    if (savedInstanceState != null) {
      goWithdraw = savedInstanceState.getBoolean(GO_WITHDRAW_KEY, false);
    } else {
      goWithdraw = getBooleanExtra(GO_WITHDRAW_KEY, false);
    }
    // All the balance widgets below are looked up inside the commission_header view rather than
    // the whole window.
    View rootView = findViewById(R.id.commission_header);

    final RelativeLayout moneyView = rootView.findViewById(R.id.martian_view);

    ImageView iconView = rootView.findViewById(R.id.martian_icon);
    TextView titleView = rootView.findViewById(R.id.martian_title);
    ThemeLinearLayout moreView = rootView.findViewById(R.id.martian_more);
    commissionView = rootView.findViewById(R.id.martian_num);
    ThemeImageView moneyTextView = rootView.findViewById(R.id.martian_text);
    TextView descView = rootView.findViewById(R.id.martian_desc);
    TextView moreTitleView = rootView.findViewById(R.id.martian_more_name);

    // Forces the day primary text colour on the header texts, whatever the shared header layout
    // defines.
    titleView.setTextColor(ContextCompat.getColor(this, R.color.day_text_color_primary));
    moreTitleView.setTextColor(ContextCompat.getColor(this, R.color.day_text_color_primary));
    commissionView.setTextColor(ContextCompat.getColor(this, R.color.day_text_color_primary));
    descView.setTextColor(ContextCompat.getColor(this, R.color.day_text_color_primary));
    moneyView.setBackgroundResource(R.drawable.border_background_yellow);

    iconView.setAlpha(0.25f);
    titleView.setText(getString(R.string.txs_commission_amount));
    moneyTextView.setImageResource(R.drawable.icon_commission_withdraw_button);

    descView.setVisibility(View.VISIBLE);
    descView.setText(getString(R.string.txs_commission_hint));

    moreView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        openActivity(CommissionRecordActivity.class);
      }
    });
    moneyTextView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Uses request code 20005, the same value checked in onActivityResult, so a RESULT_OK
        // return from the withdraw screen reloads the account.
        openActivityForResult(CommissionWithdrawActivity.class, 20005);
      }
    });

    qqGroupView = (TextView) findViewById(R.id.qq_group);
    // The group number comes from the config options; onQQGroupClick copies this same value to the
    // clipboard.
    qqGroupView.setText(DorvivoConfigSingleton.getDorvivoInstance().getConfigHolder().getOptions().getQqGroup());

     missionsContainer = (LinearLayout) findViewById(R.id.commission_missions);
     tipsView = findViewById(R.id.martian_tips_view);
     rankHeaderOne = (CircleImageView) findViewById(R.id.rc_header_one);
     rankHeaderTwo = (CircleImageView) findViewById(R.id.rc_header_two);
     rankHeaderThree = (CircleImageView) findViewById(R.id.rc_header_three);

    // The rank request runs asynchronously and fills the avatars later, while the missions are
    // built synchronously here.
    loadWithdrawRanks();
    loadMissions();
    // Shows the cached commission immediately with setNumber. The sync started in onStart later
    // replaces it through showCommission.
    if (DorvivoConfigSingleton.getDorvivoInstance().isLoggedIn()) {
      DorvivoAccount account = DorvivoConfigSingleton.getDorvivoInstance().getAccount();
      if (account != null) {
        commissionView.setNumber(MoneyFormatter.getMoneyValue(account.getCommission()));
      }
    }

    // Posted to the main handler so the withdraw screen is launched after onCreate returns, not
    // while this activity is still being created. goWithdraw is reset once used, so a recreation
    // restores false and does not open it again.
    if (goWithdraw) {
      goWithdraw = false;
      new Handler().post(new Runnable() {
        @Override
        public void run() {
          openActivityForResult(CommissionWithdrawActivity.class, 20005);
        }
      });
    }
  }

  /**
   * Takes a View so it can act as a click handler. If the named package is installed, it tries to
   * open the group with the configured key and shows a toast when joinQqGroup returns false.
   * Otherwise it copies the group number to the clipboard and shows a toast containing that
   * number.
   */
  public void onQQGroupClick(View v) {
    if (AppInstallUtils.isAppInstalled(this, "com.tencent.mobileqq")) {
      boolean result = joinQqGroup(DorvivoConfigSingleton.getDorvivoInstance().getConfigHolder().getOptions().getQqGroupKey());
      if (!result) {
        showToast("跳转QQ失败，请检查是否已安装QQ");
      }
    } else {
      ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
      ClipData clip = ClipData.newPlainText("qq", DorvivoConfigSingleton.getDorvivoInstance().getConfigHolder().getOptions().getQqGroup());
      cmb.setPrimaryClip(clip);
      showToast("已复制" + DorvivoConfigSingleton.getDorvivoInstance().getConfigHolder().getOptions().getQqGroup() + "到剪贴板");
    }
  }

  /**
   * Opens the full withdraw rank list screen.
   */
  public void onRankClick(View view) {
    DorvivoMoneyWithdrawRankListActivity.startWithdrawRankList(this);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // goWithdraw is cleared before the withdraw screen is posted, so any save after launch stores
    // false.
    outState.putBoolean(GO_WITHDRAW_KEY, goWithdraw);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Syncs on every start, including when coming back from the record or withdraw screens, so the
    // balance is refreshed after visits elsewhere.
    loadAccount();
  }

  public void loadMissions() {
    // An empty list returns early, so neither the section title nor any item is added.
    List<MissionItem> taskItems = DorvivoConfigSingleton.getDorvivoInstance().getVideoManager().getCommissionMissions(this);
    if (taskItems.size() <= 0) return;
    MissionSection section = new MissionSection();
    section.setTitle(getString(R.string.txs_commission_mission));
    section.setMissionItems(taskItems);
    // The section title is added first, then one view per mission in list order.
    missionsContainer.addView(
        createSectionTitleView(getLayoutInflater(), section.getTitle()));
    for (MissionItem item: section.getMissionItems()) {
      missionsContainer.addView(createMissionView(item));
    }
  }

  public void loadWithdrawRanks() {
    // onSuccess ignores a null or empty list. Otherwise it shows the tips view, then shows ranks
    // 0, 1 and 2 with golden, silver and copper borders. Each avatar appears only if that index
    // exists and its header string is non-empty. For example, with two ranks where the second
    // header is empty, only the first avatar is shown. Errors and loading state are ignored.
    WithdrawRankTask task = new WithdrawRankTask() {
      @Override
      public void onSuccess(WithdrawRankList withdrawRankList) {
        if (withdrawRankList == null || withdrawRankList.getWithdrawRanks().size() == 0) return;
        // The tips view is shown whenever at least one rank exists, even if none of the avatars
        // end up visible.
        getTipsView(CommissionActivity.this).setVisibility(View.VISIBLE);
        if (withdrawRankList.getWithdrawRanks().size() > 0 && !StringUtils.isEmpty(withdrawRankList.getWithdrawRanks().get(0).getHeader())) {
          getRankHeaderOne(CommissionActivity.this).setVisibility(View.VISIBLE);
          getRankHeaderOne(CommissionActivity.this).setBorderColor(ContextCompat.getColor(CommissionActivity.this, R.color.grab_rank_golden));
          ImageLoader.load(CommissionActivity.this, withdrawRankList.getWithdrawRanks().get(0).getHeader(), getRankHeaderOne(CommissionActivity.this), R.drawable.day_img_headers);
        }
        if (withdrawRankList.getWithdrawRanks().size() > 1 && !StringUtils.isEmpty(withdrawRankList.getWithdrawRanks().get(1).getHeader())) {
          getRankHeaderTwo(CommissionActivity.this).setVisibility(View.VISIBLE);
          getRankHeaderTwo(CommissionActivity.this).setBorderColor(ContextCompat.getColor(CommissionActivity.this, R.color.grab_rank_silver));
          ImageLoader.load(CommissionActivity.this, withdrawRankList.getWithdrawRanks().get(1).getHeader(), getRankHeaderTwo(CommissionActivity.this), R.drawable.day_img_headers);
        }
        if (withdrawRankList.getWithdrawRanks().size() > 2 && !StringUtils.isEmpty(withdrawRankList.getWithdrawRanks().get(2).getHeader())) {
          getRankHeaderThree(CommissionActivity.this).setVisibility(View.VISIBLE);
          getRankHeaderThree(CommissionActivity.this).setBorderColor(ContextCompat.getColor(CommissionActivity.this, R.color.grab_rank_copper));
          ImageLoader.load(CommissionActivity.this, withdrawRankList.getWithdrawRanks().get(2).getHeader(), getRankHeaderThree(CommissionActivity.this), R.drawable.day_img_headers);
        }
      }

      @Override
      public void onResultError(ErrorResult error) {

      }

      @Override
      public void showLoading(boolean show) {

      }
    };
    // Requests only the first page of three entries, one for each avatar slot.
    task.getParams().setPage(0);
    task.getParams().setPageSize(3);
    task.executeParallel();
  }

  /**
   * Appends the key to a fixed URI and starts an implicit intent for it. Any exception from
   * startActivity, such as no activity handling the URI, makes the method return false instead of
   * crashing.
   */
  public boolean joinQqGroup(String key) {
    Intent intent = new Intent();
    intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
    try {
      startActivity(intent);
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  public View createMissionView(final MissionItem item) {
    View itemView = getLayoutInflater().inflate(R.layout.mission_item, null);
    // A null view is returned when inflation yields nothing; the caller adds the result directly.
    if (itemView == null) {
      return null;
    }
    TextView titleView = (TextView) itemView.findViewById(R.id.mc_item_title);
    TextView descView = (TextView) itemView.findViewById(R.id.mc_item_hint_desc);
    TextView grabView = (TextView) itemView.findViewById(R.id.mc_item_hint_grab);
    ImageView iconImageView = (ImageView) itemView.findViewById(R.id.mc_item_icon);
    ImageLoader.load(this, item.getIcon(), iconImageView, item.iconRes);
    titleView.setText(item.getTitle());
    descView.setText(item.getDesc());
    // Finished missions show the finished label in white. Unfinished ones show a reward,
    // preferring money over coins. For example, money above 0 gives "+", the formatted amount and
    // a currency suffix. Coins are shown only when money is 0 or less. If both are 0 or less, the
    // layout's default text stays.
    if (item.getFinished()) {
      grabView.setText(getString(R.string.mission_finished));
      grabView.setTextColor(ContextCompat.getColor(this, R.color.white));
      grabView.setBackgroundResource(R.drawable.border_button_bonus_mission_item_checked);
    } else {
      grabView.setBackgroundResource(R.drawable.border_button_bonus_mission_item_checkin);
      if (item.getMoney() > 0) {
        grabView.setText("+" + MoneyFormatter.formatMoney(item.getMoney()) + "元");
      } else if (item.getCoins() > 0) {
        grabView.setText("+" + item.getCoins() + getString(R.string.bonus_unit));
      }
      grabView.setTextColor(ContextCompat.getColor(this, R.color.day_text_color_primary));
    }
    // The button and the whole row share the same handling. A type of 110 opens the item's URL in
    // the web view screen, and any other type is passed to the video manager's handleMissionClick.
    grabView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (item.getType() == 110) {
          DorvivoWebViewActivity.startWebViewActivity(CommissionActivity.this, item.getUrl());
        } else {
          DorvivoConfigSingleton.getDorvivoInstance().getVideoManager().handleMissionClick(CommissionActivity.this, item.getType());
        }
      }
    });
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (item.getType() == 110) {
          DorvivoWebViewActivity.startWebViewActivity(CommissionActivity.this, item.getUrl());
        } else {
          DorvivoConfigSingleton.getDorvivoInstance().getVideoManager().handleMissionClick(CommissionActivity.this, item.getType());
        }
      }
    });


    return itemView;
  }

  public View createSectionTitleView(LayoutInflater layoutInflater, String title) {
    // Returns null for an empty title without inflating anything.
    if (StringUtils.isEmpty(title)) return null;
    View titleView = layoutInflater.inflate(R.layout.mission_section_title, null);
    TextView titleTextView = (TextView) titleView.findViewById(R.id.mission_title);
    titleTextView.setText(title);
    TextView titleIcon = (TextView) titleView.findViewById(R.id.mission_title_icon);
    titleIcon.setVisibility(View.VISIBLE);
    return titleView;
  }

  /**
   * Static accessors that the rank task's anonymous callbacks use to reach the view fields through
   * the activity instance.
   */
  public static View getTipsView(CommissionActivity activity) {
    return activity.tipsView;
  }
  public static CircleImageView getRankHeaderOne(CommissionActivity activity) {
    return activity.rankHeaderOne;
  }
  public static CircleImageView getRankHeaderTwo(CommissionActivity activity) {
    return activity.rankHeaderTwo;
  }
  public static CircleImageView getRankHeaderThree(CommissionActivity activity) {
    return activity.rankHeaderThree;
  }
}
