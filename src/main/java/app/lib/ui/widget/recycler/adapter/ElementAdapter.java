/*
 * The contract for list adapters that are edited in place. It covers inserts, removals and
 * replacements by index or by element, a bulk refresh and bulk add, and reads of one element, all
 * of them or the count.
 */
package app.lib.ui.widget.recycler.adapter;

import java.util.List;

/** A list adapter that its callers change element by element. */
public interface ElementAdapter<T> {
    void insert(int location, T element);

    void add(T element);

    void refresh(List<T> elements);

    void removeAt(int index);

    void clear();

    boolean contains(T element);

    void insertAll(int location, List<T> elements);

    void set(int location, T element);

    void removeAll(List<T> elements);

    void addAll(List<T> elements);

    T get(int index);

    List<T> getAll();

    int getSize();

    void remove(T element);

    void replace(T oldElem, T newElem);
}
