/*
 * Checks the given runtime permissions and, when any is missing, asks through the activity's
 * result registry under a one-off key. The registration is removed as soon as the answer comes.
 * The activity is cast to ComponentActivity, so it must be one.
 */
package app.util2.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** Asks Android for runtime permissions and tells the callback whether all were granted. */
public class PermissionHelper {
    /**
     * Gives each registration its own key, so overlapping requests do not replace one another's
     * callback.
     */
    private static final AtomicInteger nextKey = new AtomicInteger();

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * With all granted already the callback hears so at once; else Android is asked, for all the
     * given permissions with requestAll, for the missing ones without. The rationale, when
     * showRationale is set, is shown to the user first.
     */
    public static void requestPermissions(Activity activity, final PermissionCallback callback,
                                          String[] permissions, boolean showRationale,
                                          String rationale, boolean requestAll) {
        java.util.List<String> missing = new java.util.ArrayList<>();
        for (String p : permissions) {
            if (!hasPermission(activity, p)) missing.add(p);
        }
        if (missing.isEmpty()) {
            callback.permissionGranted();
            return;
        }
        if (showRationale && rationale != null) {
            // The rationale is a long toast, so the request goes on at once without waiting for
            // the user.
            android.widget.Toast.makeText(activity, rationale, android.widget.Toast.LENGTH_LONG).show();
        }
        // The one-element array lets the lambda reach the launcher, which exists only after
        // register returns.
        final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String[]> l = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "permissions_" + nextKey.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    // A launcher registered on the registry directly is not tied to a lifecycle,
                    // so it is unregistered here by hand.
                    launcher[0].unregister();
                    // An empty map, as when the request is cancelled, counts as denied.
                    boolean granted = !result.isEmpty() && !result.containsValue(false);
                    if (granted) {
                        callback.permissionGranted();
                    } else {
                        callback.permissionDenied();
                    }
                });
        launcher[0] = l;
        l.launch(requestAll ? permissions : missing.toArray(new String[0]));
    }
}
