/*
 * Static helpers over the game SDK's AccountManager and CmGameSdk, for clearing the stored login
 * or signing out one account.
 */
package app.lb.account;

import app.gamesdk.AccountManager;
import app.gamesdk.CmGameSdk;

/** The lb game center's (cmgame SDK) account as the app's game records keep it. */
public class LbAccountUtil {

    /** Drops the SDK's stored login on this device. */
    public static void clearLocal() {
        AccountManager.getInstance().clearLoginData();
    }

    /** Signs the SDK out of the account that loginInfo restores, back to a guest; another account stays. */
    public static void logout(String loginInfo) {
        // loginInfo must not be null, since equals is called on it. A different account's payload
        // leaves the SDK signed in.
        if (loginInfo.equals(AccountManager.getInstance().getRestorePayload())) {
            CmGameSdk.clearAccount();
        }
    }
}
