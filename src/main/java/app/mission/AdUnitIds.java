package app.mission;

/**
 * Slot and position ids per ad network, plus app tags and the withdraw label.
 */
public class AdUnitIds {
  public static String gdtPosId1 = "GDT_POS_ID_1";
  public static String csjSlotId1 = "CSJ_SLOT_ID_1";
  public static String csjSlotId2 = "CSJ_SLOT_ID_2";
  /**
   * Holds the same value as csjSlotId2.
   */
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
  /**
   * Holds the same value as gdtPosId4.
   */
  public static String gdtPosId5 = "GDT_POS_ID_4";
  public static String csjSlotId13 = "CSJ_SLOT_ID_13";
  public static String csjSlotId14 = "CSJ_SLOT_ID_14";
  public static String gdtPosId6 = "GDT_POS_ID_6";
  public static String gdtPosId7 = "GDT_POS_ID_7";
  public static String placementId1 = "PLACEMENT_ID_1";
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
}
