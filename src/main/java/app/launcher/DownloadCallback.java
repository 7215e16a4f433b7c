/*
 * Streams an OkHttp download response into a file and drives the progress dialog. Transport
 * failures arrive in onFailure. A non-200 status, or any exception while reading or writing,
 * becomes a JumpError that goes to GameDownloader.reportDownloadError, which shows it on the main
 * thread. Progress reaches the dialog as a 0 to 100 percentage together with the content length,
 * and onComplete receives the saved path.
 */
package app.launcher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.dialog.DownloadProgressDialog;
import app.process.IoUtils;

import com.pelnefen.game.base.listener.JumpError;
import com.pelnefen.game.base.util.DialogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class DownloadCallback implements Callback {
   public final DownloadProgressDialog dialog;
   public final Context context;
   public final String savePath;

   public DownloadCallback(DownloadProgressDialog downloadProgressDialog, Context context, String savePath) {
      this.dialog = downloadProgressDialog;
      this.context = context;
      this.savePath = savePath;
   }

   @Override
   public final void onFailure(Call call, IOException e) {
      // Errors are reported only while the dialog is not cancelled, so a download the user
      // cancelled ends without an error dialog.
      if (!this.dialog.isCanceled()) {
         // Timeouts map to TIMEOUT, an unresolvable host maps to NOT_CONNECT, and every other
         // IOException maps to COMMON.
         JumpError jumpError = e instanceof SocketTimeoutException ? JumpError.TIMEOUT : e instanceof UnknownHostException ? JumpError.NOT_CONNECT : JumpError.COMMON;
         String localizedMessage = e.getLocalizedMessage();
         if (DialogUtil.getDialogProgressDialog() != null) {
            // The shared progress dialog from DialogUtil is marked errored before the error dialog
            // is queued.
            DialogUtil.getDialogProgressDialog().markErrored();
         }
         GameDownloader.reportDownloadError(this.context, jumpError, localizedMessage, this.dialog);
      }
   }

   @Override
   public final void onResponse(Call call, Response response) {
      InputStream inputStream = null;
      FileOutputStream fileOutputStream = null;
      // Any status other than 200 is reported as NOT_EXIST with the HTTP reason phrase. No file is
      // opened, and the finally block that dismisses the dialog is not reached.
      if (response.code() != 200) {
         GameDownloader.reportDownloadError(this.context, JumpError.NOT_EXIST, response.message(), this.dialog);
      } else {
         try {
            File file = new File(this.savePath);
            inputStream = response.body().byteStream();
            fileOutputStream = new FileOutputStream(file);
            // OkHttp returns -1 when the length is unknown. The dialog first receives 0 percent
            // together with that value.
            long contentLength = response.body().contentLength();
            if (this.dialog != null) {
               this.dialog.onProgressUpdate(0, contentLength);
            }
            long j = 0;
            byte[] bArr = new byte[4096];
            while (true) {
               int read = inputStream.read(bArr);
               if (read < 0) {
                  // At end of stream, completion is signalled here only when the length was
                  // unknown. With a known length, it was already signalled inside the loop once
                  // the percentage reached 100.
                  if (contentLength <= 0 && this.dialog != null) {
                     this.dialog.onProgressUpdate(100, contentLength);
                     this.dialog.onComplete(this.savePath);
                  }
                  break;
               }
               fileOutputStream.write(bArr, 0, read);
               long j2 = j + ((long) read);
               // The percentage is bytes so far divided by length, capped at 100. For example,
               // 2048 of 8192 bytes gives 25. With no known length it stays 0.
               int min = contentLength > 0 ? (int) Math.min(100.0f, (((float) j2) / ((float) contentLength)) * 100.0f) : 0;
               // onComplete is called from inside the loop as soon as 100 is reached, which is
               // before flush and close run.
               if (min >= 100) {
                  if (this.dialog != null) {
                     this.dialog.onProgressUpdate(min, contentLength);
                     this.dialog.onComplete(this.savePath);
                  }
               } else if (this.dialog != null) {
                  this.dialog.onProgressUpdate(min, contentLength);
               }
               j = j2;
            }
            fileOutputStream.flush();
         } catch (IOException e) {
            if (!this.dialog.isCanceled()) {
               // Uses the same mapping as onFailure, except that an UnknownHostException falls
               // into COMMON here.
               JumpError jumpError = e instanceof SocketTimeoutException ? JumpError.TIMEOUT : JumpError.COMMON;
               String localizedMessage = e.getLocalizedMessage();
               if (DialogUtil.getDialogProgressDialog() != null) {
                  DialogUtil.getDialogProgressDialog().markErrored();
               }
               GameDownloader.reportDownloadError(this.context, jumpError, localizedMessage, this.dialog);
            }
         } catch (Exception e) {
            if (!this.dialog.isCanceled()) {
               // SocketTimeoutException is an IOException and is caught above, so this branch
               // always reports COMMON.
               JumpError jumpError = e instanceof SocketTimeoutException ? JumpError.TIMEOUT : JumpError.COMMON;
               String localizedMessage = e.getLocalizedMessage();
               if (DialogUtil.getDialogProgressDialog() != null) {
                  DialogUtil.getDialogProgressDialog().markErrored();
               }
               GameDownloader.reportDownloadError(this.context, jumpError, localizedMessage, this.dialog);
            }
         } finally {
            // Runs after a success or a caught error alike, so the streams are closed and the
            // dialog dismissal is queued on the main thread either way.
            IoUtils.closeQuietly(inputStream, fileOutputStream);
            new Handler(Looper.getMainLooper()).post(new DownloadCompleteRunnable(this));
         }
      }
   }
}
