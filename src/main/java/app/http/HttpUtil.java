/*
 * Sends HTTP GET and POST requests and returns each outcome as a NetResponse with body text,
 * status code and server date. Every URL first passes through route, so one system property can
 * send all traffic to another base. GET and form POST use HttpURLConnection, while multipart POST
 * goes through the Apache client; requestWithTimeout picks among them by the request object's
 * class. One static cookie helper is shared by all calls: when cookies are on, it is given the
 * connection before the request and again after the body is read. Most failures are folded into
 * the response rather than thrown; fetchString throws.
 */
package app.http;

import android.util.Log;

import app.net.request.GetRequest;
import app.net.request.HttpRequestParams;
import app.net.request.MultipartRequest;
import app.net.request.PostRequest;
import app.net.response.NetResponse;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * All members are static, so every caller shares the same cookie helper.
 */
public class HttpUtil {

  /**
   * Log tag used by each Log.i call below.
   */
  public static final String TAG = "b";

  public static final String USER_AGENT =
    "Mozilla/5.0 (Linux; U; Android 4.4; en-us; Nexus 5 Build/JOP24G) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30";

  /**
   * Created once when the class loads and shared by every request method and by isBlocked.
   */
  private final static CookieHelper cookieHelper = CookieHelper.create();

  /**
   * The one setting of this transport: when the system property "app.server" holds a base such as
   * http://127.0.0.1:8080, every request goes to it with its own path and query; else to its host.
   */
  public static String route(String url) {
    String server = System.getProperty("app.server");
    // With no override set, or a null URL, the input comes back unchanged, so routing is off by
    // default.
    if (server == null || server.isEmpty() || url == null) {
      return url;
    }
    int start = url.indexOf("://");
    int path = start < 0 ? -1 : url.indexOf('/', start + 3);
    // a base ending in "/" before a path starting with one gives "//", which a server reads as a host
    return server + (path < 0 ? "/" : url.substring(path).replaceFirst("^/+", "/"));
  }

