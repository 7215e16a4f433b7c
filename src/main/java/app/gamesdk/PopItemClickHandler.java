/*
 * Dispatches a popup tap by click type. Type 1 opens the on_click value in CommonWebviewActivity,
 * type 2 starts the game whose id is on_click, and any other type does nothing.
 */
package app.gamesdk;

import android.content.Context;

import app.gamesdk.CmGameSdk;

import com.cmcm.cmgame.activity.CommonWebviewActivity;
import com.cmcm.cmgame.magicdialog.bean.PopItemBean;

public class PopItemClickHandler {
    public static void handleClick(Context context, PopItemBean popItem) {
        if (popItem == null) {
            return;
        }
        int clickType = popItem.getClick_type();
        String onClick = popItem.getOn_click();
        switch (clickType) {
        case 1:
            CommonWebviewActivity.launch(context, onClick, 0);
            break;
        case 2:
            // Any exception from starting the game is caught and dropped, so the tap simply ends.
            try {
                CmGameSdk.startGameById(onClick);
            } catch (Exception e) {
            }
            break;
        }

    }
}
