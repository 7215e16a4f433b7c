/*
 * Closes any number of Closeables in turn, skipping nulls.
 */
package app.process;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams without caring whether they are open.
 */
public final class IoUtils {
    private IoUtils() {
    }

    public static void closeQuietly(Closeable... closeables) {
        for (Closeable c : closeables) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
