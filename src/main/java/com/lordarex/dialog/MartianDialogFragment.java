package com.lordarex.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;
import android.view.View;
import android.widget.ListAdapter;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import base.lib.dialogs.BaseDialogBuilder;

import eu.inmite.android.lib.dialogs.BaseDialogFragment;

import java.util.List;

public class MartianDialogFragment extends MartianBaseDialogFragment {

	private String tag;

	/**
	 * Both factories return the same kind of builder; newBuilderForActivity supplies the
	 * activity's support FragmentManager.
	 */
	public static DialogBuilder newBuilder(Context context,
			FragmentManager fm) {
		DialogBuilder builder = new DialogBuilder(context, fm,
				MartianDialogFragment.class);
		return builder;
	}
	
	public static DialogBuilder newBuilderForActivity(FragmentActivity activity) {
		return new DialogBuilder(activity, activity.getSupportFragmentManager(),
				MartianDialogFragment.class);
	}

	/** The factory names that callers use: an activity's builder. */
	public static DialogBuilder create(FragmentActivity activity) {
		return newBuilderForActivity(activity);
	}

	public static DialogBuilder builder(Context context) {
		return newBuilderForActivity((FragmentActivity) context);
	}

	public static final String ARG_TAG = "arg_tag";

	/**
	 * This is a fluent builder: each setter forwards to innerBuilder and returns self(), so calls
	 * can be chained.
	 */
	public static class DialogBuilder extends BaseDialogBuilder<DialogBuilder> {
		public DialogBuilder(Context context, FragmentManager fm, Class<? extends BaseDialogFragment> clazz) {
			super(context, fm, clazz);
		}
		public MartianDialogFragment.DialogBuilder setMessage(CharSequence message) {
			innerBuilder.B(message);
			return self();
		}


		/**
		 * Set the callback to use when the Cancel button is pressed.
		 *
		 * @param listener
		 *            OnClickListener to be invoked.
		 */
		public MartianDialogFragment.DialogBuilder setNegativeButton(int textResourceId, DialogInterface.OnClickListener listener) {
			innerBuilder.C(textResourceId, listener);
			return self();
		}

		/**
		 * Set the callback to use when the Cancel button is pressed.
		 *
		 * @param listener
		 *            OnClickListener to be invoked.
		 */
		public MartianDialogFragment.DialogBuilder setNegativeButton(DialogInterface.OnClickListener listener) {
			// This uses R.string.cancel as the button label.
			return setNegativeButton(R.string.cancel, listener);
		}

		/**
		 * Set the callback to use when the Cancel button is pressed.
		 *
		 * @param listener
		 *            OnClickListener to be invoked.
		 */
		public MartianDialogFragment.DialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			innerBuilder.D(text, listener);
			return self();
		}

		/**
		 * Set the callback to use when the Neutral button is pressed.
		 *
		 * @param listener
		 *            OnClickListener to be invoked.
		 */
		public MartianDialogFragment.DialogBuilder setNeutralButton(int textResourceId, DialogInterface.OnClickListener listener) {
			innerBuilder.E(textResourceId, listener);
			return self();
		}

		/**
		 * Set the callback to use when the Neutral button is pressed.
		 *
		 * @param listener
		 *            OnClickListener to be invoked.
		 */
		public MartianDialogFragment.DialogBuilder setNeutralButton(String text, DialogInterface.OnClickListener listener) {
			innerBuilder.F(text, listener);
			return self();
		}


		/**
		 * Set the callback to use when the OK button is pressed.
		 *
		 * @param listener
		 *            OnClickListener to be invoked.
		 */
		public MartianDialogFragment.DialogBuilder setPositiveButton(int textResourceId, DialogInterface.OnClickListener listener) {
			innerBuilder.G(textResourceId, listener);
			return self();
		}


		/**
		 * Set the callback to use when the OK button is pressed.
		 *
		 * @param listener
		 *            OnClickListener to be invoked.
		 */
		public MartianDialogFragment.DialogBuilder setPositiveButton(DialogInterface.OnClickListener listener) {
			// This uses R.string.confirm as the button label.
			setPositiveButton(R.string.confirm, listener);
			return self();
		}

