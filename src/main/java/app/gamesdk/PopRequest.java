/*
 * Pools up to two reusable request wrappers around a PopItemBean. obtain takes a pooled instance
 * or makes a new one, init attaches the item, and recycle clears it and returns the instance to
 * the pool. A recycled instance must not be used afterwards, because another caller may obtain it.
 */
package app.gamesdk;

import androidx.core.util.Pools;

import com.cmcm.cmgame.magicdialog.bean.PopItemBean;

public class PopRequest {
    private static final Byte[] LOCK = new Byte[0];

    private static Pools.Pool<PopRequest> pool = new Pools.SimplePool<>(2);

    public static PopRequest obtain() {
        synchronized (LOCK) {
            PopRequest req = pool.acquire();
            if (req != null) {
                return req;
            }
        }
        return new PopRequest();
    }

    private PopItemBean popItem;

    private PopRequest() {
    }

    public PopRequest init(PopItemBean popItem) {
        this.popItem = popItem;
        return this;
    }

    public PopItemBean getPopItem() {
        return popItem;
    }

    /**
     * Releasing an instance that is still in the pool makes SimplePool throw
     * IllegalStateException. When the pool already holds two, the instance is simply dropped.
     */
    public void recycle() {
        this.popItem = null;
        synchronized (LOCK) {
            pool.release(PopRequest.this);
        }
    }
}
