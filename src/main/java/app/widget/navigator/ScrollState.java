/*
 * Scroll state codes, numerically equal to ViewPager's idle, dragging and settling constants.
 */
package app.widget.navigator;

public interface ScrollState {

    int STATE_IDLE = 0;
    int STATE_DRAGGING = 1;
    int STATE_SETTLING = 2;
}
