/*
 * Stateless static helpers that turn raw numbers into display text. Money arrives in cents and is
 * divided by 100, either exactly through BigDecimal or through float. Most helpers accept a null
 * box and show "0", "0.00" or "" for it. resizeAmountText works character by character on text
 * that has already been formatted.
 */
package dorreren.account.dialog;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Numbers as the screens show them: money in cents as yuan, large counts in 万, dates. */
public class MoneyFormatter {

    /** Cents as yuan without trailing zeros: 150 is "1.5", 100 is "1". */
    public static String formatMoney(Integer cents) {
        if (cents == null) return "0";
        // movePointLeft is exact, and toPlainString stops the exponent that stripTrailingZeros can
        // leave: 1000 becomes 10.00, then 1E+1, then "10"; -150 gives "-1.5".
        return new java.math.BigDecimal(cents).movePointLeft(2).stripTrailingZeros().toPlainString();
    }

    /** Cents as yuan with two decimals: 150 is "1.50". */
    public static String format(Integer cents) {
        // Float division and %.2f rounding; null shows "0.00".
        return String.format(Locale.CHINA, "%.2f", (cents == null ? 0 : cents) / 100f);
    }

    /** Counts from 10000 on in 万 with one decimal: 12345 is "1.2万". */
    public static String formatCount(Integer count) {
        if (count == null) return "0";
        if (count < 10000) return String.valueOf(count);
        // One decimal, rounded: 12345 gives 1.2345 and "1.2万", 19999 gives "2.0万", and exactly
        // 10000 gives "1.0万".
        return String.format(Locale.CHINA, "%.1f万", count / 10000f);
    }

    /** Seconds as whole minutes: 150 is "2". */
    public static String formatMinutes(Integer seconds) {
        // Integer division truncates toward zero: 59 gives "0", -90 gives "-1", and null gives
        // "0".
        return String.valueOf((seconds == null ? 0 : seconds) / 60);
    }

    /** A time in ms as month and day, "MM-dd". */
    public static String formatTime(Long time) {
        if (time == null) return "";
        // A new SimpleDateFormat on each call, since one shared instance is not safe across
        // threads; the device's default time zone decides the day.
        return new SimpleDateFormat("MM-dd", Locale.CHINA).format(new Date(time));
    }

    /** Cents as a yuan number for counting views: 150 is 1.5. */
    public static float getMoneyValue(int cents) {
        return cents / 100f;
    }

    /** A reward as the dialogs show it: the money in yuan when there is any, else the coins. */
    public static String formatCoins(int cents, int coins) {
        // Zero or negative cents fall to the coins, for example (0, 300) gives "300" and (150,
        // 300) gives "1.5".
        return cents > 0 ? formatMoney(cents) : String.valueOf(coins);
    }

    /** A withdrawal's cents as yuan, as formatMoney gives them. */
    public static String formatWithdrawMoney(int cents) {
        return formatMoney(cents);
    }

    /** Where a withdrawal went: payment type 0 is WeChat, 1 Alipay. */
    public static String getPaymentTypeName(Integer paymentType) {
        // Every value except 1 shows WeChat, including null and unknown types such as 2.
        return paymentType != null && paymentType == 1 ? "支付宝" : "微信";
    }

    /** An amount line ("12.5元 + 300金币") with its numbers at amountSize sp and the rest at textSize sp. */
    public static Spanned resizeAmountText(String text, int amountSize, int textSize) {
        SpannableString spannable = new SpannableString(text);
        // Sizes are in dp because of the true flag. The whole text first gets textSize, then each
        // digit or '.' gets its own amountSize span on top.
        spannable.setSpan(new AbsoluteSizeSpan(textSize, true), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isDigit(c) || c == '.') {
                // In "12.5元 + 300金币" the characters 1, 2, ., 5, 3, 0 and 0 get amountSize, while
                // 元, +, the spaces and 金币 keep textSize.
                spannable.setSpan(new AbsoluteSizeSpan(amountSize, true), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
