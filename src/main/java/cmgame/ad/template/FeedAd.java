/*
 * Presents a self-rendered feed ad in a layout that this class inflates, instead of a view built
 * by the SDK. The layout is inflated once, lazily, by whichever of getView or onBind runs first.
 * onBind then fills in the image, title, description and logo, and registers the container with
 * the SDK so that the SDK can report shows and clicks. onShow puts that same container into the
 * config container.
 */
package cmgame.ad.template;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.ImageLoader;
import app.device.AppInfo2;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.cmcm.cmgame.R;

import java.util.ArrayList;
import java.util.List;

import ad.config.AdConfig2;
import ad.config.AdInfo2;
import ad.listener.AdEventListener;
import ad.result.AdResult;
import app.ad.source.AdSource;

public class FeedAd extends AdResult<TTFeedAd> {

    /**
     * These four views are looked up from adContainer inside initViews and stay null until it
     * runs.
     */
    private TextView titleView;
    private TextView descView;
    private ImageView imageView;
    private ImageView logoView;
    private ViewGroup adContainer;

    public FeedAd(@NonNull TTFeedAd adTarget, @NonNull AdInfo2 adInfo,
                  @NonNull AdSource adResource) {
        super(adTarget, adInfo, adResource);
    }

    private void initViews() {
        // The null check makes inflation happen once; later calls reuse the same container and
        // child views.
        if (adContainer == null) {
            // Inflated with the application context, not the activity passed to onBind.
            adContainer = (ViewGroup) LayoutInflater.from(AppInfo2.getContext()).inflate(R.layout.
                    cmgame_sdk_native_feed_ad_layout, null);
            imageView = adContainer.findViewById(R.id.cmgame_sdk_flow_ad_image);
            logoView = adContainer.findViewById(R.id.cmgame_sdk_ad_logo);
            descView = adContainer.findViewById(R.id.cmgame_sdk_ad_desc);
            titleView = adContainer.findViewById(R.id.cmgame_sdk_ad_title);
        }
    }

    @Nullable
    @Override
    public View getView() {
        // Views are created on first access, so getView also works before onBind.
        initViews();
        return adContainer;
    }

    @Override
    public void onBind(@NonNull Activity activity, @Nullable AdConfig2 config,
                         @Nullable AdEventListener listener) {
        initViews();
        // Only the first image is used. Loading is skipped when the list is null or empty, or the
        // first URL is empty.
        if (adTarget.getImageList() != null && !adTarget.getImageList().isEmpty()
                && !TextUtils.isEmpty(adTarget.getImageList().get(0).getImageUrl())) {
            ImageLoader.load(AppInfo2.getContext(), adTarget.getImageList().get(0).getImageUrl(),
                    imageView);
        }
        descView.setText(adTarget.getDescription());
        titleView.setText(adTarget.getTitle());
        logoView.setImageBitmap(adTarget.getAdLogo());

        // The same one-item list is passed as both the click views and the creative views, so only
        // the image is registered for taps; the title, description and logo are not.
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(imageView);

        // Both click callbacks map to onAdClicked, so the internal listener cannot tell a normal
        // click from a creative click.
        adTarget.registerViewForInteraction(adContainer, clickViewList, clickViewList,
                new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        getInternalListener().onAdClicked();
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        getInternalListener().onAdClicked();
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        getInternalListener().onAdShown();
                    }
                });
    }

    @Override
    public void onShow(Activity activity) {
        View view = getView();
        // The container is inflated with a null root, so it has no parent until this adds it. The
        // check then stops a second onShow from adding it again.
        if (view != null && view.getParent() == null) {
            if (config != null && config.getContainer() != null) {
                config.getContainer().addView(view);
            }
        }
    }
}
