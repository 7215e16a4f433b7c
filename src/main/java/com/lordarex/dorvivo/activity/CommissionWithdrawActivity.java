/*
 * Lets a user withdraw commission to WeChat. Edits to the amount field update withdrawAmount, in
 * hundredths (for example "12.5" becomes 1250), and the button label. A limitation loaded from the
 * server supplies the minimum WeChat amount and a rules text. Tapping the button checks the amount
 * against the account's commission and that minimum, then opens a real-name dialog whose confirm
 * calls submitWithdraw. A successful withdrawal resyncs the account, which in turn reloads the
 * limitation. The fields account, limitation and withdrawAmount are shared by the label logic and
 * the click checks, and limitation stays null until a load delivers a non-null result.
 */
package com.lordarex.dorvivo.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import app.util2.StringUtils;
import app.dorvivo.task.WithdrawCommissionLimitTask;
import app.dorvivo.task.WithdrawCommissionWeixinTask;
import app.account.guard.AccountUtils;
import app.account.guard.AppTaskLauncher;
import app.account.guard.EventLogger;
import app.pay.wxpay.WeChatAuth;
import app.dorvivo.task.BindWeixinTask;
import dorreren.account.dialog.MoneyFormatter;

import com.lordarex.dialog.MartianDialogFragment;
import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.libmars.ui.theme.ThemeImageView;
import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.response.DorvivoAccount;
import com.lordarex.dorvivo.response.WithdrawCommissionLimitation;
import com.lordarex.dorvivo.response.WithdrawOrder;
import app.net.result.ErrorResult;

public class CommissionWithdrawActivity extends DorvivoRetryLoadingActivity {
  /**
   * Request code checked in onActivityResult; an OK result for it reloads the limitation.
   */
  private static final int WITHDRAW_CASH_FROM_WEIXIN = 205;
  private EditText commissionEdit;
  private ThemeTextView limitationView;
  private ThemeTextView withdrawButton;
  private EditText dialogEdit;
  private DorvivoAccount account;
  private WithdrawCommissionLimitation limitation;
  /**
   * Amount in hundredths of a yuan, recomputed from the field on each non-empty edit; for example
   * "12.34" gives 1234.
   */
  private int withdrawAmount = 0;
  private View loadingView;
  private ThemeImageView clearButton;

  // 获取清除按钮
  public ThemeImageView getClearButton() {
    return clearButton;
  }
  // 获取提现按钮
  public ThemeTextView getWithdrawButton() {
    return withdrawButton;
  }
  // 获取金额输入栏
  public EditText getCommissionEdit() {
    return commissionEdit;
  }

  //刷新提现按钮文字
  public void refreshWithdrawButton() {
    updateWithdrawButtonText();
  }

  // 获取账户信息
  private DorvivoAccount getAccount() {
    return account;
  }
  // 设置账户信息
  private DorvivoAccount setAccount(DorvivoAccount account) {
    return this.account = account;
  }

  //加载限制条件完成
  private void onLimitationLoaded(WithdrawCommissionLimitation withdrawLimitaion) {
    // A null result shows an action text and returns before showContentView, so the content stays
    // hidden and the previous limitation is kept.
    hideLoading();
    if (withdrawLimitaion == null) {
      setActionText("数据为空");
      return;
    }
    showContentView();
    this.limitation = withdrawLimitaion;
    // 刷新限制说明
    updateLimitationView();
    // 刷新整个提现栏
    refreshWithdrawState();
  }
  //加载错误
  private void showLoadError(ErrorResult errorResult) {
    hideLoading();
    setActionText(errorResult.getMessage());
  }
  // 获取dialogEdit
  private EditText getDialogEdit() {
    return dialogEdit;
  }
  // 获取提现加载视图
  private View getLoadingView() {
    return loadingView;
  }
  //获取提现提示限制(String)
  private String getMoneyRules() {
    // Assumes limitation is non-null; updateLimitationView calls it only after its own null check.
    return limitation.getMoneyRules();
  }

