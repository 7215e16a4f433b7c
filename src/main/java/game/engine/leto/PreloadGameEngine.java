/*
 * Downloads and unpacks a shared framework package and a per-game package before a subclass
 * launches the game, reporting one combined 0 to 100 progress through an InstallCallback. onStart2
 * calls prepare. prepare fetches and extracts the framework only when it is missing and has a URL.
 * Then ensureGameReady fetches and extracts the game unless its marker file already exists, and
 * finally onFinish lets GameInstallCallback schedule launchGame. Each stage hands the next one a
 * base percent, so the weighted shares join without gaps. Until setPreparing(true) is called, the
 * overridden lifecycle methods drop show, hide, destroy and dispatched events.
 */
package game.engine.leto;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.ViewGroup;

import app.net.result.DataResult;
import app.net.result.ErrorResult;
import app.net.result.TimedResult;
import app.request.BackgroundTask;
import app.device.ZipUtils;
import app.download.FileDownloader;
import game.engine.GameEngine;

import com.lordarex.qmgame.model.QMGame;

import java.io.File;
import java.io.IOException;
import java.util.List;

public abstract class PreloadGameEngine extends GameEngine {
    private static final String EMPTY = "";
    // Shares of the overall progress given to each stage
    private static int downloadWeight = 20;
    private static int extractWeight = 10;
    private static int installWeight = 60;
    private static int finishWeight = 10;
    /**
     * Changed only through setPreparing, which FinishRunnable calls just before launchGame. While
     * it is false, the overrides below swallow lifecycle calls.
     */
    private boolean preparing = false;

    /**
     * installGame, forwardToAppDir and prepareGameAsync expose the private pipeline steps to the
     * anonymous callbacks and helper classes. forwardProgress and reportProgress behave
     * identically.
     */
    public static void forwardProgress(PreloadGameEngine engine, String detail, int progress) {
        engine.notifyProgress(detail, progress);
    }

    public static void reportError(PreloadGameEngine engine, String detail) {
        engine.notifyError(detail);
    }

    public static void installGame(PreloadGameEngine engine, int progress, String path, QMGame game, InstallCallback callback) {
        engine.unzipToLetoRoot(progress, path, game, callback);
    }

    public static void reportProgress(PreloadGameEngine engine, String detail, int progress) {
        engine.notifyProgress(detail, progress);
    }

    public static boolean setPreparing(PreloadGameEngine engine, boolean preparing) {
        // Returns the value just assigned.
        return engine.preparing = preparing;
    }

    public static int getFinishWeight() {
        return finishWeight;
    }

    public static int getInstallWeight() {
        return installWeight;
    }

    public static void forwardToAppDir(PreloadGameEngine engine, int progress, String path, InstallCallback callback) {
        engine.unzipToAppDir(progress, path, callback);
    }

    public static int getExtractWeight() {
        return extractWeight;
    }

    public static void prepareGameAsync(PreloadGameEngine engine, int progress, QMGame game, InstallCallback callback) {
        engine.ensureGameReady(progress, game, callback);
    }

    public static int getDownloadWeight() {
        return downloadWeight;
    }

