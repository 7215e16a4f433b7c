/*
 * No-argument completion hook; ClickCancelCallback implements it to continue a click.
 */
package app.callback;

public interface SimpleCallback {
    void onDone();
}
