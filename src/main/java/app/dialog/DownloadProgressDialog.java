/*
 * Shows a full-screen download progress view and acts as the download listener: each callback
 * updates the dialog's own state and is forwarded to an optional outer listener. Progress values
 * are posted to the main looper as ProgressRunnable objects, which call applyProgress to move the
 * bar and the percent label. Cancelling, by back press or cancelDownload, reports the outcome to
 * the outer listener once, detaches it, and cancels the OkHttp call given through setCall.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelnefen.game.base.listener.IDownloadListener;
import com.pelnefen.game.base.listener.JumpError;
import com.pelnefen.game.base.util.MResource;

import okhttp3.Call;

public final class DownloadProgressDialog extends Dialog implements IDownloadListener {
    /**
     * Set by onComplete; after it, onCancel reports nothing to the outer listener.
     */
    public boolean completed = false;
    /**
     * Set by onError or markErrored; after it, onCancel reports onError with COMMON instead of
     * onCancel.
     */
    public boolean errored = false;
    public Context context;
    private boolean canceled;
    private TextView percentText;
    private ProgressBar progressBar;
    private Handler handler;
    private Call call;
    private IDownloadListener downloadListener;

    public DownloadProgressDialog(@NonNull Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar);
        this.context = context;
        // Bound to the main looper so progress posted from any thread is applied on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        View contentView = LayoutInflater.from(context).inflate(MResource
                .getIdByName(context, "R.layout.mgc_download_progress_view"), null);
        progressBar = contentView.findViewById(MResource
                .getIdByName(context, "R.id.progress"));
        percentText = contentView.findViewById(MResource
                .getIdByName(context, "R.id.percent"));
        // Runs before layout, while the bar's width is 0, so the label's left margin is just the
        // bar's left edge plus 5.
        updateProgress(0);
        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void updateProgress(int progress) {
        progressBar.setProgress(progress);
        // The label stops at 99% while the bar takes the full value, so a progress of 100 shows a
        // full bar labelled 99%.
        percentText.setText(String.format("%d%%", Math.min(99,progress)));
        // The label's parent must be a FrameLayout, or this cast throws ClassCastException.
        FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) percentText.getLayoutParams();
        // Places the label just past the filled part, reading progress as 0 to 100: with bar left
        // 20, width 400 and progress 50 the margin is 20 + 400 * 50 / 100 + 5 = 225.
        frameLayoutParams.leftMargin = progressBar.getLeft() + progressBar.getWidth() * progressBar.getProgress() / 100 + 5;
        percentText.setLayoutParams(frameLayoutParams);
    }

    public static void applyProgress(DownloadProgressDialog dialog, int progress) {
        dialog.updateProgress(progress);
    }

    /**
     * Reports the cancel first, then cancels the call and drops it so a repeated cancel leaves it
     * alone.
     */
    public void cancelDownload(){
        onCancel();
        if(null != call){
            call.cancel();
            call = null;
        }
    }

    public void setDownloadListener(IDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setCall(Call call) {
        this.call = call;
    }

    public void markErrored() {
        errored = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Clears only the canceled flag and the bar; completed, errored and any listener dropped by
     * onCancel stay as they are.
     */
    public void reset(){
        canceled = false;
        updateProgress(0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cancelDownload();
    }

    @Override
    public void onProgressUpdate(int progress, long finish) {
        // Only the UI update is posted; the outer listener is called directly on the caller's
        // thread.
        handler.post(new ProgressRunnable(this, progress));
        if (downloadListener != null) {
            downloadListener.onProgressUpdate(progress, finish);
        }
    }

    @Override
    public void onComplete(String path) {
        if (downloadListener != null) {
            downloadListener.onComplete(path);
        }
        completed = true;
    }

    @Override
    public void onError(JumpError error, String errorMsg) {
        if (downloadListener != null) {
            downloadListener.onError(error, errorMsg);
        }
        errored = true;
    }

    @Override
    public void onCancel() {
        this.canceled = true;
        if (downloadListener != null) {
            // One report per attached listener: an earlier error wins, a finished download reports
            // nothing, otherwise a cancel.
            if(errored){
                downloadListener.onError(JumpError.COMMON,"");
            }else if(!completed){
                downloadListener.onCancel();
            }
            // Detached so later callbacks and repeated cancels are not forwarded.
            downloadListener = null;
        }
    }
}
