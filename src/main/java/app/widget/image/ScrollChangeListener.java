/*
 * Receives the new and old scroll offsets, in the same argument order as View.onScrollChanged.
 */
package app.widget.image;

public interface ScrollChangeListener {

	public abstract void onScrollChanged(int l, int t, int oldl,
			int oldt);


}
