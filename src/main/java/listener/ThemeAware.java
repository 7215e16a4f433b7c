/*
 * ViewThemer calls applyTheme on each implementing view it walks.
 */
package listener;

/** A view that repaints itself when ConfigSingleton switches between day and night mode. */
public interface ThemeAware {
    void applyTheme();
}
