/*
 * Holds constant build flags and identifiers for the library module.
 */
package app.util2;

public final class LibraryBuildConfig {

    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.lordarex.libsupport";
    public static final String BUILD_TYPE = "release";
}
