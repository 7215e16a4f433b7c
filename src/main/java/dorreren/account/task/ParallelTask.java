/*
 * HttpTask subclass that parses responses with a DataParser built from the data class and routes
 * execute() to executeParallel().
 */
package dorreren.account.task;

import app.core.loader.task.DataParser;
import app.core.loader.task.HttpTask;
import app.net.request.HttpRequestParams;

public abstract class ParallelTask<Params extends HttpRequestParams, Data> extends
    HttpTask<Params, Data> {
  public ParallelTask(Class<Params> paramCls, Class<Data> dataCls) {
    super(paramCls, new DataParser<Data>(dataCls));
  }

  @Override
  public void execute() {
    executeParallel();
  }
}
