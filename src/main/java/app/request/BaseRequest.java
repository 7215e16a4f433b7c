/*
 * Runs an HTTP request in the background. The constructor fills a header table and creates the
 * params object. execute or executeBlocking hands getParams() to the superclass, and
 * doInBackground then sends it through HttpUtil.request with the headers and charset and lets the
 * parser turn the NetResponse into a TimedResult. Headers and params are mutable fields, so
 * addProperty and setParams, or changes to the object from getParams(), must happen before the
 * request starts.
 */
package app.request;

import android.content.Context;

import app.http.HttpUtil;
import app.net.request.HttpRequestParams;
import app.net.response.NetResponse;
import app.net.result.ResponseParser;
import app.net.result.TimedResult;

import java.util.Hashtable;

public abstract class BaseRequest<Params extends HttpRequestParams,Data,Parser extends ResponseParser> extends BackgroundTask<HttpRequestParams,Data> {
    private Params mParams;
    public Hashtable<String,String> properties;
    public String charset;
    public static String defaultCharset = "UTF-8";
    private Parser parser;
    public BaseRequest(Class<Params> paramsClass, Context context,Parser parser,
                       Hashtable<String,String> properties, String charset){
        // The caller's table is kept, not copied, so the Accept-Language and Accept-Encoding
        // entries added next are written into it.
        this.properties = properties;
        this.charset = charset;
        this.parser = parser;
        addLocaleProperty(context);
        try {
            // 使用.GZIP压缩
            addProperty("Accept-Encoding", "gzip");
            // If reflection fails, the stack trace is printed and mParams stays null, so
            // getParams() returns null until setParams is called.
            mParams = paramsClass.newInstance();
        }catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public BaseRequest(Class<Params> paramsClass, Context context,Parser parser,
                       Hashtable<String,String> properties){
        this(paramsClass,context,parser,properties,defaultCharset);
    }

    public BaseRequest(Class<Params> paramsClass, Context context,Parser parser,
                       String charset){
        this(paramsClass,context,parser,null,charset);
    }

    public BaseRequest(Class<Params> paramsClass, Context context,Parser parser){
        this(paramsClass,context,parser,null,defaultCharset);
    }

    /**
     * Creates the table when none was given, even with a null context, so later put calls need no
     * null check; a locale of en_US is sent as en-US.
     */
    private  void addLocaleProperty(Context context){
        if(this.properties==null){
            this.properties = new Hashtable<String, String>();
        }
        if(context==null){
            return;
        }
        String language = context.getResources().getConfiguration().locale.toString();
        language = language.replace("_", "-");
        this.properties.put("Accept-Language", language);
    }

    public void addProperty(String key,String value){
        if(this.properties==null){
            this.properties = new Hashtable<String, String>();
        }
        this.properties.put(key, value);
    }

    public void execute() {
        this.executeParallel();
    }

    public TimedResult executeBlocking(){
        return super.executeBlocking(getParams());
    }

    public void executeParallel(){
        super.executeParallel(getParams());
    }

    @Override
    public TimedResult doInBackground(HttpRequestParams params) {
        NetResponse response = HttpUtil.request(params,properties,charset);
        return parser.parseResponse(response);
    }

    public Params getParams(){
        return mParams;
    }

    public Parser getParser() {
        return this.parser;
    }

    public void setParams(Params params){
        this.mParams = params;
    }
}
