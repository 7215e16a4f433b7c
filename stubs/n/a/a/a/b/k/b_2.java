// Stand-in for the obfuscated pull-to-refresh library (n.a.a.a.b, in the manner of ActionBar-PullToRefresh) that
// libmars' PtrFragment and PtrListFragment set up: nothing served answers to these names.
// Its delegate for any view: ready when the view is not scrolled down.
package n.a.a.a.b.k;

import android.view.View;

public class b_2 implements c_2 {
    @Override
    public boolean a(View view) {
        return view.getScrollY() <= 0;
    }
}
