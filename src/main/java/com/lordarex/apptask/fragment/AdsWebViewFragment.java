/*
 * Fetches an ad description from a server on every start and after each countdown, resizes the
 * fragment's view to the ad, and shows the ad in an embedded web view. The ad is shown as a remote
 * page, as image HTML built here, or, for one ad id, through a native-ad loader. Callbacks from
 * the web view drive the rest: a finished page shows the close area and starts a refresh countdown
 * on the skip text, followed links open in a separate web activity with click reporting, and
 * downloads go to a download helper. currentAds is the shared state, and onStop clears it so later
 * callbacks take their null branches.
 */
package com.lordarex.apptask.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.torvilin.task.WebpageAdsTask;
import app.request.DataListener;
import app.net.result.ErrorResult;
import app.pay.share.NativeAdsLoader;
import app.pay.share.ReportEvents;
import app.util2.StringUtils;
import app.core.common.helper.AdLog;
import app.lib.common.utils.DownloadHelper;

import com.lordarex.apptask.R;
import com.lordarex.apptask.data.SMNativeAds;
import com.lordarex.apptask.data.SMNativeAdsResult;
import com.lordarex.apptask.data.WebpageAds;
import com.lordarex.libmars.activity.WebViewActivity;
import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.libmars.fragment.MartianFragment;
import com.lordarex.libsupport.MTWebView;

import java.util.Random;

