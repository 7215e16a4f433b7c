// Stand-in for the obfuscated pull-to-refresh library (n.a.a.a.b, in the manner of ActionBar-PullToRefresh) that
// libmars' PtrFragment and PtrListFragment set up: nothing served answers to these names.
// Its refresh listener: told when a pull starts a refresh.
package n.a.a.a.b.i;

import android.view.View;

public interface b_2 {
    void l(View view);
}
