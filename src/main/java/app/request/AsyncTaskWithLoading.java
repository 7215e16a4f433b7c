/*
 * Ties an AsyncTask's run to a loading indicator through showLoading.
 */
package app.request;

import android.os.AsyncTask;

/**
 * An AsyncTask that shows its loading state while it runs: on before doInBackground, off when the
 * result arrives.
 */
public abstract class AsyncTaskWithLoading<Params, Result> extends AsyncTask<Params, Void, Result> {

  public abstract void showLoading(boolean isLoading);

  @Override
  public void onPreExecute() {
    showLoading(true);
  }

  /**
   * A subclass that overrides onPostExecute must call super, or the loading state stays on.
   */
  @Override
  public void onPostExecute(Result result) {
    showLoading(false);
  }
}
