/*
 * Hosts content between a left and a right sliding drawer. onCreate loads one fixed layout that
 * holds a DrawerLayout, a content container and two drawer panes, and the set*View methods swap
 * the single child of each pane. An ActionBarDrawerToggle links the action bar home button to the
 * drawers, and on each open or close it rebuilds the options menu and then calls the
 * onDrawerOpened2 or onDrawerClosed2 hook. While either drawer is open the menu stays empty;
 * otherwise the parent's menu and onCreateDrawerOptionsMenu fill it. Most methods use fields set
 * in onCreate, so they must run after it.
 */
package com.lordarex.libmars.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.legacy.app.ActionBarDrawerToggle;

import com.lordarex.libmars.R;

@SuppressWarnings("deprecation")
public class DoubleLightNavigationDrawerActivity extends BackableActivity {

  private CharSequence primaryTitle = "";
  private CharSequence secondaryTitle = "";
  private CharSequence title;
  private DrawerLayout drawerLayout;
  public ActionBarDrawerToggle drawerToggle;
  private ViewGroup containerView;
  private ViewGroup leftDrawerView;
  private ViewGroup rightDrawerView;
  /**
   * Read only when onCreate builds the toggle, so setDrawerIconResource takes effect only if
   * called before that point.
   */
  private int drawerIconRes = R.drawable.ic_drawer;

  public void closeDrawerAt(int which, int gravity) {
    closeDrawer(gravity);
  }

  public void closeDrawerOf(View drawerView, int gravity) {
    closeDrawer(gravity);
  }

  public void openDrawer(int gravity) {
    drawerLayout.openDrawer(gravity);
  }

  public void updateTitle() {
    getSupportActionBar().setTitle(title);
  }

  /**
   * Searches only the content pane, so ids that live inside either drawer are not found here.
   */
  public View findContainerView(int id) {
    return containerView.findViewById(id);
  }

  public View findLeftDrawerView(int id) {
    return leftDrawerView.findViewById(id);
  }

  public View findRightDrawerView(int id) {
    return rightDrawerView.findViewById(id);
  }

  /**
   * title stays null until setTitle2 runs, so call that first or this throws.
   */
  public String getTitleText() {
    return title.toString();
  }

  /**
   * Hook run from onCreateOptionsMenu after the parent's menu is built, and only while no drawer
   * is open.
   */
  public void onCreateDrawerOptionsMenu(Menu menu) {}

  /**
   * Hooks run after the toggle has rebuilt the menu and synced its icon.
   */
  public void onDrawerClosed2(View drawerView) {}

  public void onDrawerOpened2(View drawerView) {}

  /**
   * Inflates with no parent, so the root's layout_ attributes are dropped and the container's
   * default layout params apply on addView.
   */
  public void setContainerResource(int layoutRes) {
    setContainerView(getLayoutInflater().inflate(layoutRes, null));
  }

  public void setDrawerIconResource(int drawableRes) {
    drawerIconRes = drawableRes;
  }

  public void setLeftDrawerResource(int layoutRes) {
    setLeftDrawerView(getLayoutInflater().inflate(layoutRes, null));
  }

  public void setPrimaryTitle(String title) {
    this.primaryTitle = title;
  }

  public void setRightDrawerResource(int layoutRes) {
    setRightDrawerView(getLayoutInflater().inflate(layoutRes, null));
  }

  public void setSecondaryTitle(String title) {
    this.secondaryTitle = title;
  }

  /**
   * Keeps its own copy of the title so updateTitle and getTitleText can reuse it after the parent
   * has handled it.
   */
  @Override
  public void setTitle2(String title) {
    this.title = title;
    super.setTitle2(title);
  }
  public void closeDrawer(int gravity) {
    drawerLayout.closeDrawer(gravity);
  }

  /**
   * Gravity.START and END follow layout direction, so in a right-to-left layout the "left" drawer
   * is on the right.
   */
  public void lockLeftDrawer() {
    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.START);
  }

  public void lockRightDrawer() {
    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
  }

  public void lockLeftDrawerClosed() {
    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.START);
  }

  /**
   * Returns the end drawer to swipe and toggle control after lockRightDrawer.
   */
  public void unlockRightDrawer() {
    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.END);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // The toggle must hear configuration changes to refresh its indicator.
    drawerToggle.onConfigurationChanged(newConfig);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must supply the four ids looked up below; a missing one leaves its field null and
    // later calls fail.
    setContentView(R.layout.libmars_double_navigation_drawer);
    drawerLayout = (DrawerLayout) findViewById(R.id.libmars_drawer_layout);
    containerView = (ViewGroup) findViewById(R.id.libmars_container);
    leftDrawerView = (ViewGroup) findViewById(R.id.libmars_left_navigation_drawer);
    rightDrawerView = (ViewGroup) findViewById(R.id.libmars_right_navigation_drawer);
    // The shadow is set for the start edge only.
    drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
    // Built after the layout exists because it needs drawerLayout; the icon is taken from
    // drawerIconRes at this moment.
    drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, 
        drawerIconRes, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

      @Override
      public void onDrawerClosed(View drawerView) {
        // Makes onCreateOptionsMenu run again, so the menu empties on open and returns on close.
        supportInvalidateOptionsMenu();
        drawerToggle.syncState();
        onDrawerClosed2(drawerView);
      }

      @Override
      public void onDrawerOpened(View drawerView) {
        supportInvalidateOptionsMenu();
        drawerToggle.syncState();
        onDrawerOpened2(drawerView);
      }
    };
    // setDrawerListener replaces any earlier listener, so only this toggle receives drawer events.
    drawerLayout.setDrawerListener(drawerToggle);
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    // Returns true even when nothing was added, so the menu is shown but empty while a drawer is
    // open.
    if (!isAnyDrawerOpen()) {
      super.onCreateOptionsMenu(menu);
      onCreateDrawerOptionsMenu(menu);
    }
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // In backable mode the home press is not offered to the toggle and goes to the parent instead.
    if (!isBackableMode() && drawerToggle.onOptionsItemSelected(item)) {
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    try {
      // Syncs the indicator with the drawer state restored after creation; a NoSuchMethodError
      // from the toggle is ignored and the indicator keeps its default.
      drawerToggle.syncState();
    } catch (NoSuchMethodError e) {
      // No need to care
    }
  }

  /**
   * Clears first so the pane holds exactly one child, which getContainerChild reads at index 0.
   */
  public void setContainerView(View view) {
    containerView.removeAllViews();
    containerView.addView(view);
  }

  public void setLeftDrawerView(View view) {
    leftDrawerView.removeAllViews();
    leftDrawerView.addView(view);
  }

  public void setRightDrawerView(View view) {
    rightDrawerView.removeAllViews();
    rightDrawerView.addView(view);
  }

  /**
   * Returns null when no view has been set.
   */
  public View getContainerChild() {
    return containerView.getChildAt(0);
  }

  public View getLeftDrawerView() {
    return leftDrawerView;
  }

  public View getLeftDrawerChild() {
    return leftDrawerView.getChildAt(0);
  }

  public View getRightDrawerView() {
    return rightDrawerView;
  }

  public View getRightDrawerChild() {
    return rightDrawerView.getChildAt(0);
  }

  /**
   * True when the drawer on either edge is open; onCreateOptionsMenu uses this to leave the menu
   * empty.
   */
  public boolean isAnyDrawerOpen() {
    return drawerLayout.isDrawerOpen(Gravity.START) ||
        drawerLayout.isDrawerOpen(Gravity.END);
  }

  public boolean isDrawerOpen(int gravity) {
    return drawerLayout.isDrawerOpen(gravity);
  }
}
