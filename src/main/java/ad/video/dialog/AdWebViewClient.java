/*
 * WebViewClient for an ad detail page, created with a VideoDialog. It turns JavaScript on as each
 * page starts and finishes. After each load it injects a script that sends every image tap to a
 * JavaScript interface named imagelistener. URLs with schemes other than http or ftp go to an
 * external app through an ACTION_VIEW intent instead of loading in the view. Request interception
 * falls through to the default behavior.
 */
package ad.video.dialog;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vallavan.lib.leto.api.ad.video.VideoDialog;
import com.pelnefen.game.base.util.ToastUtil;

public final class AdWebViewClient extends WebViewClient {
    public final VideoDialog owner;

    public AdWebViewClient(VideoDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onFormResubmission(WebView view, Message dontResend, Message resend) {
        super.onFormResubmission(view, dontResend, resend);
        resend.sendToTarget();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        WebSettings webSettings = view.getSettings();
        webSettings.setJavaScriptEnabled(true);
        super.onPageFinished(view, url);
        // The script sets onclick only on img elements that exist at this moment, so images added
        // later are not covered. It needs a JavaScript interface registered as imagelistener with
        // an openImage method, or the call fails inside the page.
        String js = "javascript:(function(){var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()  " +
                "    {          window.imagelistener.openImage(this.src);     " +
                " }  }})()";
        view.loadUrl(js);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        WebSettings webSettings = view.getSettings();
        webSettings.setJavaScriptEnabled(true);
        super.onPageStarted(view, url, favicon);
        Log.e("Webview onPageStarted", "url=" + url);
    }

    @Override
    @TargetApi(21)
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.e("adDetail", "url=" + url);
        if (!url.startsWith("http") && !url.startsWith("https") && !url.startsWith("ftp")) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // CATEGORY_BROWSABLE limits the match to activities that accept links opened from
                // a browser.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtil.s(view.getContext(), "手机还没有安装支持打开此网页的应用！");
            }
            return true;
        } else {
            return false;
        }
    }
}
