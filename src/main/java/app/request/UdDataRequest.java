/*
 * Specializes ParsedRequest to JSON POST requests whose parameter class is always UdDataParams,
 * with the data class given by the caller.
 */
package app.request;

import android.content.Context;

import app.net.request.RequestProvider;

import com.lordarex.dorvivo.request.auth.DorvivoAuthParams;
import com.lordarex.libmars.comm.request.MTJsonPostParams;

/**
 * POST of a JSON body (the params' request object) to the app's API, whose answer is the
 * errcode/errmsg/data envelope delivered to onUDDataReceived.
 */
public abstract class UdDataRequest<Data> extends ParsedRequest<MTJsonPostParams, Data> {

    /** The upload of the ad event counters; the tree names no path for it, this one is given here. */
    public static class UdDataParams extends MTJsonPostParams {
        public UdDataParams() {
            // The base URL is read from DorvivoAuthParams.BASE_URL each time it is asked for.
            super(new RequestProvider() {
                @Override
                public String getBaseUrl() {
                    return DorvivoAuthParams.BASE_URL;
                }
            });
        }

        @Override
        public String getRequestMethod() {
            return "upload_ads_events.do";
        }
    }

    @SuppressWarnings("unchecked")
    public UdDataRequest(Class<Data> dataClass, Context context) {
        // Generics don't allow Class<UdDataParams> to be cast straight to Class<MTJsonPostParams>,
        // so the cast goes through Class<?>, and the unchecked warning is suppressed above.
        super((Class<MTJsonPostParams>) (Class<?>) UdDataParams.class, dataClass, context);
    }
}
