/*
 * Holds ad unit, placement and tag strings as plain public static fields, grouped by prefix. None
 * is final, so none is a compile-time constant: readers see whatever value was last assigned at
 * runtime, and any code can reassign them. AdEventTracker.slotIdFor does not read these fields; it
 * takes its ids from config options and its own literals.
 */
package app.mission;

public class AdUnitIds {
  /**
   * The numbering continues in the block further down: csjSlotId resumes at 15, gdtPosId at 8 and
   * placementId at 2. slotIdFor writes values numbered 32 to 36 as literals rather than as fields
   * here.
   */
  public static String gdtPosId1 = "GDT_POS_ID_1";
  public static String csjSlotId1 = "CSJ_SLOT_ID_1";
  public static String csjSlotId2 = "CSJ_SLOT_ID_2";
  public static String csjSlotId3 = "CSJ_SLOT_ID_2";
  public static String csjSlotId4 = "CSJ_SLOT_ID_4";
  public static String csjSlotId5 = "CSJ_SLOT_ID_5";
  public static String csjSlotId6 = "CSJ_SLOT_ID_6";
  public static String csjSlotId7 = "CSJ_SLOT_ID_7";
  public static String gdtPosId2 = "GDT_POS_ID_2";
  public static String csjSlotId8 = "CSJ_SLOT_ID_8";
  public static String gdtPosId3 = "GDT_POS_ID_3";
  public static String csjSlotId9 = "CSJ_SLOT_ID_9";
  public static String csjSlotId10 = "CSJ_SLOT_ID_10";
  public static String csjSlotId11 = "CSJ_SLOT_ID_11";
  public static String csjSlotId12 = "CSJ_SLOT_ID_12";
  public static String gdtPosId4 = "GDT_POS_ID_4";
  public static String gdtPosId5 = "GDT_POS_ID_4";
  public static String csjSlotId13 = "CSJ_SLOT_ID_13";
  public static String csjSlotId14 = "CSJ_SLOT_ID_14";
  public static String gdtPosId6 = "GDT_POS_ID_6";
  public static String gdtPosId7 = "GDT_POS_ID_7";
  public static String placementId1 = "PLACEMENT_ID_1";
  /**
   * Tag and label strings rather than ad ids. withdrawText is a user-facing word for withdraw, and
   * withdrawTag and oldWithdrawTag hold distinct values.
   */
  public static String appTag  ="dorvivo";
  public static String withdrawText = "提现";
  public static String withdrawTag  ="dorvivo_withdraw";
  public static String oldWithdrawTag  ="dorvivo_old_withdraw";

  // Slots named by the places that show them (mission videos, game screens, web pages, withdraw).
  public static String VIDEO_UNIT_MAIN = "VIDEO_UNIT_MAIN";
  public static String VIDEO_UNIT_BACKUP = "VIDEO_UNIT_BACKUP";
  public static String VIDEO_UNIT_EXTRA = "VIDEO_UNIT_EXTRA";
  public static String GUESS_VIDEO = "GUESS_VIDEO";
  public static String bonusVideoSlot = "BONUS_VIDEO_SLOT";
  public static String gameLoadInterstitialSlot = "GAME_LOAD_INTERSTITIAL_SLOT";
  public static String newUserWithdrawSlot = "NEW_USER_WITHDRAW_SLOT";
  public static String oldUserWithdrawSlot = "OLD_USER_WITHDRAW_SLOT";
  public static String bannerCloseVideoId = "BANNER_CLOSE_VIDEO_ID";
  public static String webInterstitialId = "WEB_INTERSTITIAL_ID";
  public static String webRewardVideoId = "WEB_REWARD_VIDEO_ID";
  public static String webVideoId = "WEB_VIDEO_ID";

  /**
   * gdtAppId and GDT_XR_APP_ID further down are two separate fields with different values.
   */
  public static String gdtAppId = "GDT_APP_ID";
  public static String csjSlotId15 = "CSJ_SLOT_ID_15";
  public static String csjSlotId16 = "CSJ_SLOT_ID_16";
  public static String csjSlotId17 = "CSJ_SLOT_ID_17";
  public static String placementId2 = "PLACEMENT_ID_2";
  public static String gdtPosId8 = "GDT_POS_ID_8";
  public static String gdtPosId9 = "GDT_POS_ID_9";
  public static String placementId3 = "PLACEMENT_ID_3";
  public static String csjSlotId18 = "CSJ_SLOT_ID_18";
  public static String csjSlotId19 = "CSJ_SLOT_ID_19";
  public static String gdtPosId10 = "GDT_POS_ID_10";
  public static String csjSlotId20 = "CSJ_SLOT_ID_20";
  public static String gdtPosId11 = "GDT_POS_ID_11";
  public static String csjSlotId21 = "CSJ_SLOT_ID_21";
  public static String placementId4 = "PLACEMENT_ID_4";
  public static String csjSlotId22 = "CSJ_SLOT_ID_22";
  public static String csjSlotId23 = "CSJ_SLOT_ID_23";
  public static String csjSlotId24 = "CSJ_SLOT_ID_24";
  public static String csjSlotId25 = "CSJ_SLOT_ID_25";
  public static String gdtPosId12 = "GDT_POS_ID_12";
  public static String gdtPosId13 = "GDT_POS_ID_13";
  public static String gdtPosId14 = "GDT_POS_ID_14";
  public static String gdtPosId15 = "GDT_POS_ID_15";
  public static String placementId5 = "PLACEMENT_ID_5";
  public static String placementId6 = "PLACEMENT_ID_6";
  public static String csjSlotId26 = "CSJ_SLOT_ID_26";
  public static String csjSlotId27 = "CSJ_SLOT_ID_27";
  public static String csjSlotId28 = "CSJ_SLOT_ID_28";
  public static String csjSlotId29 = "CSJ_SLOT_ID_29";
  public static String placementId7 = "PLACEMENT_ID_7";
  public static String gdtPosId16 = "GDT_POS_ID_16";
  public static String gdtPosId17 = "GDT_POS_ID_17";
  public static String csjSlotId30 = "CSJ_SLOT_ID_30";
  public static String placementId8 = "PLACEMENT_ID_8";
  public static String gdtPosId18 = "GDT_POS_ID_18";
  public static String gdtPosId19 = "GDT_POS_ID_19";
  public static String csjSlotId31 = "CSJ_SLOT_ID_31";
  public static String placementId9 = "PLACEMENT_ID_9";
  public static String gdtPosId20 = "GDT_POS_ID_20";

