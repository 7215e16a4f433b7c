/*
 * Shows a bottom share sheet and sends a title, text, link and optional image to WeChat, QQ, Qzone
 * or the system share action. Each sheet target first records the chosen channel through
 * ReportEvents, then calls one of the static share helpers. The QQ and Qzone helpers come in
 * pairs: the plain form ignores the result, and the WithCallback form forwards cancel, error and
 * success to a ShareListener. The WeChat webpage helpers record a second "shared" event only on
 * success, and shareBitmap falls back to them when it has no usable bitmap.
 */
package app.pay.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.pay.wxpay.WeChatAuth;
import app.core.common.helper.ToastUtil2;

import com.lordarex.apptask.R;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libqq.QQAPIInstance;

import java.util.ArrayList;

public class ShareDialogs {


    /**
     * Public entry used by the sheet before every share, with method naming the channel, for
     * example "qq_friends_share"; it only forwards to the invite-method report.
     */
    public static void reportShare(Activity activity, String method) {
        trackShareEvent(activity, method);
    }

    private static void trackShareEvent(Activity mActivity, String method) {
        ReportEvents.reportInviteMethod(mActivity, method);
    }


    /**
     * Inflates the share layout into a full-width, content-high popup anchored to the bottom of
     * parentView's window. Every share target dismisses the popup before reporting and sharing, so
     * the sheet is gone by the time the WeChat or QQ screen opens.
     */
    public static void showSharePopup(final MartianActivity activity, View parentView, final String title, final String content, final String shareImageUrl, final String shareLink) {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View contentView = layoutInflater.inflate(R.layout.popupwindow_share, null);
        final PopupWindow popupWindow = new PopupWindow(contentView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside the popup, or the back key, close it
        // as well as the cancel button.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // ARGB colour: alpha 0x60 over black, a translucent dark backdrop behind the sheet.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x60000000));
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);

        // Handles taps on the popup's own area that land above the share row. A finger lifted with
        // y above vip_share's top, both measured from contentView's top, closes the sheet; touches
        // on the row or below it do not.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // The row's top is re-read on every event, so the threshold follows the laid-out
                // position even if layout changed after showing.
                int bottom = contentView.findViewById(R.id.vip_share).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < bottom) {
                        popupWindow.dismiss();
                    }
                }
                // Returning true consumes every touch event, including ACTION_DOWN, which the view
                // must accept in order to receive the later ACTION_UP.
                return true;
            }
        });
        // Each channel has two targets, a label view and an icon further down with an identical
        // handler, so a change to one handler must be copied to its twin.
        contentView.findViewById(R.id.vip_friend_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                reportShare(activity, "friends_share");
                shareToWechatFriends(activity, title, content, shareLink);
            }
        });
        contentView.findViewById(R.id.vip_circle_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                reportShare(activity, "weixin_share");
                shareToWechatCircle(activity, title, content, shareLink);
            }
        });
        contentView.findViewById(R.id.vip_qq_friend_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                reportShare(activity, "qq_friends_share");
                shareToQq(activity, shareImageUrl, title, content, shareLink);
            }
        });
        contentView.findViewById(R.id.vip_qq_circle_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                reportShare(activity, "qq_circle_share");
                shareToQzone(activity, shareImageUrl, title, content, shareLink);
            }
        });
        contentView.findViewById(R.id.vip_more_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                reportShare(activity, "more_share");
                // Hands the text to the activity's generic share with the title and link joined
                // directly, with no separator between them.
                activity.shareText("淘小说分享", title+shareLink);
            }
        });
        ((ImageView)contentView.findViewById(R.id.vip_friend_share_icon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                reportShare(activity, "friends_share");
                shareToWechatFriends(activity, title, content, shareLink);
            }
        });
        ((ImageView)contentView.findViewById(R.id.vip_circle_share_icon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                reportShare(activity, "weixin_share");
                shareToWechatCircle(activity, title, content, shareLink);
            }
        });
        ((ImageView)contentView.findViewById(R.id.qq_friend_share_icon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                reportShare(activity, "qq_friends_share");
                shareToQq(activity, shareImageUrl, title, content, shareLink);
            }
        });
        ((ImageView)contentView.findViewById(R.id.qq_circle_share_icon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                reportShare(activity, "qq_circle_share");
                shareToQzone(activity, shareImageUrl, title, content, shareLink);
            }
        });
        ((ImageView)contentView.findViewById(R.id.more_share_icon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                reportShare(activity, "more_share");
                activity.shareText("淘小说分享", title+shareLink);
            }
        });
        ((TextView)contentView.findViewById(R.id.share_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; nothing is reported.
                popupWindow.dismiss();
            }
        });
        // Runs on every dismissal, whether from a share target, cancel, an outside tap or the
        // touch handler, and only logs.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                System.out.println("popWindow消失");
            }
        });
    }


    /**
     * Fire-and-forget QQ share: the receiver's methods are empty, so cancel, error and success are
     * all dropped. Use shareToQqWithCallback when the caller needs the outcome.
     */
    public static void shareToQq(final Activity activity, String imgUrl, String title, String content, String shareLink){
        QQAPIInstance.getInstance().startQQShare(activity, title, content, shareLink, imgUrl, new QQAPIInstance.QQShareReceiver() {
            @Override
            public void onCancelled() {
            }

            @Override
            public void onShareError(int errcode, String errorMsg) {
            }

            @Override
            public void onShareSuccessed(String successMsg) {
            }
        });
    }


    //带回调方法
    public static void shareToQqWithCallback(final Activity activity, String imgUrl, String title, String content, String shareLink, final ShareListener shareListener){
        // Same QQ share, but each receiver callback maps one-to-one onto shareListener, which must
        // be non-null. successMsg is discarded.
        QQAPIInstance.getInstance().startQQShare(activity, title, content, shareLink, imgUrl, new QQAPIInstance.QQShareReceiver() {
            @Override
            public void onCancelled() {
                shareListener.onCancel();
            }

            @Override
            public void onShareError(int errcode, String errorMsg) {
                shareListener.onShareError(errcode, errorMsg);
            }

            @Override
            public void onShareSuccessed(String successMsg) {
                shareListener.onSuccess();
            }
        });
    }

    /**
     * Shares one image to Qzone with url. The image is wrapped in a single-item list because
     * startQQzoneImage takes a list, and the result is ignored.
     */
    public static void shareToQzoneImage(final Activity activity, String url, String imageUrl){
        ArrayList<String> list = new ArrayList<>();
        list.add(imageUrl);
        QQAPIInstance.getInstance().startQQzoneImage(activity, url, list,new QQAPIInstance.QQShareReceiver() {
            @Override
            public void onCancelled() {
            }

            @Override
            public void onShareError(int errcode, String errorMsg) {
            }

            @Override
            public void onShareSuccessed(String successMsg) {
            }
        });

    }

    /**
     * Qzone share with one image; imgUrl is wrapped in a one-item list for startQzoneShare, and
     * the outcome is discarded through empty receiver methods.
     */
    public static void shareToQzone(final Activity activity, String imgUrl, String title, String content, String shareLink){
        ArrayList<String> list = new ArrayList<>();
        list.add(imgUrl);
        QQAPIInstance.getInstance().startQzoneShare(activity, title, content, shareLink, list,new QQAPIInstance.QQShareReceiver() {
            @Override
            public void onCancelled() {
            }

            @Override
            public void onShareError(int errcode, String errorMsg) {
            }

            @Override
            public void onShareSuccessed(String successMsg) {
            }
        });

    }

    //QQ分享
    public static void shareToQzoneWithCallback(final Activity activity, String imgUrl, String title, String content, String shareLink, final ShareListener shareListener){
        // Builds the same one-image list as shareToQzone, but relays cancel, error and success to
        // shareListener.
        ArrayList<String> list = new ArrayList<>();
        list.add(imgUrl);
        QQAPIInstance.getInstance().startQzoneShare(activity, title, content, shareLink, list,new QQAPIInstance.QQShareReceiver() {
            @Override
            public void onCancelled() {
                shareListener.onCancel();
            }

            @Override
            public void onShareError(int errcode, String errorMsg) {
                shareListener.onShareError(errcode, errorMsg);
            }

            @Override
            public void onShareSuccessed(String successMsg) {
                shareListener.onSuccess();
            }
        });

    }

    //微信好友分享
    public static void shareToWechatFriends(final Activity activity, String title, String content, String shareLink){
        // Shares as a WeChat webpage card using the launcher icon as thumbnail. Only success is
        // acted on, recording "shared"/"friends"; error, cancel and finish do nothing.
        WeChatAuth.getInstance().shareWebpageToFriends(title, content, shareLink, R.drawable.ic_launcher, new WeChatAuth.ShareCallback() {
            @Override
            public void onSuccess() {
                ReportEvents.reportEvent(activity, "shared", "friends");
            }

            @Override
            public void onError(String errMsg) {
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFinish() {
            }
        });
    }

    //微信朋友圈分享
    public static void shareToWechatCircle(final Activity activity, String title, String content, String shareLink){
        // Same webpage card sent to Moments instead of a friend chat, recording "shared"/"circle"
        // on success and ignoring the other outcomes.
        WeChatAuth.getInstance().shareWebpageToCircle(title, content, shareLink, R.drawable.ic_launcher, new WeChatAuth.ShareCallback() {
            @Override
            public void onSuccess() {
                ReportEvents.reportEvent(activity, "shared", "circle");
            }

            @Override
            public void onError(String errMsg) {
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFinish() {
            }
        });
    }
    //分享图片，图片不可用时只分享链接
    public static void shareBitmap(final Activity activity, final String title, String content, String shareLink, Bitmap bitmap, boolean isCircle){
        // A bitmap is used only when non-null and not recycled. Success and cancel show a toast,
        // errors are silent, and no "shared" event is recorded.
        if(bitmap!=null&&!bitmap.isRecycled()){
            if(isCircle){
                WeChatAuth.getInstance().shareBitmapToCircle(title,content,shareLink,bitmap, new WeChatAuth.ShareCallback() {
                    @Override
                    public void onSuccess() {
                        ToastUtil2.showToast("分享成功");
                    }

                    @Override
                    public void onError(String errMsg) {
                    }

                    @Override
                    public void onCancel() {
                        ToastUtil2.showToast("分享取消");
                    }

                    @Override
                    public void onFinish() {
                    }
                });
            }else {
                WeChatAuth.getInstance().shareBitmapToFriends(title,content,shareLink,bitmap, new WeChatAuth.ShareCallback() {
                    @Override
                    public void onSuccess() {
                        ToastUtil2.showToast("分享成功");
                    }

                    @Override
                    public void onError(String errMsg) {
                    }

                    @Override
                    public void onCancel() {
                        ToastUtil2.showToast("分享取消");
                    }

                    @Override
                    public void onFinish() {
                    }
                });
            }
        }else {
            // Without a usable bitmap the link goes out as a launcher-icon webpage card, and a
            // success then records "shared"/"friends" or "shared"/"circle" as in the helpers.
            if(isCircle){
                shareToWechatCircle(activity, title, content, shareLink);
            }else {
                shareToWechatFriends(activity, title, content, shareLink);
            }
        }

    }

    /**
     * Outcome callbacks for the WithCallback QQ and Qzone helpers. Exactly one of these is
     * forwarded per receiver callback, and error carries QQ's error code and message unchanged.
     */
    public interface ShareListener{
        void onCancel();
        void onSuccess();
        void onShareError(int errcode, String errorMsg);
    }




}
