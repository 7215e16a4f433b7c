/*
 * Passes an int position when it changes and when it is selected.
 */
package app.callback2;

public interface IndexListener {
    void onIndexChanged(int i);

    void onIndexSelected(int i);
}
