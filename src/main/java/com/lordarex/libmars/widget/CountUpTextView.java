/*
 * A TextView that shows a number and counts it upward from the last value shown whenever it is
 * given a larger value, and jumps straight to a smaller or equal one. setNumberText and
 * setFloatNumberText compare the new value against the stored intNumber or floatNumber, start a
 * ValueAnimator through animateInt or animateFloat, and then store the new value as the next
 * starting point. setNumber and reset move that starting point without touching the text. The text
 * color follows ConfigSingleton's night mode, and the view registers itself there as ThemeAware
 * while it is attached.
 */
package com.lordarex.libmars.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.theme.yellow.R;

import java.util.Locale;

import theme.ThemeAware;

@SuppressLint("AppCompatCustomView")
public class CountUpTextView extends TextView implements ThemeAware {

  /**
   * Static, so every instance shares one duration for both the int and the float animations.
   */
  private static int animationDuration = 1000; // 1sec
  /**
   * Starting points for the next count-up: intNumber for setNumberText and floatNumber for
   * setFloatNumberText.
   */
  private int intNumber = 0;
  private float floatNumber = 0;
  private float extraFloat = 0;
  /**
   * Kept so that a new call can cancel the running count first; without that, two animators would
   * overwrite each other's setText calls frame by frame.
   */
  private ValueAnimator currentAnimator;

  /**
   * -1 leaves the color alone; 1, 2 and 3 pick the secondary, thirdly and unclickable colors, and
   * any other value picks primary. The one-argument constructor leaves it at 0, so that view gets
   * primary.
   */
  private int textColorType;

  public CountUpTextView(Context context) {
    super(context);
    init();
  }

  private void init() {
    updateTextColor();
  }

  private void readAttributes(Context context, AttributeSet attrs) {
    TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ThemeTextView);
    // When the attribute is missing this falls back to 0, which selects the primary text colors.
    textColorType = attributes.getColor(R.styleable.ThemeTextView_textColorType, 0);
    attributes.recycle();
  }

  @Override
  public void updateTextColor() {
    if (textColorType == -1) {
      return;
    }
    int colorId;
    if (ConfigSingleton.getInstance().isNightMode()) {
      if (textColorType == 3) {
        colorId = com.lordarex.libmars.R.color.night_text_color_unclickable;
      } else if (textColorType == 2) {
        colorId = com.lordarex.libmars.R.color.night_text_color_thirdly;
      } else if (textColorType == 1) {
        colorId = com.lordarex.libmars.R.color.night_text_color_secondary;
      } else {
        colorId = com.lordarex.libmars.R.color.night_text_color_primary;
      }
    } else {
      if (textColorType == 3) {
        colorId = com.lordarex.libmars.R.color.day_text_color_unclickable;
      } else if (textColorType == 2) {
        colorId = com.lordarex.libmars.R.color.day_text_color_thirdly;
      } else if (textColorType == 1) {
        colorId = com.lordarex.libmars.R.color.day_text_color_secondary;
      } else {
        colorId = com.lordarex.libmars.R.color.day_text_color_primary;
      }
    }
    this.setTextColor(ContextCompat.getColor(getContext(), colorId));
  }

  public void reset() {
    intNumber = 0;
    floatNumber = 0;
    extraFloat = 0;
  }

  private void cancelAnimation() {
    if (currentAnimator != null) {
      currentAnimator.cancel();
      currentAnimator = null;
    }
  }

  public void animateFloat(final float start, final float end, final int apos) {
    cancelAnimation();
    ValueAnimator animator = ValueAnimator.ofFloat(start, end);
    currentAnimator = animator;
    animator.setDuration(animationDuration);
    animator.addUpdateListener(
        new ValueAnimator.AnimatorUpdateListener() {
          public void onAnimationUpdate(ValueAnimator animation) {
            float v = (float) animation.getAnimatedValue();
            int intv = (int) v;
            // Whole values drop the decimals: 3.0 shows "3", while 3.25 with apos 2 shows "3.25"
            // with the default locale's decimal mark.
            if (intv - v == 0) {
              setText(intv + "");
            } else {
              setText(
                  String.format(
                      Locale.getDefault(), "%." + apos + "f", animation.getAnimatedValue()));
            }
          }
        });
    animator.start();
  }

  public void animateInt(int start, int end) {
    animateIntWithPrefix(start, end, "");
  }

  /**
   * The prefix goes before every frame, so prefix "+" counting from 5 to 8 shows "+5", "+6", "+7"
   * and "+8".
   */
  public void animateIntWithPrefix(int start, int end, final String prefix) {
    cancelAnimation();
    ValueAnimator animator = ValueAnimator.ofInt(start, end);
    currentAnimator = animator;
    animator.setDuration(animationDuration);
    animator.setInterpolator(new AccelerateDecelerateInterpolator());
    animator.addUpdateListener(
        new ValueAnimator.AnimatorUpdateListener() {
          public void onAnimationUpdate(ValueAnimator animation) {
            setText(prefix + animation.getAnimatedValue().toString());
          }
        });
    animator.start();
  }

  public void setFloatNumberText(float number, int apos) {
    // Only increases animate. With floatNumber 2, a call with 5.5 and apos 1 counts from 2 to 5.5,
    // while a call with 1 shows "1" at once.
    if (number > floatNumber) {
      animateFloat(floatNumber, number, apos);
    } else {
      // Stops any running count so that its later frames cannot replace the value set directly
      // here.
      cancelAnimation();
      int intv = (int) number;
      if (intv - number == 0) {
        setText(intv + "");
      } else {
        setText(String.format(Locale.getDefault(), "%." + apos + "f", number));
      }
    }
    // Stored in both branches, so the next call counts from this value.
    floatNumber = number;
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Applies the current mode at attach time, because a mode change made while the view was
    // detached would not have reached it.
    updateTextColor();
    ConfigSingleton.getInstance().registerThemeAware(this);
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Unregisters so the singleton no longer refers to, or updates, a view that is off screen.
    ConfigSingleton.getInstance().unregisterThemeAware(this);
  }

  /**
   * Sets both starting points without changing the text, so a later setNumberText counts up from
   * this value.
   */
  public void setNumber(int number) {
    intNumber = number;
    floatNumber = number;
  }

  public void setNumberText(int number) {
    if (number > intNumber) {
      animateInt(intNumber, number);
    } else {
      cancelAnimation();
      setText("" + number);
    }
    intNumber = number;
  }

  public void setNumber(float number) {
    // The cast truncates toward zero, so 2.9 stores intNumber 2 and floatNumber 2.9.
    intNumber = (int) number;
    floatNumber = number;
  }

  public CountUpTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttributes(context, attrs);
    init();
  }

  public CountUpTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    readAttributes(context, attrs);
    init();
  }
}
