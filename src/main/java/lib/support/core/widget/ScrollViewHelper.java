/*
 * Lets a pull gesture start only while the wrapped ScrollView shows its top, judged by scroll
 * offset alone.
 */
package lib.support.core.widget;

import android.view.View;
import android.widget.ScrollView;

import n.a.a.a.b.k.c_2;

/**
 * Pull delegate for a ScrollView nested in the content: a pull may start while that ScrollView is at
 * its top.
 */
public class ScrollViewHelper implements c_2 {
    private final ScrollView scrollView;

    public ScrollViewHelper(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean a(View view) {
        // The view argument is ignored; a scrollY of 0, or negative during overscroll, counts as
        // the top, while 120 does not.
        return scrollView.getScrollY() <= 0;
    }
}
