/*
 * Shows one password red packet picked by its vrid. It loads the packet's card from the server,
 * shows the start time with a countdown, and opens a ten-key pad for guessing a single digit once
 * that time has passed. Each guess uses up one of a per-vrid chance count kept in
 * DorvivoConfigSingleton, and watching a video ad adds two. A correct digit leads through a
 * confirm dialog, a login check and a grab task to the bonus detail screen. The card field stays
 * null until loading finishes, and while it is null the description, the countdown and guessing do
 * nothing.
 */
package com.lordarex.dorvivo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ads.handler.AdConfig2;
import ads.listener.AdEventListenerAdapter;
import app.appwall.task.TorvilinDetailTask;
import lib.core.appwall.task.grab.GrabRedpaperTask;
import app.ads.factory.AdConfigFactory;
import app.mission.AdUnitIds;
import app.account.guard.DialogUtils;
import app.net.result.ErrorResult;
import app.device.DateUtils;
import app.core.account.TimeUtils;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.lordarex.appwall.response.AppwallTorvilinCard;
import com.lordarex.appwall.response.TorvilinBonus;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.ui.IntervalCountdownTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class GuessTorvilinDetailActivity extends DorvivoBackableActivity {

  /**
   * Bundle key for both the launch extra and the saved instance state, so a recreated activity
   * keeps the same vrid.
   */
  private static String vridKey = "INTENT_VRID";
  
  private ImageView grabOverImage;
  private IntervalCountdownTextView countdownText;
  private TextView descriptText;
  private LinearLayout loadingHint;
  private TextView keywordText;
  private AppwallTorvilinCard card;
  /**
   * -1 marks a missing vrid, and onCreate closes the screen if the value is still -1 after reading
   * it.
   */
  private long vrid = -1;
  /**
   * Guesses left. onCreate replaces this with the stored count for this vrid, and leaveNumText
   * shows it.
   */
  private int leaveNum = 1;
  /**
   * The winning digit. onCreate overwrites it with randomAnswer, and onSaveInstanceState does not
   * save it, so each new instance draws a fresh digit.
   */
  private int answer = 4;
  private TextView leaveNumText;
  /**
   * Built on the first video click and reused after that, so its listener is attached only once.
   */
  private AdConfigFactory videoAd;
  private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
  private TextView openVipText;
  private TextView shareText;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_guess_torvilin_detail);
    setupStatusBar(true);
    setActionBarVisible(false);
    ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init();
    // After recreation the saved vrid is used; otherwise it comes from the launch extra, with -1
    // if the extra is absent.
    if (savedInstanceState != null) {
      vrid = savedInstanceState.getLong(vridKey);
    } else {
      vrid = getLongExtra(vridKey, -1);
    }
    
    // Without a vrid neither the card nor the guess count can be loaded, so the screen closes
    // before any view lookup.
    if(vrid == -1) {
      showToast("获取红包信息失败");
      finish();
      return;
    }
    grabOverImage = findViewById(R.id.ly_grap_over);
    descriptText = findViewById(R.id.rp_descript);
    countdownText = findViewById(R.id.time_countdown);
    loadingHint =  findViewById(R.id.bs_loading_hint);
    keywordText = findViewById(R.id.rp_guest_keyword);
    openVipText = findViewById(R.id.tv_open_vip);
    // The count is read here so that bindLeaveNumView can display it.
    leaveNum = DorvivoConfigSingleton.getDorvivoInstance().getGuessTorvilinCount(vrid);
    shareText = findViewById(R.id.tv_share_torvilin);
    answer = randomAnswer();
    // The views must be found before this call, because the load callbacks touch loadingHint and,
    // through refreshDescription, the description and countdown views.
    loadCard();
    bindLeaveNumView();
    updateWatchedState();
  }
  
  /**
   * Disables the video button once the stored state says the video for this vrid was watched;
   * nothing here enables it again.
   */
  private void updateWatchedState() {
    if(DorvivoConfigSingleton.getDorvivoInstance().isGuessTorvilinInRange(vrid)) {
      openVipText.setText(getString(R.string.have_watch));
      openVipText.setEnabled(false);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Restarts the countdown that onPause stopped, but only while the card's start time is still
    // ahead.
    if(countdownText != null && card != null && getRemainingTime() > 0) {
      countdownText.startCountdown(card.getStartTime());
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putLong(vridKey, vrid);
  }

  @Override
  public void onBackClick(View view) {
    finish();
  }


  /**
   * Entry point for other screens: it stores the vrid under vridKey, where onCreate reads it.
   */
  public static void startDetail(MartianActivity activity, long vrid) {
    Bundle bundle = new Bundle();
    bundle.putLong(vridKey, vrid);
    activity.openActivity(GuessTorvilinDetailActivity.class, bundle);
  }
  
  public void refreshDescription() {
    if(card == null) {
      return;   
    }
    // Shows the sold-out image, but the countdown text is still chosen below.
    if(card.getOutOfGrab()) {
    //已抢完
      grabOverImage.setVisibility(View.VISIBLE);
    }
    try {
      String hint;
      // The text reads desc1, then the day text from DateUtils, a space, the 24-hour time and
      // desc2; for example, a start at 20:30 ends its time part with 20:30.
      Date date = TimeUtils.toDate(card.getStartTime());    
      hint = DateUtils.formatDay(date) + " " + timeFormat.format(date);
    hint = getString((R.string.torvilin_desc1)) + hint + getString(R.string.torvilin_desc2);
      descriptText.setText(hint);
    } catch (Exception e) {
    }   
    // A future start time runs the live countdown; otherwise the fixed state text takes its place.
    if (getRemainingTime() > 0) {
      countdownText.startCountdown(card.getStartTime());
    } else {
      updateCountdownText();
    }
  }
  
  /**
   * Stops any countdown and shows one state, checked in this order: already grabbed comes before
   * sold out, which comes before open.
   */
  public void updateCountdownText() {
    if (card == null) {
      return;
    }  
    countdownText.stopCountdown();
    if(card.getGrabbed()) {
      countdownText.setText(getString(R.string.has_grabbed));
    } else if(card.getOutOfGrab()){
      countdownText.setText(getString(R.string.late));
    } else {
      countdownText.setText(getString(R.string.open_rob));
    }
  }
  
  /**
   * Reached after a correct guess. A card that is already grabbed gets a toast; otherwise a dialog
   * appears, and its onGrab goes on to openGuessBonus.
   */
  public void grabTorvilin() {
    if (card == null) {
      return;
    }  
    if ( card.getGrabbed()) {
      showToast("您已抢过该红包");
    } else {
      DialogUtils.showWxBackgroundDialog(this, new DialogUtils.OnGrabListener() {
        @Override
        public void onGrab() {
          openGuessBonus();
        }
      });
    }
  }

  private void openGuessBonus() {
    // The grab request is sent only when checkLoginOrPopup returns true.
    if (!DorvivoConfigSingleton.getDorvivoInstance().checkLoginOrPopup(this, 229)) {
      return;
    }
    GrabRedpaperTask task = new GrabRedpaperTask(this) {
      @Override
      public void onDataReceived(TorvilinBonus result) {
        // On success the money and coins that were won are passed to the bonus detail screen.
        BonusDetailActivity.showBonusDetail(GuessTorvilinDetailActivity.this, "猜口令", result.getMoney(), result.getCoins(), 0, 0);
      }

      @Override
      public void onErrorResult(ErrorResult error) {
        showToast(error.getMessage());
      }

      @Override
      public void showLoading(boolean isShowLoading) {}
    };
    task.getParams().setVrid(vrid);
    task.executeParallel();
  }

  /**
   * addNumber is signed: -1 for each guess and +2 after a video. For example, 1 left becomes 0
   * after a guess and 2 after a video. The change is also stored for this vrid with addType.
   */
  private void consumeGuessChance(int addNumber, int addType) {
    leaveNum = leaveNum + addNumber;
    leaveNumText.setText("" + leaveNum);
    DorvivoConfigSingleton.getDorvivoInstance().addGuessTorvilin(vrid, addNumber, addType);
  }
  

  @Override
  public void onPause() {
    super.onPause();
    // countdownText is still null when onCreate closed early because the vrid was missing.
    if(countdownText != null) {
      countdownText.stopCountdown();
    }
  }
  
  /**
   * Fetches the card for vrid in parallel. Both outcomes hide the loading hint, but only success
   * stores the card and fills the views.
   */
  public void loadCard() {
    TorvilinDetailTask loadTask = new TorvilinDetailTask() {
      @Override
      public void onDataReceived(AppwallTorvilinCard holdcard) {
        loadingHint.setVisibility(View.GONE);
        card = holdcard;
        refreshDescription();
      }

      @Override
      public void onResultError(ErrorResult  error) {
        loadingHint.setVisibility(View.GONE);
        showToast("获取红包失败：" + error.getMessage());
      }

      @Override
      public void showLoading(boolean isShowLoading) {
        
      }     
    };
    loadTask.getParams().setVrid(vrid);
    loadTask.executeParallel();
  }
  
  
  private void bindLeaveNumView() {
    // The counter sits inside the keyboard layout, so it is found through that container.
    leaveNumText = (TextView)findViewById(R.id.ly_guess_keyboard).findViewById(R.id.gk_num_leave);
    leaveNumText.setText("" + leaveNum);
  }
  
  private void onGuessNumber(int num, View view) {
    // Guessing is open only when the card is loaded and its start time has passed (remaining time
    // zero or less). A null card falls through to the not-ready toast.
    if(card != null && getRemainingTime() <= 0) {
      if(card != null && card.getOutOfGrab()) {
        showToast("红包被抢光啦~");
        return;
      }
      if(leaveNum <= 0) {
        showToast("不能猜了哦~");
        return;
      } else {
        // Each guess costs one chance before it is checked, whether it is right or wrong.
        consumeGuessChance(-1, 0);
        if(num == answer) {
          grabTorvilin();
          keywordText.setText("" + num);
        } else {
          showToast("哎呀，猜错了...");
        }
        // The pressed key is disabled after a guess, so the same digit cannot be tried twice on
        // this screen.
        view.setEnabled(false);
      }
    } else {
      showToast("口令尚未准备好哦~");
      return;
    }
  }
  
  private void playGuessVideo() {
    // The ad object and its listener are set up once; every click then calls updateAdPosition with
    // this screen's position name and unit id.
    if(videoAd == null) {
      videoAd = AdConfigFactory.createDefaultVideoBonus(this);
      videoAd.setUserListener(new AdEventListenerAdapter() {
        @Override
        public void onAllFailed() {
          showToast("视频加载失败");
        }
        @Override
        public void onClose(AdConfig2 adConfig) {
          showToast("观看成功");
          addGuessTimes(GuessTorvilinDetailActivity.this, 2, 1);
          refreshWatchedState(GuessTorvilinDetailActivity.this);
        }
      });
    }
    videoAd.updateAdPosition("猜口令视频", AdUnitIds.GUESS_VIDEO);
  }
  
  /**
   * Static helpers from here to getLoadingHint reach this instance's private members; each one
   * only forwards to the instance or reads from it.
   */
  public static void refreshWatchedState(
      GuessTorvilinDetailActivity c) {
    c.updateWatchedState();
  }

  public static void addGuessTimes(
      GuessTorvilinDetailActivity c, int consum, int addType) {
    c.consumeGuessChance(consum, addType);
  }

  public static void callOpenGuessBonus(GuessTorvilinDetailActivity c) {
    c.openGuessBonus();
  }

  /**
   * Assigns the card without refreshing any view and returns the same card.
   */
  public static AppwallTorvilinCard setCard(
      GuessTorvilinDetailActivity c, AppwallTorvilinCard card) {
    c.card = card;
    return card;
  }

  public static LinearLayout getLoadingHint(
      GuessTorvilinDetailActivity c) {
    return c.loadingHint;
  }

  /**
   * One of the pad's ten digits, 0..9.
   */
  public int randomAnswer() {
    int answer;
    Random rand = new Random();
    answer = rand.nextInt(10);
    return answer;
    
  }

  /**
   * Milliseconds until the card's start time, negative once it has passed; a start at 10:00:00
   * checked at 10:00:30 gives -30000. Returns -1 when no card is loaded.
   */
  public long getRemainingTime() {
    if(card != null) {
      return  card.getStartTime() - System.currentTimeMillis();
    }
    return -1;  
  }

  /**
   * Each of the ten digit handlers passes its own digit and the pressed key to onGuessNumber.
   */
  public void onNum0Click(View view) {
    onGuessNumber(0, view);
  }

  public void onNum1Click(View view) {
    onGuessNumber(1, view);
  }

  public void onNum2Click(View view) {
    onGuessNumber(2, view);
  }

  public void onNum3Click(View view) {
    onGuessNumber(3, view);
  }

  public void onNum4Click(View view) {
    onGuessNumber(4, view);
  }

  public void onNum5Click(View view) {
    onGuessNumber(5, view);
  }

  public void onNum6Click(View view) {
    onGuessNumber(6, view);
  }

  public void onNum7Click(View view) {
    onGuessNumber(7, view);
  }

  public void onNum8Click(View view) {
    onGuessNumber(8, view);
  }

  public void onNum9Click(View view) {
    onGuessNumber(9, view);
  }

  public void onVideoClick(View view) {
    playGuessVideo();
  }

  public void onShareTorvilinClick(View view) {
    shareTorvilin();
  }

  public void shareTorvilin() {
  }


}
