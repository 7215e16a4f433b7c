/*
 * Starts a single game named by the game_id query parameter. handle asks GameInfoCache for that
 * one id. The callback then either starts the first returned GameInfo through GameClickUtil,
 * tagging the launch with launchFrom when it is given, or shows a not-supported toast when nothing
 * comes back.
 */
package app.link.router.handler;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import app.config5.GameInfoCache;
import app.device.GameClickUtil;
import app.device.ListUtils;
import app.link.router.UriHandler;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.GameReport;

import java.util.ArrayList;
import java.util.List;

public class GameHandler implements UriHandler {
    @Override
    public boolean canHandle(Uri uri) {
        String gameId = uri.getQueryParameter("game_id");
        return !TextUtils.isEmpty(gameId);
    }

    @Override
    public void handle(Context context, Uri uri) {
        String gameId = uri.getQueryParameter("game_id");
        String launchFrom = uri.getQueryParameter("launchFrom");
        // The list always holds exactly one id, the one that canHandle required to be non-empty.
        GameInfoCache.loadGameInfos(new ArrayList<String>(1) {
            {
                add(gameId);
            }
        }, new GameInfoCache.GameInfoCallback() {
            @Override
            public void onGameInfosLoaded(List<GameInfo> list) {
                if (ListUtils.hasItems(list)) {
                    GameInfo gameInfo = list.get(0);
                    GameReport.ReportParams reportParams = null;
                    // Without launchFrom the report params stay null. With it, only the first
                    // field is filled and the rest are empty strings and zeros.
                    if (!TextUtils.isEmpty(launchFrom)) {
                        reportParams = new GameReport.ReportParams(launchFrom, "", "", 0, 0);
                    }
                    GameClickUtil.startGame(gameInfo, reportParams);
                } else {
                    // The context passed to handle is kept by the callback and used here for the
                    // message text and the toast.
                    Toast.makeText(context, context.getString(R.string.cmgame_sdk_not_support_game), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
