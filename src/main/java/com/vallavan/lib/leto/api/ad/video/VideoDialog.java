/*
 * Builds and shows a centred dialog that presents one piece of content as inline HTML, a web page
 * or an image, chosen by a type code, with a close button. show() closes any dialog still open,
 * inflates the layout, looks up its views and configures the WebView, loads the content, wires the
 * click listeners and then shows the dialog. The dialog and callback fields are shared state:
 * external listeners reach the dialog through getDialog, and the JavaScript bridge fires the same
 * callback that show() stored. dismissDialog only acts after show() has created a dialog.
 */
package com.vallavan.lib.leto.api.ad.video;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import ad.video.dialog.AdWebViewClient;
import ad.video.dialog.ApiDismissClickListener;
import ad.video.dialog.CallbackClickListener;
import ad.video.dialog.SecondaryClickListener;
import app.ui.dialog.LetoDialog;

import com.vallavan.lib.leto.api.constant.Constant;
import com.vallavan.lib.leto.utils.DeviceInfo;
import com.pelnefen.game.base.util.GlideUtil;
import com.pelnefen.game.base.util.MResource;

/**
 * 视频中间页
 */
public final class VideoDialog {
    /**
     * 对话框
     */
    private Dialog dialog;
    /**
     * 图片视图
     */
    private ImageView imageView;
    /**
     * 网页视图
     */
    private WebView webView;
    /**
     * 关闭按钮
     */
    private ImageView closeButton;
    /**
     * Replaced on every show() call, so the bridge and later events always use the callback from
     * the most recent show.
     */
    public ActionCallback callback;

    /**
     * 点击回调接口
     */
    public interface ActionCallback {
        /**
         * Called when page script invokes openImage on the bridge registered under the name
         * "imagelistener".
         */
        void onOpenImage();
    }

    /**
     * 供外部监听器读取当前对话框
     */
    public static Dialog getDialog(VideoDialog videoDialog) {
        // Static accessor so listener objects built with this instance can reach the private
        // dialog; it returns null before show() or after dismissDialog.
        return videoDialog.dialog;
    }

    /**
     * 隐藏对话框
     */
    public final	void dismissDialog() {
        // Clearing the field after dismiss means a second call does nothing, and show() will build
        // a fresh dialog.
        try {
            if (dialog != null && dialog.isShowing()) {

                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 显示对话框
     */
    public final	void show(Context context, String content, int type, ActionCallback callback) {
        // A null context means nothing can be inflated, so the call returns without storing the
        // callback.
        if (context == null) {
            return;
        }
        this.callback=callback;

        try {
            // Only one dialog per instance is kept: an open one is closed before the new one
            // replaces it.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }

        // Layout, style, colour and view IDs are resolved by name at runtime through MResource
        // rather than through a generated R class.
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_ad_layout_video_yk"), null);
        dialog = new LetoDialog(context, MResource.getIdByName(context, "R.style.LetoCustomDialog"));

        dialog.setContentView(view);
        // 设置外部不可点击
        dialog.setCanceledOnTouchOutside(false);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        dialogWindow.setGravity(Gravity.CENTER);

        lp.width = DeviceInfo.getWidth(context);
        lp.height = DeviceInfo.getHeight(context);

        dialogWindow.setBackgroundDrawableResource(MResource.getIdByName(context, "R.color.mgc_sdk_white"));
        closeButton = (ImageView) view.findViewById(MResource.getIdByName(context, "R.id.iv_close"));
            imageView=view.findViewById(MResource.getIdByName(context, "R.id.iv_image"));
        webView=view.findViewById(MResource.getIdByName(context, "R.id.wv_detail"));

        // Registering before any load means scripts in the loaded page can already call openImage.
        webView.addJavascriptInterface(new ImageBridge(context), "imagelistener");

        webView.getSettings().setLoadsImagesAutomatically(true);

        //设置编码
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        // 允许文件访问
        webView.getSettings().setAllowFileAccess(true);
        // Local file access stays allowed, but pages loaded from file URLs get no access to other
        // files or other origins.
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        //设置支持缩放
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setSupportMultipleWindows(false);
        //开启缓存与DOM storage API功能
        webView.getSettings().setAppCacheEnabled(true);

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAppCacheMaxSize(Long.MAX_VALUE);
        webView.getSettings().setGeolocationEnabled(true);

        // 让webview可以兼容大的屏幕（如html自适应宽度屏幕、video播放的全屏）
        webView.getSettings().setUseWideViewPort(true);
        // Lets page media start playing without a user tap.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

            //设置可以支持缩放
            webView.getSettings().setSupportZoom(true);
            webView.setWebViewClient(new AdWebViewClient(this));
            // An unknown type takes the same path as a URL, so content is treated as an address to
            // load by default.
            if(type== Constant.yk_type_html){
                this.imageView.setVisibility(View.GONE);
                // A null base URL loads the markup with no origin for resolving relative links.
                webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            }else if(type==Constant.yk_type_url){
                this.imageView.setVisibility(View.GONE);
                webView.loadUrl(content);
            }else if(type==Constant.yk_type_image){
                // Only this branch hides the WebView and explicitly shows the image view.
                this.webView.setVisibility(View.GONE);
                this.imageView.setVisibility(View.VISIBLE);
                GlideUtil.load(context, content, imageView);
            }else{
                this.imageView.setVisibility(View.GONE);
                webView.loadUrl(content);
            }

        // 设置view事件
        webView.setOnClickListener(new CallbackClickListener(this,callback));
        // All three listeners receive this instance, so they can fetch the dialog through
        // getDialog.
        imageView.setOnClickListener(new SecondaryClickListener(this,callback));
        closeButton.setOnClickListener(new ApiDismissClickListener(this,callback));
        dialog.show();
        } catch (Exception e) {
            // Any failure while building is printed and swallowed, so the dialog may not appear
            // and the caller is not told.
            e.printStackTrace();

        }
    }

    /**
     * Inner class, so openImage reads the enclosing instance's current callback field rather than
     * a copy.
     */
    public final class ImageBridge {

        private Context context;

        public ImageBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public final void openImage(String html) {
            // The html argument is not read; the call only signals the callback, and does nothing
            // when no callback was set.
            if(callback!=null)
            callback.onOpenImage();
        }
    }
}
