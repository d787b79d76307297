/*
 * Builds and signs an Alipay app-pay order string. buildOrderParamMap fills a TreeMap with fixed
 * request fields, so keys stay in alphabetical order. buildOrderParam joins the map into
 * URL-encoded key=value pairs. getSign signs the same pairs with an RSA private key and returns
 * only a "sign=..." pair, which belongs after the buildOrderParam output of the same map.
 */
package com.example.jy_alipay.util;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

public class OrderInfoUtil2_0 {
    public static Map<String, String> buildOrderParamMap(String appId, boolean rsa2) {
        Map<String, String> params = new TreeMap<>();
        params.put("app_id", appId);
        // System.nanoTime gives each call a fresh trade number, while the amount 0.01 and subject
        // "1" are fixed.
        params.put("biz_content", "{\"out_trade_no\":\"" + System.nanoTime() + "\",\"total_amount\":\"0.01\",\"subject\":\"1\"}");
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", rsa2 ? "RSA2" : "RSA");
        // %tF %<tT reuses the one argument to print yyyy-MM-dd HH:mm:ss in the default time zone.
        params.put("timestamp", String.format("%tF %<tT", System.currentTimeMillis()));
        params.put("version", "1.0");
        return params;
    }

    public static String buildOrderParam(Map<String, String> map) {
        return map.entrySet().stream().map(e -> e.getKey() + "=" + URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8)).collect(Collectors.joining("&"));
    }

    public static String getSign(Map<String, String> map, String rsaKey, boolean rsa2) {
        try {
            Signature signature = Signature.getInstance(rsa2 ? "SHA256withRSA" : "SHA1withRSA");
            signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(rsaKey))));
            // Encoding and then decoding gives back the raw values, so the signature covers the
            // plain text key=value&..., not the escaped form.
            signature.update(URLDecoder.decode(buildOrderParam(map), StandardCharsets.UTF_8).getBytes(StandardCharsets.UTF_8));
            // The Base64 signature is URL-encoded too, so +, / and = arrive escaped.
            return buildOrderParam(Map.of("sign", Base64.getEncoder().encodeToString(signature.sign())));
        } catch (Exception e) {
            // A bad Base64 key, a key not in PKCS#8 form or a missing algorithm all surface as one
            // unchecked exception.
            throw new RuntimeException(e);
        }
    }
}
