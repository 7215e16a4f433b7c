// Stand-in for the obfuscated pull-to-refresh library (n.a.a.a.b, in the manner of ActionBar-PullToRefresh) that
// libmars' PtrFragment and PtrListFragment set up: nothing served answers to these names.
// Its setup: a(activity) starts a builder; b puts the layout into a container (taking the container's
// views), d the listener, e the options, h the pullable views, i a delegate for a view class; f sets the
// layout up.
package n.a.a.a.b;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class a_2 {
    private a_2() {
    }

    public static b_2 a(Activity activity) {
        return new b_2();
    }

    public static final class b_2 {
        private ViewGroup container;
        private n.a.a.a.b.i.b_2 listener;
        private g_2 options;
        private View[] pullableViews;
        private final Map<Class<?>, n.a.a.a.b.k.c_2> delegates = new HashMap<>();

        public b_2 b(ViewGroup container) {
            this.container = container;
            return this;
        }

        public b_2 d(n.a.a.a.b.i.b_2 listener) {
            this.listener = listener;
            return this;
        }

        public b_2 e(g_2 options) {
            this.options = options;
            return this;
        }

        public b_2 h(View... views) {
            this.pullableViews = views;
            return this;
        }

        public b_2 i(Class<?> viewClass, n.a.a.a.b.k.c_2 delegate) {
            delegates.put(viewClass, delegate);
            return this;
        }

        public void f(PullToRefreshLayout layout) {
            if (container != null) {
                List<View> children = new ArrayList<>();
                for (int i = 0; i < container.getChildCount(); i++) {
                    children.add(container.getChildAt(i));
                }
                container.removeAllViews();
                for (View child : children) {
                    layout.addView(child);
                }
                container.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            layout.setUp(listener, options, pullableViews, delegates);
        }
    }
}
