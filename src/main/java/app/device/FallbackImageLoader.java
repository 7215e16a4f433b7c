/*
 * Placeholder ImageLoader for when the SDK has not been initialized or its state was cleared from
 * memory.
 */
package app.device;

import android.content.Context;
import android.widget.ImageView;

import app.gamesdk.ImageLoader;
import app.log.LogHelper;

public class FallbackImageLoader implements ImageLoader {

  @Override
  public void loadImage(Context context, String url, ImageView imageView, int placeHolder) {
    // Only logs an error asking for the SDK to be initialized again; the ImageView and placeholder
    // are left untouched.
    LogHelper.error("cmgame",
        "请重新初始化CmGameSdk.INSTANCE.initCmGameSdk，应用未初始化或发生了内存清理"
    );
  }
}
