/*
 * Full-window login pop-up that signs the user in or binds an account through WeChat
 * authorization. A launch passes a login type that also serves as the request code, so the caller
 * gets this page's result for that code. After WeChat returns a code, a logged-in user goes down
 * the bind path and anyone else down the plain login path. The bind path compares the server's uid
 * with the current uid and either finishes as a success or offers a choice between the guest and
 * cloud accounts. Each success path stores the user, calls setResult(RESULT_OK), pushes user info
 * and finishes with a fade-out.
 */
package com.lordarex.dorvivo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import dorreren.account.AccountManager;
import dorreren.account.LoginUser;
import dorreren.account.dialog.MoneyFormatter;
import app.pay.share.AppInstallUtils;
import app.core.common.helper.AdLog;
import app.ui2.DialogUtil2;
import app.ui2.ImageLoader;
import app.net.result.ErrorResult;
import app.account.guard.EventLogger;
import modules.core.service.auth.LoginTask;
import app.dorvivo.task.LegacyAuthRequestTask;
import app.mission.GameRecordManager;
import app.pay.wxpay.WeChatAuth;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.request.auth.TryWeixinBindParams;
import com.lordarex.dorvivo.response.DorvivoAccount;
import com.lordarex.dorvivo.response.DorvivoUser;
import com.lordarex.dorvivo.response.UserDetail;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Popup login page.
 *
 */
public class PopupLoginActivity extends FragmentActivity {
  /**
   * Set in onCreate from saved state or the launch intent, with 0 as the intent default.
   */
  private int loginType = 0;

  private TextView weixinLoginButton;

  private ProgressBar progressBar;

  private View loginView;

  private AccountManager accountManager;

  /**
   * Request code for the account-cancellation web page. onActivityResult closes this page on any
   * result for it.
   */
  public static int logoutRequestCode = 10001;

  /**
   * The static call and get helpers below let the anonymous task and auth callbacks reach private
   * members through an explicit instance.
   */
  public static void callTryWeixinBind(PopupLoginActivity thisObj, String wxCode) {
    thisObj.tryWeixinBind(wxCode);
  }

  public static void callLoginWithWeixin(PopupLoginActivity thisObj, String wxCode) {
    thisObj.loginWithWeixin(wxCode);
  }

  public static ProgressBar getProgressBar(PopupLoginActivity thisObj) {
    return thisObj.progressBar;
  }

  public static void callNotifyLoginUser(PopupLoginActivity thisObj, LoginUser loginUser) {
    thisObj.setLoginUser(loginUser);
  }

  public static int getLoginType(PopupLoginActivity thisObj) {
    return thisObj.loginType;
  }

  /**
   * This does nothing until onCreate has set accountManager.
   */
  private void setLoginUser(LoginUser loginUser) {
    if (accountManager != null) {
      accountManager.setUser(loginUser);
    }
  }

  /**
   * If the activity is not valid, nothing is started. Otherwise loginType is also the request
   * code, so a caller using 223, 232 or 233 receives the result in the onActivityResult switches
   * of the game pages.
   */
  public static void startLogin(Activity activity, int loginType) {
    if (!ImageLoader.isActivityValid(activity)) {
      return;
    }
    Intent intent = new Intent(activity, PopupLoginActivity.class);
    intent.putExtra("INTENT_LOGIN_TYPE", loginType);
    activity.startActivityForResult(intent, loginType);
  }

