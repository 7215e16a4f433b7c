/*
 * ViewThemer calls updateTextColor on each implementing view it walks.
 */
package theme;

/** A text view that recolours its text when ConfigSingleton switches between day and night mode. */
public interface ThemeAware {
    void updateTextColor();
}
