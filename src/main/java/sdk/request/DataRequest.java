/*
 * Binds each SDK data request to the QMGameInstance context and makes execute run ParsedRequest's
 * parallel variant, so subclasses only override the result callbacks.
 */
package sdk.request;

import app.net.request.HttpRequestParams;
import app.request.ParsedRequest;

import com.lordarex.qmgame.QMGameInstance;

/**
 * 请求数据
 *
 * @param <Params> 请求数据体
 */
public abstract class DataRequest<Params extends HttpRequestParams, Data> extends ParsedRequest<Params, Data> {

    public DataRequest(Class<Params> paramsClass, Class<Data> dataClass) {
        super(paramsClass, dataClass, QMGameInstance.getInstance().getContext());
    }

    @Override
    public void execute() {
        super.executeParallel();
    }
}
