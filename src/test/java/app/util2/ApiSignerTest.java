package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class ApiSignerTest {

    private static TreeMap<String, String> signed(long t, String key) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", "42");
        params.put("t", String.valueOf(t));
        params.put("sign", ApiSigner.buildSign(new TreeMap<>(params), key));
        return params;
    }

    @Test
    public void signIsUpperMd5OfSortedParamsAndKey() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("b", "2");
        params.put("a", "1");
        assertEquals(ApiSigner.md5Hex("a=1&b=2&key=k".getBytes()).toUpperCase(),
                ApiSigner.buildSign(params, "k"));
    }

    @Test
    public void verifyAcceptsFreshSignAndRejectsTamperedStaleOrUnsigned() {
        long now = System.currentTimeMillis();
        assertTrue(ApiSigner.verifySign(signed(now, "k"), "k"));
        assertFalse(ApiSigner.verifySign(signed(now, "k"), "other"));

        TreeMap<String, String> tampered = signed(now, "k");
        tampered.put("uid", "43");
        assertFalse(ApiSigner.verifySign(tampered, "k"));

        assertFalse(ApiSigner.verifySign(signed(now - 2 * 60 * 60 * 1000L, "k"), "k"));

        TreeMap<String, String> unsigned = signed(now, "k");
        unsigned.remove("sign");
        assertFalse(ApiSigner.verifySign(unsigned, "k"));
    }
}
