/*
 * Tracks how long the user plays a hosted game, reports the played seconds to a coin-reward
 * request, and draws a reward dialog and an exit panel of recommended games and ads over the game
 * screen. One shared instance holds the session state. onGameStart stamps the session and sends a
 * start report, and onGameCreate starts the play clock, adds a touch overlay and hooks the host's
 * close control. Touches and pauses add elapsed time, and reaching the per-report cap sends a
 * reward report. A typeExit report shows the bonus dialog and then clears the session through
 * resetState. The game's source name and id are read from intent extras whose keys depend on which
 * kind of activity hosts the game.
 */
package app.account.guard;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.ads.handler.AdConfig2;
import ads.listener.AdEventListenerAdapter;
import app.core.common.helper.AdLog;
import app.ui2.DialogUtil2;
import app.ui2.ImageLoader;
import app.core.common.helper.ToastUtil2;
import app.request.BaseRequest;
import app.request.ParsedRequest;
import app.net.result.ErrCodeParser;
import app.net.result.ErrorResult;
import app.ads.factory.AdConfigFactory;
import app.mission.AdUnitIds;
import app.mission.GameRecordManager;
import app.mission.MessageKeys;
import app.core.kit.event.EventBus;
import app.screenrecord.ScreenRecordManager;
import app.dorvivo.task.RtCoinsTask;
import app.core.qplay.view.menu.ExitListenerHolder;
import app.util2.ApiSigner;
import app.util2.StringUtils;
import dorreren.account.dialog.MoneyFormatter;

