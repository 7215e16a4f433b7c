/*
 * Shows custom reward toasts. Each entry point first cancels the toast held in the static
 * currentToast, then builds, stores and shows a new one. showRewardToast reads the amount, title
 * and duration from a JSON string. showAppRewardToast takes its texts directly and uses another
 * layout. Both methods catch and print every exception, and the overridden show and cancel swallow
 * theirs, so no toast failure reaches the caller.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.util.MResource;

import org.json.JSONObject;

public final class RewardToast extends Toast {
    /**
     * Holds the last toast created, so the next call can cancel it; it is replaced rather than
     * cleared.
     */
    private static RewardToast currentToast = null;

    private static void cancelCurrent() {
        if (currentToast != null) {
            currentToast.cancel();
        }
    }

    @SuppressLint("DefaultLocale")
    public static void showRewardToast(Context context, String rewardInfo) {
        try {
            cancelCurrent();
            // Assigned before the view is built, so if a later step throws, this unshown toast is
            // still the one the next call cancels.
            currentToast = new RewardToast(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            int layoutId = MResource.getIdByName(context, "R.layout.leto_reward_toast_view");
            View view = inflater.inflate(layoutId, null);
            view.findViewById(MResource.getIdByName(context, "R.id.toast_image"));
            TextView toastAmount = (TextView) view.findViewById(MResource.getIdByName(context, "R.id.toast_amount"));
            TextView toastText = (TextView) view.findViewById(MResource.getIdByName(context, "R.id.toast_text"));
            currentToast.setView(view);
            // Anchored to the bottom of the screen and offset 100 pixels up from it.
            currentToast.setGravity(Gravity.BOTTOM, 0, 100);
            String title = null;
            int amount = 0;
            int duration = 0;
            // Only the JSONObject constructor can throw here, since the opt getters return
            // defaults. Malformed JSON is logged, and the toast still shows "+0" with a null
            // title. Missing keys give 0 or an empty string.
            try {
                JSONObject json = new JSONObject(rewardInfo);
                amount = json.optInt("amount");
                title = json.optString("title");
                json.optString("icon");
                json.optString("image");
                duration = json.optInt("duration");
                json.optBoolean("mask", false);
            } catch (Exception err) {
                LetoTrace.e("RewardToast", err.getMessage());
            }

            // For example, {"amount":5,"title":"Bonus","duration":1} shows "+5" and "Bonus" as a
            // long toast.
            toastAmount.setText(String.format("+%d", amount));
            toastText.setText(title);
            // Only a duration of exactly 1 selects LENGTH_LONG; 0, a missing key or any other
            // value gives LENGTH_SHORT.
            if (duration == 1) {
                currentToast.setDuration(Toast.LENGTH_LONG);
            } else {
                currentToast.setDuration(Toast.LENGTH_SHORT);
            }
            currentToast.show();
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    public static void showAppRewardToast(Context context, String title, String amount) {
        try {
            cancelCurrent();
            currentToast = new RewardToast(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            int layoutId = MResource.getIdByName(context, "R.layout.leto_reward_toast_view_app");
            View view = inflater.inflate(layoutId, null);
            TextView toastAmount = (TextView) view.findViewById(MResource.getIdByName(context, "R.id.leto_tv_amount"));
            TextView toastText = (TextView) view.findViewById(MResource.getIdByName(context, "R.id.leto_tv_title"));
            currentToast.setView(view);
            currentToast.setGravity(Gravity.CENTER, 0, 100);
            // The amount string is shown as given, with no "+" prefix added, unlike in
            // showRewardToast.
            toastAmount.setText(amount);
            toastText.setText(title);
            currentToast.setDuration(Toast.LENGTH_SHORT);
            currentToast.show();
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Private, so instances are created only by the static show methods, which keep currentToast
     * up to date.
     */
    private RewardToast(Context context) {
        super(context);
    }

    @Override
    public final void show() {
        // Failures in showing or cancelling are ignored, so a toast problem never interrupts the
        // caller.
        try {
            super.show();
        } catch (Exception e) {
            //DO NOTHING
        }
    }

    @Override
    public final void cancel() {
        try {
            super.cancel();
        } catch (Exception e) {
            //DO NOTHING
        }
    }
}
