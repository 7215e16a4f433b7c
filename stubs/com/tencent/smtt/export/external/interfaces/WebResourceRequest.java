// Stand-in for the X5 web view SDK (com.tencent.smtt): WebResourceRequest, one request of a page.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();
}
