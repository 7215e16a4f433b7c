/*
 * Builds ad-request managers, one per placement, each holding an ordered list of AdConfig2 entries
 * that the inherited AdRequestManager logic works with. Each static factory creates an instance
 * under a position label and adds entries, each with a source, a display type, a unit id and a
 * percent. Most percents are read from DorvivoConfigSingleton options when the factory runs. After
 * creation, callers can rewrite the first matching entry or every entry through the update
 * methods, which then call requestAds(). The overridden hooks launch clicked tasks, report events
 * and start a video-click task.
 */
package app.ads.factory;

import android.app.Activity;
import android.view.ViewGroup;

import com.app.ads.handler.AdConfig2;
import ads.control.AdRequestManager;
import app.core.common.helper.ToastUtil2;
import app.net.result.ErrorResult;
import app.mission.AdUnitIds;
import app.dorvivo.task.VideoClickTask;
import app.account.guard.AppTaskLauncher;
import app.account.guard.EventLogger;
import app.ads.listener.AdEventListener;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;

/**
 * Both constructors are private, so the static factories are the only way to get an instance; the
 * position each one fixes is stored by the base class and read back by isBusy.
 */
public class AdConfigFactory extends AdRequestManager {

  /**
   * Each position label has two uses: it is passed to the base constructor, and it is the first
   * argument of every AdConfig2.create call made under that placement.
   */
  public static final String WEB_VIDEO_TYPE = "网页视频";

  public static final String GUESS_CODE_VIDEO_TYPE = "猜口令视频";

  public static final String WEB_INTERSTITIAL_TYPE = "网页插屏";

  /**
   * 新用户提现
   */
  public static final String NEW_USER_WITHDRAW_TYPE = "新用户提现";

  /**
   * 老用户提现
   */
  public static final String OLD_USER_WITHDRAW_TYPE = "老用户提现";

  /**
   * 领取视频
   */
  public static final String RECEIVE_VIDEO_TYPE = "领取视频";

  /**
   * 游戏首页
   */
  public static final String GAME_HOME_TYPE = "游戏首页";

  /**
   * 奖励弹窗视频
   */
  public static final String BONUS_DIALOG_VIDEO_TYPE = "奖励弹窗视频";

  /**
   * 退出APP
   */
  public static final String EXIT_APP_TYPE = "退出APP";

  /**
   * 游戏加载插屏
   */
  public static final String GAME_LOAD_INTERSTITIAL_TYPE = "游戏加载插屏";

  /**
   * 激励视频
   */
  public static final String MZW_REWARD_VIDEO_TYPE = "mzw激励视频";

  /**
   * 活动插屏
   */
  public static final String ACTIVITY_INTERSTITIAL_TYPE = "活动插屏";

  /**
   * Private because only createSplash uses it; splash is also the only placement built with a view
   * container.
   */
  private static final String SPLASH_TYPE = "闪屏";

  public static final String BONUS_DETAIL_TYPE = "奖励详情";

  public static final String GAME_BANNER_TYPE = "游戏Banner";

  public static final String H5_BANNER_TYPE = "H5Banner";

  public static final String BONUS_DIALOG_TYPE = "奖励弹窗";

  public static final String EXCHANGE_COIN_TYPE = "兑换金币";

  public static final String EXIT_GAME_TYPE = "退出游戏";

  /**
   * 激励视频
   */
  private static final String REWARD_VIDEO_TYPE = "激励视频";

  /**
   * 双倍奖励
   */
  public final static String DOUBLE_VIDEO_TYPE = "翻倍视频";

  /**
   * 开屏SplashAds
   */
  public static AdConfigFactory createSplash(Activity activity, ViewGroup container) {
    // The container goes to the three-argument constructor and on to the base class, while every
    // other factory passes null through the two-argument one.
    AdConfigFactory splashAds = new AdConfigFactory(activity, SPLASH_TYPE, container);

    // The percents are read once, here, so an options change made after this call has no effect on
    // this instance; the factory has to be called again.
    AdConfig2 toutiaoSplash = AdConfig2.create(SPLASH_TYPE, "穿山甲",
        "开屏", AdUnitIds.CSJ_SPLASH,
        DorvivoConfigSingleton.getInstance().getOptions().getToutiaoSplashPercent());
    splashAds.addConfig(toutiaoSplash);

    // This entry takes its unit id, percent and app id from the singleton, while the next entry
    // uses fixed AdUnitIds values and GDT_XR_APP_ID; the two entries differ only in these ids and
    // percents.
    AdConfig2 gdtSplash = AdConfig2.create(SPLASH_TYPE, "广点通", "开屏",
        DorvivoConfigSingleton.getInstance().getGdtSplashAdsid(),
        DorvivoConfigSingleton.getInstance().getGdtSplashPercent()).setAppId(DorvivoConfigSingleton.getInstance().getGdtAppId());
    splashAds.addConfig(gdtSplash);

    AdConfig2 gdtXrSplash = AdConfig2.create(SPLASH_TYPE, "广点通", "开屏",
        AdUnitIds.GDT_XR_SPLASH, DorvivoConfigSingleton.getInstance().getOptions().getGdtXrSplashPercent())
        .setAppId(AdUnitIds.GDT_XR_APP_ID);
    splashAds.addConfig(gdtXrSplash);

    AdConfig2 baeSplash = AdConfig2.create(SPLASH_TYPE, "百度", "开屏",
        AdUnitIds.BAE_SPLASH, DorvivoConfigSingleton.getInstance().getOptions().getBaeSplashPercent());
    splashAds.addConfig(baeSplash);

    // The API entry uses the literal SPLASH as its unit id and carries the current user id, read
    // from the singleton when the factory runs.
    AdConfig2 splashApiAds = AdConfig2
        .create(SPLASH_TYPE, "API", "开屏", "SPLASH",
            DorvivoConfigSingleton.getInstance().getOptions().getApiSplashPercent())
        .setUid(DorvivoConfigSingleton.getInstance().getUidString())
        .setApiUrl("");
    splashAds.addConfig(splashApiAds);
    return splashAds;
  }

