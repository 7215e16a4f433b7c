/*
 * Declares no methods; it only tags the types that implement it.
 */
package app.leto.payment;

public interface PayCallbackMarker {
}
