// Stand-in for the Midong mission SDK (midong.sdk.core.api): Mission, one app to download or task to do.
package midong.sdk.core.api.model;

public class Mission {
    private final String appId;
    private final String title;
    private final String packageName;
    private final String url;

    /** url: the app's download link, or a task's page. */
    public Mission(String appId, String title, String packageName, String url) {
        this.appId = appId;
        this.title = title;
        this.packageName = packageName;
        this.url = url;
    }

    public String getAppId() {
        return appId;
    }

    public String getTitle() {
        return title;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUrl() {
        return url;
    }
}
