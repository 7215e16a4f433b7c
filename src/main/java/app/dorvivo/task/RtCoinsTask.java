/*
 * Extends DorvivoUserTask directly, bypassing AuthRequestTask's credential pre-check;
 * onPreDataRecieved returns false for a null Integer, and onDataReceived forwards the value to the
 * abstract onSuccess.
 */
package app.dorvivo.task;

import app.dorvivo.DorvivoUserTask;

import com.lordarex.dorvivo.request.auth.RtParams;

public abstract class RtCoinsTask extends DorvivoUserTask<RtParams, Integer> {
  public RtCoinsTask() {
    super(RtParams.class, Integer.class);
  }

  @Override
  public boolean onPreDataRecieved(Integer result) {
    if (result == null) {
      return false;
    }
    return super.onPreDataRecieved(result);
  }

  @Override
  public void onDataReceived(Integer result) {
    onSuccess(result);
  }

  public abstract void onSuccess(Integer result);
}
