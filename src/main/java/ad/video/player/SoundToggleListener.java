/*
 * Mutes or unmutes the ad video when the sound box is toggled, and swaps the box's icon to match.
 */
package ad.video.player;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.pelnefen.game.base.util.MResource;

/**
 * The sound box of the ad video: checked mutes it.
 */
public final class SoundToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final VideoAdView adView;
    public final CheckBox checkBox;
    public final Context context;

    public SoundToggleListener(VideoAdView adView, CheckBox checkBox, Context context) {
        this.adView = adView;
        this.checkBox = checkBox;
        this.context = context;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked sets the volume to 0 and unchecked to full volume 1.
        VideoAdView.setVideoVolume(isChecked ? 0.0f : 1.0f, adView.videoView);
        // The drawable id is looked up by its name each time the box is toggled.
        checkBox.setButtonDrawable(MResource.getIdByName(context, isChecked ? "R.drawable.leto_voice_close" : "R.drawable.leto_voice_open"));
    }
}
