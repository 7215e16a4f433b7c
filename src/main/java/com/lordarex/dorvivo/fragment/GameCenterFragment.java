/*
 * Hosts the game SDK's GameView and acts as the SDK's listener for game entry, play time, ad
 * events and login requests. The listeners are registered with this fragment in onCreateView, and
 * onDestroyView shuts the SDK down in the order shown. currentGameName is set on each game entry
 * and attached to later play-time logs and ad reports, so those carry the name of the last game
 * entered. onClick logs an event and opens the recent-games, rank or category screen.
 */
package com.lordarex.dorvivo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.account.guard.EventLogger;
import app.core.common.helper.AdLog;
import app.sdk.game.AdTracker;
import app.sdk.game.GameEnterListener;
import app.sdk.game.GamePlayListener;
import app.sdk.game.GameSdk;
import app.sdk.game.LoginRequiredListener;

import com.cmcm.cmgame.GameView;
import com.lordarex.libmars.fragment.MartianFragment;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.activity.GameCategoryActivity;
import com.lordarex.dorvivo.activity.GameRankListActivity;
import com.lordarex.dorvivo.activity.MyRecentGameActivity;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;

public class GameCenterFragment extends MartianFragment implements GameEnterListener, GamePlayListener,View.OnClickListener, AdTracker, LoginRequiredListener {

    private GameView gameView;

    /**
     * Empty until the first onGameEntered, so reports before any entry carry an empty name.
     */
    private String currentGameName = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with no parent; the returned view becomes the fragment's content.
        View contentView = inflater.inflate(R.layout.fragment_game_center, null);
        gameView = contentView.findViewById(R.id.gameView);
        gameView.r(activity);

        // Each of the four listeners registered after init is this fragment.
        GameSdk.init();
        GameSdk.setGameEnterListener(this);
        GameSdk.setGamePlayListener(this);
        GameSdk.setAdTrackerListener(this);
        GameSdk.setLoginRequiredListener(this);

        EventLogger.logGameCenter(activity,"进入游戏中心");

        return contentView;
    }

    @Override
    public void onDestroyView() {
        // Tears down, once the view is gone, what onCreateView set up, including the listeners
        // that point at this fragment.
        super.onDestroyView();
        GameSdk.pause();
        GameSdk.destroy();
        GameSdk.clearListeners();
        GameSdk.release();
        GameSdk.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onGameEntered(String gameName, String gameId) {
        EventLogger.logGameCenter(activity,"进入游戏-"+gameName);
        AdLog.log("zzz","gameClickCallback:" + gameName + "|" + gameId);
        // Kept for the play-time and ad callbacks, which receive only the game ID.
        currentGameName = gameName;
    }

    @Override
    public void onGamePlayed(String gameId, int playTimeInSeconds) {
        // The duration is logged by game ID; the name appears only in the debug log line.
        EventLogger.logGameDuration(activity,gameId,playTimeInSeconds);
        AdLog.log("zzz", "gamePlayTimeCallback:" + currentGameName + "|" + gameId + "|" + playTimeInSeconds);
    }

    /**
     * 游戏侧上报广告事件
     * @param gameId  游戏ID
     * @param adType    广告类型
     * @param eventType 广告数据类型
     * @param adSource  广告来源
     */
    @Override
    public void reportAdEvent(String gameId, int adType,int eventType,String adSource){
        DorvivoConfigSingleton.getDorvivoInstance().getStatsManager().reportAdResult(activity,currentGameName,gameId,adType,eventType,adSource);
    }

    @Override
    public void onLoginRequired(String loginInfo) {
        AdLog.log("zzz","onGameAccount");
        // The login info from the game is passed on to the game info manager.
        DorvivoConfigSingleton.getDorvivoInstance().getGameInfoManager().syncAccountInfo(activity, loginInfo, null, true);
    }

    @Override
    public void onClick(View view) {
        // Both recent-game views share one case; clicks from any id not listed are ignored.
        switch (view.getId()) {
            case R.id.recent_game_more:
            case R.id.recent_game_more_icon:
                EventLogger.logGameEvent(activity,"首页","进入最近在玩");
                activity.openActivity(MyRecentGameActivity.class);
                break;
            case R.id.icon_rank:
                EventLogger.logGameEvent(activity,"首页","进入榜单");
                activity.openActivity(GameRankListActivity.class);
                break;
            case R.id.icon_category:
                EventLogger.logGameEvent(activity,"首页","进入分类");
                activity.openActivity(GameCategoryActivity.class);
                break;
        }
    }

}
