/*
 * Backs a network request with a local store. After the parser runs, a successful list is inserted
 * through the EventTracker and then replaced by a fresh query of up to maxSize stored rows. A
 * failed request gets those stored rows wrapped together with the error. On the UI thread the
 * failure case goes to onResult and the success case to onSuccess. The query filter comes from
 * addSelection and the select-arg methods and is read in the background, so it should be set
 * before the request starts.
 */
package app.request;

import android.content.Context;

import app.net.request.HttpRequestParams;
import app.net.result.DataResult;
import app.net.result.ErrorDataResult;
import app.net.result.ErrorResult;
import app.net.result.ListHolder;
import app.net.result.ResponseParser;
import app.net.result.TimedResult;
import app.lib.util.EventTracker;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public abstract class DaoRequest<Params extends HttpRequestParams,E,Data extends ListHolder<E>,Parser extends ResponseParser>
        extends BaseRequest<Params,Data,Parser> implements ResultHandler<Data>{
    private EventTracker<E> dao;
    private int maxSize;
    private ArrayList<String> selectArgs = new ArrayList<String>();
    private String selection;
    public DaoRequest(Class<Params> paramsClass, Context context,Parser parser,
                      String charset, EventTracker<E> dao, int maxSize) {
        this(paramsClass,context,parser,null,charset,dao,maxSize);
    }

    public DaoRequest(Class<Params> paramsClass, Context context,Parser parser,
                      EventTracker<E> dao, int maxSize) {
        this(paramsClass,context,parser,null,defaultCharset,dao,maxSize);
    }

    public DaoRequest(Class<Params> paramsClass, Context context,Parser parser,
                      Hashtable<String,String> properties,String charset,
                      EventTracker<E> dao, int maxSize){
        super(paramsClass,context,parser,properties,charset);
        this.dao=dao;
        this.maxSize=maxSize;
    }

    public abstract Data newData();
    public abstract void applyCachedData(Data data);

    @Override
    public TimedResult doInBackground(HttpRequestParams params) {
        TimedResult r = null;
        r = super.doInBackground(params);
        // Only ErrorResult and DataResult are handled here; any other parser result throws
        // UnknownError.
        if(r instanceof ErrorResult){
            Data data = buildData();
            return new ErrorDataResult<Data>(data,(ErrorResult) r);
        }else if(r instanceof DataResult){
            DataResult<Data> result = (DataResult <Data>)r;
            // The subclass hook sees the parsed data before refreshData swaps its list for the
            // stored rows.
            applyCachedData(result.getData());
            refreshData(result.getData());
            return r;
        }else{
            throw new UnknownError("Result class must be ErrorResult or DataResult");
        }
    }

    @Override
    public void onPostExecute(TimedResult r) {
        super.onPostExecute(r);
        if(r instanceof ErrorDataResult){
            ErrorDataResult<Data> result = (ErrorDataResult <Data>)r;
            onResult(result.getData(), result.getError());
        }else if(r instanceof DataResult){
            onSuccess(((DataResult<Data>) r).getData());
        }else{
            throw new UnknownError("Result class must be ErrorResult or DataResult");
        }
    }

    private Data buildData(){
        Data data = newData();
        data.setList(queryElements(0,maxSize));
        return data;
    }

    /**
     * A null response list skips the insert, but the list is still set from the store, so the
     * caller sees stored rows either way.
     */
    private void refreshData(Data data){
        if(data.getList()!=null){
            dao.insertAll(data.getList());
        }
        data.setList(queryElements(0,maxSize));
    }

    private List<E> queryElements(int offset, int size){
        ArrayList<E> list = new ArrayList<E>();
        dao.queryList(list,offset,size,selection,selectArgs);
        return list;
    }

    /**
     * Conditions are joined with AND, so adding "a=?" then "b=?" yields "a=? AND b=?"; arguments
     * are kept separately in the order added.
     */
    public void addSelection(String s){
        if(StringUtils.isEmpty(selection)){
            selection = s;
        }else{
            selection = selection +" AND "+s;
        }
    }

    public void addSelectArgs(List<String> args){
        selectArgs.addAll(args);
    }

    public void addSelectArg(String arg){
        selectArgs.add(arg);
    }

    /**
     * Replaces the whole condition but leaves selectArgs as they are.
     */
    public void setSelection(String selection) {
        this.selection = selection;
    }

    /**
     * Returns the live list, so changes to it affect the next query.
     */
    public List<String> getSelectArgs() {
        return selectArgs;
    }
}
