/*
 * Manages a single draggable floating record button: attach() stores the activity and its content
 * frame, show() builds the button once and adds it to that frame, and a click starts or stops
 * screen recording through the recording manager. startCountdown() runs a 3-2-1 countdown,
 * refreshRecordingUi() swaps the button between start and stop looks, and onRecordFinished() opens
 * a preview panel for the saved video. The container is held weakly, while the activity stays
 * referenced until releaseActivity(). attach() has to come before show(), or the button is built
 * but never added to a frame.
 */
package app.promo.floating;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import app.account.guard.EventLogger;
import app.core.common.helper.ToastUtil2;
import app.core.kit.view.ViewEffects;
import app.device.AppInfo2;
import app.ui2.ImageLoader;
import app.screenrecord.ScreenRecordManager;

import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.activity.VideoActivity;
import com.lordarex.dorvivo.activity.VideoRecordListActivity;
import com.lordarex.dorvivo.fragment.VideoRecordListFragment;
import com.lordarex.dorvivo.ui.floatingview.EnFloatingView;
import com.lordarex.dorvivo.ui.floatingview.FloatingMagnetView;

import java.io.File;
import java.lang.ref.WeakReference;

public class FloatingViewController implements FloatingViewApi {
    /**
     * Volatile so the double-checked locking in getInstance() lets other threads see only a fully
     * built instance.
     */
    private static volatile FloatingViewController instance = null;
    /**
     * Weak so a destroyed activity's content frame can be collected; getContainer() then returns
     * null and addOverlay() does nothing.
     */
    private WeakReference<FrameLayout> containerRef;
    @LayoutRes
    private int layoutRes = R.layout.layout_floating_view;
    @DrawableRes
    private int iconRes = com.lordarex.libqq.R.drawable.icon_more;
    /**
     * Starts as wrap-content at the start edge with no margins; createFloatingView() replaces it
     * with its own params.
     */
    public ViewGroup.LayoutParams layoutParams = createDefaultLayoutParams();
    public FloatingMagnetView view;
    private Activity activity;
    /**
     * Time of the last accepted button click; -1 lets the very first click through the two-second
     * guard.
     */
    private long lastClickTime = -1L;

    public static FloatingViewController getInstance() {
        if (instance == null) {
            synchronized(FloatingViewController.class) {
                if (instance == null) {
                    instance = new FloatingViewController();
                }
            }
        }
        return instance;
    }

