// Stand-in for the obfuscated pull-to-refresh library (n.a.a.a.b, in the manner of ActionBar-PullToRefresh) that
// libmars' PtrFragment and PtrListFragment set up: nothing served answers to these names.
// Its delegate for web views: ready when the page is scrolled to its top.
package n.a.a.a.b.k;

import android.view.View;
import android.webkit.WebView;

public class d_2 implements c_2 {
    @Override
    public boolean a(View view) {
        return ((WebView) view).getScrollY() <= 0;
    }
}
