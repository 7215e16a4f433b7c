/*
 * Splash ad holder whose release() throws a NullPointerException on every call.
 */
package app.ad.loader;

public class SplashAdStub {
    public void release() {
        throw null;
    }
}