  /**
   * banner 广告
   */
  public static AdConfigFactory createGameBanner(Activity activity) {
    // The game banner and createH5Banner share the same percent getters and the same first two
    // unit ids; they differ only in the template banner unit.
    AdConfigFactory gameBannerAds = new AdConfigFactory(activity, GAME_BANNER_TYPE);

    AdConfig2 toutiaoAd = AdConfig2.create(GAME_BANNER_TYPE, "穿山甲", "信息流",
        AdUnitIds.CSJ_BANNER_FLOW,
        DorvivoConfigSingleton.getInstance().getOptions().getBannerToutiaoPercent());
    gameBannerAds.addConfig(toutiaoAd);

    AdConfig2 baeAds = AdConfig2.create(GAME_BANNER_TYPE, "百度", "信息流",
        AdUnitIds.BAE_BANNER,
        DorvivoConfigSingleton.getInstance().getOptions().getBannerBaePercent());
    gameBannerAds.addConfig(baeAds);

    AdConfig2 toutiaoTmpAd = AdConfig2.create(GAME_BANNER_TYPE, "穿山甲", "模板Banner",
        AdUnitIds.CSJ_GAME_BANNER_TMP,
        DorvivoConfigSingleton.getInstance().getOptions().getBannerToutiaoTmpPercent());
    gameBannerAds.addConfig(toutiaoTmpAd);

    // The last entry has an empty unit id; its percent is 1 unless isAnyTestAd() is true, in which
    // case it is 0.
    AdConfig2 keepFingerAds = AdConfig2.create(GAME_BANNER_TYPE, "打底", "信息流",
        "",
        DorvivoConfigSingleton.getInstance().isAnyTestAd() ? 0 : 1);
    gameBannerAds.addConfig(keepFingerAds);
    return gameBannerAds;
  }

  /**
   * 奖励详情广告
   */
  public static AdConfigFactory createBonusDetail(Activity activity) {
    AdConfigFactory bonusDetailAds = new AdConfigFactory(activity, BONUS_DETAIL_TYPE);

    // In limited-ads mode the factory returns early with at most one entry, added only when the
    // qGame list is non-empty. If that list is empty the instance has no configs, so a later
    // updateToutiaoAd, setAdsCount or updateVideoReward call shows its toast and skips requestAds.
    if (DorvivoConfigSingleton.getInstance().isLimitedAdsMode()) {
      if (DorvivoConfigSingleton.getInstance().getGameInfoManager().getGameList().getqGameList().size() > 0) {
        AdConfig2 keepFingerAds = AdConfig2
            .create(BONUS_DETAIL_TYPE, "闲玩", "信息流", "", 1);
        bonusDetailAds.addConfig(keepFingerAds);
      }
      return bonusDetailAds;
    }

    AdConfig2 toutiaoAd = AdConfig2.create(BONUS_DETAIL_TYPE, "穿山甲", "信息流",
        AdUnitIds.CSJ_BONUS_DETAIL,
        DorvivoConfigSingleton.getInstance().getOptions().getBonusDetailToutiaoPercent());
    bonusDetailAds.addConfig(toutiaoAd);

    AdConfig2 gdtXrAds = AdConfig2.create(BONUS_DETAIL_TYPE, "广点通", "模板信息流",
        AdUnitIds.GDT_BONUS_DETAIL,
        DorvivoConfigSingleton.getInstance().getOptions().getBonusDetailGdtPercent())
        .setAppId(DorvivoConfigSingleton.getInstance().getGdtAppId());
    bonusDetailAds.addConfig(gdtXrAds);

    AdConfig2 gdtLocalAds = AdConfig2
        .create(BONUS_DETAIL_TYPE, "广点通", "模板信息流", AdUnitIds.GDT_XR_BONUS_DETAIL,
            DorvivoConfigSingleton.getInstance().getOptions().getBonusDetailGdtXrPercent())
        .setAppId(AdUnitIds.GDT_XR_APP_ID);
    bonusDetailAds.addConfig(gdtLocalAds);

    AdConfig2 baeAds = AdConfig2.create(BONUS_DETAIL_TYPE, "百度", "信息流",
        AdUnitIds.BAE_BONUS_DETAIL,
        DorvivoConfigSingleton.getInstance().getOptions().getBonusDetailBaePercent());
    bonusDetailAds.addConfig(baeAds);

    // The same API percent getter is also read by the dialog, exchange, game-exit, app-exit and
    // homepage factories, so changing that one option changes the API share for all six
    // placements.
    int percent = DorvivoConfigSingleton.getInstance().getOptions().getBonusDetailApiPercent();
    AdConfig2 bonusApis = AdConfig2
        .create(BONUS_DETAIL_TYPE, "API", "信息流", "BONUS_DETAIL", percent)
        .setUid(DorvivoConfigSingleton.getInstance().getUidString())
        .setApiUrl(ConfigSingleton.getInstance().isTestEnv() ? "http://203.0.113.10/testredpaper/dv/get_last_reading_page_ads.do"
            : "http://api.reader-service.example/torvilin/dv/get_reading_page_ads.do");
    bonusDetailAds.addConfig(bonusApis);

    AdConfig2 toutiaoTmpAd = AdConfig2.create(BONUS_DETAIL_TYPE, "穿山甲", "模板信息流",
        AdUnitIds.CSJ_BONUS_DETAIL_TMP,
        DorvivoConfigSingleton.getInstance().getOptions().getBonusDetailToutiaoTmpPercent());
    bonusDetailAds.addConfig(toutiaoTmpAd);

    AdConfig2 keepFingerAds = AdConfig2
        .create(BONUS_DETAIL_TYPE, "打底", "信息流", "",
            DorvivoConfigSingleton.getInstance().isAnyTestAd() ? 0 : 1);
    bonusDetailAds.addConfig(keepFingerAds);
    // Outside limited mode, this extra entry is added after the empty-id entry, so when the qGame
    // list is non-empty it is the last item in the list.
    if (DorvivoConfigSingleton.getInstance().getGameInfoManager().getGameList().getqGameList().size() > 0) {
      AdConfig2 keepFingerAds2 = AdConfig2
          .create(BONUS_DETAIL_TYPE, "闲玩", "信息流", "", 1);
      bonusDetailAds.addConfig(keepFingerAds2);
    }
    return bonusDetailAds;
  }

