/*
 * Applies a fetched game model to the LetoActivity reached through its LetoGameDetailCallback. It
 * stores the model in I, passes it to O, loads the icon into view A when that view is visible, and
 * saves the game detail. Standalone games may then call s0; other games get a type-1 game record
 * and a RecentedRefreshEvent on the default EventBus. Finally the object from i0, if present,
 * receives the game through w.
 */
package app.ui;

import android.text.TextUtils;

import com.vallavan.lib.leto.main.LetoActivity;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.event.RecentedRefreshEvent;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.GameUtil;
import com.pelnefen.game.base.util.GlideUtil;

import org.greenrobot.eventbus.EventBus;

public final class GameLoadedTask implements Runnable {
    public final LetoGameDetailCallback holder;
    public final GameModel model;

    public GameLoadedTask(LetoGameDetailCallback holder, GameModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final void run() {
        // A null model makes the task do nothing.
        if (this.model != null) {
            this.holder.activity.I = this.model;
            this.holder.activity.O(this.holder.activity.I);
            if (!TextUtils.isEmpty(LetoActivity.Q(this.holder.activity).getIconUrl())) {
                // 0 is View.VISIBLE, so a hidden or gone icon view skips the image load; 13 is the
                // rounding value handed to loadRoundedCorner.
                if(this.holder.activity.A.getVisibility() == 0) {
                    GlideUtil.loadRoundedCorner(this.holder.activity, LetoActivity.Q(this.holder.activity).getIconUrl(), this.holder.activity.A, 13);
                }
            }

            GameUtil.saveGameDetail(this.holder.activity, this.model);
            if (LetoActivity.Q(this.holder.activity).isStandaloneGame()) {
                // s0 runs when the holder has no requested model, or when that model's id as a
                // string equals the app id, so id 1024 matches "1024".
                if (this.holder.gameModel == null || LetoActivity.Q(this.holder.activity).getAppId().equals(String.valueOf(this.holder.gameModel.getId()))) {
                    LetoActivity.s0(this.holder.activity);
                }
            } else {
                GameUtil.saveGameRecord(this.holder.activity, LoginManager.getUserId(this.holder.activity), 1, this.holder.activity.I);
                EventBus.getDefault().post(new RecentedRefreshEvent());
            }

            if (LetoActivity.i0(this.holder.activity) != null) {
                LetoActivity.i0(this.holder.activity).w(LetoActivity.Q(this.holder.activity));
            }
        }
    }
}
