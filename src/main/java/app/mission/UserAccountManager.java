/*
 * Keeps the signed-in user and the account balance, loads both lazily from preferences, writes
 * them back on each change, and exposes them through the AccountManager singleton. init installs
 * the instance and loads both records. getUser and getAccountInfo reload a record when its field
 * is null, while setUser and updateAccountInfo persist it. logout blanks and saves both records.
 * The WeChat bind flow runs from the dialog through WeChatAuth to WxBindCallback and
 * WxBindRequestCallback, which report back to a web page through notifyBindResult.
 */
package app.mission;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.util2.PreferenceUtils;
import app.util2.StringUtils;
import app.dorvivo.task.GetUserInfoTask;
import app.dorvivo.task.UpdateUserInfoTask;
import app.net.result.ErrorResult;
import app.request.DataListener;
import app.pay.wxpay.WeChatAuth;
import app.account.guard.EventLogger;
import app.ui2.ImageLoader;
import app.session.SessionCache;
import dorreren.account.AccountManager;
import dorreren.account.LoginUser;

import com.lordarex.dialog.MartianDialogFragment;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libsupport.MTWebView;
import com.lordarex.libsupport.data.WxBindResultParams;
import com.lordarex.dorvivo.activity.PhoneLoginActivity;
import com.lordarex.dorvivo.activity.PopupLoginActivity;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.databinding.BindWeixinDialogBinding;
import com.lordarex.dorvivo.response.DorvivoAccount;
import com.lordarex.dorvivo.response.DorvivoUser;
import com.lordarex.dorreren.response.IAccount;

import java.util.Random;

public class UserAccountManager extends AccountManager {

    /**
     * Request code for the phone bind and phone verify screens that handleLoginError starts.
     */
    public static final int BIND_PHONE_REQUEST_CODE = 20003;
    public static final String LOGIN_TYPE_EXTRA = "INTENT_LOGIN_TYPE";

    private static final String USER_INFO_PREF_KEY = "PREF_USER_INFO";

    public static String[] SLOGANS = {
            "千款小游戏，免下载嗨玩，边玩边赚钱，轻松赚零花，零门槛提现！",
            "玩游戏还能赚钱，每天都有收益，每天都能提现,提现秒到微信，太爽了!",
            "我一直在用这里赚-钱，就玩玩游戏赚-零-花，关键即点即玩,提现秒到微信，太爽了",
            "这里玩游戏肯定没错！即点即玩还给-钱，强烈推荐给你！提现秒到微信，太爽了",
            "想赚¥吗？来玩游戏吧~能赚-零-花·钱~,提现秒到微信，太爽了",
            "玩游戏就能赚-钱，天天有收益！提现速度快，安全可靠,提现秒到微信，太爽了",
            "玩游戏能赚·钱，我验证过，就玩游戏就可以！,提现秒到微信，太爽了",
            "想赚-零花·钱吗？来这里玩游戏，便宜看还能赚-钱,提现秒到微信，太爽了",
            "玩游戏还给钱，不忽悠~能每天提-现哦！让你爱上云游戏,提现秒到微信，太爽了"
    };
    /**
     * Loaded lazily by getUser. It is null when no saved user could be loaded, and logout sets it
     * to null so the next getUser reloads the cleared record.
     */
    private LoginUser currentUser = null;
    /**
     * isLoggedIn returns this flag as is; it starts true and is not tied to whether a user is
     * loaded.
     */
    public boolean enabled = true;
    /**
     * Cached account record. After any getAccountInfo call it is non-null even if nothing was
     * saved, because isNewUser always assigns a new DorvivoAccount.
     */
    private IAccount account2 = null;

