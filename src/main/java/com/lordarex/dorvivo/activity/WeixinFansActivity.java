/*
 * Shows tasks in up to three tabs. A background request fetches the task list, which is split by
 * status into normal, check-in and share groups that become pager pages. If launched with a
 * serialized task, the detail screen opens on first creation only. That task's JSON is kept in
 * saved state so recreation restores it without reopening the detail.
 */
package com.lordarex.dorvivo.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import base.lib.appwall.task.mina.MinaListCallback;
import app.net.data.GsonFactory;
import app.net.result.ErrorResult;
import app.util2.StringUtils;

import com.astuetz.PagerSlidingTabStrip;
import com.lordarex.appwall.response.MiDongMina;
import com.lordarex.appwall.response.MiDongMinaList;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.fragment.WeixinFansFragment;

import java.util.ArrayList;
import java.util.List;

public class WeixinFansActivity extends DorvivoBackableActivity {

  /**
   * One key names both the intent extra and the saved-state entry.
   */
  private static String MINA_JSON_KEY = "MIDONG_MINA_JSON";

  private View loadingView;
  private ViewPager contentPager;
  private PagerSlidingTabStrip tabStrip;

  private List<MiDongMina> normalList;
  private List<MiDongMina> checkinList;
  private List<MiDongMina> shareList;
  private MiDongMina detailMina;

  /**
   * The adapter reads this array directly, so it must be filled before setAdapter.
   */
  private WeixinFansFragment[] fragments;

  public class SectionsPagerAdapter extends FragmentPagerAdapter {

    public SectionsPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public int getCount() {
      return fragments.length;
    }

    @Override
    public Fragment getItem(int position) {
      return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return getTabTitle(position);
    }
  }

  /**
   * Errors and null or empty results only hide the loading view, leaving the pager with no
   * adapter.
   */
  public void requestFans() {
    loadingView.setVisibility(View.VISIBLE);
    new MinaListCallback(this) {

      @Override
      public void onResult(MiDongMinaList minaList) {
        loadingView.setVisibility(View.GONE);
        if (minaList == null || minaList.getMinaList() == null
            || minaList.getMinaList().size() == 0) {
          return;
        }
        // 有数据，显示
        setupPages(minaList);
      }

      @Override
      public void onErrorResult(ErrorResult errorResult) {
        loadingView.setVisibility(View.GONE);
      }

      @Override
      public void showLoading(boolean show) {}

    }.executeParallel();
  }

  /**
   * Status 0 goes to check-in, 2 to share, and anything else to normal. Pages are ordered normal,
   * check-in, share, and the normal page is always present even when empty. For example, statuses
   * [1,0,0] give two pages holding 1 and 2 tasks.
   */
  private void setupPages(MiDongMinaList minaList) {
    normalList = new ArrayList<>();
    checkinList = new ArrayList<>();
    shareList = new ArrayList<>();

    for (MiDongMina mina : minaList.getMinaList()) {
      if (mina == null) {
        continue;
      }
      if (mina.getStatus() == 0) {
        checkinList.add(mina);
      } else if (mina.getStatus() == 2) {
        shareList.add(mina);
      } else {
        normalList.add(mina);
      }
    }

    if (checkinList != null && checkinList.size() > 0
        && shareList != null && shareList.size() > 0) {
      fragments = new WeixinFansFragment[3];

      fragments[0] = WeixinFansFragment.newInstance(normalList, 1);
      fragments[1] = WeixinFansFragment.newInstance(checkinList, 0);
      fragments[2] = WeixinFansFragment.newInstance(shareList, 2);

      // The offscreen limit equals the page count, so every page stays alive.
      contentPager.setOffscreenPageLimit(3);
      tabStrip.setVisibility(View.VISIBLE);
    } else if (checkinList != null && checkinList.size() > 0) {
      fragments = new WeixinFansFragment[2];

      fragments[0] = WeixinFansFragment.newInstance(normalList, 1);
      fragments[1] = WeixinFansFragment.newInstance(checkinList, 0);
      contentPager.setOffscreenPageLimit(2);
      tabStrip.setVisibility(View.VISIBLE);
    } else if (shareList != null && shareList.size() > 0) {
      fragments = new WeixinFansFragment[2];

      fragments[0] = WeixinFansFragment.newInstance(normalList, 1);
      fragments[1] = WeixinFansFragment.newInstance(shareList, 2);
      contentPager.setOffscreenPageLimit(2);
      tabStrip.setVisibility(View.VISIBLE);
    } else {
      fragments = new WeixinFansFragment[1];

      fragments[0] = WeixinFansFragment.newInstance(normalList, 1);
      contentPager.setOffscreenPageLimit(1);
      // With one page, the tab strip is hidden.
      tabStrip.setVisibility(View.GONE);
    }
    contentPager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager()));
    tabStrip.setViewPager(contentPager);
  }

  private void loadFans() {
    requestFans();
  }

  /**
   * A null task opens only the list. Otherwise the task travels as a JSON extra.
   */
  public static void start(MartianActivity from, MiDongMina mina) {
    if (mina == null) {
      from.openActivity(WeixinFansActivity.class);
      return;
    }

    String minaJson = GsonFactory.getGson().toJson(mina);
    Bundle bundle = new Bundle();
    bundle.putString(MINA_JSON_KEY, minaJson);
    from.openActivityWithExtras(WeixinFansActivity.class, bundle);
  }

  /**
   * Relies on the page order from setupPages. Position 1 is check-in only when that list is
   * non-empty, and every other non-zero position is share, e.g. position 1 with only share tasks.
   */
  public String getTabTitle(int position) {
    if (position == 0) {
      return getString(R.string.normal_mission);
    } else if (position == 1 && checkinList != null && checkinList.size() > 0) {
      return getString(R.string.checkin_mission);
    }

    return getString(R.string.share_mission);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_weixin_fans);
    setSwipeBackEnabled(true);
    initTitleBar();

    loadingView = findViewById(R.id.weixin_fans_loading);
    contentPager = (ViewPager) findViewById(R.id.weixin_fans_content);
    tabStrip = (PagerSlidingTabStrip) findViewById(R.id.weixin_fans_tabs);

    // The task JSON comes from saved state on recreation, else from the intent. A non-null result
    // from the intent opens the detail screen.
    if (savedInstanceState != null) {
      String minaJson = savedInstanceState.getString(MINA_JSON_KEY);
      if (!StringUtils.isEmpty(minaJson)) {
        detailMina = GsonFactory.getGson().fromJson(minaJson, MiDongMina.class);
      }
    } else {
      String minaJson = getIntentString(MINA_JSON_KEY);
      if (!StringUtils.isEmpty(minaJson)) {
        detailMina = GsonFactory.getGson().fromJson(minaJson, MiDongMina.class);
      }
    }

    // The detail opens only on fresh creation, even though detailMina is also restored after
    // recreation.
    if (savedInstanceState == null && detailMina != null) {
      WeixinFansDetailActivity.start(this, detailMina, WeixinFansDetailActivity.typeNone);
    }

    // The list is requested again on every creation, including recreation.
    loadFans();
  }

  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
    if (detailMina != null) {
      String minaJson = GsonFactory.getGson().toJson(detailMina);
      savedInstanceState.putString(MINA_JSON_KEY, minaJson);
    }
  }
}
