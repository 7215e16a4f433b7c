/*
 * Obtains the device OAID through the MdidSdk library and passes it to a callback given at
 * construction. A caller creates the helper, then calls init, initWithHelper or initSdk; the SDK
 * later reports back through OnSupport. That method forwards true with the OAID when the SDK says
 * it is supported and gives a supplier, and false with null otherwise. A null callback makes the
 * result be dropped silently.
 */
package app.oaid;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdk;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

public class OaidHelper implements IIdentifierListener {
    private OaidCallback callback;

    public OaidHelper(OaidCallback cb) {
        callback = cb;
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // Both conditions are needed before reading the supplier; a supported flag with a null
        // supplier still reports failure.
        if (isSupport && _supplier != null) {
            String oaid = _supplier.getOAID();
            if (callback != null) {
                callback.onResult(true, oaid);
            }
        } else {
            if (callback != null) {
                callback.onResult(false, null);
            }
        }
    }

    public int initWithHelper(Context cxt) {
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }

    /**
     * @return the SDK's init result, or -1 if initialization threw
     */
    public int initSdk(Context cxt) {
        MdidSdk msdk = new MdidSdk();
        int result = -1;
        try {
            result = msdk.InitSdk(cxt, this);
        } catch (Throwable t) {
            // fall through with -1
        }
        return result;
    }

    /**
     * The init code from initWithHelper is discarded, so this caller only learns the outcome
     * through the callback.
     */
    public void init(Context cxt) {
        initWithHelper(cxt);
    }

    public interface OaidCallback {
        void onResult(boolean isSuccess, String oaid);
    }

}