    public UserAccountManager(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Casts the shared AccountManager.instance, so it returns null before init has run.
     */
    public static UserAccountManager getInstance2() {
        return (UserAccountManager) AccountManager.instance;
    }

    /**
     * nextInt(SLOGANS.length) gives an index from 0 to 8 for the nine slogans, each equally
     * likely.
     */
    public static String randomSlogan() {
        Random random = new Random();
        return SLOGANS[random.nextInt(SLOGANS.length)];
    }

    public static void init(Context context) {
        (AccountManager.instance = new UserAccountManager(context)).getUser();
        AccountManager.instance.getAccountInfo();
    }

    /**
     * Loads the saved user into a new DorvivoUser. On failure it resets currentUser to null and
     * returns false, which getUser ignores.
     */
    private boolean createGuestUser() {
        currentUser = new DorvivoUser();
        boolean success = PreferenceUtils.loadFromPrefs(context, (DorvivoUser) currentUser);
        if (!success) {
            currentUser = null;
        }
        return success;
    }

    private void sendBindResult(MTWebView webView, int status) {
        // A null web view, as handleLoginError passes, sends nothing. Callers use status 0 for
        // success and 1 for failure.
        if (webView == null) {
            return;
        }
        webView.loadUrl(webView.buildJsUrl(new WxBindResultParams().setErrcode(status)));
    }

    // Lets the WeChat bind callbacks report the result back to the web page.
    public static void notifyBindResult(UserAccountManager manager, MTWebView webView, int status) {
        manager.sendBindResult(webView, status);
    }

    private void requestWxAuthorization(MartianActivity activity, String appId, MTWebView webView) {
        // WxBindCallback receives the authorization code and sends it, with this app id, to the
        // bind request.
        WeChatAuth.getInstance().authorize(appId, new WxBindCallback(this, activity, webView, appId));
    }

    private void persistUser() {
        if (this.currentUser != null) {
            PreferenceUtils.saveToPrefs(context, this.currentUser);
        }
    }

    @Override
    public boolean isLoggedIn() {
        return this.enabled;
    }

    @Override
    public IAccount getAccountInfo() {
        // The result of isNewUser is ignored here, so a failed load still leaves an empty
        // DorvivoAccount cached and returned.
        if (this.account2 == null) {
            isNewUser();
        }
        return account2;
    }

    @Override
    public LoginUser getUser() {
        // Can still return null when createGuestUser finds no saved user, so callers must check
        // the result.
        if (this.currentUser == null) {
            createGuestUser();
        }
        return currentUser;
    }

    @Override
    public boolean isAccountBound() {
        // A logged-out user fails here, because logout sets the uid to -1 and the token to empty,
        // and either one returns false.
        if (currentUser == null
                || StringUtils.isEmpty(currentUser.getToken())
                || currentUser.getUid() == null
                || currentUser.getUid() == -1) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isNewUser() {
        // Replaces the cached account on every call, dropping any unsaved in-memory changes, and
        // returns whether the saved copy loaded.
        this.account2 = new DorvivoAccount();
        return PreferenceUtils.loadFromPrefs(context, (DorvivoAccount) account2);
    }

    @Override
    public void logout() {
        // Loads the user first, so a record that exists only in preferences is cleared too.
        getUser();
        if (currentUser != null) {
            currentUser.setUid(-1L);
            currentUser.setToken("");
            currentUser.setQQ_openid("");
            currentUser.setProvince("");
            currentUser.setNickname("");
            currentUser.setCity("");
            currentUser.setCountry("");
            currentUser.setHeader("");
            currentUser.setGender('\0');
            currentUser.setEmail("");
            currentUser.setMobile("");
            currentUser.setUsername("");
            if (currentUser instanceof DorvivoUser) {
                ((DorvivoUser) currentUser).setGuest(false);
            }
            // setUser saves the blanked user. Setting currentUser to null afterwards makes the
            // next getUser reload that saved, blanked record.
            setUser(currentUser);
            currentUser = null;
        }
        // Makes sure account2 exists before zeroing it; updateAccountInfo then saves the zeroed
        // account through refreshUser.
        getAccountInfo();
        if (account2 instanceof DorvivoAccount) {
            DorvivoAccount dorvivoAccount = (DorvivoAccount) account2;
            dorvivoAccount.setCoins(0);
            dorvivoAccount.setMoney(0);
            dorvivoAccount.setCommission(0);
            dorvivoAccount.setPhoneBound(false);
            dorvivoAccount.setFreshDuration(1);
            dorvivoAccount.setFreshTorvilin(1);
            updateAccountInfo(dorvivoAccount);
        }
        // Game info and the session cache are cleared last, after both records are saved.
        DorvivoConfigSingleton.getDorvivoInstance().getGameInfoManager().reset();
        SessionCache.clear();
    }

    @Override
    public void updateAccountInfo(IAccount account) {
        this.account2 = account;
        refreshUser();
    }

    /**
     * A non-DorvivoUser is copied field by field into a DorvivoUser, because currentUser must stay a
     * DorvivoUser for loading and isGuest2 to work. The guest flag is never copied.
     */
    @Override
    public void setUser(LoginUser user) {
        if (user instanceof DorvivoUser) {
            this.currentUser = user;
        } else {
            this.currentUser = new DorvivoUser();
            currentUser.setHeader(user.getHeader());
            currentUser.setUid(user.getUid());
            currentUser.setCity(user.getCity());
            currentUser.setCountry(user.getCountry());
            // createdOn is copied only when it is set, so a null source keeps the new
            // DorvivoUser's own value.
            if (user.getCreatedOn() != null) {
                currentUser.setCreatedOn(user.getCreatedOn());
            }
            currentUser.setDeadline(user.getDeadline());
            currentUser.setDevice_id(user.getDevice_id());
            currentUser.setEmail(user.getEmail());
            currentUser.setGender(user.getGender());
            currentUser.setMobile(user.getMobile());
            currentUser.setNickname(user.getNickname());
            currentUser.setProvince(user.getProvince());
            currentUser.setPassword(user.getPassword());
            currentUser.setQQ_openid(user.getQQ_openid());
            currentUser.setToken(user.getToken());
            currentUser.setQQGender(user.getQQ_openid());
            currentUser.setUsername(user.getUsername());
            currentUser.setVcontributed(user.getVcontributed());
            currentUser.setWx_openid(user.getWx_openid());
            currentUser.setVcount(user.getVcount());
        }
        // Both branches save the user, so every setUser call writes preferences.
        persistUser();
    }

    @Override
    public void refreshUser() {
        // Saves only the account. The overload that takes an activity reloads the user from the
        // server instead.
        if (account2 != null) {
            PreferenceUtils.saveToPrefs(context, account2);
        }
    }

    @Override
    public void login(MartianActivity activity, final String nickname, final Character gender,
                      final DataListener<LoginUser> taskListener) {
        // With no loaded user, this only opens the popup login with request code 203, and the
        // listener is never called.
        if (currentUser == null) {
            PopupLoginActivity.startLogin(activity, 203);
        } else {
            // Loading is reported before the task starts; after that the task drives it through
            // showLoading.
            taskListener.onLoading(true);
            UpdateUserInfoTask updateUserTask = new UpdateUserInfoTask(activity) {
                @Override
                public void onDataReceived(DorvivoUser result) {
                    taskListener.onDataReceived(result);
                }

                @Override
                public void onErrorResult(ErrorResult result) {
                    taskListener.onResultError(result);
                }

                @Override
                public void showLoading(boolean status) {
                    taskListener.onLoading(status);
                }
            };
            // Only the nickname and gender come from the caller. The other fields repeat the
            // current user's values so the update keeps them.
            updateUserTask.getParams().setNickname(nickname);
            updateUserTask.getParams().setGender(gender);
            updateUserTask.getParams().setHeader(currentUser.getHeader());
            updateUserTask.getParams().setMobile(currentUser.getMobile());
            updateUserTask.getParams().setEmail(currentUser.getEmail());
            updateUserTask.getParams().setCountry(currentUser.getCountry());
            updateUserTask.getParams().setCity(currentUser.getCity());
            updateUserTask.getParams().setProvince(currentUser.getProvince());
            // The listener gets the returned user, but setUser is not called here, so saving it is
            // left to the listener.
            updateUserTask.executeParallel();
        }
    }

    public Context getContext() {
        return context;
    }

    public void showWxBindDialog(MartianActivity activity, String appId, MTWebView webView) {
        BindWeixinDialogBinding binding = BindWeixinDialogBinding.inflate(activity.getLayoutInflater(), null, false);
        // The dialog cannot be cancelled, so tapping the bind layout is the only shown way to
        // close it.
        final DialogFragment dialog = MartianDialogFragment.create(activity).setView(binding.getRoot())
                .setCancelable(false).setFullWidth(true).show();
        binding.accountBindLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showToast("跳转微信中...");
                // Authorization starts before the dialog is dismissed; the result arrives later
                // through WxBindCallback.
                UserAccountManager.this.requestWxAuthorization(activity, appId, webView);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    public void handleLoginError(MartianActivity activity, ErrorResult errorResult, String eventName) {
        // Does nothing when the error is null or the activity is no longer valid.
        if (errorResult != null && ImageLoader.isActivityValid(activity)) {
            // Code 20008 opens the WeChat bind dialog with the withdraw app id and no web view, so
            // no bind result goes to a page. Every branch logs eventName with its own suffix.
            if (errorResult.getCode() == 20008) {
                showWxBindDialog(activity, DorvivoConfigSingleton.getDorvivoInstance().getOptions()
                        .getWithdrawWxAppid(), null);
                EventLogger.logMoneyWithdraw(activity, eventName + "-失败-绑定微信");
            } else if (errorResult.getCode() == 20009) {
                activity.showToast(errorResult.getMessage());
                PhoneLoginActivity.startPhoneLogin(activity, PhoneLoginActivity.LOGIN_TYPE_BIND_PHONE, BIND_PHONE_REQUEST_CODE);
                EventLogger.logMoneyWithdraw(activity, eventName + "-失败-绑定手机");
            } else if (errorResult.getCode() == 20012) {
                activity.showToast(errorResult.getMessage());
                PhoneLoginActivity.startPhoneLogin(activity, PhoneLoginActivity.LOGIN_TYPE_VERIFY_PHONE, BIND_PHONE_REQUEST_CODE);
                EventLogger.logMoneyWithdraw(activity, eventName + "-失败-验证手机");
            } else if (errorResult.getCode() == 20015) {
                activity.showToast(errorResult.getMessage());
                DorvivoConfigSingleton.getDorvivoInstance().checkLoginForTask(activity, 238);
                EventLogger.logMoneyWithdraw(activity, eventName + "-失败-微信登录");
            } else {
                // Any other code only shows and logs the server message.
                activity.showToast(errorResult.getMessage());
                EventLogger.logMoneyWithdraw(activity, eventName + "-失败-" + errorResult.getMessage());
            }
        }
    }

    public boolean isGuest2() {
        // Does not call getUser, so it returns false until the user has been loaded, and also
        // returns false for a null user.
        if (currentUser instanceof DorvivoUser) {
            return ((DorvivoUser) currentUser).isGuest();
        }
        return false;
    }

    /** Reads the signed-in user from the server again (after a WeChat bind, say) and keeps it. */
    public void refreshUser(MartianActivity activity, final DorvivoConfigSingleton.LoginCallback callback) {
        new GetUserInfoTask(activity) {
            @Override
            public void onDataReceived(DorvivoUser user) {
                // A null reply keeps the current user.
                if (user != null) {
                    setUser(user);
                }
                // The callback runs after success and after an error alike, so the caller
                // continues either way.
                if (callback != null) {
                    callback.onFinished();
                }
            }

            @Override
            public void onErrorResult(ErrorResult result) {
                if (callback != null) {
                    callback.onFinished();
                }
            }

            // No loading indicator is shown for this refresh.
            @Override
            public void showLoading(boolean loading) {
            }
        }.executeParallel();
    }
}
