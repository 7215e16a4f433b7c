/*
 * Collects the page ids of challenge banners and games into one static list, posts them to the
 * stats endpoint, and reports unrewarded task counts to a listener. loadChallengeIds is the entry
 * point. When the list is empty it first fetches the challenge config, fills the list and then
 * calls refreshStats; otherwise it refreshes at once. The requesting flag allows one stats request
 * per manager at a time. It is set before sending and cleared in either HTTP callback, or when
 * building the request throws. The anonymous callbacks read and reset this state through the
 * static accessors.
 */
package app.device;

import android.util.Log;

import app.gamesdk.UrlConstants;
import app.gamesdk.CommonParams;

import com.cmcm.cmgame.bean.ChallengeBean;
import com.cmcm.cmgame.bean.ChallengeStatBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChallengeTaskManager {
    /**
     * Shared by every instance and filled only while empty. loadChallengeIds holds this list's
     * lock while it checks the size and while it appends ids.
     */
    private final static ArrayList<Integer> sceneIds = new ArrayList<>();
    private TaskStatListener listener;
    /**
     * True from the moment a stats request is sent until one of its callbacks runs.
     */
    private final AtomicBoolean requesting = new AtomicBoolean();

    public ChallengeTaskManager(TaskStatListener listener) {
        this.listener = listener;
    }

    public static ArrayList getSceneIds() {
        return sceneIds;
    }

    public static void refreshStats(ChallengeTaskManager manager) {
        manager.refreshStats();
    }

    public static TaskStatListener getListener(ChallengeTaskManager manager) {
        return manager.listener;
    }

    public static AtomicBoolean getRequesting(ChallengeTaskManager manager) {
        return manager.requesting;
    }

    /**
     * A call made while a request is pending is only logged. Any exception while building or
     * sending clears the flag, so a later call can try again.
     */
    private void refreshStats() {
        try {
            if (this.requesting.get()) {
                Log.i("JiliTaskManager", "get task stat in progress");
            } else {
                this.requesting.set(true);
                this.sendStatsRequest();
            }
        } catch (Exception e) {
            this.requesting.set(false);
            Log.e("JiliTaskManager", "get task failure", e);
        }

    }

    /**
     * Scene id 1 is always first in scene_ids, followed by each id in sceneIds in list order. For
     * example, sceneIds [7, 9] gives [1, 7, 9]. A 1 already in the list is sent twice.
     */
    private void sendStatsRequest() throws JSONException {
        final JSONObject body = new JSONObject();
        JSONArray ids = new JSONArray();
        ids.put(1);
        ArrayList<Integer> idList = sceneIds;
        if (idList.size() > 0) {
            Iterator iterator = idList.iterator();

            while(iterator.hasNext()) {
                Integer id = (Integer)iterator.next();
                ids.put(id);
            }
        }
        body.put("common", new CommonParams().buildParams());
        body.put("app_id", "xiaoyouxijili");
        body.put("ver", 1);
        body.put("scene_ids", ids);
        body.put("ignore_unreward_count_of_undone", true);
        MediaType mediaType = HttpUtil.JSON_MEDIA_TYPE;
        // Both callbacks clear the flag before doing anything else, so a new refresh may start
        // even if parsing the response then fails.
        HttpUtil.postBodyAsync(UrlConstants.statsUrl, RequestBody.create(mediaType, body.toString()), new HttpUtil.HttpCallback() {
            @Override
            public void onError(Throwable error) {
                ChallengeTaskManager.getRequesting(ChallengeTaskManager.this).set(false);
                Log.e("JiliTaskManager", "onFailure: ");
            }

            public void onSuccess(String response) {
                ChallengeTaskManager.getRequesting(ChallengeTaskManager.this).set(false);
                Log.d("JiliTaskManager", "onSuccess: " + response);
                Gson gson = new Gson();
                ChallengeStatBean statBean = gson.fromJson(response, ChallengeStatBean.class);
                if (statBean != null) {
                    int otherCount = 0;
                    int sceneOneCount = 0;
                    // Only ret 0 with a listener set reaches onStats. Scene 1's count is kept
                    // apart and every other scene is summed. For example, scenes {1:3, 7:2, 9:4}
                    // give onStats(6, 3). If scene 1 appears twice, the later count wins.
                    if (statBean.getResp_common().getRet() == 0 && ChallengeTaskManager.getListener(ChallengeTaskManager.this) != null) {
                        Iterator sceneIterator = statBean.getStats().getScenes().iterator();

                        while(sceneIterator.hasNext()) {
                            ChallengeStatBean.StatsBean.ScenesBean scene = (ChallengeStatBean.StatsBean.ScenesBean)sceneIterator.next();
                            if (scene.getId() == 1) {
                                sceneOneCount = scene.getTotal_unreward_task_count();
                            } else {
                                otherCount += scene.getTotal_unreward_task_count();
                            }
                        }
                        ChallengeTaskManager.getListener(ChallengeTaskManager.this).onStats(otherCount, sceneOneCount);
                    }
                }
            }
        });
    }

    public void loadChallengeIds() {
        // Holding the list lock makes the empty check and the start of the config fetch one step
        // with respect to the fill done in onSuccess.
        synchronized(sceneIds) {
            if (sceneIds.size() == 0) {
                HttpUtil.getAsync(UrlConstants.challengeConfigUrl, null, new HttpUtil.HttpCallback() {
                    @Override
                    public void onError(Throwable error) {
                        Log.e("JiliTaskManager", "onFailure: ");
                    }

                    public void onSuccess(String response) {
                        ChallengeBean challengeBean = new Gson().fromJson(response, ChallengeBean.class);
                        // Banner page ids go in first, then game page ids. The refresh starts
                        // while the lock is still held, and the request body is built
                        // synchronously inside refreshStats, so it sees the complete list.
                        synchronized(ChallengeTaskManager.getSceneIds()) {
                            Iterator iterator = challengeBean.getBanners().iterator();

                            while(iterator.hasNext()) {
                                ChallengeBean.BannersBean banner = (ChallengeBean.BannersBean)iterator.next();
                                ChallengeTaskManager.getSceneIds().add(banner.getPage_id());
                            }

                            iterator = challengeBean.getGames().iterator();

                            while(iterator.hasNext()) {
                                ChallengeBean.GamesBean game = (ChallengeBean.GamesBean)iterator.next();
                                ChallengeTaskManager.getSceneIds().add(game.getPage_id());
                            }

                            ChallengeTaskManager.refreshStats(ChallengeTaskManager.this);
                        }
                    }
                });
            } else {
                this.refreshStats();
            }

        }
    }

    /**
     * The first argument is the sum over all scenes other than 1; the second is scene 1's own
     * count.
     */
    public interface TaskStatListener {
        void onStats(int otherCount, int sceneOneCount);
    }

}
