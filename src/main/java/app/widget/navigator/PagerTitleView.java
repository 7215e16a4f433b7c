/*
 * Callbacks a title receives when it becomes selected or deselected, either at once or by a
 * fractional percent with the scroll direction.
 */
package app.widget.navigator;

public interface PagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onSelectedPercent(int index, int totalCount, float percent, boolean leftToRight);

    void onDeselectedPercent(int index, int totalCount, float percent, boolean leftToRight);
}
