package app.ui2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.Button;

public class DialogUtil2 {

  /**
   * Callback for the two dialog buttons; neither method runs when no listener is given.
   */
  public interface DialogListener {
    void onPositive();

    void onNegative();
  }

  /**
   * The cancel flag also controls back-button dismissal, not only outside touches; cancelling that
   * way calls neither listener method.
   */
  public static void showAlertDialog(Context contet, String title, String message,
                                     String postiveBtn, String negativeBtn, boolean dimissWhenTouchOutside,
                                     final DialogListener listener) {
    // 设置具体点击事件
    DialogInterface.OnClickListener mClickListener = new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        if (listener == null) {
          return;
        }
        // Other button codes, such as neutral, are ignored.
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
    // getButton returns buttons only after show, so colouring must come after it.
    dlg.show();
    Button btn = dlg.getButton(AlertDialog.BUTTON_POSITIVE);
    if (btn != null) {
      btn.setTextColor(Color.BLACK);
    }
    Button btnN = dlg.getButton(AlertDialog.BUTTON_NEGATIVE);
    if (btnN != null) {
      btnN.setTextColor(Color.BLACK);
    }

  }
}
