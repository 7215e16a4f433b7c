/*
 * Receives two string results together through a single onResult call.
 */
package app.task;

public interface Callback2 {
    void onResult(String first, String second);
}