  /**
   * 奖励弹窗广告
   */
  public static AdConfigFactory createBonusDialog(Activity activity) {
    AdConfigFactory bonusDialogAds = new AdConfigFactory(activity, BONUS_DIALOG_TYPE);

    // Fixed percent of 1, or 0 while isTestGdtBaeApi() is true. This is the first entry whose
    // source updateToutiaoAd and updateVideoReward match, because it comes before toutiaoTmpAd in
    // the list.
    AdConfig2 toutiaoAd = AdConfig2.create(BONUS_DIALOG_TYPE, "穿山甲", "信息流",
        AdUnitIds.CSJ_INFO_FLOW,
        DorvivoConfigSingleton.getInstance().isTestGdtBaeApi() ? 0 : 1);
    bonusDialogAds.addConfig(toutiaoAd);

    AdConfig2 baeAds = AdConfig2.create(BONUS_DIALOG_TYPE, "百度", "信息流",
        AdUnitIds.BAE_BONUS_DIALOG,
        DorvivoConfigSingleton.getInstance().getOptions().getBonusDialogBaePercent());
    bonusDialogAds.addConfig(baeAds);

    // gdtXrAds is the first entry of type 模板信息流 in this list, so updateTemplateSize resizes it and
    // not toutiaoTmpAd, which has the same type but is added later.
    AdConfig2 gdtXrAds = AdConfig2.create(BONUS_DIALOG_TYPE, "广点通", "模板信息流",
        AdUnitIds.GDT_BONUS_DIALOG,
        DorvivoConfigSingleton.getInstance().getOptions().getBonusDialogGdtPercent())
        .setAppId(DorvivoConfigSingleton.getInstance().getGdtAppId());
    bonusDialogAds.addConfig(gdtXrAds);

    AdConfig2 gdtAds = AdConfig2.create(BONUS_DIALOG_TYPE, "广点通", "模板信息流",
        AdUnitIds.GDT_XR_BONUS_DIALOG,
        DorvivoConfigSingleton.getInstance().getOptions().getBonusDialogGdtXrPercent())
        .setAppId(AdUnitIds.GDT_XR_APP_ID);
    bonusDialogAds.addConfig(gdtAds);

    int percent = DorvivoConfigSingleton.getInstance().getOptions().getBonusDetailApiPercent();
    AdConfig2 bonusApis = AdConfig2.create(BONUS_DIALOG_TYPE, "API", "信息流",
        "BONUS_DIALOG", percent)
        .setUid(DorvivoConfigSingleton.getInstance().getUidString())
        .setApiUrl(ConfigSingleton.getInstance().isTestEnv() ? "http://203.0.113.10/testredpaper/dv/get_last_reading_page_ads.do"
            : "http://api.reader-service.example/torvilin/dv/get_reading_page_ads.do");
    bonusDialogAds.addConfig(bonusApis);

    AdConfig2 toutiaoTmpAd = AdConfig2.create(BONUS_DIALOG_TYPE, "穿山甲", "模板信息流",
        AdUnitIds.CSJ_BONUS_DIALOG_TMP,
        DorvivoConfigSingleton.getInstance().getOptions().getBonusDialogToutiaoTmpPercent())
        .setWidth(288).setHeight(0);
    bonusDialogAds.addConfig(toutiaoTmpAd);

    AdConfig2 keepFingerAds = AdConfig2.create(BONUS_DIALOG_TYPE, "打底", "信息流", "",
        DorvivoConfigSingleton.getInstance().isAnyTestAd() ? 0 : 1);
    bonusDialogAds.addConfig(keepFingerAds);
    return bonusDialogAds;
  }

  /**
   * 兑换金币广告
   */
  public static AdConfigFactory createExchangeCoin(Activity activity) {
    // Exchange-coin has no percent getters of its own: it reads the bonus-detail ones and reuses
    // the bonus-dialog unit ids BAE_BONUS_DIALOG and GDT_XR_BONUS_DIALOG. Changing those options
    // or ids therefore also changes this placement.
    AdConfigFactory exchangeCoinAds = new AdConfigFactory(activity, EXCHANGE_COIN_TYPE);

    AdConfig2 toutiaoAd = AdConfig2.create(EXCHANGE_COIN_TYPE, "穿山甲", "信息流",
        AdUnitIds.CSJ_INFO_FLOW,
        DorvivoConfigSingleton.getInstance().isTestGdtBaeApi() ? 0 : 1);
    exchangeCoinAds.addConfig(toutiaoAd);

    AdConfig2 baeAds = AdConfig2.create(EXCHANGE_COIN_TYPE, "百度", "信息流",
        AdUnitIds.BAE_BONUS_DIALOG,
        DorvivoConfigSingleton.getInstance().getOptions().getBonusDetailBaePercent());
    exchangeCoinAds.addConfig(baeAds);

    AdConfig2 gdtAds = AdConfig2.create(EXCHANGE_COIN_TYPE, "广点通", "模板信息流",
        AdUnitIds.GDT_XR_BONUS_DIALOG,
        DorvivoConfigSingleton.getInstance().getOptions().getBonusDetailGdtPercent())
        .setAppId(AdUnitIds.GDT_XR_APP_ID);
    exchangeCoinAds.addConfig(gdtAds);

    int percent = DorvivoConfigSingleton.getInstance().getOptions().getBonusDetailApiPercent();
    AdConfig2 bonusApis = AdConfig2.create(EXCHANGE_COIN_TYPE, "API", "信息流",
        "BONUS_EXCHANGE", percent)
        .setUid(DorvivoConfigSingleton.getInstance().getUidString())
        .setApiUrl(ConfigSingleton.getInstance().isTestEnv() ? "http://203.0.113.10/testredpaper/dv/get_last_reading_page_ads.do"
            : "http://api.reader-service.example/torvilin/dv/get_reading_page_ads.do");
    exchangeCoinAds.addConfig(bonusApis);

    AdConfig2 toutiaoTmpAd = AdConfig2.create(EXCHANGE_COIN_TYPE, "穿山甲", "模板信息流",
        AdUnitIds.CSJ_EXCHANGE_COIN_TMP,
        DorvivoConfigSingleton.getInstance().getOptions().getBonusDetailToutiaoTmpPercent())
        .setWidth(265).setHeight(0);
    exchangeCoinAds.addConfig(toutiaoTmpAd);

    AdConfig2 keepFingerAds = AdConfig2.create(EXCHANGE_COIN_TYPE, "打底", "信息流", "",
        DorvivoConfigSingleton.getInstance().isAnyTestAd() ? 0 : 1);
    exchangeCoinAds.addConfig(keepFingerAds);
    return exchangeCoinAds;
  }

