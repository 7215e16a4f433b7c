/*
 * HTTP callback for the user coin request that routes every outcome to one of two MeFragment
 * calls: a usable GetUserCoinResultBean goes to k, and anything else goes to u.
 */
package app.mgc.listener;

import android.content.Context;

import com.vallavan.lib.leto.api.constant.Constant;
import com.vallavan.lib.leto.mgc.MeFragment;
import com.vallavan.lib.leto.mgc.bean.GetUserCoinResultBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;

public final class MeFragmentUserCoinCallback extends HttpCallbackDecode {
    public final MeFragment fragment;

    public MeFragmentUserCoinCallback(MeFragment fragment, Context context) {
        super(context, null);
        this.fragment = fragment;
    }

    @Override
    public final void onDataSuccess(Object obj) {
        GetUserCoinResultBean getUserCoinResultBean = (GetUserCoinResultBean) obj;
        // A null payload counts as no data and takes the same u path as a failure without fake
        // data.
        if (getUserCoinResultBean != null) {
            MeFragment.k(this.fragment, getUserCoinResultBean);
        } else {
            MeFragment.u(this.fragment);
        }
    }

    @Override
    public final void onFailure(String str, String str2) {
        super.onFailure(str, str2);
        // After the base failure handling, Constant.FAKE_DATA picks the path. When set,
        // debugFakeData is passed to k as if the request had succeeded; otherwise u runs.
        if (Constant.FAKE_DATA) {
            MeFragment.k(this.fragment, GetUserCoinResultBean.debugFakeData());
        } else {
            MeFragment.u(this.fragment);
        }
    }
}
