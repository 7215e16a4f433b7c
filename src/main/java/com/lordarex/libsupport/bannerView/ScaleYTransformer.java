/*
 * Shrinks ViewPager pages vertically as they move off centre. The centred page shows at full
 * height, and its neighbours shrink to no less than 70 percent.
 */
package com.lordarex.libsupport.bannerView;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScaleYTransformer  implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.7f;
    @Override
    public void transformPage(View page, float position) {
        if(position<-1){
            page.setScaleY(MIN_SCALE);
        }else if(position<=1){
            //当前居中显示
            //right的View在【1-0】之间 scale在【0.7-1】
            //left的View在【1，0】之间  scale在【1-0.7】
            float scale = Math.max(MIN_SCALE,1- Math.abs(position));
            // For example, position -0.2 gives a scale of 0.8, while position 0.5 gives 0.5, which
            // is raised to the 0.7 floor.
            page.setScaleY(scale);
        }else{
            page.setScaleY(MIN_SCALE);
        }
    }
}
