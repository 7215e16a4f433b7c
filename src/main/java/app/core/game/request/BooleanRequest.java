/*
 * Gives subclasses a ready request: RefreshTaskListParams names the auth method, and the
 * constructor binds it, with Boolean as the result type, to DorvivoUserTask.
 */
package app.core.game.request;

import app.dorvivo.DorvivoUserTask;

import com.lordarex.dorvivo.request.auth.DorvivoAuthParams;

/**
 * Asks the app's API to refresh the signed-in user's task list ("refresh_task_list"); the answer
 * is whether it did.
 */
public abstract class BooleanRequest extends DorvivoUserTask<BooleanRequest.RefreshTaskListParams, Boolean> {

    public static class RefreshTaskListParams extends DorvivoAuthParams {
        @Override
        public String getAuthMethod() {
            return "refresh_task_list";
        }
    }

    public BooleanRequest() {
        super(RefreshTaskListParams.class, Boolean.class);
    }
}
