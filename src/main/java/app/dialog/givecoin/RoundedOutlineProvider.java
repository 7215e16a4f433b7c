/*
 * Gives the GiveUpCoinDialog content view a rounded-rectangle outline so it can be clipped to
 * rounded corners.
 */
package app.dialog.givecoin;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.pelnefen.game.base.util.DensityUtil;

public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final GiveUpCoinDialog owner;
    public final View view;
    public final Context context;

    public RoundedOutlineProvider(GiveUpCoinDialog dialog, View view, Context context) {
        this.owner = dialog;
        this.view = view;
        this.context = context;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // Uses the stored view's current size rather than the view argument, with a corner radius
        // of 6 dp converted by DensityUtil to pixels. A size of zero before layout gives an empty
        // outline until the view is measured.
        outline.setRoundRect(
                0,
                0,
                this.view.getWidth(),
                this.view.getHeight(),
                (float) DensityUtil.dip2px(this.context, 6.0F));
    }
}
