/*
 * Counts ad events in memory, grouped per ad and item, then persists and uploads them. recordEvent
 * finds the entry whose union type, slot id and item id match, ignoring case, and raises the
 * counter for the event's type. When no entry or counter exists it adds one at 1. It never writes
 * the file, so saveEventsQuietly must be called to keep counts across restarts. reportAdResult
 * turns numeric ad type and action codes plus a channel label into names and a slot id, and hands
 * them to the stats manager held by the config singleton. uploadEvents sends the whole list: a
 * data response clears the list and the file, and an error saves them.
 */
package app.mission;

import android.app.Activity;
import android.content.Context;

import com.app.ads.handler.AdConfig2;

import app.account.guard.EventLogger;
import app.core.common.helper.AdLog;
import app.net.result.ErrCodeParser;
import app.net.result.ErrorResult;
import app.request.BaseRequest;
import app.request.UdDataRequest;
import app.util2.FileStorage;

import com.lordarex.libmars.comm.request.MTJsonPostParams;
import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.libugrowth.data.AdEvent;
import com.lordarex.libugrowth.data.AdsEvent;
import com.lordarex.libugrowth.data.AdsEventList;
import com.lordarex.libugrowth.request.AdsEventRequest;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class AdEventTracker {

  /**
   * Read by loadEvents and written by saveEvents, so both use the same file.
   */
  public static final String ADS_ACTION_FILE = "adsAction.json";

  private Context context;

  private AdsEventList adsEvents;

  /**
   * A missing, unreadable or unparsable file falls back to an empty list, so adsEvents is never
   * null after construction.
   */
  public AdEventTracker(Context context) {
    this.context = context;
    try {
      adsEvents = loadEvents();
    } catch (Exception e) {
      adsEvents = new AdsEventList();
    }
  }

  /**
   * Codes 1 to 14 map to fixed type names, so 4 gives FullVideo; any other code gives Unknown.
   * reportAdResult uses the result both as a statistics label and in AdConfig2.create.
   */
  public static String adTypeName(int type) {
    switch (type) {
      case 1:
        return "Video";
      case 2:
        return "Banner";
      case 3:
        return "NativeBanner";
      case 4:
        return "FullVideo";
      case 5:
        return "Interaction";
      case 6:
        return "Splash";
      case 7:
        return "TmpBanner";
      case 8:
        return "TmpInteraction";
      case 9:
        return "GameList";
      case 10:
        return "GameListInterAdTmp";
      case 11:
        return "GameLoadInterAd";
      case 12:
        return "GameListTmp";
      case 13:
        return "GameExitList";
      case 14:
        return "GameExitListTmp";
      default:
        return "Unknown";
    }
  }

  /**
   * Codes 1 to 4 give the exposure, click, close and skip labels; every other code, including 0,
   * gives the failure label.
   */
  public static String actionName(int type) {
    switch (type) {
      case 1:
        return "曝光";
      case 2:
        return "点击";
      case 3:
        return "关闭";
      case 4:
        return "跳过";
      default:
        return "失败";
    }
  }

  /**
   * For types 1 to 5, 7 and 8, the flag picks between a config-holder option or fixed string and
   * an option from getOptions. Types 2 and 7 share one branch, and 4, 5 and 8 share the same
   * non-flag option. Types 6 and 9 to 14 ignore the flag, so 14 returns the same string either
   * way, and unmatched codes give Unknown.
   */
  public static String slotIdFor(boolean isCsjAd, int type) {
    switch (type) {
      case 1:
        return isCsjAd ? DorvivoConfigSingleton.getInstance().getConfigHolder().getOptions().getLbRewardVideoId()
            : DorvivoConfigSingleton.getInstance().getOptions().getLbGdtRewardVideoAdsid();
      case 2:
      case 7:
        return isCsjAd ? "CSJ_SLOT_ID_32" : DorvivoConfigSingleton.getInstance().getOptions().getLbGdtBannerid();
      case 3:
        return isCsjAd ? DorvivoConfigSingleton.getInstance().getConfigHolder().getOptions().getLbBannerId()
            : DorvivoConfigSingleton.getInstance().getOptions().getLbGdtBannerid();
      case 4:
        return isCsjAd ? "CSJ_SLOT_ID_33" : DorvivoConfigSingleton.getInstance().getOptions().getLbGdtInterAdsid();
      case 5:
        return isCsjAd ? "CSJ_SLOT_ID_34" : DorvivoConfigSingleton.getInstance().getOptions().getLbGdtInterAdsid();
      case 6:
        return "Splash";
      case 8:
        return isCsjAd ? "CSJ_SLOT_ID_35" : DorvivoConfigSingleton.getInstance().getOptions().getLbGdtInterAdsid();
      case 9:
        return "GameList";
      case 10:
        return "GameListInterAdTmp";
      case 11:
        return "GameLoadInterAd";
      case 12:
        return "GameListTmp";
      case 13:
        return "GameExitList";
      case 14:
        return "CSJ_SLOT_ID_36";
      default:
        return "Unknown";
    }
  }

  /**
   * Read and parse errors propagate to the constructor; a null parse result becomes an empty list.
   */
  private AdsEventList loadEvents() throws IOException, JSONException {
    AdsEventList events = AdsEventList.fromJson(FileStorage.readFile(context, ADS_ACTION_FILE));
    if (events == null) {
      events = new AdsEventList();
    }
    return events;
  }

  /**
   * Empties both memory and the file, so counts that were already uploaded are not sent again.
   */
  private void clearEvents() {
    adsEvents = new AdsEventList();
    saveEventsQuietly();
  }

  private void saveEvents() throws IOException, JSONException {
    FileStorage.writeFile(context, ADS_ACTION_FILE, adsEvents.toJsonString());
  }

  /**
   * itemId must not be null, since equalsIgnoreCase is called on it once any entry exists. Logging
   * runs before validation, so rejected events are still logged when logging is on. Example: the
   * first event of type T for item A on a slot adds an entry holding T=1. A second such event
   * raises it to 2, and a type U event for the same ad appends U=1 to that entry.
   */
  public void recordEvent(AdConfig2 config, String event, String itemId) {
    if (ConfigSingleton.getInstance().isNeedLog() && config != null) {
      AdLog.logDebug(
          config.getUnionType() + "-" + config.getSlotId() + "-" + itemId + ":" + event
      );
    }
    if (config == null
        || config.getSlotId() == null || !AdConfig2.isValidEvent(event)) {
      return;
    }
    for (AdsEvent adsEvent : adsEvents.getEvents()) {
      if (itemId.equalsIgnoreCase(adsEvent.getItemId()) &&
          config.getSlotId().equalsIgnoreCase(adsEvent.getSlotId()) &&
          config.getUnionType().equalsIgnoreCase(adsEvent.getUnionType())) {
        for (AdEvent eventValue : adsEvent.getEventValues()) {
          if (config.getEventType(event).equalsIgnoreCase(eventValue.getType())) {
            eventValue.inrcValue();
            return;
          }
        }
        List<AdEvent> values = adsEvent.getEventValues();
        values.add(new AdEvent().setType(config.getEventType(event)).setValue(1));
        adsEvent.setEventValues(values);
        return;
      }
    }
    List<AdEvent> values = new ArrayList<>();
    values.add(new AdEvent().setType(config.getEventType(event)).setValue(1));

    adsEvents.getEvents().add(new AdsEvent().setUnionType(config.getUnionType())
        .setSlotId(config.getSlotId())
        .setItemId(itemId)
        .setEventValues(values));
  }

  public void reportAdResult(Activity mActivity, String receiveGameName, String gameId,
      int adType, int adAction, String adChannel) {
    // Type 1 with action 1 is the only case that counts a watched video on the video manager.
    if (adType == 1 &&
        adAction == 1) {
      EventLogger.logGameCenter(mActivity, "观看激励视频" + "-" + receiveGameName);
      DorvivoConfigSingleton.getInstance().getVideoManager().onVideoWatched();
    }
    String adTypeId = AdEventTracker.adTypeName(adType);
    String actionName = AdEventTracker.actionName(adAction);
    EventLogger.logAdsStatistics(mActivity, "猎豹-" + adChannel + "-" + adTypeId + "-" + actionName);
    // The statistics label above uses the channel as passed. From here it is replaced: the first
    // literal, matched ignoring case, becomes the second, and every other value becomes the third.
    // Only the third makes slotIdFor take its flag branch.
    if ("优量汇".equalsIgnoreCase(adChannel)) {
      adChannel = "广点通";
    } else {
      adChannel = "穿山甲";
    }
    String slotId =
        AdEventTracker.slotIdFor(
            "穿山甲".equalsIgnoreCase(adChannel), adType);

    // Counts go through the config singleton's stats manager rather than this instance's
    // recordEvent, with the item id built from the game id.
    DorvivoConfigSingleton.getInstance().getStatsManager().recordEvent(
        AdConfig2.create(
            adTypeId,
            adChannel, adTypeId, slotId, 1), actionName,
        DorvivoConfigSingleton.getInstance().getGameInfoManager().buildItemId(DorvivoConfigSingleton.ITEM_TYPE_GAME, gameId));
  }

  /**
   * Swallows every exception, so callers get no signal that a write failed.
   */
  public void saveEventsQuietly() {
    try {
      saveEvents();
    } catch (Exception ignored) {

    }
  }

  public void uploadEvents() {
    // An empty list sends no request.
    if (adsEvents.getEvents().size() <= 0) {
       return;
    }
    BaseRequest<MTJsonPostParams, Integer, ErrCodeParser<Integer>> udTimeRequest = new UdDataRequest<Integer>(
        Integer.class, context) {

      @Override
      public void onResultError(ErrorResult result) {
         // On error the counts stay in memory and are written to the file so a later upload can
         // send them.
         saveEventsQuietly();
      }

      @Override
      public void onUDDataReceived(List<Integer> time) {
        clearEvents();
      }

      @Override
      public void showLoading(boolean show) {

      }
    };

    AdsEventRequest adsEventRequest = new AdsEventRequest();
    adsEventRequest.setAdEvents(adsEvents.getEvents());
    udTimeRequest.getParams().setRequest(adsEventRequest);
    udTimeRequest.execute();
  }

  // The reports under the names their callers use (the game list screens, LetoVideoAd).
  public void logAdEvent(Activity mActivity, String receiveGameName, String gameId,
      int adType, int adAction, String adChannel) {
    reportAdResult(mActivity, receiveGameName, gameId, adType, adAction, adChannel);
  }

  public void logEvent(AdConfig2 config, String event, String itemId) {
    recordEvent(config, event, itemId);
  }
}
