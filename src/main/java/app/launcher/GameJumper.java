/*
 * Routes a game launch to the right runner based on the model's classify value. launchGameDirect
 * logs a click and fetches the model by id through GameInfoCallback, which returns into
 * launchByClassify. jumpToGame logs a click and uses a model the caller already has.
 * launchByClassify checks the Android version and for a null model, then opens web content for
 * classify 10 and 11. For classify 12 and 7 it checks the local copy and its version file,
 * downloads through GameDownloader when the copy is missing or older, and otherwise starts the
 * game through ModuleBridge.
 */
package app.launcher;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import game.request.GameInfoLoader;

import com.vallavan.lib.leto.LetoScene;
import com.vallavan.lib.leto.utils.StringUtil;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.config.FileConfig;
import com.pelnefen.game.base.listener.IJumpListener;
import com.pelnefen.game.base.listener.JumpError;
import com.pelnefen.game.base.statistic.GameStatisticManager;
import com.pelnefen.game.base.util.FileUtil;
import com.pelnefen.game.base.util.MD5;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.StorageUtil;
import com.pelnefen.game.base.util.ToastUtil;

import java.io.File;

public final class GameJumper {
    /**
     * Delegates to launchGameDirect with fullScreen and reStart both false.
     */
    public static void launchGame(Context context, String clientKey, String appId, LetoScene Scene, String channelId, int launchInt, int statIdentity) {
        launchGameDirect(context, clientKey, appId, false, Scene, channelId, false, launchInt, statIdentity);
    }

    public static void jumpToGame(Context activity, String clientKey, String appId, GameModel gameModel, LetoScene Scene, String channelId, int launchInt, int statIdentity, IJumpListener listener) {
        GameStatisticManager.statisticClickGameLog(activity, appId, Scene, channelId, "", launchInt, statIdentity);
        launchByClassify(activity, clientKey, false, gameModel, Scene, channelId, false, launchInt, listener);
    }

    public static void jumpToGameWithListener(Context activity, String clientKey, String appId, GameModel gameModel, LetoScene Scene, String channelId, IJumpListener listener) {
        // Passes 0 for both launchInt and statIdentity.
        jumpToGame(activity, clientKey, appId, gameModel, Scene, channelId, 0, 0, listener);
    }

    public static void launchGameDirect(Context activity, String clientKey, String appId, boolean fullScreen, LetoScene Scene, String channelId, boolean reStart, int launchInt, int statIdentity) {
        GameStatisticManager.statisticClickGameLog(activity, appId, Scene, channelId, "", launchInt, statIdentity);
        // The callback captures every launch argument, so the fetched model can continue into
        // launchByClassify with the same values.
        GameInfoLoader.loadGameInfoWithRetry(activity, appId, true, true, 2, new GameInfoCallback(activity, appId, Scene, channelId, launchInt, clientKey, fullScreen, reStart));
    }

    /**
     * Each listener call is onError, or onLaunched on a direct start; download outcomes are left
     * to GameDownloadCallback. Classify values other than 10, 11, 12 and 7 fall through with no
     * launch and no listener call.
     */
    public static void launchByClassify(Context activity, String clientKey, boolean fullScreen, GameModel gameModel, LetoScene Scene, String channelId, boolean reStart, int launchInt, IJumpListener listener) {
        // Below Android M (API 23) nothing is launched. The user sees a toast, and the listener
        // gets JumpError.COMMON with the same text.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ToastUtil.s(activity, activity.getResources().getString(MResource.getIdByName(activity, "R.string.leto_toast_the_system_version_low")));
            if (listener != null) {
                listener.onError(JumpError.COMMON, activity.getResources().getString(MResource.getIdByName(activity, "R.string.leto_toast_the_system_version_low")));
            }
            return;
        }

        // A missing model is reported as CANNOT_GET_INFO. This is the path taken when a caller
        // passes null or the info fetch produced nothing.
        if (gameModel == null) {
            if (listener != null) {
                listener.onError(JumpError.CANNOT_GET_INFO, "get game info fail!");
            }
            return;
        }

