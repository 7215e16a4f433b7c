package app;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.account.guard.PlayTimeReward;
import app.server.StandInServer;

import com.lordarex.dorvivo.application.DorvivoConfigSingleton;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** What the job tests share: the stand-in server's start, the main looper's waits, the look-ups of views and screens. */
public final class JobsTestSupport {
    private JobsTestSupport() {
    }

    /** Starts a stand-in server and points the app's transports at it. */
    public static StandInServer startStandIn() throws IOException {
        StandInServer server = StandInServer.start();
        System.setProperty(StandInServer.SETTING, server.url());
        return server;
    }

    public static void stopStandIn(StandInServer server) {
        System.clearProperty(StandInServer.SETTING);
        server.stop();
    }

    public static DorvivoConfigSingleton app() {
        return DorvivoConfigSingleton.getDorvivoInstance();
    }

    /** Runs the main looper (and its animations) while the server's answers come in, until done. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    public static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static View find(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    public static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The view on screen that shows the text. */
    public static View shown(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = shown(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    public static View await(View root, String text) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            View found = shown(root, text);
            if (found != null) return found;
            Thread.sleep(10);
        }
        throw new AssertionError("not shown: " + text);
    }

    /** A field of the app's own state that no getter shows (what it has had from an answer), for a wait to read. */
    public static Object field(Class<?> type, String name, Object owner) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** FileProvider keeps the folders of the first test that asked it for the whole run, but each test has its own. */
    public static void freshFileProvider() {
        ((Map<?, ?>) field(FileProvider.class, "sCache", null)).clear();
    }

    /** The play-time reporter has no report in flight (it sends one at a time and drops one sent meanwhile). */
    public static boolean noReportInFlight() {
        return !(boolean) field(PlayTimeReward.class, "rewardPending", app().getTaskManager());
    }

    /** The next started activity of the given class, skipping others (bonus and ad screens). */
    public static Intent started(Class<?> type) {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return i;
        }
        return null;
    }

    /** Scrolls the list or page that holds the view, as a user's swipe does, until the whole view shows. */
    public static void reveal(View v) {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(getMainLooper()).idle();
    }

    /** A finger's tap on the middle of the view where it shows on the screen. */
    public static void tap(Activity a, View v) {
        tap(a.getWindow().getDecorView(), v);
    }

    /** A finger's tap on the middle of the view where it shows in the window of root (a dialog's or pop-up's too). */
    public static void tap(View root, View v) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }
}
