// Stand-in for the X5 web view SDK (com.tencent.smtt): IX5WebViewExtension, which only an X5 core provides; the
// stand-in's web view is the system one and has none.
package com.tencent.smtt.export.external.extension.interfaces;

public interface IX5WebViewExtension {
}
