/*
 * Outer and content bounds of one title, with derived sizes and centers. Integer halving rounds
 * down, so left 0 and right 5 give center 2. The fields are public and unchecked, so a right edge
 * below the left gives a negative width.
 */
package app.widget.navigator;

public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentTop;
    public int mContentRight;
    public int mContentBottom;

    public int getHeight() {
        return mBottom - mTop;
    }

    public int getWidth() {
        return mRight - mLeft;
    }

    public int getContentHeight() {
        return mContentBottom - mContentTop;
    }

    public int getContentWidth() {
        return mContentRight - mContentLeft;
    }

    public int getCenterX() {
        return mLeft + (getWidth() / 2);
    }

    public int getCenterY() {
        return mTop + (getHeight() / 2);
    }
}