  /**
   * 退出游戏广告
   */
  public static AdConfigFactory createGameExit(Activity activity) {
    // Unlike the two bonus factories, this one reads its first entry's percent from an option
    // instead of using isTestGdtBaeApi(), so that entry stays active in that test mode.
    AdConfigFactory gameExitAds = new AdConfigFactory(activity, EXIT_GAME_TYPE);

    AdConfig2 toutiaoAd = AdConfig2.create(EXIT_GAME_TYPE, "穿山甲", "信息流",
        AdUnitIds.CSJ_INFO_FLOW,
        DorvivoConfigSingleton.getInstance().getOptions().getGameExitToutiaoPercent());
    gameExitAds.addConfig(toutiaoAd);

    AdConfig2 baeAds = AdConfig2.create(EXIT_GAME_TYPE, "百度", "信息流",
        AdUnitIds.BAE_GAME_EXIT,
        DorvivoConfigSingleton.getInstance().getOptions().getGameExitBaePercent());
    gameExitAds.addConfig(baeAds);

    AdConfig2 gdtXrAds = AdConfig2.create(EXIT_GAME_TYPE, "广点通", "模板信息流",
        AdUnitIds.GDT_GAME_EXIT,
        DorvivoConfigSingleton.getInstance().getOptions().getGameExitGdtPercent())
        .setAppId(DorvivoConfigSingleton.getInstance().getGdtAppId());
    gameExitAds.addConfig(gdtXrAds);

    AdConfig2 gdtAds = AdConfig2.create(EXIT_GAME_TYPE, "广点通", "模板信息流",
        AdUnitIds.GDT_XR_GAME_EXIT,
        DorvivoConfigSingleton.getInstance().getOptions().getGameExitGdtXrPercent())
        .setAppId(AdUnitIds.GDT_XR_APP_ID);
    gameExitAds.addConfig(gdtAds);

    int percent = DorvivoConfigSingleton.getInstance().getOptions().getBonusDetailApiPercent();
    AdConfig2 bonusApis = AdConfig2.create(EXIT_GAME_TYPE, "API", "信息流",
        "EXIT_GAME", percent)
        .setUid(DorvivoConfigSingleton.getInstance().getUidString())
        .setApiUrl(ConfigSingleton.getInstance().isTestEnv() ? "http://203.0.113.10/testredpaper/dv/get_last_reading_page_ads.do"
            : "http://api.reader-service.example/torvilin/dv/get_reading_page_ads.do");
    gameExitAds.addConfig(bonusApis);

    AdConfig2 toutiaoTmpAd = AdConfig2.create(EXIT_GAME_TYPE, "穿山甲", "模板信息流",
        AdUnitIds.CSJ_GAME_EXIT_TMP,
        DorvivoConfigSingleton.getInstance().getOptions().getGameExitToutiaoTmpPercent())
        .setWidth(300).setHeight(0);
    gameExitAds.addConfig(toutiaoTmpAd);

    AdConfig2 keepFingerAds = AdConfig2.create(EXIT_GAME_TYPE, "打底", "信息流", "",
        DorvivoConfigSingleton.getInstance().isAnyTestAd() ? 0 : 1);
    gameExitAds.addConfig(keepFingerAds);
    return gameExitAds;
  }

  /**
   * 退出App广告
   */
  public static AdConfigFactory createAppExit(Activity activity) {
    // The local is named gameExitAds but the instance is built under EXIT_APP_TYPE; its first
    // entry reads the bonus-detail percent getter, not an app-exit one.
    AdConfigFactory gameExitAds = new AdConfigFactory(activity, EXIT_APP_TYPE);

    AdConfig2 toutiaoAd = AdConfig2.create(EXIT_APP_TYPE, "穿山甲", "信息流",
        AdUnitIds.CSJ_INFO_FLOW,
        DorvivoConfigSingleton.getInstance().getOptions().getBonusDetailToutiaoPercent());
    gameExitAds.addConfig(toutiaoAd);

    AdConfig2 baeAds = AdConfig2.create(EXIT_APP_TYPE, "百度", "信息流",
        AdUnitIds.BAE_APP_EXIT,
        DorvivoConfigSingleton.getInstance().getOptions().getAppExitBaePercent());
    gameExitAds.addConfig(baeAds);

    AdConfig2 gdtXrAds = AdConfig2.create(EXIT_APP_TYPE, "广点通", "模板信息流",
        AdUnitIds.GDT_APP_EXIT,
        DorvivoConfigSingleton.getInstance().getOptions().getAppExitGdtPercent())
        .setAppId(DorvivoConfigSingleton.getInstance().getGdtAppId());
    gameExitAds.addConfig(gdtXrAds);

    AdConfig2 gdtAds = AdConfig2.create(EXIT_APP_TYPE, "广点通", "模板信息流",
        AdUnitIds.GDT_XR_APP_EXIT,
        DorvivoConfigSingleton.getInstance().getOptions().getAppExitGdtXrPercent())
        .setAppId(AdUnitIds.GDT_XR_APP_ID);
    gameExitAds.addConfig(gdtAds);

    int percent = DorvivoConfigSingleton.getInstance().getOptions().getBonusDetailApiPercent();
    AdConfig2 bonusApis = AdConfig2.create(EXIT_APP_TYPE, "API", "信息流",
        "APP_EXIT", percent)
        .setUid(DorvivoConfigSingleton.getInstance().getUidString())
        .setApiUrl(ConfigSingleton.getInstance().isTestEnv() ? "http://203.0.113.10/testredpaper/dv/get_last_reading_page_ads.do"
            : "http://api.reader-service.example/torvilin/dv/get_reading_page_ads.do");
    gameExitAds.addConfig(bonusApis);

    AdConfig2 toutiaoTmpAd = AdConfig2.create(EXIT_APP_TYPE, "穿山甲", "模板信息流",
        AdUnitIds.CSJ_APP_EXIT_TMP,
        DorvivoConfigSingleton.getInstance().getOptions().getAppExitToutiaoTmpPercent())
        .setWidth(300).setHeight(0);
    gameExitAds.addConfig(toutiaoTmpAd);

    AdConfig2 keepFingerAds = AdConfig2.create(EXIT_APP_TYPE, "打底", "信息流", "",
        DorvivoConfigSingleton.getInstance().isAnyTestAd() ? 0 : 1);
    gameExitAds.addConfig(keepFingerAds);
    return gameExitAds;
  }

