/*
 * Holds everything needed to render and track one ad without a platform SDK: display texts and
 * images, three click URLs in order of preference, download app details with report lists for each
 * install step, and the SDK's own expose and click report URLs. fallbackAd and video are filled
 * only for those cases.
 */
package com.pelnefen.game.base.ad.bean.mgc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A self-rendered ad as the SDK shows it: texts, images, click target, the app it downloads, the
 * report URLs of each step and, for a video ad, its video. finalAdFrom tells where it came from
 * (1 ad server, 2 platform, 3 default ad).
 */
public class MgcAdBean {
    public String adId;
    public int adType;
    public String adTitle;
    public String adSubtitle;
    public String adIcon;
    public String adIconUrl;
    public String adLogo;
    public List<String> adPictureUrls;
    public String adHtmlContent;
    public String adTextContent;
    public int adActionType;
    public String adActionIconUrl;
    public String clickUrl;
    public String alternateClickUrl;
    public String lastResortClickUrl;
    /**
     * Only these two collections start empty and non-null, so URLs can be added without a check;
     * the download report lists stay null until set.
     */
    public Map<String, List<String>> exposeReportUrls = new HashMap<>();
    public List<String> clickReportUrls = new ArrayList<>();
    public String dappName;
    public String dappPkgName;
    public String dappIconUrl;
    public long dappSize;
    public List<String> dappStartDownloadReportUrls;
    public List<String> dappDownloadedReportUrls;
    public List<String> dappInstalledReportUrls;
    public List<String> dappOpenedReportUrls;
    public FallbackAd fallbackAd;
    public VideoBean video;
    public String appId;
    public String posId;
    public int finalAdFrom;
    public String mgcExposeReportUrl;
    public String mgcClickReportUrl;
    public int width;
    public int height;
}
