package app.widget.image;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports horizontal flings through onSwipeRight and onSwipeLeft, which do nothing until
 * overridden.
 */
public class SwipeTouchListener implements View.OnTouchListener {
	private final GestureDetector mGestureDetector;

	public SwipeTouchListener(Context ctx) {
		mGestureDetector = new GestureDetector(ctx, new SwipeGestureListener());
	}

	/**
	 * @return The gesture detector to use.
	 */
	public GestureDetector getGestureDetector() {
		return mGestureDetector;
	}

	@Override
	public boolean onTouch(final View view, final MotionEvent motionEvent) {
		return mGestureDetector.onTouchEvent(motionEvent);
	}

	public final class SwipeGestureListener extends
			GestureDetector.SimpleOnGestureListener {
		private static final int MIN_DISTANCE = 100;
		private static final int MIN_VELOCITY = 100;

		private SwipeGestureListener() {
		}

		@Override
		public boolean onDown(final MotionEvent motionEvent) {
			// A "tap" is not a swipe motion so we'll return true here so we can
			// get subsequent events.
			return true;
		}

		/**
		 * @param e1
		 *            The {@link MotionEvent} that initiated the fling.
		 * @param e2
		 *            The {@link MotionEvent} that terminated the fling.
		 * @param velocityX
		 *            X velocity of the fling measured in pixels per second.
		 * @param velocityY
		 *            Y velocity of the fling measured in pixels per second.
		 * @return true if a horizontal swipe was detected, false if not.
		 */
		@Override
		public boolean onFling(final MotionEvent e1, final MotionEvent e2,
				final float velocityX, final float velocityY) {
			// Either event can arrive null; such flings are ignored.
			if (e1 == null || e2 == null) {
				return false;
			}
			final float xDistance = e2.getX() - e1.getX();
			final float yDistance = e2.getY() - e1.getY();
			// Horizontal only: x travel must exceed y travel, 100 px, and the x speed 100 px/s.
			// Example: dx -150, dy 40, vx -300 is a left swipe.
			if (Math.abs(xDistance) > Math.abs(yDistance)
					&& Math.abs(xDistance) > MIN_DISTANCE
					&& Math.abs(velocityX) > MIN_VELOCITY) {
				if (xDistance > 0) {
					onSwipeRight();
				} else {
					onSwipeLeft();
				}

				return true;
			}
			return false;
		}
	}

	public void onSwipeRight() {
	}

	public void onSwipeLeft() {
	}
}
