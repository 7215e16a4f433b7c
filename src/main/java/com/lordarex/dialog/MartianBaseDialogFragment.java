/*
 * Abstract dialog fragment whose content comes from an injected BaseDialogBuilder. With a builder,
 * the view is built from it and passed through g so subclasses can change it. Without one, no view
 * is made and the dialog dismisses itself on start. An optional cancel listener runs before the
 * base cancel handling.
 */
package com.lordarex.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.lib.dialogs.BaseDialogBuilder;

import eu.inmite.android.lib.dialogs.BaseDialogFragment;

public abstract class MartianBaseDialogFragment extends BaseDialogFragment {
	public BaseDialogBuilder builder;
	
	public void setBuilder(BaseDialogBuilder builder){
		this.builder = builder;
	}

	private DialogInterface.OnCancelListener cancelListener;
	
	@Override
	public void onCancel(DialogInterface dialog) {
		if(cancelListener!=null){
			cancelListener.onCancel(dialog);
		}
		super.onCancel(dialog);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if(builder == null){
			return null;
		} else {
			// Subclasses add to the created builder through g before k is called on it.
			return g(builder.createBuilder(this, getActivity(), inflater, container)).k();
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		if(builder == null){
			this.dismiss();
		}
	}


	public void setCancelListener(DialogInterface.OnCancelListener cancelListener) {
		this.cancelListener = cancelListener;
	}

	@Override
	public BaseDialogFragment.a_2 g(BaseDialogFragment.a_2 builder) {
		return builder;
	}
	
}
