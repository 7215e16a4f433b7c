/*
 * Sends FinishUrlMissionParams as an AuthRequestTask and expects a UrlMissionResult; subclasses
 * supply the remaining callbacks.
 */
package com.lordarex.dorvivo.request.auth;

import app.dorvivo.task.AuthRequestTask;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.response.UrlMissionResult;

public abstract class FinishUrlMissionTask
    extends AuthRequestTask<FinishUrlMissionParams, UrlMissionResult> {

  public FinishUrlMissionTask(MartianActivity activity) {
    super(activity, FinishUrlMissionParams.class, UrlMissionResult.class);
  }

  /**
   * A null result stops here with false before the superclass hook runs.
   */
  @Override
  public boolean onPreDataRecieved(UrlMissionResult result) {
    if (result == null) {
      return false;
    }
    return super.onPreDataRecieved(result);
  }

}
