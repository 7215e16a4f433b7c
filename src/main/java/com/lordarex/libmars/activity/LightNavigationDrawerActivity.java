/*
 * Abstract activity base for a screen with one navigation drawer beside a content container, both
 * taken from a fixed layout in onCreate. An ActionBarDrawerToggle drives the drawer from the
 * action bar home button. On open it shows the app name as the title, and on close it restores the
 * title saved by setTitle2; both rebuild the options menu, which the parent and
 * onCreateDrawerOptionsMenu fill only while the drawer is closed. Subclasses fill the panes with
 * the set* methods and close the drawer from onDrawerItemSelected or onNavigationDrawerViewClick.
 */
package com.lordarex.libmars.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.legacy.app.ActionBarDrawerToggle;

import com.lordarex.libmars.R;

public abstract class LightNavigationDrawerActivity extends MartianActivity {

    private CharSequence title;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private ViewGroup containerView;
    private ViewGroup drawerView;
    /**
     * Read only when onCreate builds the toggle, so it must be set before that point.
     */
    private int drawerIconRes = R.drawable.ic_drawer;

    /**
     * Static read of the title saved by setTitle2; null before the first call.
     */
    public static CharSequence getTitleOf(LightNavigationDrawerActivity activity) {
        return activity.title;
    }

    @Override
    public void setTitle2(String title) {
        this.title = title;
        super.setTitle2(title);
    }

    /**
     * Closes by the drawer view itself, so it works whichever edge setDrawerGravity chose.
     */
    public void closeDrawer() {
        drawerLayout.closeDrawer(drawerView);
    }

    public View findContainerView(int id) {
        return containerView.findViewById(id);
    }

    public View findDrawerView(int id) {
        return drawerView.findViewById(id);
    }

    public View getContainerChild() {
        return containerView.getChildAt(0);
    }

    /**
     * The cast succeeds only while the drawer pane is a direct child of the DrawerLayout.
     */
    public DrawerLayout.LayoutParams getDrawerLayoutParams() {
        return (DrawerLayout.LayoutParams) drawerView.getLayoutParams();
    }

    public View getDrawerChild() {
        return drawerView.getChildAt(0);
    }

    public boolean isDrawerOpen() {
        return drawerLayout.isDrawerOpen(drawerView);
    }

    /**
     * The default just closes the drawer; position is left for overrides to use.
     */
    public void onDrawerItemSelected(int position) {
        closeDrawer();
    }

    public void updateTitle() {
        getSupportActionBar().setTitle(title);
    }

    public void setContainerResource(int layoutRes) {
        setContainerView(getLayoutInflater().inflate(layoutRes, null));
    }

    /**
     * Edits the pane's layout params in place. DrawerLayout reads this gravity to pick the edge
     * the drawer slides from: Gravity.END puts it on the right in a left-to-right layout.
     */
    public void setDrawerGravity(int gravity) {
        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) drawerView.getLayoutParams();
        params.gravity = gravity;
    }

    public void setDrawerResource(int layoutRes) {
        setDrawerView(getLayoutInflater().inflate(layoutRes, null));
    }

    public void setDrawerIconResource(int drawableRes) {
        drawerIconRes = drawableRes;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.libmars_navigation_drawer_activity);
        ActionBar actionBar = getSupportActionBar();
        // Home-as-up shows the toggle's indicator and lets home presses reach
        // onOptionsItemSelected.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        drawerLayout = (DrawerLayout) findViewById(R.id.libmars_drawer_layout);
        containerView = (ViewGroup) findViewById(R.id.libmars_container);
        drawerView = (ViewGroup) findViewById(R.id.libmars_navigation_drawer);
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
                drawerIconRes, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                // Restores the saved title, since onDrawerOpened swapped it for the app name.
                getSupportActionBar().setTitle(LightNavigationDrawerActivity.this.title);
                // Makes onCreateOptionsMenu run again, so the menu empties on open and refills on
                // close.
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                getSupportActionBar().setTitle(getString(R.string.app_name));
                invalidateOptionsMenu();
            }
        };
        // Replaces any earlier drawer listener with the toggle.
        drawerLayout.setDrawerListener(drawerToggle);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returns true even when nothing was added, leaving an empty menu while the drawer is
        // open.
        if (!isDrawerOpen()) {
            super.onCreateOptionsMenu(menu);
            onCreateDrawerOptionsMenu(menu);
        }
        return true;
    }

    public void onCreateDrawerOptionsMenu(Menu menu) {
        // Called after onCreateOptionsMenu
        // You may wish to display some options for the user while the drawer is not opened
    }

    public void onNavigationDrawerViewClick(View view) {
        closeDrawer();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home press to open or close the drawer; other items fall through
        // to the parent.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after state restore so the indicator matches whether the drawer came back open.
        drawerToggle.syncState();
    }

    public void setContainerView(View view) {
        containerView.removeAllViews();
        containerView.addView(view);
    }

    /**
     * Clears first so the pane holds one child, which getDrawerChild reads at index 0.
     */
    public void setDrawerView(View view) {
        drawerView.removeAllViews();
        drawerView.addView(view);
    }

}
