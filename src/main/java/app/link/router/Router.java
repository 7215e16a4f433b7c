/*
 * Turns an incoming URI into an action. Registered UriMatcher listeners get the first chance to
 * claim it. Otherwise the scheme is checked, the host selects a handler from HandlerRegistry, and
 * that handler's canHandle gates its handle call. Every URI that reaches a handler is first
 * appended to the shared PendingUriQueue, while canHandle runs the same checks without side
 * effects.
 */
package app.link.router;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.link.router.queue.PendingUriQueue;

public class Router {

    /**
     * 分发一个 URI，找到并调用对应的 UriHandler 进行处理。
     *
     * @param context 上下文
     * @param uri     待处理的 URI
     * @return 返回码（700 表示已被监听器处理，800 表示非本应用 scheme，404 表示未找到对应 handler，801 表示 handler 无法处理，200 表示成功调用）
     */
    public static int dispatch(Context context, Uri uri) {
        if (UriListenerRegistry.accepts(uri)) {
            return 700;
        }
        return route(context, uri);
    }

    /**
     * 分发一个 URL 字符串，内部解析为 Uri 后调用 {@link #dispatch(Context, Uri)}。
     *
     * @param context 上下文
     * @param url     待处理的 URL 字符串
     * @return 返回码（800 表示 URL 为空，其余同 {@link #dispatch(Context, Uri)}）
     */
    public static int dispatchUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return 800;
        }
        return dispatch(context, Uri.parse(url));
    }

    /**
     * 判断指定 URI 是否存在对应的处理器并可被处理。
     *
     * @param uri 待判断的 URI
     * @return 存在对应 handler 且 {@link UriHandler#canHandle(Uri)} 返回 true 时为 true
     */
    public static boolean canHandle(Uri uri) {
        if (uri == null) {
            return false;
        }

        String scheme = uri.getScheme();
        if (isExternalScheme(scheme)) {
            return false;
        }

        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }

        UriHandler handler = HandlerRegistry.getHandler(host);
        return handler != null && handler.canHandle(uri);
    }

    /**
     * 判断指定 URL 字符串是否存在对应的处理器并可被处理。
     *
     * @param url URL 字符串
     * @return 解析成功且存在对应 handler 时为 true
     */
    public static boolean canHandleUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return canHandle(Uri.parse(url));
    }

    /**
     * Checks run in a fixed order, so the first one that fails decides the code. A foreign scheme
     * gives 800 even when its host would match a handler, and a known host whose query parameters
     * fail the handler's check gives 801 rather than 404.
     */
    private static int route(Context context, Uri uri) {
        String scheme = uri.getScheme();
        if (isExternalScheme(scheme)) {
            return 800;
        }

        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return 404;
        }

        UriHandler handler = HandlerRegistry.getHandler(host);
        if (handler == null) {
            return 404;
        }

        if (!handler.canHandle(uri)) {
            return 801;
        }

        // The URI is queued before handle runs, so it stays in the queue even if handle throws.
        queueUri(uri);
        handler.handle(context, uri);
        return 200;
    }

    private static void queueUri(Uri uri) {
        PendingUriQueue.getInstance().enqueue(uri);
    }

    /**
     * Only cfgame and cfaction count as this app's schemes. A URI with no scheme has a null scheme
     * and is treated as external, so it yields 800 or false.
     */
    private static boolean isExternalScheme(String scheme) {
        return !"cfgame".equals(scheme) && !"cfaction".equals(scheme);
    }
}
