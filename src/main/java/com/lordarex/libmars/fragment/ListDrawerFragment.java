/*
 * Fills the navigation drawer from NavigationDrawerFragment with a ListView whose rows come from
 * an adapter set by setAdapter before the view is created. A row click, or the static selectItem,
 * goes through selectPosition, which checks the row, closes the drawer and reports the position to
 * the callbacks. The selected position is saved in the instance state and read back in onCreate,
 * and onActivityCreated reselects it so the host hears the restored selection.
 */
package com.lordarex.libmars.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.lordarex.libmars.R;

/**
 * A {@link NavigationDrawerFragment} containing a list of items.
 */
public class ListDrawerFragment extends NavigationDrawerFragment {

  /** Remember the position of the selected item. */
  public static final String SELECTED_POSITION_KEY = "selected_navigation_drawer_position";  

  /** A ListView to fill with drawer elements */
  private ListView listView;  

  /** The list of items to show, one item per row */
  private ListAdapter adapter;  

  /** Current position */
  private int selectedPosition = 0;

  public static void selectItem(ListDrawerFragment navigationDrawer, int position) {
    navigationDrawer.selectPosition(position);
  }


  /** Marks the current position in the list as selected. */
  private void selectPosition(int position) {
    selectedPosition = position;
    if (listView != null) {
      listView.setItemChecked(position, true);
    } 
    if (drawerLayout != null) {      
      drawerLayout.closeDrawer(fragmentView);
    }
    if (callbacks != null) {
      callbacks.onDrawerItemSelected(position);
    }
  }

  @Override
  public int getLayoutResId() {
    return R.layout.libmars_list;
  }


  @Override
  public void onActivityCreated (Bundle savedInstanceState) { 
    super.onActivityCreated(savedInstanceState);
    // This runs after onCreateView, so listView exists; with no saved state it reports position 0
    // to the callbacks.
    selectPosition(selectedPosition);
  } 

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (savedInstanceState != null) {
      selectedPosition = savedInstanceState.getInt(SELECTED_POSITION_KEY);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);

    // Either the layout root is itself the list, or the list is found under android.R.id.list.
    if (view instanceof ListView) {
      listView = (ListView) view;
    } else {
      listView = (ListView) view.findViewById(android.R.id.list);
    }

    // The adapter must already be set, since it is only read here; a later setAdapter call only
    // stores the field and does not reach an existing list.
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectItem(ListDrawerFragment.this, position);
      }
    });

    listView.setItemChecked(selectedPosition, true);
    
    return view;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt(SELECTED_POSITION_KEY, selectedPosition);
  }


  public void setAdapter(ListAdapter adapter) {
    this.adapter = adapter;
  }  

}