        // Classify 10 and 11 both open the package URL in WebViewActivity with no local files.
        // They differ only in the title resource and the web type, 4 versus 1.
        if (gameModel.getClassify() == 10) {
            // 网络游戏直接通过WebView加载
            ModuleBridge.startH5GameWithChannel(
                    activity,
                    clientKey,
                    String.valueOf(gameModel.getId()),
                    activity.getResources().getString(MResource.getIdByName(activity, "R.string.leto_title_novel")),
                    gameModel.getPackageurl(),
                    4,
                    fullScreen,
                    gameModel,
                    Scene,
                    launchInt
            );

            if (listener != null) {
                listener.onLaunched();
            }
        } else if (gameModel.getClassify() == 11) {
            // 网络游戏直接通过WebView加载
            ModuleBridge.startH5GameWithChannel(
                    activity,
                    clientKey,
                    String.valueOf(gameModel.getId()),
                    activity.getResources().getString(MResource.getIdByName(activity, "R.string.leto_title_game")),
                    gameModel.getPackageurl(),
                    1,
                    fullScreen,
                    gameModel,
                    Scene,
                    launchInt
            );

            if (listener != null) {
                listener.onLaunched();
            }
        } else if (gameModel.getClassify() == 12) {
            // Classify 12 is a downloaded H5 bundle, and the presence of index.html in the game's
            // source directory decides whether a download is needed.
            File downloadedSourceDir = StorageUtil.getMiniAppSourceDir(activity, String.valueOf(gameModel.getId()));
            File indexHtmlFile = new File(downloadedSourceDir.getPath(), "index.html");
            boolean needToDownloadFile = !indexHtmlFile.exists();
            boolean isUpdate = false;

            if (!needToDownloadFile) {
                // 判断版本号
                String appId = String.valueOf(gameModel.getId());
                String url = gameModel.getPackageurl();
                String newVersion = gameModel.getVersion();
                // With index.html present, a download still happens when needsUpdate reports a
                // newer version. isUpdate then marks the download as an update for statistics.
                needToDownloadFile = needsUpdate(activity, appId, newVersion);
                isUpdate = needToDownloadFile;
            }

            if (needToDownloadFile) {
                // 本地不存在或需要更新则先下载
                downloadAndLaunch(activity, clientKey, fullScreen, gameModel, Scene, channelId, reStart, launchInt, isUpdate, listener);
            } else {
                // The local launch uses a file URI to the extracted index.html, not the remote
                // package URL.
                String mainUrl = FileUtil.toUriString(StorageUtil.getMiniAppSourceDir(activity, String.valueOf(gameModel.getId())).getAbsolutePath() + File.separator + "index.html");
                ModuleBridge.startH5Game(activity, clientKey, mainUrl, gameModel, fullScreen, Scene, launchInt);
                if (listener != null) {
                    listener.onLaunched();
                }
            }
        } else if (gameModel.getClassify() == 7) {
            File downloadedSourceDir = StorageUtil.getMiniAppSourceDir(activity, String.valueOf(gameModel.getId()));
            // Classify 7 uses game.json as the marker of an installed package and launches through
            // ModuleBridge.startGame instead of a WebView.
            File gameJsonFile = new File(downloadedSourceDir.getPath(), "game.json");
            boolean needToDownloadFile = !gameJsonFile.exists();
            boolean isUpdate = false;

            if (!needToDownloadFile) {
                // 判断版本号
                String appId = String.valueOf(gameModel.getId());
                String url = gameModel.getPackageurl();
                String newVersion = gameModel.getVersion();

                needToDownloadFile = needsUpdate(activity, appId, newVersion);
                isUpdate = needToDownloadFile;
            }

            // Both branches use the save path built from the MD5 of the package URL:
            // downloadAndLaunch deletes that file first, and the local start passes it as appPath
            // with statistic type 1. In that call clientKey fills startGame's channelId parameter
            // and channelId fills its gameName parameter.
            if (needToDownloadFile) {
                // 本地不存在或需要更新则先下载
                downloadAndLaunch(activity, clientKey, fullScreen, gameModel, Scene, channelId, reStart, launchInt, isUpdate, listener);
            } else {
                // 本地存在，直接进行跳转
                ModuleBridge.startGame(
                        activity,
                        clientKey,
                        gameModel,
                        fullScreen,
                        FileConfig.getDefaultSaveFilePath(activity, MD5.md5(gameModel.getPackageurl())),
                        Scene,
                        channelId,
                        reStart,
                        1,
                        launchInt
                );
                if (listener != null) {
                    listener.onLaunched();
                }
            }
        }
    }

    private static void downloadAndLaunch(Context activity, String clientKey, boolean fullScreen, GameModel gameModel, LetoScene Scene, String channelId, boolean reStart, int launchInt, boolean isUpdate, IJumpListener listener) {
        // Statistic type 3 marks an update of an installed package and 2 marks a first download.
        int statType = isUpdate ? 3 : 2;
        // 下载
        String tempPath = FileConfig.getDefaultSaveFilePath(activity, MD5.md5(gameModel.getPackageurl()));
        // A leftover file at the save path is removed so the new download does not start on top of
        // it.
        if (new File(tempPath).exists()) {
            new File(tempPath).delete();
        }

        // The start time is taken just before the download begins and handed to
        // GameDownloadCallback along with all launch arguments.
        final long startTime = System.currentTimeMillis();
        GameDownloader.downloadGame(activity, gameModel, new GameDownloadCallback(listener, startTime, activity, gameModel, Scene, channelId, statType, launchInt, clientKey, fullScreen, reStart));
    }

    /**
     * 判断是否需要更新小程序的包
     */
    private static boolean needsUpdate(Context activity, String appId, String newVersion) {
        File gameSourceFile = StorageUtil.getMiniAppSourceDir(activity, String.valueOf(appId));
        boolean needToDownloadFile = false;
        // A null or empty newVersion returns false, so a model without a version never forces a
        // re-download of an installed package. A missing version file returns true. Otherwise the
        // result is true only when compareVersion(stored, new) is negative.
        if (!TextUtils.isEmpty(newVersion)) {
            File versionFile = new File(gameSourceFile, "version");
            if (versionFile.exists()) {
                String oldVersion = FileUtil.readContent(versionFile);
                needToDownloadFile = StringUtil.compareVersion(oldVersion, newVersion) < 0;
            } else {
                needToDownloadFile = true;
            }
        }
        return needToDownloadFile;
    }
}
