/*
 * Receives the loaded lock-screen game list, saves it as JSON under the LOCK_SCREEN_LIST key, and
 * loads it into the game view's list before calling two of the view's static methods.
 */
package app.ui.lockscreen;

import com.google.gson.Gson;
import com.vallavan.lib.leto.mgc.lockscreen.LockScreenGameView;
import com.pelnefen.game.base.bean.LockScreenGameResultBean;
import com.pelnefen.game.base.util.LetoFileUtil;

import game.request.LockScreenGameLoader;

import java.util.List;

public final class LockScreenListCallback implements LockScreenGameLoader.LockScreenListener {

    public final LockScreenGameView gameView;

    public LockScreenListCallback(LockScreenGameView gameView){
        this.gameView = gameView;
    }

    @Override
    public void onLoaded(List<LockScreenGameResultBean> lockScreenGameResultBeanList) {
        String json = new Gson().toJson(lockScreenGameResultBeanList);
        // The Gson round trip produces a separate copy of the beans, read back through the
        // TypeToken so that its elements are LockScreenGameResultBean.
        List<LockScreenGameResultBean> _list = new Gson().fromJson(json, new LockScreenResultListType(this).getType());
        LetoFileUtil.saveJson(gameView.getContext(), new Gson().toJson(lockScreenGameResultBeanList), "LOCK_SCREEN_LIST");
        // The view's list contents are replaced rather than appended to before
        // LockScreenGameView.c and d run on the view.
        gameView.c.clear();
        gameView.c.addAll(_list);
        LockScreenGameView.c(gameView);
        LockScreenGameView.d(gameView);
    }

}