    private void downloadFile(final String path, String url, final DownloadCallback callback) {
        FileDownloader downloader = new FileDownloader();
        downloader.download(url, path, new FileDownloader.FileDownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int finishedBytes, int totalBytes) {
                // The long product avoids int overflow for files over about 21 MB: 30,000,000 of
                // 60,000,000 bytes gives 3,000,000,000 / 60,000,000 = 50. totalBytes must be
                // positive.
                callback.onProgress((int) (finishedBytes * 100L / totalBytes));
            }

            @Override
            public void onComplete(int totalBytes) {
                callback.onDownloaded(path);
            }

            @Override
            public void onError(ErrorResult error) {
                callback.onError(error.toString());
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void downloadFramework(DownloadCallback listener) {
        String tmpPath = createTempPath(EMPTY);
        downloadFile(tmpPath, getFrameworkUrl(), listener);
    }

    private void downloadGame(QMGame game, DownloadCallback listener) {
        String tmpPath = createTempPath(EMPTY);
        downloadFile(tmpPath, getGameUrl(game), listener);
    }

    /**
     * basePercent is where this stage starts on the overall scale, and it is 30 on both paths that
     * reach it.
     */
    private void ensureGameReady(final int basePercent, QMGame game, final InstallCallback callback) {
        // A game that is already unpacked skips download and extraction, and onFinish runs
        // synchronously inside this call.
        if (isGameReady(game)) {
            callback.onFinish();
            return;
        }
        downloadGame(game, new DownloadCallback() {
            @Override
            public void onProgress(int progress) {
                // The game download fills the install share. At base 30, a download that is 50
                // percent done reports 30 + 50 * 60 / 100 = 60.
                int totalFinished = basePercent + (progress * getInstallWeight() / 100);
                callback.onProgress2(EMPTY, totalFinished);
            }

            @Override
            public void onDownloaded(String path) {
                // Entered from base 30, extraction into the app dir starts at 90.
                forwardToAppDir(PreloadGameEngine.this, basePercent + getInstallWeight(), path, callback);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    /**
     * Readiness means a marker file exists, built the same way as the tag file that unzipAsync
     * creates after extraction. isGameReady checks the game dir in the same way.
     */
    private boolean isFrameworkReady() {
        String frameworkDir = getFrameworkDir(getActivity());
        File file = new File(frameworkDir + File.separator + EMPTY);
        return file.exists();
    }

    private boolean isGameReady(QMGame game) {
        String gameDir = getGameDir(getActivity(), game);
        File file = new File(gameDir + File.separator + EMPTY);
        return file.exists();
    }

    private String getRootDir() {
        return getActivity().getFilesDir() + File.separator + EMPTY + File.separator;
    }

    private String createTempPath(String suffix) {
        // Names the file with the current time in milliseconds plus the suffix, under the root
        // dir.
        String tmp = getRootDir() + System.currentTimeMillis() + suffix;
        return tmp;
    }

    /**
     * Unzips srcPath into destPath through a BackgroundTask and forwards its loading flag to
     * onLoading.
     */
    private void unzipAsync(final String srcPath, final String destPath, final ExtractCallback callback) {
        new BackgroundTask<String, Boolean>() {

            @Override
            public void onDataReceived(Boolean result) {
                callback.onUnzipped(destPath);
            }

            @Override
            public TimedResult doInBackground(String data) {
                try {
                    List<File> files = ZipUtils.unzip(data, destPath);
                    // An archive that yields no entries, or whose first entry is not a directory,
                    // is an error with code -1.
                    if (files.isEmpty()) {
                        return new ErrorResult(-1, EMPTY);
                    }
                    File dir = files.get(0);
                    if (!dir.isDirectory()) {
                        return new ErrorResult(-1, EMPTY);
                    }
                    File tagFile = new File(dir.getPath() + File.separator + EMPTY);
                    // onDataReceived moves on to onUnzipped whatever this boolean is, so a marker
                    // that already existed still counts as success.
                    boolean tagFileCreateResult = tagFile.createNewFile();
                    return new DataResult<Boolean>(tagFileCreateResult);
                } catch (IOException e) {
                    return new ErrorResult(-1, e.getMessage());
                }
            }

            @Override
            public void showLoading(boolean loading) {
                callback.onLoading(loading);
            }

            @Override
            public void onResultError(ErrorResult error) {
                callback.onError(error.getMessage());
            }
        }.execute(srcPath);
    }

    private void unzipToLetoRoot(int basePercent, String path, final QMGame game, final InstallCallback callback) {
        unzipAsync(path, getAppRootDir(getActivity()), new ExtractCallback() {
            @Override
            public void onLoading(boolean loading) {
                // Loading marks the start and end of the extract share. With base 20, true reports
                // 20 and false reports 20 + 100 * 10 / 100 = 30.
                int percent = loading ? 0 : 100;
                callback.onProgress2(EMPTY, basePercent + percent * getExtractWeight() / 100);
            }

            @Override
            public void onUnzipped(String destPath) {
                // Game preparation then starts at base 30.
                prepareGameAsync(PreloadGameEngine.this, basePercent + getExtractWeight(), game, callback);
            }

            @Override
            public void onError(String message) {
                callback.onError(EMPTY + message);
            }
        });
    }

    private void unzipToAppDir(int basePercent, String path, final InstallCallback callback) {
        final String appDir = getAppDir(getActivity());

        unzipAsync(path, appDir, new ExtractCallback() {
            @Override
            public void onLoading(boolean loading) {
                int percent = loading ? 0 : 100;
                // With base 90, true reports 90 and false reports 90 + 100 * 10 / 100 = 100.
                callback.onProgress2(EMPTY, basePercent + (percent * getFinishWeight() / 100));
            }

            @Override
            public void onUnzipped(String destPath) {
                new File(appDir).delete();
                // onFinish is the last step of the pipeline; GameInstallCallback then schedules
                // the launch.
                callback.onFinish();
            }

            @Override
            public void onError(String message) {
                callback.onError(EMPTY + message);
            }
        });
    }

    @Override
    public void show() {
        // Each override here drops the call until preparing is true. Show, hide, destroy and
        // dispatched events that arrive during download or extraction therefore do nothing.
        if (preparing) {
            super.show();
        }
    }

    @Override
    public void dispatchMemoryWarning(int level) {
        if (preparing) {
            super.dispatchMemoryWarning(level);
        }
    }

    @Override
    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        if (preparing) {
            super.dispatchActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void dispatchConfigurationChanged(Configuration newConfig) {
        if (preparing) {
            super.dispatchConfigurationChanged(newConfig);
        }
    }

    @Override
    public void destroy() {
        if (preparing) {
            super.destroy();
        }
    }

    @Override
    public void hide() {
        if (preparing) {
            super.hide();
        }
    }

    public abstract String getGameUrl(QMGame game);

    public abstract String getAppRootDir(Context context);

    public abstract String getFrameworkDir(Context context);

    public abstract String getFrameworkUrl();

    public abstract String getGameDir(Context context, QMGame game);

    public abstract String getAppDir(Context context);

    public abstract String getSourceDir(Context context, QMGame game);

    public abstract void launchGame(Context context, ViewGroup container, QMGame game);

    public final void prepare(final QMGame game, final InstallCallback callback) {
        // The framework is fetched only if its marker is missing and the URL is non-empty.
        // Otherwise this stage is skipped, even when the framework is absent.
        if (!isFrameworkReady() && !TextUtils.isEmpty(getFrameworkUrl())) {
            downloadFramework(new PreloadGameEngine.DownloadCallback() {
                @Override
                public void onProgress(int progress) {
                    // The framework download fills 0 to 20; a download that is 50 percent done
                    // reports 50 * 20 / 100 = 10.
                    callback.onProgress2(EMPTY, progress * getDownloadWeight() / 100);
                }

                @Override
                public void onDownloaded(String path) {
                    // Extraction into the root dir starts at base 20.
                    installGame(PreloadGameEngine.this, getDownloadWeight(), path, game, callback);
                }

                @Override
                public void onError(String message) {
                    callback.onError(message);
                }
            });
        } else {
            // Starts the game stage at 20 + 10 = 30, where it would begin after the framework
            // stages, so progress uses one scale on either path.
            ensureGameReady(PreloadGameEngine.this.downloadWeight + extractWeight, game, callback);
        }
    }

    @Override
    public void onStart2(final Context context, ViewGroup container, QMGame game) {
        // The activity passed through GameEngine.start arrives here as context and is kept in the
        // callback for launchGame.
        prepare(game, new GameInstallCallback(this, context));
    }

    public interface ExtractCallback {
        void onUnzipped(String destPath);

        void onError(String message);

        void onLoading(boolean loading);
    }

    /**
     * Implemented by GameInstallCallback. The progress values passed to onProgress2 are on the
     * overall 0 to 100 scale.
     */
    public interface InstallCallback {
        void onFinish();

        void onProgress2(String detail, int progress);

        void onError(String message);
    }

    public interface DownloadCallback {
        void onProgress(int progress);

        void onDownloaded(String path);

        void onError(String message);
    }
}
