/*
 * Binds one game to a grid cell showing its name, rounded icon, play count and a PlayNowButton.
 * The button is given the game, switch listener and style on each bind, and a click anywhere on
 * the cell is forwarded to the button, so the button's handler does the actual launching. Three
 * factories differ in layout and sizing: one inflates with no parent, two fix the cell to a
 * quarter of the device width, one of them using a separate high-coin layout.
 */
package com.lordarex.libgamecenter.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.MResource;
import com.lordarex.libgamecenter.R;
import com.lordarex.libgamecenter.bean.GameCenterData_Game;
import com.lordarex.libgamecenter.listener.IGameSwitchListener;
import com.lordarex.libgamecenter.view.PlayNowButton;

public class GameGridHolder extends CommonViewHolder<GameCenterData_Game> {
    public TextView nameView;
    public ImageView iconView;
    private TextView playNumView;
    private int style;
    public PlayNowButton playButton;


    public GameGridHolder(View itemView, int style, IGameSwitchListener gameSwitchListener) {
        super(itemView,gameSwitchListener);
        Context context = itemView.getContext();
        nameView = itemView.findViewById(MResource.getIdByName(context, "R.id.name"));
        iconView = itemView.findViewById(MResource.getIdByName(context, "R.id.icon"));
        playButton = itemView.findViewById(MResource.getIdByName(context, "R.id.play"));
        playNumView = itemView.findViewById(MResource.getIdByName(context, "R.id.play_num"));
        this.style = style;
    }


    public static GameGridHolder createWithoutParent(Context context,ViewGroup parent,int style,IGameSwitchListener gameSwitchListener){
        // Inflating with a null root means the layout's root attributes have no parent to build
        // layout params from, so the cell's size is left to whatever container it is added to.
        View view = View.inflate(context, MResource.getIdByName(context, "R.layout.leto_list_item_game_grid"),null);
        return new GameGridHolder(view,style, gameSwitchListener);
    }

    public static GameGridHolder createHighCoin(Context context,ViewGroup parent,int style,IGameSwitchListener gameSwitchListener){
        //高奖励文案形式，采用单独的布局
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_list_item_game_grid_high_coin"),parent,false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Integer division fixes four cells across the screen: a 1080px screen gives 270px cells,
        // and 1081px also gives 270px because the remainder is dropped.
        layoutParams.width = BaseAppUtil.getDeviceWidth(context)/4;
        view.setLayoutParams(layoutParams);
        return new GameGridHolder(view,style, gameSwitchListener);
    }


    public static GameGridHolder createQuarterWidth(Context context,ViewGroup parent,int style,IGameSwitchListener gameSwitchListener){
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_list_item_game_grid"),parent,false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Same quarter-width sizing as createHighCoin, but with the standard grid layout.
        layoutParams.width = BaseAppUtil.getDeviceWidth(context)/4;
        view.setLayoutParams(layoutParams);
        return new GameGridHolder(view,style, gameSwitchListener);
    }


    @Override
    public void onBind(GameCenterData_Game model, int position) {
        Context context = itemView.getContext();
        nameView.setText(model.getName());

        // The icon is rounded by 13dp on all corners, with the launcher icon as placeholder.
        Glide.with(context).load(model.getIcon())
                .transform(new RoundedCorners(ScreenUtils.dip2px(context, 13)))
                .placeholder(R.drawable.ic_launcher)
                .into(iconView);

        //当点击item时触发播放按钮的点击事件
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // callOnClick runs the button's own click handler, so a click on the cell behaves
                // like a click on the button using the game, listener and style set just below.
                playButton.callOnClick();
            }
        });
        // These three setters run on every bind so a recycled cell's button acts on the current
        // game and not a previous one.
        playButton.setGameBean(model);
        playButton.setGameSwitchListener(switchListener);
        playButton.setStyle( style);
        // The play count is concatenated directly in front of the localized suffix string.
        playNumView.setText(model.getPlay_num()+context.getString(MResource.getIdByName(context,"R.string.w_play_num")));
    }

}
