/*
 * Account helpers built on the logged-in account held by DorvivoConfigSingleton: sending a
 * verification request with a numeric type and optional extra text, adding rewards to the local
 * account, and refreshing the account from the server. Both account-changing paths end by passing
 * the account to the user session's updateAccountInfo, so the session holds the new values.
 * Network calls go through executeParallel, and their loading hooks do nothing.
 */
package app.account.guard;

import app.net.result.ErrorResult;
import app.dorvivo.task.BooleanBindTask;
import app.dorvivo.task.DorvivoAccountTask;
import app.util2.StringUtils;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.response.DorvivoAccount;
import com.lordarex.dorreren.response.MartianRPAccount;

public class AccountUtils {

    /**
     * The listener runs only when the task delivers a result. Errors are dropped, so a caller
     * waiting on onDone never hears about a failure.
     */
    public static void runVerification(MartianActivity activity, int type, String extra, DoneListener listener){
        BooleanBindTask task = new BooleanBindTask(activity) {
            @Override
            public void showLoading(boolean isShow) {

            }
            @Override
            public void onDataReceived(Boolean result) {
                // onDone fires for any delivered Boolean, false as well as true.
                if(listener != null){
                    listener.onDone();
                }
            }

            @Override
            public void onErrorResult(ErrorResult error) {

            }

        };
        // An empty extra leaves the param unset rather than sending an empty string.
        if(!StringUtils.isEmpty(extra)){
            task.getParams().setExtra(extra);
        }
        task.getParams().setBt(type);
        task.executeParallel();
    }

    public interface DoneListener {
        void onDone();
    }

    public interface AccountListener {
        void onSuccess(DorvivoAccount account);

        void onError(ErrorResult error);
    }

    /**
     * Each amount is added only if positive and independently of the other; money 5 with coins -3
     * adds 5 to money and leaves coins alone. Without a login or an account it returns without
     * changing anything.
     */
    public static void addReward(int money, int coins){
        if(money <= 0 && coins <= 0){
            return;
        }
        if(!DorvivoConfigSingleton.getDorvivoInstance().isLoggedIn()){
            return;
        }
        DorvivoAccount account = DorvivoConfigSingleton.getDorvivoInstance().getAccount();
        if(account == null){
            return;
        }
        if(money > 0){
            account.setMoney(account.getMoney() + money);
        }
        if(coins > 0){
            account.setCoins(account.getCoins() + coins);
        }
        DorvivoConfigSingleton.getDorvivoInstance().getUserSession().updateAccountInfo(account);
    }

    /**
     * When not logged in it returns at once, and the listener is never called.
     */
    public static void syncAccount(MartianActivity activity, final AccountListener listener){
        if(!DorvivoConfigSingleton.getDorvivoInstance().isLoggedIn()){
            return;
        }
        new DorvivoAccountTask(activity) {
            @Override
            public void showLoading(boolean isShow) {
            }
            @Override
            public void onDataReceived(DorvivoAccount dorvivoAccount) {
                // A null account from the server reaches neither callback.
                if(dorvivoAccount != null){
                    DorvivoConfigSingleton.getDorvivoInstance().getUserSession().updateAccountInfo(dorvivoAccount);
                    if(listener != null){
                        listener.onSuccess(dorvivoAccount);
                    }
                }
            }
            @Override
            public void onErrorResult(ErrorResult error) {
                if(listener != null){
                    listener.onError(error);
                }
            }
        }.executeParallel();
    }

    public interface RPAccountListener {
        void onSuccess(MartianRPAccount account);

        void onError(ErrorResult error);
    }
}
