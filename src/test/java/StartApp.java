import static android.os.Looper.getMainLooper;
import static app.JobsTestSupport.shown;
import static app.JobsTestSupport.startStandIn;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * The start command (README): plays the host's part under Robolectric and no more. It starts the stand-in server,
 * launches the launcher activity as Android would (the manifest's Application first), taps through what a first-time
 * user sees (agrees to the privacy dialog, grants the permissions asked for) and prints each screen it reaches.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @BeforeClass
    public static void server() throws Exception {
        // Points the app at the server through a system property before any activity is built; the
        // server is never stopped afterwards.
        startStandIn();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Limited to this package, so only the app's own launcher activity matches; found.get(0)
        // throws if the manifest declares none.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        System.out.println("Application: " + app.getClass().getName());
        // Remembers the last request answered, so that the same request object, which is still
        // returned later, is not granted twice.
        ShadowActivity.PermissionsRequest answered = null;
        Activity current = open(launch.setClassName(app, found.get(0).activityInfo.name));
        for (int step = 0; step < 20 && current != null; step++) {
            settle();
            print(current);
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (!d.isShowing()) continue;
                // Searches only views actually on screen; the click is performed directly rather
                // than sent as a touch.
                View agree = shown(d.getWindow().getDecorView(), "同意");
                if (agree != null) {
                    System.out.println("-> tap \"同意\"");
                    agree.performClick();
                    settle();
                }
            }
            ShadowActivity.PermissionsRequest asked = shadowOf(current).getLastRequestedPermission();
            if (asked != null && asked != answered) {
                answered = asked;
                System.out.println("-> grant " + String.join(", ", asked.requestedPermissions));
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                // A new int array is all zeros, which equals PERMISSION_GRANTED, so every
                // requested permission reads as granted.
                int[] granted = new int[asked.requestedPermissions.length];
                current.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                settle();
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            // Advancing the looper one second at a time gives delayed navigation up to ten
            // simulated seconds to start the next activity.
            for (int wait = 0; next == null && wait < 10; wait++) {
                shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next == null) break;
            // An implicit intent has no class to build, so the walk prints it and ends here.
            if (next.getComponent() == null) {
                System.out.println("-> asks Android for " + next.getAction() + " " + next.getData());
                break;
            }
            System.out.println("-> starts " + next.getComponent().getClassName());
            current = open(next);
        }
    }

    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, post-create and resume and makes the window visible, as a real
        // launch does.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the app's requests to the stand-in server come back and their answers reach the screen. */
    private static void settle() throws InterruptedException {
        // Alternates idling the looper with real sleeps so replies from background threads can
        // post back; this takes about 1.5 s per call.
        for (int i = 0; i < 15; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(getMainLooper()).idle();
    }

    private static void print(Activity a) {
        System.out.println("== " + a.getClass().getName() + (a.getTitle() == null ? "" : " \"" + a.getTitle() + "\""));
        dump(a.getWindow().getDecorView(), "  ");
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (!d.isShowing()) continue;
            System.out.println("  dialog " + d.getClass().getSimpleName());
            dump(d.getWindow().getDecorView(), "    ");
        }
    }

    private static void dump(View v, String indent) {
        // Hidden subtrees are skipped; INVISIBLE and GONE both count as hidden.
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (v.getId() != View.NO_ID) {
            // Ids generated at runtime have no resource entry, so the lookup throws and the raw
            // number is printed instead.
            try {
                id = " @" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                id = " #" + v.getId();
            }
        }
        String text = v instanceof TextView && ((TextView) v).getText().length() > 0 ? " \"" + ((TextView) v).getText() + "\"" : "";
        // Views with neither an id nor text are not printed, but their children still are; the
        // indent deepens only below a view with an id.
        if (!id.isEmpty() || !text.isEmpty()) System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + (id.isEmpty() ? "" : "  "));
        }
    }
}
