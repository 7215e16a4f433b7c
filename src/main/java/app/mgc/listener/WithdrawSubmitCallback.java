/*
 * HTTP callback for a withdraw submission. Success dismisses the DialogUtil dialog and shows a
 * dialog whose button finishes the activity. Failure runs the base handling, then passes the
 * second failure string to WithdrawFragment.m.
 */
package app.mgc.listener;

import android.content.Context;

import com.vallavan.lib.leto.mgc.WithdrawFragment;
import com.vallavan.lib.leto.mgc.util.MGCDialogUtil;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.util.DialogUtil;
import com.pelnefen.game.base.util.MResource;

public final class WithdrawSubmitCallback extends HttpCallbackDecode<Object> {
    public final WithdrawFragment fragment;

    public WithdrawSubmitCallback(WithdrawFragment fragment, Context context) {
        super(context, null);
        this.fragment = fragment;
    }

    @Override
    public final void onDataSuccess(Object obj) {
        DialogUtil.dismissDialog();
        // The string id is looked up by name through MResource at run time, so a renamed resource
        // is not caught at compile time.
        MGCDialogUtil.showErrorDialog(this.fragment.getContext(), this.fragment.getActivity().getString(MResource.getIdByName(this.fragment.getActivity(), "R.string.leto_mgc_withdraw_request_submitted")), new WithdrawSubmitDialogListener(this));
    }

    @Override
    public final void onFailure(String str, String str2) {
        super.onFailure(str, str2);
        WithdrawFragment.m(this.fragment, str2);
    }
}
