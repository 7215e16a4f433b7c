// Stand-in for the X5 web view SDK (com.tencent.smtt), backed by android.webkit: DownloadListener.
package com.tencent.smtt.sdk;

public interface DownloadListener extends android.webkit.DownloadListener {
}
