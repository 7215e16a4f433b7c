/*
 * Shows Midong missions of one type (list, download or task), read from the arguments or from
 * saved state. onStart builds the adapter once, registers a message listener and, for the list
 * type, a progress listener on MissionManager, then starts loading. loadData asks MissionManager
 * for missions, and each callback ends in showMissions or requestRefresh. The loading flag lets
 * the list type, which sends two requests, end the loading state only after both finish, while the
 * single-request types preset the flag so their first callback ends it.
 */
package com.lordarex.libmidong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import midong.lib.mission.adapter.MissionAdapter;
import midong.sdk.core.api.DownloadListener;
import midong.sdk.core.api.MessageListener;
import midong.sdk.core.api.MissionLoadListener;
import midong.sdk.core.api.MissionManager;
import midong.sdk.core.api.model.Mission;

import com.lordarex.libmars.fragment.EmptyViewPageListFragment;

import java.util.List;

public class MidongMissionFragment extends EmptyViewPageListFragment {

	/**
	 * These values also tag adapter items, and item clicks compare against them.
	 */
	public static int TYPE_LIST = 0;

	public static int TYPE_DOWNLOAD = 1;

	public static int TYPE_TASK = 2;

	public static String TYPE_KEY = "MIDONG_MISSION_TYPE";

	public static String BLOCK_NAMES_KEY = "MIDONG_MISSION_BLOCK_NAME";

	public int missionType = TYPE_LIST;

	public String[] blockNames;

	public MissionAdapter adapter;

	/**
	 * Next page to request; starts at 1 and advances after each non-empty list or download result.
	 */
	public int page = 1;

	public int pageSize = 30;

	/**
	 * Used by requestRefresh as a two-step counter: one finished request sets it, the next clears
	 * it and ends loading.
	 */
	public boolean loading = false;

	/**
	 * onCreateView reads these arguments only when there is no saved state.
	 */
	public static MidongMissionFragment newInstance(int type, String[] blockNames) {
		Bundle args = new Bundle();
		args.putInt(TYPE_KEY, type);
		args.putStringArray(BLOCK_NAMES_KEY, blockNames);

		MidongMissionFragment fragment = new MidongMissionFragment();
		fragment.setArguments(args);
		return fragment;
	}

	// The first finished request only marks loading; the next one finishes the refresh.
	private void requestRefresh() {
		// Example for the list type: loading starts false, the mission result sets it true, then
		// the task result finds it true, clears it and ends loading.
		if (loading) {
			loading = false;
			refreshOnUiThread();
			return;
		}
		loading = true;
	}

	private void setupAdapter() {
		adapter = new MissionAdapter(activity);
		getListView().setAdapter(adapter);

		// Messages from MissionManager are shown through the base fragment; notices are ignored.
		MissionManager.getInstance(activity).setMessageListener(new MessageListener() {
			@Override
			public void onNotice(String message) {
			}

			@Override
			public void onMessage(String message) {
				MidongMissionFragment.this.showMessage(message);
			}
		});

		if (missionType == TYPE_LIST) {
			// Only the list type registers a download listener, and it reacts only to progress
			// events by updating the matching row.
			MissionManager.getInstance(activity).setDownloadListener(new DownloadListener() {

				@Override
				public void onDownloadSuccess(String packageName) {

				}

				@Override
				public void onDownloadStart(String packageName) {

				}

				@Override
				public void onDownloadFailed(String packageName) {

				}

				@Override
				public void onDownloadProgress(String packageName, int progress) {
					if (adapter != null) {
						adapter.updateProgress(packageName, progress);
					}
				}
			});
		}
	}

