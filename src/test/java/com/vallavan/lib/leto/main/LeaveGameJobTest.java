/*
 * Checks the exit flow of both game containers: LetoActivity for packaged mini games and
 * WebViewActivity for H5 games. Starting a game puts it first in the user's list of kind 1.
 * Pressing back shows a dialog whose buttons finish the activity, and the favourite button also
 * adds the game to the list of kind 2. initSdks runs before each test so that the containers start
 * as they would in the app.
 */
package com.vallavan.lib.leto.main;

import com.lordarex.dorvivo.application.DorvivoConfigSingleton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.GameUtil;
import com.pelnefen.game.base.util.MResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Leaving a game: the exit dialog offers favourite-and-exit and exit; the recent list holds the game. */
@RunWith(RobolectricTestRunner.class)
public class LeaveGameJobTest {
    @org.junit.Before
    public void hostStarted() {
        // The app, as host, starts its SDKs once the user has agreed to the privacy terms.
        DorvivoConfigSingleton.getDorvivoInstance().initSdks();
    }

    /**
     * Builds a LetoActivity for game 7010 with no app path, passing the GameModel as JSON in the
     * intent so the container has the game's id and name.
     */
    private LetoActivity startGame(Context context) {
        GameModel model = new GameModel();
        model.setId(7010);
        model.setName("Mini");
        Intent intent = GamePackages.launch(context, "7010", null).putExtra(LetoActivity.EXTRA_GAME_MODEL, new Gson().toJson(model));
        return Robolectric.buildActivity(LetoActivity.class, intent).setup().get();
    }

    @Test
    public void exitDialogFavouritesAndLeavesAndTheRecentListHasTheGame() {
        Context context = RuntimeEnvironment.getApplication();
        String user = LoginManager.getUserId(context);
        LetoActivity game = startGame(context);
        // Starting the activity is enough to put the game first in the list of kind 1.
        assertEquals(7010, GameUtil.loadGameList(context, user, 1).get(0).getId());

        game.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Ids are looked up by name through MResource because the buttons come from the SDK's
        // resources.
        dialog.findViewById(MResource.getIdByName(context, "R.id.mgc_sdk_btn_favorite_exit")).performClick();
        assertTrue(game.isFinishing());
        assertEquals(7010, GameUtil.loadGameList(context, user, 2).get(0).getId());

        LetoActivity second = startGame(context);
        second.onBackPressed();
        // The plain exit button must not add a favourite, so the list of kind 2 still holds only
        // the entry from the first game.
        ShadowDialog.getLatestDialog().findViewById(MResource.getIdByName(context, "R.id.mgc_sdk_btn_exit")).performClick();
        assertTrue(second.isFinishing());
        assertEquals(1, GameUtil.loadGameList(context, user, 2).size());
    }

    @Test
    public void h5GameAsksTooAndItsExitLeaves() {
        Context context = RuntimeEnvironment.getApplication();
        GameModel model = new GameModel();
        model.setId(11010);
        model.setName("H5");
        // start fires an intent on the application, and the test builds the activity from that
        // intent.
        WebViewActivity.start(context, "", "http://h5.leto.example/g.html", 1, "11010", "c", false, model, null, 0);
        Intent intent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebViewActivity game = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        game.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(MResource.getIdByName(context, "R.id.mgc_sdk_btn_exit")).performClick();
        assertTrue(game.isFinishing());
        // The H5 game is also recorded first in the list of kind 1 once its activity starts.
        assertEquals(11010, GameUtil.loadGameList(context, LoginManager.getUserId(context), 1).get(0).getId());
    }
}
