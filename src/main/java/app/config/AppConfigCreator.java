/*
 * Rebuilds AppConfig instances from a Parcel through AppConfig's Parcel constructor and allocates
 * typed arrays, as Parcelable.Creator requires when unparcelling.
 */
package app.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallavan.lib.leto.config.AppConfig;

public final class AppConfigCreator implements Parcelable.Creator{

    @Override
    public Object createFromParcel(Parcel in) {
        return new AppConfig(in);
    }

    @Override
    public Object[] newArray(int size) {
        return new AppConfig[size];
    }
}