  /**
   * Downloads the body into memory and discards it; the only lasting effect is saveCookie on the
   * connection. Every failure is printed and swallowed, so the caller cannot tell whether it
   * worked.
   */
  public static void preload(String url) {
    URL preloadUrl = null;
    InputStream is = null;
    HttpURLConnection conn = null;
    try {
      preloadUrl = new URL(route(url));
      // The routed URL is checked, so with an override set, the override's host is what gets
      // checked.
      if (cookieHelper.isBlocked(preloadUrl)) {
        return;
      }
      ByteArrayOutputStream out = null;
      conn = (HttpURLConnection) preloadUrl.openConnection();
      // Fixed timeouts of 4000 ms to connect and 8000 ms per read, independent of the timeout the
      // other methods accept.
      conn.setConnectTimeout(4000);
      conn.setReadTimeout(8000);
      cookieHelper.setCookie(conn);
      is = conn.getInputStream();
      out = new ByteArrayOutputStream();
      int tv = -1;
      byte[] buff = new byte[8064];
      while ((tv = is.read(buff)) != -1) {
        out.write(buff, 0, tv);
      }
      out.flush();
      // Cookies are saved only after the whole body was read; an exception earlier skips saving.
      cookieHelper.saveCookie(conn);
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }

      // Kept in its own try so a failure here cannot escape the finally block.
      try {
        if (null != conn) {
          conn.disconnect();
        }
      } catch (Exception e) {
      }
    }
  }

  public static NetResponse get(String url) {
    // Defaults: UTF8 decoding, 8000 ms read timeout, hence 4000 ms to connect, and cookies off.
    return getWithOptions(url, null, "UTF8", 8000, false);
  }

  @SuppressWarnings("CharsetObjectCanBeUsed")
  public static NetResponse getWithOptions(String url, Hashtable<String, String> headers,
      String charsetName, int timeout, final boolean enableCookie) {

    // Reads the whole body, gunzips it when needed and decodes it in charsetName. On any Throwable
    // the message becomes the fixed failure text, yet the finally block still records status and
    // date, so callers must check the code as well as the message.
    NetResponse result = new NetResponse();
    URL getUrl = null;
    HttpURLConnection conn = null;
    InputStream is = null;
    ByteArrayOutputStream out = null;

    try {
      Log.i(TAG, url);
      getUrl = new URL(route(url));
      conn = (HttpURLConnection) getUrl.openConnection();
      // Integer division: 8000 gives 4000 ms to connect, and a timeout of 1 gives 0, which
      // HttpURLConnection treats as no limit.
      conn.setConnectTimeout(timeout / 2);
      conn.setReadTimeout(timeout);
      if (enableCookie) {
        cookieHelper.setCookie(conn);
      }

      if (headers != null) {
        Enumeration<String> keyset = headers.keys();
        while (keyset.hasMoreElements()) {
          String key = keyset.nextElement();
          conn.setRequestProperty(key, headers.get(key));
        }
      }

      is = conn.getInputStream();
      String encode = conn.getContentEncoding();
      // contains rather than equals also matches values such as "x-gzip".
      if (null != encode && encode.contains("gzip")) {
        is = new GZIPInputStream(is);
      }
      out = new ByteArrayOutputStream();
      int tv = -1;
      byte[] buff = new byte[8064];
      while ((tv = is.read(buff)) != -1) {
        out.write(buff, 0, tv);
      }
      out.flush();
      byte[] bOut = out.toByteArray();
      // An unknown charset name throws here, lands in the catch and yields the failure text.
      result.setMessage(new String(bOut, charsetName));
      result.setTime(conn.getDate());
      if (enableCookie) {
        cookieHelper.saveCookie(conn);
      }
    } catch (Throwable e) {
      result.setMessage("网络通信失败，请检查网络");
      Log.i(TAG, "网络通信失败，请检查网络" + e.toString());
    } finally {
      try {
        if (null != conn) {
          // Status and date are filled in after success and failure alike, provided a connection
          // object exists; exceptions here are swallowed.
          result.setCode(conn.getResponseCode());
          result.setTime(conn.getDate());
        }
        if (null != is) {
          is.close();
        }
      } catch (Exception e1) {
      }
      try {
        if (null != conn) {
          conn.disconnect();
        }
      } catch (Exception e) {
      }
    }
    return result;
  }

  public static NetResponse getWithCookie(String url, boolean useCookie) {
    return getWithOptions(url, null, "UTF8", 8000, useCookie);
  }

  public static NetResponse getWithParams(GetRequest getRequest, Hashtable<String, String> headers,
      String charsetName, int timeout) {
    // The request's own cookie flag decides cookie handling, and the same charset builds the URL
    // and decodes the reply.
    String url = getRequest.toHttpUrl(charsetName);
    return getWithOptions(url, headers, charsetName, timeout, getRequest.enableCookie());
  }

  public static NetResponse post(PostRequest posrRequest, Hashtable<String, String> headers,
      String charsetName, int timeout) {
    NetResponse result = new NetResponse();
    URL url = null;
    String target = null;
    String data = null;
    HttpURLConnection conn = null;
    OutputStream out = null;
    InputStream is = null;
    BufferedReader in = null;

    try {
      target = posrRequest.toHttpUrl(charsetName);
      url = new URL(route(target));
      conn = (HttpURLConnection) url.openConnection();
      conn.setReadTimeout(timeout);
      conn.setConnectTimeout(timeout / 2);
      conn.setDoInput(true);
      conn.setDoOutput(true);
      conn.setRequestMethod("POST");
      conn.setUseCaches(false);
      // Redirects are not followed, so a 302 reaches the finally block, where its Location header
      // replaces the message.
      conn.setInstanceFollowRedirects(false);
      if (posrRequest.enableCookie()) {
        cookieHelper.setCookie(conn);
      }

      if (headers != null) {
        Enumeration<String> keyset = headers.keys();
        while (keyset.hasMoreElements()) {
          String key = keyset.nextElement();
          conn.setRequestProperty(key, headers.get(key));
        }
      }

      // 连接
      conn.connect();
      out = conn.getOutputStream();
      // 数据载入
      data = posrRequest.toPostContent(charsetName);
      // Logs the unrouted target together with the full body.
      Log.i(TAG, target + " -> " + data);
      out.write(data.getBytes(charsetName));
      out.flush();

      is = conn.getInputStream();
      String encode = conn.getContentEncoding();
      if (null != encode && encode.contains("gzip")) {
        is = new GZIPInputStream(is);
      }
      in = new BufferedReader(new InputStreamReader(is, charsetName));
      StringBuilder inputLine = new StringBuilder();
      String temp = null;
      // readLine strips line terminators, so a reply "a\nb" is returned as "ab".
      while ((temp = in.readLine()) != null) {
        inputLine.append(temp);
      }
      result.setMessage(inputLine.toString());
      result.setTime(conn.getDate());
      if (posrRequest.enableCookie()) {
        cookieHelper.saveCookie(conn);
      }
    } catch (Exception e) {
      result.setMessage("网络通信失败，请检查网络");
      Log.i(TAG, "网络通信失败，请检查网络." + e.toString());
    } finally {
      try {
        if (null != conn) {
          // Only 302 is treated this way; other redirect codes keep the message set earlier.
          if (conn.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
            // 返回状态302,作为重定向，取redirect的URL
            result.setMessage(conn.getHeaderField("Location"));
          }
          result.setCode(conn.getResponseCode());
          result.setTime(conn.getDate());
        }
        if (null != out) {
          out.close();
        }
        if (null != is) {
          is.close();
        }
        if (null != in) {
          in.close();
        }
      } catch (Exception e1) {
        // Any failure while reading the status or closing streams sets code -1 and the failure
        // text, even after the body was read.
        result.setCode(-1);
        result.setMessage("网络通信失败，请检查网络");
        Log.i(TAG, "网络通信失败，请检查网络。" + e1.toString());
      }
      try {
        if (null != conn) {
          conn.disconnect();
        }
      } catch (Exception e) {
      }
    }
    return result;
  }

  /**
   * 请求.
   *
   * @param params ,请求参数
   * @param headers ,头包含项
   * @param charsetName ,编码名称
   * @return NetResponse
   */
  public static NetResponse request(
    HttpRequestParams params,
    Hashtable<String, String> headers,
    String charsetName
  ) {
    // Fixed 8000 ms read timeout and 4000 ms connect timeout.
    return requestWithTimeout(params, headers, charsetName, 8000);
  }

  /**
   * 请求.
   *
   * @param params ,请求参数.
   * @param headers ,头包含项.
   * @param charsetName ,编码名称.
   * @return NetResponse.
   */
  public static NetResponse requestWithTimeout(
      HttpRequestParams params,
      Hashtable<String, String> headers,
      String charsetName,
      int timeout) {
    // Tests run in order and the first match wins, so a class passing more than one test goes to
    // the earliest branch.
    if (params instanceof GetRequest) {
      return getWithParams((GetRequest) params, headers, charsetName, timeout);
    } else if (params instanceof MultipartRequest) {
      return postEntity((MultipartRequest) params, headers, charsetName, timeout);
    } else if (params instanceof PostRequest) {
      return post((PostRequest) params, headers, charsetName, timeout);
    }
    // should not run this.
    NetResponse result = new NetResponse();
    // Only a message is set here; no status code is assigned.
    result.setMessage("Invalid HttpRequestParams class.");
    return result;
  }

  /**
   * Multi-part Post.
   *
   * @param multipartRequest ,请求体.
   * @param headers ,头包含项.
   * @param charsetName ,编码名称.
   * @return NetResponse.
   */
  public static NetResponse postEntity(
    MultipartRequest multipartRequest,
    Hashtable<String, String> headers,
    String charsetName,
    int timeout
  ) {
    // A new Apache client is built per call, with the same half-timeout rule for connecting; the
    // cookie helper is not used on this path.
    BasicHttpParams params = new BasicHttpParams();
    HttpConnectionParams.setConnectionTimeout(params, timeout / 2);
    HttpConnectionParams.setSoTimeout(params, timeout);
    DefaultHttpClient httpClient = new DefaultHttpClient(params);

    HttpPost httpPost = new HttpPost(route(multipartRequest.toHttpUrl(charsetName)));
    if (headers != null) {
      Enumeration<String> keyset = headers.keys();
      while (keyset.hasMoreElements()) {
        String key = keyset.nextElement();
        // addHeader appends, so no header set by the request itself is replaced.
        httpPost.addHeader(key, headers.get(key));
      }
    }
    httpPost.setEntity(multipartRequest.toMultipartEntity(charsetName));
    NetResponse result = new NetResponse();
    try {
      HttpResponse response = httpClient.execute(httpPost);
      result.setCode(response.getStatusLine().getStatusCode());
      // The entity is read fully in charsetName. Only ClientProtocolException and IOException are
      // caught; their text becomes the message and no status code is set.
      result.setMessage(EntityUtils.toString(response.getEntity(), charsetName));
    } catch (ClientProtocolException e) {
      result.setMessage(e.toString());
    } catch (IOException e) {
      result.setMessage(e.toString());
    }
    return result;
  }

  public static boolean isBlocked(String url) {
    try {
      // Checks the URL as given, not routed as preload does; a malformed URL counts as not
      // blocked.
      return cookieHelper.isBlocked(new URL(url));
    } catch (MalformedURLException e) {
      return false;
    }
  }

  /**
   * GET of url with params (when given) added to its query, answering the body; a failed request
   * throws, so that a caller never parses an error text.
   */
  public static String fetchString(String url, Hashtable<String, String> params) throws IOException {
    if (params != null && !params.isEmpty()) {
      StringBuilder sb = new StringBuilder(url).append(url.contains("?") ? "&" : "?");
      for (java.util.Map.Entry<String, String> e : params.entrySet()) {
        sb.append(java.net.URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
            .append(java.net.URLEncoder.encode(e.getValue(), "UTF-8")).append('&');
      }
      // Drops the trailing '&' left by the loop.
      url = sb.substring(0, sb.length() - 1);
    }
    NetResponse response = get(url);
    // Whatever isSuccess rejects is thrown, carrying the response's text, instead of being
    // returned as a body.
    if (!response.isSuccess()) {
      throw new IOException(response.toString());
    }
    return response.getMessage();
  }
}
