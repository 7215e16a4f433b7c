/*
 * Turns a byte count into readable text in 1024-based units. It uses the largest unit the size
 * reaches, with at most two decimals.
 */
package app.util;

import java.text.DecimalFormat;

public class SizeFormatter {
    private static final long KB = 1024;
    private static final long MB = KB * KB;
    private static final long GB = MB * KB;
    private static final long TB = GB * KB;

    public static String formatSize(long size) {
        String[] unitNames = {"TB", "GB", "MB", "KB", "B"};
        long[] unitSizes = {TB, GB, MB, KB, 1};
        String empty = "0 B";
        // Zero and negative sizes both give "0 B".
        if (size < 1) {
            return empty;
        }
        // Units are checked from largest to smallest. For example, 1536 is below MB but at least
        // KB, giving 1536 / 1024 = 1.5, or "1.5 KB"; 1023 gives "1023 B".
        for (int i = 0; i < 5; i++) {
            if (size >= unitSizes[i]) {
                String unitName = unitNames[i];
                double value = (double) size;
                // Bytes skip the division and print as a whole number.
                if (unitSizes[i] > 1) {
                    value /= (double) unitSizes[i];
                }
                // "#.##" drops trailing zeros, so 2048 gives "2 KB". The separator follows the
                // default locale.
                DecimalFormat decimalFormat = new DecimalFormat("#.##");
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(decimalFormat.format(value));
                stringBuilder.append(" ");
                stringBuilder.append(unitName);
                return stringBuilder.toString();
            }
        }
        return empty;
    }
}
