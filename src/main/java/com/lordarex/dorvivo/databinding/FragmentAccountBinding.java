/*
 * Inflates or wraps the fragment_account layout and resolves the views below into final, typed
 * fields, so callers reach them directly instead of calling findViewById themselves. Both inflate
 * overloads end in bind. bind searches under the given root for every id in a fixed order and only
 * then calls the private constructor. The first id that does not resolve aborts the whole binding
 * with an exception naming it. The root must be a NestedScrollView, which bind casts to after the
 * lookups succeed, and no field changes after construction.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.ui.theme.MiSwitchButton;
import com.lordarex.libmars.ui.theme.ThemeImageView;
import com.lordarex.libmars.ui.theme.ThemeLinearLayout;
import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.libmars.widget.CountUpTextView;
import com.lordarex.libsupport.bannerView.MTBannerView;
import com.lordarex.dorvivo.R;

/**
 * An instance can only come from bind, directly or through inflate, because the constructor is
 * private. Every field is final and non-null once the instance exists.
 */
public final class FragmentAccountBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it with its concrete
   * NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Looked up first in bind, so if it is absent the exception names gameView_title_banner even
   * when other views are missing too.
   */
  @NonNull
  public final MTBannerView gameViewTitleBanner;

  /**
   * The account entries share one pattern: an icon, a Desc and a View field with a common stem
   * (Aboutus, ClearCache, Feedback, LbGame, Management, Message, Mode). Message adds a New image,
   * and Mode's Desc is a switch rather than text.
   */
  @NonNull
  public final ThemeImageView mcAccountAboutus;

  @NonNull
  public final ThemeTextView mcAccountAboutusDesc;

  @NonNull
  public final LinearLayout mcAccountAboutusView;

  @NonNull
  public final ThemeLinearLayout mcAccountBannerView;

  @NonNull
  public final ThemeImageView mcAccountClearCache;

  @NonNull
  public final ThemeTextView mcAccountClearCacheDesc;

  @NonNull
  public final LinearLayout mcAccountClearCacheView;

  @NonNull
  public final ThemeImageView mcAccountFeedback;

  @NonNull
  public final ThemeTextView mcAccountFeedbackDesc;

  @NonNull
  public final LinearLayout mcAccountFeedbackView;

  @NonNull
  public final ThemeImageView mcAccountLbGame;

  @NonNull
  public final ThemeTextView mcAccountLbGameDesc;

  @NonNull
  public final LinearLayout mcAccountLbGameView;

  @NonNull
  public final ThemeImageView mcAccountManagement;

  @NonNull
  public final ThemeTextView mcAccountManagementDesc;

  @NonNull
  public final LinearLayout mcAccountManagementView;

  @NonNull
  public final ThemeImageView mcAccountMessage;

  @NonNull
  public final ThemeTextView mcAccountMessageDesc;

  @NonNull
  public final ImageView mcAccountMessageNew;

  @NonNull
  public final LinearLayout mcAccountMessageView;

  @NonNull
  public final ThemeImageView mcAccountMode;

  /**
   * Every other Desc field is a ThemeTextView, but this one is a MiSwitchButton, so code written
   * for the text descriptions cannot be applied to it.
   */
  @NonNull
  public final MiSwitchButton mcAccountModeDesc;

  @NonNull
  public final LinearLayout mcAccountModeView;

  /**
   * Unlike the other mcAccount entries, no icon or Desc field is bound for this container, so
   * anything inside it must be reached through the LinearLayout itself.
   */
  @NonNull
  public final LinearLayout mcAccountQmgameView;

  @NonNull
  public final ThemeLinearLayout mcAccountView;

  /**
   * mcCoins, mcCommission and mcMoney are the only CountUpTextView fields. Each is paired with a
   * LinearLayout field of the same name plus View.
   */
  @NonNull
  public final CountUpTextView mcCoins;

  @NonNull
  public final LinearLayout mcCoinsView;

  @NonNull
  public final CountUpTextView mcCommission;

  @NonNull
  public final LinearLayout mcCommissionView;

  @NonNull
  public final ThemeTextView mcInviteFriendTitle;

  @NonNull
  public final ThemeLinearLayout mcInviteFriendView;

  @NonNull
  public final CountUpTextView mcMoney;

  @NonNull
  public final LinearLayout mcMoneyView;

  @NonNull
  public final ThemeImageView mcVideoIcon;

  @NonNull
  public final ThemeTextView mcVideoListDesc;

  /**
   * Like mcAccountMessageNew, this is a plain ImageView rather than a ThemeImageView. The icon for
   * this entry is mcVideoIcon, which does not share the mcVideoList stem.
   */
  @NonNull
  public final ImageView mcVideoListNew;

  @NonNull
  public final LinearLayout mcVideoListView;

  @NonNull
  public final LinearLayout mcWaletView;

  /**
   * The only RelativeLayout among the fields, so code written against the LinearLayout containers
   * does not carry over to it.
   */
  @NonNull
  public final RelativeLayout mcWealthView;

  @NonNull
  public final ThemeTextView mcWithdrawCommissionTitle;

  @NonNull
  public final ThemeLinearLayout mcWithdrawCommissionView;

  @NonNull
  public final ThemeTextView mcWithdrawMoneyTitle;

  @NonNull
  public final ThemeLinearLayout mcWithdrawMoneyView;

  @NonNull
  public final ThemeTextView withdrawCommissionHint;

  @NonNull
  public final ThemeTextView withdrawMoneyHint;

  /**
   * Only stores references and performs no checks, so the non-null guarantee on every field rests
   * on bind rejecting any missing view before it gets here. The argument order must match bind's
   * call exactly. Many neighbouring parameters share a type, so a swapped pair would still
   * compile.
   */
  private FragmentAccountBinding(@NonNull NestedScrollView rootView,
      @NonNull MTBannerView gameViewTitleBanner, @NonNull ThemeImageView mcAccountAboutus,
      @NonNull ThemeTextView mcAccountAboutusDesc, @NonNull LinearLayout mcAccountAboutusView,
      @NonNull ThemeLinearLayout mcAccountBannerView, @NonNull ThemeImageView mcAccountClearCache,
      @NonNull ThemeTextView mcAccountClearCacheDesc, @NonNull LinearLayout mcAccountClearCacheView,
      @NonNull ThemeImageView mcAccountFeedback, @NonNull ThemeTextView mcAccountFeedbackDesc,
      @NonNull LinearLayout mcAccountFeedbackView, @NonNull ThemeImageView mcAccountLbGame,
      @NonNull ThemeTextView mcAccountLbGameDesc, @NonNull LinearLayout mcAccountLbGameView,
      @NonNull ThemeImageView mcAccountManagement,
      @NonNull ThemeTextView mcAccountManagementDesc,
      @NonNull LinearLayout mcAccountManagementView, @NonNull ThemeImageView mcAccountMessage,
      @NonNull ThemeTextView mcAccountMessageDesc, @NonNull ImageView mcAccountMessageNew,
      @NonNull LinearLayout mcAccountMessageView, @NonNull ThemeImageView mcAccountMode,
      @NonNull MiSwitchButton mcAccountModeDesc, @NonNull LinearLayout mcAccountModeView,
      @NonNull LinearLayout mcAccountQmgameView, @NonNull ThemeLinearLayout mcAccountView,
      @NonNull CountUpTextView mcCoins, @NonNull LinearLayout mcCoinsView,
      @NonNull CountUpTextView mcCommission, @NonNull LinearLayout mcCommissionView,
      @NonNull ThemeTextView mcInviteFriendTitle, @NonNull ThemeLinearLayout mcInviteFriendView,
      @NonNull CountUpTextView mcMoney, @NonNull LinearLayout mcMoneyView,
      @NonNull ThemeImageView mcVideoIcon, @NonNull ThemeTextView mcVideoListDesc,
      @NonNull ImageView mcVideoListNew, @NonNull LinearLayout mcVideoListView,
      @NonNull LinearLayout mcWaletView, @NonNull RelativeLayout mcWealthView,
      @NonNull ThemeTextView mcWithdrawCommissionTitle,
      @NonNull ThemeLinearLayout mcWithdrawCommissionView,
      @NonNull ThemeTextView mcWithdrawMoneyTitle,
      @NonNull ThemeLinearLayout mcWithdrawMoneyView,
      @NonNull ThemeTextView withdrawCommissionHint, @NonNull ThemeTextView withdrawMoneyHint) {
    this.rootView = rootView;
    this.gameViewTitleBanner = gameViewTitleBanner;
    this.mcAccountAboutus = mcAccountAboutus;
    this.mcAccountAboutusDesc = mcAccountAboutusDesc;
    this.mcAccountAboutusView = mcAccountAboutusView;
    this.mcAccountBannerView = mcAccountBannerView;
    this.mcAccountClearCache = mcAccountClearCache;
    this.mcAccountClearCacheDesc = mcAccountClearCacheDesc;
    this.mcAccountClearCacheView = mcAccountClearCacheView;
    this.mcAccountFeedback = mcAccountFeedback;
    this.mcAccountFeedbackDesc = mcAccountFeedbackDesc;
    this.mcAccountFeedbackView = mcAccountFeedbackView;
    this.mcAccountLbGame = mcAccountLbGame;
    this.mcAccountLbGameDesc = mcAccountLbGameDesc;
    this.mcAccountLbGameView = mcAccountLbGameView;
    this.mcAccountManagement = mcAccountManagement;
    this.mcAccountManagementDesc = mcAccountManagementDesc;
    this.mcAccountManagementView = mcAccountManagementView;
    this.mcAccountMessage = mcAccountMessage;
    this.mcAccountMessageDesc = mcAccountMessageDesc;
    this.mcAccountMessageNew = mcAccountMessageNew;
    this.mcAccountMessageView = mcAccountMessageView;
    this.mcAccountMode = mcAccountMode;
    this.mcAccountModeDesc = mcAccountModeDesc;
    this.mcAccountModeView = mcAccountModeView;
    this.mcAccountQmgameView = mcAccountQmgameView;
    this.mcAccountView = mcAccountView;
    this.mcCoins = mcCoins;
    this.mcCoinsView = mcCoinsView;
    this.mcCommission = mcCommission;
    this.mcCommissionView = mcCommissionView;
    this.mcInviteFriendTitle = mcInviteFriendTitle;
    this.mcInviteFriendView = mcInviteFriendView;
    this.mcMoney = mcMoney;
    this.mcMoneyView = mcMoneyView;
    this.mcVideoIcon = mcVideoIcon;
    this.mcVideoListDesc = mcVideoListDesc;
    this.mcVideoListNew = mcVideoListNew;
    this.mcVideoListView = mcVideoListView;
    this.mcWaletView = mcWaletView;
    this.mcWealthView = mcWealthView;
    this.mcWithdrawCommissionTitle = mcWithdrawCommissionTitle;
    this.mcWithdrawCommissionView = mcWithdrawCommissionView;
    this.mcWithdrawMoneyTitle = mcWithdrawMoneyTitle;
    this.mcWithdrawMoneyView = mcWithdrawMoneyView;
    this.withdrawCommissionHint = withdrawCommissionHint;
    this.withdrawMoneyHint = withdrawMoneyHint;
  }

  /**
   * Returns the same instance on every call, narrowed from ViewBinding's View return type to
   * NestedScrollView by a covariant override.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent to build LayoutParams from and the root's
   * layout attributes are not turned into LayoutParams. attachToParent is false, so the null
   * parent is never dereferenced.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach branch calls
   * parent.addView.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. With true, the inflater would return parent
    // instead of the new view, and bind needs the layout's own root. parent is still passed so it
    // can supply LayoutParams for that root.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if a view turns out to be missing, the exception is
      // thrown with the root already attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the listed ids, not only one produced by inflate.
   * findViewById also checks rootView itself, and each lookup is a separate search of the tree. If
   * a view is present with the wrong class, a ClassCastException is thrown at its assignment
   * instead of the missing-view exception, because the generic findViewById casts to the local's
   * type.
   */
  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labelled block acts as a forward jump. Any break skips the constructor call and lands on
    // the throw below, with id still holding the id that failed. The later String named missingId
    // does not clash with the label, since Java keeps labels and variables in separate namespaces.
    missingId: {
      // Lookups run in the same order as the constructor parameters, and only the first absent id
      // is reported. For example, if both mc_account_aboutus and mc_coins are missing, the message
      // names mc_account_aboutus and mc_coins is never searched.
      id = R.id.gameView_title_banner;
      MTBannerView gameViewTitleBanner = rootView.findViewById(id);
      if (gameViewTitleBanner == null) {
        break missingId;
      }

      id = R.id.mc_account_aboutus;
      ThemeImageView mcAccountAboutus = rootView.findViewById(id);
      if (mcAccountAboutus == null) {
        break missingId;
      }

      id = R.id.mc_account_aboutus_desc;
      ThemeTextView mcAccountAboutusDesc = rootView.findViewById(id);
      if (mcAccountAboutusDesc == null) {
        break missingId;
      }

      id = R.id.mc_account_aboutus_view;
      LinearLayout mcAccountAboutusView = rootView.findViewById(id);
      if (mcAccountAboutusView == null) {
        break missingId;
      }

      id = R.id.mc_account_banner_view;
      ThemeLinearLayout mcAccountBannerView = rootView.findViewById(id);
      if (mcAccountBannerView == null) {
        break missingId;
      }

      id = R.id.mc_account_clear_cache;
      ThemeImageView mcAccountClearCache = rootView.findViewById(id);
      if (mcAccountClearCache == null) {
        break missingId;
      }

      id = R.id.mc_account_clear_cache_desc;
      ThemeTextView mcAccountClearCacheDesc = rootView.findViewById(id);
      if (mcAccountClearCacheDesc == null) {
        break missingId;
      }

      id = R.id.mc_account_clear_cache_view;
      LinearLayout mcAccountClearCacheView = rootView.findViewById(id);
      if (mcAccountClearCacheView == null) {
        break missingId;
      }

      id = R.id.mc_account_feedback;
      ThemeImageView mcAccountFeedback = rootView.findViewById(id);
      if (mcAccountFeedback == null) {
        break missingId;
      }

      id = R.id.mc_account_feedback_desc;
      ThemeTextView mcAccountFeedbackDesc = rootView.findViewById(id);
      if (mcAccountFeedbackDesc == null) {
        break missingId;
      }

      id = R.id.mc_account_feedback_view;
      LinearLayout mcAccountFeedbackView = rootView.findViewById(id);
      if (mcAccountFeedbackView == null) {
        break missingId;
      }

      id = R.id.mc_account_lb_game;
      ThemeImageView mcAccountLbGame = rootView.findViewById(id);
      if (mcAccountLbGame == null) {
        break missingId;
      }

      id = R.id.mc_account_lb_game_desc;
      ThemeTextView mcAccountLbGameDesc = rootView.findViewById(id);
      if (mcAccountLbGameDesc == null) {
        break missingId;
      }

      id = R.id.mc_account_lb_game_view;
      LinearLayout mcAccountLbGameView = rootView.findViewById(id);
      if (mcAccountLbGameView == null) {
        break missingId;
      }

      id = R.id.mc_account_management;
      ThemeImageView mcAccountManagement = rootView.findViewById(id);
      if (mcAccountManagement == null) {
        break missingId;
      }

      id = R.id.mc_account_management_desc;
      ThemeTextView mcAccountManagementDesc = rootView.findViewById(id);
      if (mcAccountManagementDesc == null) {
        break missingId;
      }

      id = R.id.mc_account_management_view;
      LinearLayout mcAccountManagementView = rootView.findViewById(id);
      if (mcAccountManagementView == null) {
        break missingId;
      }

      id = R.id.mc_account_message;
      ThemeImageView mcAccountMessage = rootView.findViewById(id);
      if (mcAccountMessage == null) {
        break missingId;
      }

      id = R.id.mc_account_message_desc;
      ThemeTextView mcAccountMessageDesc = rootView.findViewById(id);
      if (mcAccountMessageDesc == null) {
        break missingId;
      }

      id = R.id.mc_account_message_new;
      ImageView mcAccountMessageNew = rootView.findViewById(id);
      if (mcAccountMessageNew == null) {
        break missingId;
      }

      id = R.id.mc_account_message_view;
      LinearLayout mcAccountMessageView = rootView.findViewById(id);
      if (mcAccountMessageView == null) {
        break missingId;
      }

      id = R.id.mc_account_mode;
      ThemeImageView mcAccountMode = rootView.findViewById(id);
      if (mcAccountMode == null) {
        break missingId;
      }

      // This lookup expects a MiSwitchButton, so a text view under mc_account_mode_desc fails with
      // ClassCastException rather than the missing-view message.
      id = R.id.mc_account_mode_desc;
      MiSwitchButton mcAccountModeDesc = rootView.findViewById(id);
      if (mcAccountModeDesc == null) {
        break missingId;
      }

      id = R.id.mc_account_mode_view;
      LinearLayout mcAccountModeView = rootView.findViewById(id);
      if (mcAccountModeView == null) {
        break missingId;
      }

      id = R.id.mc_account_qmgame_view;
      LinearLayout mcAccountQmgameView = rootView.findViewById(id);
      if (mcAccountQmgameView == null) {
        break missingId;
      }

      id = R.id.mc_account_view;
      ThemeLinearLayout mcAccountView = rootView.findViewById(id);
      if (mcAccountView == null) {
        break missingId;
      }

      id = R.id.mc_coins;
      CountUpTextView mcCoins = rootView.findViewById(id);
      if (mcCoins == null) {
        break missingId;
      }

      id = R.id.mc_coins_view;
      LinearLayout mcCoinsView = rootView.findViewById(id);
      if (mcCoinsView == null) {
        break missingId;
      }

      id = R.id.mc_commission;
      CountUpTextView mcCommission = rootView.findViewById(id);
      if (mcCommission == null) {
        break missingId;
      }

      id = R.id.mc_commission_view;
      LinearLayout mcCommissionView = rootView.findViewById(id);
      if (mcCommissionView == null) {
        break missingId;
      }

      id = R.id.mc_invite_friend_title;
      ThemeTextView mcInviteFriendTitle = rootView.findViewById(id);
      if (mcInviteFriendTitle == null) {
        break missingId;
      }

      id = R.id.mc_invite_friend_view;
      ThemeLinearLayout mcInviteFriendView = rootView.findViewById(id);
      if (mcInviteFriendView == null) {
        break missingId;
      }

      id = R.id.mc_money;
      CountUpTextView mcMoney = rootView.findViewById(id);
      if (mcMoney == null) {
        break missingId;
      }

      id = R.id.mc_money_view;
      LinearLayout mcMoneyView = rootView.findViewById(id);
      if (mcMoneyView == null) {
        break missingId;
      }

      id = R.id.mc_video_icon;
      ThemeImageView mcVideoIcon = rootView.findViewById(id);
      if (mcVideoIcon == null) {
        break missingId;
      }

      id = R.id.mc_video_list_desc;
      ThemeTextView mcVideoListDesc = rootView.findViewById(id);
      if (mcVideoListDesc == null) {
        break missingId;
      }

      id = R.id.mc_video_list_new;
      ImageView mcVideoListNew = rootView.findViewById(id);
      if (mcVideoListNew == null) {
        break missingId;
      }

      id = R.id.mc_video_list_view;
      LinearLayout mcVideoListView = rootView.findViewById(id);
      if (mcVideoListView == null) {
        break missingId;
      }

      id = R.id.mc_walet_view;
      LinearLayout mcWaletView = rootView.findViewById(id);
      if (mcWaletView == null) {
        break missingId;
      }

      id = R.id.mc_wealth_view;
      RelativeLayout mcWealthView = rootView.findViewById(id);
      if (mcWealthView == null) {
        break missingId;
      }

      id = R.id.mc_withdraw_commission_title;
      ThemeTextView mcWithdrawCommissionTitle = rootView.findViewById(id);
      if (mcWithdrawCommissionTitle == null) {
        break missingId;
      }

      id = R.id.mc_withdraw_commission_view;
      ThemeLinearLayout mcWithdrawCommissionView = rootView.findViewById(id);
      if (mcWithdrawCommissionView == null) {
        break missingId;
      }

      id = R.id.mc_withdraw_money_title;
      ThemeTextView mcWithdrawMoneyTitle = rootView.findViewById(id);
      if (mcWithdrawMoneyTitle == null) {
        break missingId;
      }

      id = R.id.mc_withdraw_money_view;
      ThemeLinearLayout mcWithdrawMoneyView = rootView.findViewById(id);
      if (mcWithdrawMoneyView == null) {
        break missingId;
      }

      id = R.id.withdraw_commission_hint;
      ThemeTextView withdrawCommissionHint = rootView.findViewById(id);
      if (withdrawCommissionHint == null) {
        break missingId;
      }

      id = R.id.withdraw_money_hint;
      ThemeTextView withdrawMoneyHint = rootView.findViewById(id);
      if (withdrawMoneyHint == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The cast to NestedScrollView is the last
      // check: a root of any other class throws ClassCastException here, after all the searches
      // have already run.
      return new FragmentAccountBinding((NestedScrollView) rootView, gameViewTitleBanner,
          mcAccountAboutus, mcAccountAboutusDesc, mcAccountAboutusView, mcAccountBannerView,
          mcAccountClearCache, mcAccountClearCacheDesc, mcAccountClearCacheView, mcAccountFeedback,
          mcAccountFeedbackDesc, mcAccountFeedbackView, mcAccountLbGame, mcAccountLbGameDesc,
          mcAccountLbGameView, mcAccountManagement, mcAccountManagementDesc,
          mcAccountManagementView, mcAccountMessage, mcAccountMessageDesc, mcAccountMessageNew,
          mcAccountMessageView, mcAccountMode, mcAccountModeDesc, mcAccountModeView,
          mcAccountQmgameView, mcAccountView, mcCoins, mcCoinsView, mcCommission, mcCommissionView,
          mcInviteFriendTitle, mcInviteFriendView, mcMoney, mcMoneyView, mcVideoIcon,
          mcVideoListDesc, mcVideoListNew, mcVideoListView, mcWaletView, mcWealthView,
          mcWithdrawCommissionTitle, mcWithdrawCommissionView, mcWithdrawMoneyTitle,
          mcWithdrawMoneyView, withdrawCommissionHint, withdrawMoneyHint);
    }
    // getResourceName turns the numeric id into package:type/entry form, ending in id/mc_coins
    // when the mc_coins lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so bind's @NonNull result holds. A caller that wants to
    // recover from a mismatched layout must catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
