/*
 * Single-method generic consumer; T is the type of the delivered value.
 */
package m.l;

/** A callback that takes one value: what an event bus subscriber is handed. */
public interface EventSubscriber<T> {
    void call(T t);
}
