/*
 * DataParser subclass whose parse hands the input to the parent's parse and returns its
 * TimedResult unchanged.
 */
package dorreren.account.task;

import app.core.loader.task.DataParser;
import app.net.result.TimedResult;

public class ResultParser<Data> extends DataParser<Data> {
  public ResultParser(Class<Data> dataCls) {
    super(dataCls);
  }
  
  @Override
  public TimedResult parse(String input) {
    return super.parse(input);
  }
}
