/*
 * Builds a horizontal row of reward entries from parsed reward data, each an icon above its name,
 * with the row's width shared equally among them. showRewards rebuilds the row from scratch on
 * every call. Tapping an entry dispatches that entry's target through Router and then reports a
 * cube event with the entry's name, the data source's title and the template id. The data source
 * and template id are read when the tap happens, so they can be set before or after showRewards.
 */
package com.cmcm.cmgame.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cube.CubeDataSource;
import app.image.ImageLoader;
import app.link.router.Router;
import app.stat.event.ReportEvent;

import com.cmcm.cmgame.gamedata.bean.RewardCardDescInfo;

import java.util.List;

/**
 * The reward entries at the head of the card page: one icon and name each, a tap opens its target.
 */
public class CmGameHeaderView extends LinearLayout {

    /**
     * May stay null; in that case the tap report sends an empty title.
     */
    private CubeDataSource cubeContext;
    private String templateId;

    public CmGameHeaderView(Context context) {
        this(context, null);
    }

    public CmGameHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setCubeContext(CubeDataSource cubeContext) {
        this.cubeContext = cubeContext;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void showRewards(List<RewardCardDescInfo.Data> rewards) {
        removeAllViews();
        // This is 40dp converted to pixels and truncated; at density 2.75 it is 110, and it is
        // used as both the icon's width and its height.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (final RewardCardDescInfo.Data reward : rewards) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView icon = new ImageView(getContext());
            item.addView(icon, new LayoutParams(size, size));
            ImageLoader.load(getContext(), reward.getIcon(), icon);
            TextView name = new TextView(getContext());
            name.setText(reward.getName());
            item.addView(name);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.dispatchUrl(getContext(), reward.getTarget());
                    new ReportEvent().reportCubeEvent(21, reward.getName(),
                            cubeContext != null ? cubeContext.getTitle() : "", templateId);
                }
            });
            // Zero width with weight 1 splits the row evenly, so four rewards in a 400px row get
            // 100px each.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
