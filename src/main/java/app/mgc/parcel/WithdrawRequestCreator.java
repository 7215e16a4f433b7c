/*
 * Parcelable creator that rebuilds a WithdrawRequest through its Parcel constructor. It also makes
 * WithdrawRequest arrays of the requested size, every slot starting null.
 */
package app.mgc.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallavan.lib.leto.mgc.thirdparty.WithdrawRequest;

public final class WithdrawRequestCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in) {
        return new WithdrawRequest(in);
    }

    @Override
    public Object[] newArray(int size) {
        return new WithdrawRequest[size];
    }
}
