/*
 * Shows a check-in bonus pool screen: a parallel task loads the pool, and updateBonusViews draws
 * its money, check-in progress and button state, while a second task fills a numbered rank list.
 * Tapping the grab button goes through onBonusClick, which requires login and then either checks
 * in directly or, on the day before the streak is full, first shows a qualification dialog. The
 * config flag isBonusPollCheckined records that this dialog was shown and adds one day to the
 * displayed count until a successful check-in clears it. Scroll position and theme changes restyle
 * the toolbar and buttons.
 */
package com.lordarex.dorvivo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;

import dorreren.account.dialog.MoneyFormatter;
import app.net.result.ErrorResult;
import app.dorvivo.task.BonusPoolTask;
import app.dorvivo.task.RankListTask;
import app.dorvivo.task.CheckinTask;
import app.account.guard.AccountUtils;
import app.account.guard.DialogUtils;
import app.account.guard.EventLogger;
import app.ui2.ImageLoader;
import app.core.kit.view.ViewEffects;
import app.util2.StringUtils;

import com.lordarex.libmars.activity.RetryLoadingActivity;
import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.adapter.DorvivoBonusPollSignAdapter;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.databinding.ActivityBonusPollBinding;
import com.lordarex.dorvivo.databinding.BonusPollRankItemBinding;
import com.lordarex.dorvivo.response.BonusPool;
import com.lordarex.dorvivo.response.BonusPoolRank;
import com.lordarex.dorvivo.response.BonusPoolRankList;
import com.lordarex.dorvivo.response.CheckinResult;

