/*
 * Pans an ImageView's image with one finger and pinch-zooms it with two, building a matrix that is
 * applied on every touch event. On down, the view's current image matrix becomes the baseline.
 * Each move rebuilds the matrix from the saved baseline, adding either the total drag offset or
 * the ratio of the current finger distance to the starting one, so per-event changes do not pile
 * up.
 */
package app.widget.image;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ZoomTouchListener implements View.OnTouchListener {
	public final static int MODE_NONE = 0;
	public final static int MODE_DRAG = 1;
	public final static int MODE_ZOOM = 2;

	public Matrix mSavedMatrix = new Matrix();
	public Matrix mSuppMatrix = new Matrix();
	public int mMode = MODE_NONE;
	public PointF mStartPoint = new PointF();
	public PointF mMidPoint = new PointF();
	public float mOldDistance = 1f;

	// 移动事件
	public boolean onTouch(View v, MotionEvent event) {

		if(!(v instanceof ImageView)){
			return false;
		}
		
		ImageView view = (ImageView) v;
		
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// 设置拖动模式
			mSuppMatrix.set(view.getImageMatrix());
			mSavedMatrix.set(mSuppMatrix);
			mStartPoint.set(event.getX(), event.getY());
			mMode = MODE_DRAG;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// 设置为无状态
			mMode = MODE_NONE;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// 两个手指按下时获得两指距离 和中点坐标 设置成双指模式
			mOldDistance = calcDistance(event);// 获得两指距离
			// Zoom starts only when the two fingers are more than 10 pixels apart. A later move
			// from 100 to 150 pixels apart gives a scale of 1.5 about the saved midpoint.
			if (mOldDistance > 10f) {
				mSavedMatrix.set(mSuppMatrix);
				calcMidPoint(mMidPoint, event);// 获得中点
				mMode = MODE_ZOOM;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mMode == MODE_DRAG) {
				// 拖动时记录位移轨迹
				mSuppMatrix.set(mSavedMatrix);
				mSuppMatrix.postTranslate(event.getX() - mStartPoint.x, event.getY() - mStartPoint.y);
			} else if (mMode == MODE_ZOOM) {
				float mNewDistance = calcDistance(event);
				if (mNewDistance > 10f) {
					// 处于双指缩放模式中
					mSuppMatrix.set(mSavedMatrix);
					float scale = mNewDistance / mOldDistance;// 缩放比例
					mSuppMatrix.postScale(scale, scale, mMidPoint.x, mMidPoint.y);
				}
			}
			break;

		}
		// The matrix is applied after every action, including up and unhandled ones. Returning
		// true keeps this listener receiving the rest of the gesture.
		view.setImageMatrix(mSuppMatrix);
		return true;
	}

	// 获取两指中点
	private void calcMidPoint(PointF point, MotionEvent event) {
		point.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
	}

	// 获得两指距离
	private float calcDistance(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
}
