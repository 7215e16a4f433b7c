/*
 * Stateless phone number validation by regular expression.
 */
package game.util;

/** Phone number checks of the account sync. */
public final class PhoneUtil {
    private PhoneUtil() {
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNumber(String phone) {
        // matches checks the whole string: "13800138000" passes, while "+8613800138000" or digits
        // with spaces fail, and null is false.
        return phone != null && phone.matches("1\\d{10}");
    }
}
