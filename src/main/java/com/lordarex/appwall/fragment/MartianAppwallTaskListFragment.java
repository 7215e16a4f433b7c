/*
 * Shows appwall tasks as a paged list, requesting one page at a time and appending each result to
 * the list. The first request starts from onStart when no adapter exists yet, and later requests
 * start from clicks on the list footer. The page counter and the noMoreData flag are shared
 * between requestTasks and its callbacks. A response with fewer than 10 tasks, or with none, sets
 * noMoreData. After that, requestTasks only refreshes the footer.
 */
package com.lordarex.appwall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.appwall.adapter.AppwallTaskAdapter;
import app.appwall.task.AppwallTaskListTask;
import app.net.result.ErrorResult;

import com.lordarex.appwall.R;
import com.lordarex.appwall.response.MartianAppwallTaskList;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.fragment.EmptyViewPageListFragment;

public class MartianAppwallTaskListFragment extends EmptyViewPageListFragment {
    /**
     * Created from the first non-empty response; while it is null, nothing has been shown yet.
     */
    private AppwallTaskAdapter adapter;
    private TextView footerText;

    /**
     * Zero-based page sent with the next request. It only advances after a non-empty page arrives,
     * so an error response leaves it unchanged and the next click asks for the same page again.
     */
    private int page = 0;
    /**
     * Once set, this flag is never cleared.
     */
    private boolean noMoreData = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        ListView lv = (ListView)root.findViewById(android.R.id.list);
        lv.setSelector(R.drawable.selectable_background_yellow);
        // A footer click always calls startLoading; once noMoreData is set, that call just ends
        // the loading state.
        View footer = inflater.inflate(R.layout.martian_appwall_list_footer_view, null);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoading();
            }
        });
        footerText = (TextView)footer.findViewById(R.id.tv_footer_text);
        lv.addFooterView(footer);
        return root;
    }

    public static MartianAppwallTaskListFragment newInstance() {
        return new MartianAppwallTaskListFragment();
    }

    @Override
    public MartianActivity getMartianActivity() {
        return (MartianActivity)getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This skips a reload when the fragment restarts after a page has been shown.
        if (adapter == null) {
            getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (position < adapter.getCount()) {
                    }
                }
            });
            startLoading();
        }
    }

    @Override
    public void finishLoading() {
        super.finishLoading();
        if (!noMoreData) {
            footerText.setText("点击加载更多");
        } else {
            footerText.setText("已全部加载");
        }

        // The footer text is hidden only when the very first response was empty, because nothing
        // is listed and no more can come.
        if (noMoreData && adapter == null) {
            footerText.setVisibility(View.GONE);
        } else {
            footerText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void startLoading() {
        // footerText is assigned in onCreateView, so startLoading relies on that having run first.
        footerText.setText("努力加载中...");
        super.startLoading();
        requestTasks();
    }

    private void requestTasks() {
        if (noMoreData) {
            finishLoading();
            return;
        }
        AppwallTaskListTask task = new AppwallTaskListTask() {
            @Override
            public void onDataReceived(MartianAppwallTaskList result) {
                // A response that arrives after the activity is gone is dropped before any view is
                // touched.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                if (result == null || result.getAppwallTasks() == null || result.getAppwallTasks().size() == 0) {
                    noMoreData = true;
                    finishLoading();
                    return;
                }

                // For example, 7 tasks are still added but end paging, while 10 tasks leave room
                // for another page.
                if (result.getAppwallTasks().size() < 10) {
                    noMoreData = true;
                }

                if (adapter == null) {
                    adapter = new AppwallTaskAdapter(getContext(), result.getAppwallTasks());
                    getListView().setAdapter(adapter);
                } else {
                    adapter.addTasks(result.getAppwallTasks());
                }
                adapter.notifyDataSetChanged();
                // Incremented after appending, so the next request asks for the following page.
                page++;
                finishLoading();
            }

            @Override
            public void onResultError(ErrorResult result) {
                finishLoading();
            }

            @Override
            public void showLoading(boolean willShow) {
            }
        };
        task.getParams().setPage(page);
        task.executeParallel();
    }
}
