/*
 * Base for authenticated API calls: before either execute path runs, it copies the bound user's
 * uid and token onto the params. The parser delivers a list, and onUDDataReceived reduces it to
 * its first element, passes that through the onPreDataRecieved gate, and only then calls the
 * subclass's onDataReceived.
 */
package app.dorvivo;

import android.content.Context;

import app.request.ParsedRequest;

import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.dorvivo.request.auth.DorvivoAuthParams;

import java.util.List;

import dorreren.account.AccountManager;
import dorreren.account.LoginUser;

/**
 * A call to the app's API in the errcode envelope that goes with the signed-in user's uid and
 * token; a single object reaches onDataReceived.
 */
public abstract class DorvivoUserTask<Params extends DorvivoAuthParams, Data> extends ParsedRequest<Params, Data> {
  /**
   * Read once when the task is built, so a sign-in after construction is still seen through the
   * same manager at execute time.
   */
  protected AccountManager userMgr = AccountManager.getInstance();

  public DorvivoUserTask(Class<Params> paramClass, Class<Data> dataClass) {
    // Without an explicit context, the ConfigSingleton instance is used.
    this(paramClass, dataClass, ConfigSingleton.getInstance());
  }

  public DorvivoUserTask(Class<Params> paramClass, Class<Data> dataClass, Context context) {
    super(paramClass, dataClass, context);
  }

  /** Puts the signed-in user's uid and token on the params; with none bound they stay unset. */
  private void setAuth() {
    // A missing manager or no bound account sends the request without credentials instead of
    // failing.
    if (userMgr == null || !userMgr.isAccountBound()) {
      return;
    }
    LoginUser user = userMgr.getUser();
    getParams().setUid(user.getUid());
    getParams().setToken(user.getToken());
  }

  @Override
  public app.net.result.TimedResult executeBlocking() {
    // Auth is applied on both entry points, so it reflects the user at execute time, not at
    // construction.
    setAuth();
    return super.executeBlocking();
  }

  @Override
  public void executeParallel() {
    setAuth();
    super.executeParallel();
  }

  /** The errcode parser hands a list; its first element is the call's one object. */
  @Override
  public void onUDDataReceived(List<Data> list) {
    // A null or empty list becomes null. From [a, b], only a is delivered and b is dropped.
    Data data = list == null || list.isEmpty() ? null : list.get(0);
    // onDataReceived runs only when onPreDataRecieved returns true, so that hook can stop
    // delivery.
    if (onPreDataRecieved(data)) {
      onDataReceived(data);
    }
  }
}
