package app.request;

import android.content.Context;

import com.lordarex.libmars.comm.request.MTJsonPostParams;

/**
 * POST of a JSON body (the params' request object) whose answer is the errcode/errmsg/data
 * envelope, delivered to onUDDataReceived.
 */
public abstract class UdDataRequest<Data> extends ParsedRequest<MTJsonPostParams, Data> {
    public UdDataRequest(Class<Data> dataClass, Context context) {
        super(MTJsonPostParams.class, dataClass, context);
    }
}
