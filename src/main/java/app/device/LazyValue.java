/*
 * Creates its value on the first get using double-checked locking; the volatile field makes the
 * result visible to other threads. If create returns null, a later get calls create again.
 */
package app.device;

public abstract class LazyValue<T> {
    private volatile T value;

    public abstract T create();

    public final T get() {
        if (this.value == null) {
            synchronized (this) {
                if (this.value == null) {
                    this.value = this.create();
                }
            }
        }
        return this.value;
    }
}
