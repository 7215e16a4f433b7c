/*
 * Runs a request off the main thread and routes its typed result to the subclass's callbacks on
 * the main thread. execute and executeParallel both call showLoading(true) on the caller's thread
 * and run doInBackground on a shared executor. They then post onPostExecute to the main looper,
 * while executeBlocking skips all of that.
 */
package app.request;

import android.os.Handler;
import android.os.Looper;

import app.net.result.CodedListResult;
import app.net.result.DataResult;
import app.net.result.ErrorResult;
import app.net.result.TimedResult;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs doInBackground off the main thread and hands its result to the callbacks on the main
 * thread: a DataResult to onPreDataRecieved then (if that agrees) onDataReceived, a coded list to
 * onUDDataReceived or, when its code is not the success code, onResultError, and an ErrorResult
 * to onResultError; then showLoading(false), so that a page that ends its loading there sees the
 * data already shown.
 */
public abstract class BackgroundTask<Params, Data> {
    /**
     * Shared by every task: execute runs tasks one at a time in the order submitted, while
     * executeParallel gives each task a thread from a pool.
     */
    private static final ExecutorService SERIAL = Executors.newSingleThreadExecutor();
    private static final ExecutorService PARALLEL = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract TimedResult doInBackground(Params params);

    public void execute(Params params) {
        run(SERIAL, params);
    }

    public void executeParallel(Params params) {
        run(PARALLEL, params);
    }

    /**
     * Runs on the caller's thread and just returns the raw result, with no loading state and no
     * callbacks.
     */
    public TimedResult executeBlocking(Params params) {
        return doInBackground(params);
    }

    private void run(Executor executor, final Params params) {
        showLoading(true);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final TimedResult result = doInBackground(params);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(result);
                    }
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void onPostExecute(TimedResult r) {
        // CodedListResult is tested first, so a result that is both a coded list and a DataResult
        // takes the list path; a null result or one of another type reaches no callback but still
        // ends the loading.
        if (r instanceof CodedListResult) {
            CodedListResult<Data> result = (CodedListResult<Data>) r;
            if (result.isFailed()) {
                onResultError(result.toErrorResult());
            } else {
                onUDDataReceived(result.getList());
            }
        } else if (r instanceof DataResult) {
            Data data = ((DataResult<Data>) r).getData();
            // onPreDataRecieved can veto the data by returning false; by default everything
            // passes.
            if (onPreDataRecieved(data)) {
                onDataReceived(data);
            }
        } else if (r instanceof ErrorResult) {
            onResultError((ErrorResult) r);
        }
        showLoading(false);
    }

    public boolean onPreDataRecieved(Data data) {
        return true;
    }

    public abstract void onDataReceived(Data data);

    /**
     * Empty by default, so only subclasses that expect list answers need to override it.
     */
    public void onUDDataReceived(List<Data> list) {
    }

    public abstract void onResultError(ErrorResult result);

    public abstract void showLoading(boolean isLoading);
}
