/*
 * Binds one game to a board-style card: a picture rounded on its top corners above an info bar
 * rounded on its bottom corners, together forming one rounded card. The info bar's colour comes
 * from the model, with a fixed default when it is empty or cannot be parsed. A tag label shows
 * only when the game has a marker. Clicking checks for a package URL first and only then hands the
 * game and this holder's style to the switch listener.
 */
package com.lordarex.libgamecenter.view.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.ScreenUtils;

import com.bumptech.glide.Glide;
import com.vallavan.lib.leto.widget.ClickGuard;
import com.pelnefen.game.base.util.DensityUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.ToastUtil;
import com.lordarex.libgamecenter.R;
import com.lordarex.libgamecenter.bean.GameCenterData_Game;
import com.lordarex.libgamecenter.listener.IGameSwitchListener;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GameChessBoardHolder extends CommonViewHolder<GameCenterData_Game> {
    private View infoBar;
    private TextView tagIcon;
    private ImageView pictureView;
    private TextView nameView;
    private TextView playNumView;


    /**
     * Passed unchanged to onJump so the listener knows which list style the click came from.
     */
    public int style;

    public GameChessBoardHolder(View itemView, int style, IGameSwitchListener listener) {
        super(itemView, listener);
        this.style = style;
        Context context = itemView.getContext();
        infoBar =  itemView.findViewById(MResource.getIdByName(context, "R.id.info_bar"));
        tagIcon =  itemView.findViewById(MResource.getIdByName(context, "R.id.tag_icon"));
        pictureView = itemView.findViewById(MResource.getIdByName(context, "R.id.picture"));
        nameView = itemView.findViewById(MResource.getIdByName(context, "R.id.name"));
        playNumView = itemView.findViewById(MResource.getIdByName(context, "R.id.play_num"));
    }

    public static GameChessBoardHolder create(Context context, ViewGroup parent, int style, IGameSwitchListener gameSwitchListener){
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_list_item_game_chess_board"),parent,false);
        return new GameChessBoardHolder(view,style, gameSwitchListener);
    }

    @Override
    public void onBind(final GameCenterData_Game model, int position) {
        final Context itemContext = itemView.getContext();

        nameView.setText(model.getName());
        try {
            GradientDrawable gd2 = new GradientDrawable();
            // GradientDrawable takes eight radii as x,y pairs in the order top-left, top-right,
            // bottom-right, bottom-left, so only the two bottom corners are rounded by 9dp.
            float[] conners2 = new float[]{ 0, 0, //上左
                    0, 0, //上右
                    DensityUtil.dip2px(itemContext, 9), DensityUtil.dip2px(itemContext, 9),        //下右
                    DensityUtil.dip2px(itemContext, 9), DensityUtil.dip2px(itemContext, 9)};        //下左
            gd2.setCornerRadii(conners2);
            // An empty model colour falls back to the default; a non-empty but malformed one makes
            // Color.parseColor throw, which the catch below handles.
            String backcolor = TextUtils.isEmpty(model.getBackgroundcolor())?"#00c3ba":model.getBackgroundcolor();
            gd2.setColor(Color.parseColor(backcolor));
            infoBar.setBackground(gd2);
        } catch (Exception ee) {
            // Rebuilds the same drawable with the default colour, so a bad model colour still
            // leaves the bar with a valid background.
            try {
                GradientDrawable gd2 = new GradientDrawable();
                float[] conners2 = new float[]{ 0, 0, //上左
                        0, 0, //上右
                        DensityUtil.dip2px(itemContext, 9), DensityUtil.dip2px(itemContext, 9),        //下右
                        DensityUtil.dip2px(itemContext, 9), DensityUtil.dip2px(itemContext, 9)};        //下左
                gd2.setCornerRadii(conners2);
                String backcolor = "#00c3ba";
                gd2.setColor(Color.parseColor(backcolor));
                infoBar.setBackground(gd2);
            } catch (Exception e) {
                // 默认背景也设置失败时忽略
            }
        }

        // Rounding only the TOP corners by 9dp lets the picture meet the info bar, whose bottom
        // corners carry the same radius.
        Glide.with(itemContext).load(model.getPic())
                .transform(new RoundedCornersTransformation(ScreenUtils.dip2px(itemContext, 9), 0, RoundedCornersTransformation.CornerType.TOP))
                .placeholder(R.drawable.ic_launcher)
                .into(pictureView);

        // The play count is concatenated directly in front of the localized suffix string, with no
        // formatting or separator added.
        playNumView.setText(model.getPlay_num() + itemContext.getString(MResource.getIdByName(itemContext, "R.string.w_play_num")));

        // Visibility is set in both branches so a recycled card does not keep the tag state of its
        // previous game.
        if (TextUtils.isEmpty(model.getMarker())) {
            tagIcon.setVisibility(View.GONE);
        } else {
            tagIcon.setVisibility(View.VISIBLE);
        }
        tagIcon.setText(model.getMarker());

        itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // A game with no package URL only shows a toast and never reaches the listener;
                // onClicked returns true in every path.
                if (TextUtils.isEmpty(model.getPackageurl())) {
                    ToastUtil.s(itemContext, MResource.getIdByName(itemContext, "R.string.leto_game_not_online"));
                    return true;
                }

                if (switchListener != null) {
                    switchListener.onJump(model, style);
                }

                return true;

            }
        });
    }

}
