/*
 * Same pattern for WithdrawResult: createFromParcel calls its Parcel constructor, which must read
 * fields in their written order. newArray returns null-filled arrays.
 */
package app.mgc.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallavan.lib.leto.mgc.thirdparty.WithdrawResult;

public final class WithdrawResultCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in) {
        return new WithdrawResult(in);
    }

    @Override
    public Object[] newArray(int size) {
        return new WithdrawResult[size];
    }
}
