/*
 * Process-wide singleton that shrinks a splash ad's view into a small floating window (the click
 * eye) near a bottom corner. attachSplash stores the ad, its view and the decor size, and it
 * recomputes the window size from the screen. showClickEye then calls moveToClickEye. That method
 * moves the view into the decor, animates its scale and position to the corner, and on completion
 * places it inside a fixed-size container added to the content view at the same spot. reset drops
 * the stored ad and view.
 */
package splash.clickeye;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import app.util2.ScreenUtils;

import util.ViewThemer;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.lordarex.libmars.common.ConfigSingleton;

public class SplashClickEyeManager {
    private static final String TAG = "SplashClickEyeManager";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile SplashClickEyeManager sInstance;

    private static final int ALIGN_LEFT = 0;
    private static final int ALIGN_RIGHT = 1;

    private TTSplashAd splashAd;
    private View splashView;

    /**
     * Captured at attach time and used when the decor reports a zero size, for example before
     * layout.
     */
    private int decorWidth;
    private int decorHeight;
    private int[] splashLocation = new int[2];
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private boolean supportClickEye = false;

    private int clickEyeWidth;
    private int clickEyeHeight;

    /**
     * Used as the horizontal gap from whichever side alignMode picks, so with right alignment it
     * is the distance from the right edge.
     */
    private int marginLeft;
    private int marginBottom;
    private int alignMode;
    private int animDuration;

    /**
     * Defaults are a 16 dp side margin, a 100 dp bottom margin, right alignment and a 300 ms
     * animation.
     */
    private SplashClickEyeManager() {
        updateSize(ConfigSingleton.getInstance().getApplicationContext());
        this.marginLeft = ConfigSingleton.dpToPx(16);
        this.marginBottom = ConfigSingleton.dpToPx(100);
        this.alignMode = ALIGN_RIGHT;
        this.animDuration = 300;
    }

    public static SplashClickEyeManager getInstance() {
        //双重检查的单例模式
        if (sInstance == null) {
            synchronized (SplashClickEyeManager.class) {
                if (sInstance == null) {
                    sInstance = new SplashClickEyeManager();
                }
            }
        }
        return sInstance;
    }

    private void updateSize(Context context) {
        clickEyeWidth = Math.round(Math.min(ScreenUtils.getScreenWidth(context),
                ScreenUtils.getScreenHeight(context)) * 0.17f);
        // The width is 17% of the shorter screen side, and the height is that times 4/3 in integer
        // math before rounding. For a 1080x2340 screen, 1080*0.17 = 183.6 rounds to 184, and
        // 184*4/3 = 245.
        clickEyeHeight = Math.round(clickEyeWidth * 4 / 3);
    }

    /**
     * 重置开屏广告相关数据
     */
    public void reset() {
        splashAd = null;
        splashView = null;
    }

    public TTSplashAd getSplashAd() {
        return splashAd;
    }

    public boolean isSupportClickEye() {
        return supportClickEye;
    }

    public void attachSplash(TTSplashAd splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = splashView; // 开屏广告视图
        splashView.getLocationOnScreen(splashLocation);
        decorWidth = decorView.getWidth();
        decorHeight = decorView.getHeight();

        // Recomputed from the current screen size, so the window matches the screen at the moment
        // of attach.
        updateSize(ConfigSingleton.getInstance().getApplicationContext());
    }

    /**
     * 设置是否支持点睛
     */
    public void setSupportClickEye(boolean isSupportSplashClickEye) {
        this.supportClickEye = isSupportSplashClickEye;
    }

