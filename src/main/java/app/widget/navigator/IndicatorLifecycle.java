/*
 * Callbacks an indicator component receives: attach, detach and selection, plus pager scroll,
 * selection and scroll-state events.
 */
package app.widget.navigator;

public interface IndicatorLifecycle {

    void onAttachToIndicator();

    void onDetachFromIndicator();

    void onSelect();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
