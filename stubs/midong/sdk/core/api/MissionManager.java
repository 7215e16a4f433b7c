// Stand-in for the Midong mission SDK (midong.sdk.core.api): MissionManager. There is no Midong server here:
// loads answer (on the main looper) from the lists below, which are empty until something fills them. Opening a
// mission downloads its app with the system DownloadManager and keeps the download's ids for the receivers.
package midong.sdk.core.api;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import midong.sdk.core.api.model.Mission;

public class MissionManager {
    public static final String DEFAULT_FROM = "list";
    public static final String DEFAULT_PACKAGE_NAME = "";

    private static MissionManager instance;

    /** The mission source: app missions, download missions and task missions. */
    public final List<Mission> missions = new ArrayList<>();
    public final List<Mission> downloadMissions = new ArrayList<>();
    public final List<Mission> taskMissions = new ArrayList<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<Long, String> downloadFileNames = new HashMap<>();
    private final Map<Long, String> downloadAppIds = new HashMap<>();
    private final Map<Long, Map<String, String>> downloadExtras = new HashMap<>();
    private final Map<String, String> installAppIds = new HashMap<>();
    private final Set<String> downloading = new HashSet<>();
    private DownloadListener downloadListener;
    private MessageListener messageListener;

    public static synchronized MissionManager getInstance(Context context) {
        if (instance == null) {
            instance = new MissionManager();
        }
        return instance;
    }

    public void setMessageListener(MessageListener listener) {
        messageListener = listener;
    }

    public void setDownloadListener(DownloadListener listener) {
        downloadListener = listener;
    }

    public DownloadListener getDownloadListener() {
        return downloadListener;
    }

    public void loadMissions(Activity activity, MissionLoadListener listener, int page, int pageSize) {
        answer(missions, page, pageSize, listener);
    }

    public void loadDownloadMissions(Activity activity, MissionLoadListener listener, int page, int pageSize) {
        answer(downloadMissions, page, pageSize, listener);
    }

    public void loadTaskMissions(Activity activity, MissionLoadListener listener) {
        answer(taskMissions, 1, Integer.MAX_VALUE, listener);
    }

    private void answer(List<Mission> source, int page, int pageSize, final MissionLoadListener listener) {
        int start = (int) Math.min(source.size(), Math.max(0L, (long) (page - 1) * pageSize));
        int end = (int) Math.min(source.size(), (long) start + pageSize);
        final List<Mission> result = new ArrayList<>(source.subList(start, end));
        main.post(() -> {
            if (result.isEmpty()) {
                listener.onEmpty();
            } else {
                listener.onLoaded(result);
            }
        });
    }

    /** Opens a task's page. */
    public void openTask(Activity activity, Mission mission) {
        if (TextUtils.isEmpty(mission.getUrl())) {
            message("该任务没有页面");
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mission.getUrl())));
    }

    /** Downloads a mission's app; type 1 is a mission from the download list. */
    public void openMission(Activity activity, Mission mission, int type) {
        String appId = mission.getAppId();
        if (TextUtils.isEmpty(mission.getUrl())) {
            message("该应用没有下载链接");
            return;
        }
        if (downloading.contains(appId)) {
            message("正在下载中");
            return;
        }
        String fileName = mission.getPackageName() + ".apk";
        long id;
        try {
            DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            id = manager.enqueue(new DownloadManager.Request(Uri.parse(mission.getUrl()))
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName));
        } catch (RuntimeException e) {
            message("下载失败");
            if (downloadListener != null) {
                downloadListener.onDownloadFailed(appId);
            }
            return;
        }
        downloading.add(appId);
        downloadFileNames.put(id, fileName);
        downloadAppIds.put(id, appId);
        Map<String, String> extras = new HashMap<>();
        extras.put("from", type == 1 ? "download" : DEFAULT_FROM);
        extras.put("packageName", mission.getPackageName());
        downloadExtras.put(id, extras);
        installAppIds.put(mission.getPackageName(), appId);
        if (downloadListener != null) {
            downloadListener.onDownloadStart(appId);
        }
    }

    public void finishDownload(String appId) {
        downloading.remove(appId);
    }

    /** Download id to the downloaded file's name. */
    public Map<Long, String> getDownloadFileNames() {
        return downloadFileNames;
    }

    /** Download id to the mission's app id. */
    public Map<Long, String> getDownloadAppIds() {
        return downloadAppIds;
    }

    /** Download id to its "from" and "packageName". */
    public Map<Long, Map<String, String>> getDownloadExtras() {
        return downloadExtras;
    }

    /** Package name to the mission's app id. */
    public Map<String, String> getInstallAppIds() {
        return installAppIds;
    }

    private void message(String text) {
        if (messageListener != null) {
            messageListener.onMessage(text);
        }
    }
}
