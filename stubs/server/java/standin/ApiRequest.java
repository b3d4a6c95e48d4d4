package standin;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decodes an app request body as RequestParamAssembler builds it: data=&lt;AES/ECB Base64 of the inner query&gt;&amp;length=&lt;n&gt;&amp;appid=…,
 * outer and inner pairs split on &amp; and the first =, data taken as is (no form decoding), inner values URL-decoded.
 */
final class ApiRequest {

    /** same key as the app's CipherKeyProvider */
    private static final String KEY = "sg360859dtk2017k";

    /** the inner parameters, or null when the body does not decrypt or its length check fails */
    static Map<String, String> decode(String body) {
        Map<String, String> outer = split(body);
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            String inner = new String(cipher.doFinal(Base64.getDecoder().decode(outer.get("data"))), StandardCharsets.UTF_8);
            int sum = 0;
            for (byte b : inner.getBytes(StandardCharsets.UTF_8)) {
                sum += b & 0xff;
            }
            if (!String.valueOf((sum + 125) % 255).equals(outer.get("length"))) {
                return null;
            }
            Map<String, String> params = split(inner);
            params.replaceAll((k, v) -> URLDecoder.decode(v, StandardCharsets.UTF_8));
            return params;
        } catch (Exception e) {
            return null;
        }
    }

    private static Map<String, String> split(String query) {
        Map<String, String> map = new HashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return map;
    }
}
