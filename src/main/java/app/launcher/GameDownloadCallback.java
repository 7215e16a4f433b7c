/*
 * Download listener that turns a finished game package into a running game. It clears and refills
 * the game's source folder from the archive, writes the version, then starts the game on the main
 * thread and notifies the jump listener. Errors go straight to the listener, and progress and
 * cancel events are ignored.
 */
package app.launcher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.process.zip.ZipUtil;

import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.listener.IDownloadListener;
import com.pelnefen.game.base.listener.IJumpListener;
import com.pelnefen.game.base.listener.JumpError;
import com.pelnefen.game.base.util.FileUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.StorageUtil;
import com.vallavan.lib.leto.LetoScene;
import com.vallavan.lib.leto.trace.LetoTrace;

import java.io.File;

/**
 * Receives a downloaded game package: unpacks it into the game's source folder, records its
 * version there, then starts the game (classify 12 as an H5 page, else as a mini game).
 */
public final class GameDownloadCallback implements IDownloadListener {
    private final IJumpListener listener;
    /**
     * Must come from System.currentTimeMillis, because the elapsed time logged in onComplete is
     * computed against that clock.
     */
    private final long startTime;
    private final Context context;
    private final GameModel gameModel;
    private final LetoScene scene;
    private final String channelId;
    private final int statType;
    private final int launchInt;
    private final String clientKey;
    private final boolean fullScreen;
    /**
     * Passed through only on the mini-game path, as are channelId and statType.
     */
    private final boolean reStart;

    public GameDownloadCallback(IJumpListener listener, long startTime, Context context, GameModel gameModel, LetoScene scene,
                                String channelId, int statType, int launchInt, String clientKey, boolean fullScreen, boolean reStart) {
        this.listener = listener;
        this.startTime = startTime;
        this.context = context;
        this.gameModel = gameModel;
        this.scene = scene;
        this.channelId = channelId;
        this.statType = statType;
        this.launchInt = launchInt;
        this.clientKey = clientKey;
        this.fullScreen = fullScreen;
        this.reStart = reStart;
    }

    @Override
    public void onProgressUpdate(int progress, long total) {
    }

    @Override
    public void onComplete(final String path) {
        // The source folder is keyed by the game id as a string.
        String appId = String.valueOf(gameModel.getId());
        File sourceDir = StorageUtil.getMiniAppSourceDir(context, appId);
        // Clears the folder first so no files from an earlier version remain beside the new ones.
        FileUtil.rmdir(sourceDir, true);
        sourceDir.mkdirs();
        // If unpacking fails, a BAD_ZIP error is reported through GameDownloader with this
        // callback, and no launch happens.
        if (!ZipUtil.unzip(path, sourceDir.getAbsolutePath())) {
            GameDownloader.reportDownloadError(context, JumpError.BAD_ZIP,
                    context.getString(MResource.getIdByName(context, "R.string.leto_error_zip_damaged")), this);
            return;
        }
        // The version file is written only when the model has a version, so its absence means none
        // was known.
        if (gameModel.getVersion() != null) {
            FileUtil.write(new File(sourceDir, "version"), gameModel.getVersion(), "UTF-8");
        }
        // With a start time of 1000 and a current time of 3500, the log reads "2500 ms".
        LetoTrace.d("GameDownload", appId + " ready in " + (System.currentTimeMillis() - startTime) + " ms");
        // Posted to the main looper so the launch and the listener calls run on the main thread,
        // whatever thread calls onComplete.
        new Handler(Looper.getMainLooper()).post(() -> {
            // Classify 12 opens the unpacked index.html as a file URI in the H5 path. Every other
            // value goes to startGame with the downloaded archive path.
            if (gameModel.getClassify() == 12) {
                ModuleBridge.startH5Game(context, clientKey,
                        FileUtil.toUriString(new File(sourceDir, "index.html").getAbsolutePath()), gameModel, fullScreen, scene, launchInt);
            } else {
                ModuleBridge.startGame(context, clientKey, gameModel, fullScreen, path, scene, channelId, reStart, statType, launchInt);
            }
            // onDownloaded is called before onLaunched, and both are skipped when no listener was
            // given.
            if (listener != null) {
                listener.onDownloaded(appId);
                listener.onLaunched();
            }
        });
    }

    @Override
    public void onError(JumpError error, String msg) {
        if (listener != null) {
            listener.onError(error, msg);
        }
    }

    @Override
    public void onCancel() {
    }
}
