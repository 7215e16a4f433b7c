/*
 * Binds one game into whichever cell layout it was given: text goes to the name, rank and slogan
 * views, and Glide loads the icon and picture with rounded corners. Views that the layout lacks
 * come back null from findViewById and are skipped, which lets the grid, gallery and big picture
 * subclasses share onBind. Rows made through create or createWithMargin may also be resized to the
 * device width before the holder is built.
 */
package com.lordarex.libgamecenter.view.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.vallavan.lib.leto.widget.ClickGuard;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.DensityUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.ToastUtil;
import com.lordarex.libgamecenter.R;
import com.lordarex.libgamecenter.bean.GameCenterData_Game;
import com.lordarex.libgamecenter.listener.IGameSwitchListener;

/**
 * One game as a row: its rank when shown, icon, name and slogan. The grid, gallery and big
 * picture cells are this holder with another layout, which leaves out the views it lacks. A click
 * starts the game, or tells that a game without a package is not online.
 */
public class GameRowHolder extends CommonViewHolder<GameCenterData_Game> {
    private TextView rankView;
    private ImageView iconView;
    private ImageView pictureView;
    private TextView nameView;
    private TextView publicityView;
    private int style;
    /**
     * Set by whoever owns the holder. When false, the rank view is hidden but still gets its text.
     */
    private boolean showRanking;

    public GameRowHolder(View itemView, int style, IGameSwitchListener switchListener) {
        super(itemView, switchListener);
        Context context = itemView.getContext();
        rankView = itemView.findViewById(MResource.getIdByName(context, "R.id.rank"));
        iconView = itemView.findViewById(MResource.getIdByName(context, "R.id.icon"));
        pictureView = itemView.findViewById(MResource.getIdByName(context, "R.id.picture"));
        nameView = itemView.findViewById(MResource.getIdByName(context, "R.id.name"));
        publicityView = itemView.findViewById(MResource.getIdByName(context, "R.id.publicity"));
        this.style = style;
    }

    public static GameRowHolder create(Context context, ViewGroup parent, int useNarrowWidth, int style, IGameSwitchListener switchListener) {
        // create always uses a right padding of 15 dp.
        return createWithMargin(context, parent, useNarrowWidth, 15, style, switchListener);
    }

    /**
     * useNarrowWidth is in dp taken off the device width, rightPadding in dp; with useNarrowWidth
     * 0 or less the layout's own width and padding stay.
     */
    public static GameRowHolder createWithMargin(Context context, ViewGroup parent, int useNarrowWidth, int rightPadding, int style, IGameSwitchListener switchListener) {
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_list_item_game_row"), parent, false);
        // Only narrowed rows get a new width and right padding; left, top and bottom padding stay
        // as the layout sets them.
        if (useNarrowWidth > 0) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // For example, a 1080 px wide device where 30 dp comes to 90 px gives a row 990 px
            // wide.
            layoutParams.width = BaseAppUtil.getDeviceWidth(context) - DensityUtil.dip2px(context, useNarrowWidth);
            view.setLayoutParams(layoutParams);
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), DensityUtil.dip2px(context, rightPadding), view.getPaddingBottom());
        }
        return new GameRowHolder(view, style, switchListener);
    }

    public void setShowRanking(boolean showRanking) {
        this.showRanking = showRanking;
    }

    @Override
    public void onBind(final GameCenterData_Game model, int position) {
        final Context context = itemView.getContext();
        nameView.setText(model.getName());
        // The rank is the bound position plus one, so the first row shows 1.
        if (rankView != null) {
            rankView.setVisibility(showRanking ? View.VISIBLE : View.GONE);
            rankView.setText(String.valueOf(position + 1));
        }
        if (publicityView != null) {
            publicityView.setText(model.getPublicity());
        }
        if (iconView != null) {
            // Icon corners are 13 dp and picture corners 9 dp, and the launcher icon shows until
            // each image loads.
            Glide.with(context).load(model.getIcon())
                    .transform(new RoundedCorners(ScreenUtils.dip2px(context, 13)))
                    .placeholder(R.drawable.ic_launcher)
                    .into(iconView);
        }
        if (pictureView != null) {
            Glide.with(context).load(model.getPic())
                    .transform(new RoundedCorners(ScreenUtils.dip2px(context, 9)))
                    .placeholder(R.drawable.ic_launcher)
                    .into(pictureView);
        }
        // The listener is set on the whole cell and replaced on each bind, so it always acts on
        // the game bound last.
        itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // A game with an empty or null package URL is treated as not online and only gets
                // a toast. Otherwise the game and this holder's style go to onJump.
                if (TextUtils.isEmpty(model.getPackageurl())) {
                    ToastUtil.s(context, MResource.getIdByName(context, "R.string.leto_game_not_online"));
                } else if (switchListener != null) {
                    switchListener.onJump(model, style);
                }
                return true;
            }
        });
    }
}
