/*
 * PermissionHelper calls exactly one of these for each request.
 */
package app.util2.permission;

/** How a permission request ended. */
public interface PermissionCallback {
    void permissionGranted();

    void permissionDenied();
}
