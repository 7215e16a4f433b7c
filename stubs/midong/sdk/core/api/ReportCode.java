// Stand-in for the Midong mission SDK (midong.sdk.core.api): ReportCode, the steps a report tells of.
package midong.sdk.core.api;

public final class ReportCode {
    public static final int DOWNLOAD_SUCCESS = 1;
    public static final int INSTALL_SUCCESS = 2;

    private ReportCode() {
    }
}