  /**
   * Sends the WeChat code to the server and gets back user details, used when a user is already
   * logged in.
   */
  private void tryWeixinBind(String wxCode) {
    LegacyAuthRequestTask<TryWeixinBindParams, UserDetail> getUDTask = new LegacyAuthRequestTask<TryWeixinBindParams, UserDetail>(
            TryWeixinBindParams.class, UserDetail.class, this) {
      @Override
      public void onResultError(ErrorResult errorResult) {
        AdLog.logError("zzz", "同步失败");
        getProgressBar(PopupLoginActivity.this).setVisibility(View.GONE);
        showToast("登录失败，请重试" + errorResult.toString());
        finish();
      }

      @Override
      public void onUDDataReceived(List<UserDetail> listObj) {
        getProgressBar(PopupLoginActivity.this).setVisibility(View.GONE);
        // A null or empty reply counts as a failed login, and the page closes.
        if (listObj == null || listObj.isEmpty()) {
          showToast("登录失败");
          finish();
          return;
        }
        // 同步user和account
        AdLog.logError("zzz", "同步成功");
        // Only the first entry is used. The user part is required, and the account part is
        // optional.
        UserDetail ud = listObj.get(0);
        DorvivoUser user = ud.getUserInfo();
        DorvivoAccount account = ud.getTaskAccount();
        if (user == null) {
          finish();
          return;
        }
        // The uid is compared with the current session's uid as text, ignoring case. A match means
        // the WeChat account belongs to this user; any other uid goes to the switch dialog.
        if (DorvivoConfigSingleton.getDorvivoInstance().getUidString().equalsIgnoreCase(
                String.valueOf(user.getUid()))) {
          // 同一个账号，登录成功
          callNotifyLoginUser(PopupLoginActivity.this, user);
          if (account != null) {
            DorvivoConfigSingleton.getDorvivoInstance().getUserSession().updateAccountInfo(account);
          }
          setResult(RESULT_OK);
          DorvivoConfigSingleton.getDorvivoInstance().getGameInfoManager().pushUserInfo(PopupLoginActivity.this);
          // Login types 234, 237 and 238 show the bind message, and every other type shows the
          // login message.
          if (getLoginType(PopupLoginActivity.this) == 234 ||
                  getLoginType(PopupLoginActivity.this) == 237 ||
                  getLoginType(PopupLoginActivity.this) == 238) {
            showToast("绑定成功");
          } else {
            showToast("登录成功");
          }
          finish();
        } else {
          // 账号不一致，询问是否切换账号
          showAccountSwitchDialog(user, account);
        }
      }

      @Override
      public void showLoading(boolean showLoading) {
        // The progress bar is only shown here; each result path hides it itself.
        if (showLoading) {
          getProgressBar(PopupLoginActivity.this).setVisibility(View.VISIBLE);
        }
      }
    };
    ((TryWeixinBindParams) getUDTask.getParams()).setWx_code(wxCode);
    getUDTask.executeParallel();
  }

  /**
   * Plain WeChat login for a user who is not logged in yet.
   */
  private void loginWithWeixin(String wxCode) {
    LoginTask loginTask = new LoginTask() {
      @Override
      public void onResultReceived(final DorvivoUser user) {
        // A user with a pending account cancellation must either confirm, which opens the
        // cancellation page for a result, or cancel, which ends the login.
        if (user.getLoggingOff()) {
          DialogUtil2.showConfirmDialog(
                  PopupLoginActivity.this,
                  getString(R.string.prompt),
                  getString(R.string.account_logout_audit),
                  getString(R.string.cancel),
                  getString(R.string.cancel_logout),
                  true,
                  new DialogUtil2.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                      String logoutUrl  = ConfigSingleton.getInstance().getCancelAccountUrl();
                      DorvivoWebViewActivity.openWebViewWithLogin(PopupLoginActivity.this, logoutUrl, user.getUid().toString(), user.getToken(), logoutRequestCode);
                    }
                  },
                  new DialogUtil2.CancelCallback() {
                    @Override
                    public void onCancel() {
                      showToast("登录取消");
                      finish();
                    }
                  }
          );
        } else {
          AdLog.logError("login", "login success");
          callNotifyLoginUser(PopupLoginActivity.this, user);
          getProgressBar(PopupLoginActivity.this).setVisibility(View.GONE);
          setResult(RESULT_OK);
          DorvivoConfigSingleton.getDorvivoInstance().getGameInfoManager().pushUserInfo(PopupLoginActivity.this);
          showToast("登录成功");
          finish();
        }
      }

      @Override
      public void onResultError(ErrorResult errorResult) {
        getProgressBar(PopupLoginActivity.this).setVisibility(View.GONE);
        showToast("登录失败，请重试" + errorResult.toString());
        finish();
      }

