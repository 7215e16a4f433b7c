/*
 * Helpers around other apps, built on PackageManager and intents. They check installs by package
 * info lookup, launch apps by launch intent, open deep links with ACTION_VIEW intents, check web
 * URLs against a host list and copy text to the clipboard. startDownload ties a download to the
 * app's pending tasks and event reports. Most helpers give their outcome as a boolean.
 */
package app.pay.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import app.ads.listener.AdEventListener;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.pelnefen.game.base.util.BaseAppUtil;

/** Other apps on the device: whether one is installed, starting it, opening a deep link. */
public class AppInstallUtils {

    public static boolean isInstalled(Context context, String packageName) {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, so the
        // catch is the false path.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The same check as isInstalled under another name.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        return isInstalled(context, packageName);
    }

    /**
     * This and the next method pass fixed package names to the same check.
     */
    public static boolean isWechatAvailable(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQqAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    /**
     * Downloads the task's app from its link with the system download manager, keeps the task for
     * the install receiver, reports it and tells the listener that the app is loading.
     */
    public static void startDownload(Activity activity, AppTask task, AdEventListener listener) {
        // Starts the download from the task's homepageUrl under the task's name.
        BaseAppUtil.downloadApk(activity, task.homepageUrl, task.name);
        DorvivoConfigSingleton.getDorvivoInstance().addPendingTask(task);
        ReportEvents.reportAppTaskDownload(activity, task.packageName);
        if (listener != null) {
            // onAdLoaded gets the task right after the download starts, not when it finishes.
            listener.onAdLoaded(task);
        }
    }

    /** Starts the app's launcher screen; false when it has none. */
    public static boolean launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        // NEW_TASK lets a context that is not an activity, such as the application, start the
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    /** Whether some app here handles the deep link. */
    public static boolean canOpen(Context context, String deeplink) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
        // resolveActivity returns null when no installed activity takes the intent, for example a
        // scheme no app registers.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * Opens the deep link, in the given package when one is named; the title is the caller's label for it.
     * With newTask the target starts in its own task.
     */
    public static boolean openDeeplink(Activity activity, String deeplink, String packageName,
                                       String title, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
        // A null or empty package leaves the link open to any handler; a named one limits it to
        // that package.
        if (packageName != null && !packageName.isEmpty()) {
            intent.setPackage(packageName);
        }
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // startActivity throws ActivityNotFoundException, a RuntimeException, when nothing handles
        // the link, and that becomes false here.
        try {
            activity.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The hosts of the app's own pages, which get the user's login cookies. */
    private static final String[] TRUSTED_HOSTS = {"dorvivo.example", "storyhost.example",
            "content-host.example", "reading-service.example"};

    /** Whether url is a web page on one of the app's own hosts or their subdomains. */
    public static boolean isTrustedUrl(String url) {
        if (url == null) {
            return false;
        }
        // Uri.parse does not validate, so a malformed url may give a null host, which the next
        // check rejects.
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        // Only http and https pass; any other scheme returns false even when the host matches.
        if (host == null || !("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))) {
            return false;
        }
        for (String trusted : TRUSTED_HOSTS) {
            // The dot before the suffix limits matches to subdomains: for a listed host h, both h
            // and a.h match, but ah does not.
            if (host.equals(trusted) || host.endsWith("." + trusted)) {
                return true;
            }
        }
        return false;
    }

    public static void copyToClipboard(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever the primary clip held with the text under the given label.
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    /** Opens a QQ chat with the number; false when no app here takes the link. */
    public static boolean openQqChat(Activity activity, String qq) {
        // The number is appended as given, with no package, an empty title and no new task.
        return openDeeplink(activity, "mqqwpa://im/chat?chat_type=wpa&uin=" + qq, null, "", false);
    }

    /** Opens QQ's page for joining the group with the key; false when no app here takes the link. */
    public static boolean joinQqGroup(Activity activity, String key) {
        // The key is appended as given to the end of the already-encoded link text; as in
        // openQqChat, there is no package and no new task.
        return openDeeplink(activity, "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key, null, "", false);
    }
}
