package m.l;

/** A callback that takes one value: what an event bus subscriber is handed. */
public interface b_2<T> {
    void call(T t);
}
