/*
 * Backs a fragment pager with one page per given fragment class. Each fragment is created by
 * reflection the first time its position is requested and is then cached in an array. Later calls
 * for the same position return that same instance.
 */
package com.lordarex.dorvivo.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class HomepageFragmentAdapter extends FragmentPagerAdapter {

  private final Class<? extends Fragment>[] fragmentClasses;
  private final Fragment[] fragments;
  private final Context context;


  public HomepageFragmentAdapter(Context context, FragmentManager fm, Class<? extends Fragment>[] clazzList) {
    super(fm);
    this.context = context;
    this.fragmentClasses = clazzList;
    // The cache has one slot per class, so positions index both arrays the same way.
    this.fragments = new Fragment[clazzList.length];
  }

  @Override
  public int getCount() {
    return this.fragmentClasses.length;
  }

  @Override
  public Fragment getItem(int position) {
    Fragment f = fragments[position];
    if (f == null) {
      try {
        // Needs an accessible no-argument constructor; if creation fails the exception is printed,
        // f stays null, and the check below throws IllegalStateException.
        f = fragmentClasses[position].newInstance();
        fragments[position] = f;
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      } catch (InstantiationException e) {
        e.printStackTrace();
      }

    }
    if (f == null) {
      throw new IllegalStateException();
    }
    return f;
  }

  @NonNull
  @Override
  public Object instantiateItem(@NonNull ViewGroup container, int position) {
    return super.instantiateItem(container, position);
  }
}
