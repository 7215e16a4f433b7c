package com.lordarex.libmars.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.lordarex.libmars.R;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.common.ConfigSingleton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ConfigSingleton.class)
public class StrFragmentTest {

    /** A list page as the app's StrFragment pages are: it shows the loading tip on each load. */
    public static class Page extends StrFragment {
        int loads;

        @Override
        public void onLazyLoad() {
            loads++;
            showLoading3(null);
        }

        @Override
        public void onReload() {
            loads++;
            showLoading3(null);
        }

        @Override
        public int getContentLayoutId() {
            return R.layout.libmars_center_title;
        }
    }

    private Page page;

    @Before
    public void setUp() {
        MartianActivity activity = Robolectric.buildActivity(MartianActivity.class).setup().get();
        page = new Page();
        page.setUserVisibleHint(false);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
    }

    private TextView tips() {
        return page.getView().findViewById(R.id.tv_tips);
    }

    @Test
    public void lazyFragmentLoadsOnceWhenItBecomesVisible() {
        assertEquals(0, page.loads);
        page.setUserVisibleHint(true);
        page.setUserVisibleHint(false);
        page.setUserVisibleHint(true);
        assertEquals(1, page.loads);
    }

    @Test
    public void showsLoadingTipThenContentOrErrorWhoseReloadLoadsAgain() {
        page.setUserVisibleHint(true);
        View tip = page.getView().findViewById(R.id.loadedTip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("加载中…", tips().getText().toString());

        assertNotNull(page.inflateContentView().findViewById(R.id.tv_center_title));
        page.showFinished();
        assertEquals(View.GONE, tip.getVisibility());

        page.showError("网络错误");
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("网络错误", tips().getText().toString());
        View reload = page.getView().findViewById(R.id.bt_operate);
        assertEquals(View.VISIBLE, reload.getVisibility());
        reload.performClick();
        assertEquals(2, page.loads);
        assertEquals("加载中…", tips().getText().toString());
    }
}
