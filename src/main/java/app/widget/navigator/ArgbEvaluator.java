package app.widget.navigator;

public class ArgbEvaluator {

    /**
     * This function returns the calculated in-between value for a color
     * interpolation.
     *
     * @param fraction   The fraction from the starting to the ending values
     * @param startValue The start value.
     * @param endValue   The end value.
     * @return A linear interpolation between the start and end values, given the
     *         <code>fraction</code> parameter.
     */
    public static int evaluate(float fraction, int startValue, int endValue) {
        // Each channel is unpacked to 0..255 and interpolated separately, so alpha fades along
        // with the color.
        int startA = (startValue >> 24) & 0xff;
        int startR = (startValue >> 16) & 0xff;
        int startG = (startValue >> 8) & 0xff;
        int startB = startValue & 0xff;

        int endA = (endValue >> 24) & 0xff;
        int endR = (endValue >> 16) & 0xff;
        int endG = (endValue >> 8) & 0xff;
        int endB = endValue & 0xff;

        // Example: fraction 0.5 from alpha 0x00 to 0xFF gives 0 + (int)(0.5 * 255) = 127; the cast
        // truncates toward zero.
        return (int) (startA + (int) (fraction * (endA - startA))) << 24 |
                (int) (startR + (int) (fraction * (endR - startR))) << 16 |
                (int) (startG + (int) (fraction * (endG - startG))) << 8 |
                (int) (startB + (int) (fraction * (endB - startB)));
    }
}
