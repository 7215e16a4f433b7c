/*
 * HTTP callback that, on decoded success, ignores the payload and writes the static
 * MGCSharedModel.myCoin and todayCoin values as text into the TextViews from MeFragment.r and s.
 * onFailure is empty and does not call super, so no base failure handling runs.
 */
package app.mgc.listener;

import android.content.Context;
import android.widget.TextView;

import com.vallavan.lib.leto.mgc.MeFragment;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.pelnefen.game.base.http.HttpCallbackDecode;

public final class MeFragmentCoinCallback extends HttpCallbackDecode {
    public final MeFragment fragment;

    public MeFragmentCoinCallback(MeFragment fragment, Context context) {
        super(context, null);
        this.fragment = fragment;
    }

    @Override
    public final void onDataSuccess(Object obj) {
        TextView myCoin = MeFragment.r(this.fragment);
        myCoin.setText(String.valueOf(MGCSharedModel.myCoin));
        TextView todayCoin = MeFragment.s(this.fragment);
        todayCoin.setText(String.valueOf(MGCSharedModel.todayCoin));
    }

    @Override
    public final void onFailure(String str, String str2) {
    }
}
