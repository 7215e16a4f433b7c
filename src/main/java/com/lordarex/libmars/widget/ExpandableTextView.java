package com.lordarex.libmars.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util2.ScreenUtils;

import com.lordarex.libmars.R;

/**
 * A layout holding the text view R.id.expandable_text and the button R.id.expand_collapse. Both
 * must be children in the inflated layout: they are bound in onFinishInflate, and setText or a
 * click before that would fail.
 */
public class ExpandableTextView extends RelativeLayout implements View.OnClickListener {

  private static final String CLASS_NAME = ExpandableTextView.class.getSimpleName();

  /** The default number of lines */
  private static final int DEFAULT_MAX_LINES = 8;
  private static final int DEFAULT_ANIM_DURATION = 300;
  /** The default alpha to apply to the text while animating */
  private static final float DEFAULT_ALPHA_START = 0.7f;

  /**
   * The TextView that will be used to display content.
   */
  public TextView contentText;

  /**
   * The Button that will be used to expand/collapse the text view.
   */
  public ImageButton expandCollapseButton;

  /**
   * Set by setText so onMeasure recounts lines once. Layout passes triggered by the animation then
   * keep the animated height.
   */
  private boolean needsMeasure;

  /**
   * collapsedHeight is the view's measured height with text clamped to maxCollapsedLines.
   * fullHeight is the text height with every line shown. extraHeight is the view's height minus
   * the text view's height.
   */
  private int collapsedHeight;
  private int maxCollapsedLines;
  private int fullHeight;
  private int extraHeight;

  private Drawable expandDrawable;
  private Drawable collapseDrawable;

  private float animAlphaStart;
  private int animDuration;
  /** Indicates if the text view is currently collapsed. */
  private boolean expanded = true;
  /**
   * While true, onInterceptTouchEvent takes all touches away from the children.
   */
  private boolean animating;

  private OnExpandStateChangeListener expandStateListener;

  /** Used to keep track of the expand/collapse states of list items. */
  private SparseBooleanArray collapsedStatus;
  private int position;

  public interface OnExpandStateChangeListener {
    /**
     * Called when the expand state changes.
     *
     * @param textView The TextView whose state has changed.
     * @param isExpanded The new expand state of the TextView.
     */
    void onExpandStateChanged(TextView textView, boolean isExpanded);
  }

  public ExpandableTextView(final Context context) {
    this(context, null);
  }

  public ExpandableTextView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    initAttributes(attrs);
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public ExpandableTextView(final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
    initAttributes(attrs);
  }

  /**
   * These static accessors give the animation listener and ExpandAnimation access to private
   * state.
   */
  public static float getAnimAlphaStart(ExpandableTextView expandableTextView) {
    return expandableTextView.animAlphaStart;
  }

  /**
   * Sets alpha of View v to val.
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  private static void setAlphaCompat(View v, float val) {
    v.setAlpha(val);
  }

  public static boolean setAnimating(ExpandableTextView expandableTextView, boolean isAnimating) {
    expandableTextView.animating = isAnimating;
    return isAnimating;
  }

  public static OnExpandStateChangeListener getExpandStateListener(
      ExpandableTextView expandableTextView) {
    return expandableTextView.expandStateListener;
  }

  public static boolean isExpanded(ExpandableTextView expandableTextView) {
    return expandableTextView.expanded;
  }

  public static int getExtraHeight(ExpandableTextView expandableTextView) {
    return expandableTextView.extraHeight;
  }

  public static int setExtraHeight(ExpandableTextView expandableTextView, int height) {
    expandableTextView.extraHeight = height;
    return height;
  }

  public static int getAnimDuration(ExpandableTextView expandableTextView) {
    return expandableTextView.animDuration;
  }

  private void bindViews() {
    contentText = (TextView) findViewById(R.id.expandable_text);
    contentText.setOnClickListener(this);
    expandCollapseButton = (ImageButton) findViewById(R.id.expand_collapse);
    expandCollapseButton.setImageDrawable(expanded
        ? expandDrawable : collapseDrawable);
    expandCollapseButton.setOnClickListener(this);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  @SuppressWarnings("deprecation")
  private static Drawable getDrawableCompat(@NonNull final Context context,
      @DrawableRes final int drawableRes) {
    final Resources resources = context.getResources();
    if (useThemedResources()) {
      return resources.getDrawable(drawableRes, context.getTheme());
    }
    return resources.getDrawable(drawableRes);
  }

  /**
   * Returns the total height needed to fully render the {@link TextView} {@code tv}, including
   * padding.
   *
   * @param tv The {@link TextView} to measure.
   * @return The amount of vertical space needed to render this {@link TextView}.
   */
  private static int getTextHeight(@NonNull final TextView tv) {
    final Layout layout = tv.getLayout();
    // The top of line lineCount is the bottom of the last line. With 10 lines of 40px and 16px of
    // compound padding the result is 416. The text must already be laid out, so this runs only
    // after a measure.
    final int desired = layout.getLineTop(tv.getLineCount());
    final int padding = tv.getCompoundPaddingTop() + tv.getCompoundPaddingBottom();

    return desired + padding;
  }

