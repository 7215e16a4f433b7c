/*
 * Provides a text input bar for the scripted side, drawn over the Activity's window. The
 * constructor inflates the bar, attaches it hidden to the bottom of the decor view, and registers
 * the module as editor-action, text-change and global-layout listener. showKeyboard configures and
 * reveals the bar and raises the soft keyboard, updateKeyboard replaces its text, and hideKeyboard
 * hides both. The bar's visibility is the shared state that gates events: typing emits
 * onKeyboardInput only while the bar is shown, the IME action emits onKeyboardConfirm, and hiding
 * emits onKeyboardComplete with the final text.
 */
package app.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.whitelist.EventTracker;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.pelnefen.game.base.util.MResource;

import org.json.JSONException;
import org.json.JSONObject;

@LetoApi(names = {"showKeyboard", "hideKeyboard", "updateKeyboard"})
public final class KeyboardModule extends AbsModule implements TextView.OnEditorActionListener, TextWatcher, ViewTreeObserver.OnGlobalLayoutListener {
    // Field initializers run after super(context), so mContext is already set here. It must be an
    // Activity, or the cast fails during construction.
    private ViewGroup decorView = (ViewGroup) ((Activity) this.mContext).getWindow().getDecorView();
    // Set from confirmHold on every showKeyboard call; through onEditorAction's return value it
    // decides whether the IME's own action handling runs.
    private boolean hideOnConfirm;
    private EditText input;
    private View inputBar;

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // 0 is View.VISIBLE. The guard keeps setText calls made while the bar is hidden, such as
        // the default value in showKeyboard, from being reported as input.
        if (this.inputBar.getVisibility() == 0) {
            notifyServiceSubscribeHandler("onKeyboardInput", toValueJson(charSequence.toString()));
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public KeyboardModule(Context context) {
        super(context);
        this.inputBar = LayoutInflater.from(this.mContext).inflate(MResource.getIdByName(this.mContext, "R.layout.leto_input_bar"), null);
        this.input = (EditText) this.inputBar.findViewById(MResource.getIdByName(this.mContext, "R.id.input"));
        this.input.setOnEditorActionListener(this);
        this.input.addTextChangedListener(this);
        this.hideOnConfirm = true;
        // Full width (-1, MATCH_PARENT), content height (-2, WRAP_CONTENT); gravity 80 is
        // Gravity.BOTTOM.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.gravity = 80;
        // This is only a starting margin; onGlobalLayout replaces it with the measured keyboard
        // height on the next layout pass.
        layoutParams.bottomMargin = EventTracker.getBottomInset((Activity) this.mContext);
        this.decorView.addView(this.inputBar, layoutParams);
        // Starts as GONE (8), so the bar takes no space until showKeyboard reveals it.
        this.inputBar.setVisibility(8);
        this.decorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    private static JSONObject toValueJson(String value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("value", value);
        } catch (JSONException ignored) {
        }
        return jsonObject;
    }

    public final void hideKeyboard(String event, String params, IApiCallback callback) {
        // A call while the bar is already hidden does nothing and sends no onKeyboardComplete, but
        // still reports success.
        if (this.inputBar.getVisibility() == 0) {
            this.inputBar.setVisibility(8);
            ((InputMethodManager) this.mContext.getSystemService("input_method")).hideSoftInputFromWindow(this.inputBar.getWindowToken(), 1);
            notifyServiceSubscribeHandler("onKeyboardComplete", toValueJson(this.input.getText().toString()));
        }
        callback.onResult(AbsModule.packageResultData(event, 0, null));
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // These are the IME_ACTION values UNSPECIFIED, GO, SEARCH, SEND, NEXT and DONE; 1,
        // IME_ACTION_NONE, is left out. The bar is not hidden here, so onKeyboardComplete still
        // needs hideKeyboard.
        if (actionId == 0 || actionId == 2 || actionId == 3 || actionId == 4 || actionId == 5 || actionId == 6) {
            notifyServiceSubscribeHandler("onKeyboardConfirm", toValueJson(this.input.getText().toString()));
        }
        // Returning true consumes the action, so the IME's default handling is skipped. With
        // confirmHold false the method returns false and that default handling runs.
        return !this.hideOnConfirm;
    }

    // Keeps the input bar above the soft keyboard
    @Override
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        this.decorView.getWindowVisibleDisplayFrame(rect);
        // The part of the decor view outside the visible frame is taken as the keyboard. A
        // 2000-pixel decor with a 1200-pixel visible frame gives a margin of 800, and the margin
        // drops back to 0 once the keyboard closes.
        int height = this.decorView.getHeight() - rect.height();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.inputBar.getLayoutParams();
        // Setting layout params triggers another layout pass, so writing only when the value
        // changes keeps the listener from looping.
        if (layoutParams.bottomMargin != height) {
            layoutParams.bottomMargin = height;
            this.inputBar.setLayoutParams(layoutParams);
        }
    }

