/*
 * Shows the logged-in user's profile and lets the user bind WeChat, copy an invite code, log out
 * or ask to cancel the account. onCreate reads the login user once and refreshUserInfo fills the
 * bound views from it. The account popup either calls logout, which switches to a guest login, or
 * opens the cancellation web page for a result. onActivityResult then handles either the WeChat
 * binding result (request 234) or the cancellation (cancelAccountRequestCode), and after a
 * cancellation it logs out. Logout sets RESULT_OK and finishes, so the caller can tell that the
 * account changed.
 */
package com.lordarex.dorvivo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import app.pay.share.AppInstallUtils;
import app.account.guard.EventLogger;
import app.util2.StringUtils;
import app.ui2.DialogUtil2;
import app.ui2.ImageLoader;

import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.databinding.ActivityAccountDetailBinding;
import com.lordarex.dorvivo.response.DorvivoUser;

public class AccountDetailActivity extends DorvivoBackableActivity {

  private ActivityAccountDetailBinding binding;
  private DorvivoUser user;

  /**
   * onActivityResult compares against this value to know that a result came from the cancellation
   * web page.
   */
  public static int cancelAccountRequestCode = 10001;

  /**
   * Lets the popup's anonymous listener reach the private logout.
   */
  public static void triggerLogout(AccountDetailActivity activity) {
    activity.logout();
  }

  private void refreshUserInfo() {
    // The security entry shows if either config flag is set and is hidden with GONE otherwise.
    if (ConfigSingleton.getInstance().isAccountSecurityVisible()
        || DorvivoConfigSingleton.getInstance().isAccountSecurityEnabled()) {
      binding.accountSecurityView.setVisibility(View.VISIBLE);
    } else {
      binding.accountSecurityView.setVisibility(View.GONE);
    }
    if (user != null) {
      ImageLoader.load(this,
          user.getHeader(), binding.headaccount, R.drawable.day_img_headers);
      binding.nicknameAccount.setText(user.getNickname());
      binding.sexAccount.setText(user.getGenderString());
      // getUid must not be null here, since toString is called on it; for example uid 123 shows as
      // "A123".
      if (!StringUtils.isEmpty(user.getUid().toString())) {
        binding.uid.setText("A" + user.getUid());
      }
      // There is no else branch, so an unbound account keeps the hint text from the layout.
      if (user.getWeixinBound()) {
        binding.bindHint.setText(getString(R.string.is_binding));
        binding.bindHintMore.setVisibility(View.GONE);
      }
    }
  }

  private void logout() {
    DorvivoConfigSingleton.getInstance().logoutAndGuestLogin(this,
        new DorvivoConfigSingleton.LoginCallback() {
          @Override
          public void onFinished() {
            // RESULT_OK is set before finish, so the caller gets it once the guest login has
            // finished.
            AccountDetailActivity.this.setResult(RESULT_OK);
            finish();
          }
        });
  }

  private void showLogoutPopup() {
    LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
    View mPopupView = inflater.inflate(R.layout.popupwindow_account_logout, null);
    final PopupWindow popupWindow = DialogUtil2.showPopupWindow(this, mPopupView, true, Gravity.BOTTOM
    );

    mPopupView.findViewById(R.id.acp_logout).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        // The helper's returned window is checked for null before each dismiss.
        if (popupWindow != null) {
          popupWindow.dismiss();
        }
        // The popup is dismissed before the logout, which ends this activity.
        triggerLogout(AccountDetailActivity.this);
      }
    });

    mPopupView.findViewById(R.id.acp_logout_account).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        if (popupWindow != null) {
          popupWindow.dismiss();
        }
        // The page's result comes back to onActivityResult under cancelAccountRequestCode.
        DorvivoWebViewActivity.openWebViewUrlForResult(AccountDetailActivity.this,
            ConfigSingleton.getInstance().getCancelAccountUrl(), cancelAccountRequestCode);
      }
    });

    mPopupView.findViewById(R.id.acp_logout_cancel).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (popupWindow != null) {
          popupWindow.dismiss();
        }
      }
    });
  }

  public void onAccountSettingClick(View view) {
    showLogoutPopup();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 234 is the request code that onBindWeixinClick passes to PopupLoginActivity.startLogin.
    if (requestCode == 234 &&
        resultCode == RESULT_OK) {
      EventLogger.logLogin(this,
          DorvivoConfigSingleton.getInstance().buildLoginHint("登录成功-", requestCode));
      // The hint changes at once, before refreshUser updates the session user; refreshUser gets a
      // null callback.
      binding.bindHint.setText(getString(R.string.is_binding));
      binding.bindHintMore.setVisibility(View.GONE);
      DorvivoConfigSingleton.getInstance().getUserSession().refreshUser(this, null);
    } else if (requestCode == cancelAccountRequestCode && resultCode == RESULT_OK) {
      EventLogger.logSecurityEvent(this, "申请注销账号");
      // The event is logged before logout, because logout finishes the activity.
      logout();
    }
  }

  public void onBindWeixinClick(View view) {
    // An account that is already bound gets a toast and no login screen.
    if (user != null && user.getWeixinBound()) {
      showToast("您已绑定");
      return;
    }
    PopupLoginActivity.startLogin(this, 234);
  }

  public void onInviteCodeClick(View view) {
    // Nothing to copy when no login user was read on create, as in refreshUserInfo.
    if (user == null) {
      return;
    }
    // Copies the same "A" plus uid text that refreshUserInfo shows.
    AppInstallUtils.copyToClipboard(this, "invite_code",
        "A" + user.getUid());
  }

  public void onPrivacyLinkClick(View view) {
    DorvivoWebViewActivity.startWebViewActivity(this,
        "http://www.appmaker.example/privacy_dorvivo.html");
  }

  public void onCailingClick(View view) {
    DorvivoWebViewActivity.startWebViewActivity(this,
        "https://iring.diyring.cc/friend/YOUR_PARTNER_ID");
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_account_detail);
    binding = ActivityAccountDetailBinding.bind(getContentView());
    // May be null; refreshUserInfo and the click handlers check for that before they use it.
    user = DorvivoConfigSingleton.getInstance().getLoginUser();
    refreshUserInfo();
  }
}
