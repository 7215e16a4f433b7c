/*
 * RecyclerView adapter for video cards. Each bind fills title, description and icon from a
 * VideoItem and builds a CmVideoPlayer in the item's container. The player is tagged with a game
 * id cut from the item's target, plus the tab title and template id set earlier through setTabInfo
 * and setTemplateId. A click routes to the target and reports action 17 with the same tags, and a
 * nonzero ratio from updateRatio is applied to each player container.
 */
package com.cmcm.cmgame.cube.video;

import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.stat.event.ReportEvent;
import app.image.ImageLoader;
import app.cube.CubeDataSource;
import app.cube.video.VideoCardInfo;
import app.link.router.Router;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.common.view.RatioFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
    /**
     * Width divided by height of the player area; 0 means unset, and containers then keep their
     * own ratio.
     */
    private float ratio = 0.0f;

    /**
     * The adapter's own list; setItems copies into it instead of keeping the caller's list.
     */
    private ArrayList<VideoCardInfo.VideoItem> items = new ArrayList<>();

    private CubeDataSource tabInfo;
    private String templateId;

    public void updateRatio(int width, int height) {
        // A zero height is ignored so the division cannot yield infinity; width 16 and height 9
        // set ratio to about 1.78.
        if (height != 0) {
            this.ratio = width * 1.0f / height;
        }
    }

    public void setItems(List<VideoCardInfo.VideoItem> items) {
        // A null list leaves the current items unchanged, while an empty list clears them.
        if (items == null) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setTabInfo(CubeDataSource tabInfo) {
        this.tabInfo = tabInfo;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cmgame_sdk_item_video, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        if (ratio != 0) {
            holder.setRatio(ratio);
        }
        VideoCardInfo.VideoItem item = items.get(position);

        holder.titleView.setText(item.getTitle());
        holder.subtitleView.setText(item.getDesc());

        ImageLoader.load(context, item.getIcon(), holder.iconView);

        // A new player is created on each bind and attached to the holder's container through
        // setRootView.
        CmVideoPlayer player = new CmVideoPlayer(context);
        final String gameId = valueAfterEquals(item.getTarget());
        player.setGameId(gameId);
        // tabInfo must be set before items are bound, since getTitle is called on it here and
        // again on click.
        player.setTabId(tabInfo.getTitle());
        player.setTemplateId(templateId);

        player.setRootView(holder.playerContainer);

        // Context.getDrawable needs API 21, so older devices get no preview image.
        if (Build.VERSION.SDK_INT >= 21) {
            player.setPreviewImage(context.getDrawable(R.drawable.cmgame_sdk_bg_rectangle_gray));
        }
        // The player is given a URL and started only when the item has a non-empty video URL.
        if (!TextUtils.isEmpty(item.getVideoUrl())) {
            player.setVideoUrl(item.getVideoUrl());
            player.start();
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.dispatchUrl(v.getContext(), item.getTarget());
                new ReportEvent()
                        .setAction(17)
                        .setGameId(gameId)
                        .setTabId(tabInfo.getTitle())
                        .setTemplateId(templateId)
                        .report();
            }
        });
    }


    private String valueAfterEquals(String str) {
        if (str == null) {
            return "";
        }
        // Returns the part after the first '=': "page?id=42" gives "42"; with no '=', indexOf is
        // -1 so substring(0) returns the whole string.
        int index = str.indexOf('=');
        return str.substring(index + 1, str.length());
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        public RatioFrameLayout playerContainer;
        public TextView titleView;
        public TextView subtitleView;
        public ImageView iconView;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            playerContainer = itemView.findViewById(R.id.video_player_container);
            titleView = itemView.findViewById(R.id.title_tv);
            subtitleView = itemView.findViewById(R.id.subtitle_tv);
            iconView = itemView.findViewById(R.id.icon_img);

            // 显示圆角
            if (Build.VERSION.SDK_INT >= 21) {
                // The radius comes from a dimension resource, and outline clipping rounds the
                // whole card, player included, on API 21 and above.
                int radius = (int) (itemView.getContext().getResources().getDimension(R.dimen.cmgame_sdk_video_card_radius));
                itemView.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                    }
                });
                itemView.setClipToOutline(true);
            }

        }

        public void setRatio(float ratio) {
            playerContainer.setRatio(ratio);
        }
    }
}