  /**
   * 游戏首页广告
   */
  public static AdConfigFactory createGameHomepage(Activity activity) {
    // There is no plain-type entry here, so the first entry is toutiaoAd, of type 模板信息流. Both
    // updateToutiaoAd and updateTemplateSize therefore act on that same entry.
    AdConfigFactory gameAds = new AdConfigFactory(activity, GAME_HOME_TYPE);

    AdConfig2 toutiaoAd = AdConfig2.create(GAME_HOME_TYPE, "穿山甲", "模板信息流",
        AdUnitIds.CSJ_HOMEPAGE_TMP,
        DorvivoConfigSingleton.getInstance().getOptions().getHomepageFlowCsjTmpPercent());
    gameAds.addConfig(toutiaoAd);

    AdConfig2 gdtXrAds = AdConfig2.create(GAME_HOME_TYPE, "广点通", "模板信息流",
        AdUnitIds.GDT_HOMEPAGE,
        DorvivoConfigSingleton.getInstance().getOptions().getHomepageFlowGdtPercent())
        .setAppId(DorvivoConfigSingleton.getInstance().getGdtAppId());
    gameAds.addConfig(gdtXrAds);

    AdConfig2 gdtLocalAds = AdConfig2
        .create(GAME_HOME_TYPE, "广点通", "模板信息流", AdUnitIds.GDT_XR_HOMEPAGE,
            DorvivoConfigSingleton.getInstance().getOptions().getHomepageFlowGdtXrPercent())
        .setAppId(AdUnitIds.GDT_XR_APP_ID);
    gameAds.addConfig(gdtLocalAds);

    AdConfig2 baeAds = AdConfig2.create(GAME_HOME_TYPE, "百度", "信息流",
        AdUnitIds.BAE_HOMEPAGE,
        DorvivoConfigSingleton.getInstance().getOptions().getHomepageFlowBaePercent());
    gameAds.addConfig(baeAds);

    int percent = DorvivoConfigSingleton.getInstance().getOptions().getBonusDetailApiPercent();
    AdConfig2 bonusApis = AdConfig2.create(GAME_HOME_TYPE, "API", "信息流", "GAME_CENTER",
        percent)
        .setUid(DorvivoConfigSingleton.getInstance().getUidString())
        .setApiUrl(ConfigSingleton.getInstance().isTestEnv() ? "http://203.0.113.10/testredpaper/dv/get_last_reading_page_ads.do"
            : "http://api.reader-service.example/torvilin/dv/get_reading_page_ads.do");
    gameAds.addConfig(bonusApis);

    AdConfig2 keepFingerAds = AdConfig2.create(GAME_HOME_TYPE, "打底", "信息流", "",
        DorvivoConfigSingleton.getInstance().isAnyTestAd() ? 0 : 1);
    gameAds.addConfig(keepFingerAds);
    return gameAds;
  }

  /**
   * 奖励弹窗广告
   */
  public static AdConfigFactory createRewardVideoDialog(Activity activity) {
    // Uses BONUS_DIALOG_TYPE, the same position as createBonusDialog, so reported events and
    // isBusy treat the two alike. The unit ids and percents here are the lucky-draw ones, and the
    // first entry's percent is fixed at 1.
    AdConfigFactory bonusDialogAds = new AdConfigFactory(activity, BONUS_DIALOG_TYPE);

    AdConfig2 toutiaoAd = AdConfig2.create(BONUS_DIALOG_TYPE, "穿山甲", "信息流",
        AdUnitIds.CSJ_INFO_FLOW,
        1);
    bonusDialogAds.addConfig(toutiaoAd);

    AdConfig2 toutiaoTmpAd = AdConfig2.create(BONUS_DIALOG_TYPE, "穿山甲", "模板信息流",
        AdUnitIds.CSJ_LUCKY_DRAW_TMP,
        DorvivoConfigSingleton.getInstance().getOptions().getLuckyDrawCsjPercent())
        .setWidth(295).setHeight(0);
    bonusDialogAds.addConfig(toutiaoTmpAd);

    AdConfig2 gdtXrAds = AdConfig2.create(BONUS_DIALOG_TYPE, "广点通", "模板信息流",
        AdUnitIds.GDT_LUCKY_DRAW,
        DorvivoConfigSingleton.getInstance().getOptions().getLuckyDrawGdtPercent())
        .setAppId(DorvivoConfigSingleton.getInstance().getGdtAppId());
    bonusDialogAds.addConfig(gdtXrAds);

    AdConfig2 gdtAds = AdConfig2.create(BONUS_DIALOG_TYPE, "广点通", "模板信息流",
        AdUnitIds.GDT_XR_LUCKY_DRAW,
        DorvivoConfigSingleton.getInstance().getOptions().getLuckyDrawGdtXrPercent())
        .setAppId(AdUnitIds.GDT_XR_APP_ID);
    bonusDialogAds.addConfig(gdtAds);

    AdConfig2 baeAds = AdConfig2.create(BONUS_DIALOG_TYPE, "百度", "信息流",
        AdUnitIds.BAE_LUCKY_DRAW,
        DorvivoConfigSingleton.getInstance().getOptions().getLuckyDrawBaePercent());
    bonusDialogAds.addConfig(baeAds);

    // The API entry here reads the last-reading-page percent instead of the bonus-detail one, and
    // its unit id is an empty string.
    int percent = DorvivoConfigSingleton.getInstance().getOptions().getLastReadingPageAdsApiPercent();
    AdConfig2 bonusApis = AdConfig2.create(BONUS_DIALOG_TYPE, "API", "信息流", "",
        percent)
        .setUid(DorvivoConfigSingleton.getInstance().getUidString())
        .setApiUrl(ConfigSingleton.getInstance().isTestEnv() ? "http://203.0.113.10/testredpaper/dv/get_reading_page_ads.do"
            : "http://api.reader-service.example/torvilin/dv/get_reading_page_ads.do");
    bonusDialogAds.addConfig(bonusApis);

    AdConfig2 keepFingerAds = AdConfig2.create(BONUS_DIALOG_TYPE, "打底", "信息流", "",
        DorvivoConfigSingleton.getInstance().isAnyTestAd() ? 0 : 1);
    bonusDialogAds.addConfig(keepFingerAds);
    return bonusDialogAds;
  }

  /**
   * Same as createVideoBonus with checkServer false, so the result has all three video entries.
   */
  public static AdConfigFactory createDefaultVideoBonus(Activity activity) {
    return createVideoBonus(activity, false);
  }

