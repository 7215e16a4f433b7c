// Stand-in for the X5 web view SDK (com.tencent.smtt), backed by android.webkit: ValueCallback.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
