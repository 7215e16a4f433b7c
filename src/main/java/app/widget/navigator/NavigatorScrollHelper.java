/*
 * Turns pager scroll callbacks into per-index enter, leave and percentage events for title views.
 * onPageSelected records the new and previous index. While scrolling, onPageScrolled sends
 * percentages for the two indices being moved between and sets every other index fully left. When
 * idle, it sends final values to every index. mEnterStates and mEnterPercents record what each
 * index was last told, so repeat enter events and repeat full-leave events are skipped;
 * setTotalCount clears both.
 */
package app.widget.navigator;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

public class NavigatorScrollHelper {

    private int mCurrentIndex;
    private int mLastIndex;
    private float mLastPosition;
    private int mScrollState;

    private int mTotalCount;
    private boolean mSkimOver;
    private SparseBooleanArray mEnterStates = new SparseBooleanArray();
    private SparseArray<Float> mEnterPercents = new SparseArray<Float>();
    private NavigatorScrollObserver mScrollListener;

    private void dispatchEnter(int index) {
        if (mScrollListener != null) {
            mScrollListener.onEnter(index, mTotalCount);
        }
        mEnterStates.put(index, true);
    }

    private void dispatchEnterPercent(int index, float percent, boolean leftToRight, boolean force) {
        // Percent events go out only for the current index, while dragging, in skim-over mode, or
        // when forced. During a settling scroll, intermediate indices are therefore not updated.
        if (mSkimOver || index == mCurrentIndex || mScrollState == ScrollState.STATE_DRAGGING || force) {
            if (mScrollListener != null) {
                mScrollListener.onEnterPercent(index, mTotalCount, percent, leftToRight);
            }
            // The stored value is the leave fraction, so a fully entered index stores 0 and a
            // fully left index stores 1. The checks against 1.0 elsewhere find indices not yet
            // fully left.
            mEnterPercents.put(index, 1f - percent);
        }
    }

    private void dispatchLeavePercent(int index, float percent, boolean leftToRight, boolean force) {
        // Leave percentages also go out for the previous selection, and for a neighbour of the
        // current index that is not yet fully left.
        if (mSkimOver || index == mLastIndex || mScrollState == ScrollState.STATE_DRAGGING
                || ((index == mCurrentIndex - 1 || index == mCurrentIndex + 1) && mEnterPercents.get(index, 0.0f) != 1.0f) || force) {
            if (mScrollListener != null) {
                mScrollListener.onLeavePercent(index, mTotalCount, percent, leftToRight);
            }
            mEnterPercents.put(index, percent);
        }
    }

    private void dispatchLeave(int index) {
        if (mScrollListener != null) {
            mScrollListener.onLeave(index, mTotalCount);
        }
        mEnterStates.put(index, false);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float currentPosition = position + positionOffset;
        boolean leftToRight = mLastPosition <= currentPosition;
        if (mScrollState != ScrollState.STATE_IDLE) {
            // While scrolling, an unchanged position is ignored without updating mLastPosition.
            if (currentPosition == mLastPosition) {
                return;
            }
            int currentIndex = position;
            int enterIndex = position + 1;
            // With offset exactly 0 while moving right, position is the page being reached, so its
            // partner is position - 1. Arriving at 2.0 from 1.9 makes index 1 leave and index 2
            // enter at 1.0.
            if (positionOffset == 0.0f && leftToRight) {
                enterIndex = position - 1;
            }
            // 其它位置的百分比
            for (int index = 0; index < mTotalCount; index++) {
                if (index != currentIndex && index != enterIndex
                        && mEnterPercents.get(index, 0.0f) != 1.0f) {
                    dispatchLeavePercent(index, 1.0f, leftToRight, true);
                }
            }
            // 当前位置离开百分比
            if (enterIndex > currentIndex) {
                if (leftToRight) {
                    dispatchLeavePercent(currentIndex, positionOffset, true, false);
                    dispatchEnterPercent(enterIndex, positionOffset, true, false);
                } else {
                    positionOffset = 1.0f - positionOffset;
                    dispatchLeavePercent(enterIndex, positionOffset, false, false);
                    dispatchEnterPercent(currentIndex, positionOffset, false, false);
                }
            } else {
                positionOffset = 1.0f - positionOffset;
                dispatchLeavePercent(enterIndex, positionOffset, true, false);
                dispatchEnterPercent(currentIndex, positionOffset, true, false);
            }
        } else {
            // When idle, every other index is entered and set fully left, then the current index
            // gets a full enter percent and a leave event.
            for (int index = 0; index < mTotalCount; index++) {
                if (index != mCurrentIndex) {
                    if (!mEnterStates.get(index)) {
                        dispatchEnter(index);
                    }
                    if (mEnterPercents.get(index, 0.0f) != 1.0f) {
                        dispatchLeavePercent(index, 1.0f, false, true);
                    }
                }
            }
            dispatchEnterPercent(mCurrentIndex, 1.0f, false, true);
            dispatchLeave(mCurrentIndex);
        }
        mLastPosition = currentPosition;
    }

    public void onPageSelected(int position) {
        // mLastIndex keeps the previous selection so dispatchLeavePercent still lets it animate
        // out after the change.
        mLastIndex = mCurrentIndex;
        mCurrentIndex = position;
        dispatchLeave(position);
        for (int index = 0; index < mTotalCount; index++) {
            if (index != mCurrentIndex && !mEnterStates.get(index)) {
                dispatchEnter(index);
            }
        }
    }

    public void setScrollState(int state) {
        mScrollState = state;
    }

    public void setScrollListener(NavigatorScrollObserver navigatorScrollListener) {
        mScrollListener = navigatorScrollListener;
    }

    /**
     * Clearing the remembered state means every index receives its enter and percent events again
     * on the next update.
     */
    public void setTotalCount(int totalCount) {
        mTotalCount = totalCount;
        mEnterStates.clear();
        mEnterPercents.clear();
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public int getScrollState() {
        return mScrollState;
    }

    public void setSkimOver(boolean skimOver) {
        mSkimOver = skimOver;
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    public interface NavigatorScrollObserver {

        void onEnter(int index, int totalCount);

        void onLeave(int index, int totalCount);

        void onEnterPercent(int index, int totalCount, float percent, boolean leftToRight);

        void onLeavePercent(int index, int totalCount, float percent, boolean leftToRight);
    }
}
