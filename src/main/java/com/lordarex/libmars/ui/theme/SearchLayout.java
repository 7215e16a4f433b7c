/*
 * Lays out a list of search words as tappable text chips in horizontal rows stacked vertically,
 * wrapping to a new row when the next chip would pass a width limit taken from the screen width.
 * setData builds the rows once from the list. In collapsed mode (hide true) it stops on the second
 * row and ends it with a more button; otherwise the more button goes after the last chip once
 * there are two or more rows. Colors and chip backgrounds follow ConfigSingleton's night mode.
 * While attached, the view listens for theme changes, and applyTheme restyles chips found by their
 * index tags and the button found by its string tag.
 */
package com.lordarex.libmars.ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.lordarex.libmars.R;
import com.lordarex.libmars.common.ConfigSingleton;

import java.util.ArrayList;
import java.util.List;

import listener.ThemeAware;

/**
 * 搜索词的自定义布局 *
 * 通过 {@link #setData} 传入字符串列表时会自动布局
 **/

public class SearchLayout extends LinearLayout implements ThemeAware {

    //显示全部/隐藏
    private boolean hide = true;
    /**
     * Picks the text color shade in updateTextColor: 1 gives secondary, 2 gives thirdly, and any
     * other value gives primary.
     */
    private int textColorType;
    /**
     * Last list given to setData, starting as an empty list; updateTextViews uses its size to know
     * which index tags to look up.
     */
    private List<String> data;
    /**
     * Chip text size in pixels from Sear_textSize, applied with COMPLEX_UNIT_PX; it is 0 when the
     * attribute is absent.
     */
    private float textSize;
    //最大宽度
    private final int maxWidth;
    /**
     * Color resource for chip text, chosen by updateTextColor. It must be set before
     * createTextView or applyTextStyle resolve it, which is why the constructor calls
     * updateTextColor.
     */
    private @ColorRes int textColorRes;
    //是否设置背景
    private boolean allBackground;
    /**
     * Receives the text of a tapped chip; while null, taps do nothing.
     */
    private OnItemTitleClickListener itemTitleClickListener;

    public interface OnItemTitleClickListener {
        /**
         * A call-back for when the user presses a title in a {@link SearchLayout}.
         *
         * @param title The string of the button that was clicked.
         */
        void onItemClick(String title);
    }

    /**
     * Receives the value of hide at the moment the more button is tapped; while null, the tap is
     * ignored.
     */
    private OnMoreClickListener moreClickListener;

    public interface OnMoreClickListener {
        /**
         * A call-back for when the user presses an {@link ImageView}.
         *
         * @param isHide 显示或隐藏
         */
        void onMoreClick(boolean isHide);
    }