  /**
   * 激励视频广告
   */
  public static AdConfigFactory createVideoBonus(Activity activity, boolean checkServer) {
    // This is the only factory that uses REWARD_VIDEO_TYPE, the one position isBusy always reports
    // as not busy.
    AdConfigFactory thumbVideo = new AdConfigFactory(activity, REWARD_VIDEO_TYPE);

    AdConfig2 toutiaoAd = AdConfig2.create(REWARD_VIDEO_TYPE, "穿山甲", "激励视频",
        AdUnitIds.CSJ_VIDEO_BONUS, DorvivoConfigSingleton.getInstance().getOptions().getVideoBonusToutiaoPercent());
    thumbVideo.addConfig(toutiaoAd);

    // With checkServer true the list holds only the first entry. With false, an entry using ids
    // from options and an API entry are appended, giving three entries.
    if (!checkServer) {
      AdConfig2 gdtAds = AdConfig2
          .create(REWARD_VIDEO_TYPE, "广点通", "激励视频",
              DorvivoConfigSingleton.getInstance().getOptions().getGdtVideoAdsid(),
              DorvivoConfigSingleton.getInstance().getOptions().getVideoGdtPercent())
          .setAppId(DorvivoConfigSingleton.getInstance().getGdtAppId());
      thumbVideo.addConfig(gdtAds);

      int percent = DorvivoConfigSingleton.getInstance().getOptions().getVideoBonusApiPercent();
      AdConfig2 apiAds = AdConfig2
          .create(REWARD_VIDEO_TYPE, "API",
              "激励视频", "VIDEO", percent)
          .setUid(DorvivoConfigSingleton.getInstance().getUidString())
          .setApiUrl(ConfigSingleton.getInstance().isTestEnv() ? "http://203.0.113.10/testredpaper/dv/get_bonus_video_ads.do"
              : "http://api.reader-service.example/torvilin/dv/get_bonus_video_ads.do");
      thumbVideo.addConfig(apiAds);
    }
    return thumbVideo;
  }

  /**
   * mzw激励视频广告
   */
  public static AdConfigFactory createThumbVideo(Activity activity, String gid, boolean isHorizontal) {
    // Every entry carries gid. isHorizontal changes only the first entry's unit id; the other
    // three are the same in both orientations. No empty-id entry is added here.
    AdConfigFactory thumbVideo = new AdConfigFactory(activity, MZW_REWARD_VIDEO_TYPE);

    AdConfig2 toutiaoAd = AdConfig2.create(MZW_REWARD_VIDEO_TYPE, "穿山甲", "激励视频",
        isHorizontal ? AdUnitIds.CSJ_THUMB_VIDEO_LANDSCAPE : AdUnitIds.CSJ_THUMB_VIDEO_PORTRAIT,
        DorvivoConfigSingleton.getInstance().getOptions()
            .getThumbVideoToutiaoPercent()).setGid(gid);
    thumbVideo.addConfig(toutiaoAd);

    AdConfig2 gdtAds = AdConfig2.create(MZW_REWARD_VIDEO_TYPE, "广点通", "激励视频",
        AdUnitIds.GDT_THUMB_VIDEO, DorvivoConfigSingleton.getInstance().getOptions().getThumbVideoGdtPercent())
        .setAppId(DorvivoConfigSingleton.getInstance().getGdtAppId()).setGid(gid);
    thumbVideo.addConfig(gdtAds);

    AdConfig2 gdtXrAds = AdConfig2.create(MZW_REWARD_VIDEO_TYPE, "广点通", "激励视频",
        AdUnitIds.GDT_XR_THUMB_VIDEO, DorvivoConfigSingleton.getInstance().getOptions().getThumbVideoGdtXrPercent())
        .setAppId(AdUnitIds.GDT_XR_APP_ID).setGid(gid);
    thumbVideo.addConfig(gdtXrAds);

    AdConfig2 baeAds = AdConfig2.create(MZW_REWARD_VIDEO_TYPE, "百度", "激励视频",
        AdUnitIds.BAE_THUMB_VIDEO, DorvivoConfigSingleton.getInstance().getOptions().getThumbVideoBaePercent())
        .setGid(gid);
    thumbVideo.addConfig(baeAds);
    return thumbVideo;
  }

  /**
   * 游戏加载插屏
   */
  public static AdConfigFactory createGameLoadInterstitial(Activity activity) {
    // The interstitial factories add three entries and no empty-id entry. Only this one sets a
    // size, a square of 288 by 288 on its first entry.
    AdConfigFactory interstitialAds = new AdConfigFactory(activity, GAME_LOAD_INTERSTITIAL_TYPE);

    AdConfig2 toutiaoAd = AdConfig2.create(GAME_LOAD_INTERSTITIAL_TYPE, "穿山甲", "插屏",
        AdUnitIds.CSJ_GAME_LOAD_INTERACTION, DorvivoConfigSingleton.getInstance().getOptions().getInteractionToutiaoPercent())
        .setWidth(288).setHeight(288);
    interstitialAds.addConfig(toutiaoAd);

    AdConfig2 gdtAds = AdConfig2.create(GAME_LOAD_INTERSTITIAL_TYPE, "广点通", "插屏",
        DorvivoConfigSingleton.getInstance().getOptions().getGdtInteractionGameLoadAdsid(),
        DorvivoConfigSingleton.getInstance().getOptions().getInteractionGdtPercent())
        .setAppId(DorvivoConfigSingleton.getInstance().getGdtAppId());
    interstitialAds.addConfig(gdtAds);

    AdConfig2 gdtXrAds = AdConfig2.create(GAME_LOAD_INTERSTITIAL_TYPE, "广点通", "插屏",
        AdUnitIds.GDT_XR_GAME_LOAD_INTERACTION, DorvivoConfigSingleton.getInstance().getOptions().getInteractionGdtXrPercent())
        .setAppId(AdUnitIds.GDT_XR_APP_ID);
    interstitialAds.addConfig(gdtXrAds);
    return interstitialAds;
  }

  /**
   * 网页插屏
   */
  public static AdConfigFactory createWebInterstitial(Activity activity) {
    AdConfigFactory webInterstitialAds = new AdConfigFactory(activity, WEB_INTERSTITIAL_TYPE);

    // The percent getters are the same as in createGameLoadInterstitial, so the two placements
    // split alike; only the unit ids and the options id getter differ.
    AdConfig2 toutiaoAd = AdConfig2.create(WEB_INTERSTITIAL_TYPE, "穿山甲", "插屏",
        AdUnitIds.CSJ_WEBVIEW_INTERACTION, DorvivoConfigSingleton.getInstance().getOptions().getInteractionToutiaoPercent());
    webInterstitialAds.addConfig(toutiaoAd);

    AdConfig2 gdtAds = AdConfig2.create(WEB_INTERSTITIAL_TYPE, "广点通", "插屏",
        DorvivoConfigSingleton.getInstance().getOptions().getGdtInteractionWebviewAdsid(),
        DorvivoConfigSingleton.getInstance().getOptions().getInteractionGdtPercent())
        .setAppId(DorvivoConfigSingleton.getInstance().getGdtAppId());
    webInterstitialAds.addConfig(gdtAds);

    AdConfig2 gdtXrAds = AdConfig2.create(WEB_INTERSTITIAL_TYPE, "广点通", "插屏",
        AdUnitIds.GDT_XR_WEBVIEW_INTERACTION, DorvivoConfigSingleton.getInstance().getOptions().getInteractionGdtXrPercent())
        .setAppId(AdUnitIds.GDT_XR_APP_ID);
    webInterstitialAds.addConfig(gdtXrAds);
    return webInterstitialAds;
  }