public class AdsWebViewFragment extends MartianFragment implements
    MTWebView.OnPageStateChangedListener {

  /**
   * onAdsLoaded fires for every received ad before any visibility check. onAdsFailed fires only
   * from the native-ad error path, and onAdsDownloadStarted fires once the helper reports a
   * started file.
   */
  public static interface AdsListener {
    void onAdsLoaded(AdsWebViewFragment fragment, WebpageAds webpageAds);

    void onAdsFailed(AdsWebViewFragment adsWebViewFragment, WebpageAds webpageAds);

    void onAdsDownloadStarted(AdsWebViewFragment fragment, WebpageAds webpageAds);
  }
  
  /**
   * Set by the native-ad fetch, then read both to render that ad and to report clicks on it.
   */
  private SMNativeAdsResult smNativeAdsResult;
  private WebpageAds currentAds;
  private MTWebView webView;
  private AdsListener adsListener;
  /**
   * While false, the skip view is unclickable. Following any link inside a current ad sets it to
   * true.
   */
  private boolean skipEnabled = false;
  private TextView skipText;
  private View closeContainer;
  /**
   * A single shared instance, so removeCallbacks can cancel the pending tick before a new one is
   * posted.
   */
  private CountdownRunnable countdown = new CountdownRunnable();

  /**
   * Trace from seconds = 3: the first tick shows 2 and posts again, the next shows 1, and the last
   * shows 0 and calls startCountdown(0), which reloads ads instead of posting.
   */
  public class CountdownRunnable implements Runnable {
    public int seconds = 0;

    @Override
    public void run() {
      updateSkipText(seconds - 1);
      startCountdown(seconds - 1);
    }
  }
  
  /**
   * Loads native ads using the ad's own credentials. On success the result is stored and rendered;
   * on error the page URL is loaded instead.
   */
  private void fetchSmNativeAds(final WebpageAds ads) {
    NativeAdsLoader.loadNativeAdsForActivity(getMartianActivity(),
        ads.smappid, ads.smapikey, ads.smlid, new DataListener<SMNativeAdsResult>() {

      @Override
      public void onDataReceived(SMNativeAdsResult smAds) {
        smNativeAdsResult = smAds;
        showSmNativeAd();
      }
      @Override
      public void onResultError(ErrorResult error) {
        if (currentAds != null) {
          // With the id rewritten, isSmNativeAd no longer matches, so later link taps take the
          // generic branch.
          currentAds.id= "sm_noads";
          webView.loadUrl(currentAds.getUrl());
        }
        notifyAdsFailed(ads);
      }
      @Override
      public void onLoading(boolean isLoading) {}
      @Override
      public boolean onPreDataRecieved(SMNativeAdsResult data) {
        return false;
      }
    
    });
  }
  
  /**
   * The id is compared case-insensitively, and a null ad or null id gives false.
   */
  private boolean isSmNativeAd(WebpageAds webpageAds) {
    return webpageAds != null && webpageAds.id != null && webpageAds.id.equalsIgnoreCase("sm_native");
  }
  
  private boolean isYzAd(WebpageAds webpageAds) {
    return webpageAds != null && webpageAds.id != null && webpageAds.id.equalsIgnoreCase("yzads");
  }
  
  /**
   * Builds a page with a full-width image and a title row, all wrapped in one link. Every inserted
   * value goes through htmlEncode, so quotes or angle brackets cannot break out of the attributes.
   */
  private void loadTitledImageHtml(String title, String imageUrl, String clickUrl) {
      String html = "<html>\n" +
      "<head>\n" +
      "    <meta charset=\"utf-8\"/>\n" +
      "    <meta name=\"viewport\" content=\"maximum-scale=1.0,minimum-scale=1.0,user-scalable=0,width=device-width,initial-scale=1.0\"/>\n" +
      "</head>\n" +
      "<body style=\"margin: 0;\">\n" +
      "<a style=\"text-decoration: none;\" href=\"" + htmlEncode(clickUrl) + "\">\n" +
      "<img id=\"imgid\" src=\"" + htmlEncode(imageUrl) + "\"  onload=\"onResize()\"><br>\n" +
      "<div style=\"margin: 10px;\">\n" +
      "    <h3 style=\"display: inline-block;color: black; margin: 4px; font-size: 13px;\">" + htmlEncode(title) + "</h3>" +
      " <span style=\"border: 2px solid #e8554d; color: white;text-align: center; margin: 0; padding: 6px 8px; font-size: 11px; -webkit-border-radius: 4px; border-radius: 4px; background: #e8554d; text-decoration: none; float: right;\">立即前往 ></span>\n" +
      "</div></a>\n" +
      "</body>\n" +
      "<script>" +
      "window.onresize = onResize;" +
      "function onResize(e){var img = document.getElementById(\"imgid\");img.width = window.innerWidth;}" +
        "</script>" +
      "</html>";

    webView.setVisibility(View.VISIBLE);
    webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
  }

  /**
   * Null becomes an empty string, so the concatenated HTML never contains the text "null".
   */
  private static String htmlEncode(String text) {
    return text == null ? "" : TextUtils.htmlEncode(text);
  }

  /**
   * Reports a display first, then renders only the first entry of getAds(), using its image source
   * and link.
   */
  private void showSmNativeAd() {
    NativeAdsLoader.reportDisplays(smNativeAdsResult);
    loadImageAdHtml(((SMNativeAds) smNativeAdsResult.getAds().get(0)).getSrc(), ((SMNativeAds) smNativeAdsResult.getAds().get(0)).getLink());
  }
  
  /**
   * Unlike the titled page, this resize script stretches the image to both the window's width and
   * its height.
   */
  private void loadImageAdHtml(String imageUrl, String linkUrl) {
    String html = "<html>\n" + 
        "<head>\n" + 
        "    <meta charset=\"utf-8\">\n" + 
        "    <meta name=\"viewport\" content=\"maximum-scale=1.0,minimum-scale=1.0,user-scalable=0,width=device-width,initial-scale=1.0\">\n" + 
        "</head>\n" + 
        "<body style=\"margin: 0;\">\n" + 
        "<a href=\"" + htmlEncode(linkUrl) + "\">\n" + 
        "<img id=\"imgid\" src=\"" + htmlEncode(imageUrl) + "\"  onload=\"onResize()\">\n" + 
        "</a>\n" + 
        "</body>\n" + 
        "<script>window.onresize = onResize;function onResize(e){var img = document.getElementById(\"imgid\");console.log(img.height);img.height = window.innerHeight;img.width = window.innerWidth;}</script>" +
        "</html>";
    webView.setVisibility(View.VISIBLE);
    webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
  }


  /**
   * Fires the exposure tracking URLs first. If both an image URL and a click URL are set, it shows
   * built HTML, adding a title row when a title exists; otherwise it loads the ad's page URL.
   */
  private void showWebpageAd(WebpageAds mWebpageAds) {
    NativeAdsLoader.fireTrackingUrls(mWebpageAds.exposeReportUrls);
    if (!TextUtils.isEmpty(mWebpageAds.imageUrl) && !TextUtils.isEmpty(mWebpageAds.clickUrl)) {
      if(TextUtils.isEmpty(mWebpageAds.title)) {
        loadImageAdHtml(mWebpageAds.imageUrl, mWebpageAds.clickUrl);
      } else {
        loadTitledImageHtml(mWebpageAds.title, mWebpageAds.imageUrl, mWebpageAds.clickUrl);
      }
    } else {
      webView.loadUrl(mWebpageAds.getUrl());
    }
  }
  
  private void updateSkipText(int seconds) {
    skipText.setText("跳过" + seconds);
  }
  
  /**
   * A value of zero or less ends the countdown at once. Otherwise any pending tick is removed
   * before posting, so repeated calls keep a single one-second chain.
   */
  private void startCountdown(int seconds) {
    countdown.seconds = seconds;
    if (seconds <= 0) {
      onCountdownFinished();
    } else {
      skipText.removeCallbacks(countdown);
      skipText.postDelayed(countdown, 1000);
    }
  }

  public String getAdsUrl() {
    return (ConfigSingleton.getInstance().isTestEnv()) ? "http://203.0.113.10/testredpaper/dv/get_webpage_ads.do"
            : "http://api.reader.example/torvilin/dv/get_webpage_ads.do";
  }

  /***
   * override me if need
   */
  public void onCountdownFinished() {
    loadAds();
  }

  public void notifyAdsFailed(WebpageAds webpageAds) {
    if (adsListener != null) {
      adsListener.onAdsFailed(this, webpageAds);
    }
  }

  public void setAdsListener(AdsListener adsListener) {
    this.adsListener = adsListener;
  }

  /**
   * Does nothing when there is no fragment manager. Showing starts a 10-second countdown, and
   * hiding cancels the pending tick so no reload fires while hidden.
   */
  public void setAdsVisible(boolean visible) {
    FragmentManager fm = getFragmentManager();
    if (fm == null) {
      return;
    }
    if (visible) {
      fm.beginTransaction().show(this).commit();
      startCountdown(10);
    } else {
      fm.beginTransaction().hide(this).commit();
      skipText.removeCallbacks(countdown);
    }
  }

  /**
   * The stored show count is read once, before the request.
   */
  public void loadAds() {
    final int showCount = ConfigSingleton.getInstance().getCount("ADS_WEB_VIEW");
    new WebpageAdsTask() {
      @Override
      public void onDataReceived(final WebpageAds webpageAds) {
        // Results that arrive after the fragment's view is gone are ignored.
        if (getView() == null) {
            return;
        }

        currentAds = webpageAds;
        if (adsListener != null) {
          // notify that ad is loaded.
          adsListener.onAdsLoaded(AdsWebViewFragment.this, webpageAds);
        }
        AdLog.log("adsId", currentAds.id + "");
        // Hidden ads and ads without a URL hide the fragment, even though listeners were already
        // told the ad loaded.
        if (currentAds.isHided()
            || TextUtils.isEmpty(currentAds.getUrl())) {
          setAdsVisible(false);
          return;
        }

        // Example: with a count of 2 and showAfterTimes of 3, nothing is rendered. No page
        // finishes for this ad, so no refresh countdown starts.
        if (showCount < currentAds.showAfterTimes) {
               return;
        }
        final String url = currentAds.getUrl();

        AdLog.log(this, url);
        // Width and height are in dp and override the layout only when positive; otherwise the
        // layout keeps its own size.
        final ViewGroup.LayoutParams layoutParams = getView().getLayoutParams();
        if (currentAds.width > 0) {
                layoutParams.width = ConfigSingleton.dpToPx(currentAds.width);
        }
        if (currentAds.height > 0) {
                layoutParams.height = ConfigSingleton.dpToPx(currentAds.height);
        }
        AdLog.log(this, "width: " + layoutParams.width + " height:" + layoutParams.height);
        getView().setLayoutParams(layoutParams);
        // Rendering waits 500 ms after the layout change. The url was captured before the wait, so
        // the last branch still has it even if currentAds has been cleared by then.
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(isSmNativeAd(currentAds)) {
                  fetchSmNativeAds(currentAds);
                } else if(isYzAd(currentAds)){
                  showWebpageAd(currentAds);
                }  else {
                  webView.loadUrl(url);
                }
            }
        }, 500);
      }

      @Override
      public void showLoading(boolean toShow) {}

      @Override
      public void onResultError(ErrorResult error) {
      }
    }

    .execute(getAdsUrl());
  }

  @Override
  public void onDownloadStart(String url, String contentDisposition, String mimetype) {
    // The ad is captured now, so the listener reports the ad that was current when the download
    // began. With no ad, the download hint defaults to true.
    final WebpageAds ads = currentAds;
    final boolean needHint =
        (currentAds != null) ? currentAds.downloadHint : true;
    DownloadHelper.download(getMartianActivity(), url, contentDisposition, mimetype, new DownloadHelper.DownloadListener() {
        @Override
        public void onDownloadStarted(String filename, String downloadUrl) {
          ReportEvents.reportWebpageAds(getContext(), "download - " + ads.id);
          showToast("已开始下载" + filename);
          ads.filename = filename;
          NativeAdsLoader.fireTrackingUrls(ads.downloadStartedReportUrls);
          if (adsListener != null) {
            adsListener.onAdsDownloadStarted(AdsWebViewFragment.this, ads);
          }
        }
    }, needHint);
  }

  @Override
  public void onPageStarted(String url, Bitmap favicon) {
    
  }

  @Override
  public void onLoadResource(String url) {

  }

  @Override
  public void onPageFinished(String url) {
    // This also runs for the placeholder page and for about:blank. Only with a current ad does it
    // show the close area, start the refresh countdown and report the load.
    webView.setVisibility(View.VISIBLE);
    onLoadFinished();
    if (currentAds != null) {
      closeContainer.setVisibility(View.VISIBLE);
      startCountdown(currentAds.refreshIntervalSeconds);
      ReportEvents.reportWebpageAds(getContext(), "loaded - " + currentAds.id);
    }
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {

  }

  @Override
  public boolean onJsAlert(WebView view, String url, String message) {
    return false;
  }

  @Override
  public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
      String capture) {
    
  }

  @Override
  public void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
      WebChromeClient.FileChooserParams fileChooserParams) {
    
  }

  @Override
  public void onReceivedTitle(WebView view, String title) {

  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // With no current ad, every link loads inside this web view.
    if (currentAds == null) {
      view.loadUrl(url);
      return true;
    } else {
      // Following any link while an ad is current makes skip usable, which is the only place
      // skipEnabled is set outside the click listener.
      skipText.setClickable(true);
      skipEnabled = true;
      if (isSmNativeAd(currentAds)) {
        NativeAdsLoader.reportClicks(smNativeAdsResult);
        onAdClicked(url);
        WebViewActivity.startWebViewActivity(getMartianActivity(), url,
            currentAds == null || currentAds.downloadHint);
        ReportEvents.reportWebpageAds(getContext(), "click - " + currentAds.id);
        return true;
      }

      if(isYzAd(currentAds)){
        NativeAdsLoader.fireTrackingUrls(currentAds.clickReportUrls);
        // Opens the ad's clickUrl rather than the tapped URL, after firing its click tracking.
        WebViewActivity.startWebViewActivity(getMartianActivity(), currentAds.clickUrl, currentAds == null || currentAds.downloadHint);
        return true;
      }

      // Navigations to the ad's own URL, and links ending in .apk, are loaded in this view instead
      // of being counted as clicks.
      if (StringUtils.isSameUrl(currentAds.getUrl(), url)) {
        view.loadUrl(url);
        return true;
      }

      if (url.endsWith(".apk")) {
        view.loadUrl(url);
        return true;
      }
      
      // Every other link counts as an ad click and opens in the separate web activity.
      onAdClicked(url);
      // otherwise
      WebViewActivity.startWebViewActivity(getMartianActivity(), url,
              currentAds == null || currentAds.downloadHint);
      ReportEvents.reportWebpageAds(getContext(), "click - " + currentAds.id);
      return true;
    }
  }

  /**
   * Empty hook that runs before a clicked link opens; subclasses may override it.
   */
  public void onAdClicked(String url) {

  }

  public void onSkipped() {

  }  

  @Override
  public void onDeepLink(WebView webView, String deeplink, boolean canHandle) {

  }

  @Override
  public void onReceivedError(int code, String description, String url) {

  }

  @Override
  public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

  }

  @Override
  public void onScrollChanged(int l, int t, int oldl, int oldt) {

  }

  /**
   * By default, onCreateView loads a placeholder page before any ad arrives.
   */
  public boolean shouldLoadDemoPage(){
    return true;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view =
        inflater.inflate(R.layout.fragment_ads_webview, null);

    webView = (MTWebView) view.findViewById(R.id.mwv_webpage);
    webView.setOnPageStateChangedListener(this);
      if(shouldLoadDemoPage()) {
          webView.loadUrl("http://203.0.113.10/ads/adindex.html");
      }
    
    closeContainer = view.findViewById(R.id.fl_close_container);
    skipText = (TextView)view.findViewById(R.id.iv_close);
    // Randomly decide whether the first tap on skip closes the ad or only arms it
    skipEnabled = new Random().nextBoolean();
    // While the view is not clickable, taps never reach the listener below.
    if (!skipEnabled)
      skipText.setClickable(false);
    skipText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (skipEnabled) {
          // A tap hides the fragment after 500 ms and then calls onSkipped.
          skipText.postDelayed(new Runnable() {
            @Override
            public void run() {
              setAdsVisible(false);
              onSkipped();
            }
          }, 500);
        } else {
          // Unreachable while the view is unclickable. It only runs if something else has made the
          // view clickable with the flag still false.
          skipEnabled = true;
        }
      }
    });
    // setOnClickListener makes the view clickable again, so the false case is applied a second
    // time.
    if (!skipEnabled)
      skipText.setClickable(false);
    return view;
  }

  public void onLoadFinished(){

  }

  @Override
  public void onStart() {
    super.onStart();
    // Each start requests a fresh ad.
    loadAds();
  }

  @Override
  public void onStop() {
    super.onStop();
    // Clears the ad, cancels the tick and blanks the page. When about:blank finishes, currentAds
    // is null, so no countdown restarts.
    currentAds = null;
    skipText.removeCallbacks(countdown);
    webView.loadUrl("about:blank");
  }
}
