/*
 * A text switcher that cycles through an array of tips, wrapping around at both ends. The
 * constructor reads color, size, animations and a gravity flag from XML attributes, then gives
 * them to a view factory that builds identical single-line TextViews for the switcher to alternate
 * between. setTexts loads the tips and shows the first, showNextTip and showPreviousTip move the
 * shared index, and tapping a tip reports that index to the TipCallback.
 */
package com.lordarex.dorvivo.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.lordarex.dorvivo.R;

public class TipsTextSwitcher extends TextSwitcher {

    /**
     * Kept for the view factory and for loading animations later in setAnimationRes.
     */
    private Context context;
    /**
     * Starts empty, so showNextTip and showPreviousTip do nothing until setTexts supplies a
     * non-empty array.
     */
    private String[] texts = new String[]{};
    private int currentIndex;
    /**
     * A no-op default, so a click before setCallback still has a callback to call.
     */
    private TipCallback callback = new TipCallback() {
        @Override
        public void onTipChanged(int currentIndex) {
        }
    };

    public TipsTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        int textColor;
        float textSize;
        int inAnim, outAnim, gravity = Gravity.NO_GRAVITY;

        // The order of this array sets the indices read below: 0 color, 1 size, 2 in-animation, 3
        // out-animation, 4 gravity flags.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{
                android.R.attr.textColor, R.attr.textSize,
                android.R.attr.inAnimation, android.R.attr.outAnimation,
                R.attr.gravity
        });

        textColor = a.getColor(0, Color.BLACK);
        // Size is read in pixels, defaulting to 20 px, and later applied with COMPLEX_UNIT_PX so
        // it is not scaled a second time.
        textSize = a.getDimensionPixelSize(1, 20);

        inAnim = a.getResourceId(2, R.anim.fade_in_slide_in);
        outAnim = a.getResourceId(3, R.anim.fade_out_slide_out);

        // Bit 1 means right and bit 2 means left; the value 3 sets both bits and means center, so
        // it is tested first. For example 3 gives CENTER, 2 gives left, 1 gives right and 0 keeps
        // NO_GRAVITY.
        boolean alignRight = (a.getInt(4, 0) & 1) == 1,
                alignLeft = (a.getInt(4, 0) & 2) == 2,
                alignCenter = (a.getInt(4, 0) & 3) == 3;
        if (alignCenter) {
            gravity = Gravity.CENTER;
        } else if (alignLeft) {
            gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        } else if (alignRight) {
            gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        }
        a.recycle();

        final int viewGravity = gravity;
        // Each TextView the switcher creates gets the same gravity, size, color, single-line mode
        // and click listener.
        setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView view = new TextView(getOwnerContext());
                view.setGravity(viewGravity);
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                view.setTextColor(textColor);
                view.setSingleLine();

                // The click reports the index of the current tip, not anything about the view that
                // was tapped.
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyCallback();
                    }

                });

                return view;
            }

        });

        Animation animIn = AnimationUtils.loadAnimation(this.context, inAnim);
        Animation animOut = AnimationUtils.loadAnimation(this.context, outAnim);

        setInAnimation(animIn);
        setOutAnimation(animOut);
    }

    private Context getOwnerContext() {
        return context;
    }

    private void notifyCallback() {
        callback.onTipChanged(currentIndex);
    }

    private void showCurrentText() {
        setText(texts[currentIndex]);
    }

    /**
     * Advances with wraparound: with 3 tips, index 2 goes back to 0.
     */
    public void showNextTip() {
        if (texts.length > 0) {
            if (currentIndex < (texts.length - 1)) {
                currentIndex++;
            } else {
                currentIndex = 0;
            }
            showCurrentText();
        }
    }


    /**
     * Shows arbitrary text without changing texts or currentIndex, so the next showNextTip
     * continues from the old index.
     */
    public void setTipText(String text) {
        setText(text);
    }

    /**
     * Steps back with wraparound: index 0 goes to texts.length - 1.
     */
    public void showPreviousTip() {
        if (texts.length > 0) {
            if (currentIndex > 0) {
                currentIndex--;
            } else {
                currentIndex = (texts.length - 1);
            }
            showCurrentText();
        }
    }


    public void setAnimationRes(int animIn, int animOut) {
        Animation inAnimation = AnimationUtils.loadAnimation(context, animIn);
        Animation outAnimation = AnimationUtils.loadAnimation(context, animOut);

        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
    }

    public void setAnimations(Animation animIn, Animation animOut) {
        setInAnimation(animIn);
        setOutAnimation(animOut);
    }

    public void setCallback(TipCallback callback) {
        this.callback = callback;
    }

    /**
     * Recolors only the TextViews that already exist; the color the factory applies is not
     * changed.
     */
    public void setTextColor(int color) {
        for(int i=0; i< getChildCount(); i++) {
            TextView tv = ((TextView)getChildAt(i));
            if (tv != null) {
                tv.setTextColor(color);
            }
        }
    }

    /**
     * An empty array is ignored and the previous tips and index are kept; a non-empty one resets
     * the index to 0. The current tip is then shown if any tips exist.
     */
    public void setTexts(String[] newTexts) {
        if (newTexts.length > 0) {
            this.texts = newTexts;
            currentIndex = 0;
        }
        if (texts.length > 0) {
            showCurrentText();
        }
    }

    public static interface TipCallback {
        void onTipChanged(int currentIndex);
    }
}