  private void initAttributes(final AttributeSet attrs) {
    final TypedArray attributes = getContext().obtainStyledAttributes(attrs,
        R.styleable.ExpandableTextView);
    maxCollapsedLines = attributes.getInt(R.styleable.ExpandableTextView_maxCollapsedLines,
        DEFAULT_MAX_LINES);
    animDuration = attributes.getInt(R.styleable.ExpandableTextView_animDuration, DEFAULT_ANIM_DURATION);
    animAlphaStart = attributes.getFloat(R.styleable.ExpandableTextView_animAlphaStart,
        DEFAULT_ALPHA_START);
    expandDrawable = attributes.getDrawable(R.styleable.ExpandableTextView_expandDrawable);
    collapseDrawable = attributes.getDrawable(R.styleable.ExpandableTextView_collapseDrawable);
    // The view stays hidden until setText gets non-empty text.
    attributes.recycle();

    // default hidden
    setVisibility(View.GONE);
  }

  private static boolean useThemedResources() {
    return ScreenUtils.hasLollipop();
  }

  @Nullable
  public CharSequence getText() {
    return contentText == null ? "" : contentText.getText();
  }

  /**
   * Binds this view to a list item, restoring its collapsed state from the given array.
   *
   * @param text The text that populates the text view.
   * @param collapsedStatus The array that records the collapsed state of each position.
   * @param position The position of the data that populates this TextView.
   */
  public void bindCollapsedState(@Nullable final CharSequence text,
      @NonNull final SparseBooleanArray collapsedStatus, final int position) {
    this.collapsedStatus = collapsedStatus;
    this.position = position;

    // Check the estate for this text view.
    final boolean isCollapsed = collapsedStatus.get(position, true);
    // A recycled list item may still hold a fill-after animation from another position.
    clearAnimation();

    // Ensures that expand/collapse button and its state match.
    expanded = isCollapsed;
    expandCollapseButton.setImageDrawable(isCollapsed ? expandDrawable : collapseDrawable);

    setText(text);
    // -2 is WRAP_CONTENT, undoing the fixed height the last animation left in the layout params.
    getLayoutParams().height = -2;
    requestLayout();
  }

  @Override
  public void onClick(final View v) {
    // The button is visible only when the text has more lines than maxCollapsedLines. Clicks on
    // the text itself also come here.
    if (expandCollapseButton.getVisibility() != View.VISIBLE) {
      return;
    }

    // Toggle expand/collapse.
    expanded = !expanded;
    expandCollapseButton.setImageDrawable(expanded ? expandDrawable : collapseDrawable);

    // Persist the expand/collapse state in SparseBooleanArray in the adapter.
    if (collapsedStatus != null) {
      collapsedStatus.put(position, expanded);
    }

    animating = true;
    final Animation animation;
    if (expanded) {
      // Here expanded is true, meaning the text is now collapsed, so the view shrinks back to its
      // recorded collapsed height.
      animation = new ExpandAnimation(this, getHeight(), collapsedHeight);
    } else {
      // The view grows by the hidden part of the text. With a 300px view, 260px text and 500px
      // full text, it grows to 540px.
      animation = new ExpandAnimation(this, getHeight(),
          (getHeight() + fullHeight) - contentText.getHeight());
    }
    animation.setFillAfter(true);
    animation.setAnimationListener(new Animation.AnimationListener() {

      @Override
      public void onAnimationEnd(Animation arg0) {
        // The final height is already in the layout params, so dropping the fill-after animation
        // does not resize the view.
        clearAnimation();
        ExpandableTextView.setAnimating(ExpandableTextView.this, false);

        if (getExpandStateListener(ExpandableTextView.this) != null) {
          // Since expanded true means collapsed, the listener receives true when the full text is
          // now showing.
          getExpandStateListener(ExpandableTextView.this).onExpandStateChanged(contentText,
              !isExpanded(ExpandableTextView.this));
        }

      }

      @Override
      public void onAnimationRepeat(Animation arg0) {

      }

      @Override
      public void onAnimationStart(Animation arg0) {
        ExpandableTextView.applyAlpha(contentText,
            ExpandableTextView.getAnimAlphaStart(ExpandableTextView.this));
      }
    });

    // Any animation still running is dropped so the new one starts from the current height.
    clearAnimation();
    startAnimation(animation);
  }

