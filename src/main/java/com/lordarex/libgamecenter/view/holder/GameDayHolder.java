/*
 * Binds one game to a dated row showing its name, a rounded icon and an optional date. The factory
 * can narrow the row to the device width minus a dp amount and replace its right padding, for
 * lists where rows must not span the full screen. Clicking checks for a package URL and otherwise
 * hands the game and the holder's style to the switch listener.
 */
package com.lordarex.libgamecenter.view.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.StringUtils;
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

public class GameDayHolder extends CommonViewHolder<GameCenterData_Game> {

    private TextView nameView;
    private ImageView iconView;
    private TextView dateView;
    private int style;

    /**
     * Same view as itemView; the click listener is attached to it so the whole row is clickable.
     */
    private View rootView;




    public GameDayHolder(View itemView, int style, IGameSwitchListener gameSwitchListener) {
        super(itemView, gameSwitchListener);
        Context context = itemView.getContext();
        rootView = itemView;
        nameView = itemView.findViewById(MResource.getIdByName(context, "R.id.name"));
        iconView = itemView.findViewById(MResource.getIdByName(context, "R.id.icon"));
        dateView = itemView.findViewById(MResource.getIdByName(context, "R.id.date"));
        this.style = style;
    }

    /**
     * Static accessor used by the click listener in onBind to read this holder's style.
     */
    public static int getStyle(GameDayHolder holder){
        return holder.style;
    }

    /**
     * The width and padding adjustments only run when useNarrowWidth is positive; zero or negative
     * keeps the layout's own width and padding and ignores useReduceRightPadding.
     */
    public static GameDayHolder create(Context context, ViewGroup parent, int useNarrowWidth, int useReduceRightPadding, int style, IGameSwitchListener gameSwitchListener){
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_list_item_game_day"),parent,false);

        if (useNarrowWidth > 0) {
            // Layout params exist here because the view was inflated against parent.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Width is the device width minus useNarrowWidth dp: on a 1080px-wide screen at
            // density 3, useNarrowWidth 30 gives 1080 - 90 = 990px.
            layoutParams.width = BaseAppUtil.getDeviceWidth(context) - DensityUtil.dip2px(context, useNarrowWidth);
            view.setLayoutParams(layoutParams);
            int paddingLeft = view.getPaddingLeft();
            // Only the right padding is replaced; left, top and bottom keep the values from the
            // layout.
            int paddingRight = DensityUtil.dip2px(context, useReduceRightPadding);
            int paddingTop = view.getPaddingTop();
            int paddingBottom = view.getPaddingBottom();
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
        return new GameDayHolder(view,style, gameSwitchListener);
    }

    /**
     * Shortcut for create with a 15dp right padding, which applies only when useNarrowWidth is
     * positive.
     */
    public static GameDayHolder createDefaultPadding(Context context, ViewGroup parent, int useNarrowWidth, int style, IGameSwitchListener gameSwitchListener) {
        return create(context,parent, useNarrowWidth, 15, style, gameSwitchListener);
    }

    @Override
    public void onBind(final GameCenterData_Game model, final int position) {
        final Context itemContext = itemView.getContext();
        nameView.setText(model.getName());
        // The date view is hidden when the game has no date, so a recycled row does not keep the
        // visibility and text of the previous bind.
        if (!StringUtils.isEmpty(model.getGame_date())) {
            dateView.setVisibility(View.VISIBLE);
            dateView.setText(model.getGame_date());
        } else {
            dateView.setVisibility(View.GONE);
        }

        // The icon is rounded by 13dp on all corners, with the launcher icon shown until the load
        // completes.
        Glide.with(itemContext).load(model.getIcon())
                .transform(new RoundedCorners(ScreenUtils.dip2px(itemContext, 13)))
                .placeholder(R.drawable.ic_launcher)
                .into(iconView);

        rootView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // Without a package URL the click shows a toast and stops; the listener is only
                // called for games that have one.
                if(TextUtils.isEmpty(model.getPackageurl())){
                    ToastUtil.s(itemContext,MResource.getIdByName(itemContext, "R.string.leto_game_not_online"));
                    return true;
                }

                if(switchListener!=null){
                    switchListener.onJump(model,getStyle(GameDayHolder.this));
                }
                return true;
            }
        });
    }


}
