package com.lordarex.libmars.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordarex.libmars.R;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.libmars.ui.theme.ThemeBottomNavigationBar;
import com.lordarex.libmars.widget.recyclerview.IRecyclerView;
import com.lordarex.libmars.widget.recyclerview.LoadMoreFooterView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ConfigSingleton.class)
public class WidgetsTest {
    private MartianActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MartianActivity.class).setup().get();
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    @Test
    public void recyclerViewShowsHeaderAndAsksForMoreAtTheEnd() {
        final IRecyclerView list = new IRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        TextView header = new TextView(activity);
        list.addHeaderView(header);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView item = new TextView(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("game " + position);
            }

            @Override
            public int getItemCount() {
                return 30;
            }
        });
        final int[] asked = {0};
        list.setOnLoadMoreListener(new base.lib.mars.widget.recyclerview.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(View loadMoreView) {
                asked[0]++;
                list.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            }
        });
        layout(list);
        // the refresh header's row, then the header's
        assertSame(list.getHeaderContainer(), list.getChildAt(1));
        assertSame(header, list.getHeaderContainer().getChildAt(0));
        assertEquals("game 0", ((TextView) list.getChildAt(2)).getText().toString());
        assertEquals(0, asked[0]);

        list.scrollToPosition(32);
        layout(list);
        assertEquals(1, asked[0]);
        list.scrollToPosition(0);
        layout(list);
        list.scrollToPosition(32);
        layout(list);
        assertEquals(1, asked[0]);
    }

    @Test
    public void bottomNavigationBarReportsTheTabSelected() {
        ThemeBottomNavigationBar bar = new ThemeBottomNavigationBar(activity);
        bar.setMenu(R.menu.navigation_menu);
        final Object[] reported = new Object[2];
        bar.setOnItemSelectedListener(new BottomNavigationBar.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BottomNavigationBar.Item item, int position) {
                reported[0] = item.getTitle().toString();
                reported[1] = position;
            }
        });
        assertEquals(3, bar.getChildCount());
        bar.getChildAt(1).performClick();
        assertEquals("任务", reported[0]);
        assertEquals(1, reported[1]);
        assertEquals(1, bar.getSelectedPosition());
        assertTrue(bar.getChildAt(1).isSelected());
    }
}
