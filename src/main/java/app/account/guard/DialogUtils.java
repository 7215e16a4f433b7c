/*
 * Builds and shows the app's dialogs and popups: ad cards, text input and choice dialogs, push and
 * promotion image dialogs, coin bonus popups, an exit prompt, a login hint and plain message
 * dialogs. Each static method inflates a layout and fills its views from the arguments or from the
 * config singletons. It then shows the view through MartianDialogFragment, a platform AlertDialog
 * or a PopupWindow, and wires click listeners that notify the caller's listener and dismiss what
 * was shown. createAdsView builds the ad card that showBonusAdsDialog and showFinishDialog pass to
 * the ad manager's bindAdView when the task has no custom view. The class keeps no state, so each
 * dialog lives only through the references its own listeners hold.
 */
package app.account.guard;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import ads.control.AdRequestManager;
import app.ads.factory.AdConfigFactory;
import app.ui2.DialogUtil2;
import app.ui2.ImageLoader;
import app.core.kit.view.ViewEffects;
import app.pay.share.AppInstallUtils;
import app.util2.ScreenUtils;
import app.util2.StringUtils;
import dorreren.account.dialog.MoneyFormatter;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.dialog.MartianDialogFragment;
import com.lordarex.libfeedback.response.PushMessage;
import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.activity.MoneyIncomeActivity;
import com.lordarex.dorvivo.activity.MoneyWithdrawActivity;
import com.lordarex.dorvivo.activity.DorvivoWebViewActivity;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.databinding.DialogCoinsExplainBinding;
import com.lordarex.dorvivo.databinding.MartianPopupwindowTorvilinBinding;
import com.lordarex.dorvivo.response.ExchangeMoney;
import com.lordarex.dorvivo.response.DorvivoAccount;
import com.lordarex.dorvivo.response.DorvivoRPActivity;

public class DialogUtils {

