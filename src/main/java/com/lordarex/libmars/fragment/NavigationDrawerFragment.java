package com.lordarex.libmars.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.legacy.app.ActionBarDrawerToggle;

import com.lordarex.libmars.R;

/**
 * Fragment used for managing interactions for and presentation of a navigation drawer.
 */
public abstract class NavigationDrawerFragment extends Fragment implements View.OnClickListener {

  /**
   * Shared preference key tracking whether the user has opened the drawer manually.
   */
  public static final String PREF_LEARNED_KEY = "navigation_drawer_learned";

  /**
   * A pointer to the current callbacks instance (the Activity).
   */
  public NavigationDrawerCallbacks callbacks;

  /**
   * Current state of whether drawer has already been shown to the user.
   */
  public boolean drawerLearned;

  /**
   * Indicates that the fragment is being restored from a saved state.
   */
  public boolean fromSavedState;

  /**
   * Helper component that ties the action bar to the navigation drawer.
   */
  public ActionBarDrawerToggle drawerToggle;

  /**
   * The drawer layout containing the fragment views.
   */
  public DrawerLayout drawerLayout;

  /**
   * Root view of this fragment.
   */
  public View fragmentView;

  /**
   * The clicked view is marked selected and the drawer closed before the host is notified.
   */
  @Override
  public void onClick(View v) {
    v.setSelected(true);
    if (drawerLayout != null) {      
      drawerLayout.closeDrawer(fragmentView);
    }
    if (callbacks != null) {
      callbacks.onDrawerItemClick(v);
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    // Forward the new configuration the drawer toggle component.
    drawerToggle.onConfigurationChanged(newConfig);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // retrieve saved preferences    
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
    // Defaults to false, so the drawer auto-opens on first use until the user opens it once.
    drawerLearned = prefs.getBoolean(PREF_LEARNED_KEY, false);

    // Any restored state suppresses the first-use auto-open in setUpDrawer.
    if (savedInstanceState != null) {
      fromSavedState = true;
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) { 
    // While the drawer is open, the action bar shows the activity title in standard navigation
    // mode.
    if (drawerLayout != null && isDrawerOpen()) {
      setupActionBar();
    }
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(getLayoutResId(), container, false);
  }

  @Override  
  public void onDetach() {    
    super.onDetach(); 
    // Cleared on detach; onClick and closeDrawer null-check it for late events.
    callbacks = null;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    // Pass the event to ActionBarDrawerToggle, if it returns
    // true, then it has handled the app icon touch event
    if (drawerToggle.onOptionsItemSelected(item)) {
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }


  /**
   * Used after an activity result so that returning to this screen leaves the drawer closed and
   * tells the host.
   */
  private void closeDrawer() {
    if (drawerLayout != null) {      
      drawerLayout.closeDrawer(fragmentView);
    }
    if (callbacks != null) {
      callbacks.onDrawerDismissed();
    }
  }

  /** Shows the activity title in the action bar with standard navigation. */
  private void setupActionBar() {
    ActionBar actionBar = getActionBar();
    actionBar.setDisplayShowTitleEnabled(true);
    actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
    actionBar.setTitle(getActivity().getTitle());
  }

  public ActionBar getActionBar() {    
    // The host must be an AppCompatActivity with a support action bar; setupActionBar and
    // setUpDrawer do not check for null.
    return ((AppCompatActivity) getActivity()).getSupportActionBar();
  }

  public abstract int getLayoutResId();

  public boolean isDrawerOpen() {
    // This is false before setUp, since drawerLayout is still null.
    return drawerLayout != null && drawerLayout.isDrawerOpen(fragmentView);
  }

  /**
   * Users of this fragment must call this method to set up the navigation drawer interactions.
   *
   * @param fragmentId   The android:id of this fragment in its activity's layout.
   * @param drawerLayout The DrawerLayout containing this fragment's UI.
   */
  public void setUp(int fragmentId, DrawerLayout drawerLayout) {
    setUpDrawer(fragmentId, drawerLayout, R.drawable.ic_drawer);
  }


  public void setUpDrawer(int fragmentId, DrawerLayout drawerLayout, int iconResId) {
    // The fragment's container view, found in the activity, serves as the drawer view for open,
    // close and isDrawerOpen.
    fragmentView = getActivity().findViewById(fragmentId);
    this.drawerLayout = drawerLayout;

    // set a custom shadow that overlays the main content when the drawer opens
    this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

    ActionBar actionBar = getActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setHomeButtonEnabled(true);

    drawerToggle = new ActionBarDrawerToggle(
        getActivity(),                    
        this.drawerLayout,           
        iconResId,  
        R.string.navigation_drawer_open, 
        R.string.navigation_drawer_close 
        ) {

      @Override
      public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        // After removal getActivity may be null, so the menu is refreshed only while added.
        if (!isAdded()) {
          return;
        }        
        getActivity().supportInvalidateOptionsMenu(); 
      }

      /** Called when a drawer has settled in a completely open state. */
      @Override
      public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);

        if (!isAdded()) {
          return;
        }

        if (!drawerLearned) {
          // The user manually opened the drawer; store this flag to prevent auto-showing
          // the navigation drawer automatically in the future.
          drawerLearned = true;
          SharedPreferences sp = PreferenceManager
              .getDefaultSharedPreferences(getActivity());
          // The flag is written only on the first manual open. commit writes synchronously and
          // returns the result, which is ignored here.
          sp.edit().putBoolean(PREF_LEARNED_KEY, true).commit();
        }
        getActivity().supportInvalidateOptionsMenu(); // calls onPrepareOptionsMenu()
      }
    };

    // If the user hasn't 'learned' about the drawer, open it to introduce them to the drawer.
    if (!drawerLearned && !fromSavedState) {
      this.drawerLayout.openDrawer(fragmentView);
    }

    // Sync the toggle state from the drawer layout's message queue.
    this.drawerLayout.post(new Runnable() {
      @Override
      public void run() {
        drawerToggle.syncState();
      }
    });

    // setDrawerListener replaces any listener set earlier on this DrawerLayout.
    this.drawerLayout.setDrawerListener(drawerToggle);
  }

  @Override
  public void onActivityCreated (Bundle savedInstanceState) { 
    super.onActivityCreated(savedInstanceState);
    setHasOptionsMenu(true);
    // callbacks cannot be null here unless already detached, because onAttach throws for hosts
    // that do not implement the interface.
    callbacks.onDrawerInitialized();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    closeDrawer();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      // A host that does not implement NavigationDrawerCallbacks fails at attach with a clearer
      // message.
      callbacks = (NavigationDrawerCallbacks) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
    }
  }

  /**
   * Callbacks interface that all activities using this fragment must implement.
   */
  public interface NavigationDrawerCallbacks {
    /**
     * Called when an item on the drawer is selected.
     */
    void onDrawerItemSelected(int position);

    /**
     * Called when an item on the drawer is clicked.
     */
    void onDrawerItemClick(View v);

    /**
     * Called when the drawer is initialized.
     */
    void onDrawerInitialized();

    /**
     * Called when the drawer is dismissed.
     */
    void onDrawerDismissed();
  }

}
