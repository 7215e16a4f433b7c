/*
 * AsyncTask base that shows a loading dialog while a subclass works and then routes the outcome.
 * onPreExecute picks the dialog from showMode. onPostExecute dismisses it and calls onResult for a
 * non-null result, or showFailMsg then onFailed for null. Exceptions published as progress reach
 * onProgressUpdate, which toasts the first one's message, cancels the task and dismisses the
 * dialog. Cancellation, by that path or by the user cancelling the dialog, ends in onCancelled and
 * its cancel toast.
 */
package com.lordarex.libmars.loadingtask;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.Toast;

import lib.support.core.task.TaskCallback;

/**
 * LoadingDialog(载入对话框)，继承AsyncTask类。
 *
 * @param <Input>  输入参数。
 * @param <Result> 输出结果。
 */
public abstract class LoadingDialog<Input, Result> extends AsyncTask<Input, Exception, Result> implements TaskCallback<Result> {

    /**
     * 输出调试时的TAG标签。
     */
    public static final String TAG = "LoadingDialog";
    /**
     * Used for every toast, string lookup and dialog the task creates.
     */
    public Context context;
    /**
     * Null in HIDDEN mode, and also if ProgressDialog.show threw.
     */
    public Dialog dialog;
    /*
     * 载入对话框显示模式。
     */
    private Mode showMode = Mode.NORMAL;
    /**
     * 取消后Toast提示信息，当值为空时不显示信息。
     */
    private String cancelMsg = null;
    /*
     * 是否显示载入失败提示。
     */
    private boolean showFailure = true;

    private String titleMsg;
    private String loadingMsg;
    private String failMsg;

    /**
     * 构造函数，默认提示文字为无。
     *
     * @param context 上下文。
     */
    public LoadingDialog(Context context) {
        // NO_TEXT because this constructor has no title or loading text to show.
        this.context = context;
        this.showMode = Mode.NO_TEXT;
    }

    /**
     * 构造函数，设置失败和取消显示文字。
     *
     * @param context   上下文。
     * @param failmsg   失败后显示文字。
     * @param cancelMsg 取消后显示文字。
     */
    public LoadingDialog(Context context, String failmsg, String cancelMsg) {
        this.context = context;
        this.showMode = Mode.NO_TEXT;
        this.failMsg = failmsg;
        this.cancelMsg = cancelMsg;
    }

    /**
     * 构造函数，设置所有的文字显示信息。
     *
     * @param context    上下文。
     * @param titlemsg   标题显示文字。
     * @param loadingMsg 载入中显示文字。
     * @param failmsg    失败后显示文字。
     * @param cancelMsg  取消后显示文字。
     */
    public LoadingDialog(Context context, String titlemsg, String loadingMsg, String failmsg,
                         String cancelMsg) {
        // showMode stays NORMAL, so a ProgressDialog with this title and message is shown.
        this.titleMsg = titlemsg;
        this.context = context;
        this.loadingMsg = loadingMsg;
        this.failMsg = failmsg;
        this.cancelMsg = cancelMsg;
    }

    /**
     * 构造函数，设置所有的文字显示信息。
     *
     * @param context       上下文
     * @param titleMsgId    标题显示文字信息id值。
     * @param loadingMsgId  载入中显示文字信息id值。
     * @param failMsgId     失败后显示文字信息id值。
     * @param cancelMsgId   取消后显示文字信息id值。
     */
    public LoadingDialog(Context context, int titleMsgId, int loadingMsgId, int failMsgId,
                         int cancelMsgId) {
        // Each id must resolve, or getString throws Resources.NotFoundException.
        this.titleMsg = context.getString(titleMsgId);
        this.context = context;
        this.loadingMsg = context.getString(loadingMsgId);
        this.failMsg = context.getString(failMsgId);
        this.cancelMsg = context.getString(cancelMsgId);
    }

