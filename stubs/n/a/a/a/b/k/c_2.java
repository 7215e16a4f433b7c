// Stand-in for the obfuscated pull-to-refresh library (n.a.a.a.b, in the manner of ActionBar-PullToRefresh) that
// libmars' PtrFragment and PtrListFragment set up: nothing served answers to these names.
// Its view delegate: whether a view is scrolled to its top, so that a pull may start.
package n.a.a.a.b.k;

import android.view.View;

public interface c_2 {
    boolean a(View view);
}