    /**
     * Adds the full-screen record overlay to the window once; the lookup by id keeps repeated
     * clicks from stacking copies. onRecordFinished() later finds its preview views inside this
     * overlay.
     */
    private void addRecordViewIfNeeded() {
        if (activity.findViewById(R.id.video_record_view) != null) {
            return;
        }

        View v = activity.getLayoutInflater().inflate(R.layout.layout_video_record, null);
        activity.getWindow().addContentView(v,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void createFloatingView() {
        // Locked and null-checked so repeated show() calls build at most one button; remove()
        // nulls the view so the next show() builds a fresh one.
        synchronized(this) {
            if (view != null) {
                return;
            }

            EnFloatingView floatingView = new EnFloatingView(AppInfo2.getContext(), layoutRes);
            view = floatingView;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(ConfigSingleton.dpToPx(15), ConfigSingleton.dpToPx(20), 0, 0);
            // Params and listener are applied after view is set, because setLayoutParams() and
            // setListener() only reach a non-null view; here the button sits 15 dp from the start
            // edge and 20 dp from the top.
            setLayoutParams(params);
            setListener(new FloatingTouchListener() {
                @Override
                public void onClick(FloatingMagnetView view) {
                    toggleRecording();
                }

                @Override
                public void onDrag(FloatingMagnetView view) {
                }

                @Override
                public void onTouchEvent(MotionEvent event) {
                }
            });

            // Added only when attach() has stored a container that is still alive; otherwise the
            // view exists but stays off screen.
            addOverlay(floatingView);
            // fade the button out if no recording was started within 30 seconds
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!ScreenRecordManager.getInstance().isRecording() && view != null) {
                        view.setAlpha(.6f);
                    }
                }
            }, 30 * 1000);
        }
    }

    private void toggleRecording() {
        addRecordViewIfNeeded();

        // Drops clicks when the activity is not valid or within 2000 ms of the last accepted
        // click; a click 1500 ms after one at 0 is dropped, one at 2100 ms goes through.
        if (!ImageLoader.isActivityValid(activity) || System.currentTimeMillis() - lastClickTime <= 2000L) {
            return;
        }

        View previewView = activity.findViewById(R.id.video_preview);
        // While the finished-video preview is visible the button does nothing until the preview's
        // close button hides it.
        if (previewView != null && previewView.getVisibility() == View.VISIBLE) {
            return;
        }

        if (ScreenRecordManager.getInstance().isRecording()) {
            ScreenRecordManager.getInstance().stopRecording(activity, "悬浮");
        } else {
            EventLogger.logVideoRecord(activity, "点击录屏");
            // When not recording, only the event log and the storage permission request happen
            // here; this class does not begin the recording itself.
            ScreenRecordManager.getInstance().requestStoragePermission(activity);
        }

        // Stamped only after an accepted click, so dropped clicks do not extend the guard window.
        lastClickTime = System.currentTimeMillis();
    }

    /**
     * Shows one number per second by reposting itself with the count lowered by one; at zero it
     * hides the text and fires the ready callback. From startCountdown(), which shows 3 and passes
     * 2, the text reads 2 after 1 s, 1 after 2 s, and onReady runs after 3 s.
     */
    private void runCountdown(TextView tv, int countDownTime, ScreenRecordManager.ReadyListener readyListener) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tv == null) {
                    return;
                }

                if (countDownTime > 0) {
                    tv.setText(countDownTime + "");
                    ViewEffects.animate(tv);
                    runCountdown(tv, countDownTime - 1, readyListener);
                } else {
                    tv.setVisibility(View.GONE);
                    if (readyListener != null) {
                        readyListener.onReady();
                    }
                }
            }
        }, 1000);
    }

    @Override
    public FloatingViewController attach(Activity activity) {
        this.activity = activity;
        // Stores the activity before attaching so later clicks, the countdown and the preview use
        // it; a null activity or missing content frame gives a null container.
        return this.attachTo(this.findContentContainer(activity));
    }

    @Override
    public FloatingViewController setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    @Override
    public FloatingViewController detach(FrameLayout container) {
        // Removes the button only when it is actually in a window; the stored container is cleared
        // only if it is the one passed in, so detaching another frame keeps the current one.
        if (view != null && container != null && ViewCompat.isAttachedToWindow(view)) {
            container.removeView(view);
        }

        if (getContainer() == container) {
            containerRef = null;
        }

        return this;
    }

    @Override
    public FloatingViewController show() {
        // Builds the button only if none exists; a later attach() to another activity moves the
        // existing button instead.
        createFloatingView();
        return this;
    }

    @Override
    public FloatingViewController detachFromActivity(Activity activity) {
        detach(findContentContainer(activity));
        return this;
    }

    /**
     * Drops the activity once it is destroyed, so the singleton does not keep it; until then a
     * recording that ends still reaches it.
     */
    public void releaseActivity(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    @Override
    public FloatingViewController setListener(FloatingTouchListener listener) {
        // Ignored while no button exists, so it only takes effect once the view has been created.
        if (view != null) {
            view.setMagnetViewListener(listener);
        }
        return this;
    }

    @Override
    public FloatingViewController setLayoutRes(int layoutId) {
        this.layoutRes = layoutId;
        return this;
    }

    @Override
    public FloatingMagnetView getView() {
        return this.view;
    }

    @Override
    public FloatingViewController setView(FloatingMagnetView view) {
        // Only replaces the reference; the new view is not added to any container here.
        this.view = view;
        return this;
    }

    @Override
    public FloatingViewController attachTo(FrameLayout container) {
        if (container != null && view != null) {
            // Already in this frame, so nothing changes; if it still sits in the previously stored
            // frame it is taken out first, because addView() throws for a view that already has a
            // parent.
            if (view.getParent() == container) {
                return this;
            }

            if (getContainer() != null && view.getParent() == getContainer()) {
                getContainer().removeView(view);
            }

            containerRef = new WeakReference<>(container);
            container.addView(view);
            return this;
        }
        // With no button yet, only the container is remembered, so a later show() adds the button
        // there.
        containerRef = new WeakReference<>(container);
        return this;
    }

    @Override
    public FloatingViewController setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // Kept for later and applied at once when a button exists.
        this.layoutParams = layoutParams;
        if (view != null) {
            view.setLayoutParams(layoutParams);
        }
        return this;
    }

    public void addOverlay(final View overlay) {
        if (getContainer() == null) {
            return;
        }
        getContainer().addView(overlay);
    }

    public FrameLayout findContentContainer(Activity activity) {
        if (activity == null) {
            return null;
        }

        FrameLayout container = null;
        try {
            // Looks up the window's content frame; any failure is printed and yields null.
            container = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return container;
    }

    @Override
    public FloatingViewController remove() {
        // Posted to the main looper so the view is removed on the UI thread from whichever thread
        // calls remove(); the stored container is kept, so a following show() adds the new button
        // to it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (view == null) {
                    return;
                }

                if (ViewCompat.isAttachedToWindow(view) && getContainer() != null) {
                    getContainer().removeView(view);
                }
                // Nulling view lets the next show() build a new button.
                view = null;
            }
        });

        return this;
    }

    public FrameLayout getContainer() {
        if (containerRef == null) {
            return null;
        }

        return containerRef.get();
    }

    public FrameLayout.LayoutParams createDefaultLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.START;
        layoutParams.setMargins(0, 0, 0, 0);
        return layoutParams;
    }

    /**
     * Shows 3 at once and leaves the next two seconds to runCountdown(); without a valid activity
     * or a countdown view in its layout nothing is shown and readyListener is never called.
     */
    public void startCountdown(ScreenRecordManager.ReadyListener readyListener) {
        if (!ImageLoader.isActivityValid(activity)) {
            return;
        }

        final TextView tvCountDown = activity.findViewById(R.id.float_countdown);
        if (tvCountDown != null) {
            tvCountDown.setVisibility(View.VISIBLE);
            tvCountDown.setText("3");
            ViewEffects.animate(tvCountDown);
            runCountdown(tvCountDown, 2, readyListener);
        }
    }

    public void onRecordFinished(final File videoFile) {
        // A null or missing file shows a failure toast and skips the logging below.
        if (videoFile == null || !videoFile.exists()) {
            ToastUtil2.show("录屏失败");
            return;
        }

        EventLogger.logVideoRecord(activity, "录屏成功");
        EventLogger.logVideoRecord(activity, "录屏成功-" + VideoRecordListFragment.getVideoTitle(activity, videoFile.getName()));

        final String videoFilePath = videoFile.getAbsolutePath();

        // Without a valid activity the video player is opened directly instead of the preview
        // panel.
        if (!ImageLoader.isActivityValid(activity)) {
            VideoActivity.start(activity, videoFilePath);
            return;
        }

        Uri imageUri = Uri.fromFile(videoFile);

        final View recordView = activity.findViewById(R.id.video_record_view);
        // The preview panel lives in the overlay added by addRecordViewIfNeeded(); if that overlay
        // is absent, nothing is shown.
        if (recordView != null) {
            // Darkens the overlay while the preview is up; the close button below sets it back to
            // transparent.
            recordView.setBackgroundColor(ContextCompat.getColor(activity, com.lordarex.libqq.R.color.semi_transparent_dark));


            final View previewView = activity.findViewById(R.id.video_preview);
            // A visible preview makes toggleRecording() ignore button clicks until the close
            // button hides it again.
            previewView.setVisibility(View.VISIBLE);
            View videoPreviewShortcutView = activity.findViewById(R.id.video_preview_shortcut_view);
            videoPreviewShortcutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoActivity.start(activity, videoFilePath);
                }
            });

            ImageView videoPreviewClose = activity.findViewById(R.id.video_preview_close);
            videoPreviewClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    previewView.setVisibility(View.GONE);
                    recordView.setBackgroundColor(ContextCompat.getColor(activity, R.color.tranparent));
                }
            });

            ImageView videoPreview = activity.findViewById(R.id.video_preview_shortcut);
            int cornerRadius = 4;
            // Loads the thumbnail from the video file's Uri with a corner radius of 4.
            ImageLoader.loadRoundedUri(activity, imageUri, videoPreview, cornerRadius);

            TextView videoPreviewShare = activity.findViewById(R.id.video_preview_share);

            videoPreviewShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventLogger.logVideoRecord(activity, "分享");
                    EventLogger.logVideoRecord(activity, "分享-" +
                            VideoRecordListFragment.getVideoTitle(activity, videoFile.getName()));
                    ToastUtil2.show("分享链接生成中...");
                    // Shares a new File built from the saved path rather than the original object.
                    VideoActivity.shareVideo(activity, new File(videoFilePath));
                }
            });

            TextView myVideo = activity.findViewById(R.id.my_video_record);
            myVideo.setText(activity.getString(R.string.my_video) + ">");
            myVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventLogger.logVideoRecord(activity, "弹窗-我的录屏");
                    activity.startActivity(new Intent(activity, VideoRecordListActivity.class));
                }
            });
        }
    }

    public void setVisible(boolean visible) {
        if (view == null) {
            return;
        }

        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void refreshRecordingUi() {
        // Any exception in here, for instance from a layout without these ids, is caught and
        // dropped.
        try {
            if (view == null) {
                return;
            }

            View icon = view.findViewById(R.id.record_video_icon);
            TextView title = (TextView) view.findViewById(R.id.record_video_title);
            Chronometer timer = view.findViewById(R.id.record_video_chronometer);

            // Reads the recording state at call time, so the button matches the state only as of
            // each call.
            if (ScreenRecordManager.getInstance().isRecording()) {
                title.setVisibility(View.GONE);
                timer.setVisibility(View.VISIBLE);
                icon.setBackgroundResource(R.drawable.video_btn_stop);
                // The chronometer restarts from zero on every call made while recording.
                timer.setBase(SystemClock.elapsedRealtime());
                timer.setFormat("%s");
                timer.start();
            } else {
                title.setVisibility(View.VISIBLE);
                timer.setVisibility(View.GONE);
                icon.setBackgroundResource(R.drawable.video_btn_start);
                timer.stop();
            }
        } catch (Exception e) { }
    }
}
