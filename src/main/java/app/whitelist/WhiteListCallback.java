/*
 * Handles the download of the full whitelist. The body is parsed as JSON, saved to a file under
 * the name WHITE_LIST and mapped by Gson onto WhiteListBean. It is then judged for the channel and
 * city this callback was built with.
 */
package app.whitelist;

import android.content.Context;

import com.google.gson.Gson;
import com.vallavan.lib.leto.listener.IBlackListListener;
import com.pelnefen.game.base.bean.WhiteListBean;
import com.pelnefen.game.base.util.LetoFileUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class WhiteListCallback implements Callback {

    final public IBlackListListener listener;
    final public String channel;
    final public Context context;
    final public String city;

    public WhiteListCallback(IBlackListListener listener, Context context, String channel, String city) {
        this.listener = listener;
        this.context = context;
        this.channel = channel;
        this.city = city;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
        this.listener.onFail("-1", "服务器访问异常");
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        try {
            String result = response.body().string();
            JSONObject jsonObject = new JSONObject(result);
            // The save comes before the Gson mapping, so a body that is valid JSON but does not
            // fit WhiteListBean is still written before the failure is reported.
            LetoFileUtil.saveJson(this.context, jsonObject.toString(), "WHITE_LIST");
            Gson gson = new Gson();;
            WhiteListBean whiteListBean = gson.fromJson(jsonObject.toString(), WhiteListBean.class);

            WhiteListUtil.judgeBlacklist(channel, city, whiteListBean, this.listener);
        } catch (JSONException | RuntimeException e) {
            // RuntimeException also covers Gson's mapping errors and a null body; both are
            // reported as the same server failure.
            e.printStackTrace();
            this.listener.onFail("-1", "服务器访问异常");
        }
    }
}
