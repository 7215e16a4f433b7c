/*
 * Receives pager scroll, selection and scroll-state events, plus a list of PositionData for the
 * titles.
 */
package app.widget.navigator;

import java.util.List;

public interface PagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}
