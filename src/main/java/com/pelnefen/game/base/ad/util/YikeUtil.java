/*
 * Builds the request parameters for the ad API and turns its response into the platform's
 * MgcAdBean list. buildCommonParams collects app, device, network and location fields into one
 * map, using getCarrier and getNetType to reduce the SIM operator and the connection to
 * single-digit codes. toMgcAdBeanList walks the returned items, drops some ad types, copies links,
 * trackers and creatives, and builds video and fallback-SDK parts depending on each item's type.
 */
package com.pelnefen.game.base.ad.util;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.Keep;

import app.device.DeviceInfo2;
import sdk.game.base.process.util.NetworkUtil;

import com.vallavan.lib.leto.main.LetoActivity;
import com.vallavan.lib.leto.utils.DeviceInfo;
import com.pelnefen.game.base.ad.bean.mgc.FallbackAd;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.ad.bean.mgc.VideoBean;
import com.pelnefen.game.base.ad.bean.mgc.VideoExt;
import com.pelnefen.game.base.ad.bean.yike.Data;
import com.pelnefen.game.base.ad.bean.yike.YikeAdResult;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.LocationUtil;
import com.pelnefen.game.base.util.MResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 易客广告接口工具
 */
@Keep
public class YikeUtil {

    /**
     * Returns a new mutable map on each call, holding a mix of String, Integer and Double values.
     */
    public static Map<String, Object> buildCommonParams(Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("packName", context.getPackageName());
        String appName = null;
        // Inside a LetoActivity, the game name from its config stands in for the app name; any
        // other context uses the label of the app's own package.
        if (context instanceof LetoActivity) {
            appName = ((LetoActivity) context).getAppConfig().getGameName();
        } else {
            appName = BaseAppUtil.getAppName(context, context.getPackageName());
        }
        // If the name is null or empty, "Leto" is sent instead.
        params.put("appName", TextUtils.isEmpty(appName) ? "Leto" : appName);
        params.put("verCode", DeviceInfo.getVersionCode(context));
        params.put("os", "android");
        params.put("osVersion", DeviceInfo.SdkRelease());
        params.put("carrier", getCarrier(context));
        params.put("conn", getNetType(context));
        params.put("deviceVendor", DeviceInfo.getPhoneBrand());
        params.put("deviceVersion", DeviceInfo.getPhoneModel());
        params.put("imei", DeviceInfo.getIMEI(context));
        params.put("androidId", DeviceInfo.getAndroidID(context));
        params.put("mac", DeviceInfo2.getMacAddress());
        // The width and height come back as strings, and parseInt throws NumberFormatException if
        // either is not a plain integer.
        params.put("screenWidth", Integer.parseInt(DeviceInfo.getPhoneWidth(context)));
        params.put("screenHeight", Integer.parseInt(DeviceInfo.getPhoneHeight(context)));
        Location location = LocationUtil.getLocation(context, false);
        if (location != null) {
            params.put("lat", location.getLatitude());
            params.put("lon", location.getLongitude());
        } else {
            // With no location available, lat and lon are still sent, both as 0.0, so the keys are
            // always in the map.
            params.put("lat", new Double(0));
            params.put("lon", new Double(0));
        }
        params.put("dpi", DeviceInfo.getPhoneDensityDpi(context));
        params.put("ua", DeviceInfo.getUserAgent(context));
        params.put("limit", 1);
        params.put("rt", "c");
        return params;
    }

    /**
     * 获取运营商代号
     * 1：移动
     * 2：联通
     * 3：电信
     */
    public static String getCarrier(Context context) {
        // The constants are put first in each equals call, so a null operator code is handled: it
        // matches nothing and falls through to "3", like any other unlisted code.
        String code = NetworkUtil.getSimOperator(context);
        if ("46000".equals(code) || "46002".equals(code) || "46007".equals(code)) {
            return "1";
        } else if ("46001".equals(code) || "46006".equals(code)) {
            return "2";
        } else {
            return "3";
        }
    }

