// Stand-in for the app-rating helper library (rating.app.dialog): RateHelper opens this app's page in
// the app store, where the user can rate it.
package rating.app.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class RateHelper {
    private static RateOptions options = new RateOptions();

    public static void setOptions(RateOptions rateOptions) {
        options = rateOptions;
    }

    /** False when no app store is there to open the page. */
    public static boolean launch(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
