/*
 * Empty interface that declares no methods for implementers to provide.
 */
package app.ui.lockscreen;

public interface LockScreenCallback {
}