		/**
		 * Set the callback to use when the OK button is pressed.
		 *
		 * @param listener
		 *            OnClickListener to be invoked.
		 */
		public MartianDialogFragment.DialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			innerBuilder.H(text, listener);
			return self();
		}

		/**
		 * Set a list of single-choice items to be displayed in the dialog as the content.
		 * 
		 * @param adapter
		 *            the items to be displayed.
		 * @param checkedItem
		 *            specifies which item is checked.
		 * @param listener
		 *            OnClickListener to be invoked.
		 */
		public MartianDialogFragment.DialogBuilder setSingleChoiceItems(ListAdapter adapter, int checkedItem, final DialogInterface.OnClickListener listener) {
				// Every overload without a dismissOnSelect argument passes true.
				innerBuilder.I(adapter, checkedItem, true, listener);
				return self();
		}

		/**
		 * Set a list of single-choice items to be displayed in the dialog as the content.
		 *
		 * @param items
		 *            the items to be displayed.
		 * @param checkedItem
		 *            specifies which item is checked.
		 * @param listener
		 *            OnClickListener to be invoked.
		 */
		public MartianDialogFragment.DialogBuilder setSingleChoiceItems(ListAdapter items, int checkedItem, boolean dismissOnSelect, final DialogInterface.OnClickListener listener) {
				innerBuilder.I(items, checkedItem, dismissOnSelect, listener);
				return self();
		}

		/**
		 * Set a list of single-choice items to be displayed in the dialog as the content.
		 * 
		 * @param items
		 *            the items to be displayed.
		 * @param checkedItem
		 *            specifies which item is checked.
		 * @param listener
		 *            OnClickListener to be invoked.
		 */
		public MartianDialogFragment.DialogBuilder setSingleChoiceItems(List items, int checkedItem, final DialogInterface.OnClickListener listener) {
			// A null list is rejected with IllegalStateException before anything reaches
			// innerBuilder. The array and adapter overloads forward null unchecked.
			if (items != null) {
				innerBuilder.J(items, checkedItem, true, listener);
			} else {
				throw new IllegalStateException();
			}
			return self();
		}


		/**
		 * Set a list of single-choice items to be displayed in the dialog as the content.
		 *
		 * @param items
		 *            the items to be displayed.
		 * @param checkedItem
		 *            specifies which item is checked.
		 * @param listener
		 *            OnClickListener to be invoked.
		 */
		public MartianDialogFragment.DialogBuilder setSingleChoiceItems(List items, int checkedItem, boolean dismissOnSelect, final DialogInterface.OnClickListener listener) {
			// This is the same null check as the three-argument List overload.
			if (items != null) {
				innerBuilder.J(items, checkedItem, dismissOnSelect, listener);
			} else {
				throw new IllegalStateException();
			}
			return self();
		}

		/**
		 * Set a list of single-choice items to be displayed in the dialog as the content.
		 * 
		 * @param items
		 *            the items to be displayed.
		 * @param checkedItem
		 *            specifies which item is checked.
		 * @param listener
		 *            OnClickListener to be invoked.
		 */
		public  MartianDialogFragment.DialogBuilder setSingleChoiceItems(String[] items, int checkedItem, final DialogInterface.OnClickListener listener) {
				// For a String[] argument, Java picks this overload over the generic T[] one
				// because it is more specific.
				innerBuilder.L(items, checkedItem, true, listener);
			return self();
		}

		/**
		 * Set a list of single-choice items to be displayed in the dialog as the content.
		 *
		 * @param items
		 *            the items to be displayed.
		 * @param checkedItem
		 *            specifies which item is checked.
		 * @param listener
		 *            OnClickListener to be invoked.
		 */
		public MartianDialogFragment.DialogBuilder setSingleChoiceItems(String[] items, int checkedItem, boolean dismissOnSelect, final DialogInterface.OnClickListener listener) {
				innerBuilder.L(items, checkedItem, dismissOnSelect, listener);
			return self();
		}

		/**
		 * Set a list of single-choice items to be displayed in the dialog as the content.
		 * 
		 * @param items
		 *            the items to be displayed.
		 * @param checkedItem
		 *            specifies which item is checked.
		 * @param listener
		 *            OnClickListener to be invoked.
		 */
		public <T> MartianDialogFragment.DialogBuilder setSingleChoiceItems(T[] items, int checkedItem, final DialogInterface.OnClickListener listener) {
				// This overload is reached only for non-String arrays, because a String[] binds to
				// the String[] overload.
				innerBuilder.K(items, checkedItem, true, listener);
			return self();
		}

		/**
		 * Set a list of single-choice items to be displayed in the dialog as the content.
		 *
		 * @param items
		 *            the items to be displayed.
		 * @param checkedItem
		 *            specifies which item is checked.
		 * @param listener
		 *            OnClickListener to be invoked.
		 */
		public <T> MartianDialogFragment.DialogBuilder setSingleChoiceItems(T[] items, int checkedItem, boolean dismissOnSelect, final DialogInterface.OnClickListener listener) {
				innerBuilder.K(items, checkedItem, dismissOnSelect, listener);
			return self();
		}

		/**
		 * Sets a custom view to be the contents of the alert dialog.
		 *
		 * @param view
		 *            The view to use as the contents of the alert dialog.
		 */
		public MartianDialogFragment.DialogBuilder setCustomView(View view) {
			innerBuilder.O(view);
			return self();
		}

		/**
		 * Sets a custom view to be the contents of the alert dialog.
		 *
		 * @param view
		 *            The view to use as the contents of the alert dialog.
		 * @param viewSpacingLeft
		 *            Pixels of padding to be added on the left of the view.
		 * @param viewSpacingTop
		 *            Pixels of padding to be added on the top of the view.
		 * @param viewSpacingRight
		 *            Pixels of padding to be added on the right of the view.
		 * @param viewSpacingBottom
		 *            Pixels of padding to be added on the bottom of the view.
		 */
		public MartianDialogFragment.DialogBuilder setCustomViewWithSpacing(View view, int viewSpacingLeft, int viewSpacingTop, int viewSpacingRight, int viewSpacingBottom) {
			innerBuilder.P(view, viewSpacingLeft, viewSpacingTop, viewSpacingRight, viewSpacingBottom);
			return self();
		}

		@Override
		public DialogBuilder self() {
			return this;
		}

		@Override
		public Bundle prepareArguments() {
			Bundle args = new Bundle();
			// tag is the builder's own (BaseDialogBuilder.setTag), not the fragment's private tag.
			args.putString(ARG_TAG, tag);
			return args;
		}
		public MartianDialogFragment.DialogBuilder setIcon(int resourceId) {
			innerBuilder.u(resourceId);
			return self();
		}

		/**
		 * Set the icon to display.
		 * 
		 * @param icon
		 *            to display
		 */
		public MartianDialogFragment.DialogBuilder setIcon(Drawable icon) {
			innerBuilder.v(icon);
			return self();
		}
		/**
		 * Set a list of items to be displayed in the dialog as the content.
		 * 
		 * @param adapter
		 *            a ListAdapter to provide the list items
		 * @param listener
		 *            OnClickListener to be invoked.
		 */
		public MartianDialogFragment.DialogBuilder setAdapter(ListAdapter adapter, int checkedItem, final DialogInterface.OnClickListener listener) {
			// checkedItem is forwarded as well, unlike in setItems.
			innerBuilder.w(adapter, checkedItem,listener);
			return self();
		}

		/**
		 * Set a list of items to be displayed in the dialog as the content.
		 * 
		 * @param items
		 *            the items to be displayed
		 * @param listener
		 *            OnClickListener to be invoked.
		 */
		public  MartianDialogFragment.DialogBuilder setItems(List items, final DialogInterface.OnClickListener listener) {
			innerBuilder.y(items, listener);
			return self();
		}

		/**
		 * Set a list of items to be displayed in the dialog as the content.
		 * 
		 * @param items
		 *            the items to be displayed
		 * @param listener
		 *            OnClickListener to be invoked.
		 */
		public MartianDialogFragment.DialogBuilder setItems(String[] items, final DialogInterface.OnClickListener listener) {
			innerBuilder.z(items, listener);
			return self();
		}

		public MartianDialogFragment.DialogBuilder setMessage(int messageResourceId) {
			innerBuilder.A(messageResourceId);
			return self();
		}

		public MartianDialogFragment.DialogBuilder setFormattedMessage(int stringResId, Object... args) {
			// The text is round-tripped through HTML so styling survives formatting. getText keeps
			// spans, toHtml turns them into tags, String.format fills the placeholders, and
			// fromHtml rebuilds the spans. For example, a bold "Total: %1$d" with argument 5 gives
			// a bold "Total: 5". The arguments are inserted into HTML as they are, so '<' or '&'
			// in them is read as markup.
			Spanned sequence = Html.fromHtml(String.format(Html.toHtml(new SpannedString(context.getText(stringResId))), args));
			innerBuilder.B(sequence);
			return self();
		}
	}

	@Override
	public void onActivityCreated(android.os.Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Saved state is read first, and the arguments are used only when there is none. If
		// neither Bundle exists, tag stays null.
		if (savedInstanceState != null) {
			tag = savedInstanceState.getString(ARG_TAG);
		} else {
			Bundle arg = getArguments();
			if (arg != null) {
				tag = arg.getString(ARG_TAG);
			}
		}
	}

	@Override
	public void onSaveInstanceState(android.os.Bundle outState) {
		super.onSaveInstanceState(outState);
		// This is stored under the same ARG_TAG key that onActivityCreated reads back after
		// recreation.
		outState.putString(ARG_TAG, tag);
	}

	/**
	 * This returns null until onActivityCreated has run, or when no tag was supplied.
	 */
	public String getDialogTag() {
		return tag;
	}

}
