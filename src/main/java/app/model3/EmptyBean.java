package app.model3;

/**
 * Empty placeholder class
 */
public final class EmptyBean {
}
