/*
 * Shows the user's cash balance and a horizontal, snapping list of withdrawal amounts, and drives
 * a withdrawal through an optional rewarded-video gate, a real-name prompt and a server withdraw
 * task. Server data arrives through loadLimitation, whose result applyLimitation stores in
 * limitation and fans out to refreshLimitationViews, updateMoneyItems, refreshBalance and
 * updateVideoView. A tap on the withdraw button goes through onWithdrawMoneyClick, which may send
 * the user to watchVideoForWithdraw; any video verify callback reloads the limitation, and a
 * successful withdrawal syncs the account, which reloads the limitation again. The fields account,
 * balance, limitation, selectedItem and adapter are shared state that these callbacks overwrite in
 * place.
 */
package com.lordarex.dorvivo.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.app.ads.handler.AdConfig2;
import ads.listener.AdEventListenerAdapter;
import app.mission.AdUnitIds;
import app.dorvivo.task.BindWeixinTask;
import app.dorvivo.task.WithdrawLimitationTask;
import app.dorvivo.task.WithdrawWeixinTask;
import app.ads.factory.AdConfigFactory;
import app.account.guard.AccountUtils;
import app.account.guard.BlackCheck;
import app.account.guard.EventLogger;
import app.account.guard.AppTaskLauncher;
import app.ui2.DialogUtil2;
import app.core.common.helper.ToastUtil2;
import dorreren.account.dialog.MoneyFormatter;
import app.net.result.ErrorResult;
import app.util2.StringUtils;
import app.pay.wxpay.WeChatAuth;

import com.lordarex.dialog.MartianDialogFragment;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.libmars.ui.theme.ThemeTextView;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.adapter.WithdrawMoneyAdapter;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.response.DorvivoAccount;
import com.lordarex.dorvivo.response.WithdrawLimitation;
import com.lordarex.dorvivo.response.WithdrawMoneyItem;
import com.lordarex.dorvivo.response.WithdrawOrder;
import com.lordarex.dorvivo.ui.IntervalCountdownTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Inherits the retry/loading screen; onRetryLoad is wired to re-request the limitation data.
 */
public class MoneyWithdrawActivity extends DorvivoRetryLoadingActivity {

	/**
	 * Request code matched in onActivityResult to sync the account after the login started from
	 * showBindWeixinDialog.
	 */
	private static final int REQUEST_BIND_WEIXIN = 238;
	/**
	 * Key for openPath, used both in the launch bundle and in saved instance state.
	 */
	private static String PATH_KEY = "OPEN_PATH";
	/**
	 * Request code whose OK result in onActivityResult reloads the limitation.
	 */
	private static final int REQUEST_WATCH_VIDEO = 20003;
	private ThemeTextView totalMoneyView;
	private TextView limitationView;
	private TextView hintView;
	private RecyclerView recyclerView;
	private IntervalCountdownTextView countdownView;
	/**
	 * Same units as account.getMoney() and item.getMoney(), which it is compared against directly;
	 * stays 0 until an account is known.
	 */
	private int balance = 0;
	private WithdrawLimitation limitation;
	private WithdrawMoneyAdapter adapter;
	private LinearLayout videoView;
	private TextView videoCountView;
	private ImageView videoIconView;
	private AdConfigFactory adManager;
	private DorvivoAccount account;
	private WithdrawMoneyItem selectedItem;
	private View loadingView;
	/**
	 * Copied from limitation.getA() in updateMoneyItems; when true, onWithdrawMoneyClick skips the
	 * withdrawLeftCount check.
	 */
	private boolean videoEnabled;
	/**
	 * This one list instance is handed to the adapter and is cleared and refilled in place on each
	 * reload.
	 */
	private List<WithdrawMoneyItem> moneyItems = new ArrayList<WithdrawMoneyItem>();
	private String openPath;
	/**
	 * Makes the per-amount video exposure event in updateVideoView fire at most once per activity
	 * instance.
	 */
	private boolean exposureLogged = false;
	/**
	 * Suffix for every event label, recomputed whenever account changes.
	 */
	private String userTag;
	/**
	 * Re-entry guard for watchVideoForWithdraw; set there and cleared only by the ad listener
	 * callbacks.
	 */
	private boolean videoLoading = false;

