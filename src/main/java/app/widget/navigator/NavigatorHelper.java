/*
 * Moves one or more MagicIndicator objects to a new selected index without a pager, either at once
 * or by animating a float position from the old index to the new one. Each animation frame is
 * split into an integer position and a fractional offset and sent as a page-scroll call, between
 * settling and idle scroll states. mCurrentIndex and the running animator carry over between
 * calls, so a new smooth selection starts from the animation's current value. getPositionData
 * separately extrapolates title bounds beyond either end of a list.
 */
package app.widget.navigator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.lordarex.libmars.utils.tablayout.MagicIndicator;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class NavigatorHelper {
    private int mCurrentIndex;

    private List<MagicIndicator> mIndicators = new ArrayList<MagicIndicator>();

    private ValueAnimator mAnimator;
    private int mDuration = 150;

    private Interpolator mInterpolator = new AccelerateDecelerateInterpolator();

    /**
     * Runs when an animation ends on its own: indicators get the idle state and the animator
     * reference is cleared.
     */
    private Animator.AnimatorListener mAnimatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            dispatchScrollState(ScrollState.STATE_IDLE);
            mAnimator = null;
        }
    };

    private ValueAnimator.AnimatorUpdateListener mAnimatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (Float) animation.getAnimatedValue();
            int position = (int) value;
            float positionOffset = value - position;
            // The cast truncates toward zero, so negative values are shifted down by one. For
            // example, -0.25 first gives position 0 and offset -0.25, which becomes position -1
            // and offset 0.75.
            if (value < 0) {
                position--;
                positionOffset = positionOffset + 1;
            }
            dispatchScroll(position, positionOffset, 0);
        }
    };

    public NavigatorHelper() {}

    public NavigatorHelper(MagicIndicator magicIndicator) {
        mIndicators.add(magicIndicator);
    }

    private void dispatchScrollState(int state) {
        for (MagicIndicator indigator : mIndicators) {
            indigator.onPageScrollStateChanged(state);
        }
    }

    private void dispatchScroll(int currentPosition, float positionOffset, int positionOffsetPixels) {
        for (MagicIndicator indigator : mIndicators) {
            indigator.onPageScrolled(currentPosition, positionOffset, positionOffsetPixels);
        }
    }

    private void dispatchSelected(int position) {
        for (MagicIndicator indigator : mIndicators) {
            indigator.onPageSelected(position);
        }
    }

    public void selectIndex(int position) {
        setCurrentIndex(position, true);
    }

    // 设置当前位置。参数smooth表示是否装逼式的选中
    public void setCurrentIndex(int currentIndex, boolean smooth) {
        // Selecting the current index again does nothing, even while an animation toward it is
        // running, because mCurrentIndex already holds the target.
        if (mCurrentIndex == currentIndex) {
            return;
        }
        if (smooth) {
            // 停止之前的动画等
            if (mAnimator == null || !mAnimator.isRunning()) {
                dispatchScrollState(ScrollState.STATE_SETTLING);
            }
            dispatchSelected(currentIndex);
            float startValue = mCurrentIndex;
            if (mAnimator != null) {
                // Starting from the animator's current value continues from the last dispatched
                // position. The end listener is removed before cancel, because cancel would
                // otherwise fire onAnimationEnd and send idle in the middle of the change.
                startValue = (Float) mAnimator.getAnimatedValue();
                mAnimator.removeListener(mAnimatorListener);
                mAnimator.cancel();
                mAnimator = null;
            }
            mAnimator = new ValueAnimator();
            mAnimator.setFloatValues(startValue, currentIndex);
            mAnimator.addUpdateListener(mAnimatorUpdateListener);
            mAnimator.addListener(mAnimatorListener);
            mAnimator.setInterpolator(mInterpolator);
            mAnimator.setDuration(mDuration);
            mAnimator.start();
        } else {
            dispatchSelected(currentIndex);
            // A running animation is cut off by first placing indicators at the previous target,
            // then sending idle and the new index.
            if (mAnimator != null && mAnimator.isRunning()) {
                dispatchScroll(mCurrentIndex, 0.0f, 0);
                mAnimator.removeListener(mAnimatorListener);
                mAnimator.cancel();
                mAnimator = null;
            }
            dispatchScrollState(ScrollState.STATE_IDLE);
            dispatchScroll(currentIndex, 0.0f, 0);
        }
        mCurrentIndex = currentIndex;
    }

    public void addIndicator(MagicIndicator magicIndicator) {
        mIndicators.add(magicIndicator);
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        if (interpolator == null) {
            mInterpolator = new AccelerateDecelerateInterpolator();
        } else {
            mInterpolator = interpolator;
        }
    }

    /**
     * Returns the element for an in-range index. For an out-of-range index, it copies the nearest
     * end element and shifts its horizontal edges by whole widths. With three items and the last
     * spanning 200 to 300, index 4 gives offset 2, left 400 and right 500. An empty list makes
     * list.get fail.
     */
    public static PositionData getPositionData(List<PositionData> list, int index) {
        if (index >= 0 && index <= list.size() - 1) {
            return list.get(index);
        } else {
            PositionData result = new PositionData();
            PositionData ref;
            int offset;
            if (index < 0) {
                offset = index;
                ref = list.get(0);
            } else { // index > mPositionDataList.size() - 1
                offset = index - list.size() + 1;
                ref = list.get(list.size() - 1);
            }
            result.mLeft = ref.mLeft + offset * ref.getWidth();
            result.mTop = ref.mTop;
            result.mRight = ref.mRight + offset * ref.getWidth();
            result.mBottom = ref.mBottom;
            result.mContentLeft = ref.mContentLeft + offset * ref.getWidth();
            result.mContentTop = ref.mContentTop;
            result.mContentRight = ref.mContentRight + offset * ref.getWidth();
            result.mContentBottom = ref.mContentBottom;
            return result;
        }
    }
}
