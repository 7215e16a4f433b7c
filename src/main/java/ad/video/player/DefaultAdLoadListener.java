/*
 * Handles the fetch that showDefaultAd starts when no default ad is kept on the device. Success
 * saves the ad and runs the default stage again to show it. Failure ends the whole load, clears
 * the loading and dialog flags, and sends the game an error event with errCode -1.
 */
package ad.video.player;

import ad.yike.AdListener;

import com.google.gson.Gson;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.util.DialogUtil;
import com.pelnefen.game.base.util.LetoFileUtil;

import org.json.JSONObject;

import java.util.List;

/**
 * The default ad fetched when none is kept on the device: it is kept (DEFAULT_AD) and shown. With
 * none, the game hears that the rewarded video failed.
 */
public final class DefaultAdLoadListener implements AdListener {
    public final AccountModuleR owner;

    public DefaultAdLoadListener(AccountModuleR owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoaded(List<MgcAdBean> beans) {
        // Only the first bean is kept, as JSON under the DEFAULT_AD name.
        LetoFileUtil.saveJson(owner.getContext(), new Gson().toJson(beans.get(0)), "DEFAULT_AD");
        // Runs showDefaultAd again, so the saved ad follows the same setup as one kept from an
        // earlier run.
        AccountModuleR.onRetriesExhausted(owner);
    }

    @Override
    public final void onError(String message) {
        // Clearing adLoading and dialogShown lets the next show call start a full new load.
        AccountModuleR.setAdLoading(owner, false);
        DialogUtil.dismissDialog();
        owner.dialogShown = false;
        JSONObject error = new JSONObject();
        try {
            error.put("errCode", -1);
            // The message may be null, for example when a network exception carried none.
            error.put("errMsg", message);
        } catch (Exception ignored) {
        }
        owner.notifyServiceSubscribeHandlerInUi("onAppRewardedVideoAdError", error);
    }
}
