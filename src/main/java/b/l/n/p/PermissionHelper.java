/*
 * Requests runtime permissions through a headless fragment added to the activity, which must be a
 * FragmentActivity. request checks every permission first and reports granted at once when all are
 * held. Otherwise the fragment asks for the whole list in onCreate, removes itself when the answer
 * comes, and reports the result, sometimes after a rationale dialog. Its state is set as plain
 * fields rather than arguments, so a fragment the system recreates has no callback and removes
 * itself without asking.
 */
package b.l.n.p;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Asks for runtime permissions: answers at once when they are held, else asks through a
 * fragment without view that receives the result; a refusal shows the rationale, which can
 * lead to the app's settings.
 */
public class PermissionHelper {

    public static void request(Activity activity, PermissionCallback callback, String[] permissions,
                               boolean showRationale, PermissionRationale rationale, boolean toSettings) {
        boolean granted = true;
        for (String permission : permissions) {
            // &= keeps the result false once any permission is missing.
            granted &= ContextCompat.checkSelfPermission(activity, permission)
                    == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.permissionGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        fragment.permissions = permissions;
        fragment.rationale = showRationale ? rationale : null;
        // onCreate reads these fields, so they must be set before the add is committed.
        fragment.toSettings = toSettings;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "permission_request").commitAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        PermissionCallback callback;
        String[] permissions;
        PermissionRationale rationale;
        boolean toSettings;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Every given permission is requested, held ones too, and the result handler does not
            // check the request code.
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms,
                                               @NonNull int[] results) {
            // An empty result, as when the request is interrupted, counts as refused.
            boolean granted = results.length > 0;
            for (int result : results) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // The activity is read before the fragment removes itself, since getActivity may give
            // null after that.
            final Activity activity = getActivity();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (granted) {
                callback.permissionGranted();
            } else if (rationale == null || activity == null) {
                callback.permissionDenied();
            } else {
                final PermissionCallback denied = callback;
                // The dialog is built on the activity because the fragment is already being
                // removed. The cancel button and dismissing the dialog both report denial.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                        .setTitle(rationale.title)
                        .setMessage(rationale.message)
                        .setNegativeButton(rationale.cancelText, (d, w) -> denied.permissionDenied())
                        .setOnCancelListener(d -> denied.permissionDenied());
                // Without toSettings the dialog has no positive button.
                if (toSettings) {
                    // Opening the app's settings still reports denial; a grant made there is seen
                    // only by a later check.
                    builder.setPositiveButton(rationale.okText, (d, w) -> {
                        activity.startActivity(
                            new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:" + activity.getPackageName())));
                        denied.permissionDenied();
                    });
                }
                builder.show();
            }
        }
    }
}