import com.cmcm.cmgame.common.view.FixedMenuView;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.AppTaskList;
import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.qmgame.model.QMGame;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.activity.MoneyIncomeActivity;
import com.lordarex.dorvivo.activity.DorvivoLightPlayWebViewActivity;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.request.RecommendGamesParams;
import com.lordarex.dorvivo.response.QGame;
import com.lordarex.dorvivo.response.DorvivoAccount;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PlayTimeReward {
   /**
    * Shared instance. It stays null until getOrCreateInstance runs, and getInstance returns it as
    * it is, so callers of getInstance must handle null.
    */
   private static PlayTimeReward instance;
   /**
    * Captured from the hosting activity in onGameStart. Joined with sourceId as "name|id" for the
    * reward request, and sent on its own in recommend requests.
    */
   private String sourceName;
   private String sourceId;
   /**
    * Optional tag for reward requests. It is sent only when non-empty, and resetState sets it back
    * to "".
    */
   private String requestId;
   private String contextTag;
   /**
    * Session start in epoch milliseconds. Zero means no session, which makes triggerReward a no-op
    * and hasSession false. It is also sent in seconds as the seq parameter.
    */
   private long sessionStartTime = 0L;
   /**
    * Latest page of recommendations. Each successful recommend response replaces the list; it does
    * not append to it.
    */
   private List<QGame> recommendGames = new ArrayList<>();
   private int sourceCoins = 0;
   /**
    * One-shot flag set by markExitPending and consumed by the next onActivityResume.
    */
   private boolean exitPending = false;
   /**
    * -1 means the play clock is stopped. The next accumulatePlayTime call then only stamps the
    * time and credits nothing.
    */
   private long lastTickTime = -1L;
   /**
    * Seconds credited by successful reports in this session, sent as td with each report.
    */
   private int todayDuration = 0;
   /**
    * True while a non-bonus reward request is in flight. triggerReward drops any call made
    * meanwhile, so reports of one session never overlap.
    */
   private boolean rewardPending = false;
   /**
    * Play time not yet reported. A successful report subtracts the credited whole seconds, and an
    * error zeroes it.
    */
   private long playedMillis = 0L;
   /**
    * Coins earned in this session. They are shown in the exit bonus dialog and zeroed by
    * resetState.
    */
   private int coins = 0;
   private int viewCount = 0;
   /**
    * Recommend page to ask for next. It is reset at game start and advanced after each successful
    * response, so every refresh fetches a new page.
    */
   private int page = 0;
   /**
    * Time of the last exit-ad request, used to throttle requests to one per 3 s. The initial -1
    * lets the first request through.
    */
   private long lastAdTime = -1L;
   /**
    * Upper bound, in seconds, credited by one report. Reaching it in accumulatePlayTime sends a
    * typeReward report.
    */
   private static int maxRewardSeconds = 300;
   /**
    * Report kinds sent as st. Only typeExit shows UI, and only typeExit discards sessions shorter
    * than 15 s.
    */
   public static int typeStart = 1;
   public static int typeReward = 2;
   public static int typeExit = 3;

   public static PlayTimeReward getInstance() {
      return instance;
   }

   public static PlayTimeReward getOrCreateInstance() {
      if (instance == null) {
         instance = new PlayTimeReward();
      }

      return instance;
   }

   public void incrementViewCount() {
      // Counted since the last successful report, which clears it; sent as the v parameter.
      ++this.viewCount;
   }

   public void onActivityResume(Activity activity) {
      // Checked and cleared before the request, so the permission request runs once per
      // markExitPending call.
      if (this.exitPending) {
         this.exitPending = false;
         ScreenRecordManager.getInstance().requestStoragePermission(activity);
      }
   }

   public void onGameStart(final Activity activity) {
      // The session must be stamped before triggerRewardDefault, because triggerReward ignores
      // calls while sessionStartTime is zero.
      this.sessionStartTime = System.currentTimeMillis();
      // Resetting the page makes the first recommend request of this game ask for page 0.
      this.page = 0;
      this.sourceName = this.getSourceName(activity);
      this.sourceId = this.getGameId(activity);
      this.triggerRewardDefault(activity, typeStart);
      this.requestRecommendGames(activity);
      (new Handler()).postDelayed(new Runnable() {
         public void run() {
            PlayTimeReward.this.showGameLoadInterstitial(activity);
         }
      }, 200L);
   }

   public boolean hasSession() {
      return this.sessionStartTime > 0L;
   }

   /**
    * Returns null when the game is null or the activity is no longer valid; showRecommendGameList
    * skips null rows. Both the icon and the play button open the game.
    */
   public View createRecommendGameView(final QGame game, final Activity activity) {
      View rowRoot = null;
      if (game != null && ImageLoader.isActivityValid(activity)) {
         rowRoot = View.inflate(activity, R.layout.recommend_game_item, (ViewGroup)null);
         ImageView gameIconView = (ImageView)rowRoot.findViewById(R.id.recommend_game_icon);
         TextView gameNameView = (TextView)rowRoot.findViewById(R.id.recommend_game_name);
         TextView quickPlayButtonView = (TextView)rowRoot.findViewById(R.id.recommend_game_play);
         ImageLoader.loadRounded(activity, game.getIcon(), gameIconView, 10, com.lordarex.libqq.R.drawable.icon_placeholder_day);
         gameNameView.setText(game.getGameName());
         gameIconView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               PlayTimeReward.this.onRecommendGameClick(game, activity);
            }
         });
         quickPlayButtonView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               PlayTimeReward.this.onRecommendGameClick(game, activity);
            }
         });
      }

      return rowRoot;
   }

   private void addTouchOverlay(final Activity activity) {
      // Looked up by id so that repeated onGameCreate calls add only one overlay.
      if (activity.findViewById(R.id.game_touch_view) == null) {
         View overlayView = activity.getLayoutInflater().inflate(R.layout.touch_view, (ViewGroup)null);
         overlayView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
               // Action 0 is ACTION_DOWN, so each touch gesture advances the clock once rather
               // than once per move event.
               if (event.getAction() == 0) {
                  PlayTimeReward.this.accumulatePlayTime(activity);
               }

               // Returning false leaves the touch unconsumed, so the overlay observes taps without
               // keeping them from the game.
               return false;
            }
         });
         // -1 is MATCH_PARENT for both sizes, so the overlay covers the whole window.
         activity.getWindow().addContentView(overlayView, new ViewGroup.LayoutParams(-1, -1));
      }
   }

   /**
    * Each kind of host activity stores the game id under its own extra key. An unknown host, or a
    * null activity or intent, gives "". A host whose extra is missing gives null.
    */
   public String getGameId(Activity activity) {
      if (activity != null && activity.getIntent() != null) {
         if (DorvivoConfigSingleton.getDorvivoInstance().isH5GameActivity(activity)) {
            return activity.getIntent().getStringExtra("ext_game_id");
         } else if (DorvivoConfigSingleton.getDorvivoInstance().isLetoOrWebActivity(activity)) {
            return activity.getIntent().getStringExtra("app_id");
         } else if (DorvivoConfigSingleton.getDorvivoInstance().isQMGameActivity(activity)) {
            String gameId = activity.getIntent().getStringExtra("intent_key_gid");
            // When the id extra is absent, the id is taken from the parcelable game object, if
            // there is one.
            if (gameId == null) {
               QMGame qmGame = (QMGame)activity.getIntent().getParcelableExtra("intent_key_gmgame");
               if (qmGame != null) {
                  gameId = qmGame.getGid();
               }
            }

            return gameId;
         } else if (DorvivoConfigSingleton.getDorvivoInstance().isH5GameWebView(activity)) {
            return activity.getIntent().getStringExtra("INTENT_SOURCE_ID");
         } else {
            return DorvivoConfigSingleton.getDorvivoInstance().isLightPlayActivity(activity) ? activity.getIntent().getStringExtra(DorvivoLightPlayWebViewActivity.sdwGidExtraKey) : "";
         }
      } else {
         return "";
      }
   }

   /**
    * Mirrors getGameId's host checks. The light-play host returns its page title instead of an
    * extra, and a QM host without the parcelable gives "".
    */
   public String getGameName(Activity activity) {
      if (activity != null && activity.getIntent() != null) {
         if (DorvivoConfigSingleton.getDorvivoInstance().isH5GameActivity(activity)) {
            return activity.getIntent().getStringExtra("ext_name");
         } else if (DorvivoConfigSingleton.getDorvivoInstance().isLetoOrWebActivity(activity)) {
            return activity.getIntent().getStringExtra("game_name");
         } else {
            QMGame qmGame;
            if (DorvivoConfigSingleton.getDorvivoInstance().isQMGameActivity(activity)) {
               qmGame = (QMGame)activity.getIntent().getParcelableExtra("intent_key_gmgame");
               if (qmGame != null) {
                  return qmGame.getGameName();
               }
            } else {
               if (DorvivoConfigSingleton.getDorvivoInstance().isH5GameWebView(activity)) {
                  return activity.getIntent().getStringExtra("INTENT_GAME_NAME");
               }

               if (DorvivoConfigSingleton.getDorvivoInstance().isLightPlayActivity(activity)) {
                  return ((DorvivoLightPlayWebViewActivity)activity).getPageTitle();
               }
            }

            return "";
         }
      } else {
         return "";
      }
   }

   public String getGameNameOrId(Activity activity) {
      String gameName = this.getGameName(activity);
      // For example, an empty name with id "42" gives "42".
      return StringUtils.isEmpty(gameName) ? this.getGameId(activity) : gameName;
   }

   public String getGameKey(Activity activity) {
      // Uses the same "name|id" shape as buildSourceKey, but only for monitored activities; any
      // other activity gives "".
      return !DorvivoConfigSingleton.getDorvivoInstance().isMonitoredActivity(activity) ? "" : this.getSourceName(activity) + "|" + this.getGameId(activity);
   }

   public String buildSourceKey(String sourceName, String sourceId) {
      return sourceName + "|" + sourceId;
   }

   public String getSourceName(Activity activity) {
      // Checks run in the same order as in getGameId and getGameName. The first match wins, and ""
      // is returned when none matches.
      if (DorvivoConfigSingleton.getDorvivoInstance().isH5GameActivity(activity)) {
         return DorvivoConfigSingleton.SOURCE_LB;
      } else if (DorvivoConfigSingleton.getDorvivoInstance().isLetoOrWebActivity(activity)) {
         return DorvivoConfigSingleton.SOURCE_MZW;
      } else if (DorvivoConfigSingleton.getDorvivoInstance().isQMGameActivity(activity)) {
         return DorvivoConfigSingleton.SOURCE_QMG;
      } else if (DorvivoConfigSingleton.getDorvivoInstance().isH5GameWebView(activity)) {
         return DorvivoConfigSingleton.SOURCE_H5;
      } else {
         return DorvivoConfigSingleton.getDorvivoInstance().isLightPlayActivity(activity) ? DorvivoConfigSingleton.SOURCE_SDW : "";
      }
   }

   public void showGameLoadInterstitial(final Activity activity) {
      AdConfigFactory adsFetcher = AdConfigFactory.forInterstitial(activity);
      adsFetcher.setUserListener(new AdEventListenerAdapter() {
         public void onConfigSelected(AdConfig2 adConfig) {
            // For the H5 game host, the system bars are hidden as soon as an ad config is chosen,
            // so the interstitial does not leave them showing over the game.
            if (activity != null && DorvivoConfigSingleton.getDorvivoInstance().isH5GameActivity(activity)) {
               ImmersionBar.with(activity).hideBar(BarHide.FLAG_HIDE_BAR).init();
            }

         }
      });
      adsFetcher.loadInterstitialAd("游戏加载插屏", AdUnitIds.gameLoadInterstitialSlot, 0, 0);
   }

   public void onGameCreate(final Activity activity) {
      // The first call only starts the clock, since lastTickTime is -1 after a reset or a pause.
      this.accumulatePlayTime(activity);
      this.addTouchOverlay(activity);
      this.bindCloseButton(activity);
   }

   private void accumulatePlayTime(Activity activity) {
      // Worked example: the clock starts at t=0, a tap at 10 s adds 10000 ms, and a tap at 70 s
      // adds 25000 ms rather than 60000 ms.
      if (this.lastTickTime <= 0L) {
         this.lastTickTime = System.currentTimeMillis();
      } else {
         long now = System.currentTimeMillis();
         long diff = now - this.lastTickTime;
         // a single gap between two ticks counts for at most 25 s
         if (diff > 25000L) {
            this.playedMillis += 25000L;
         } else {
            this.playedMillis += diff;
         }

         this.lastTickTime = now;
         // With the 300 s cap, this fires once playedMillis reaches 300000. While a report is
         // pending the call is dropped, but playedMillis stays above the cap, so the next tick
         // tries again.
         if (this.playedMillis >= (long)(maxRewardSeconds * 1000)) {
            this.triggerRewardDefault(activity, typeReward);
         }

      }
   }

   public void onGamePause(Activity activity) {
      this.accumulatePlayTime(activity);
      // Stopping the clock after the final credit keeps time spent away from the game out of the
      // total.
      this.lastTickTime = -1L;
   }

   public void triggerRewardDefault(final Activity activity, final int type) {
      this.triggerReward(activity, type, (GameRecordManager.GameRecordCallback)null);
   }

   public void triggerReward(final Activity activity, final int type, final GameRecordManager.GameRecordCallback listener) {
      if (ImageLoader.isActivityValid(activity) && this.sessionStartTime > 0L) {
         // When this flag is on, no report of any type is sent.
         if (DorvivoConfigSingleton.getDorvivoInstance().shouldShowEncourage()) {
            return;
         }

         if (this.rewardPending) {
            return;
         }

         if (type == typeExit) {
            long diff = System.currentTimeMillis() - this.sessionStartTime;
            // sessions shorter than 15 s are discarded
            if (diff / 1000L < 15L) {
               this.resetState();
               return;
            }

            // Recent-game coins are recorded before the exit report is sent; the listener is
            // passed through to both.
            DorvivoConfigSingleton.getDorvivoInstance().getGameInfoManager().updateRecentGameCoins(activity, this.sourceName, this.sourceId, this.sourceCoins, listener);
         }

         this.requestPlayReward(activity, type, false, listener);
      }

   }

   /**
    * bonusOnly requests leave rewardPending alone. On success they only add the cash to coins;
    * errors are ignored, and there is no dialog and no change to session state.
    */
   private void requestPlayReward(final Activity activity, final int type, final boolean bonusOnly, final GameRecordManager.GameRecordCallback listener) {
      if (!bonusOnly) {
         this.rewardPending = true;
      }

      RtCoinsTask playReward = new RtCoinsTask() {
         public void onSuccess(Integer cash) {
            if (bonusOnly) {
               if (cash != null) {
                  PlayTimeReward.this.coins += cash;
               }

            } else {
               PlayTimeReward.this.rewardPending = false;
               PlayTimeReward.this.viewCount = 0;
               // Worked example: playedMillis 312000 credits 300 s and leaves 12000 ms;
               // playedMillis 47500 credits 47 s and leaves 500 ms for the next report.
               int duration = PlayTimeReward.this.playedMillis >= (long)(PlayTimeReward.maxRewardSeconds * 1000) ? PlayTimeReward.maxRewardSeconds : (int)(PlayTimeReward.this.playedMillis / 1000L);
               AdLog.log("gameTime", "type :" + type + "   duration:" + duration + "  Wcoins:" + cash);
               PlayTimeReward.this.todayDuration += duration;
               PlayTimeReward.this.playedMillis -= (long)(duration * 1000);
               if (cash != null) {
                  DorvivoAccount account = DorvivoConfigSingleton.getDorvivoInstance().getAccount();
                  // Cash counts toward this session's coins and the cached account only when the
                  // user is logged in. Duration still adds to todayDuration either way.
                  if (DorvivoConfigSingleton.getDorvivoInstance().isLoggedIn()) {
                     PlayTimeReward.this.coins += cash;
                     if (account != null) {
                        account.setDurationToday(account.getDurationToday() + duration);
                        account.setTotalDuration(account.getTotalDuration() + duration);
                        account.setCoins(account.getCoins() + cash);
                        DorvivoConfigSingleton.getDorvivoInstance().getUserSession().updateAccountInfo(account);
                     }
                  }
               }

               // showRewardDialog returns at once for non-exit types, so start and periodic
               // reports show nothing.
               PlayTimeReward.this.showRewardDialog(activity, type, activity.getString(R.string.game_time_hint), PlayTimeReward.this.coins, listener);
            }
         }

         public void onResultError(ErrorResult error) {
            if (bonusOnly) {
               return;
            }

            PlayTimeReward.this.rewardPending = false;
            // On error, all unreported play time is dropped rather than carried into the next
            // report.
            PlayTimeReward.this.playedMillis = 0L;
            PlayTimeReward.this.showRewardDialog(activity, type, error.getMessage(), PlayTimeReward.this.coins, listener);
         }

         public void showLoading(boolean isLoading) {
         }
      };
      // Same rule as in onSuccess: the smaller of the cap and the whole seconds played.
      long rewardDuration = (long)maxRewardSeconds;
      if (this.playedMillis < rewardDuration * 1000L) {
         rewardDuration = this.playedMillis / 1000L;
      }

      if (!StringUtils.isEmpty(this.requestId)) {
         playReward.getParams().setRi(this.requestId);
      }

      if (!StringUtils.isEmpty(this.contextTag)) {
         playReward.getParams().setCt(this.contextTag);
      }

      // For example, source "X" with id "7" gives "X|7", which is both sent as s and included in
      // the signature.
      String sourceKey = this.buildSourceKey(this.sourceName, this.sourceId);
      playReward.getParams().setD((int)rewardDuration);
      playReward.getParams().setS(sourceKey);
      playReward.getParams().setN(this.getGameName(activity));
      playReward.getParams().setSt(type);
      playReward.getParams().setTd(this.todayDuration);
      playReward.getParams().setV(this.viewCount);
      // The session start in seconds, shared by every report of one session.
      playReward.getParams().setSeq((int)(this.sessionStartTime / 1000L));

      try {
         // The signature covers "<duration>_<sourceKey>" and uses the configured sign key. If it
         // comes back empty or throws, c is left unset and the request is still sent.
         String sign = ApiSigner.encryptAes((int)rewardDuration + "_" + sourceKey, ConfigSingleton.getInstance().getSignKey());
         if (!StringUtils.isEmpty(sign)) {
            playReward.getParams().setC(sign);
         }
      } catch (Exception e) {
      }

      playReward.executeParallel();
   }

   private void showRewardDialog(final Activity activity, int type, final String tip, final int bonusCoins, GameRecordManager.GameRecordCallback listener) {
      // Only exit reports reach the dialog, the tab event and the session reset below.
      if (type != typeExit) {
         return;
      }

      // back from the game: the missions tab's play rows follow the play just reported
      new EventBus().post(MessageKeys.MESSAGE_TAB_SELECTED_ACTION, DorvivoConfigSingleton.getDorvivoInstance().getPlayGameEvent());
      // The dialog and ad request run only when this check passes. resetState below runs either
      // way.
      if (DorvivoConfigSingleton.getDorvivoInstance().checkLoginOrPopup(activity, 203)) {
         // The placeholder dialog appears first, showing just the title; showCoinsBonus fills it
         // in once the ad request answers.
         this.showBonusDialog(activity, listener);
         final AdConfigFactory adsFetcher = AdConfigFactory.forBonusDialog(activity);
         adsFetcher.setUserListener(new AdEventListenerAdapter() {
            public void onLoadFailed() {
               // With no ad, the dialog still shows the amount, or the tip when bonusCoins is
               // zero.
               PlayTimeReward.this.showCoinsBonus(activity, null, null, tip, bonusCoins);
            }

            public void onTaskListReady(AdConfig2 adConfig, AppTaskList taskList) {
               if (taskList != null && taskList.getApps() != null && taskList.getApps().size() > 0) {
                  PlayTimeReward.this.showCoinsBonus(activity, (AppTask)taskList.getApps().get(0), adsFetcher, tip, bonusCoins);
                  return;
               }

               // An empty task list passes an empty tip, so with zero coins the amount line shows
               // no text.
               PlayTimeReward.this.showCoinsBonus(activity, null, null, "", bonusCoins);
            }
         });
         adsFetcher.requestAds();
      }

      // Runs right away, before the ad callbacks. They use the bonusCoins value already captured,
      // so clearing coins does not change what they show.
      this.resetState();
   }

   private void showBonusDialog(final Activity activity, final GameRecordManager.GameRecordCallback listener) {
      if (!ImageLoader.isActivityValid(activity)) {
         return;
      }

      // The dialog is inflated once per activity and reused; later calls only reset its views.
      View dialogView = activity.findViewById(R.id.bonus_dialog_view);
      if (dialogView == null) {
         dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_coins_bonus_ads, (ViewGroup)null);
         final View bonusDialog = dialogView;
         ((ImageView)dialogView.findViewById(R.id.fr_close)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               // Closing only hides the view, which stays in the window so the next exit dialog
               // can reuse it.
               bonusDialog.setVisibility(View.GONE);
               if (listener != null) {
                  listener.onDismissed();
               }
            }
         });
         activity.getWindow().addContentView(dialogView, new ViewGroup.LayoutParams(-1, -1));
      }

      // Looked up through the activity because the dialog was added to its window. This works on
      // both the first call and later ones.
      TextView tipView = (TextView)activity.findViewById(R.id.fr_title);
      TextView bonusView = (TextView)activity.findViewById(R.id.fr_bonus_num);
      TextView bonusButton = (TextView)activity.findViewById(R.id.fr_bonus_button);
      TextView bonusHint = (TextView)activity.findViewById(R.id.fr_bonus_hint);
      View maskView = activity.findViewById(R.id.dialog_mask);
      if (ConfigSingleton.getInstance().isDialogMaskEnabled()) {
         maskView.setVisibility(View.VISIBLE);
      } else {
         maskView.setVisibility(View.GONE);
      }

      tipView.setVisibility(View.VISIBLE);
      // The amount stays hidden until showCoinsBonus decides what to display.
      bonusView.setVisibility(View.INVISIBLE);
      tipView.setText(activity.getString(R.string.receiver_award));
      bonusView.setText(activity.getString(R.string.receiver_award));
      dialogView.setVisibility(View.VISIBLE);
      bonusHint.setVisibility(View.GONE);
      bonusButton.setVisibility(View.GONE);
   }

   public void setContextTag(String contextTag) {
      this.contextTag = contextTag;
   }

   public void setSourceCoins(int sourceCoins) {
      this.sourceCoins = sourceCoins;
   }

   public void markExitPending() {
      this.exitPending = true;
   }

   public void setRequestId(String requestId) {
      this.requestId = requestId;
   }

   /**
    * Ends the session by zeroing sessionStartTime. sourceName, sourceId, page, recommendGames and
    * lastAdTime are kept.
    */
   private void resetState() {
      this.lastTickTime = -1L;
      this.rewardPending = false;
      this.playedMillis = 0L;
      this.coins = 0;
      this.viewCount = 0;
      this.sessionStartTime = 0L;
      this.todayDuration = 0;
      this.requestId = "";
      this.contextTag = "";
      this.sourceCoins = 0;
      this.exitPending = false;
   }

   /**
    * Routes the host's own close control to showPlayTimeView. Missing views leave the close action
    * as it was. The web-view and light-play hosts are reached through ExitListenerHolder's shared
    * listener instead of a view.
    */
   private void bindCloseButton(final Activity activity) {
      if (DorvivoConfigSingleton.getDorvivoInstance().isH5GameActivity(activity)) {
         FixedMenuView menuView = (FixedMenuView)activity.findViewById(R.id.fixed_menu);
         if (menuView != null) {
            ImageView closeView = (ImageView)menuView.findViewById(R.id.cmgame_sdk_close_button);
            if (closeView != null) {
               closeView.setOnClickListener(new View.OnClickListener() {
                  public void onClick(View v) {
                     PlayTimeReward.this.showPlayTimeView(activity);
                  }
               });
            }
         }
      } else if (DorvivoConfigSingleton.getDorvivoInstance().isLetoOrWebActivity(activity)) {
         RelativeLayout closeLayout = (RelativeLayout)activity.findViewById(R.id.rl_close);
         if (closeLayout != null) {
            closeLayout.setOnClickListener(new View.OnClickListener() {
               public void onClick(View v) {
                  PlayTimeReward.this.showPlayTimeView(activity);
               }
            });
         }
      } else if (DorvivoConfigSingleton.getDorvivoInstance().isQMGameActivity(activity)) {
         RelativeLayout closeLayout = (RelativeLayout)activity.findViewById(R.id.rl_close);
         if (closeLayout != null) {
            closeLayout.setOnClickListener(new View.OnClickListener() {
               public void onClick(View v) {
                  PlayTimeReward.this.showPlayTimeView(activity);
               }
            });
         }
      } else if (DorvivoConfigSingleton.getDorvivoInstance().isH5GameWebView(activity) || DorvivoConfigSingleton.getDorvivoInstance().isLightPlayActivity(activity)) {
         ExitListenerHolder.getInstance().setExitListener(new ExitListenerHolder.CloseListener() {
            public void onClick() {
               PlayTimeReward.this.showPlayTimeView(activity);
            }
         });
      }

   }

   private void requestAppTasks(final Activity activity) {
      // Throttle example: requests at 0 s and 2 s send only the first; a request at 3.5 s goes
      // through.
      if (System.currentTimeMillis() - this.lastAdTime > 3000L) {
         this.lastAdTime = System.currentTimeMillis();
         final AdConfigFactory adConfigFactory = AdConfigFactory.forGameExit(activity);
         adConfigFactory.setUserListener(new AdEventListenerAdapter() {
            public void onTaskListReady(AdConfig2 adConfig, AppTaskList taskList) {
               if (taskList != null && taskList.getApps() != null && !taskList.getApps().isEmpty()) {
                  PlayTimeReward.this.showGameExitAd(activity, (AppTask)taskList.getApps().get(0));
               }
            }
         });
         // 2 is ORIENTATION_LANDSCAPE. Landscape asks for a 202-wide template, otherwise 300.
         boolean isLandscape = activity.getResources().getConfiguration().orientation == 2;
         int taskWidth = isLandscape ? 202 : 300;
         adConfigFactory.updateTemplateSize(taskWidth, 0);
         adConfigFactory.requestAds();
      }
   }

   private void showPlayTimeView(Activity activity) {
      // While recording, closing asks to stop the recording instead and leaves the game open.
      if (ScreenRecordManager.getInstance().isRecording()) {
         this.showExitConfirm(activity);
      } else if (DorvivoConfigSingleton.getDorvivoInstance().getTaskCount() <= 1) {
         activity.finish();
      } else {
         this.addPlayTimeHeader(activity);
         this.requestAppTasks(activity);
         final RelativeLayout timeView = (RelativeLayout)activity.findViewById(R.id.play_time_headers);
         // 0 is VISIBLE and 8 is GONE. The dimmed background is set each time, because "continue"
         // clears it when hiding the panel.
         timeView.setVisibility(0);
         timeView.setBackgroundColor(ContextCompat.getColor(activity, com.lordarex.libqq.R.color.semi_transparent_dark));
         activity.findViewById(R.id.dorvivo_game_more_view).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               ImageView gameSwitchView = (ImageView)activity.findViewById(R.id.dorvivo_game_switch_icon);
               ProgressBar progressBar = (ProgressBar)activity.findViewById(R.id.dorvivo_game_progressbar);
               // The spinner replaces the switch icon while the next page loads, and
               // showRecommendGameList swaps them back.
               if (gameSwitchView != null) {
                  gameSwitchView.setVisibility(8);
                  progressBar.setVisibility(0);
               }

               PlayTimeReward.this.requestRecommendGames(activity);
            }
         });
         // Draws the list already held, so the panel is filled before the new page arrives.
         this.showRecommendGameList(activity);
      }
   }

   private void addPlayTimeHeader(final Activity activity) {
      // Inflated once. Only the play_time_headers subtree is added to the window, and later calls
      // reuse it.
      if (activity.findViewById(R.id.play_time_headers) == null) {
         View titleView = LayoutInflater.from(activity).inflate(R.layout.play_time_view, (ViewGroup)null);
         final RelativeLayout timeView = (RelativeLayout)titleView.findViewById(R.id.play_time_headers);
         final HorizontalScrollView scrollView = (HorizontalScrollView)titleView.findViewById(R.id.recommend_game_scrollview);
         TextView exitView = (TextView)titleView.findViewById(R.id.game_close);
         final TextView switchView = (TextView)titleView.findViewById(R.id.game_continue);
         exitView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               activity.finish();
            }
         });
         switchView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               // Hiding the panel also prefetches the next page and scrolls the row back to its
               // start (17 is FOCUS_LEFT), so the next exit shows fresh games from the left.
               timeView.setVisibility(8);
               PlayTimeReward.this.requestRecommendGames(activity);
               scrollView.fullScroll(17);
               timeView.setBackgroundColor(ContextCompat.getColor(activity, R.color.tranparent));
            }
         });
         activity.getWindow().addContentView(timeView, new ViewGroup.LayoutParams(-1, -1));
      }
   }

   /**
    * Asks for 5 games of the current page. Success stores the list and advances the page. On error
    * the old list is redrawn, which also restores the switch icon.
    */
   private void requestRecommendGames(final Activity activity) {
      BaseRequest<RecommendGamesParams, QGame, ErrCodeParser<QGame>> gameRequest = new ParsedRequest<RecommendGamesParams, QGame>(RecommendGamesParams.class, QGame.class, activity) {
         public void onUDDataReceived(List<QGame> data) {
            PlayTimeReward.this.recommendGames = data;
            PlayTimeReward.this.page++;
            PlayTimeReward.this.showRecommendGameList(activity);
         }

         public void showLoading(boolean show) {
         }

         public void onResultError(ErrorResult error) {
            PlayTimeReward.this.showRecommendGameList(activity);
         }
      };
      gameRequest.getParams().setSourceId(this.sourceId);
      gameRequest.getParams().setSourceName(this.sourceName);
      gameRequest.getParams().setPage(this.page);
      gameRequest.getParams().setPageSize(5);
      gameRequest.executeParallel();
   }

   private void showRecommendGameList(final Activity activity) {
      LinearLayout qGameLayout = (LinearLayout)activity.findViewById(R.id.qgame_view);
      // Until the exit panel exists, responses are only stored here; they are drawn when the panel
      // is shown.
      if (qGameLayout == null) {
         return;
      }

      ImageView gameSwitchIcon = (ImageView)activity.findViewById(R.id.dorvivo_game_switch_icon);
      ProgressBar progressBar = (ProgressBar)activity.findViewById(R.id.dorvivo_game_progressbar);
      gameSwitchIcon.setVisibility(0);
      progressBar.setVisibility(8);
      LinearLayout titleLayout = (LinearLayout)activity.findViewById(R.id.game_recommend_title_view);
      // A null or empty list hides both the title and the row.
      if (this.recommendGames != null && !this.recommendGames.isEmpty()) {
         titleLayout.setVisibility(0);
         qGameLayout.setVisibility(0);
         // Cleared first so rows from an earlier page do not pile up.
         qGameLayout.removeAllViews();
         Iterator<QGame> iterator = this.recommendGames.iterator();

         while(iterator.hasNext()) {
            QGame game = iterator.next();
            View childView = this.createRecommendGameView(game, activity);
            if (childView != null) {
               qGameLayout.addView(childView);
            }
         }

      } else {
         titleLayout.setVisibility(8);
         qGameLayout.setVisibility(8);
      }
   }

   private void showExitConfirm(final Activity activity) {
      if (ImageLoader.isActivityValid(activity)) {
         // Confirming only stops the recording; the game stays open until the user closes it
         // again.
         DialogUtil2.showConfirmDialog(activity, activity.getString(R.string.wenxin_hint), activity.getString(R.string.record_video_hint), new DialogUtil2.ConfirmCallback() {
            public void onConfirm() {
               ScreenRecordManager.getInstance().stopRecording(activity, "退出");
            }
         });
      }

   }

   private void showGameExitAd(Activity activity, AppTask gameExitAppTask) {
      if (ImageLoader.isActivityValid(activity) && gameExitAppTask != null) {
         AdConfigFactory adsFetcher = AdConfigFactory.forGameExit(activity);
         LinearLayout placeholder = (LinearLayout)activity.findViewById(R.id.dialog_ads_placeholder);
         if (placeholder != null) {
            // The placeholder height is set to the ad height for the task's source, converted from
            // dp to pixels.
            placeholder.getLayoutParams().height = ConfigSingleton.dpToPx(AdConfig2.getAdHeightDp(gameExitAppTask.source));
         }

         LinearLayout adsContainer = (LinearLayout)activity.findViewById(R.id.game_ads_container);
         ((LinearLayout)activity.findViewById(R.id.game_ads_view)).setVisibility(View.VISIBLE);
         adsContainer.removeAllViews();
         // A task with its own custom view exposes the container itself. Otherwise a default card
         // is built into the container and exposed.
         adsFetcher.exposeAd(gameExitAppTask, adsContainer, gameExitAppTask.customView == null ? this.createBonusAdView(activity, adsFetcher, adsContainer, gameExitAppTask, true) : adsContainer);
      }
   }

   private void showCoinsBonus(final Activity activity, final AppTask appTask, final AdConfigFactory adsFetcher, final String tip, final int bonusCoins) {
      if (ImageLoader.isActivityValid(activity)) {
         this.showBonusAds(activity, appTask, adsFetcher);
         TextView tipView = (TextView)activity.findViewById(R.id.fr_title);
         TextView bonusView = (TextView)activity.findViewById(R.id.fr_bonus_num);
         TextView bonusButton = (TextView)activity.findViewById(R.id.fr_bonus_button);
         // Worked example: 800 coins always lead to the withdraw button. 1500 coins lead to the
         // reward-video button when a bonus video is due, and to withdraw otherwise.
         if (bonusCoins > 0) {
            tipView.setVisibility(View.VISIBLE);
            bonusView.setVisibility(View.VISIBLE);
            tipView.setText(activity.getString(R.string.game_award));
            bonusButton.setVisibility(View.VISIBLE);
            bonusView.setText(MoneyFormatter.formatCoins(0, bonusCoins));
            // Coin amounts up to 1000, or any amount when no bonus video is due, lead straight to the
            // withdraw/known button. Larger amounts offer a reward video first.
            boolean withdraw = bonusCoins <= 1000 || !DorvivoConfigSingleton.getDorvivoInstance().isBonusDialogDue();
            this.setupBonusButton(activity, withdraw);
            // The bonus-dialog counter advances only when coins were earned.
            DorvivoConfigSingleton.getDorvivoInstance().incrementBonusDialogTimes();
         } else {
            // With no coins, the tip (a request error or the time hint) replaces the amount, and
            // the button just hides the dialog.
            tipView.setVisibility(View.INVISIBLE);
            bonusView.setVisibility(View.VISIBLE);
            bonusView.setText(tip);
            bonusButton.setVisibility(View.VISIBLE);
            bonusButton.setText(activity.getString(R.string.known));
            bonusButton.setOnClickListener(new View.OnClickListener() {
               public void onClick(View v) {
                  activity.findViewById(R.id.bonus_dialog_view).setVisibility(View.GONE);
               }
            });
         }

      }
   }

   private void showBonusAds(Activity activity, AppTask appTask, AdConfigFactory adsFetcher) {
      // Without a task or a factory, the ad area is left as it was.
      if (appTask != null && adsFetcher != null) {
         LinearLayout bonus_ads_container = (LinearLayout)activity.findViewById(R.id.bonus_ads_container);
         bonus_ads_container.setVisibility(View.VISIBLE);
         bonus_ads_container.removeAllViews();
         adsFetcher.exposeAd(appTask, bonus_ads_container, appTask.customView != null ? bonus_ads_container : this.createBonusAdView(activity, adsFetcher, bonus_ads_container, appTask, false));
         ProgressBar progressbar = (ProgressBar)activity.findViewById(R.id.bonus_ads_loading);
         if (progressbar != null) {
            progressbar.setVisibility(View.GONE);
         }

      }
   }

   /**
    * Builds the default ad card, adds it to the given container and returns it. It returns null,
    * adding nothing, when the activity is no longer valid.
    */
   public View createBonusAdView(final Activity activity, final AdConfigFactory adsFetcher, LinearLayout bonus_ads_container, final AppTask appTask, boolean isGameExit) {
      if (!ImageLoader.isActivityValid(activity)) {
         return null;
      } else {
         final View adsView = activity.getLayoutInflater().inflate(R.layout.bonus_dialog_ads_item, (ViewGroup)null);
         LinearLayout container = (LinearLayout)adsView.findViewById(R.id.dialog_ads_container);
         ImageView adsPoster = (ImageView)adsView.findViewById(R.id.bonus_ads_image);
         ImageView adsLogo = (ImageView)adsView.findViewById(R.id.tv_ads_logo);
         ImageView adsIcon = (ImageView)adsView.findViewById(R.id.bonus_ads_icon);
         TextView adsTitle = (TextView)adsView.findViewById(R.id.bonus_ads_title);
         TextView adsDesc = (TextView)adsView.findViewById(R.id.bonus_ads_desc);
         TextView adsButton = (TextView)adsView.findViewById(R.id.bonus_ads_button);
         adsTitle.setText(appTask.getTitle());
         adsDesc.setText(appTask.getDesc());
         adsLogo.setImageResource(appTask.adsIconRes());
         if (container != null) {
            // Inner padding of 15 dp horizontally and 12 dp vertically, converted to pixels.
            container.setPadding(ConfigSingleton.dpToPx(15.0F), ConfigSingleton.dpToPx(12.0F), ConfigSingleton.dpToPx(15.0F), ConfigSingleton.dpToPx(12.0F));
         }

         if (!StringUtils.isEmpty(appTask.getIconUrl())) {
            adsIcon.setVisibility(View.VISIBLE);
            ImageLoader.displayImage(activity, appTask.getIconUrl(), adsIcon);
         } else {
            adsIcon.setVisibility(View.GONE);
         }

         if (!StringUtils.isEmpty(appTask.getButtonText())) {
            adsButton.setText(appTask.getButtonText());
         }

         FrameLayout adsVideoLayout = (FrameLayout)adsView.findViewById(R.id.iv_ads_video);
         if (adsVideoLayout != null) {
            // A video ad's view is added only when it has no parent, since Android rejects adding
            // a view that is already attached elsewhere.
            if (appTask.isVideoAd && appTask.videoView != null) {
               adsVideoLayout.setVisibility(0);
               appTask.videoView.init();
               if (appTask.videoView.getView().getParent() == null) {
                  adsVideoLayout.removeAllViews();
                  adsVideoLayout.addView(appTask.videoView.getView());
               }
            } else {
               adsVideoLayout.setVisibility(8);
               // Without a video slot, or for non-video tasks, the poster image is loaded with the
               // application context and a placeholder.
               ImageLoader.load(activity.getApplicationContext(), appTask.getPosterUrl(), adsPoster, com.lordarex.libqq.R.drawable.image_loading_default_horizontal);
            }
         } else {
            ImageLoader.load(activity.getApplicationContext(), appTask.getPosterUrl(), adsPoster, com.lordarex.libqq.R.drawable.image_loading_default_horizontal);
         }

         adsView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               // Clicks are reported through the factory that fetched the task.
               adsFetcher.onAdClick(appTask, adsView);
            }
         });
         bonus_ads_container.setVisibility(View.VISIBLE);
         bonus_ads_container.addView(adsView);
         return adsView;
      }
   }

   /**
    * Withdraw mode shows the balance hint and a withdraw or "known" button. Otherwise the button
    * plays a reward video, and closing the video re-runs this method in withdraw mode.
    */
   private void setupBonusButton(final Activity activity, boolean withdraw) {
      TextView bonusButton = (TextView)activity.findViewById(R.id.fr_bonus_button);
      TextView bonusHint = (TextView)activity.findViewById(R.id.fr_bonus_hint);
      bonusButton.setVisibility(View.VISIBLE);
      if (withdraw) {
         bonusHint.setVisibility(View.VISIBLE);
         DorvivoAccount account = DorvivoConfigSingleton.getDorvivoInstance().getAccount();
         // Worked example: 2500 coins pass 2500 / 1000 = 2 (integer division) to formatMoney. 1000
         // coins or fewer show the deposit hint instead.
         if (account != null && account.getCoins() > 1000) {
            bonusHint.setText(activity.getString(R.string.account_coins_income) + "：" + account.getCoins() + " ≈ " + MoneyFormatter.formatMoney(Integer.valueOf(account.getCoins() / 1000)) + "元");
         } else {
            bonusHint.setText(activity.getString(R.string.deposit_account));
         }

         EventLogger.logMoneyWithdraw(activity, "奖励弹框");
         if (DorvivoConfigSingleton.getDorvivoInstance().isWithdrawEnabled()) {
            bonusButton.setText(activity.getString(R.string.withdraw));
            bonusButton.setOnClickListener(new View.OnClickListener() {
               public void onClick(View v) {
                  ImageView closeView = (ImageView)activity.findViewById(R.id.fr_close);
                  // Clicking close first hides the dialog and runs the dismiss listener before the
                  // income screen opens.
                  closeView.performClick();
                  MoneyIncomeActivity.launchIncomeFlow(activity, activity.getString(R.string.income), "奖励弹框-现金收入", 201, true);
               }
            });
         } else {
            bonusButton.setText(activity.getString(R.string.known));
            bonusButton.setOnClickListener(new View.OnClickListener() {
               public void onClick(View v) {
                  activity.findViewById(R.id.bonus_dialog_view).setVisibility(View.GONE);
               }
            });
         }
      } else {
         bonusHint.setVisibility(View.GONE);
         EventLogger.logAdsStatistics(activity, "奖励弹框-入口");
         bonusButton.setText(activity.getString(R.string.look_video_draw));
         bonusButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               EventLogger.logAdsStatistics(activity, "奖励弹框-点击");
               AdConfigFactory videoAdConfigFactory = AdConfigFactory.forRewardVideo(activity);
               videoAdConfigFactory.setUserListener(new AdEventListenerAdapter() {
                  public void onClose(AdConfig2 adConfig) {
                     ToastUtil2.show("领取成功");
                     PlayTimeReward.this.setupBonusButton(activity, true);
                  }
               });
               videoAdConfigFactory.loadVideoAd("奖励弹窗视频", AdUnitIds.bonusVideoSlot);
            }
         });
      }

   }

   /**
    * A bonus-only exit report for the current game is sent before switching. It adds coins but
    * neither sets rewardPending nor resets the session.
    */
   private void onRecommendGameClick(QGame game, Activity activity) {
      // the current game counts as left once it has run for 15 s
      if (System.currentTimeMillis() - this.sessionStartTime >= 15000L) {
         DorvivoConfigSingleton.getDorvivoInstance().getGameInfoManager().updateRecentGameCoins(activity, this.sourceName, this.sourceId, this.sourceCoins, null);
         this.requestPlayReward(activity, typeExit, true, null);
      }

      // If the chosen game does not open, the current activity finishes.
      boolean launched = DorvivoConfigSingleton.getDorvivoInstance().openGame(activity, game);
      if (launched) {
         HorizontalScrollView scrollView = (HorizontalScrollView)activity.findViewById(R.id.recommend_game_scrollview);
         View timeView = activity.findViewById(R.id.play_time_headers);
         // After a switch, the panel hides and the next page is prefetched, as the "continue"
         // button does.
         if (timeView != null) {
            timeView.setVisibility(8);
            this.requestRecommendGames(activity);
            timeView.setBackgroundColor(ContextCompat.getColor(activity, R.color.tranparent));
            scrollView.fullScroll(17);
         }
      } else {
         activity.finish();
      }

   }

   /** A recording's name starts with the game it shows (the list reads its title back from there). */
   public String getUserPrefix(Activity activity) {
      return this.getGameNameOrId(activity);
   }

   /** Restarts the play clock after the game screen comes back from a system dialog. */
   public void refreshState() {
      // Only the clock restarts; play time accumulated so far is kept.
      this.lastTickTime = -1L;
   }
}
