package app.task;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.lordarex.apptask";
    public static final String BUILD_TYPE = "release";
}