  /**
   * 活动插屏
   */
  public static AdConfigFactory createActivityInteraction(Activity activity) {
    // Both 广点通 entries here take their unit ids from options, unlike the other interstitials,
    // where the second entry uses a fixed AdUnitIds value.
    AdConfigFactory interstitialAds = new AdConfigFactory(activity, ACTIVITY_INTERSTITIAL_TYPE);

    AdConfig2 toutiaoAd = AdConfig2.create(ACTIVITY_INTERSTITIAL_TYPE, "穿山甲", "插屏",
        AdUnitIds.CSJ_ACTIVITY_INTERACTION,
        DorvivoConfigSingleton.getInstance().getOptions().getActivityInteractionCsjPercent());
    interstitialAds.addConfig(toutiaoAd);

    AdConfig2 gdtAds = AdConfig2.create(ACTIVITY_INTERSTITIAL_TYPE, "广点通", "插屏",
        DorvivoConfigSingleton.getInstance().getOptions().getGdtInteractionActivityAdsid(),
        DorvivoConfigSingleton.getInstance().getOptions().getActivityInteractionGdtPercent())
        .setAppId(DorvivoConfigSingleton.getInstance().getGdtAppId());
    interstitialAds.addConfig(gdtAds);

    AdConfig2 gdtXrAds = AdConfig2.create(ACTIVITY_INTERSTITIAL_TYPE, "广点通", "插屏",
        DorvivoConfigSingleton.getInstance().getOptions().getGdtXrInteractionActivityAdsid(),
        DorvivoConfigSingleton.getInstance().getOptions().getActivityInteractionGdtXrPercent())
        .setAppId(AdUnitIds.GDT_XR_APP_ID);
    interstitialAds.addConfig(gdtXrAds);
    return interstitialAds;
  }

  /**
   * H5 Ads
   */
  public static AdConfigFactory createH5Banner(Activity activity) {
    // Mirrors createGameBanner except for the template unit id, CSJ_H5_BANNER_TMP.
    AdConfigFactory h5BannerAds = new AdConfigFactory(activity, H5_BANNER_TYPE);

    AdConfig2 toutiaoAd = AdConfig2.create(H5_BANNER_TYPE, "穿山甲", "信息流",
        AdUnitIds.CSJ_BANNER_FLOW,
        DorvivoConfigSingleton.getInstance().getOptions().getBannerToutiaoPercent());
    h5BannerAds.addConfig(toutiaoAd);

    AdConfig2 baeAds = AdConfig2.create(H5_BANNER_TYPE, "百度", "信息流",
        AdUnitIds.BAE_BANNER,
        DorvivoConfigSingleton.getInstance().getOptions().getBannerBaePercent());
    h5BannerAds.addConfig(baeAds);

    AdConfig2 toutiaoTmpAd = AdConfig2.create(H5_BANNER_TYPE, "穿山甲", "模板Banner",
        AdUnitIds.CSJ_H5_BANNER_TMP,
        DorvivoConfigSingleton.getInstance().getOptions().getBannerToutiaoTmpPercent());
    h5BannerAds.addConfig(toutiaoTmpAd);

    AdConfig2 keepFingerAds = AdConfig2.create(H5_BANNER_TYPE, "打底", "信息流", "",
        DorvivoConfigSingleton.getInstance().isAnyTestAd() ? 0 : 1);
    h5BannerAds.addConfig(keepFingerAds);
    return h5BannerAds;
  }

  /**
   * Passes a null container to the base class; every factory except createSplash uses this
   * constructor.
   */
  private AdConfigFactory(Activity activity, String position) {
    super(activity, position, null);
  }

  private AdConfigFactory(Activity activity, String position, ViewGroup container) {
    super(activity, position, container);
  }

  /**
   * The view, selection, render and download hooks are left empty. isDownloadable returns false,
   * matching downloadApp, which does nothing.
   */
  @Override
  public void initViews() {
    // no-op
  }

  @Override
  public void onConfigSelected(AdConfig2 config) {
    // no-op
  }

  @Override
  public void onTaskRender(AppTask appTask) {
    // no-op
  }

  @Override
  public boolean isDownloadable(AppTask appTask) {
    return false;
  }

  @Override
  public void openAdLink(AppTask appTask) {
    // Only a MartianActivity host can launch the task; for any other Activity the call does
    // nothing. The listener passed in is empty, so load, fail, show and close outcomes are not
    // handled here.
    if (activity instanceof MartianActivity) {
      AppTaskLauncher.launch((MartianActivity) activity, appTask, new AdEventListener() {
        @Override
        public void onAdLoaded(AppTask appTask) {
          // no-op
        }

        @Override
        public void onAdFailed(AppTask appTask) {
          // no-op
        }

        @Override
        public void onAdShown(AppTask appTask) {
          // no-op
        }

        @Override
        public void onAdClosed(AppTask appTask) {
          // no-op
        }
      });
    }
  }

  @Override
  public void downloadApp(AppTask appTask) {
    // no-op
  }

  @Override
  public void reportEvent(AdConfig2 config, String event) {
    // The stats manager always gets the unexpanded event name together with the current game key,
    // even when config is null; only the string sent to EventLogger is expanded below.
    DorvivoConfigSingleton.getInstance().getStatsManager()
        .recordEvent(config, event,
            DorvivoConfigSingleton.getInstance().getTaskManager().getGameKey(activity));
    // For a non-null config with source S, position P, type T and event show, the logged name
    // becomes S_P_T_show. In the test environment the ads id is appended after a further
    // underscore. A null config logs the bare event.
    if (config != null) {
      if (ConfigSingleton.getInstance().isTestEnv()) {
        event = config.getSource() + "_" + config.getPosition() + "_" + config.getType() + "_" + event + "_" + config.getAdsId();
      } else {
        event = config.getSource() + "_" + config.getPosition() + "_" + config.getType() + "_" + event;
      }
    }
    EventLogger.logAdsStatistics(activity, event);
  }

