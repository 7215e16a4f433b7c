/*
 * Passes every page-change callback of a ViewPager unchanged to a MagicIndicator. Nothing is
 * registered if either argument is null. Each call adds a new listener, so binding the same pair
 * twice makes the indicator receive every event twice.
 */
package app.widget.navigator;

import androidx.viewpager.widget.ViewPager;

import com.lordarex.libmars.utils.tablayout.MagicIndicator;

public class ViewPagerHelper {

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        if (magicIndicator != null && viewPager != null) {
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    magicIndicator.onPageScrollStateChanged(state);
                }

                @Override
                public void onPageScrolled(
                        int position, float positionOffset, int positionOffsetPixels) {
                    magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    magicIndicator.onPageSelected(position);
                }
            });
        }
    }
}
