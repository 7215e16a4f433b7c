// Stand-in for the X5 web view SDK (com.tencent.smtt): ConsoleMessage, a page's console line.
package com.tencent.smtt.export.external.interfaces;

public interface ConsoleMessage {
    String message();
}
