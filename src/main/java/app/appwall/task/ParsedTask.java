/*
 * Base for HTTP tasks in which a plain execute call always runs in parallel; the given parser
 * turns each response into Data.
 */
package app.appwall.task;

import app.net.request.HttpRequestParams;

import app.core.loader.task.HttpTask;

public abstract class ParsedTask<Params extends HttpRequestParams, Data> extends HttpTask<Params, Data> {

  public ParsedTask(Class<Params> paramsClass, ParserTask<Data> parser) {
    super(paramsClass, parser);
  }

  @Override
  public void execute() {
    executeParallel();
  }

}
