/*
 * Specializes BaseRequest with an ErrCodeParser. The constructors build one from the error-code,
 * error-message and body keys, a success code given as int or Object, and the data class. They can
 * also build one from the data class alone or take a ready parser. Subclasses get an empty
 * onDataReceived and must implement onUDDataReceived.
 */
package app.request;

import android.content.Context;

import app.net.request.HttpRequestParams;
import app.net.result.ErrCodeParser;

import java.util.List;

public abstract class ParsedRequest<Params extends HttpRequestParams,Data> extends BaseRequest<Params,Data,ErrCodeParser<Data>> {
    public ParsedRequest(String errCodeKey, String errMsgKey, String bodyKey,
                         int succCode, Class<Params> paramsClass, Class<Data> dataClass, Context
            context) {
        super(paramsClass, context,new ErrCodeParser<Data>(errCodeKey,errMsgKey,bodyKey,succCode,dataClass));
    }

    public ParsedRequest(String errCodeKey, String errMsgKey, String bodyKey,
                         Object succCodeValue, Class<Params> paramsClass, Class<Data> dataClass, Context
            context) {
        super(paramsClass, context,new ErrCodeParser<Data>(errCodeKey,errMsgKey,bodyKey,succCodeValue,dataClass));
    }

    public ParsedRequest(Class<Params> paramsClass, Class<Data> dataClass, Context context){
        super(paramsClass, context,new ErrCodeParser<Data>(dataClass));
    }
    public ParsedRequest(ErrCodeParser<Data> parser, Class<Params> paramsClass, Context context){
        super(paramsClass, context,parser);
    }

    /**
     * Empty default, so subclasses override it only when they need it.
     */
    @Override
    public void onDataReceived(Data data) {

    }

    @Override
    public abstract void onUDDataReceived(List<Data> cache);
}
