/*
 * PermissionHelper in this package calls at most one of these per request.
 */
package b.l.n.p;

public interface PermissionCallback {
    void permissionGranted();

    void permissionDenied();
}