	/**
	 * Stores path under PATH_KEY and forwards mode as the request argument of
	 * startActivityForResult.
	 */
	public static void start(MartianActivity from, String path, int mode) {
		Bundle params = new Bundle();
		params.putString(PATH_KEY, path);
		from.startActivityForResult(MoneyWithdrawActivity.class, params, mode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw_money);
		setBackButtonEnabled(true);
		initTitleBar();
		// Saved state wins so the path survives recreation; on first creation it comes from the
		// launch extras.
		if (savedInstanceState != null) {
			openPath = savedInstanceState.getString(PATH_KEY);
		} else {
			openPath = getStringExtra(PATH_KEY);
		}
		loadingView = findViewById(R.id.withdraw_loading);
		totalMoneyView = (ThemeTextView) findViewById(R.id.withdraw_total_money);
		limitationView = (TextView) findViewById(R.id.withdraw_limitation);
		hintView = (TextView) findViewById(R.id.withdraw_hint);
		recyclerView = (RecyclerView) findViewById(R.id.withdraw_recy);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(layoutManager);

		// May be null; isNewUser then treats the user as new and refreshBalance leaves balance at
		// 0.
		account = DorvivoConfigSingleton.getDorvivoInstance().getAccount();

		// Must run after account is assigned, since the tag depends on isNewUser.
		updateUserTag();

		videoView = (LinearLayout) findViewById(R.id.withdraw_video_view);
		videoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// While the shared watch-video deadline is pending, a tap only shows a message
				// instead of loading a video.
				if (!DorvivoConfigSingleton.getDorvivoInstance().isWatchVideoDeadlinePending()) {
					watchVideoForWithdraw();
				} else {
					showMessage("倒计时结束,即可继续观看");
				}
			}
		});
		videoCountView = (TextView) findViewById(R.id.withdraw_videoCount);
		countdownView = (IntervalCountdownTextView) findViewById(R.id.withdraw_video_time);
		videoIconView = (ImageView) findViewById(R.id.withdraw_video_icon);

		// When the countdown ends, restores the full-opacity bold state that updateVideoView sets
		// when no wait is pending.
		countdownView.setOnCountDownFinishListener(new IntervalCountdownTextView.CountdownFinishListener() {
			@Override
			public void onCountdownFinished(IntervalCountdownTextView textView) {
				countdownView.stopCountdown();
				countdownView.setText(getString(R.string.video_grab));
				countdownView.setAlpha(1f);
				countdownView.setTypeface(Typeface.DEFAULT_BOLD);
				videoIconView.setAlpha(1f);
			}
		});


		// Snaps the horizontal list so one amount settles in place after a fling.
		SnapHelper snapHelper = new LinearSnapHelper();
		snapHelper.attachToRecyclerView(recyclerView);

		// Only the cached balance is shown here; amounts, hints and the video row stay empty until
		// applyLimitation populates them.
		refreshBalance();

		EventLogger.logMoneyWithdraw(this, openPath + userTag + "曝光");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps openPath for the savedInstanceState branch in onCreate.
		outState.putString(PATH_KEY, openPath);
	}

	/**
	 * Fetches the limitation in parallel; success goes to applyLimitation, errors to
	 * handleLimitationError. Only the start of loading is shown here; both handlers hide it via
	 * hideLoading.
	 */
	public void loadLimitation() {
			WithdrawLimitationTask bindTianyanTask = new WithdrawLimitationTask(this) {
			@Override
			public void onDataReceived(WithdrawLimitation result) {
				applyLimitation(result);
			}

			@Override
			public void onErrorResult(ErrorResult errorResult) {
				handleLimitationError(errorResult);
			}

			@Override
			public void showLoading(boolean isLoading) {
				if (isLoading) {
					MoneyWithdrawActivity.this.showLoading2(getString(R.string.loading));
				}
			}
		};
		bindTianyanTask.executeParallel();
	}
	/**
	 * Picks the hint text. With a positive monthly amount, tax enabled and the amount above 70000,
	 * the third hint is appended; otherwise the second. With no monthly amount, e.g. first item 30
	 * and balance 50, the second hint shows; with balance 20, or no items, the invite hint shows.
	 * The first item is the server's first, before updateMoneyItems filters.
	 */
	private String buildLimitationHint() {
		if (limitation == null) {
			return getString(R.string.withdraw_monthly_hint2);
		}
		if (limitation.getWithdrawMoneyMonthly() > 0) {
			if (limitation.getEnableTax() && limitation.getWithdrawMoneyMonthly() > 70000) {
				return getString(R.string.withdraw_monthly_hint)
						+ MoneyFormatter.formatMoney(limitation.getWithdrawMoneyMonthly()) + "元，"
						+ getString(R.string.withdraw_monthly_hint3);
			} else {
				return getString(R.string.withdraw_monthly_hint)
						+ MoneyFormatter.formatMoney(limitation.getWithdrawMoneyMonthly()) + "元，"
						+ getString(R.string.withdraw_monthly_hint2);
			}
		} else {
			if (limitation.getMoneyItems() == null || limitation.getMoneyItems().size() <= 0) {
				return getString(R.string.withdraw_invite_hint);
			} else if (balance >= limitation.getMoneyItems().get(0).getMoney()) {
				return getString(R.string.withdraw_monthly_hint2);
			} else {
				return getString(R.string.withdraw_invite_hint);
			}
		}
	}

	/**
	 * Only reached from refreshLimitationViews, after its null check on limitation.
	 */
	private String getMoneyRules() {
			return limitation.getMoneyRules();
	}

	/**
	 * Asks for the real name, pre-filled from the last one saved. Confirm with non-empty text
	 * saves the name and calls withdrawMoney with money; empty text only shows a message. The
	 * dialog is dismissed either way.
	 */
	private void showRealnameDialog(final int money) {
		View dialogView = getLayoutInflater().inflate(R.layout.dialog_import_view, null);
		((ThemeTextView) dialogView.findViewById(R.id.dialog_create_title)).setText(getString(R.string.check_info));
		final EditText realnameEdit = (EditText) dialogView.findViewById(R.id.dialog_edit);
		TextView closeView = (ThemeTextView) dialogView.findViewById(R.id.dialog_close);
		TextView confirmView = (TextView) dialogView.findViewById(R.id.dialog_notarize);
		View shadeView = dialogView.findViewById(R.id.dialog_shade_view);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(dialogView);
		final AlertDialog alertDialog = builder.show();
		alertDialog.getWindow().setBackgroundDrawable(null);
		// Requests the soft keyboard as the dialog opens so the name field can be typed into at
		// once.
		alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		AppTaskLauncher.showSoftInput(this, realnameEdit);
		realnameEdit.setHint(getString(R.string.name_input_hint));
		realnameEdit.setPadding(ConfigSingleton.dpToPx(10.0F), 0, 0, 0);
		realnameEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
		// pre-fill the real name saved from a previous withdrawal
		String savedRealname = DorvivoConfigSingleton.getDorvivoInstance().getRealname();
		if (!StringUtils.isEmpty(savedRealname)) {
			realnameEdit.setText(savedRealname);
		}
		realnameEdit.setTextColor(ConfigSingleton.getInstance().getTextColorPrimary());
		realnameEdit.setHintTextColor(ConfigSingleton.getInstance().getTextColorHint());
		// The shade overlay is shown only in night mode.
		if (DorvivoConfigSingleton.getDorvivoInstance().isNightMode()) {
			shadeView.setVisibility(View.VISIBLE);
		} else {
			shadeView.setVisibility(View.GONE);
		}
		closeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (alertDialog != null) {
					alertDialog.dismiss();
				}
			}
		});
		confirmView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppTaskLauncher.hideSoftInput(MoneyWithdrawActivity.this, realnameEdit);
				// The name is saved before the request is sent, so the next dialog pre-fills it
				// even if the withdrawal fails.
				if (realnameEdit != null && !StringUtils.isEmpty(realnameEdit.getText().toString())) {
					DorvivoConfigSingleton.getDorvivoInstance().setRealname(realnameEdit.getText().toString());
					withdrawMoney(realnameEdit.getText().toString(), money);
				} else {
					showMessage(getString(R.string.check_realname_empty));
				}
				if (alertDialog != null) {
					alertDialog.dismiss();
				}
			}
		});
	}

	/**
	 * Authorizes with the configured withdraw appid, then sends the returned code and the same
	 * appid to BindWeixinTask; results are reported only as messages.
	 */
	public void bindWeixin(final String realname, final int withdrawMoney) {
		String extraAppid = DorvivoConfigSingleton.getDorvivoInstance().getConfigHolder().getOptions().getWithdrawWxAppid();
		WeChatAuth.getInstance().authorize(extraAppid, new WeChatAuth.WeChatAuthCallback() {
			@Override
			public void onAuthCodeReceived(String param) {
				BindWeixinTask withdrawTask = new BindWeixinTask(MoneyWithdrawActivity.this) {
					@Override
					public void onDataReceived(Boolean result) {
						if (result != null && result) {
							showMessage("绑定成功");
						} else {
							showMessage("绑定失败");
						}

					}

					@Override
					public void onErrorResult(ErrorResult result) {
						showMessage("绑定失败：" + result.toString());
					}

					@Override
					public void showLoading(boolean isLoading) {

					}
				};
				withdrawTask.getParams().setWx_code(param);
				withdrawTask.getParams().setWx_appid(extraAppid);
				withdrawTask.executeParallel();
			}

			@Override
			public void onAuthFailed(String err) {
				showMessage("绑定失败：" + err.toString());
			}

			@Override
			public void onLoginCancelled() {
				showMessage("绑定取消");
			}

		});
	}

	/**
	 * A video result reloads the limitation; a bind-login result logs the login and syncs the
	 * account, which in turn reloads the limitation.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_WATCH_VIDEO && resultCode == RESULT_OK) {
			loadLimitation();
		} else if (requestCode == REQUEST_BIND_WEIXIN && resultCode == RESULT_OK) {
			EventLogger.logLogin(this,
					DorvivoConfigSingleton.getDorvivoInstance().buildLoginHint("登录成功", requestCode));
			// 授权成功
			refreshAccount();
		}
	}

	/**
	 * Order matters: with no selection nothing happens; BlackCheck runs next; then the video gate;
	 * then the balance check. Example: videoCount 3 with 1 watched leaves 2, so a confirm dialog
	 * offers two videos and returns, or an info dialog appears if the deadline is pending. Past
	 * the gate, with balance at least the item's money, the name dialog opens when videoEnabled,
	 * otherwise only when withdrawLeftCount is -1 or positive; in the remaining case no message is
	 * shown.
	 */
	public void onWithdrawMoneyClick(View view) {
			if (selectedItem == null) {
				return;
			}
			BlackCheck.runCheck(this, true);
			// The video gate reads the adapter's selection, while the balance check reads
			// selectedItem; both are set together in updateMoneyItems and on item click.
			if (adapter != null && adapter.getSelectedItem() != null) {
					WithdrawMoneyItem item = adapter.getSelectedItem();
					if (item != null) {
							int videoLeftCount = item.getVideoCount() - item.getVideoWatchCount();
							if (videoLeftCount > 0) {
									if (DorvivoConfigSingleton.getDorvivoInstance().isWatchVideoDeadlinePending()) {
										DialogUtil2.showInfoDialog(this, "提示信息", "倒计时结束可继续完成提现，您也可以选择其他提现金额", null);
										showMessage("倒计时结束,即可继续观看");
										return;
									}
                                    DialogUtil2.showConfirmDialog(MoneyWithdrawActivity.this,"提示信息","观看" + videoLeftCount +"次小视频即可提现",
                                        "取消", "立即观看", false, new DialogUtil2.ConfirmCallback() {
														@Override
														public void onConfirm() {
															// 观看视频。
															watchVideoForWithdraw();
														}
													},null);
								return;
							}
					}
			}

			if (balance >= selectedItem.getMoney()) {
					if (videoEnabled) {
							showRealnameDialog(selectedItem.getMoney());
					} else {
							if (selectedItem.getWithdrawLeftCount() == -1
									|| selectedItem.getWithdrawLeftCount() > 0) {
								showRealnameDialog(selectedItem.getMoney());
							}
					}
			} else {
					showMessage(getString(R.string.money_noenough));
			}
	}

	/**
	 * New versus old user is decided by isNewUser and only changes the event label suffix.
	 */
	private void updateUserTag() {
			if (isNewUser()) {
					userTag = "-新用户提现-";
			} else {
					userTag = "-老用户提现-";
			}
	}

	/**
	 * Hides the row when there is no selection or no video left. Otherwise it logs the first
	 * exposure, then either starts a countdown from the millis returned by saveWatchVideoDeadline,
	 * when the server reports seconds left or a deadline is pending, or shows the bold grab state.
	 * The ad manager is prepared here so a later tap can reuse it.
	 */
	private void updateVideoView() {
		if (adapter == null || adapter.getSelectedItem() == null) {
			videoView.setVisibility(View.GONE);
		} else {
			// 展示视频提现信息。
			final WithdrawMoneyItem item = adapter.getSelectedItem();
			int leftCount = item.getVideoCount() - item.getVideoWatchCount();
			if (leftCount <= 0) {
				videoView.setVisibility(View.GONE);
				return;
			}
			if (!exposureLogged) {
				EventLogger.logMoneyWithdraw(this, openPath + userTag + MoneyFormatter.formatMoney(item.getMoney()) + "元-曝光");
				exposureLogged = true;
			}
			videoView.setVisibility(View.VISIBLE);
			videoCountView.setText("观看" + leftCount + "个小视频提现");
			// Stops any running countdown first so a reselection never leaves two timers driving
			// the same view.
			countdownView.stopCountdown();
			if (item.getVideoLeftSeconds() > 0 || DorvivoConfigSingleton.getDorvivoInstance().isWatchVideoDeadlinePending()) {
				countdownView.setAlpha(0.5f);
				countdownView.setTypeface(Typeface.DEFAULT);
				videoIconView.setAlpha(0.5f);
				long totalMills = DorvivoConfigSingleton.getDorvivoInstance().saveWatchVideoDeadline(item.getVideoLeftSeconds());
				countdownView.startCountdown(totalMills);
			} else {
				countdownView.setText(getString(R.string.video_grab));
				countdownView.setAlpha(1f);
				countdownView.setTypeface(Typeface.DEFAULT_BOLD);
				videoIconView.setAlpha(1f);
			}
			prepareAdManager();
		}
	}

	/**
	 * Picks the slot and tags by new or old user and requests a single reward. videoLoading stays
	 * true until the listener reports failure or verification.
	 */
	private void watchVideoForWithdraw() {
		if (videoLoading) {
			showMessage("视频加载中,请稍候");
			return;
		}
		EventLogger.logMoneyWithdraw(this, openPath + userTag + "观看视频");
		videoLoading = true;
		prepareAdManager();

		if (isNewUser()) {
			adManager.updateVideoReward("新用户提现", AdUnitIds.newUserWithdrawSlot, 1, AdUnitIds.appTag, AdUnitIds.withdrawTag);
		} else {
			adManager.updateVideoReward("老用户提现", AdUnitIds.oldUserWithdrawSlot, 1, AdUnitIds.appTag, AdUnitIds.oldWithdrawTag);
		}
	}

	/**
	 * A null account counts as a new user.
	 */
	private boolean isNewUser() {
			return account == null || account.isFreshVideoWithdraw();
	}

	/**
	 * Created once and reused. Each callback resets videoLoading before posting UI work through
	 * runOnUiThread.
	 */
	private void prepareAdManager() {
			if (adManager != null) {
					return;
			}
			adManager = AdConfigFactory.createVideoBonus(this, true);
			adManager.setAdListener(new AdEventListenerAdapter() {

					@Override
					public void onAllFailed() {
							super.onAllFailed();
							videoLoading = false;
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									showMessage("视频加载失败");
								}
							});
					}

					@Override
					public void onVideoVerify(AdConfig2 adConfig, final boolean verify) {
							videoLoading = false;
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (verify) {
										ToastUtil2.show("观看成功");
										EventLogger.logMoneyWithdraw(MoneyWithdrawActivity.this, openPath + userTag + "观看成功");
									} else {
										EventLogger.logMoneyWithdraw(MoneyWithdrawActivity.this, openPath + userTag + "观看失败");
										showMessage("视频观看出错");
									}
									// The limitation is reloaded whether or not the view was
									// verified, so watch counts and countdowns come from the
									// server.
									loadLimitation();
								}
							});

					}

			});
	}

	/**
	 * limitation must be set before refreshLimitationViews and updateMoneyItems, which read it,
	 * and updateMoneyItems must precede updateVideoView, which reads the adapter's selection. A
	 * null result shows placeholder text and keeps the previous state.
	 */
	private void applyLimitation(WithdrawLimitation result) {
			hideLoading();
			if (result == null) {
					setActionText("数据为空");
					return;
			}
			showContentView();
			limitation = result;
			refreshLimitationViews();
			updateMoneyItems();
			refreshBalance();
			updateVideoView();

	}

	/**
	 * Shows the server's error message as the retry screen's action text.
	 */
	private void handleLimitationError(ErrorResult result) {
			hideLoading();
			setActionText(result.getMessage());
	}

	public void showLoading2(String message) {
			showLoadingView(message);
	}

	@Override
	public void onRetryLoad() {
		loadLimitation();
	}

	/**
	 * Opens a non-cancelable full-screen dialog; its button logs in first when not logged in,
	 * otherwise binds at once, and dismisses the dialog on both paths.
	 */
	public void showBindWeixinDialog(final String realname, final int withdrawMoney) {
			View bindWeixinView = getLayoutInflater().inflate(R.layout.bind_weixin_dialog, null);
			View bindView = bindWeixinView.findViewById(R.id.account_bind_wx);
			DialogFragment dialog = MartianDialogFragment
					.create(this)
					.setView(bindWeixinView)
					.setCancelable(false)
					.setFullScreen(true)
					.show();
			bindView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showMessage("跳转微信中...");
					// A user who is not logged in goes through the popup login flow, whose result returns via
					// REQUEST_BIND_WEIXIN; otherwise WeChat authorization runs here directly.
					if (!DorvivoConfigSingleton.getDorvivoInstance().isLoggedIn()) {
						EventLogger.logLogin(MoneyWithdrawActivity.this,
								DorvivoConfigSingleton.getDorvivoInstance().buildLoginHint("提现登录", REQUEST_BIND_WEIXIN));
						PopupLoginActivity.startLogin(MoneyWithdrawActivity.this, REQUEST_BIND_WEIXIN);
					} else {
						bindWeixin(realname, withdrawMoney);
					}
					if (dialog != null) {
						dialog.dismiss();
					}
				}
			});
		}

	/**
	 * The overlay is hidden on both outcomes. Success syncs the account and, when an order comes
	 * back, opens the success screen with its money. Errors go to the session's handleLoginError,
	 * labelled with the source.
	 */
	public void withdrawMoney(final String realname, final int withdrawMoney) {
			loadingView.setVisibility(View.VISIBLE);
			WithdrawWeixinTask withdrawTask = new WithdrawWeixinTask(this) {
					@Override
					public void onDataReceived(WithdrawOrder result) {
							loadingView.setVisibility(View.GONE);
							showMessage("提现成功");
							refreshAccount();
							if (result != null) {
								EventLogger.logMoneyWithdraw(MoneyWithdrawActivity.this,
										openPath + userTag + MoneyFormatter.formatMoney(result.getMoney()) + "元-成功");
								WithdrawSuccessActivity.start(MoneyWithdrawActivity.this, result.getMoney());
							} else {
								EventLogger.logMoneyWithdraw(MoneyWithdrawActivity.this,
										openPath + userTag + "成功");
							}
					}

					@Override
					public void onErrorResult(ErrorResult result) {
							loadingView.setVisibility(View.GONE);
							DorvivoConfigSingleton.getDorvivoInstance().getUserSession().handleLoginError(
									MoneyWithdrawActivity.this, result, "零钱提现");
					}

					@Override
					public void showLoading(boolean isLoading) {
					}
			};
			// The withdraw request takes its appid from getWxAccount, not the withdraw appid that
			// bindWeixin uses.
			withdrawTask.getParams().setWx_appid(DorvivoConfigSingleton.getDorvivoInstance().getWxAccount().appId);
			withdrawTask.getParams().setRealname(realname);
			withdrawTask.getParams().setMoney(withdrawMoney);
			withdrawTask.executeParallel();
	}

	/**
	 * Opens the withdrawal order list.
	 */
	public void onWithdrawRecordClick(View view) {
			WithdrawOrderListActivity.start(this, 0, false);
	}

	/**
	 * On success replaces account, recomputes userTag, refreshes the balance and reloads the
	 * limitation; errors are ignored, leaving the old account.
	 */
	public void refreshAccount() {

			AccountUtils.syncAccount(this, new AccountUtils.AccountListener() {
					@Override
					public void onSuccess(DorvivoAccount account) {
							MoneyWithdrawActivity.this.account = account;
							updateUserTag();

							refreshBalance();

							loadLimitation();
					}

					@Override
					public void onError(ErrorResult errorResult) {

					}
			});
	}

	/**
	 * The rules line is hidden when empty; the hint is always set.
	 */
	public void refreshLimitationViews() {
			if (limitation == null) {
					return;
			}
			// 提现规则。
			String rules = getMoneyRules();
			if (!StringUtils.isEmpty(rules)) {
					limitationView.setText(rules);
					limitationView.setVisibility(View.VISIBLE);
			} else {
					limitationView.setVisibility(View.GONE);
			}

			hintView.setText(buildLimitationHint());
	}

	/**
	 * With a null account, balance and the shown amount keep their previous values.
	 */
	public void refreshBalance() {
			if (account != null) {
					balance = account.getMoney();
					totalMoneyView.setText(MoneyFormatter.formatMoney(account.getMoney()));
			}
	}

	/**
	 * Server items [0, 10, null, 50] become [10, 50]. The adapter is built once with the shared
	 * list and later given setItems. Each reload resets the selection to the first amount; with no
	 * amounts, selectedItem keeps its old value.
	 */
	public void updateMoneyItems() {
			moneyItems.clear();
			// Items are copied in server order, skipping those whose amount is null or not positive.
			if (limitation.getMoneyItems() != null) {
			for (WithdrawMoneyItem moneyItem : limitation.getMoneyItems()) {
					if (moneyItem.getMoney() == null || moneyItem.getMoney() <= 0) {
							continue;
					}
					moneyItems.add(moneyItem);
			}
			}

			videoEnabled = limitation.getA();
			if (adapter == null) {
					adapter = new WithdrawMoneyAdapter(this, moneyItems, new WithdrawMoneyAdapter.OnItemClickListener() {
							@Override
							public void onItemClick(int index, WithdrawMoneyItem withdrawMoneyItem) {
									adapter.setSelectedPosition(index);
									selectedItem = withdrawMoneyItem;
									if (videoView != null) {
										int leftCount = selectedItem.getVideoCount() - selectedItem.getVideoWatchCount();
										if (leftCount <= 0) {
											videoView.setVisibility(View.GONE);
										} else {
											videoView.setVisibility(View.VISIBLE);
										}
									}
							}
					});
					recyclerView.setAdapter(adapter);
			} else {
					adapter.setItems(moneyItems);
			}
			if (moneyItems.size() > 0) {
					selectedItem = moneyItems.get(0);
					adapter.setSelectedPosition(0);
			}
	}

}