	private void loadData() {
		// The list type sends a paged mission load and an unpaged task load without presetting
		// loading, so two completions are needed before loading ends.
		if (missionType == TYPE_LIST) {
			MissionManager.getInstance(activity).loadMissions(activity, new MissionLoadListener() {
				@Override
				public void onLoaded(List<Mission> data) {
					MidongMissionFragment.this.showMissions(TYPE_LIST, data);
				}

				@Override
				public void onFailed() {
					requestRefresh();
				}

				@Override
				public void onEmpty() {
					requestRefresh();
				}
			}, page, pageSize);

			MissionManager.getInstance(activity).loadTaskMissions(activity, new MissionLoadListener() {
				@Override
				public void onLoaded(List<Mission> data) {
					MidongMissionFragment.this.showMissions(TYPE_TASK, data);
				}

				@Override
				public void onFailed() {
					requestRefresh();
				}

				@Override
				public void onEmpty() {
					requestRefresh();
				}
			});

		} else if (missionType == TYPE_DOWNLOAD) {
			// With a single request, presetting loading makes its first completion end the loading
			// state.
			loading = true;
			MissionManager.getInstance(activity).loadDownloadMissions(activity, new MissionLoadListener() {
				@Override
				public void onLoaded(List<Mission> data) {
					MidongMissionFragment.this.showMissions(TYPE_DOWNLOAD, data);
				}

				@Override
				public void onFailed() {
					requestRefresh();
				}

				@Override
				public void onEmpty() {
					requestRefresh();
				}
			}, page, pageSize);
		} else if (missionType == TYPE_TASK) {
			loading = true;
			MissionManager.getInstance(activity).loadTaskMissions(activity, new MissionLoadListener() {
				@Override
				public void onLoaded(List<Mission> data) {
					MidongMissionFragment.this.showMissions(TYPE_TASK, data);
				}

				@Override
				public void onFailed() {
					requestRefresh();
				}

				@Override
				public void onEmpty() {
					requestRefresh();
				}
			});
		}
	}

	private void showMissions(final int type, final List<Mission> missions) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A null or empty list adds nothing and leaves page unchanged, but still counts as
				// a finished request.
				if (missions != null && missions.size() > 0) {
					adapter.addMissions(type, missions, blockNames);
					adapter.notifyDataSetChanged();
					// Task results are not paged, so page stays put; a list or download result for
					// page 1 with data moves page to 2.
					if (type != TYPE_TASK) page++;
				}
				requestRefresh();
			}

		});
	}

	@Override
	public void finishLoading() {
		super.finishLoading();
	}

	@Override
	public void startLoading() {
		super.startLoading();
		// Each start of loading requests the current page value.
		loadData();
	}

	private void refreshOnUiThread() {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				MidongMissionFragment.this.finishLoading();
			}
		});

	}

	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Saved state takes precedence over the arguments, so type and block names survive
		// recreation; the view is then tagged with the type.
		if (savedInstanceState != null) {
			missionType = savedInstanceState.getInt(TYPE_KEY);
			blockNames = savedInstanceState.getStringArray(BLOCK_NAMES_KEY);
		} else {
			missionType = this.getArguments().getInt(TYPE_KEY);
			blockNames = this.getArguments().getStringArray(BLOCK_NAMES_KEY);
		}
		view.setTag(missionType);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Redraws rows so they show adapter changes made while the fragment was not resumed.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(TYPE_KEY, missionType);
		outState.putStringArray(BLOCK_NAMES_KEY, blockNames);
	}

	@Override
	public void onStart() {
		super.onStart();
		// A null adapter marks the first start: listeners, click handling and the first load
		// happen only then.
		if (adapter == null) {
			setupAdapter();

			getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Positions at or past the adapter count, and positions with no item, are
					// ignored.
					if (position >= adapter.getCount()) {
						return;
					}
					MissionAdapter.MissionItem item = adapter.getMissionItem(position);
					if (item == null) {
						return;
					}
					// Task items open through openTask; other items open through openMission with
					// mode 1 for download items and 0 for list items.
					if (item.getMissionType() == TYPE_TASK) {
						MissionManager.getInstance(activity).openTask(MidongMissionFragment.this.activity, item.getMission());
					} else {
						MissionManager.getInstance(activity).openMission(MidongMissionFragment.this.activity, item.getMission(),
								item.getMissionType() == TYPE_DOWNLOAD ? 1 : 0);
					}
				}
			});

			this.startLoading();
		}
	}

}
