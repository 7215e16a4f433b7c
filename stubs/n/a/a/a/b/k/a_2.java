// Stand-in for the obfuscated pull-to-refresh library (n.a.a.a.b, in the manner of ActionBar-PullToRefresh) that
// libmars' PtrFragment and PtrListFragment set up: nothing served answers to these names.
// Its delegate for lists: ready when the first row is shown at the top.
package n.a.a.a.b.k;

import android.view.View;
import android.widget.AbsListView;

public class a_2 implements c_2 {
    @Override
    public boolean a(View view) {
        AbsListView list = (AbsListView) view;
        return list.getCount() == 0
                || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
    }
}