  //开始提现弹窗，填写提现信息
  private void showWithdrawConfirmDialog(final int mWithdrawMoney) {
    // The amount is captured when the dialog opens, so edits made while the dialog is up do not
    // change what is submitted. The dialog is dismissed after confirm whether or not a name was
    // entered.
    View view = getLayoutInflater().inflate(R.layout.dialog_import_view, null);
    // 取消
    ThemeTextView dialogClose;
    // 确定
    TextView dialogComfirm;
    // 标题：确认信息
    ThemeTextView dialogCreateTitle = (ThemeTextView) view.findViewById(R.id.dialog_create_title);
    dialogCreateTitle.setText(getString(R.string.check_info));
    dialogEdit = (EditText) view.findViewById(R.id.dialog_edit);
    dialogComfirm = (TextView) view.findViewById(R.id.dialog_notarize);
    dialogClose = (ThemeTextView) view.findViewById(R.id.dialog_close);
    View shadeView = view.findViewById(R.id.dialog_shade_view);
    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setView(view);
    //显示弹窗
    final AlertDialog alertDialog = builder.show();
    // Clears the window's default background so only the inflated layout draws.
    alertDialog.getWindow().setBackgroundDrawable(null);
    //弹出键盘
    alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    AppTaskLauncher.showSoftInput(this,dialogEdit);
    dialogEdit.setHint(getString(R.string.name_input_hint));
    dialogEdit.setPadding(ConfigSingleton.dpToPx(10.0F), 0, 0, 0);
    dialogEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);  //设置输入框字体大小
    String realname = DorvivoConfigSingleton.getDorvivoInstance().getRealname(); //缓存的真实姓名
    if (!StringUtils.isEmpty(realname)) {
      dialogEdit.setText(realname); //将缓存的真实姓名显示在Edit框中
    }
    dialogEdit.setTextColor(ConfigSingleton.getInstance().getTextColorPrimary());
    dialogEdit.setHintTextColor(ConfigSingleton.getInstance().getTextColorHint());
    // The shade view darkens the dialog only in night mode.
    if (DorvivoConfigSingleton.getDorvivoInstance().isNightMode()) {
      shadeView.setVisibility(View.VISIBLE);
    } else {
      shadeView.setVisibility(View.GONE);
    }
    dialogClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (alertDialog != null) {
          alertDialog.dismiss();
        }
      }
    });
    dialogComfirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        AppTaskLauncher.hideSoftInput(CommissionWithdrawActivity.this,dialogEdit);
        // The name is cached before submitting, so the next dialog is prefilled with it.
        if (getDialogEdit() != null && !StringUtils.isEmpty(getDialogEdit().getText().toString())) {
          DorvivoConfigSingleton.getDorvivoInstance().setRealname(getDialogEdit().getText().toString());
          submitWithdraw(getDialogEdit().getText().toString(), mWithdrawMoney); //确认信息，提交提现
        } else {
          showToast(getString(R.string.check_realname_empty));   //真实姓名为空提示
        }
        if (alertDialog != null) {
          alertDialog.dismiss();
        }
      }
    });
  }

  //更新提现按钮上的文字
  private void updateWithdrawButtonText() {
    // The plain label is set first, and the amount suffix is added only when every condition
    // holds. For example, with commission 5000 and a minimum of 100, an amount of 1250 gets the
    // suffix but 50 or 6000 do not. A null limitation or a null minimum means no suffix.
    withdrawButton.setText(getString(R.string.withdraw_right_now));
    if (withdrawAmount > 0 &&
        getCommissionEdit() != null &&
        getAccount() != null &&
        withdrawAmount <= getAccount().getCommission() &&
          limitation != null && limitation.getMinWXMoney() != null &&
          withdrawAmount >= limitation.getMinWXMoney()) {
      withdrawButton.setText(getString(R.string.withdraw_right_now) + "（" + MoneyFormatter.formatMoney(withdrawAmount) + "元）");
    }
  }

  /*加载 限制条件*/
  public void loadWithdrawLimitation() {
    // Both callbacks end the loading state, through onLimitationLoaded or showLoadError.
    // showLoading(false) does nothing, so the view is hidden only by those callbacks.
    if(!isLoadable()){
      return;
    }
    new WithdrawCommissionLimitTask(this){
      @Override
      public void onDataReceived(WithdrawCommissionLimitation withdrawLimitation) {
        onLimitationLoaded(withdrawLimitation);
      }
      @Override
      public void onErrorResult(ErrorResult errorResult) {
        showLoadError(errorResult);
      }
      @Override
      public void showLoading(boolean show) {
        if(show){
          showLoadingView(getString(R.string.loading));
        }
      }
    }.executeParallel();
  }
  //提现按钮点击事件
  public void OnCommissionWithdrawClick(View view) {
    // The button is selected only while the field has text, as set by the watcher in onCreate.
    // Checks run in order and each failure shows a toast and stops. A null account skips the
    // balance check, and a null limitation or minimum skips the minimum check.
    if (!withdrawButton.isSelected()) {
      return;
    }
    if (withdrawAmount <= 0) {
      showToast("提现金额不能为0元");
      return;
    }
    if (account != null && withdrawAmount > account.getCommission()) {
      showToast("余额不足");
      return;
    }
    if (limitation != null && limitation.getMinWXMoney() != null &&
        withdrawAmount < limitation.getMinWXMoney()) {
      String message = "微信提现金额不低于" + MoneyFormatter.formatMoney(limitation.getMinWXMoney()) + "元";
      showToast(message);
      return;
    }
    //弹窗，填写真实姓名
    showWithdrawConfirmDialog(withdrawAmount);
  }
  // 数字跟随输入改变
  public void onAmountInputChanged() {
    EditText commissionEdit = getCommissionEdit();
    if (commissionEdit == null) {
      return;
    }
    String commissionEditText = commissionEdit.getText().toString();
    if (StringUtils.isEmpty(commissionEditText)) {
      withdrawButton.setText(getString(R.string.withdraw_right_now));
    } else {
      // Rounds rather than truncates to absorb floating-point error. For example, "0.1" * 100 is
      // 10.000000000000002, which rounds to 10, and "12.345" gives 1234.5, which rounds to 1235.
      withdrawAmount = (int) Math.round(parseAmount(commissionEditText) * 100);
      updateWithdrawButtonText();
    }
  }

  /**
   * Only null, empty and a lone "." map to 0.0. Other text goes to Double.parseDouble, which
   * throws NumberFormatException for text that isn't a number.
   */
  public Double parseAmount(String amountStr) {
    if (amountStr == null || amountStr.equals("") || amountStr.equals(".")) {
      return 0.0;
    } else {
      return Double.parseDouble(amountStr);
    }
  }

  // 提现前提示绑定微信
  public void showBindWeixinDialog(String realname, int mWithdrawMoney) {
    View view = getLayoutInflater().inflate(R.layout.bind_weixin_dialog, null);
    View accountBindWxButton = view.findViewById(R.id.account_bind_wx);
    // The back key cannot close this dialog, but a touch outside it can.
    final DialogFragment dialogFragment = MartianDialogFragment.create(this)
        .setView(view)
        .setBackCancelable(false)
        .setTouchOutsideCancelable(true)
        .show();
    accountBindWxButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showToast("跳转微信中...");
        // When isLoggedIn() is false this branch opens the login popup (request code 237), and the
        // WeChat bind runs only in the else branch. The result comes back in onActivityResult.
        if (!DorvivoConfigSingleton.getDorvivoInstance().isLoggedIn()) {
            EventLogger.logLogin(CommissionWithdrawActivity.this,
                DorvivoConfigSingleton.getDorvivoInstance().buildLoginHint("提现登录", 237));
            PopupLoginActivity.startLogin(CommissionWithdrawActivity.this, 237);
          } else {
              startWeixinBind();
          }
        // The dialog closes after either branch, and the login result arrives later in
        // onActivityResult.
        if (dialogFragment != null) {
          dialogFragment.dismiss();
        }
      }
    });
  }

  // 提现前绑定微信
  public void startWeixinBind() {
    // The same withdraw app id is sent with the auth request and with the bind task, and
    // submitWithdraw sends it too.
    final String mAppid = DorvivoConfigSingleton.getDorvivoInstance().getConfigHolder()
        .getOptions().getWithdrawWxAppid();
    WeChatAuth.getInstance().authorize(mAppid, new WeChatAuth.WeChatAuthCallback() {
      // code接收成功后调用后
      @Override
      public void onAuthCodeReceived(String code) {
        // showLoading is left empty, so no loading view is shown while binding, and the only
        // feedback is a toast.
        BindWeixinTask bindWeixinTask = new BindWeixinTask(CommissionWithdrawActivity.this) {
          @Override
          public void onDataReceived(Boolean _success) {
            // The Boolean may be null, and only an actual true counts as success.
            if(_success != null && _success) {
              showToast("绑定成功");
            } else {
              showToast("绑定失败");
            }
          }
          @Override
          public void onErrorResult(ErrorResult errorResult) {
            showToast("绑定失败：" + errorResult.toString());
          }
          @Override
          public void showLoading(boolean show) {
          }
        };
        bindWeixinTask.getParams().setWx_code(code);
        bindWeixinTask.getParams().setWx_appid(mAppid);
        bindWeixinTask.executeParallel();
      }
      @Override
      public void onAuthFailed(String errStr) {
        showToast("绑定失败：" + errStr.toString());
      }

      @Override
      public void onLoginCancelled() {
        showToast("绑定取消");
      }
    });
  }

  /**
   * The task's showLoading is a no-op, so this method shows loadingView itself and each callback
   * hides it. On success a preference flag is set, the success screen opens only when an order is
   * returned, the account is resynced, and RESULT_OK is set for the caller. Errors go to the user
   * session's handleLoginError with a label.
   */
  public void submitWithdraw(String realname, final int mWithdrawMoney) {
    loadingView.setVisibility(View.VISIBLE);
    WithdrawCommissionWeixinTask weixinTask = new WithdrawCommissionWeixinTask(this) {
      @Override
      public void onDataReceived(WithdrawOrder order) {
        getLoadingView().setVisibility(View.GONE);
        showToast("提现成功");
        DorvivoConfigSingleton.getDorvivoInstance().setOptionEnabled("PREF_COMMISSION_WITHDRAW_SUCCESS");
        if (order !=null) {
          EventLogger.logWithdrawType(CommissionWithdrawActivity.this,
              "佣金提现微信");
          WithdrawSuccessActivity.start(CommissionWithdrawActivity.this, order.getMoney());
        }
        reloadAccount();
        setResult(RESULT_OK);
      }

      @Override
      public void onErrorResult(ErrorResult errorResult) {
        getLoadingView().setVisibility(View.GONE);
        DorvivoConfigSingleton.getDorvivoInstance().getUserSession()
            .handleLoginError(CommissionWithdrawActivity.this, errorResult,
                "佣金提现");
      }

      @Override
      public void showLoading(boolean show) {
      }
    };
    weixinTask.getParams().setWx_appid(DorvivoConfigSingleton.getDorvivoInstance().getConfigHolder().getOptions()
        .getWithdrawWxAppid());
    weixinTask.getParams().setRealname(realname);
    weixinTask.getParams().setMoney(mWithdrawMoney);
    weixinTask.executeParallel();
  }

  //真正重新加载账户信息
  public void reloadAccount() {
    // View work is posted with runOnUiThread so it runs on the UI thread whichever thread delivers
    // onSuccess. onError does nothing, so the previous account is kept.
    AccountUtils.syncAccount(this, new AccountUtils.AccountListener() {
      @Override
      public void onSuccess(DorvivoAccount taskAccount) {
        // Stored before posting so that getAccount() inside the runnable sees the new account.
        // Reloading the limitation afterwards reruns the label logic against the new commission.
        setAccount(taskAccount);
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            if (getAccount() != null) {
              getCommissionEdit().setHint(
                  getString(R.string.most_withdraw)
                      + MoneyFormatter.formatMoney(getAccount().getCommission()) + "元");
            }
            loadWithdrawLimitation();
          }
        });
      }

      @Override
      public void onError(ErrorResult errorResult) {
      }
    });
  }

  // 更新提现规则说明
  public void updateLimitationView() {
    if (limitation == null) {
      return;
    }
    // Resets the label, which drops any amount suffix. onLimitationLoaded then calls
    // refreshWithdrawState to add the suffix back, so that order matters.
    withdrawButton.setText(getString(R.string.withdraw_right_now));
    if (!StringUtils.isEmpty(getMoneyRules())) {
      limitationView.setText(getMoneyRules());
      limitationView.setVisibility(View.VISIBLE);
    } else {
      limitationView.setVisibility(View.GONE);
    }
  }

  // 刷新提现按钮
  public void refreshWithdrawState() {
    if (limitation == null) {
      return;
    }
    updateWithdrawButtonText();
  }

  @Override
  public void onRetryLoad() {
    loadWithdrawLimitation();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, final Intent data) {
    // Only OK results act. 205 reloads the limitation, and the 237 login logs an event and resyncs
    // the account.
    if (requestCode == WITHDRAW_CASH_FROM_WEIXIN) {
      if (resultCode == RESULT_OK) {
        loadWithdrawLimitation();
      }
    } else if (requestCode == 237) {
      if (resultCode == RESULT_OK) {
        EventLogger.logLogin(this, DorvivoConfigSingleton.getDorvivoInstance().buildLoginHint("登录成功", requestCode));
        reloadAccount();
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_withdraw_commission);
    setActionBarBackEnabled(true);
    initActionBar();
    loadingView = findViewById(R.id.withdraw_loading);
    clearButton = (ThemeImageView) findViewById(R.id.btn_clear_wittdraw_text);
    commissionEdit = (EditText) findViewById(R.id.witdraw_commission_edittext);
    commissionEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
    // onTextChanged switches selection and styling between the empty and non-empty states.
    // afterTextChanged then recomputes withdrawAmount and refreshes the label. withdrawButton is
    // assigned further down, but no text is set on the field in onCreate, so the watcher does not
    // run before that.
    commissionEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
        String content = "" + cs;
        if(StringUtils.isEmpty(content)) {
          getClearButton().setVisibility(View.GONE);
          // A deselected button makes OnCommissionWithdrawClick return at once.
          getWithdrawButton().setSelected(false);
          getCommissionEdit().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
          getWithdrawButton().setTextColor(
              ContextCompat.getColor(CommissionWithdrawActivity.this, R.color.white));
          getWithdrawButton().setBackgroundResource(ConfigSingleton.getInstance().getButtonBackgroundRes());
        } else {
          getClearButton().setVisibility(View.VISIBLE);
          getWithdrawButton().setSelected(true);
          getCommissionEdit().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36f);
          getWithdrawButton().setTextColor(
              ContextCompat.getColor(CommissionWithdrawActivity.this, R.color.day_text_color_primary));
          getWithdrawButton().setBackgroundResource(R.drawable.border_button_bonus_poll_sign_checkin);
        }
      }

      @Override
      public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
      }

      @Override
      public void afterTextChanged(Editable e) {
        onAmountInputChanged();
        refreshWithdrawButton();
      }
    });
    clearButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View target) {
        if (getCommissionEdit() != null) {
          getCommissionEdit().setText("");
        }
        if (getWithdrawButton() != null) {
          getWithdrawButton().setText(getString(R.string.withdraw_right_now));
        }
      }
    });
    limitationView = (ThemeTextView) findViewById(R.id.withdraw_limitation);
    withdrawButton = (ThemeTextView) findViewById(R.id.withdraw_commission_button);
    withdrawButton.setSelected(false);
    withdrawButton.setBackgroundResource(ConfigSingleton.getInstance().getButtonBackgroundRes());
    // The hint uses the cached account, and reloadAccount later replaces it with a synced one.
    account = DorvivoConfigSingleton.getDorvivoInstance().getAccount();
    if(account != null) {
      getCommissionEdit().setHint(getString(R.string.roll_out_money) +
        MoneyFormatter.formatMoney(account.getCommission())+"元");
      getCommissionEdit().setSelection(0);
    }
    InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
    // Forces the keyboard open on entry, and onPause hides it again.
    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
  }

  public void onCommissionAllClick(View view) {
    if (getCommissionEdit() == null || account == null) {
      return;
    }
    // 隐藏键盘
    AppTaskLauncher.hideSoftInput(CommissionWithdrawActivity.this, getCommissionEdit());
    // Setting the text fires the watcher, so withdrawAmount is reparsed from the formatted string.
    // This relies on MoneyFormatter's output being text parseAmount accepts. The cursor is then
    // placed at the end.
    getCommissionEdit().setText(MoneyFormatter.formatMoney(account.getCommission()));
    getCommissionEdit().setSelection(MoneyFormatter.formatMoney(account.getCommission()).length());
  }

  public void onCommissionWithdrawRecordClick(View view) {
    if (getCommissionEdit() != null) {
      // 点击提现记录后隐藏键盘
      AppTaskLauncher.hideSoftInput(CommissionWithdrawActivity.this, getCommissionEdit());
    }
    WithdrawOrderListActivity.start(this, 1, false);
  }

  @Override
  public void onPause() {
    super.onPause();
    if (getCommissionEdit() != null) {
      InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
      // The decor view's token is used so the keyboard hides whichever view holds focus.
      inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }
  }
}
