/*
 * Builds full-screen PopupWindow dialogs for coin bonuses, hints, success notices, one- and
 * two-option choices and withdraw prompts. Each method inflates its own layout, shows the window
 * centred over a translucent backdrop and fills TextViews from its arguments. Some methods hide a
 * view when its text is empty. Each method then wires its buttons so that a tap calls the optional
 * listener and closes the window. The bonus variants all funnel into showCoinsBonusDialogWithText.
 * Several methods defer their work through a post to the anchor view or a Handler, while the rest
 * build the window at once on the calling thread. No state is kept between calls; each window is
 * held only by its own click listeners.
 */
package dorreren.account.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.webkit.SslErrorHandler;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordarex.libmars.activity.MartianActivity;
import com.lordarex.dorreren.R;

public class DialogUtils {

    /** 金币抢到监听器 */
    public interface GrabListener {
        /**
         * Called when the action button is tapped. Most dialogs call it before dismissing, but the
         * withdraw dialog dismisses first.
         */
        public void onConfirm();
    }

    /** 显示金币奖励对话框（不带奖励文字） */
    public static void showCoinsBonusDialog(final MartianActivity activity, final View parentview,
            final String hintTitle, int money, int coins, final String op1, final GrabListener onGrabListener) {
        // Passes an empty bonus text, so when money and coins are both zero or below, the text row
        // shows an empty string.
        showCoinsBonusDialogWithText(activity, parentview, hintTitle, money, coins, "", op1, onGrabListener);
    }

    public static void handleSslError(Context context, final SslErrorHandler handler) {
    }

