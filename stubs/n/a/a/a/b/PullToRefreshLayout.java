// Stand-in for the obfuscated pull-to-refresh library (n.a.a.a.b, in the manner of ActionBar-PullToRefresh) that
// libmars' PtrFragment and PtrListFragment set up: nothing served answers to these names.
// Its layout: holds the content and the header; a downward pull on a pullable view that is at its top
// starts a refresh and tells the listener; i() ends it.
package n.a.a.a.b;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class PullToRefreshLayout extends FrameLayout {
    private final c_2 headerTransformer;
    private n.a.a.a.b.i.b_2 listener;
    private g_2 options = new g_2();
    private View[] pullableViews = new View[0];
    private Map<Class<?>, n.a.a.a.b.k.c_2> delegates = new HashMap<>();
    private boolean refreshing;
    private float downY = -1;

    public PullToRefreshLayout(Context context) {
        super(context);
        headerTransformer = new c_2(context);
    }

    void setUp(n.a.a.a.b.i.b_2 listener, g_2 options, View[] pullableViews, Map<Class<?>, n.a.a.a.b.k.c_2> delegates) {
        this.listener = listener;
        if (options != null) {
            this.options = options;
        }
        if (pullableViews != null) {
            this.pullableViews = pullableViews;
        }
        this.delegates = delegates;
        addView(headerTransformer.o(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Object getHeaderTransformer() {
        return headerTransformer;
    }

    public boolean h() {
        return refreshing;
    }

    public void i() {
        setRefreshing(false);
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        headerTransformer.setRefreshing(refreshing);
    }

    private boolean readyForPull() {
        for (View view : pullableViews) {
            if (view == null || !view.isShown()) {
                continue;
            }
            n.a.a.a.b.k.c_2 delegate = delegates.get(view.getClass());
            if (delegate == null) {
                delegate = view instanceof android.widget.AbsListView ? new n.a.a.a.b.k.a_2() : new n.a.a.a.b.k.b_2();
            }
            if (delegate.a(view)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = readyForPull() ? event.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY >= 0 && event.getY() - downY > getHeight() * options.refreshScrollDistance) {
                    downY = -1;
                    setRefreshing(true);
                    if (listener != null) {
                        listener.l(this);
                    }
                    return true;
                }
                break;
            default:
                downY = -1;
        }
        return false;
    }
}