    /**
     * Reads the Sear_ attributes once, so textColorType, textSize, the margin and allBackground
     * are fixed after construction.
     */
    public SearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        data = new ArrayList<>();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        TypedArray  typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchLayout);
        allBackground = typedArray.getBoolean(R.styleable.SearchLayout_Sear_allBackground, false);
        textColorType = typedArray.getInteger(R.styleable.SearchLayout_Sear_textColorType, 0);
        textSize = typedArray.getDimension(R.styleable.SearchLayout_Sear_textSize, 0);
        float margin = typedArray.getDimension(R.styleable.SearchLayout_Sear_margin, 0);
        // Example: a 1080-pixel-wide screen and a Sear_margin of 64 px give a limit of 1016 px,
        // whatever width the parent actually gives this view.
        maxWidth = metrics.widthPixels - (int) margin;
        // Vertical, so each row made by getLinearLayout stacks under the previous one.
        this.setOrientation(LinearLayout.VERTICAL);
        updateTextColor();
    }

    /**
     * Restyles chips already on screen by looking up tags 0 to data.size()-1 across all rows and
     * skipping indexes with no view, such as items setData left out when collapsed. Nothing
     * happens while data is empty.
     */
    private void updateTextViews() {
        if (data == null || data.isEmpty()) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
           TextView textView = (TextView) findViewWithTag(i);
           if (textView != null) {
               applyTextStyle(textView);
           }
        }
        updateMoreButton();
    }

    /**
     * Refreshes the more button found by its string tag; its rotation is not touched, so the arrow
     * keeps its collapsed or expanded direction.
     */
    private void updateMoreButton() {
        ImageView more = (ImageView) findViewWithTag("SEARCH_MORE");
        if (more != null) {
            if (allBackground) {
                if (ConfigSingleton.getInstance().isNightMode()) {
                    more.setBackgroundResource(R.drawable.border_search_background_night);
                } else {
                    more.setBackgroundResource(R.drawable.border_search_background_day);
                }
            }
            more.setColorFilter(ConfigSingleton.getInstance().getIconColor());
        }
    }

    /**
     * Only picks a resource id; views still have to be restyled with it, as applyTheme does
     * through updateTextViews.
     */
    private void updateTextColor() {
        if (ConfigSingleton.getInstance().isNightMode()) {
            switch (textColorType) {
                case 1:
                    textColorRes =  R.color.night_text_color_secondary;
                    break;
                case 2:
                    textColorRes =  R.color.night_text_color_thirdly;
                    break;
                default:
                    textColorRes =  R.color.night_text_color_primary;
                    break;
            }
        } else {
            switch (textColorType) {
                case 1:
                    textColorRes =  R.color.day_text_color_secondary;
                    break;
                case 2:
                    textColorRes =  R.color.day_text_color_thirdly;
                    break;
                default:
                    textColorRes =  R.color.day_text_color_primary;
                    break;
            }
        }
    }

    /**
     * Same colors and background that createTextView applies at creation, reused on theme change;
     * size, padding and margins are left as they are.
     */
    private void applyTextStyle(TextView textView) {
        textView.setTextColor(ContextCompat.getColor(getContext(), textColorRes));
        if (allBackground) {
            if (ConfigSingleton.getInstance().isNightMode()) {
                textView.setBackgroundResource(R.drawable.border_search_background_night);
            } else {
                textView.setBackgroundResource(R.drawable.border_search_background_day);
            }
        }
    }

    /**
     * Order matters: the color resource must be recomputed before the chips are restyled, or they
     * would keep the previous mode's color.
     */
    @Override
    public void applyTheme() {
        updateTextColor();
        updateTextViews();
    }

    /**
     * Builds the 27 dp square more button with 8 dp margins, styled like the chips. The argument
     * only sets rotation: true turns the icon 180 degrees, which setData uses for the expanded
     * list's closing button, and false leaves it unrotated for the collapsed state.
     */
    public ImageView createMoreButton(boolean hide) {
        ImageView more = new ImageView(getContext());
        more.setTag("SEARCH_MORE");
        if (allBackground) {
            if (ConfigSingleton.getInstance().isNightMode()) {
                more.setBackgroundResource(R.drawable.border_search_background_night);
            } else {
                more.setBackgroundResource(R.drawable.border_search_background_day);
            }
        }
        more.setImageResource(R.drawable.icon_more);
        if (hide) {
            more.setRotation(180f);
        }

        more.setColorFilter(ConfigSingleton.getInstance().getIconColor());
        more.setPadding(ConfigSingleton.dpToPx(6), ConfigSingleton.dpToPx(6), ConfigSingleton.dpToPx(7), ConfigSingleton.dpToPx(7));
        LayoutParams moreParams = new LayoutParams(ConfigSingleton.dpToPx(27), ConfigSingleton.dpToPx(27));
        moreParams.setMargins(ConfigSingleton.dpToPx(8), ConfigSingleton.dpToPx(8), ConfigSingleton.dpToPx(8), ConfigSingleton.dpToPx(8));
        more.setLayoutParams(moreParams);
        return more;
    }

    /**
     * Builds one chip: single line, at most 7 ems wide with an ellipsis at the end, 8 by 4 dp
     * padding and 8 dp margins. pos becomes the Integer tag that updateTextViews searches for, so
     * it should be the item's index in data.
     */
    public ThemeTextView createTextView(int pos) {
        ThemeTextView textView = new ThemeTextView(getContext());
        textView.setTag(pos);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setMaxEms(7);
        textView.setLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setPadding(ConfigSingleton.dpToPx(8), ConfigSingleton.dpToPx(4), ConfigSingleton.dpToPx(8), ConfigSingleton.dpToPx(4));
        textView.setTextColor(ContextCompat.getColor(getContext(), textColorRes));
        if (allBackground) {
            if (ConfigSingleton.getInstance().isNightMode()) {
                textView.setBackgroundResource(R.drawable.border_search_background_night);
            } else {
                textView.setBackgroundResource(R.drawable.border_search_background_day);
            }
        }
        LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.setMargins(ConfigSingleton.dpToPx(8), ConfigSingleton.dpToPx(8), ConfigSingleton.dpToPx(8), ConfigSingleton.dpToPx(8));
        textView.setLayoutParams(textParams);
        return textView;
    }

    /**
     * The new row is added to this layout before it is returned, so every call grows
     * getChildCount() by one, which setData uses to tell which row it is on. Rows lay out
     * horizontally, the LinearLayout default.
     */
    public LinearLayout getLinearLayout() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(linearLayout);
        return linearLayout;
    }

    /**
     * setData only appends rows, so call this before loading a new list into a layout that already
     * holds one.
     */
    public void clearViews() {
        removeAllViews();
    }

    /**
     * The theme is reapplied on attach because no changes arrive while detached; the listener
     * registration lasts only until onDetachedFromWindow removes it.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyTheme();
        ConfigSingleton.getInstance().addThemeChangeListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ConfigSingleton.getInstance().removeThemeChangeListener(this);
    }

    /**
     * 加载数据并且自动适应宽度布局
     *
     * @param data 构造文字标题
     */

    public void setData(final List<String> data) {
        // A null list throws here; an empty one leaves both the view and the stored data
        // unchanged.
        if (data.isEmpty()) {
            return;
        }
        this.data = data;
        // Always starts a fresh row, even if rows from an earlier call remain.
        LinearLayout linearLayout = getLinearLayout();

        for (int i = 0; i < data.size(); i ++) {
            final String item = data.get(i);
            //已使用的总宽度
            int usedWidth = 0;
            // Width already taken in the current row, recomputed for every item: each chip's
            // measured width plus its left and right margins.
            for (int j = 0; j < linearLayout.getChildCount(); j++) {
                ThemeTextView item_t = (ThemeTextView) linearLayout.getChildAt(j);
                int margins = ((LinearLayout.LayoutParams) item_t.getLayoutParams()).leftMargin +
                        ((LayoutParams) item_t.getLayoutParams()).rightMargin;
                // Plain pixel counts passed as specs carry no mode bits, so they act as
                // UNSPECIFIED and each chip is measured at its natural width.
                item_t.measure(getMeasuredWidth(), getMeasuredHeight());
                int barwidth = item_t.getMeasuredWidth();
                usedWidth += barwidth + margins;
            }

            ThemeTextView textView = createTextView(i);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemTitleClickListener != null) {
                        itemTitleClickListener.onItemClick(item);
                    }
                }
            });

            textView.setText(item);
            textView.measure(getMeasuredWidth(), getMeasuredHeight());
            // Width the new chip needs: its measured width plus padding. Its margins are not
            // counted here.
            int newWidth = textView.getMeasuredWidth() + textView.getPaddingLeft() + textView.getPaddingRight();
            //收起状态下，第二行放置更多按钮
            if (hide && getChildCount() == 2) {
                // Collapsed and already on the second row. This branch never opens a third row; it
                // either ends the row with the more button or keeps filling it. The wrap onto the
                // second row happens in the else branch below, which is how getChildCount()
                // reaches 2.
                final ImageView more = createMoreButton(false);
                int moreMargins = ((LayoutParams) more.getLayoutParams()).leftMargin + ((LayoutParams) more.getLayoutParams()).rightMargin;
                more.measure(getMeasuredWidth(), getMeasuredHeight());
                // Margins, measured width and padding together form the button's slot for the fit
                // checks below.
                int moreWidth = moreMargins + more.getMeasuredWidth() + more.getPaddingLeft() + more.getPaddingRight();
                more.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (moreClickListener != null) {
                            moreClickListener.onMoreClick(hide);
                        }
                    }
                });
                //加上更多按钮后达到或超过最大宽度
                if (usedWidth + (newWidth + moreWidth) >= maxWidth) {
                    //超过最大宽度时只放更多按钮
                    if (usedWidth + (newWidth + moreWidth) > maxWidth) {
                        // Example: maxWidth 1000, usedWidth 600, chip 200 and button 250 give
                        // 1050, so only the button is added and this chip and all later ones are
                        // left out.
                        linearLayout.addView(more);
                        return;
                    }
                    //如果正好等于最大宽度
                    linearLayout.addView(textView);
                    linearLayout.addView(more);
                    return;
                }
                // Looks one item ahead. If the next chip could not fit after this chip and the
                // button, the row is closed now with the button; otherwise this chip is added and
                // the loop continues.
                if (data.size() > (i + 1)) {
                    final String item_1 = data.get(i + 1);

                    // The look-ahead chip is only measured, never added to the layout.
                    ThemeTextView item2 = createTextView(i);
                    item2.setText(item_1);
                    item2.measure(getMeasuredWidth(), getMeasuredHeight());
                    int newWidth1 = item2.getMeasuredWidth() + item2.getPaddingLeft() + item2.getPaddingRight();

                    //下一项放不下时在本项后放置更多按钮
                    if (maxWidth < (usedWidth + (newWidth + moreWidth) + newWidth1)) {
                        linearLayout.addView(textView);
                        linearLayout.addView(more);
                        return;
                    }
                    linearLayout.addView(textView);
                } else {
                    // The last item fits with room to spare, so the collapsed list ends without a
                    // more button.
                    linearLayout.addView(textView);
                    return;
                }
            } else {
                // For the last item, once at least two rows exist, the rotated button follows the
                // chip. It goes on the same row if both fit, on a new row after the chip if only
                // the chip fits, and otherwise both move to a new row. A single-row list gets no
                // button.
                if (i == data.size() - 1 && getChildCount() >= 2) {
                    final ImageView more = createMoreButton(true);
                    int moreMargins = ((LayoutParams) more.getLayoutParams()).leftMargin + ((LayoutParams) more.getLayoutParams()).rightMargin;
                    more.measure(getMeasuredWidth(), getMeasuredHeight());
                    int moreWidth = moreMargins + more.getMeasuredWidth() + more.getPaddingLeft() + more.getPaddingRight();
                    more.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (moreClickListener != null) {
                                moreClickListener.onMoreClick(hide);
                            }
                        }
                    });
                    //判断是不是要换行
                    if (maxWidth >= (usedWidth + (newWidth + moreWidth))) {
                        linearLayout.addView(textView);
                        linearLayout.addView(more);
                    } else if (maxWidth >= (usedWidth + newWidth)) {
                        linearLayout.addView(textView);
                        // Example: maxWidth 1000, usedWidth 700, chip 250 and button 100. The sum
                        // 1050 fails but 950 fits, so the chip stays and the button opens a new
                        // row.
                        linearLayout = getLinearLayout();
                        linearLayout.addView(more);
                    } else {
                        //放不下则和按钮一起移到下一行
                        linearLayout = getLinearLayout();
                        linearLayout.addView(textView);
                        linearLayout.addView(more);
                    }
                } else {
                    // Plain flow: a chip is added when the total equals or stays under maxWidth;
                    // past it, the chip starts a new row, where it goes even if it is wider than
                    // maxWidth by itself.
                    if (maxWidth >= (usedWidth + newWidth)) {
                        linearLayout.addView(textView);
                    } else {
                        //放不下移到下一行
                        linearLayout = getLinearLayout();
                        linearLayout.addView(textView);
                    }
                }
            }
        }
    }

    /**
     * hide starts true, meaning collapsed, and is read only by setData and by the more button's
     * click. Call this before setData: a later change does not rebuild the rows, though the button
     * reports the new value when tapped.
     */
    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public void setOnItemTitleClickListener(OnItemTitleClickListener listener) {
        this.itemTitleClickListener = listener;
    }

    public void setOnMoreClickListener(OnMoreClickListener listener) {
        this.moreClickListener = listener;
    }
}
