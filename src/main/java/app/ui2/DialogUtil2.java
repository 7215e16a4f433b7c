/*
 * Static helpers that build and show AlertDialogs and PopupWindows on the caller's context and
 * report user actions through small listener interfaces. Every method except the private
 * appendLink shows its window before it returns. The ones that return the window let the caller
 * dismiss it later. The privacy dialog is built from a view binding whose text carries clickable
 * spans.
 */
package app.ui2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.lordarex.libmars.databinding.LibmarsPopupwindowPrivacyBinding;

public class DialogUtil2 {

  /**
   * Used only by showAlertDialog, where one listener serves both buttons.
   */
  public interface DialogListener {
    void onPositive();

    void onNegative();
  }

  /**
   * One click listener is shared by both buttons and picks the callback from which. The
   * dimissWhenTouchOutside flag goes to setCancelable, so false also stops the back key from
   * closing the dialog.
   */
  public static void showAlertDialog(Context contet, String title, String message,
                                     String postiveBtn, String negativeBtn, boolean dimissWhenTouchOutside,
                                     final DialogListener listener) {
    // 设置具体点击事件
    DialogInterface.OnClickListener mClickListener = new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // With no listener, a button press just closes the dialog.
        if (listener == null) {
          return;
        }
        if (which == AlertDialog.BUTTON_POSITIVE) {
          listener.onPositive();
        } else if (which == AlertDialog.BUTTON_NEGATIVE) {
          listener.onNegative();
        }
      }
    };
    // 正式创建对话框
    AlertDialog dlg = new AlertDialog.Builder(contet).setTitle(title)
        .setMessage(message)
        .setPositiveButton(postiveBtn, mClickListener)
        .setNegativeButton(negativeBtn, mClickListener)
        .setCancelable(dimissWhenTouchOutside)
        .create();
    // The buttons are fetched and recoloured only after show, because the dialog's views are set
    // up when it is shown.
    dlg.show();
    Button btn = dlg.getButton(AlertDialog.BUTTON_POSITIVE);
    // getButton can return null, so each button is checked before it is recoloured.
    if (btn != null) {
      btn.setTextColor(Color.BLACK);
    }
    Button btnN = dlg.getButton(AlertDialog.BUTTON_NEGATIVE);
    if (btnN != null) {
      btnN.setTextColor(Color.BLACK);
    }

  }

  public interface ConfirmCallback {
    void onConfirm();
  }

  public interface CancelCallback {
    void onCancel();
  }

  /** A title and message with a cancel and a confirm button, each telling its callback. */
  public static AlertDialog showConfirmDialog(Context context, String title, CharSequence message,
                                              String cancelText, String confirmText, boolean cancelable,
                                              final ConfirmCallback confirm, final CancelCallback cancel) {
    // Cancel sits on the negative button and confirm on the positive one; either callback may be
    // null.
    AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
        .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface d, int which) {
            if (cancel != null) cancel.onCancel();
          }
        })
        .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface d, int which) {
            if (confirm != null) confirm.onConfirm();
          }
        })
        .setCancelable(cancelable).create();
    dialog.show();
    return dialog;
  }

  /** The confirm dialog with the plain cancel and confirm buttons; cancel does nothing. */
  public static AlertDialog showConfirmDialog(Context context, String title, CharSequence message,
                                              final ConfirmCallback confirm) {
    // Uses cancelable true and no cancel callback, so back, an outside tap and the cancel button
    // all just close the dialog.
    return showConfirmDialog(context, title, message, "取消", "确定", true, confirm, null);
  }

  /** A dialog around the given view; the view's own buttons close it. */
  public static AlertDialog showCustomDialog(Context context, View view, boolean cancelable) {
    // The dialog has no buttons of its own; the caller keeps the returned dialog so it can dismiss
    // it from inside the view.
    AlertDialog dialog = new AlertDialog.Builder(context).setView(view).setCancelable(cancelable).create();
    dialog.show();
    return dialog;
  }

  /** What the user does with the privacy dialog. */
  public interface PrivacyListener {
    void onPolicyClick();

    void onAgreeClick();

    void onPolicyLinkClick();

    void onLaterClick();
  }

  /**
   * The first-launch privacy dialog of the app; only its buttons close it. With withLinks the text
   * carries the user agreement and privacy policy links.
   */
  public static AlertDialog showPrivacyDialog(Context context, String appName, boolean withLinks,
                                              final PrivacyListener listener) {
    LibmarsPopupwindowPrivacyBinding binding =
        LibmarsPopupwindowPrivacyBinding.inflate(LayoutInflater.from(context));
    SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用" + appName
        + "！我们依照法律收集和使用个人信息，请在使用前阅读并同意");
    // Without links, the sentence runs straight from the request to the closing "。".
    if (withLinks) {
      // The user agreement link goes to onPolicyClick, and the privacy policy link goes to
      // onPolicyLinkClick; neither closes the dialog.
      appendLink(text, "《用户协议》", new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          listener.onPolicyClick();
        }
      });
      text.append("和");
      appendLink(text, "《隐私政策》", new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          listener.onPolicyLinkClick();
        }
      });
    }
    text.append("。");
    binding.privacyDeac.setText(text);
    // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpans and the
    // links would do nothing.
    binding.privacyDeac.setMovementMethod(LinkMovementMethod.getInstance());
    binding.privacyAgree.setText("同意");
    binding.privacyKnown.setText("暂不使用");
    // setCancelable(false) leaves the two buttons as the only way to close the dialog. The dialog
    // is created before the click handlers so they can dismiss it.
    final AlertDialog dialog = new AlertDialog.Builder(context).setView(binding.getRoot())
        .setCancelable(false).create();
    // The dialog is dismissed before the listener runs. The listener must not be null, because it
    // is called without a check.
    binding.privacyAgree.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        listener.onAgreeClick();
      }
    });
    binding.privacyKnown.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        listener.onLaterClick();
      }
    });
    dialog.show();
    return dialog;
  }

  private static void appendLink(SpannableStringBuilder text, String label, final View.OnClickListener click) {
    // The span covers exactly the appended label: if text is 30 chars long and the label is 6, the
    // span runs from 30 to 36. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later, such as "和",
    // out of the link.
    int start = text.length();
    text.append(label);
    text.setSpan(new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        click.onClick(widget);
      }
    }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
  }

  /** What the user does with the video dialog; onClose follows any way it closes. */
  public interface VideoDialogListener {
    void onClose();

    void onConfirm();

    void onCancel();
  }

  /** Offers a video for the message: confirmText (or "看视频" when empty) plays it, cancel declines. */
  public static AlertDialog showVideoDialog(Context context, String title, String message, String confirmText,
                                            boolean cancelable, final VideoDialogListener listener) {
    // A null or empty confirmText becomes "看视频". Unlike showConfirmDialog, both callbacks here
    // call the listener without a null check.
    AlertDialog dialog = showConfirmDialog(context, title, message, "取消",
        confirmText == null || confirmText.isEmpty() ? "看视频" : confirmText, cancelable,
        new ConfirmCallback() {
          @Override
          public void onConfirm() {
            listener.onConfirm();
          }
        }, new CancelCallback() {
          @Override
          public void onCancel() {
            listener.onCancel();
          }
        });
    // Set after show has run, and it still fires on every later dismissal, so onClose comes for a
    // button press, back or an outside tap.
    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface d) {
        listener.onClose();
      }
    });
    return dialog;
  }

  /**
   * Shows the view in a full-width popup at the gravity over the activity; outside taps close it
   * when asked.
   */
  public static PopupWindow showPopupWindow(Activity activity, View view, boolean outsideTouchable, int gravity) {
    // Full width and wrapped height. Passing true makes the popup focusable, so it receives key
    // events, the back key among them.
    PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, true);
    popupWindow.setOutsideTouchable(outsideTouchable);
    // Anchored to the activity's decor view with no offset; gravity alone picks the position, for
    // example Gravity.BOTTOM for a bottom sheet.
    popupWindow.showAtLocation(activity.getWindow().getDecorView(), gravity, 0, 0);
    return popupWindow;
  }

  /** A title and message with one confirm button, which tells its callback when there is one. */
  public static AlertDialog showInfoDialog(Context context, String title, String message,
                                           final ConfirmCallback confirm) {
    // setCancelable is never called, so the builder's default lets back close the dialog without
    // calling confirm.
    AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface d, int which) {
            if (confirm != null) confirm.onConfirm();
          }
        }).create();
    dialog.show();
    return dialog;
  }

  /** Shows the view over the whole activity in a popup window; focusable popups close on back. */
  public static PopupWindow createPopup(Activity activity, View view, boolean focusable) {
    // MATCH_PARENT in both directions covers the whole window; only a focusable popup takes the
    // back key.
    PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT, focusable);
    popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    return popup;
  }
}