public class BonusPollActivity extends DorvivoRetryLoadingActivity {
  private DorvivoBonusPollSignAdapter signAdapter;
  private BonusPool bonusPool;
  private ActivityBonusPollBinding binding;
  /**
   * Latest vertical offset of the scroll view, read by updateToolbarStyle instead of being passed
   * to it.
   */
  private int scrollY = 0;
  /**
   * Days shown as done, which can be one more than the server count while the qualification flag
   * is set.
   */
  private int checkinDays = 0;


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bonus_poll);
    setRetryType(RetryLoadingActivity.RETRY_TYPE_CONTENT);
    hideToolbar();
    binding = ActivityBonusPollBinding.bind(getContentView());
    // Seven columns, so the sign adapter's day cells wrap one week per row.
    binding.bonusSignRecy.setLayoutManager(new GridLayoutManager(this, 7));
    signAdapter = new DorvivoBonusPollSignAdapter(this);
    binding.bonusSignRecy.setAdapter(signAdapter);
    updateToolbarStyle();
    binding.bonusScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
      @Override
      public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The listener parameter shadows the field, so the qualified name is needed to store the
        // offset before restyling.
        BonusPollActivity.this.scrollY = scrollY;
        updateToolbarStyle();
      }
    });
    ViewEffects.applyStyle(binding.bonusTag);
    // the first load: the loading view that the screen opens with doesn't count as a load running
    hideLoadingTip();
    onRetryLoad();
  }

  @Override
  public void onRetryLoad() {
    loadBonusPool();
    // The rank list is fetched only while the container has no rows, so a retry after a pool error
    // doesn't re-fetch a filled list; an empty or failed rank load leaves it empty, so the next
    // retry tries again.
    if (binding.bonusRankView.getChildCount() <= 0) {
      loadRankList();
    }
  }

  private void loadBonusPool() {
    if (!isLoadable()) {
      return;
    }
    new BonusPoolTask() {
      @Override
      public void onSuccess(BonusPool bonusPool) {
        showBonusPool(bonusPool);
      }

      @Override
      public void onResultError(ErrorResult errorResult) {
        showError(errorResult);
      }

      @Override
      public void showLoading(boolean loading) {
        // Only the start of loading is handled here; showBonusPool and showError hide the tip when
        // the result arrives.
        if (loading) {
          showLoadingView(getString(R.string.loading));
        }
      }
    }.executeParallel();
  }

  private void loadRankList() {
    new RankListTask() {
      @Override
      public void onSuccess(BonusPoolRankList rankList) {
        // A null or empty list hides both the rank container and its title instead of showing an
        // empty section.
        if (rankList == null || rankList.getBonusPoolRank() == null || rankList.getBonusPoolRank().size() == 0) {
          binding.bonusRankView.setVisibility(View.GONE);
          binding.bonusRandTitle.setVisibility(View.GONE);
          return;
        }
        fillRankList(rankList);
      }

      @Override
      public void onResultError(ErrorResult errorResult) {
        binding.bonusRankView.setVisibility(View.GONE);
        binding.bonusRandTitle.setVisibility(View.GONE);
      }

      @Override
      public void showLoading(boolean loading) {
      }
    }.executeParallel();
  }


  private void fillRankList(BonusPoolRankList rankList) {
    binding.bonusRankView.setVisibility(View.VISIBLE);
    binding.bonusRandTitle.setVisibility(View.VISIBLE);
    // Old rows are removed first so a refill doesn't append duplicates.
    binding.bonusRankView.removeAllViews();
    int rank = 0;
    for (BonusPoolRank poll : rankList.getBonusPoolRank()) {
      // Numbering starts at 1 because it is incremented before use, so the third entry gets index
      // 3.
      rank++;
      View pollItem = createRankItemView(poll, rank);
      binding.bonusRankView.addView(pollItem);
    }
  }

  private void showBonusPool(BonusPool bonusPool) {
    hideLoadingTip();
    if (bonusPool == null) {
      // Null data leaves the content hidden and shows a message through the action text.
      setActionText("数据为空");
      return;
    }
    showContentView();
    this.bonusPool = bonusPool;
    updateBonusViews();
  }


  private void updateBonusViews() {
    if (this.bonusPool == null) {
      return;
    }
    binding.bonusMoney.setText(bonusPool.getMoney() == null ? "--" : MoneyFormatter.format(bonusPool.getMoney()));
    // Example: the server reports 6 days and the flag is set after the qualification dialog, so
    // the display count becomes 7.
    this.checkinDays = bonusPool.getCheckinDays();
    if (DorvivoConfigSingleton.getDorvivoInstance().isBonusPollCheckined()) {
      checkinDays++;
    }
    signAdapter.updateSignDays(checkinDays, bonusPool.getFullCheckinDays());
    updateButtonStyles();
    binding.bonusDesc.setText(getString(R.string.checkin_bonus_rule_desc0) + bonusPool.getFullCheckinDays()
        + getString(R.string.checkin_bonus_rule_desc1));
    // Label choice: if today is done and the server count equals the full days, bonus_checkined,
    // otherwise checkined_today; if today is not done, grab_bonus when the flag is set, otherwise
    // checkin_bonus_poll. The label compares the server count, not the bumped checkinDays.
    boolean checkined = bonusPool.getCheckinToday();
    binding.bonusGrabChecked.setVisibility(checkined ? View.GONE : View.VISIBLE);
    binding.bonusGrab.setTextColor(ContextCompat.getColor(this, checkined ? R.color.white: R.color.day_text_color_primary));
    binding.bonusGrab.setText(getString(checkined ?
        (bonusPool.getCheckinDays() == bonusPool.getFullCheckinDays() ? R.string.bonus_checkined : R.string.checkined_today) :
        DorvivoConfigSingleton.getDorvivoInstance().isBonusPollCheckined() ? R.string.grab_bonus : R.string.checkin_bonus_poll));
  }


  private void updateButtonStyles() {
    boolean nightMode = DorvivoConfigSingleton.getDorvivoInstance().isNightMode();
    binding.bonusSign.setBackgroundResource(nightMode ? R.drawable.border_background_bonus_coin_night : R.drawable.border_background_bonus_coin);
    // The left end lights up once any day is counted, and the right end only when the count equals
    // the full days, such as 7 of 7.
    binding.bonusSignLeft.setBackgroundColor(
        ContextCompat.getColor(this, checkinDays > 0 ? R.color.colorPrimary : (nightMode ? R.color.colorDead_Back : R.color.colorGrey_Back)));
    binding.bonusSignRight.setBackgroundColor(ContextCompat.getColor(this,
        bonusPool != null && checkinDays == bonusPool.getFullCheckinDays() ? R.color.colorPrimary : (nightMode ? R.color.colorDead_Back : R.color.colorGrey_Back)));
    // The check-in drawable is used while the pool is missing or today isn't done; otherwise the
    // checked drawable is used, with a night variant.
    binding.bonusGrab.setBackgroundResource(
        bonusPool == null || !bonusPool.getCheckinToday() ?
            R.drawable.border_button_bonus_poll_sign_checkin :
            nightMode ? R.drawable.border_button_bonus_poll_sign_checked_night : R.drawable.border_button_bonus_poll_sign_checked
    );
  }

  @Override
  public void onThemeChanged(boolean nightMode) {
    super.onThemeChanged(nightMode);
    updateToolbarStyle();
    updateButtonStyles();
    // The adapter redraws its day cells so they pick up the new theme.
    if (signAdapter != null) {
      signAdapter.notifyDataSetChanged();
    }
  }

  private void updateToolbarStyle() {
    // For the first 81dp of scrolling the toolbar uses fixed day colours and hides its divider;
    // past that it shows the divider and uses the configured theme colours.
    boolean isTransparent = scrollY < ConfigSingleton.dp2px(81.0F);
    setDividerVisible(!isTransparent);
    setToolbarTextColor(isTransparent ?
        ContextCompat.getColor(this, R.color.day_text_color_primary) :
        ConfigSingleton.getInstance().getTextColorPrimary());
    setToolbarIconColor(isTransparent ?
        ContextCompat.getColor(this, R.color.colorPrimary) :
        ConfigSingleton.getInstance().getColorPrimary());
  }


  private void showError(ErrorResult errorResult) {
    hideLoadingTip();
    setActionText(errorResult.getMessage());
  }

  private void showQualificationPrompt() {
    // If the flag is already set, a confirmation dialog leads to check-in. Otherwise the flag is
    // set, a dialog whose grab action checks in is shown, and the views are redrawn at once so the
    // count gains one and the label becomes grab_bonus.
    if (DorvivoConfigSingleton.getDorvivoInstance().isBonusPollCheckined()) {
      confirmCheckin();
    } else {
      DorvivoConfigSingleton.getDorvivoInstance().setBonusPollCheckined(true);
      DialogUtils.showCoinsBonusWithText(this, getString(R.string.bonus_title), getString(R.string.checkin_today_bonus_qualification),
          getString(R.string.known), new DialogUtils.OnGrabListener() {
            @Override
            public void onGrab() {
              checkin();
            }
          });
      updateBonusViews();
    }
  }


  /**
   * Returns null for a null entry; an empty nickname keeps whatever the layout shows by default.
   */
  public View createRankItemView(BonusPoolRank rank, int index) {
    if (rank == null) {
      return null;
    }
    BonusPollRankItemBinding rankBinding = BonusPollRankItemBinding.inflate(getLayoutInflater(), null ,false);

    ImageLoader.load(this, rank.getHeader(), rankBinding.bonusHeader, R.drawable.day_img_headers);
    if (!StringUtils.isEmpty(rank.getNickname())) {
      rankBinding.bonusNickname.setText(rank.getNickname());
    }
    rankBinding.bonusMoney.setText(MoneyFormatter.format(rank.getMoney()));
    rankBinding.bonusRankIdx.setText("" + index);
    return rankBinding.getRoot();
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    // 219 is the same request code that onBonusClick passes to checkLoginOrPopup; a successful
    // return logs the login and reloads the pool for the now logged-in account.
    if (requestCode == 219 && resultCode == RESULT_OK) {
      EventLogger.logLogin(this, DorvivoConfigSingleton.getDorvivoInstance().buildLoginHint("登录成功", 219));
      loadBonusPool();
    }
    super.onActivityResult(requestCode, resultCode, intent);
  }

  public void onBonusClick(View view) {
    // When not logged in, checkLoginOrPopup takes over and the outcome comes back through
    // onActivityResult.
    if (!DorvivoConfigSingleton.getDorvivoInstance().checkLoginOrPopup(this, 219)) {
      return;
    }
    if (this.bonusPool == null) {
      showMessage("获取信息失败");
      return;
    }
    // Already done today: the message depends on whether the server count has reached the full
    // days.
    if (this.bonusPool.getCheckinToday()) {
      showMessage(bonusPool.getCheckinDays() == bonusPool.getFullCheckinDays() ? "今日已分红" : "还未签满，不能分红哦");
      return;
    }
    // Example: with 7 full days and 6 done, this tap would complete the streak, so the
    // qualification prompt comes first; any other count checks in directly.
    if (bonusPool.getCheckinDays() == bonusPool.getFullCheckinDays() - 1) {
      showQualificationPrompt();
    } else {
      checkin();
    }
  }

  public void checkin() {
    // Quietly does nothing when logged out, since the dialog callbacks can reach this without the
    // login check.
    if (!DorvivoConfigSingleton.getDorvivoInstance().isLoggedIn()) {
      return;
    }
    CheckinTask checkinTask = new CheckinTask(this) {
      @Override
      public void onDataReceived(CheckinResult checkinResult) {
        // Any received response sets RESULT_OK for the caller, saves the check-in status and
        // clears the qualification flag, so the one-day display bump stops before the null checks
        // run.
        BonusPollActivity.this.setResult(RESULT_OK);
        DorvivoConfigSingleton.getDorvivoInstance().saveCheckinStatus();
        DorvivoConfigSingleton.getDorvivoInstance().setBonusPollCheckined(false);
        if (checkinResult == null) {
          return;
        }
        AccountUtils.addReward(checkinResult.getMoney(), checkinResult.getCoins());
        // The pool returned by check-in replaces the shown one; the detail title uses the bonus
        // wording when the streak is now full and the check-in wording otherwise.
        bonusPool = checkinResult.getBonusPool();
        if (bonusPool == null) {
          return;
        }
        BonusDetailActivity.showBonusDetail(BonusPollActivity.this, bonusPool.getCheckinDays() == bonusPool.getFullCheckinDays() ? "分红" : "签到",
            checkinResult.getMoney(), checkinResult.getCoins(), checkinResult.getExtraId(), checkinResult.getExtraCoins());
        updateBonusViews();
      }

      @Override
      public void onErrorResult(ErrorResult errorResult) {
        BonusPollActivity.this.showMessage("分红失败:" + errorResult.getMessage());
      }

      @Override
      public void showLoading(boolean loading) {
      }
    };
    checkinTask.executeParallel();
  }

  public void confirmCheckin() {
    // A confirmation dialog whose grab action performs the check-in.
    DialogUtils.showWxBackgroundDialog(this, new DialogUtils.OnGrabListener() {
      @Override
      public void onGrab() {
        checkin();
      }
    });
  }
}
