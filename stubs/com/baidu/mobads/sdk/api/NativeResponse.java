// Stand-in for the Baidu ad SDK (com.baidu.mobads): NativeResponse, one loaded native ad (BaiduNativeManager loads
// it), which records its own impression and handles its own click.
package com.baidu.mobads.sdk.api;

import android.view.View;

public interface NativeResponse {
    String getTitle();

    String getDesc();

    void recordImpression(View view);

    void handleClick(View view, boolean showDownloadDialog);
}
