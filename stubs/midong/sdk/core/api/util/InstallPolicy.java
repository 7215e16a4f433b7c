// Stand-in for the Midong mission SDK (midong.sdk.core.api): InstallPolicy; the stand-in always opens an app
// after it is installed.
package midong.sdk.core.api.util;

public final class InstallPolicy {
    private InstallPolicy() {
    }

    public static boolean isPostInstallSkipped() {
        return false;
    }
}
