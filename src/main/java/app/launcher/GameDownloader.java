/*
 * Starts a game package download. It checks the package URL, shows a progress dialog, makes sure
 * the save directory exists, and enqueues an OkHttp request. The request's DownloadCallback writes
 * to a file named from the MD5 of the URL. All error reports go through postDownloadError, which
 * posts a JumpErrorDialogTask to the main looper, so it can be called from OkHttp's callback
 * threads as well.
 */
package app.launcher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.dialog.DownloadProgressDialog;

import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.config.FileConfig;
import com.pelnefen.game.base.listener.IDownloadListener;
import com.pelnefen.game.base.listener.JumpError;
import com.pelnefen.game.base.util.DialogUtil;
import com.pelnefen.game.base.util.MD5;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.OkHttpUtil;

import java.io.File;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Request;

public final class GameDownloader {
    public static void downloadGame(Context context, GameModel gameModel, IDownloadListener downloadListener) {
        String localizedMessage;
        // A null or empty URL fails before any dialog is shown. It reports NOT_EXIST with the
        // localized string resource to the caller's listener.
        if (TextUtils.isEmpty(gameModel.getPackageurl())) {
            String string = context.getString(MResource.getIdByName(context, "R.string.leto_error_game_not_exist"));
            JumpError jumpError = JumpError.NOT_EXIST;
            localizedMessage = string;
            postDownloadError(context, jumpError, localizedMessage, downloadListener);
            return;
        }
        DownloadProgressDialog downloadProgressDialog = DialogUtil.showDownloadProgressDialog(context, downloadListener);
        File file = new File(FileConfig.getDefaultSaveRootPath(context));
        // mkdir creates only the last directory level, so the parent of the root path must already
        // exist.
        if (!file.exists()) {
            file.mkdir();
        }
        // Hashing the URL gives each package a fixed file name, so the same URL always maps to the
        // same path.
        String defaultSaveFilePath = FileConfig.getDefaultSaveFilePath(context, MD5.md5(gameModel.getPackageurl()));
        try {
            Call call = OkHttpUtil.downLoadFile(new Request.Builder().url(gameModel.getPackageurl()).build(), new DownloadCallback(downloadProgressDialog, context, defaultSaveFilePath));
            // The dialog is given the Call, so it holds a reference to the running request.
            downloadProgressDialog.setCall(call);
        } catch (Exception e) {
            if (DialogUtil.getDialogProgressDialog() != null) {
                DialogUtil.getDialogProgressDialog().markErrored();
            }
            localizedMessage = e.getLocalizedMessage();
            // Setup errors are reported to the progress dialog as the listener, not to
            // downloadListener, and then the dialog's dismissal is posted.
            postDownloadError(context, e instanceof SocketTimeoutException ? JumpError.TIMEOUT : JumpError.COMMON, localizedMessage, downloadProgressDialog);
            new Handler(Looper.getMainLooper()).post(new DismissDialogRunnable());
        }
    }

    /**
     * Public entry used by DownloadCallback. It only delegates to postDownloadError.
     */
    public static void reportDownloadError(Context activityContext, JumpError jumpError, String detailMsg, IDownloadListener listener) {
        postDownloadError(activityContext, jumpError, detailMsg, listener);
    }

    // Shows the error on the main thread
    private static void postDownloadError(Context activityContext, JumpError jumpError, String detailMsg, IDownloadListener listener) {
        new Handler(Looper.getMainLooper()).post(new JumpErrorDialogTask(activityContext, jumpError, listener, detailMsg));
    }
}