  // Unit ids per waterfall position and network, as AdConfigFactory names them.
  public static String BAE_APP_EXIT = "BAE_APP_EXIT";
  public static String BAE_BANNER = "BAE_BANNER";
  public static String BAE_BONUS_DETAIL = "BAE_BONUS_DETAIL";
  public static String BAE_BONUS_DIALOG = "BAE_BONUS_DIALOG";
  public static String BAE_GAME_EXIT = "BAE_GAME_EXIT";
  public static String BAE_HOMEPAGE = "BAE_HOMEPAGE";
  public static String BAE_LUCKY_DRAW = "BAE_LUCKY_DRAW";
  public static String BAE_SPLASH = "BAE_SPLASH";
  public static String BAE_THUMB_VIDEO = "BAE_THUMB_VIDEO";
  /**
   * Among the CSJ_ entries, only the thumb video is split into separate landscape and portrait
   * ids.
   */
  public static String CSJ_ACTIVITY_INTERACTION = "CSJ_ACTIVITY_INTERACTION";
  public static String CSJ_APP_EXIT_TMP = "CSJ_APP_EXIT_TMP";
  public static String CSJ_BANNER_FLOW = "CSJ_BANNER_FLOW";
  public static String CSJ_BONUS_DETAIL = "CSJ_BONUS_DETAIL";
  public static String CSJ_BONUS_DETAIL_TMP = "CSJ_BONUS_DETAIL_TMP";
  public static String CSJ_BONUS_DIALOG_TMP = "CSJ_BONUS_DIALOG_TMP";
  public static String CSJ_EXCHANGE_COIN_TMP = "CSJ_EXCHANGE_COIN_TMP";
  public static String CSJ_GAME_BANNER_TMP = "CSJ_GAME_BANNER_TMP";
  public static String CSJ_GAME_EXIT_TMP = "CSJ_GAME_EXIT_TMP";
  public static String CSJ_GAME_LOAD_INTERACTION = "CSJ_GAME_LOAD_INTERACTION";
  public static String CSJ_H5_BANNER_TMP = "CSJ_H5_BANNER_TMP";
  public static String CSJ_HOMEPAGE_TMP = "CSJ_HOMEPAGE_TMP";
  public static String CSJ_INFO_FLOW = "CSJ_INFO_FLOW";
  public static String CSJ_LUCKY_DRAW_TMP = "CSJ_LUCKY_DRAW_TMP";
  public static String CSJ_SPLASH = "CSJ_SPLASH";
  public static String CSJ_THUMB_VIDEO_LANDSCAPE = "CSJ_THUMB_VIDEO_LANDSCAPE";
  public static String CSJ_THUMB_VIDEO_PORTRAIT = "CSJ_THUMB_VIDEO_PORTRAIT";
  public static String CSJ_VIDEO_BONUS = "CSJ_VIDEO_BONUS";
  public static String CSJ_WEBVIEW_INTERACTION = "CSJ_WEBVIEW_INTERACTION";
  /**
   * The GDT_ entries cover seven positions: app exit, bonus detail, bonus dialog, game exit,
   * homepage, lucky draw and thumb video.
   */
  public static String GDT_APP_EXIT = "GDT_APP_EXIT";
  public static String GDT_BONUS_DETAIL = "GDT_BONUS_DETAIL";
  public static String GDT_BONUS_DIALOG = "GDT_BONUS_DIALOG";
  public static String GDT_GAME_EXIT = "GDT_GAME_EXIT";
  public static String GDT_HOMEPAGE = "GDT_HOMEPAGE";
  public static String GDT_LUCKY_DRAW = "GDT_LUCKY_DRAW";
  public static String GDT_THUMB_VIDEO = "GDT_THUMB_VIDEO";
  /**
   * GDT_XR_ repeats those seven positions and adds an app id, game load interaction, splash and
   * webview interaction, eleven fields in all.
   */
  public static String GDT_XR_APP_EXIT = "GDT_XR_APP_EXIT";
  public static String GDT_XR_APP_ID = "GDT_XR_APP_ID";
  public static String GDT_XR_BONUS_DETAIL = "GDT_XR_BONUS_DETAIL";
  public static String GDT_XR_BONUS_DIALOG = "GDT_XR_BONUS_DIALOG";
  public static String GDT_XR_GAME_EXIT = "GDT_XR_GAME_EXIT";
  public static String GDT_XR_GAME_LOAD_INTERACTION = "GDT_XR_GAME_LOAD_INTERACTION";
  public static String GDT_XR_HOMEPAGE = "GDT_XR_HOMEPAGE";
  public static String GDT_XR_LUCKY_DRAW = "GDT_XR_LUCKY_DRAW";
  public static String GDT_XR_SPLASH = "GDT_XR_SPLASH";
  public static String GDT_XR_THUMB_VIDEO = "GDT_XR_THUMB_VIDEO";
  public static String GDT_XR_WEBVIEW_INTERACTION = "GDT_XR_WEBVIEW_INTERACTION";
}