  public static void applyAlpha(View view, float alpha) {
    setAlphaCompat(view, alpha);
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    bindViews();
  }

  @Override
  public boolean onInterceptTouchEvent(final MotionEvent ev) {
    // Short circuit touch events when the text view is animating
    return animating;
  }

  @Override
  public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    // A gone view, or no new text since the last count, takes the plain measure and keeps any
    // height the animation set.
    if (!needsMeasure || getVisibility() == View.GONE) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }

    needsMeasure = false;

    // Allow the original measurement to occur
    expandCollapseButton.setVisibility(View.GONE);
    contentText.setMaxLines(Integer.MAX_VALUE);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // Nothing to collapse when the text fits
    if (contentText.getLineCount() <= maxCollapsedLines) {
      // The text fits, so the button stays gone and the text is shown in full.
      return;
    }

    fullHeight = getTextHeight(contentText);

    if (expanded) {
      // Force to a collapsed state.
      contentText.setMaxLines(maxCollapsedLines);
    }

    expandCollapseButton.setVisibility(View.VISIBLE);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Recorded only in the collapsed state; when showing full text the earlier collapsed height is
    // kept.
    if (expanded) {
      // Record the space outside the text view once it has been laid out
      contentText.post(new Runnable() {
        @Override
        public void run() {
          ExpandableTextView.setExtraHeight(ExpandableTextView.this,
              getHeight() - contentText.getHeight());
        }
      });
      collapsedHeight = getMeasuredHeight();
    }
  }

  public void setOnExpandStateChangeListener(@Nullable final OnExpandStateChangeListener listener) {
    expandStateListener = listener;
  }

  /**
   * Sets the text to be displayed and requests a new measurement of the collapsed state.
   *
   * @param text The text to display in the expandable text view.
   */
  public void setText(@Nullable final CharSequence text) {
    // When the text is empty the view goes GONE and onMeasure skips the recount; the flag stays
    // set until the view is visible again.
    needsMeasure = true;
    // Drop any fixed height a previous animation left so the new text is measured freely.
    final ViewGroup.LayoutParams params = getLayoutParams();
    if (params != null) {
      params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }
    requestLayout();
    contentText.setText(text);
    // Always hide text view when empty
    setVisibility(TextUtils.isEmpty(text)? View.GONE : View.VISIBLE);
  }

  /**
   * An animation that expands or collapses an Expandable text view by sweeping the
   * text view\'s height between a starting and ending value.
   */
  public class ExpandAnimation extends Animation {
    private final View animatedView;
    private final int startHeight;
    private final int endHeight;

    public ExpandAnimation(View view, int startHeight, int endHeight) {
      animatedView = view;
      this.startHeight = startHeight;
      this.endHeight = endHeight;
      setDuration(ExpandableTextView.getAnimDuration(ExpandableTextView.this));
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
      // Linear between the two heights: 300 to 540 at time 0.5 gives 420. With extraHeight 40, the
      // text may be 380px tall.
      final float newHeight = (startHeight + (endHeight - startHeight) * interpolatedTime);
      contentText.setMaxHeight((int) newHeight - getExtraHeight(ExpandableTextView.this));
      // With a start alpha of exactly 1 no fade is applied; otherwise the alpha rises to 1 by the
      // end.
      if (Float.compare(getAnimAlphaStart(ExpandableTextView.this), 1.0f) != 0) {
        applyAlpha(contentText, getAnimAlphaStart(ExpandableTextView.this) + interpolatedTime
            * (1.0f - ExpandableTextView.getAnimAlphaStart(ExpandableTextView.this)));
      }
      animatedView.getLayoutParams().height = (int) newHeight;
      animatedView.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
      super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
      return true;
    }
  }

}
