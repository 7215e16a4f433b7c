// Stand-in for the X5 web view SDK (com.tencent.smtt): SslError, a certificate error of a page.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
