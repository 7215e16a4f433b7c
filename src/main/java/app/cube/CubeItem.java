package app.cube;

/**
 * Marker for the views that card presenters drive; it declares no methods.
 */
public interface CubeItem {
}
