/*
 * Tells a pull layout whether a pull may start; the pulled view must be at its top. Touching the
 * ScrollView sets a flag. While the ScrollView is scrolled down, the first check after such a
 * touch is refused and clears the flag.
 */
package app.widget.image;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import lib.pull.layout.core.api.handler.PullChecker;

public class ScrollViewDragGuard implements PullChecker {
	private ScrollView mScrollView;
	private boolean mTouching = false;
	public ScrollViewDragGuard(ScrollView scrollView) {
		super();
		mScrollView = scrollView;
		mScrollView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				mTouching = true;
				return false;
			}});
	}
	

	@Override
	public boolean canPull(View v, float x, float y) {
		if (v.getScrollY() <= 0) {
			if (mScrollView.getScrollY() <= 0) {
				return true;
			}
			// 触摸过ScrollView后只拦截一次
			if (mTouching) {
				mTouching = false;
				return false;
			} 
			return true;
		} 
		return false;
	}
}
