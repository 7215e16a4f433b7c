/*
 * Exposes the triggerGC API call but performs no collection; it always answers status 0 with no
 * data, so callers see success.
 */
package app.memory;

import android.content.Context;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.interfaces.IApiCallback;

@LetoApi(names = {"triggerGC"})
public final class GcModule extends AbsModule {

    public GcModule(Context context) {
        super(context);
    }

    public final void triggerGC(String api, String paramsStr, IApiCallback callback) {
        // 不主动触发 GC，仅返回成功结果
        callback.onResult(packageResultData(api, 0, null));
    }
}