    /**
     * 开屏广告移动到点睛
     *
     * @param eyeView       需要移动的view
     * @param decorView     一般是Activity的DecorView
     * @param contentView   显示点睛的contentView
     * @param clickEyeStateListener 动画开始和结束时回调
     */
    public ViewGroup moveToClickEye(final View eyeView, final ViewGroup decorView,
                                    final ViewGroup contentView, final ClickEyeCallback clickEyeStateListener) {
        if (eyeView == null || contentView == null) {
            return null;
        }

        final int[] viewLocation = new int[2];
        eyeView.getLocationOnScreen(viewLocation);
        Context activity = contentView.getContext();

        final int widthOrg = eyeView.getWidth();
        final int heightOrg = eyeView.getHeight();
        int decorViewWidth = decorView.getWidth();
        // Falls back to the stored decor size when the decor is not laid out yet.
        decorViewWidth = (decorViewWidth == 0) ? decorWidth : decorViewWidth;

        int decorViewHeight = decorView.getHeight();
        decorViewHeight = (decorViewHeight == 0) ? decorHeight : decorViewHeight;

        // Scale factors that shrink the view to window size, for example 184/1080 ≈ 0.17 for a
        // full-width splash.
        final float widthScale = clickEyeWidth / (float) widthOrg;
        final float heightScale = clickEyeHeight / (float) heightOrg;
        // Target top-left corner in decor coordinates. With a 1080 px wide decor, a 48 px margin
        // and right alignment, x = 1080 - 48 - 184 = 848.
        final float x = (alignMode == ALIGN_LEFT) ? marginLeft : (decorViewWidth - marginLeft - clickEyeWidth);
        // With a 2340 px decor, a 300 px bottom margin and a 245 px window, y = 2340 - 300 - 245 =
        // 1795.
        final float y = decorViewHeight - marginBottom - clickEyeHeight;

        // A view can have only one parent, so it is detached before being added to the decor.
        ViewThemer.removeFromParent(eyeView);

        // The view is added at its original size so the animation starts from full size.
        decorView.addView(eyeView, new FrameLayout.LayoutParams(widthOrg, heightOrg));


        final FrameLayout container = new FrameLayout(activity);

        //开始动画
        eyeView.setPivotX(0);
        eyeView.setPivotY(0);
        // With the pivot at the top-left, scaling shrinks toward the view's origin, so x and y
        // place the shrunken view's top-left on the target. Overshoot tension 0 gives a
        // decelerating curve without overshoot.
        eyeView.animate()
                .scaleX(widthScale)
                .scaleY(heightScale)
                .x(x)
                .y(y)
                .setInterpolator(new OvershootInterpolator(0))
                .setDuration(animDuration)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (clickEyeStateListener != null) {
                            clickEyeStateListener.onStart(animDuration);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Scale and position are reset to identity because the container now
                        // supplies the window size and position.
                        ViewThemer.removeFromParent(eyeView);
                        eyeView.setScaleX(1f);
                        eyeView.setScaleY(1f);
                        eyeView.setX(0f);
                        eyeView.setY(0f);
                        int[] contentViewLocation = new int[2];
                        contentView.getLocationOnScreen(contentViewLocation);
                        // Converts the decor target into content-view coordinates from the content
                        // view's screen position, then adds the eye view's original screen
                        // position.
                        float xOffSet = x - contentViewLocation[0] + viewLocation[0];
                        float yOffSet = y - contentViewLocation[1] + viewLocation[1];
                        container.addView(eyeView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        // The container is exactly window-sized and the eye view fills it.
                        final FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(clickEyeWidth, clickEyeHeight);
                        contentView.addView(container, containerParams);
                        container.setTranslationX(xOffSet);
                        container.setTranslationY(yOffSet);

                        if (clickEyeStateListener != null) {
                            clickEyeStateListener.onEnd();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

        // The container is returned right away, but it stays empty and unattached until the
        // animation ends.
        return container;
    }

    /**
     * onStart receives the animation duration; onEnd fires after the view is in the container and
     * the container is in the content view.
     */
    public interface ClickEyeCallback {
        void onStart(int animDuration);

        void onEnd();
    }

    /**
     * 展示点睛
     *
     * @param decorView 当前Activity的decorView
     * @param contentView 需要显示点睛的页面contentView
     */
    public ViewGroup showClickEye(final ViewGroup decorView, final ViewGroup contentView, final ClickEyeCallback callBack) {
        // Returns null until attachSplash has stored an ad and view, and again after reset.
        if (decorView == null || contentView == null || splashAd == null ||
                splashView == null) {
            return null;
        }

        return moveToClickEye(splashView, decorView, contentView, callBack);
    }
}
