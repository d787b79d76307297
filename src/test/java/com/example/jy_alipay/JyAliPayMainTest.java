/*
 * Runs JyAliPayMain.show under Robolectric against the stubbed Alipay SDK, whose payV2 always
 * answers 6001 and echoes the environment and order string in memo.
 */
package com.example.jy_alipay;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.taobao.weex.WXSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.security.KeyPairGenerator;
import java.util.Base64;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class JyAliPayMainTest {
    /**
     * The one-element array lets the lambda store the callback's JSON; the loop drains the main
     * looper until the callback fires and never stops if it doesn't.
     */
    static String show(String options) {
        String[] data = new String[1];
        JyAliPayMain module = new JyAliPayMain();
        module.mWXSDKInstance = new WXSDKInstance(Robolectric.setupActivity(Activity.class));
        module.show(JSON.parseObject(options), d -> data[0] = JSON.toJSONString(d));
        while (data[0] == null) {
            ShadowLooper.idleMainLooper();
        }
        System.out.println(data[0]);
        return data[0];
    }

    @Test
    public void pays() throws Exception {
        // Sandbox mode with given order info passes it through unchanged, so the stub echoes
        // "SANDBOX a=1".
        assertEquals("{\"memo\":\"SANDBOX a=1\",\"resultStatus\":\"6001\"}", show("{if_sanbox:true,auto_create_order_info:false,order_info:'a=1'}"));
        String auto = "{if_sanbox:true,auto_create_order_info:true,appid:'A1',rsa2_private:'";
        // A fresh RSA key must yield an order with app_id A1, RSA2 and a sign pair.
        assertTrue(show(auto + Base64.getEncoder().encodeToString(KeyPairGenerator.getInstance("RSA").generateKeyPair().getPrivate().getEncoded()) + "'}").matches(".*SANDBOX app_id=A1&.*RSA2&.*&sign=.*"));
        // An empty key must fail signing and report code 5002555.
        assertTrue(show(auto + "'}").contains("5002555"));
        assertTrue(show("{order_info:'a=1'}").contains("6001"));
    }
}