  @Override
  public void showRewardVideo(AdConfig2 config) {
    // The task starts only when all four checks pass: the user is logged in, config is non-null,
    // its tid is above 0, and the host is a MartianActivity. In every other case the method
    // returns without doing anything.
    if (DorvivoConfigSingleton.getInstance().isLoggedIn() && config != null && config.getTid() > 0
        && activity instanceof MartianActivity) {
      VideoClickTask task = new VideoClickTask(
          ((MartianActivity) activity)) {
        @Override
        public void onDataReceived(Boolean result) {
          // no-op
        }

        @Override
        public void showLoading(boolean isLoading) {
          // no-op
        }

        @Override
        public void onErrorResult(
            ErrorResult errorResult) {
          // no-op
        }
      };
      // The tid is cast to long for the task params. All three callbacks are empty, so the task's
      // result, loading state and errors are not surfaced to the caller.
      task.getParams().setTid((long) config.getTid());
      task.executeParallel();
    }
  }

  /**
   * Rewrites only the first entry whose source matches the literal, ignoring case. Width and
   * height are applied only when above 0, so 0 keeps the factory's value. For example, width 300
   * and height 0 on a bonus-dialog instance change only toutiaoAd's width.
   */
  public void updateToutiaoAd(String adUnitId, String adslotId, int width, int height) {
    // An empty list shows the toast and returns without requesting, whereas a non-empty list with
    // no matching source still reaches requestAds with the entries unchanged.
    if (configs == null || configs.isEmpty()) {
      ToastUtil2.show("广告加载失败");
      return;
    }
    for (AdConfig2 config : configs) {
      if (!"穿山甲".equalsIgnoreCase(config.getSource())) {
        continue;
      }
      config.setAdsPosition(adUnitId);
      config.setAdsId(adslotId);
      if (width > 0) {
        config.setWidth(width);
      }
      if (height > 0) {
        config.setHeight(height);
      }
      // Stopping at the first match leaves later entries from the same source, such as the
      // template ones, untouched.
      break;
    }
    requestAds();
  }

  /**
   * Unlike the other update methods, this applies the count to every entry, whatever its source,
   * before requesting.
   */
  public void setAdsCount(int cnt) {
    if (configs == null || configs.isEmpty()) {
      ToastUtil2.show("广告加载失败");
      return;
    }
  for (AdConfig2 config : configs) {
      config.setAdsCount(cnt);
    }
    requestAds();
  }

  /**
   * Calls updateVideoReward with no reward: amount 0 and empty name and extra, so any reward set
   * on the matched entry earlier is overwritten.
   */
  public void updateAdPosition(String adSlot, String adUnitId) {
    updateVideoReward(adSlot, adUnitId, 0, "", "");
  }

  /**
   * Uses the same first-match rule as updateToutiaoAd, but shows a different toast text and also
   * refreshes the entry's uid from the singleton before requestAds.
   */
  public void updateVideoReward(String adSlotId, String adsUnitId, int rewardAmount, String rewardName,
                                String extraData) {
    if (configs == null || configs.isEmpty()) {
      ToastUtil2.show("视频加载失败");
      return;
    }
    for (AdConfig2 config : configs) {
      if (!"穿山甲".equalsIgnoreCase(config.getSource())) {
        continue;
      }
      config.setAdsPosition(adSlotId);
      config.setAdsId(adsUnitId);
      config.setRewardAmount(rewardAmount);
      config.setRewardName(rewardName);
      config.setRewardExtra(extraData);
      config.setUid(DorvivoConfigSingleton.getInstance().getUidString());
      break;
    }
    requestAds();
  }

  /**
   * No toast and no requestAds call, so the new size only takes effect on the next request. Width
   * and height are written even when 0; for example, (0, 0) clears a factory width such as 288.
   */
  public void updateTemplateSize(int sizeW, int sizeH) {
    if (configs == null || configs.isEmpty()) {
      return;
    }
    for (AdConfig2 config : configs) {
      if (!"模板信息流".equalsIgnoreCase(config.getType())) {
        continue;
      }
      config.setWidth(sizeW);
      config.setHeight(sizeH);
      break;
    }
  }

  @Override
  public boolean isBusy() {
    // For example, an instance at BONUS_DIALOG_TYPE is busy whenever shouldShowEncourage() is
    // true, while an instance from createVideoBonus is never busy. The comparison ignores case.
    return DorvivoConfigSingleton.getInstance().shouldShowEncourage() && !REWARD_VIDEO_TYPE
        .equalsIgnoreCase(position);
  }

  @Override
  public AppTask createFallbackTask(String position) {
    // Looks up the fallback task from the singleton using the position passed in, not this
    // instance's own position field.
    return DorvivoConfigSingleton.getInstance().getDefaultAdsTask(position);
  }

  // The factories and requests under the names their callers use (PlayTimeReward, MissionCenter,
  // DorvivoWebViewActivity).
  public static AdConfigFactory forInterstitial(Activity activity) {
    // The interstitial alias maps to the game-load interstitial, not to createWebInterstitial or
    // createActivityInteraction.
    return createGameLoadInterstitial(activity);
  }

  public static AdConfigFactory forBonusDialog(Activity activity) {
    return createBonusDialog(activity);
  }

  public static AdConfigFactory forGameExit(Activity activity) {
    return createGameExit(activity);
  }

  public static AdConfigFactory forRewardVideo(Activity activity) {
    return createDefaultVideoBonus(activity);
  }

  /**
   * Each call builds a new instance through createVideoBonus; nothing is cached between calls.
   */
  public static AdConfigFactory getInstance(Activity activity, boolean checkServer) {
    return createVideoBonus(activity, checkServer);
  }

  /**
   * Same as updateVideoReward, so it rewrites the first matching entry and then requests ads.
   */
  public void playVideo(String adSlotId, String adsUnitId, int rewardAmount, String rewardName, String extraData) {
    updateVideoReward(adSlotId, adsUnitId, rewardAmount, rewardName, extraData);
  }

  /**
   * showInterstitial and loadInterstitialAd do exactly the same thing: both rewrite the first
   * matching entry through updateToutiaoAd and request at once.
   */
  public void showInterstitial(String adUnitId, String adslotId, int width, int height) {
    updateToutiaoAd(adUnitId, adslotId, width, height);
  }

  public void loadInterstitialAd(String adUnitId, String adslotId, int width, int height) {
    updateToutiaoAd(adUnitId, adslotId, width, height);
  }

  /**
   * Delegates to updateAdPosition, which clears any reward on the matched entry before requesting.
   */
  public void loadVideoAd(String adSlot, String adUnitId) {
    updateAdPosition(adSlot, adUnitId);
  }
}
