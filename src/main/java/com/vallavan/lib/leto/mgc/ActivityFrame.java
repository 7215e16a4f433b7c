/*
 * Builds every coin screen the same way: it puts the shared frame layout into the activity, fills
 * the title bar, then swaps the given fragment into the container. Every layout, view and string
 * is looked up by name at runtime through MResource, not through generated R fields.
 */
package com.vallavan.lib.leto.mgc;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelnefen.game.base.util.MResource;

/** The coin screens' frame: a title bar (back, title, right action) over the screen's fragment. */
final class ActivityFrame {
    private ActivityFrame() {
    }

    static void show(FragmentActivity activity, String title, Fragment fragment, View.OnClickListener back,
                     String right, View.OnClickListener rightClick) {
        // This must run first, because the lookups below find their views in this layout.
        activity.setContentView(MResource.getIdByName(activity, "R.layout.leto_mgc_activity_frame"));
        ((TextView) activity.findViewById(MResource.getIdByName(activity, "R.id.leto_title"))).setText(title);
        activity.findViewById(MResource.getIdByName(activity, "R.id.leto_back")).setOnClickListener(back);
        TextView rightView = activity.findViewById(MResource.getIdByName(activity, "R.id.leto_right"));
        // A null label hides the right action entirely.
        rightView.setVisibility(right == null ? View.GONE : View.VISIBLE);
        rightView.setText(right);
        rightView.setOnClickListener(rightClick);
        // commitNow runs the transaction before show returns.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(MResource.getIdByName(activity, "R.id.leto_container"), fragment).commitNow();
    }
}
