// Stand-in for the Baidu ad SDK (com.baidu.mobads): NativeResponse, one loaded native ad, which handles its own
// click. No code in the project loads Baidu ads, so nothing implements it.
package com.baidu.mobads.sdk.api;

import android.view.View;

public interface NativeResponse {
    void handleClick(View view, boolean showDownloadDialog);
}
