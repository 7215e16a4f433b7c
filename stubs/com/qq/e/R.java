// Stand-in for the GDT (com.qq.e) ad SDK's resource class: the one resource that the code reads from it, the app
// name, is the app's own string.
package com.qq.e;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = com.lordarex.dorvivo.R.string.app_name;

        private string() {
        }
    }
}