    /**
     * Returns at once if the anchor is null. Otherwise the whole build runs later from the anchor
     * view's message queue, which is why the activity check sits inside run().
     */
    public static void showCoinsBonusDialogWithText(final MartianActivity activity, final View parentview,
            final String hintTitle, final int money, final int coins, final String bonusText, final String op1,
            final GrabListener onGrabListener) {
        if (parentview == null) {
            return;
        }
        parentview.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the runnable executes, because the activity can finish between the
                // post and the run.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                LayoutInflater inflater = (LayoutInflater) activity
                        .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.dialog_coins_bonus, null);
                // MATCH_PARENT in both directions makes the popup cover the whole screen, so the
                // backdrop dims everything behind the dialog content.
                final PopupWindow window = new PopupWindow(view, LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                // A focusable window that also has a background drawable receives the back key,
                // which lets the user close it without pressing a button.
                window.setFocusable(true);
                window.setOutsideTouchable(true);
                // ARGB colour: black with alpha 0x60, which gives a translucent dimming layer.
                window.setBackgroundDrawable(new ColorDrawable(0x60000000));

                window.showAtLocation(parentview, Gravity.CENTER, 0, 0);
                TextView fr_title = (TextView) view.findViewById(R.id.fr_title);
                TextView fr_bonus_string = (TextView) view.findViewById(R.id.fr_bonus_string);
                TextView fr_bonus = (TextView) view.findViewById(R.id.fr_bonus_num);
                TextView fr_option_button = (TextView) view.findViewById(R.id.fr_option_button);
                // A null or empty title hides the title row completely rather than leaving a blank
                // gap.
                if (!TextUtils.isEmpty(hintTitle)) {
                    fr_title.setText(hintTitle);
                } else {
                    fr_title.setVisibility(View.GONE);
                }
                // Picks numeric or text mode. Example: money 0 and coins 0 shows bonusText; money
                // 0 and coins 50 shows MoneyFormatter.formatCoins(0, 50) and hides the text row.
                // Negative amounts count as none.
                if (money <= 0 && coins <= 0) {
                    fr_bonus.setVisibility(View.GONE);
                    fr_bonus_string.setVisibility(View.VISIBLE);
                    fr_bonus_string.setText(bonusText);
                } else {
                    fr_bonus.setVisibility(View.VISIBLE);
                    fr_bonus_string.setVisibility(View.GONE);
                    fr_bonus.setText(MoneyFormatter.formatCoins(money, coins));
                }
                fr_option_button.setText(op1);
                OnClickListener close = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                    }
                };
                // The close button only dismisses; the grab listener is not told.
                view.findViewById(R.id.fr_close).setOnClickListener(close);

                // Calls the listener before dismissing, so the callback runs while the popup is
                // still on screen. With a null listener the button just closes the popup.
                fr_option_button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onGrabListener != null)
                            onGrabListener.onConfirm();
                        window.dismiss();
                    }
                });

                window.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                });
            }
        });
    }

    public static void showBonusDialog(final MartianActivity activity, final View parentview,
            final String hintTitle, final String bonus, final String op1, final GrabListener onGrabListener) {
        // Zero money and coins force the text branch, so bonus is always shown as plain text and
        // never as a formatted amount.
        showCoinsBonusDialogWithText(activity, parentview, hintTitle, 0, 0, bonus, op1, onGrabListener);
    }

    public interface HintListener {
        public void onConfirm();
    }

    /**
     * Builds and shows the window immediately instead of posting. The caller must therefore be on
     * the UI thread, with the anchor already attached to a window.
     */
    public static void showShareHintDialog(final MartianActivity activity,
            View parentview, String hintTitle, String hint,
            String op1, final HintListener hintDialogListener
    ) {
        if (activity == null || parentview == null || activity.isFinishing()) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.martian_share_hint_dialog, null);
        final PopupWindow window = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(0x60000000));

        window.showAtLocation(parentview, Gravity.CENTER, 0, 0);
        TextView fr_known = (TextView) view.findViewById(R.id.fr_known);
        TextView fr_hint_title = (TextView) view.findViewById(R.id.fr_hint_title);
        TextView fr_hint_string = (TextView) view.findViewById(R.id.fr_hint_string);
        // All three texts are set without checks. A null or empty value leaves its view visible
        // but blank, unlike the bonus and one-option dialogs, which hide empty rows.
        fr_hint_title.setText(hintTitle);
        fr_hint_string.setText(hint);
        fr_known.setText(op1);

        OnClickListener close = new OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        };

        view.findViewById(R.id.fr_close).setOnClickListener(close);
        // The acknowledge button calls the hint listener first and then closes. The close button
        // skips the listener.
        fr_known.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hintDialogListener != null) {
                    hintDialogListener.onConfirm();
                }
                window.dismiss();
            }
        });

        window.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }


    /**
     * Checks the activity and anchor once before posting, then builds the popup from the anchor
     * view's queue. It shares martian_one_options_dialog with showAmountOneOptionDialog.
     */
    public static void showOneOptionDialog(final MartianActivity activity,
            final View parentview, final String title, final String title1, final Spanned title2,
            final String op1, final GrabListener onGrabListener
    ) {
        if (activity == null || activity.isFinishing() || parentview == null) {
            return;
        }
        parentview.post(new Runnable() {
            @Override
            public void run() {
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.martian_one_options_dialog, null);
                final PopupWindow window = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                window.setFocusable(true);
                window.setOutsideTouchable(true);
                window.setBackgroundDrawable(new ColorDrawable(0x60000000));

                window.showAtLocation(parentview, Gravity.CENTER, 0, 0);
                TextView fr_title = (TextView) view.findViewById(R.id.fr_title);
                TextView fr_option_hint1 = (TextView) view.findViewById(R.id.fr_option_hint1);
                TextView fr_option_hint2 = (TextView) view.findViewById(R.id.fr_option_hint2);
                TextView fr_option_button = (TextView) view.findViewById(R.id.fr_option_button);

                // The title and the first hint row are each hidden when their text is null or
                // empty.
                if (!TextUtils.isEmpty(title)) {
                    fr_title.setText(title);
                } else {
                    fr_title.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(title1)) {
                    fr_option_hint1.setText(title1);
                } else {
                    fr_option_hint1.setVisibility(View.GONE);
                }
                // title2 is a Spanned, so its styling reaches the view intact. It is hidden only
                // when null, so an empty Spanned still leaves a visible, empty row.
                if (title2 != null) {
                    fr_option_hint2.setText(title2);
                } else {
                    fr_option_hint2.setVisibility(View.GONE);
                }
                fr_option_button.setText(op1);

                OnClickListener close = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                    }
                };

                view.findViewById(R.id.fr_close).setOnClickListener(close);

                // The option button calls the listener (if present) and then dismisses. The close
                // button only dismisses.
                fr_option_button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onGrabListener != null) {
                            onGrabListener.onConfirm();
                        }
                        window.dismiss();
                    }
                });

                window.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                });
            }
        });
    }

    /**
     * Same layout as showOneOptionDialog, but title2 is a plain String that can be reformatted.
     * The runnable is queued on a Handler rather than on a view, and the popup is anchored to the
     * activity's decor view.
     */
    public static void showAmountOneOptionDialog(final MartianActivity activity,
            final View parentview, final String title, final String title1, final String title2,
            final String op1, final GrabListener onGrabListener
    ) {
        // The no-argument Handler constructor binds to the calling thread's Looper, so the caller
        // must be on a thread that has one, normally the main thread.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The activity is checked inside the runnable, so a finish that happens after
                // posting still stops the build.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.martian_one_options_dialog, null);
                final PopupWindow window = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                window.setFocusable(true);
                window.setOutsideTouchable(true);
                window.setBackgroundDrawable(new ColorDrawable(0x60000000));

                window.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                TextView fr_title = (TextView) view.findViewById(R.id.fr_title);
                TextView fr_option_hint1 = (TextView) view.findViewById(R.id.fr_option_hint1);
                TextView fr_option_hint2 = (TextView) view.findViewById(R.id.fr_option_hint2);
                TextView fr_option_button = (TextView) view.findViewById(R.id.fr_option_button);

                if (!TextUtils.isEmpty(title)) {
                    fr_title.setText(title);
                } else {
                    fr_title.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(title1)) {
                    fr_option_hint1.setText(title1);
                } else {
                    fr_option_hint1.setVisibility(View.GONE);
                }
                // Reformats only text that contains both 元 and 金. For example, a string with 元
                // alone falls through to the plain setText branch.
                if (!TextUtils.isEmpty(title2)) {
                	int num =  title2.indexOf("元");
            		int and = title2.indexOf("金");
            		if (num != -1 && and !=-1) {
            			// The text goes through MoneyFormatter.resizeAmountText with the arguments
            			// 40 and 18, and the result replaces the raw string.
            			fr_option_hint2.setText(MoneyFormatter.resizeAmountText(title2, 40, 18));
            		} else {
            			fr_option_hint2.setText(title2);
            		}
                } else {
                    fr_option_hint2.setVisibility(View.GONE);
                }
                fr_option_button.setText(op1);

                OnClickListener close = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                    }
                };

                view.findViewById(R.id.fr_close).setOnClickListener(close);

                fr_option_button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onGrabListener != null) {
                            onGrabListener.onConfirm();
                        }
                        window.dismiss();
                    }
                });

                window.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                });
            }
        });
    }
    /**
     * onConfirm is invoked from the acknowledge button.
     */
    public interface SuccessListener {
        public void onDismiss2();
        public void onConfirm();
    }

    /**
     * Runs at once on the calling thread, like showShareHintDialog. The two hint texts and the
     * button label are set without any hiding.
     */
    public static void showSuccessDialog(final MartianActivity activity,
            View parentview, String hint1, String hint2,
            String op1, final SuccessListener successDialogListener) {
        if (activity == null || parentview == null || activity.isFinishing()) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.martian_success_operation_dialog,
                null);
        final PopupWindow window = new PopupWindow(view,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(0x60000000));

        window.showAtLocation(parentview, Gravity.CENTER, 0, 0);
        TextView fr_success_known = (TextView) view.findViewById(R.id.fr_success_known);
        TextView fr_success_hint1 = (TextView) view.findViewById(R.id.fr_success_hint1);
        TextView fr_success_hint2 = (TextView) view.findViewById(R.id.fr_success_hint2);
        fr_success_hint1.setText(hint1);
        fr_success_hint2.setText(hint2);
        fr_success_known.setText(op1);
        
        OnClickListener close = new OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        };
        view.findViewById(R.id.fr_close).setOnClickListener(close);
        // The acknowledge button calls onConfirm before dismissing. The close button dismisses
        // without any callback.
        fr_success_known.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (successDialogListener != null) {
                    successDialogListener.onConfirm();
                }
                window.dismiss();
            }
        });

        window.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * onOption1 and onOption2 correspond to the first and second buttons of the two-option
     * dialogs.
     */
    public interface OptionListener {
        public void onOption1();

        public void onOption2();
    }

    /**
     * Runs at once on the calling thread with its own two-button layout. Each button reports its
     * choice through the listener and then closes the window.
     */
    public static void showTwoOptionsDialog(final MartianActivity activity,
            View parentview, String hintTitle, String hint1, String hint2,
            String op1, String op2, final OptionListener optionDialogListener) {
        if (activity == null || parentview == null || activity.isFinishing()) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.martian_two_options_dialog, null);
        final PopupWindow window = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(0x60000000));

        window.showAtLocation(parentview, Gravity.CENTER, 0, 0);
        TextView fr_title = (TextView) view.findViewById(R.id.fr_title);
        TextView fr_option_hint1 = (TextView) view.findViewById(R.id.fr_option_hint1);
        TextView fr_option_hint2 = (TextView) view.findViewById(R.id.fr_option_hint2);
        TextView fr_option_button1 = (TextView) view.findViewById(R.id.fr_option_button1);
        TextView fr_option_button2 = (TextView) view.findViewById(R.id.fr_option_button2);

        // Unlike the one-option dialogs, empty texts are skipped rather than hidden, so those
        // views keep whatever text the layout defines.
        if (!TextUtils.isEmpty(hintTitle)) {
            fr_title.setText(hintTitle);
        }
        if (!TextUtils.isEmpty(hint1)) {
            fr_option_hint1.setText(hint1);
        }
        if (!TextUtils.isEmpty(hint2)) {
            fr_option_hint2.setText(hint2);
        }
        fr_option_button1.setText(op1);
        fr_option_button2.setText(op2);

        OnClickListener close = new OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        };

        view.findViewById(R.id.fr_close).setOnClickListener(close);

        // The first button calls onOption1 and then dismisses. The second button, below, does the
        // same with onOption2.
        fr_option_button1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                optionDialogListener.onOption1();
                window.dismiss();
            }
        });

        fr_option_button2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                optionDialogListener.onOption2();
                window.dismiss();
            }
        });

        window.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });
    }
    
    /**
     * A lighter two-button variant with a single hint row. No close button is bound here, so the
     * window closes through an option button or the back key.
     */
    public static void showSimpleTwoOptionsDialog(final MartianActivity activity,
            View parentview, String hintTitle, String hint1,
            String op1, String op2, final OptionListener optionDialogListener) {
        if (activity == null || parentview == null || activity.isFinishing()) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.martian_two_options_simple_dialog, null);
        final PopupWindow window = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(0x60000000));

        window.showAtLocation(parentview, Gravity.CENTER, 0, 0);
        TextView fr_title = (TextView) view.findViewById(R.id.fr_title);
        TextView fr_option_hint1 = (TextView) view.findViewById(R.id.fr_option_hint1);
        TextView fr_option_button1 = (TextView) view.findViewById(R.id.fr_option_button1);
        TextView fr_option_button2 = (TextView) view.findViewById(R.id.fr_option_button2);

        // As in showTwoOptionsDialog, empty values leave the inflated default text in place.
        if (!TextUtils.isEmpty(hintTitle)) {
            fr_title.setText(hintTitle);
        }
        if (!TextUtils.isEmpty(hint1)) {
            fr_option_hint1.setText(hint1);
        }
        fr_option_button1.setText(op1);
        fr_option_button2.setText(op2);

        // Each option reports its choice and then closes the window.
        fr_option_button1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                optionDialogListener.onOption1();
                window.dismiss();
            }
        });

        fr_option_button2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                optionDialogListener.onOption2();
                window.dismiss();
            }
        });

        window.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });
    }
    
    /**
     * Runs at once on the calling thread. It shows one preformatted amount and makes the whole
     * withdraw area the tap target.
     */
    public static void showWithdrawHintDialog(final MartianActivity activity,
            final View parentview, final String money, final GrabListener onGrabListener
    ) {
        if (activity == null || parentview == null || activity.isFinishing()) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.martian_withdraw_hint_dialog, null);
        final PopupWindow window = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(0x60000000));

        window.showAtLocation(parentview, Gravity.CENTER, 0, 0);
        RelativeLayout withdraw_view = (RelativeLayout)view.findViewById(R.id.withdraw_view);
        TextView fr_money = (TextView)view.findViewById(R.id.fr_money);
        // money is displayed exactly as given; no MoneyFormatter call is made here.
        fr_money.setText(money);
        
        OnClickListener close = new OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        };

        view.findViewById(R.id.fr_close).setOnClickListener(close);
        // Any tap inside withdraw_view counts as confirmation.
        withdraw_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the window is dismissed before the listener runs, which is the reverse of
                // the order used by the other dialogs.
                window.dismiss();
                if (onGrabListener != null) {
                	onGrabListener.onConfirm();
                }
            }
        });

        window.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }
}