    /**
     * 获取网络类型
     * 1：无线
     * 2：2G
     * 3：3G
     * 4：4G
     * 5：其他
     */
    public static String getNetType(Context context) {
        // Only the exact lowercase strings are matched; any other value, null included, gives "5".
        String subType = NetworkUtil.getNetworkType(context);
        if ("wifi".equals(subType)) {
            return "1";
        } else if ("2g".equals(subType)) {
            return "2";
        } else if ("3g".equals(subType)) {
            return "3";
        } else if ("4g".equals(subType)) {
            return "4";
        } else {
            return "5";
        }
    }

    /**
     * 易客广告返回数据转平台自定义广告模型列表
     */
    public static List<MgcAdBean> toMgcAdBeanList(Context context, YikeAdResult adResult) {
        List<MgcAdBean> adItems = new ArrayList<>();
        for (Data data : adResult.data) {
            // adt must be a numeric string or parseInt throws. Values of 3 or less are skipped, so
            // those items never appear in the result.
            int adt = Integer.parseInt(data.adt);
            if (adt <= 3)
                continue;
            MgcAdBean adItem = new MgcAdBean();
            adItem.adLogo = data.source;
            // The first creative's URL serves as the app icon, and an empty string is used when
            // there are no creatives.
            adItem.dappIconUrl = data.creatives == null || data.creatives.isEmpty() ? "" : data.creatives.get(0).url;
            if (data.appInfo != null) {
                adItem.dappName = data.appInfo.name;
                adItem.dappSize = data.appInfo.size;
                adItem.dappPkgName = data.appInfo.pkgName;
                adItem.dappStartDownloadReportUrls = data.appInfo.dsul;
                adItem.dappDownloadedReportUrls = data.appInfo.dful;
                adItem.dappInstalledReportUrls = data.appInfo.sful;
                adItem.dappOpenedReportUrls = data.appInfo.dpul;
                // A deeplink is kept only when it is non-empty and not the literal text "null". It
                // then takes priority over data.clickUrl, which fills clickUrl further down only
                // if it is still empty.
                if (!TextUtils.isEmpty(data.appInfo.deeplink) && !"null".equals(data.appInfo.deeplink))
                    adItem.clickUrl = data.appInfo.deeplink;
            }
            adItem.posId = data.adPos;
            // adStyle 3 is folded into action type 2, so for example "3" becomes 2 while "1" stays
            // 1.
            adItem.adActionType = Integer.parseInt(data.adStyle);
            if (adItem.adActionType == 3)
                adItem.adActionType = 2;
            adItem.adTextContent = data.adDescription;
            adItem.adSubtitle = "";
            adItem.adTitle = data.adTitle;
            adItem.adIcon = "https://image.adview.cn/images/adicon.png";
            adItem.adActionIconUrl = "";
            adItem.adId = data.adId;
            // alternateClickUrl always holds the plain click URL, even when clickUrl was set to a
            // deeplink.
            adItem.alternateClickUrl = data.clickUrl;
            if (TextUtils.isEmpty(adItem.clickUrl))
                adItem.clickUrl = data.clickUrl;
            // All impression trackers are stored under the single key "0".
            if (data.impression_trackers != null)
                adItem.exposeReportUrls.put("0", data.impression_trackers);

            // Maps the source type to the platform adType: 4 gives 0, 5 and 6 give 5, and 7 gives
            // 4. Any other value above 3 leaves the MgcAdBean default unchanged.
            switch (adt) {
                case 4:
                    adItem.adType = 0;
                    break;
                case 5:
                case 6:
                    adItem.adType = 5;
                    break;
                case 7:
                    adItem.adType = 4;
                    break;
                default:
                    break;
            }
            adItem.adIconUrl = "";
            adItem.adPictureUrls = data.allCreativeUrls();
            adItem.adHtmlContent = "";
            adItem.clickReportUrls = data.click_tracker;
            adItem.lastResortClickUrl = "";
            // Only types 5 and 6 build a VideoBean, and only when their own video payload is
            // present. For example, adt 6 with incVideo null leaves adItem.video untouched.
            switch (adt) {
                case 5:
                    if (data.video != null) {
                        VideoBean video = new VideoBean();
                        adItem.video = video;
                        video.xmltype = 2;
                        video.vastxml = "";
                        video.videourl = data.video.videoUrl;
                        video.iconurl = "";
                        video.title = "";
                        video.desc = "";
                        video.duration = 0;
                        video.width = 0;
                        video.height = 0;
                        if (data.video.vpt != null)
                            video.playPercentage = data.video.vpt.playPercentage;

                        video.ext = new VideoExt();
                        video.ext.preimgurl = "";
                        video.ext.endhtml = "";
                        video.ext.endimgurl = "";
                        video.ext.endiconurl = "";
                        video.ext.endtitle = data.adTitle;
                        video.ext.enddesc = data.adDescription;
                        // The end button links to the click URL only when the raw adStyle string
                        // is "1"; otherwise it is empty.
                        video.ext.endbuttonurl = "1".equals(data.adStyle) ? data.clickUrl : "";
                        video.ext.endbutton = data.video.ctaText;
                        video.ext.endcomments = (long) (5000 + (Math.random() % 10000));
                        video.ext.endrating = 5;
                    }
                    break;
                case 6:
                    if (data.incVideo != null) {
                        VideoBean video = new VideoBean();
                        adItem.video = video;
                        video.xmltype = 2;
                        video.vastxml = "";
                        video.videourl = data.incVideo.videoUrl;
                        video.iconurl = "";
                        video.title = data.adTitle;
                        video.desc = data.adDescription;
                        video.duration = data.incVideo.duration;
                        video.width = data.incVideo.videoWidth;
                        video.height = data.incVideo.videoHeight;
                        video.loadedtrackers = data.incVideo.loadedTrackers;
                        video.errortrackers = data.incVideo.errorTrackers;
                        if (data.incVideo.playTrackers != null)
                            video.playPercentage = data.incVideo.playTrackers.playPercentage;
                        video.endhtml = data.incVideo.endCardHtml;
                        video.endurl = data.incVideo.endCardUrl;
                        video.endimg = data.incVideo.endCardImg;
                        // The end-card ext block is created only when endCardInfo is present, so
                        // without it video.ext keeps its default.
                        if (data.incVideo.endCardInfo != null) {
                            video.ext = new VideoExt();
                            video.ext.endimgurl = data.incVideo.endCardInfo.endimgurl;
                            video.ext.endiconurl = data.incVideo.endCardInfo.endiconurl;
                            video.ext.endtitle = data.incVideo.endCardInfo.endtitle;
                            video.ext.enddesc = data.incVideo.endCardInfo.enddesc;
                            video.ext.endbuttonurl = data.incVideo.endCardInfo != null ? data.incVideo.endCardInfo.endbuttonurl : data.clickUrl;
                            // The string resource is looked up by name through MResource rather
                            // than through a compiled R field.
                            video.ext.endbutton = data.incVideo.endCardInfo != null ? data.incVideo.endCardInfo.endbutton : context.getString(MResource.getIdByName(context, "R.string.view_now"));
                            video.ext.endcomments = data.incVideo.endCardInfo.endcomments;
                            video.ext.endrating = data.incVideo.endCardInfo.endrating;
                        }
                    }
                    break;
                default:
                    break;
            }

            //广告与广告的ssp平台
            if ("sdk".equalsIgnoreCase(data.type)) {
                FallbackAd fallbackAd = new FallbackAd();
                adItem.fallbackAd = fallbackAd;
                fallbackAd.platform = data.source;
                fallbackAd.posId = data.adPositionId;
                fallbackAd.appId = data.appId;
            }

            adItems.add(adItem);
        }
        return adItems;
    }

}
