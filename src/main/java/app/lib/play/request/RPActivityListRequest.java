/*
 * A typed user task for the red-packet activity list. The two classes passed to the super
 * constructor pair the RPActivityListParams request with the DorvivoRPActivityList answer it is
 * parsed into.
 */
package app.lib.play.request;

import app.dorvivo.DorvivoUserTask;

import com.lordarex.dorvivo.request.auth.RPActivityListParams;
import com.lordarex.dorvivo.response.DorvivoRPActivityList;

/**
 * The red-packet activities the account tab's banner shows.
 */
public abstract class RPActivityListRequest extends DorvivoUserTask<RPActivityListParams, DorvivoRPActivityList> {
  public RPActivityListRequest() {
    super(RPActivityListParams.class, DorvivoRPActivityList.class);
  }
}