  /**
   * 获取广告view
   */
  public static View createAdsView(final Activity activity, LinearLayout ads_container, final AdRequestManager adsManager, final AppTask appTask) {
    // Returns null when the activity is no longer usable, the container is missing or there is no
    // task. The callers in this class pass the result to bindAdView unchanged.
    if (!ImageLoader.isActivityValid(activity) || ads_container == null || appTask == null) {
      return null;
    }
    // Inflated with no parent, so the card is not attached until it is added to ads_container at
    // the end of this method.
    final View adView = activity.getLayoutInflater().inflate(R.layout.bonus_dialog_ads_item, null);
    ImageView mAdsImage = adView.findViewById(R.id.bonus_ads_image);
    ImageView ad_logo = adView.findViewById(R.id.tv_ads_logo);
    LinearLayout ad_detail_view = adView.findViewById(R.id.bonus_ads_detail_view);
    ImageView ad_icon = adView.findViewById(R.id.bonus_ads_icon);
    TextView ad_title = adView.findViewById(R.id.bonus_ads_title);
    TextView ad_desc = adView.findViewById(R.id.bonus_ads_desc);
    TextView ad_button = adView.findViewById(R.id.bonus_ads_button);
    ad_title.setText(appTask.getTitle());
    ad_desc.setText(appTask.getDesc());
    // The logo comes from a drawable resource id supplied by the task, not from a URL.
    ad_logo.setImageResource(appTask.adsIconRes());
    ad_detail_view.setVisibility(View.VISIBLE);
    // The icon is shown only when the task has an icon URL; otherwise it is GONE so it takes no
    // space in the detail row.
    if (!StringUtils.isEmpty(appTask.getIconUrl())) {
      ad_icon.setVisibility(View.VISIBLE);
      ImageLoader.displayImage(activity, appTask.getIconUrl(), ad_icon);
    } else {
      ad_icon.setVisibility(View.GONE);
    }
    // Without button text from the task, the label defined in the layout stays.
    if (!StringUtils.isEmpty(appTask.getButtonText())) {
      ad_button.setText(appTask.getButtonText());
    }
    // The video frame is optional in the layout; when it is absent, the poster image is always
    // loaded instead.
    FrameLayout ad_video_view = adView.findViewById(R.id.iv_ads_video);
    if (ad_video_view != null) {
      // The video branch needs both the isVideoAd flag and a non-null videoView; if either is
      // missing, the card falls back to the poster image.
      if (appTask.isVideoAd && appTask.videoView != null) {
        ad_video_view.setVisibility(View.VISIBLE);
        // init runs every time a card is built, even when the video view is already attached.
        appTask.videoView.init();
        // A view can have only one parent, and addView throws if it already has one. So the frame
        // is cleared and the video added, and the statistics event logged, only when the video
        // view is not attached anywhere yet.
        if (appTask.videoView.getView().getParent() == null) {
          ad_video_view.removeAllViews();
          ad_video_view.addView(appTask.videoView.getView());
          EventLogger.logAdsStatistics(activity, "穿山甲_APP退出视频广告");
        }
      } else {
        ad_video_view.setVisibility(View.GONE);
        ImageLoader.load(activity.getApplicationContext(), appTask.getPosterUrl(), mAdsImage, com.lordarex.libqq.R.drawable.image_loading_default_horizontal);
      }
    } else {
      ImageLoader.load(activity.getApplicationContext(), appTask.getPosterUrl(), mAdsImage, com.lordarex.libqq.R.drawable.image_loading_default_horizontal);
    }
    // A tap anywhere on the card hands the task and this card view to the ad manager, which
    // handles the click.
    adView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        adsManager.onAdClicked(appTask, adView);
      }
    });
    // The container is made visible here, because the dialogs that use it may have it hidden.
    ads_container.setVisibility(View.VISIBLE);
    ads_container.addView(adView);
    return adView;
  }



  static public void showEditDialog(final FragmentActivity context, final String title, final String content, final OnInputListener listener) {
    View dialogContent = LayoutInflater.from(context).inflate(R.layout.dialog_edittext, null);
    final EditText editText = (EditText) dialogContent.findViewById(R.id.et_dialog_content);
    editText.setText(content);
    // content must not be null, since its length places the cursor after the last character; for
    // example, "abc" puts the cursor at index 3.
    editText.setSelection(content.length());
    MartianDialogFragment.builder(context)
            .setTitle(title)
            .setView(dialogContent)
            .setNegativeButton(new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
              }
            })
            .setPositiveButton(new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                  // Reads the field at the moment of the click, so the listener gets the edited
                  // text rather than the initial content.
                  listener.onInput(editText.getText().toString());
                }
              }
            })
            .show();
    // Focus is requested after show() so the field is ready for typing once the dialog appears.
    editText.requestFocus();
  }

  /**
   * Receives the field's text when the positive button of showEditDialog is pressed.
   */
  public interface OnInputListener {
    void onInput(String text);
  }

  /**
   * The items, the initially checked index and the listener are passed to the builder unchanged.
   */
  public static void showSingleChoiceDialog(final FragmentActivity context, String query, String[] data,
                                            int checkedItem, final DialogInterface.OnClickListener listener) {
    MartianDialogFragment.builder(context)
            .setTitle(query)
            .setSingleChoiceItems(data, checkedItem, listener)
            .show();
  }



  // 显示提示弹窗
  public static AlertDialog showCenteredDialog(Context context, View view, boolean cancelable) {
    // show() both creates and displays the dialog, so the window settings below are applied to a
    // dialog that is already visible.
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setView(view);
    AlertDialog dialog = builder.show();
    dialog.setCancelable(cancelable);
    // A null background removes the window's default frame, so only the passed view's own
    // background is drawn.
    dialog.getWindow().setBackgroundDrawable(null);
    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
    // Width is the full screen width in pixels and height wraps the content. setAttributes is
    // required for the changed params to take effect.
    params.width = ScreenUtils.getScreenWidth(context);
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    dialog.getWindow().setAttributes(params);
    return dialog;
  }


  public static void showPushDialog(final MartianActivity activity, final PushMessage message) {
    // Does nothing when the activity is missing or finishing, or when there is no message.
    if (activity == null || activity.isFinishing() || message == null) {
      return;
    }
    View dialogContent = activity.getLayoutInflater().inflate(R.layout.popupwindow_push, null);
    ImageView bg_image = (ImageView) dialogContent.findViewById(R.id.rules_bg);
    ImageView bg_close = (ImageView) dialogContent.findViewById(R.id.rd_close);
    TextView pushButton = (TextView) dialogContent.findViewById(R.id.rules_button);
    // The action button is shown and pulsed only when the message has button text; otherwise it is
    // GONE.
    if (!StringUtils.isEmpty(message.getButtonText())) {
      pushButton.setVisibility(View.VISIBLE);
      pushButton.setText(message.getButtonText());
      // Each cycle scales the button from 1 to 1.1 and back to 1. The X and Y animators repeat
      // forever and run together in a 2500 ms set, so the pulse stays uniform and never ends on
      // its own.
      ObjectAnimator anim1 = ObjectAnimator.ofFloat(pushButton, "scaleX", 1F, 1.1F, 1F);
      anim1.setRepeatCount(ValueAnimator.INFINITE);
      ObjectAnimator anim2 = ObjectAnimator.ofFloat(pushButton, "scaleY", 1F, 1.1F, 1F);
      anim2.setRepeatCount(ValueAnimator.INFINITE);
      AnimatorSet set = new AnimatorSet();
      set.play(anim1).with(anim2);
      set.setDuration(2500);
      set.start();
    } else {
      pushButton.setVisibility(View.GONE);
    }

    // The image loads into the view before the dialog is shown, using a vertical poster
    // placeholder while it loads.
    ImageLoader.load(activity, message.getDialogImage(), bg_image, com.lordarex.libqq.R.drawable.image_loading_default_poster_vertical);
    // Not cancelable, so only a tap on the image or on the close icon removes it.
    final DialogFragment dialog = MartianDialogFragment.builder(activity)
            .setView(dialogContent)
            .setCancelable(false)
            .setTransparentBackground(true)
            .show();
    bg_image.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The deeplink is tried first and used only if it can be opened. Otherwise the web link
        // opens, if there is one. With neither, nothing opens but the dialog is still dismissed.
        if (!StringUtils.isEmpty(message.getDeeplink())) {
          if (AppInstallUtils.canOpen(activity, message.getDeeplink())) {
            AppInstallUtils.openDeeplink(activity, message.getDeeplink(), "", "", true);
          } else if (!StringUtils.isEmpty(message.getLink())) {
            DorvivoWebViewActivity.startWebViewActivity(activity, message.getLink());
          }
        } else if (!StringUtils.isEmpty(message.getLink())) {
          DorvivoWebViewActivity.startWebViewActivity(activity, message.getLink());
        }

        // A null fragment manager means the fragment is not attached, and then dismissal is
        // skipped. dismissAllowingStateLoss still works after the activity has saved its state.
        if (dialog != null && dialog.getFragmentManager() != null) {
          dialog.dismissAllowingStateLoss();
        }
      }
    });
    bg_close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (dialog != null && dialog.getFragmentManager() != null) {
          dialog.dismissAllowingStateLoss();
        }
      }
    });
  }

  /**
   * Uses the same layout, button pulse and non-cancelable setup as showPushDialog. It differs in
   * loading the image with rounded corners of radius 8 and in handing a tap on the image to the
   * video manager.
   */
  public static void showTorviLinDialog(final MartianActivity activity, final DorvivoRPActivity rpActivity) {
    if (activity == null || activity.isFinishing() || rpActivity == null) {
      return;
    }
    View dialogContent = activity.getLayoutInflater().inflate(R.layout.popupwindow_push, null);
    ImageView bg_image = (ImageView) dialogContent.findViewById(R.id.rules_bg);
    ImageView bg_close = (ImageView) dialogContent.findViewById(R.id.rd_close);
    TextView pushButton = (TextView) dialogContent.findViewById(R.id.rules_button);
    if (!StringUtils.isEmpty(rpActivity.getButtonText())) {
      pushButton.setVisibility(View.VISIBLE);
      pushButton.setText(rpActivity.getButtonText());
      ObjectAnimator anim1 = ObjectAnimator.ofFloat(pushButton, "scaleX", 1F, 1.1F, 1F);
      anim1.setRepeatCount(ValueAnimator.INFINITE);
      ObjectAnimator anim2 = ObjectAnimator.ofFloat(pushButton, "scaleY", 1F, 1.1F, 1F);
      anim2.setRepeatCount(ValueAnimator.INFINITE);
      AnimatorSet set = new AnimatorSet();
      set.play(anim1).with(anim2);
      set.setDuration(2500);
      set.start();
    } else {
      pushButton.setVisibility(View.GONE);
    }

    ImageLoader.loadRounded(activity, rpActivity.getDialogImage(), bg_image, 8, com.lordarex.libqq.R.drawable.image_loading_default_poster_vertical);
    final DialogFragment dialog = MartianDialogFragment.builder(activity)
            .setView(dialogContent)
            .setCancelable(false)
            .setTransparentBackground(true)
            .show();
    bg_image.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The video manager receives the activity and the promotion data and decides what the tap
        // does. Afterwards this dialog is dismissed.
        DorvivoConfigSingleton.getInstance().getVideoManager().handleTorvilinClick(activity, rpActivity);
        dialog.dismissAllowingStateLoss();
      }
    });
    bg_close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismissAllowingStateLoss();
      }
    });
  }

  /**
   * Each button calls the matching listener method when a listener is given. The cancelable flag
   * controls whether back and outside taps can close the dialog without either callback.
   */
  public static void showConfirmDialog(Context contet, String title, String message, String postiveBtn, String nagativeBtn, boolean cancelable, final TwoChoiceListener listener) {
    AlertDialog dialog = new AlertDialog.Builder(contet)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(postiveBtn, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                  listener.onPositive();
                }
              }
            })
            .setNegativeButton(nagativeBtn, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                  listener.onNegative();
                }
              }
            }).setCancelable(cancelable).create();
    dialog.show();
    // AlertDialog creates its buttons only once shown, so the text colors can be set only after
    // show(). The null checks skip a button the dialog does not have.
    Button pButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
    if (pButton != null) {
      pButton.setTextColor(Color.BLACK);
    }
    Button nButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
    if (nButton != null) {
      nButton.setTextColor(Color.BLACK);
    }

  }

  /**
   * Callback for a two-button choice, used by showConfirmDialog and showLoginHintDialog.
   */
  public interface TwoChoiceListener {
    void onPositive();

    void onNegative();
  }

  public interface TorviLinListener {
    void onTorviLinOpen(DorvivoRPActivity activity);
  }

  /**
   * Used by showMessageDialog and showSimpleMessageDialog. Both call it without a null check, so
   * the listener must not be null.
   */
  public interface OnConfirmListener {
    void onConfirm();
  }

  /**
   * The cancel button uses a library string resource and has no listener of its own. Only the
   * confirm button calls back.
   */
  public static void showMessageDialog(final FragmentActivity context, String title, String msg,
                                       String confirStr, final OnConfirmListener listener) {
    new AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(msg)
            .setNegativeButton(com.lordarex.libqq.R.string.cancel, null)
            .setPositiveButton(confirStr, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                listener.onConfirm();
              }
            })
            .show();
  }
  /**
   * Delegates with an empty label and discards any exception thrown while posting. The popup is
   * built later inside a posted Runnable, so errors raised there are not caught here.
   */
  public static void showCoinsBonusDialog(final Activity activity, final String hint,
                                          final int cents, final int coins, final String btnLabel,
                                          final OnGrabListener onGrabListener) {
    try {
      showCoinsBonusWindow(activity, hint, cents, coins, "", btnLabel, onGrabListener);
    } catch (Exception e) {

    }
  }

  public static void showCoinsBonusWindow(@NonNull final Activity activity, final String title,
                                   final int cents, final int coins, final String label, final String btnLabel,
                                   @Nullable final OnGrabListener onGrabListener) {
    // A Handler built without arguments uses the calling thread's Looper, so the thread must have
    // one. Posting defers building the popup until the current message has finished.
    Handler mainHandler = new Handler();
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        // The activity is checked again inside the Runnable, because it may have been finished
        // between posting and running.
        if (!ImageLoader.isActivityValid(activity)) {
          return;
        }
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_coins_bonus, null);
        // The popup covers the whole screen. Being focusable and outside-touchable lets it take
        // input and react to touches outside its content.
        final PopupWindow pwindo = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pwindo.setFocusable(true);
        pwindo.setOutsideTouchable(true);
        // The ARGB color has partial alpha over black, so the screen behind the popup is dimmed.
        // The popup is anchored to the decor view, centered, with no offset.
        pwindo.setBackgroundDrawable(new ColorDrawable(0x60000000));
        pwindo.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        TextView tvTitle = dialogView.findViewById(R.id.fr_title);
        TextView bonus_string = dialogView.findViewById(R.id.fr_bonus_string);
        TextView bonus_num = dialogView.findViewById(R.id.fr_bonus_num);
        TextView bonus_button = dialogView.findViewById(R.id.fr_option_button);
        // A null or empty title hides the title view instead of leaving a blank line.
        if (!TextUtils.isEmpty(title)) {
          tvTitle.setText(title);
        } else {
          tvTitle.setVisibility(View.GONE);
        }

        // Any positive cents or coins shows the amount from formatCoins; for example, cents 0 and
        // coins 50 takes this branch. When both are 0 or less, as in showCoinsBonusWithText, the
        // label text is shown instead.
        if (cents > 0 || coins > 0) {
          bonus_num.setVisibility(View.VISIBLE);
          bonus_string.setVisibility(View.GONE);
          bonus_num.setText(MoneyFormatter.formatCoins(cents, coins));
        } else {
          bonus_num.setVisibility(View.GONE);
          bonus_string.setVisibility(View.VISIBLE);
          bonus_string.setText(label);
        }
        bonus_button.setText(btnLabel);

        View close = dialogView.findViewById(R.id.fr_close);
        close.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            pwindo.dismiss();
          }
        });
        // The grab listener, if any, runs before the popup is dismissed.
        bonus_button.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (onGrabListener != null) {
              onGrabListener.onGrab();
            }
            pwindo.dismiss();
          }
        });
        pwindo.setOnDismissListener(new PopupWindow.OnDismissListener() {
          @Override
          public void onDismiss() {
          }
        });
      }
    });
  }

  /**
   * Passes 0 cents and 0 coins, so the popup always shows the given text rather than an amount.
   */
  public static void showCoinsBonusWithText(final Activity activity, final String title,
                                            final String text, final String btnLabel,
                                            @Nullable final OnGrabListener onGrabListener) {
    try {
      showCoinsBonusWindow(activity, title, 0, 0, text, btnLabel, onGrabListener);
    } catch (Exception e) {

    }
  }

  /**
   * Called when the user takes the reward offered by a bonus popup or the open image of
   * showWxBackgroundDialog.
   */
  public interface OnGrabListener {
    void onGrab();
  }



  static public void showCoinsExplainDialog(Context context) {
    // Does nothing when the context is no longer alive.
    if (!ImageLoader.isContextAlive(context)) {
      return;
    }
    View v = View.inflate(context, R.layout.dialog_coins_explain, null);
    DialogCoinsExplainBinding binding = DialogCoinsExplainBinding.bind(v);
    // The dialog is shown through DialogUtil2 before the listeners are attached. The shade view
    // follows the config flag, and the confirm view only dismisses.
    AlertDialog dialog = DialogUtil2.showCustomDialog(context, v, true);
    binding.dialogShadeView.setVisibility(DorvivoConfigSingleton.getInstance().isShadeEnabled() ? View.VISIBLE : View.GONE);

    binding.dialogNotarize.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
  }

  public static void showBonusAdsDialog(final MartianActivity activity, final AppTask appTask, AdRequestManager adsFetcher, final int cents) {
    // Returns early unless the context is alive, a task exists and cents is positive, so a zero
    // reward shows no popup.
    if (!ImageLoader.isContextAlive(activity) || appTask == null || cents <= 0) {
      return;
    }
    View bonusAdsView = LayoutInflater.from(activity).inflate(R.layout.dialog_coins_bonus_ads, null);
    bonusAdsView.findViewById(R.id.bonus_dialog_view).setBackgroundColor(ContextCompat.getColor(activity, R.color.tranparent));
    LinearLayout bonus_ads_container = bonusAdsView.findViewById(R.id.bonus_ads_container);
    // The container is cleared so it holds only this ad. With a customView, the container itself
    // is what gets bound; otherwise createAdsView adds a new card to the container and that card
    // is bound.
    bonus_ads_container.removeAllViews();
    adsFetcher.bindAdView(appTask, bonus_ads_container, appTask.customView == null ? createAdsView(activity, bonus_ads_container, adsFetcher, appTask) : bonus_ads_container);
    final PopupWindow bonusDialog = DialogUtil2.createPopup(activity, bonusAdsView, true);

    TextView tvTitle = bonusAdsView.findViewById(R.id.fr_title);
    TextView bonus_num = bonusAdsView.findViewById(R.id.fr_bonus_num);
    TextView bonus_button = bonusAdsView.findViewById(R.id.fr_bonus_button);
    bonus_button.setVisibility(View.VISIBLE);
    bonus_button.setText(activity.getString(R.string.known));
    bonus_button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        bonusDialog.dismiss();
      }
    });
    View dialogMask = bonusAdsView.findViewById(R.id.dialog_mask);
    if (ConfigSingleton.getInstance().isShadeEnabled()) {
      dialogMask.setVisibility(View.VISIBLE);
    } else {
      dialogMask.setVisibility(View.GONE);
    }
    // The title joins two string resources with no separator. The amount is formatted as cents
    // with zero coins.
    tvTitle.setText(activity.getString(R.string.exchange) + activity.getString(R.string.success));
    bonus_num.setText(MoneyFormatter.formatCoins(cents, 0));
    ImageView close = bonusAdsView.findViewById(R.id.fr_close);
    close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        bonusDialog.dismiss();
      }
    });
  }

  public static AlertDialog showFinishDialog(final MartianActivity activity, final AdRequestManager adsFetcher, final AppTask appTask, final String dialogDesc) {
    // Returns null without showing anything when the context is not alive or there is no ad
    // manager. In all other cases the shown dialog is returned.
    if (!ImageLoader.isContextAlive(activity) || adsFetcher == null) {
      return null;
    }
    View dialogContent = View.inflate(activity, R.layout.dialog_finish, null);
    final TextView dialog_desc = (TextView) dialogContent.findViewById(com.lordarex.libqq.R.id.dialog_desc);
    LinearLayout dialog_ads_container = dialogContent.findViewById(R.id.dialog_ads_container);
    TextView dialog_close = (TextView) dialogContent.findViewById(com.lordarex.libqq.R.id.dialog_close);
    TextView dialog_confirm = (TextView) dialogContent.findViewById(R.id.dialog_confirm);
    TextView dialog_button = (TextView) dialogContent.findViewById(R.id.dialog_button);
    ImageView dialog_divider = dialogContent.findViewById(R.id.dialog_divider);
    // With a description, the text and divider are shown. The withdraw button appears and pulses
    // only while the exit prompt count is below 3; for example, a count of 2 shows it and a count
    // of 3 hides it.
    if (!StringUtils.isEmpty(dialogDesc)) {
      dialog_desc.setVisibility(View.VISIBLE);
      if (DorvivoConfigSingleton.getInstance().getExitPromptCount() < 3) {
        dialog_button.setVisibility(View.VISIBLE);
        ViewEffects.pulse(dialog_button);
      } else {
        dialog_button.setVisibility(View.GONE);
      }

      dialog_divider.setVisibility(View.VISIBLE);
      dialog_desc.setText(dialogDesc);
    } else {
      dialog_desc.setVisibility(View.GONE);
      dialog_button.setVisibility(View.GONE);
      dialog_divider.setVisibility(View.GONE);
    }
    // The close view quits the app and the confirm view keeps the user in it, as wired by the
    // listeners below.
    dialog_close.setText(activity.getString(R.string.quit_app));
    dialog_confirm.setText(activity.getString(R.string.continue_play));

    // With an ad task, the ad is bound the same way as in showBonusAdsDialog. Without one, the
    // divider and ad container are hidden.
    if (appTask != null) {
      dialog_ads_container.removeAllViews();
      adsFetcher.bindAdView(appTask, dialog_ads_container, appTask.customView == null ? createAdsView(activity, dialog_ads_container, adsFetcher, appTask) : dialog_ads_container);
    } else {
      dialog_divider.setVisibility(View.GONE);
      // Only when there is neither an ad nor a description, the description view is reused for a
      // coin summary or a generic hint.
      if (StringUtils.isEmpty(dialogDesc)) {
        dialog_desc.setVisibility(View.VISIBLE);
        DorvivoAccount account = DorvivoConfigSingleton.getInstance().getAccount();
        // Uses integer division by 1000 before formatting. For example, 2500 coins passes 2 to
        // formatMoney. Up to 1000 coins, the generic hint is shown instead.
        if (account != null && account.getCoins() > 1000) {
          dialog_desc.setText(activity.getString(R.string.account_coins_income) + "：" + account.getCoins() + " ≈ " + MoneyFormatter.formatMoney(account.getCoins() / 1000) + "元");
        } else {
          dialog_desc.setText(activity.getString(R.string.quit_coins_hint));
        }

        // These new layout params replace the ones from the layout: wrap content, 20dp side
        // margins, 15dp top and bottom margins, centered horizontally.
        LinearLayout.LayoutParams mTextViewParams = new LinearLayout.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mTextViewParams.setMargins(ConfigSingleton.dpToPx(20.0F), ConfigSingleton.dpToPx(15.0F), ConfigSingleton.dpToPx(20.0F), ConfigSingleton.dpToPx(15.0F));
        mTextViewParams.gravity = Gravity.CENTER_HORIZONTAL;
        dialog_desc.setLayoutParams(mTextViewParams);
      }
      dialog_ads_container.setVisibility(View.GONE);
    }
    // Uses the same window setup as showCenteredDialog but is never cancelable, so one of the
    // three buttons must be used.
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setView(dialogContent);
    final AlertDialog dialog = builder.show();
    dialog.setCancelable(false);
    dialog.getWindow().setBackgroundDrawable(null);
    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
    params.width = ScreenUtils.getScreenWidth(activity);
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    dialog.getWindow().setAttributes(params);

    // The dialog is dismissed before the withdraw screen is started with its source label and
    // request code.
    dialog_button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        MoneyWithdrawActivity.start(activity, "首页-退出APP", 201);
      }
    });

    // Quit dismisses the dialog, then finishes the activity unless it is already finishing.
    dialog_close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        if (activity.isFinishing()) {
          return;
        }
        activity.finish();
      }
    });

    dialog_confirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
    return dialog;
  }

  static public void showTorviLinPopup(final MartianActivity activity, ExchangeMoney money) {
    // money must not be null, because its amount is read right after the context check.
    if (!ImageLoader.isContextAlive(activity)) {
      return;
    }
    View v = activity.getLayoutInflater().inflate(R.layout.martian_popupwindow_torvilin, null);
    MartianPopupwindowTorvilinBinding binding = MartianPopupwindowTorvilinBinding.bind(v);
    ImageLoader.loadRoundedUri(activity, R.drawable.bg_bonus_dialog, binding.bonusBg, 8);
    // A positive money amount is formatted with the currency unit. Otherwise the coin count is
    // shown with the bonus unit string.
    if (money.getMoney() > 0) {
      binding.bonusNum.setText(MoneyFormatter.formatMoney(money.getMoney()));
      binding.bonusUnit.setText("元");
    } else {
      binding.bonusNum.setText(money.getCoins() + "");
      binding.bonusUnit.setText(activity.getString(R.string.bonus_unit));
    }

    // The exposure event is logged before the dialog is shown. The title, hint and button texts
    // are fixed strings.
    EventLogger.logMoneyWithdraw(activity, "新手红包-弹窗-曝光");
    ViewEffects.pulse(binding.bonusGrab);
    binding.bonusTitle.setText("来自Q玩小游戏的红包");
    binding.bonusHint.setText("已存入您的现金账户");
    binding.bonusGrab.setText("提现");
    // Not cancelable, so the dialog closes only through the background tap or the close view, and
    // each logs its own event.
    AlertDialog dialog = showCenteredDialog(activity, v, false);
    // Tapping the background logs the event and starts the income flow, then dismisses the dialog.
    binding.bonusBg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EventLogger.logMoneyWithdraw(activity, "新手红包-弹窗-去提现");
        MoneyIncomeActivity.launchIncomeFlow(activity, "新手红包", "新手红包", 201, true);
        dialog.dismiss();
      }
    });
    binding.bonusClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EventLogger.logMoneyWithdraw(activity, "新手红包-弹窗-关闭");
        dialog.dismiss();
      }
    });

  }

  public static void showLoginHintDialog(final MartianActivity activity, final TwoChoiceListener listener) {
    // Does nothing when the activity is no longer valid.
    if (!ImageLoader.isActivityValid(activity)) {
      return;
    }
    View dialogContent = activity.getLayoutInflater().inflate(R.layout.popupwindow_login_hint, null);
    TextView go_login = dialogContent.findViewById(R.id.login_hint);
    // The second part of the text is wrapped in a red font tag, and Html.fromHtml renders it as
    // styled text.
    String title = activity.getString(R.string.account_protection_desc1) + "<font color='red'>" + activity.getString(R.string.account_protection_desc2) + "</font>";
    go_login.setText(Html.fromHtml(title));
    TextView bg_close = (TextView) dialogContent.findViewById(R.id.login_close);
    TextView bg_image = (TextView) dialogContent.findViewById(R.id.login_continue);
    final DialogFragment dialog = MartianDialogFragment.builder(activity)
            .setView(dialogContent)
            .setCancelable(false)
            .setTransparentBackground(true)
            .show();
    // The continue view calls onPositive and the close view calls onNegative. Each runs before the
    // non-cancelable dialog is dismissed.
    bg_image.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onPositive();
        }
        if (dialog != null && dialog.getFragmentManager() != null) {
          dialog.dismissAllowingStateLoss();
        }
      }
    });
    bg_close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onNegative();
        }
        if (dialog != null && dialog.getFragmentManager() != null) {
          dialog.dismissAllowingStateLoss();
        }
      }
    });
  }

  public static void showWxBackgroundDialog(final MartianActivity activity, final OnGrabListener listener) {
    // No cancelable flag is set here, so back and outside taps follow the builder's default.
    if (activity == null || activity.isFinishing()) {
      return;
    }
    View dialogContent = activity.getLayoutInflater().inflate(R.layout.popupwindow_wxbackground, null);
    ImageView bg_close = (ImageView) dialogContent.findViewById(R.id.rd_close);
    final ImageView grab_open = (ImageView) dialogContent.findViewById(R.id.rd_grab_open);
    final DialogFragment dialog = MartianDialogFragment.builder(activity)
            .setView(dialogContent)
            .setTransparentBackground(true)
            .show();
    bg_close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (dialog != null && dialog.getFragmentManager() != null) {
          dialog.dismissAllowingStateLoss();
        }
      }
    });
    grab_open.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // This branch only notifies the listener and skips the animation.
        if (grab_open == null) {
          if (listener != null) {
            listener.onGrab();
          }
          return;
        }
        // play the opening animation, then close the dialog shortly after
        grab_open.setBackgroundResource(R.drawable.bg_open_animation);
        AnimationDrawable anima = (AnimationDrawable) grab_open.getBackground();
        anima.start();
        anima.setOneShot(false);
        // After 500 ms the image is hidden, and the dialog is dismissed unless the activity is
        // finishing by then.
        grab_open.postDelayed(new Runnable() {
          @Override
          public void run() {
            grab_open.setVisibility(View.GONE);

            if (activity.isFinishing()) {
              return;
            }
            if (dialog != null && dialog.getFragmentManager() != null) {
              dialog.dismissAllowingStateLoss();
            }
          }
        }, 500);
        // The listener is called right away, while the animation is still running and before the
        // delayed dismissal.
        if (listener != null) {
          listener.onGrab();
        }
      }
    });
  }

  /**
   * Like showMessageDialog but with only a confirm button. The listener is called without a null
   * check, so it must not be null.
   */
  public static void showSimpleMessageDialog(final FragmentActivity context, String title, String msg,
                                             String confirStr, final OnConfirmListener listener) {
    new AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(msg)
            .setPositiveButton(confirStr, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                listener.onConfirm();
              }
            })
            .show();
  }

}
