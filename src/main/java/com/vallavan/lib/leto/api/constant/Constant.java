/*
 * Holds process-wide constants; FAKE_DATA is the only non-final static, so any code in the process
 * can switch it at run time, while the three end-page kinds are fixed codes 1 to 3.
 */
package com.vallavan.lib.leto.api.constant;

/**
 * SDK constants: whether the coin screens fall back to canned data on failure (off), and the kinds
 * of a Yike video ad's end page.
 */
public final class Constant {
    public static boolean FAKE_DATA = false;

    public static final int yk_type_html = 1;
    public static final int yk_type_url = 2;
    public static final int yk_type_image = 3;

    private Constant() {
    }
}