    /**
     * 构造函数，设置对话框显示方式。
     *
     * @param context  上下文
     * @param showMode 对话框显示模式。
     */
    public LoadingDialog(Context context, Mode showMode) {
        this.context = context;
        this.showMode = showMode;
        // HIDDEN also turns off the failure toast; setShowFailure can turn it back on.
        if (this.showMode == Mode.HIDDEN) {
            showFailure = false;
        }
    }

    /**
     * Hook run after showFailMsg when doInBackground returns null.
     */
    public void onFailed() {

    }

    private void showCancelToast() {
        if (null == cancelMsg) {
            return;
        }
        Toast.makeText(context, cancelMsg, 2000).show();
    }

    public final boolean shouldShowFailure() {
        return showFailure;
    }

    @Override
    public void onProgressUpdate(Exception... values) {
        try {
            // Only the first published exception is shown; with no dialog, as in HIDDEN mode, the
            // dismiss call throws after the toast and cancel have run, and the catch swallows it.
            Toast.makeText(context, values[0].getMessage(), Toast.LENGTH_LONG).show();
            // Once cancelled, AsyncTask runs onCancelled instead of onPostExecute, so onResult is
            // never reached.
            cancel(true);
            dialog.dismiss();
            super.onProgressUpdate(values);
        } catch (Exception e) {
        }
    }

    public void setFailMsgRes(int strId) {
        failMsg = context.getString(strId);
    }

    /**
     * 设置失败后显示文字。
     *
     * @param failMsg 失败后显示文字。
     */
    public void setFailMsg(String failMsg) {
        this.failMsg = failMsg;
    }

    /**
     * 设置载入对话框显示模式。参考Mode类型。
     *
     * @param mode 显示模式。
     */
    public final void setShowMode(Mode mode) {
        this.showMode = mode;
    }

    /**
     * 设置是否显示失败提示。
     *
     * @param showFailureMessage 显示失败提示。
     */
    public final void setShowFailure(boolean showFailureMessage) {
        this.showFailure = showFailureMessage;
    }

    /**
     * 设置载入对话框标题文字信息。
     *
     * @param titleMsg 标题文字信息。
     */
    public void setTitleMsg(String titleMsg) {
        this.titleMsg = titleMsg;
    }

    public void showFailMsg() {
        // Needs both a non-null message and showFailure; HIDDEN mode clears showFailure by
        // default.
        if (failMsg != null && showFailure) {
            Toast.makeText(context, failMsg, 2000).show();
        }
    }

    @Override
    public void onCancelled() {
        // 任务取消后
        try {
            // Dismiss failures are swallowed so the cancel toast below still shows.
            if (null != dialog) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
        showCancelToast();
        super.onCancelled();
    }

    @Override
    public void onPostExecute(Result result) {
        super.onPostExecute(result);

        try {
            if (null != dialog) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
        // 任务完成后
        if (result != null) {
            onResult(result);
        } else {
            this.showFailMsg();
            this.onFailed();
        }
    }

    @Override
    public void onPreExecute() {
        // 任务开始前
        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling the dialog by back press or outside tap cancels the task with
                // interruption.
                LoadingDialog.this.cancel(true);
            }
        };

        if (showMode == Mode.NORMAL) {
            try {
                // Indeterminate and cancelable; if show throws, dialog stays null and the task
                // runs without one.
                dialog = ProgressDialog.show(context, titleMsg, loadingMsg, true, true,
                        cancelListener);
            } catch (Exception e) {
            }
        } else if (showMode == Mode.NO_TEXT) {
            // Fully qualified because it shares its simple name with this class.
            dialog = new app.widget.image.LoadingDialog(context);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnCancelListener(cancelListener);
            dialog.show();
        } else {
            // HIDDEN shows nothing, so the later dismiss calls skip on null.
            dialog = null;
        }

        super.onPreExecute();
    }

    /**
     * 对话框显示模式枚举类。
     */
    public enum Mode {
        NORMAL, /* 一般模式，包含文字信息的对话框。*/
        NO_TEXT, /* 分类模式，不包含文字信息的对话框。*/
        HIDDEN /* 隐藏模式，不显示任何对话框，也不会FAILD模式信息。*/
    }

}
