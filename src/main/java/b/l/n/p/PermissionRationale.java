/*
 * Holds the four strings of one rationale dialog, fixed once by the constructor and read straight
 * from the public final fields; the class has no behaviour of its own.
 */
package b.l.n.p;

/** The texts of the dialog that explains a refused permission and leads to the app's settings. */
public class PermissionRationale {
    public final String title;
    public final String message;
    public final String cancelText;
    public final String okText;

    public PermissionRationale(String title, String message, String cancelText, String okText) {
        this.title = title;
        this.message = message;
        this.cancelText = cancelText;
        this.okText = okText;
    }
}
