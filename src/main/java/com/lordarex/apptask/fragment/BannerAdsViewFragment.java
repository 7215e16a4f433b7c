/*
 * The same ad fragment, but it requests ads from a fixed banner endpoint.
 */
package com.lordarex.apptask.fragment;

public class BannerAdsViewFragment extends AdsWebViewFragment {

    @Override
    public String getAdsUrl() {
        return "http://203.0.113.10/torvilin/get_banner_ads.do";
    }
}