      @Override
      public void showLoading(boolean showLoading) {
        if (showLoading) {
          getProgressBar(PopupLoginActivity.this).setVisibility(View.VISIBLE);
        }
      }
    };

    loginTask.getParams().setWx_code(wxCode);
    loginTask.executeParallel();
  }

  /**
   * A null or empty message falls back to the unknown-error string, so showToast("") still shows
   * text.
   */
  public void showToast(String message) {
    Toast.makeText(PopupLoginActivity.this,
                   TextUtils.isEmpty(message) ? getString(R.string.unknown_error) : message,
                   Toast.LENGTH_SHORT).show();
  }

  /**
   * Returns without a dialog if both cloud values are null or nobody is logged in.
   */
  public void showAccountSwitchDialog(final DorvivoUser cloudUser, final DorvivoAccount cloudAccount) {
    if (cloudUser == null && cloudAccount == null) {
      return;
    }
    if (!DorvivoConfigSingleton.getDorvivoInstance().isLoggedIn()) {
      return;
    }
    // The login view is hidden, not removed, so that only the switch dialog shows.
    loginView.setVisibility(View.INVISIBLE);
    View dialog = getLayoutInflater().inflate(R.layout.popupwindow_account_switch, null);
    CircleImageView guestHeader = (CircleImageView) dialog.findViewById(R.id.guest_header);
    CircleImageView cloudHeader = (CircleImageView) dialog.findViewById(R.id.cloud_header);
    TextView guestNickname = (TextView) dialog.findViewById(R.id.guest_nickname);
    TextView cloudNickname = (TextView) dialog.findViewById(R.id.cloud_nickname);
    TextView guestMoney = (TextView) dialog.findViewById(R.id.guest_money);
    TextView cloudMoney = (TextView) dialog.findViewById(R.id.cloud_money);
    TextView guestCoins = (TextView) dialog.findViewById(R.id.guest_coins);
    TextView cloudCoins = (TextView) dialog.findViewById(R.id.cloud_coins);
    TextView guestAccount = (TextView) dialog.findViewById(R.id.guest_account);
    TextView cloudAccount1 = (TextView) dialog.findViewById(R.id.cloud_account);

    // The guest side comes from the current session. Missing data shows as a bare tourist label
    // with 0.00 cash and 0 coins.
    DorvivoUser guestUser = (DorvivoUser) DorvivoConfigSingleton.getDorvivoInstance().getUserSession().getUser();
    if (guestUser != null) {
      // Header
      ImageLoader.load(this, guestUser.getHeader(), guestHeader, R.drawable.day_img_headers);
      // Nickname
      guestNickname.setText(getString(R.string.tourist) + guestUser.getUid());
      // Money & coins
      DorvivoAccount userAccount = (DorvivoAccount) DorvivoConfigSingleton.getDorvivoInstance().getUserSession().getAccountInfo();
      if (userAccount != null) {
        MoneyFormatter formatter = null;
        guestMoney.setText(formatter.format(userAccount.getMoney()) + getString(R.string.cash));
        guestCoins.setText(userAccount.getCoins() + getString(R.string.bonus_unit));
      } else {
        guestMoney.setText("0.00" + getString(R.string.cash));
        guestCoins.setText("0" + getString(R.string.bonus_unit));
      }
    } else {
      // Nickname
      guestNickname.setText(getString(R.string.tourist));
      guestMoney.setText("0.00" + getString(R.string.cash));
      guestCoins.setText("0" + getString(R.string.bonus_unit));
    }

    // With no cloud user, the cloud header and nickname keep their layout defaults.
    if (cloudUser != null) {
      // Header
      ImageLoader.load(this, cloudUser.getHeader(), cloudHeader, R.drawable.day_img_headers);
      // Nickname
      cloudNickname.setText(cloudUser.getNickname());
    }

    if (cloudAccount != null) {
      MoneyFormatter formatter = null;
      cloudMoney.setText(formatter.format(cloudAccount.getMoney()) + getString(R.string.cash));
      cloudCoins.setText(cloudAccount.getCoins() + getString(R.string.bonus_unit));
    } else {
      cloudMoney.setText("0.00" + getString(R.string.cash));
      cloudCoins.setText("0" + getString(R.string.bonus_unit));
    }


    // Keep the guest account: cancel the login
    guestAccount.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showToast("登录取消");
        finish();
      }
    });

    // Switch to the cloud account
    cloudAccount1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The user and account are switched first. The result and finish wait for the account
        // download callback, while pushUserInfo starts right away without waiting.
        callNotifyLoginUser(PopupLoginActivity.this, cloudUser);
        if (cloudAccount != null) {
          DorvivoConfigSingleton.getDorvivoInstance().getUserSession().updateAccountInfo(cloudAccount);
        }

        DorvivoConfigSingleton.getDorvivoInstance().getGameInfoManager().downloadAccountInfo(
                PopupLoginActivity.this, new GameRecordManager.OnLoadFinishedListener() {
                  @Override
                  public void onLoadFinished() {
                    setResult(RESULT_OK);
                    showToast("登录成功");
                    finish();
                  }
                });
        DorvivoConfigSingleton.getDorvivoInstance().getGameInfoManager().pushUserInfo(PopupLoginActivity.this);
      }
    });

    DialogUtil2.showCustomDialog(PopupLoginActivity.this, dialog, false);
  }


  public void openPrivacyPolicy() {
    DorvivoWebViewActivity.startWebViewActivity(PopupLoginActivity.this, "http://legal.example/privacy.html");
  }

  public void startWeixinLogin() {
    // WeChat authorization needs the WeChat app installed. Without it, a toast is shown and the
    // page stays open.
    if (!AppInstallUtils.isAppInstalled(this, "com.tencent.mm")) {
      showToast("请先安装微信");
      return;
    }
    progressBar.setVisibility(View.VISIBLE);
    AdLog.logDebug("startWeixinLogin");
    WeChatAuth.getInstance().login(new WeChatAuth.WeChatAuthCallback() {
      @Override
      public void onAuthCodeReceived(String wxCode) {
        AdLog.logDebug("weixin success");
        // The login state at the moment the code arrives picks the path: bind for a logged-in
        // user, otherwise a fresh login.
        if (DorvivoConfigSingleton.getDorvivoInstance().isLoggedIn()) {
          callTryWeixinBind(PopupLoginActivity.this, wxCode);
        } else {
          callLoginWithWeixin(PopupLoginActivity.this, wxCode);
        }
      }

      @Override
      public void onAuthFailed(String message) {
        getProgressBar(PopupLoginActivity.this).setVisibility(View.GONE);
        AdLog.logDebug("登录失败，请重试" + message);
        showToast("登录失败，请重试" + message);
        finish();
      }

      @Override
      public void onLoginCancelled() {
        getProgressBar(PopupLoginActivity.this).setVisibility(View.GONE);
        AdLog.logDebug("登录取消");
        showToast("登录取消");
      }
    });

  }

  @Override
  public void finish(){
    super.finish();
    // Replaces the default exit animation with a fade-out after every finish, including each
    // success and failure path above.
    overridePendingTransition(0, R.anim.activity_fade_out);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any result for this code, whatever resultCode is, is logged as abandoning the account
    // cancellation, and the user is told to log in again.
    if (requestCode == PopupLoginActivity.logoutRequestCode) {
      EventLogger.logSecurityEvent(this, "放弃注销账号");
      showToast("请重新登录");
      finish();
    }
  }

  public void onCloseClick(View v) {
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_popup_login);
    // The window is stretched to fill the screen, so the pop-up covers the page below it.
    getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT);

    // ImmersionBar hides the system bars while this page is shown.
    ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();

    if (savedInstanceState != null) {
      loginType = savedInstanceState.getInt("INTENT_LOGIN_TYPE");
    } else {
      loginType = getIntent().getIntExtra("INTENT_LOGIN_TYPE", 0);
    }

    loginView = findViewById(R.id.login_view);
    weixinLoginButton = (TextView) findViewById(R.id.account_login_wx);
    weixinLoginButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startWeixinLogin();
      }
    });

    progressBar = (ProgressBar) findViewById(R.id.login_progressbar);
    accountManager = AccountManager.getInstance();

    // For login types that need it, WeChat login starts at once without a tap on the button.
    if (DorvivoConfigSingleton.getDorvivoInstance().needsLoginAuth(loginType)) {
      progressBar.setVisibility(View.VISIBLE);
      startWeixinLogin();
    }
  }

  public void onPrivacyClick(View view) {
    openPrivacyPolicy();
  }
}
