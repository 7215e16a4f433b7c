/*
 * A Parcelable holder of one string, the user id, taken from LoginManager when built from a
 * context or read back from a parcel.
 */
package com.vallavan.lib.leto.mgc.thirdparty;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.mgc.parcel.WithdrawResultCreator;

/** The host app's answer to a withdrawal, for the SDK's user id. */
public class WithdrawResult implements Parcelable {
    /**
     * Android's unparcelling entry point; WithdrawResultCreator builds the object from a parcel.
     */
    public static final Creator<WithdrawResult> CREATOR = new WithdrawResultCreator();

    public String userId;

    public WithdrawResult(Context context) {
        userId = com.pelnefen.game.base.login.LoginManager.getUserId(context);
    }

    public WithdrawResult(Parcel in) {
        // Reads the one string in the order writeToParcel writes it, so a field added to one must
        // be added to the other.
        userId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
    }
}
