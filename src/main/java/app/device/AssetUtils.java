/*
 * Reads a whole text file from the app's assets into one String, returning null when the Context
 * is null or reading fails. Lines are joined with no separator between them, so "a\nb" comes back
 * as "ab".
 */
package app.device;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetUtils {
  public static String readAssetText(Context context, String name) {
    if (context == null)
      return null;
    InputStream stream = null;
    InputStreamReader isr = null;
    BufferedReader reader = null;
    try {
      stream = context.getAssets().open(name);
      if (stream == null)
        return null;
      // Decoding uses the platform default charset, because the reader is built without one.
      isr = new InputStreamReader(stream);
      reader = new BufferedReader(isr);
      StringBuilder text = new StringBuilder();
      String currLine = "";
      while ((currLine = reader.readLine()) != null) {
        text.append(currLine);
      }
      return text.toString();
    } catch (Exception ex) {
      // Failures are logged and fall through to the null return after the finally block has run.
      Log.e("gamesdk_AssetsFile", "context", ex);
    } finally {
      // All three closes run whichever ones were opened; IoUtils.closeQuietly is relied on to
      // accept the nulls left when open() throws.
      IoUtils.closeQuietly(stream);
      IoUtils.closeQuietly(isr);
      IoUtils.closeQuietly(reader);
    }
    return null;
  }
}
