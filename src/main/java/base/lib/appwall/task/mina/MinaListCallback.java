/*
 * Binds the mini-program list request to an authorized request task. The base task is given the
 * params and response classes, and each answer it hands to onDataReceived passes on unchanged to
 * the subclass's onResult.
 */
package base.lib.appwall.task.mina;

import android.app.Activity;

import app.dorvivo.task.AuthRequestTask;

import com.lordarex.appwall.response.MiDongMinaList;
import com.lordarex.dorvivo.request.auth.MinaListParams;

/**
 * Loads the user's WeChat mini-program missions; the list, null included, goes to onResult.
 */
public abstract class MinaListCallback extends AuthRequestTask<MinaListParams, MiDongMinaList> {
  public MinaListCallback(Activity activity) {
    super(activity, MinaListParams.class, MiDongMinaList.class);
  }

  @Override
  public void onDataReceived(MiDongMinaList minaList) {
    onResult(minaList);
  }

  public abstract void onResult(MiDongMinaList minaList);
}
