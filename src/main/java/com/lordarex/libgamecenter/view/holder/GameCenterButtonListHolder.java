/*
 * Category section: onBind rebuilds a strip of plain text views, one per category of the
 * GameCenterData, and hides the title when the section has no name.
 */
package com.lordarex.libgamecenter.view.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnefen.game.base.util.MResource;
import com.lordarex.libgamecenter.bean.GameCenterData;
import com.lordarex.libgamecenter.bean.GameCenterData_Category;
import com.lordarex.libgamecenter.listener.IGameSwitchListener;

/**
 * A row of buttons, one per category of the section, under the section's name when it has one.
 */
public class GameCenterButtonListHolder extends CommonViewHolder<GameCenterData> {
    private TextView titleView;
    private LinearLayout buttons;

    public GameCenterButtonListHolder(View itemView, IGameSwitchListener switchListener) {
        super(itemView, switchListener);
        Context context = itemView.getContext();
        titleView = itemView.findViewById(MResource.getIdByName(context, "R.id.title"));
        buttons = itemView.findViewById(MResource.getIdByName(context, "R.id.buttons"));
    }

    public static GameCenterButtonListHolder create(Context context, ViewGroup parent) {
        // Built with a null switch listener; the text views added in onBind get no click handler,
        // so none is read.
        return new GameCenterButtonListHolder(GameCenterTripleRowListHolder.inflate(context, parent, "leto_gamecenter_item_button_list"), null);
    }

    @Override
    public void onBind(GameCenterData model, int position) {
        // GONE rather than INVISIBLE, so an unnamed section takes no title space.
        titleView.setVisibility(TextUtils.isEmpty(model.getName()) ? View.GONE : View.VISIBLE);
        titleView.setText(model.getName());
        // A recycled holder still holds the previous section's views, so they are cleared first.
        // For example, a holder that showed 5 categories and now binds 3 ends with 3, not 8.
        buttons.removeAllViews();
        for (GameCenterData_Category category : model.getCategoryList()) {
            TextView button = new TextView(itemView.getContext());
            button.setText(category.getName());
            // These padding values are pixels, not dp.
            button.setPadding(20, 10, 20, 10);
            buttons.addView(button);
        }
    }
}
