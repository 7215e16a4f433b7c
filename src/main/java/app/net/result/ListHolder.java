/*
 * Abstract get-and-set access to a list of elements; it holds no state itself.
 */
package app.net.result;

import java.util.List;

public abstract class ListHolder<E> {
    public abstract List<E> getList ();

    public abstract void setList (List<E> list);
}
