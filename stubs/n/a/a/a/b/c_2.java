// Stand-in for the obfuscated pull-to-refresh library (n.a.a.a.b, in the manner of ActionBar-PullToRefresh) that
// libmars' PtrFragment and PtrListFragment set up: nothing served answers to these names.
// Its header: a bar over the content (text id ptr_text) shown while a pull refreshes; r sets its colour.
package n.a.a.a.b;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class c_2 {
    private final TextView header;

    public c_2(Context context) {
        header = new TextView(context);
        header.setId(context.getResources().getIdentifier("ptr_text", "id", context.getPackageName()));
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, 24, 0, 24);
        header.setBackgroundColor(0xFF2196F3);
        header.setTextColor(0xFFFFFFFF);
        header.setText("正在刷新…");
        header.setVisibility(View.GONE);
    }

    public View o() {
        return header;
    }

    public void r(int color) {
        header.setBackgroundColor(color);
    }

    void setRefreshing(boolean refreshing) {
        header.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }
}
