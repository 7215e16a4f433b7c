/*
 * Adapter for a grid of banner cards. Each holder inflates a rounded card whose aspect ratio,
 * texts, images and click target come from a BannerItem. The owner sets the data source, the
 * template id and optionally the ratio, then calls replaceItems, which triggers binding. Binding
 * reads the data source and template id when it reports events, so both must be set before any
 * bind. Each bind reports action 14 for the card shown, and a tap starts the game and reports
 * action 15.
 */
package com.cmcm.cmgame.cards.videogroup;

import android.content.res.Resources;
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
import app.gamesdk.CmGameSdk;
import app.image.ImageLoader;
import app.cube.CubeDataSource;
import app.cube.banner2.BannerCardInfo;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.common.view.RatioFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class HalfCardAdapter extends RecyclerView.Adapter<HalfCardAdapter.HalfCardViewHolder> {

    /**
     * Owned by the adapter; replaceItems copies entries into it rather than keeping the caller's
     * list.
     */
    private ArrayList<BannerCardInfo.BannerItem> items = new ArrayList<>(); //不设置 size

    /**
     * Zero means no ratio has been set, and binding then leaves the layout's own ratio alone.
     */
    private float ratio = 0;
    private String templateId;
    private CubeDataSource cubeContext;

    public static class HalfCardViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        public TextView targetButton;

        public ImageView iconView;
        public ImageView backgroundView;

        public View contentLayout;

        public RatioFrameLayout ratioLayout;

        public HalfCardViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.title_tv);
            subtitleView = itemView.findViewById(R.id.subtitle_tv);
            targetButton = itemView.findViewById(R.id.target_btn);
            iconView = itemView.findViewById(R.id.icon_img);
            backgroundView = itemView.findViewById(R.id.background_img);
            contentLayout = itemView.findViewById(R.id.content_layout);
            ratioLayout = itemView.findViewById(R.id.game_card_root);

            // Outline providers and outline clipping exist only from API 21, so older devices get
            // square corners.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Resources resources = itemView.getContext().getResources();
                // The dimension is truncated to whole pixels.
                int radius = (int) resources.getDimension(R.dimen.cmgame_sdk_video_card_radius);

                itemView.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        // The outline is rebuilt from the view's current size, so the rounding
                        // follows any resize.
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                    }
                });

                // Clipping makes children such as the background image follow the rounded outline
                // too.
                itemView.setClipToOutline(true);
            }
        }

        public void setRatio(float ratio) {
            ratioLayout.setRatio(ratio);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void updateRatio(int width, int height) {
        // A zero height would make the division yield infinity or NaN, so the previous ratio is
        // kept instead.
        if (height == 0) {
            return;
        }

        // The 1.0f forces float division: width 16 and height 9 give about 1.78, where integer
        // division would give 1.
        ratio = 1.0f * width / height;
    }

    public void setCubeContext(CubeDataSource context) {
        this.cubeContext = context;
    }

    @Override
    public void onBindViewHolder(@NonNull final HalfCardViewHolder holder, int position) {
        final BannerCardInfo.BannerItem item = items.get(position);
        if (item == null) {
            return;
        }

        // All holders share one adapter-wide ratio, applied on every bind once it is set.
        if (ratio != 0) {
            holder.setRatio(ratio);
        }

        // Without a title the whole text block is hidden and the click listener is cleared, so a
        // recycled holder drops its old listener.
        if (TextUtils.isEmpty(item.getTitle())) {
            holder.contentLayout.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
        } else {
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.titleView.setText(item.getTitle());
            holder.subtitleView.setText(item.getSubtitle());
            holder.targetButton.setText(item.getButtonText());

            // The button text is set even when empty, then the button is hidden so no blank button
            // shows.
            if (TextUtils.isEmpty(item.getButtonText())) {
                holder.targetButton.setVisibility(View.GONE);
            } else {
                holder.targetButton.setVisibility(View.VISIBLE);
            }

            //点击跳转游戏并上报点击
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The game is started before the click report is sent.
                    CmGameSdk.startGameById(item.getGameId());

                    new ReportEvent().setAction(15)
                            .setGameId(item.getGameId())
                            .setCubeId(cubeContext.getCubeId())
                            .setTemplateId(templateId)
                            .report();
                }
            });
        }

        // The background is loaded for every card, while the icon loads only when the item has
        // one.
        ImageLoader.load(holder.itemView.getContext(), item.getBackground(), holder.backgroundView);

        if (!TextUtils.isEmpty(item.getIcon())) {
            ImageLoader.load(holder.itemView.getContext(), item.getIcon(), holder.iconView);
        }
        
        // 上报卡片曝光
        new ReportEvent().setAction(14)
                .setGameId(item.getGameId())
                .setCubeId(cubeContext.getCubeId())
                .setTemplateId(templateId)
                .report();
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    /**
     * A null list is ignored and the current items stay; an empty list clears the grid.
     */
    public void replaceItems(List<BannerCardInfo.BannerItem> newItems) {
        if (newItems == null) {
            return;
        }
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HalfCardAdapter.HalfCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the view itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout
                        .cmgame_sdk_item_half_card, parent, false);

        return new HalfCardAdapter.HalfCardViewHolder(view);
    }
}
