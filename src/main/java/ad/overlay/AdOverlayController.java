package ad.overlay;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 广告自定义交互控件处理类
 * <p>
 * 可以通过{@link #setTouchListener(TouchListener)}来设置控件对应的
 * 手势事件，通过 {@link #getLayoutParams()} 来获取控件的位置信息
 */

public class AdOverlayController {
    /**
     * Interactive view this controller describes; fixed at construction and has no setter.
     */
    private View view;
    /**
     * Both flags start true, so the SDK takes over touch and click handling until a caller turns
     * it off.
     */
    private boolean touchEnabled = true;
    private boolean clickEnabled = true;
    private ClickListener clickListener;
    private TouchListener touchListener;
    /**
     * Stays null until setLayoutParams is called, so getLayoutParams can return null.
     */
    private FrameLayout.LayoutParams layoutParams;

    /**
     * Constructor of {@link AdOverlayController}
     *
     * @param view      交互控件
     * @param listener  click listener, invoked by {@link #performClick(View)}
     */
    public AdOverlayController(View view, ClickListener listener) {
        this.view = view;
        clickListener = listener;
    }

    /**
     * Builds a controller with no click listener; performClick then does nothing until
     * hasClickListener would be true, which no setter here can change.
     */
    public AdOverlayController(View view) {
        this(view, null);
    }

    /**
     * detect whether click listener of {@link ClickListener} has set
     *
     * @return  return {@code true} if the click listener is set
     */
    public boolean hasClickListener() {
        return clickListener != null;
    }

    /**
     * 获取view在窗口中的位置信息
     */
    public FrameLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    /**
     * get the enable flag about touch event
     * <pre>
     *     <b>代表广告SDK是否接管交互区域的Touch事件</b>
     * </pre>
     * @return  {@code true} if广告SDK处理Touch事件
     */
    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    /**
     * 获取广告SDK设置的TouchListener
     */
    public TouchListener getTouchListener() {
        return touchListener;
    }

    /**
     * 获取对应该功能控件的View
     */
    public View getView() {
        return view;
    }

    /**
     * 代表该控件是否允许接收点击事件
     */
    public boolean isClickEnabled() {
        return clickEnabled;
    }

    /**
     * perform sdk onClick event, forwarded to the {@link ClickListener} if one is set
     *
     * @param target the clicked view
     */
    public void performClick(View target) {
        // performClick does not check clickEnabled; callers decide whether to honour that flag
        // before calling it.
        if (clickListener != null) {
            clickListener.onClick(target);
        }
    }

    /**
     * update the layout params of the action view
     *
     * @param layoutParams new layoutParams
     */
    public void setLayoutParams(FrameLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    /**
     * set the enable flag about touch event
     * <pre>
     *     <b>代表广告SDK是否接管交互区域的Touch事件</b>
     * </pre>
     * @param enabled {@code true}or{@code false}
     */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /**
     * set the enabled flag for listening the click event from view
     * <pre>
     *     <b>代表广告SDK是否接收View的点击事件</b>
     * </pre>
     * @param enabled {@code true}or{@code false}
     */
    public void setClickEnabled(boolean enabled) {
        clickEnabled = enabled;
    }

    /**
     * set up the touch listener for custom view
     *
     * @param touchListener  {@link TouchListener}
     */
    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * 用户手势监听接口
     */
    public interface TouchListener {
        void onTouchDown(MotionEvent event);

        void onTouchUp(MotionEvent event);

        /**
         * 手势取消
         */
        void onTouchCancel();
    }

    /**
     * 应用点击事件
     */

    public interface ClickListener {
        void onClick(View view);
    }

}
