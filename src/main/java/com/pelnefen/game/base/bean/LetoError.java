/*
 * Failure codes kept as strings, so they pass straight to listeners whose failure callbacks take a
 * String code.
 */
package com.pelnefen.game.base.bean;

/** Error codes the SDK gives its listeners. */
public final class LetoError {
    public static final String GET_APP_CONFIG_ERROR = "-1001";
    public static final String NO_DATA = "-1002";

    private LetoError() {
    }
}
