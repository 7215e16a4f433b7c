/*
 * Parser whose parse simply delegates to parseList, which each subclass implements.
 */
package app.net.result;

public abstract class ListParser<E> extends ResponseParser {

    @Override
    public TimedResult parse (String text) {
        return parseList(text);
    }

    public abstract TimedResult parseList (String text);
}
