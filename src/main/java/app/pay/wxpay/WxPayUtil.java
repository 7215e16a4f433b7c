/*
 * Builds WeChat pay's unified order and exchanges it with the pay server. The two generators make
 * the order's nonce and trade number, and buildRequestXml signs the fields and wraps them in XML.
 * post sends that XML and returns the raw bytes, and parseResponse turns the answer back into a
 * flat map. sign is also used by WeChatAuth for the app-side pay request, and the only state kept
 * is one shared Random.
 */
package app.pay.wxpay;

import app.http.HttpUtil;
import app.util2.ApiSigner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * WeChat pay's unified order: the order's fields signed with the merchant key (ApiSigner's sorted
 * k=v&key= MD5 form) in XML, posted to the pay server, and its XML answer read into a map.
 */
public class WxPayUtil {
    private static final Random random = new Random();

    /** 32 hex characters, a fresh one per order. */
    public static String generateNonceStr() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            // nextInt(16) is 0 to 15 and toHexString gives one lowercase hex character for each
            // value, so the result is always 32 characters.
            sb.append(Integer.toHexString(random.nextInt(16)));
        }
        return sb.toString();
    }

    /** The time to the second and 4 random digits, e.g. "202601021530451234". */
    public static String generateOutTradeNo() {
        // 14 digits of local time followed by 4 zero-padded digits, so 37 becomes "0037" and the
        // number is always 18 characters; two calls in the same second differ only by chance.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date())
                + String.format(Locale.US, "%04d", random.nextInt(10000));
    }

    /** Signs the fields with the merchant key; the sign itself is not signed. */
    public static String sign(Map<String, String> fields, String key) {
        // Copied into a TreeMap, so the caller's map is left as it is and the fields reach
        // ApiSigner in key order.
        TreeMap<String, String> signed = new TreeMap<>(fields);
        signed.remove("sign");
        return ApiSigner.buildSign(signed, key);
    }

    public static String buildRequestXml(WxOrder order, WxAccount account) {
        // A TreeMap keeps the XML elements in key order, with sign placed among them by its name.
        Map<String, String> fields = new TreeMap<>();
        fields.put("appid", order.appId);
        fields.put("mch_id", account.mchId);
        fields.put("nonce_str", order.nonceStr);
        fields.put("body", order.body);
        fields.put("out_trade_no", order.outTradeNo);
        fields.put("total_fee", String.valueOf(order.totalFee));
        fields.put("spbill_create_ip", order.spbillCreateIp);
        fields.put("notify_url", order.notifyUrl);
        fields.put("trade_type", order.tradeType);
        // a field without a value is left out, as WeChat pay signs only those with one
        fields.values().removeIf(v -> v == null || v.isEmpty());
        // Signed after the empty fields are gone and before sign itself is added, so the signature
        // covers exactly the fields that are sent.
        fields.put("sign", sign(fields, account.appKey));
        StringBuilder xml = new StringBuilder("<xml>");
        for (Map.Entry<String, String> e : fields.entrySet()) {
            xml.append('<').append(e.getKey()).append("><![CDATA[").append(e.getValue())
                    .append("]]></").append(e.getKey()).append('>');
        }
        return xml.append("</xml>").toString();
    }

    /** The answer's bytes, or null when the post fails. */
    public static byte[] post(String url, String body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(HttpUtil.route(url)).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // Connecting and each read may each take up to 8 seconds.
            conn.setConnectTimeout(8000);
            conn.setReadTimeout(8000);
            conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200 gives null, the same as a network failure, so callers
            // can't tell the two apart.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) != -1; ) {
                    buf.write(b, 0, n);
                }
            }
            return buf.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            // Runs on every path, including the early null returns.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** The children of the answer's root element by name; null when it is no XML. */
    public static Map<String, String> parseResponse(String xml) {
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), "UTF-8");
            Map<String, String> map = new HashMap<>();
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Depth 2 is a direct child of the root, e.g. return_code inside xml; nextText
                // reads its text, CDATA included, and a repeated name keeps the last value.
                if (event == XmlPullParser.START_TAG && parser.getDepth() == 2) {
                    map.put(parser.getName(), parser.nextText());
                }
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }
}
