/*
 * Parser for a given data class that hands all parsing to DataParser unchanged, and can be
 * constructed directly.
 */
package app.appwall.task;

import app.net.result.TimedResult;

import app.core.loader.task.DataParser;

public class ParserTask<Data> extends DataParser<Data> {

  public ParserTask(Class<Data> mDataType) {
    super(mDataType);
  }

  @Override
  public TimedResult parse(String content) {
    return super.parse(content);
  }
}
