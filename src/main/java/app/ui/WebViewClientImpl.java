/*
 * Handles page events for a WebViewActivity. When W is set, page start and finish toggle the
 * activity's view S between gone and visible; finish also passes X's value to WebViewActivity.S
 * and calls M on b0's value. Both shouldInterceptRequest overloads serve requests naming an entry
 * of the H list from the app assets. They fall back to default loading when nothing matches or
 * opening fails. URLs outside http, https and ftp go to the system as VIEW intents.
 */
package app.ui;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vallavan.lib.leto.main.WebViewActivity;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.bean.WebLoadAssert;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.ToastUtil;

import java.io.IOException;

// WebViewActivity 的 WebViewClient：用 assets 中的本地资源响应请求，非 http/ftp 链接交给系统打开
public final class WebViewClientImpl extends WebViewClient {
    public final WebViewActivity activity;

    public WebViewClientImpl(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFormResubmission(WebView webView, Message dontResend, Message resend) {
        super.onFormResubmission(webView, dontResend, resend);
        // Sending the resend message lets a form repost go ahead instead of being dropped.
        resend.sendToTarget();
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        WebViewActivity.S(WebViewActivity.X(this.activity));
        WebViewActivity activity2 = this.activity;
        // Visibility 0 is View.VISIBLE and 8 is View.GONE, so S is hidden only when W is true and
        // S is currently visible.
        if (activity2.W && activity2.S.getVisibility() == 0) {
            this.activity.S.setVisibility(8);
        }
        if (WebViewActivity.b0(this.activity) != null) {
            WebViewActivity.b0(this.activity).M();
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        LetoTrace.e("Webview onPageStarted", "url=" + str);
        WebViewActivity activity2 = this.activity;
        // Mirrors onPageFinished: with W set, a gone S is shown again as each new page begins.
        if (activity2.W && activity2.S.getVisibility() == 8) {
            this.activity.S.setVisibility(0);
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
        if (Build.VERSION.SDK_INT >= 11) {
            for (WebLoadAssert webLoadAssert : this.activity.H) {
                // Matching is a substring test on the whole URL, and the first matching entry in H
                // wins. For example, an entry js/app.js matches both .../js/app.js and
                // .../js/app.js?v=2.
                if (!TextUtils.isEmpty(str) && str.contains(webLoadAssert.getName())) {
                    try {
                        // Each hit opens a new asset stream for the WebView to read, and the
                        // charset is fixed as UTF-8 whatever the asset type.
                        WebResourceResponse webResourceResponse = new WebResourceResponse(webLoadAssert.getMimeType(), "UTF-8", this.activity.getAssets().open(webLoadAssert.getName()));
                        LetoTrace.e("zhangsan", "loaded：" + webLoadAssert.getName());
                        return webResourceResponse;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return super.shouldInterceptRequest(webView, str);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        LetoTrace.e(WebViewActivity.N(this.activity), "url=" + str);
        // Returning false lets the WebView load http, https and ftp URLs itself. A URL such as
        // tel:123 or any other scheme falls through to the intent below.
        if (str.startsWith("http") || str.startsWith("https") || str.startsWith("ftp")) {
            return false;
        }
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing the component and, from API 15, the selector keeps the intent implicit.
            // Only the VIEW action, BROWSABLE category and data then choose the handler.
            intent.setData(Uri.parse(str));
            intent.setComponent(null);
            if (Build.VERSION.SDK_INT >= 15) {
                intent.setSelector(null);
            }
            webView.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app can open the URI, a localized toast is shown. The method still returns
            // true, so the WebView never tries to load that URI.
            ToastUtil.s(webView.getContext(), this.activity.getResources().getString(MResource.getIdByName(this.activity, "R.string.leto_error_no_application_to_open_url")));
        }
        return true;
    }

    @Override
    @TargetApi(21)
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // Same lookup as the string overload, but matched only against the URL path, so host and
        // query take no part. For example, path /js/app.js matches an entry app.js.
        for (WebLoadAssert webLoadAssert : this.activity.H) {
            if (webResourceRequest.getUrl() != null && !TextUtils.isEmpty(webResourceRequest.getUrl().getPath()) && webResourceRequest.getUrl().getPath().contains(webLoadAssert.getName())) {
                try {
                    WebResourceResponse webResourceResponse = new WebResourceResponse(webLoadAssert.getMimeType(), "UTF-8", this.activity.getAssets().open(webLoadAssert.getName()));
                    Log.e("zhangsan", "loaded：" + webLoadAssert.getName());
                    return webResourceResponse;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached when no entry matched or every matching asset failed to open, leaving the
        // request to default handling.
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }
}
