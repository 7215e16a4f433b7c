/*
 * Shows the app's cache size and clears the cache when tapped. The clearing flag blocks a second
 * clear while one is running, and the callback re-measures the size, resets the flag, and also
 * clears the game library cache when the thumb game setting is enabled.
 */
package com.lordarex.dorvivo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.lib.ui.util.CacheUtils;

import com.vallavan.lib.leto.Leto;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;

public class ClearCacheActivity extends DorvivoBackableActivity {

  private TextView cacheSizeText;
  private long cacheSize;

  /**
   * True from a tap until the clear callback runs.
   */
  private boolean clearing = false;

  private void clearCache2() {
    CacheUtils.clearCache(this, new CacheUtils.ClearCallback() {

      @Override
      public void clear() {
        // The size is measured again after clearing, so the label shows what is actually left
        // rather than an assumed zero.
        cacheSize = CacheUtils.getCacheSize(ClearCacheActivity.this);
        cacheSizeText.setText(CacheUtils.formatSize(cacheSize));
        showMessage("清除完毕");
        clearing = false;
        if (DorvivoConfigSingleton.getDorvivoInstance().isThumbGameEnabled()) {
          Leto.getInstance().clearCache(ClearCacheActivity.this);
        }
      }
    });
  }

  public void ClearCacheClick(View view) {
    // Uses the size measured in onCreate or after the last clear, so a size of zero or less is
    // treated as nothing to clear.
    if (cacheSize <= 0) {
      showMessage("已经很干净啦");
      return;
    }
    if (clearing) {
      showMessage("正在清除中");
      return;
    }
    clearing = true;
    showMessage("清除中...");
    clearCache2();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_clear_cache);
    setBackable(true);
    initActionBar();

    cacheSizeText = (TextView) findViewById(R.id.dorvivo_cache);
    cacheSize = CacheUtils.getCacheSize(this);
    cacheSizeText.setText(CacheUtils.formatSize(cacheSize));
  }

}
