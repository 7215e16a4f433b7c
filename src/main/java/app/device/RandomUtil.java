/*
 * Draws random ints from one shared java.util.Random, treating max as an exclusive upper bound.
 */
package app.device;

import java.util.Random;

public class RandomUtil {

    /**
     * 随机数生成器
     */
    private static Random random = new Random();

    /**
     * 生成0到max之间的随机数
     */
    public static int randomBelow(int max) {
        // 范围内如果没有数字，直接返回
        if (max < 1) {
            return 0;
        }

        return randomBetween(0, max);
    }

    /**
     * 生成在min和max之间的随机数
     */
    public static int randomBetween(int min, int max) {
        if (min < 0 || min > max) {
            return 0;
        }

        // an empty range has only min to offer
        if (min == max) {
            return min;
        }

        // nextInt excludes its bound, so randomBetween(2, 5) gives 2, 3 or 4; a negative min, or a
        // min above max, gives 0.
        int out = min + random.nextInt(max - min);
        return out;
    }
}
