/*
 * Loads a list of cards once the view is created and shows it with a TorvilinAdapter. Each
 * startLoading sends a new TorvilinListTask whose result replaces the adapter rather than
 * appending to it, and the task's showLoading(false) ends the loading state through refreshList.
 * decorateListView and onTorvilinClick are empty hooks where subclasses add list decoration and
 * handle a tapped card.
 */
package com.lordarex.appwall.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.appwall.adapter.TorvilinAdapter;
import app.appwall.task.TorvilinListTask;
import app.net.result.ErrorResult;

import com.lordarex.appwall.response.AppwallTorvilinCard;
import com.lordarex.appwall.response.AppwallTorvilinCardList;
import com.lordarex.libmars.fragment.EmptyViewPageListFragment;

public class MartianTorvilinListFragment extends EmptyViewPageListFragment {

    public TorvilinAdapter adapter;

    public MartianTorvilinListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // The decoration hook runs before the background and the bottom padding of 16 pixels,
        // since setPadding takes pixels, are applied.
        decorateListView(getListView(), inflater);
        getListView().setBackgroundColor(Color.parseColor("#ffebebeb"));
        getListView().setPadding(0, 0, 0, 16);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Redraws the current items when the fragment starts again; before the first result there
        // is nothing to refresh.
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        startLoading();
    }

    @Override
    public void startLoading() {
        super.startLoading();

        new TorvilinListTask() {
            @Override
            public void onDataReceived(AppwallTorvilinCardList result) {
                // A fresh adapter is built per result, so a reload discards the previous items.
                adapter = new TorvilinAdapter(getMartianActivity(), result.getTorvilinCards());
                getListView().setAdapter(adapter);
                adapter.notifyDataSetChanged();

                getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The item is read from the adapter attached to the list, and a null item
                        // is ignored.
                        AppwallTorvilinCard torvilinCard = (AppwallTorvilinCard)parent.getAdapter().getItem(position);
                        if (torvilinCard == null) return;
                        onTorvilinClick(torvilinCard);
                    }
                });
            }

            @Override
            public void showLoading(boolean willShow) {
                // Only the end of loading is handled; the start is already shown by
                // super.startLoading.
                if (!willShow) {
                    refreshList();
                }
            }

            @Override
            public void onResultError(ErrorResult error) {
                showMessage("获取红包列表失败，请重试");
            }
        }.executeParallel();
    }

    private void refreshList() {
        finishLoading();
    }

    public void onTorvilinClick(AppwallTorvilinCard torvilinCard) {
    }

    public void decorateListView(ListView listView,LayoutInflater inflater) {

    }
}
