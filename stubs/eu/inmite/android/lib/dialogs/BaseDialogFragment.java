// Stand-in for the styled-dialogs library (eu.inmite android-styled-dialogs) in the obfuscated form that com.lordarex.dialog calls.
package eu.inmite.android.lib.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the styled-dialogs library (eu.inmite) in the obfuscated form that
 * com.lordarex.dialog calls: a DialogFragment whose content is built by the nested builder a_2
 * (title, icon, message, list or custom view, and negative / neutral / positive buttons).
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /** Lets a subclass add to the content before it is built. */
    public a_2 g(a_2 builder) {
        return builder;
    }

    /** Builds the dialog's content view; kept by BaseDialogBuilder until the fragment shows. */
    public static class a_2 {
        private final Context context;
        private BaseDialogFragment fragment;
        private LayoutInflater inflater;
        private CharSequence title;
        private CharSequence message;
        private Drawable icon;
        private int iconRes;
        private View customView;
        private int[] spacing;
        private ListAdapter listAdapter;
        private int checkedItem = -1;
        private boolean dismissOnSelect = true;
        private DialogInterface.OnClickListener listListener;
        private final CharSequence[] buttonTexts = new CharSequence[3];
        private final DialogInterface.OnClickListener[] buttonListeners = new DialogInterface.OnClickListener[3];
        public boolean touchOutsideCancelable = true;
        public boolean fullWidth;
        public boolean fullScreen;
        public boolean transparentBackground;

        public a_2(Context context) {
            this.context = context;
        }

        public a_2 attach(BaseDialogFragment fragment, LayoutInflater inflater) {
            this.fragment = fragment;
            this.inflater = inflater;
            return this;
        }

        public a_2 x(CharSequence title) { this.title = title; return this; }
        public a_2 A(int message) { return B(context.getText(message)); }
        public a_2 B(CharSequence message) { this.message = message; return this; }
        public a_2 C(int text, DialogInterface.OnClickListener l) { return button(0, context.getText(text), l); }
        public a_2 D(String text, DialogInterface.OnClickListener l) { return button(0, text, l); }
        public a_2 E(int text, DialogInterface.OnClickListener l) { return button(1, context.getText(text), l); }
        public a_2 F(String text, DialogInterface.OnClickListener l) { return button(1, text, l); }
        public a_2 G(int text, DialogInterface.OnClickListener l) { return button(2, context.getText(text), l); }
        public a_2 H(String text, DialogInterface.OnClickListener l) { return button(2, text, l); }
        public a_2 I(ListAdapter adapter, int checked, boolean dismiss, DialogInterface.OnClickListener l) { return list(adapter, checked, dismiss, l); }
        public a_2 J(List items, int checked, boolean dismiss, DialogInterface.OnClickListener l) { return list(choice(items), checked, dismiss, l); }
        public <T> a_2 K(T[] items, int checked, boolean dismiss, DialogInterface.OnClickListener l) { return J(Arrays.asList(items), checked, dismiss, l); }
        public a_2 L(String[] items, int checked, boolean dismiss, DialogInterface.OnClickListener l) { return J(Arrays.asList(items), checked, dismiss, l); }
        public a_2 O(View view) { this.customView = view; return this; }
        public a_2 P(View view, int left, int top, int right, int bottom) { spacing = new int[]{left, top, right, bottom}; return O(view); }
        public a_2 u(int iconRes) { this.iconRes = iconRes; return this; }
        public a_2 v(Drawable icon) { this.icon = icon; return this; }
        public a_2 w(ListAdapter adapter, int checked, DialogInterface.OnClickListener l) { return list(adapter, checked, true, l); }
        public a_2 y(List items, DialogInterface.OnClickListener l) { return list(plain(items), -1, true, l); }
        public a_2 z(String[] items, DialogInterface.OnClickListener l) { return y(Arrays.asList(items), l); }

        private a_2 button(int which, CharSequence text, DialogInterface.OnClickListener l) {
            buttonTexts[which] = text;
            buttonListeners[which] = l;
            return this;
        }

        private a_2 list(ListAdapter adapter, int checked, boolean dismiss, DialogInterface.OnClickListener l) {
            listAdapter = adapter;
            checkedItem = checked;
            dismissOnSelect = dismiss;
            listListener = l;
            return this;
        }

        private ListAdapter plain(List items) {
            return new ArrayAdapter<Object>(context, android.R.layout.simple_list_item_1, items);
        }

        private ListAdapter choice(List items) {
            return new ArrayAdapter<Object>(context, android.R.layout.simple_list_item_single_choice, items);
        }

        /** Builds the content and applies the window options to the fragment's dialog. */
        public View k() {
            final Dialog dialog = fragment.getDialog();
            if (dialog != null) {
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCanceledOnTouchOutside(touchOutsideCancelable);
                Window window = dialog.getWindow();
                if (window != null && transparentBackground) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                if (window != null && (fullWidth || fullScreen)) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                            fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
            // Builds plain views in code with a fixed 16 dp padding, where the styled-dialogs
            // library inflates its own themed layouts.
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            if (title != null || icon != null || iconRes != 0) {
                LinearLayout head = new LinearLayout(context);
                head.setPadding(pad, pad, pad, 0);
                if (icon != null || iconRes != 0) {
                    ImageView iv = new ImageView(context);
                    if (icon != null) {
                        iv.setImageDrawable(icon);
                    } else {
                        iv.setImageResource(iconRes);
                    }
                    head.addView(iv);
                }
                TextView tv = new TextView(context);
                tv.setId(android.R.id.title);
                tv.setTextSize(18);
                tv.setText(title);
                head.addView(tv);
                root.addView(head);
            }
            if (message != null) {
                TextView tv = new TextView(context);
                tv.setId(android.R.id.message);
                tv.setPadding(pad, pad, pad, 0);
                tv.setText(message);
                root.addView(tv);
            }
            if (listAdapter != null) {
                ListView lv = new ListView(context);
                lv.setAdapter(listAdapter);
                if (checkedItem >= 0) {
                    lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    lv.setItemChecked(checkedItem, true);
                }
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (listListener != null) {
                            listListener.onClick(dialog, position);
                        }
                        if (dismissOnSelect) {
                            fragment.dismiss();
                        }
                    }
                });
                root.addView(lv);
            }
            if (customView != null) {
                if (customView.getParent() != null) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }
                if (spacing != null) {
                    customView.setPadding(spacing[0], spacing[1], spacing[2], spacing[3]);
                }
                root.addView(customView);
            }
            LinearLayout buttons = new LinearLayout(context);
            int[] order = {0, 1, 2};
            int[] which = {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_POSITIVE};
            for (final int i : order) {
                if (buttonTexts[i] == null) {
                    continue;
                }
                Button b = new Button(context);
                b.setId(i == 0 ? android.R.id.button2 : i == 1 ? android.R.id.button3 : android.R.id.button1);
                b.setText(buttonTexts[i]);
                final int w = which[i];
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (buttonListeners[i] != null) {
                            buttonListeners[i].onClick(dialog, w);
                        }
                        fragment.dismiss();
                    }
                });
                buttons.addView(b, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            if (buttons.getChildCount() > 0) {
                root.addView(buttons);
            }
            return root;
        }
    }
}
