/*
 * Shows a list of MiDong entries passed in by the caller, with one inflated row for each entry.
 * newInstance stores the list as JSON in the arguments bundle, together with a type. onCreateView
 * reads these from saved state when it exists, or from the arguments otherwise, then parses the
 * JSON and builds the rows. onSaveInstanceState writes back under the same keys so a recreated
 * fragment rebuilds the same rows. Tapping a row or its bonus label opens
 * WeixinFansDetailActivity, and showEmptyMessage switches between the list and an empty message on
 * the UI thread.
 */
package com.lordarex.dorvivo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.net.data.GsonFactory;
import app.ui2.ImageLoader;
import app.util2.StringUtils;

import com.lordarex.appwall.response.MiDongMina;
import com.lordarex.appwall.response.MiDongMinaList;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.libmars.fragment.MartianFragment;
import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.activity.WeixinFansDetailActivity;

import java.util.List;

public class WeixinFansFragment extends MartianFragment {
	
	private static String fansTypeKey = "WEIXIN_FANS_TYPE";

	private static String fansJsonKey = "WEIXIN_FANS_MIDONG_JSON";
	
	private int fansType;
	
	private MiDongMinaList minaList;
	
	private LinearLayout listContainer;
	
	private TextView emptyView;
	
	private void addMinaItems() {
		if (minaList == null || minaList.getMinaList() == null 
			|| minaList.getMinaList().size() <= 0) {
			return;
		}
		for (MiDongMina mina: minaList.getMinaList()) {
			addMinaItem(mina);
		}
	}
	
	/**
	 * A null or empty list stores no JSON, so the fragment shows no rows; the type is stored in
	 * every case.
	 */
	public static WeixinFansFragment newInstance(List<MiDongMina> minaList, int type) {
	    Bundle args = new Bundle();
	    if (minaList != null && minaList.size() > 0) {
		    MiDongMinaList list = new MiDongMinaList();
		    list.setMinaList(minaList);
		    String json = GsonFactory.getGson().toJson(list);
		    if (!StringUtils.isEmpty(json)) {
		    	args.putString(fansJsonKey, json);
		    }
	    }
	    args.putInt(fansTypeKey, type);
	    WeixinFansFragment fragment = new WeixinFansFragment();
	    fragment.setArguments(args);
	    return fragment;
	}
	
	@Override
    public MartianActivity getMartianActivity() {
        return (MartianActivity) getActivity();
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_weixin_fans, null);
		listContainer = (LinearLayout) view.findViewById(R.id.weixin_fans_list);
		emptyView = (TextView) view.findViewById(R.id.weixin_fans_empty);
		String fansJson;
		// Saved state takes priority over the arguments, using the same two keys.
		if (savedInstanceState != null) {
			fansType = savedInstanceState.getInt(fansTypeKey);
			fansJson = savedInstanceState.getString(fansJsonKey);
		} else {
			fansType = getArguments().getInt(fansTypeKey);
			fansJson = getArguments().getString(fansJsonKey);
		}
		// Without JSON, minaList stays null and addMinaItems returns without adding rows.
		if (!StringUtils.isEmpty(fansJson)) {
			minaList = GsonFactory.getGson().fromJson(fansJson, 
				MiDongMinaList.class);
		}
		addMinaItems();
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(fansTypeKey, fansType);
		// A null list writes no JSON, so the restored fragment also shows no rows.
		if (minaList != null) {
			String json = GsonFactory.getGson().toJson(minaList);
			outState.putString(fansJsonKey, json);
		}
	}
	
	//初始米动添加单条item
	public void addMinaItem(final MiDongMina mina) {
		if (mina == null) {
			return;
		}
		View item =  getMartianActivity().getLayoutInflater().inflate(R.layout.weixin_fans_item, null);

		View view = item.findViewById(R.id.wf_item_view);
		
		ImageView iconView = (ImageView) item.findViewById(R.id.wf_item_icon);
		
		TextView titleView = (TextView) item.findViewById(R.id.wf_item_title);
		
		TextView progressView = (TextView) item.findViewById(R.id.wf_item_progress);
		
		ThemeTextView bonusView = (ThemeTextView) item.findViewById(R.id.wf_item_bonus);
		
		if (!StringUtils.isEmpty(mina.getName())) {
			titleView.setText(mina.getName());
		} else {
			titleView.setText(activity.getString(R.string.mission_weixin_Fans));
		}
		
		if (!StringUtils.isEmpty(mina.getDescription())) {
			progressView.setText(mina.getDescription());
		} else {
			progressView.setText("-" + activity.getString(R.string.not_start) + "-");
		}

	    ImageLoader.loadSizedImage(activity, mina.getLogo(), iconView, 
	    		ConfigSingleton.getInstance().getImageSize(), ConfigSingleton.getInstance().getImageSize());

		if (mina.getPrice() > 0) {
			bonusView.setText("+" + mina.getPrice() 
			    + mina.getExdw());
			
		} else {
			bonusView.setVisibility(View.GONE);
		}
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				WeixinFansDetailActivity.start(getMartianActivity(), 
						mina, WeixinFansDetailActivity.typeNone);
			}
		});
		bonusView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				WeixinFansDetailActivity.start(getMartianActivity(), 
						mina, WeixinFansDetailActivity.typeNone);
			}
		});
		listContainer.addView(item);
	}

	/**
	 * Does nothing when the view hasn't been created yet. When rows exist, the list is shown and
	 * the message is ignored; otherwise the message replaces the list.
	 */
	public void showEmptyMessage(final String emptyMsg) {
		getMartianActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (listContainer == null) {
					return;
				}
				if (listContainer.getChildCount() > 0) {
					listContainer.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);
				} else {
					listContainer.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
					emptyView.setText(emptyMsg);
				}
			}});
	}
}
