/*
 * One veto check on a popup request; returning true marks the request as blocked.
 */
package app.gamesdk;

import app.gamesdk.PopRequest;

public interface Interceptor {
    boolean intercept(PopRequest pr);
}
