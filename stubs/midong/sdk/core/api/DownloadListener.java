// Stand-in for the Midong mission SDK (midong.sdk.core.api): DownloadListener, a mission app's download steps.
package midong.sdk.core.api;

public interface DownloadListener {
    void onDownloadStart(String appId);

    void onDownloadProgress(String appId, int progress);

    void onDownloadSuccess(String appId);

    void onDownloadFailed(String appId);
}
