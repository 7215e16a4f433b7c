/*
 * Shows one game as a list row: the name, a publicity tag whose text color comes from a color
 * string on the game, and a circular picture loaded through GlideUtil. create inflates the row
 * layout, looked up by resource name, without attaching it to the parent, and the constructor
 * caches the child views once. Clicking the row either shows a not-online toast, when the game has
 * no package URL, or hands the game and the position field to the switch listener given at
 * construction.
 */
package com.lordarex.libgamecenter.view.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.leto.widget.ClickGuard;
import com.pelnefen.game.base.util.GlideUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.ToastUtil;
import com.lordarex.libgamecenter.bean.GameCenterData_Game;
import com.lordarex.libgamecenter.listener.IGameSwitchListener;

public class GameVerticalBannerHolder extends CommonViewHolder<GameCenterData_Game> {
    private View infoBar;
    private ImageView picture;
    private TextView nameView, tagView;

    public static GameVerticalBannerHolder create(Context context, ViewGroup root, IGameSwitchListener switchListener) {
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_list_game_vertical_banner"), root, false);
        return new GameVerticalBannerHolder(view, switchListener);
    }

    /**
     * Read when the row is clicked and passed to onJump; onBind's index argument is not stored
     * here.
     */
    public int position;

    public GameVerticalBannerHolder(View itemView, IGameSwitchListener switchListener) {
        super(itemView, switchListener);
        Context context = itemView.getContext();

        infoBar = itemView.findViewById(MResource.getIdByName(context, "R.id.info_bar"));
        picture = (ImageView) itemView.findViewById(MResource.getIdByName(context, "R.id.picture"));
        nameView = (TextView) itemView.findViewById(MResource.getIdByName(context, "R.id.name"));
        tagView = (TextView) itemView.findViewById(MResource.getIdByName(context, "R.id.tag"));
    }

    @Override
    public void onBind(final GameCenterData_Game data, int i) {
        final Context context = itemView.getContext();

        nameView.setText(data.getName());
        tagView.setText(data.getPublicity());
        try {
            tagView.setTextColor(Color.parseColor(data.getTextcolor()));
        } catch (Exception e) {
            // invalid or missing color: keep the default text color
        }

        GlideUtil.loadCircle(context, data.getPic(), picture);

        itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // The URL is checked when the row is clicked, not when it is bound, and an empty
                // or null URL stops the click before the listener is reached.
                if (TextUtils.isEmpty(data.getPackageurl())) {
                    ToastUtil.s(context, MResource.getIdByName(context, "R.string.leto_game_not_online"));
                    return true;
                }
                if (switchListener != null) {
                    switchListener.onJump(data, position);
                }
                return true;
            }
        });
    }
}