    public final void showKeyboard(String event, String params, IApiCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            String defaultValue = jsonObject.optString("defaultValue", "");
            int maxLength = jsonObject.optInt("maxLength", 0);
            boolean multiple = jsonObject.optBoolean("multiple", false);
            boolean confirmHold = jsonObject.optBoolean("confirmHold", false);
            String confirmType = jsonObject.optString("confirmType", "done");
            // Applied before the visibility check, so a call while the bar is showing still
            // updates the confirm behavior but nothing else.
            this.hideOnConfirm = !confirmHold;
            if (this.inputBar.getVisibility() == 0) {
                callback.onResult(AbsModule.packageResultData(event, 0, null));
                return;
            }
            // The text is set while the bar is still hidden, so the default value fires no
            // onKeyboardInput; the cursor then moves to its end.
            this.input.setText(defaultValue);
            this.input.setSelection(defaultValue.length());
            this.input.setMaxLines(multiple ? 4 : 1);
            this.input.setMinLines(1);
            this.input.setSingleLine(!multiple);
            // A maxLength of 0 or less clears all filters and leaves the length unlimited.
            if (maxLength > 0) {
                this.input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            } else {
                this.input.setFilters(new InputFilter[0]);
            }
            // Maps confirmType to an index that the chain below turns into an EditorInfo action:
            // done gives DONE (6), next NEXT (5), search SEARCH (3), go GO (2), send SEND (4), and
            // any other string UNSPECIFIED (0).
            int confirmIndex = -1;
            switch (confirmType) {
                case "search":
                    confirmIndex = 2;
                    break;
                case "go":
                    confirmIndex = 3;
                    break;
                case "done":
                    confirmIndex = 0;
                    break;
                case "next":
                    confirmIndex = 1;
                    break;
                case "send":
                    confirmIndex = 4;
                    break;
                default:
                    break;
            }
            if (confirmIndex == 0) {
                this.input.setImeOptions(6);
            } else if (confirmIndex != 1) {
                if (confirmIndex == 2) {
                    this.input.setImeOptions(3);
                } else if (confirmIndex == 3) {
                    this.input.setImeOptions(2);
                } else if (confirmIndex == 4) {
                    this.input.setImeOptions(4);
                } else {
                    this.input.setImeOptions(0);
                }
            } else {
                this.input.setImeOptions(5);
            }
            this.inputBar.setVisibility(0);
            this.input.requestFocus();
            ((InputMethodManager) this.mContext.getSystemService("input_method")).showSoftInput(this.input, 1);
            callback.onResult(AbsModule.packageResultData(event, 0, null));
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onResult(AbsModule.packageResultData(event, 1, null));
        }
    }

    public final void updateKeyboard(String event, String params, IApiCallback callback) {
        try {
            // A missing value clears the text; while the bar is visible this also emits
            // onKeyboardInput through onTextChanged.
            this.input.setText(new JSONObject(params).optString("value", ""));
            callback.onResult(AbsModule.packageResultData(event, 0, null));
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onResult(AbsModule.packageResultData(event, 1, null));
        }
    }
}
