// Stand-in for the X5 web view SDK (com.tencent.smtt): SslErrorHandler, the answer to a certificate error.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void proceed();

    void cancel();
}
