/*
 * Handles the phone step in two modes chosen by an Intent extra: bind, which is the default when
 * the extra is missing, and verify. submitPhone checks the number and sends it through
 * UpdateUserInfoTask. On success the screen either claims the bind bonus or finishes.
 * claimBindBonus finishes on both success and error, so a bind never depends on the bonus. Both
 * tasks drive the same spinner and button through showPhoneLoading, and finishBound is the single
 * exit that syncs the account and sets RESULT_OK.
 */
package com.lordarex.dorvivo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.account.guard.AccountUtils;
import app.account.guard.EventLogger;
import app.dorvivo.task.BindPhoneBonusTask;
import app.dorvivo.task.UpdateUserInfoTask;
import app.net.result.ErrorResult;

import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.databinding.ActivityPhoneLoginBinding;
import com.lordarex.dorvivo.response.Bonus;
import com.lordarex.dorvivo.response.DorvivoUser;

/**
 * Binds a phone number to the signed-in account, or confirms the bound one when a withdrawal asks
 * for it: the number goes to the user's profile, a first bind then claims the phone bonus, and the
 * wallet is read again before the screen returns RESULT_OK.
 */
public class PhoneLoginActivity extends DorvivoBackableActivity {
    public static final int LOGIN_TYPE_BIND_PHONE = 1;
    public static final int LOGIN_TYPE_VERIFY_PHONE = 2;
    /**
     * MODE_BIND has the same value as LOGIN_TYPE_BIND_PHONE, so callers of startPhoneBind and
     * callers of startPhoneLogin share one set of codes.
     */
    public static final int MODE_BIND = LOGIN_TYPE_BIND_PHONE;
    private static final String INTENT_LOGIN_TYPE = "INTENT_LOGIN_TYPE";

    private ActivityPhoneLoginBinding binding;
    private int loginType;

    public static void startPhoneLogin(Activity activity, int loginType, int requestCode) {
        Intent intent = new Intent(activity, PhoneLoginActivity.class);
        intent.putExtra(INTENT_LOGIN_TYPE, loginType);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startPhoneBind(Activity activity, int mode, int requestCode) {
        startPhoneLogin(activity, mode, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);
        binding = ActivityPhoneLoginBinding.bind(getContentView());
        // The title treats any value other than VERIFY as a bind, but only an exact BIND value
        // claims the bonus on success; VERIFY and every other value go straight to finishBound.
        loginType = getIntent().getIntExtra(INTENT_LOGIN_TYPE, LOGIN_TYPE_BIND_PHONE);
        binding.phoneTitle.setText(loginType == LOGIN_TYPE_VERIFY_PHONE ? "验证手机号" : "绑定手机号");
        binding.bindHint.setText(DorvivoConfigSingleton.getDorvivoInstance().getVerifyPhoneHint2());
        binding.loginLoading.setVisibility(View.GONE);
        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPhone();
            }
        });
    }

    private void submitPhone() {
        final String phone = binding.loginPhone.getText().toString().trim();
        // Accepts exactly 11 digits starting with 1 after trimming: 10000000000 passes, while a
        // 10-digit number or one with a leading + does not.
        if (!phone.matches("1\\d{10}")) {
            showToast("请输入正确的手机号");
            return;
        }
        UpdateUserInfoTask task = new UpdateUserInfoTask(this) {
            @Override
            public void onDataReceived(DorvivoUser user) {
                // A null user leaves the cached user as it is, and the flow still goes on to the
                // bonus or the finish.
                if (user != null) {
                    DorvivoConfigSingleton.getDorvivoInstance().updateUser(user);
                }
                EventLogger.logLogin(PhoneLoginActivity.this, "手机号-成功");
                if (loginType == LOGIN_TYPE_BIND_PHONE) {
                    claimBindBonus();
                } else {
                    finishBound();
                }
            }

            @Override
            public void onErrorResult(ErrorResult result) {
                // On error the screen stays open, so the user can correct the number and try
                // again.
                showToast(result.getMessage());
            }

            @Override
            public void showLoading(boolean loading) {
                showPhoneLoading(loading);
            }
        };
        task.getParams().setMobile(phone);
        task.executeParallel();
    }

    private void claimBindBonus() {
        new BindPhoneBonusTask(this) {
            @Override
            public void onDataReceived(Bonus bonus) {
                // The reward is added locally before finishBound syncs the account.
                AccountUtils.addReward(bonus.getMoney(), bonus.getCoins());
                showToast("绑定成功");
                finishBound();
            }

            @Override
            public void onErrorResult(ErrorResult result) {
                // A failed bonus claim shows nothing and still counts as bound, because the first
                // task has already saved the number.
                finishBound();
            }

            @Override
            public void showLoading(boolean loading) {
                showPhoneLoading(loading);
            }
        }.executeParallel();
    }

    private void finishBound() {
        AccountUtils.syncAccount(this, null);
        // The result must be set before finish, or the caller will not receive RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    private void showPhoneLoading(boolean loading) {
        binding.loginLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
        // Disabling the button while a task runs stops a second tap from starting another request
        // for the same number.
        binding.loginButton.setEnabled(!loading);
    }
}
