/*
 * Exposes an Alipay payment call to Weex JavaScript. show picks the sandbox or online environment
 * and takes either a ready order string or one built and signed from the passed appid and key. It
 * then runs PayTask.payV2 on a new thread. The result map travels back as a Message to mHandler,
 * which wraps it in PayResult and passes it to the callback saved by the latest show call.
 */
package com.example.jy_alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.PayTask;
import com.example.jy_alipay.util.OrderInfoUtil2_0;
import com.example.jy_alipay.util.PayResult;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import java.util.HashMap;
import java.util.Map;

public class JyAliPayMain extends WXSDKEngine.DestroyableModule {
    private JSCallback mJsCallBack;
    private String APPID = "";
    private String RSA2_PRIVATE = "";
    private volatile Activity mCurrentActivity;

    private String getEOrderInfo() {
        // The same flag, whether RSA2_PRIVATE is non-empty, is passed to both buildOrderParamMap
        // and getSign.
        Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap(APPID, RSA2_PRIVATE.length() > 0);
        String orderParam = OrderInfoUtil2_0.buildOrderParam(params);
        String sign = OrderInfoUtil2_0.getSign(params, RSA2_PRIVATE, RSA2_PRIVATE.length() > 0);
        // The encoded params and the sign part are joined with '&' into the single string passed
        // to payV2.
        final String orderInfo = orderParam + "&" + sign;
        return orderInfo;
    }

    @JSMethod(uiThread = true)
    public void show(JSONObject jsonObject, final JSCallback callback) {
        try {
            // A context that is not an Activity throws ClassCastException here, which the catch
            // below reports through the callback.
            mCurrentActivity =  (Activity) mWXSDKInstance.getContext();
            mJsCallBack = callback;
            // getBooleanValue gives false for a missing key, so leaving out if_sanbox selects
            // ONLINE.
            EnvUtils.setEnv(jsonObject.getBooleanValue("if_sanbox") ? EnvUtils.EnvEnum.SANDBOX : EnvUtils.EnvEnum.ONLINE);
            String orderInfo;
            if (jsonObject.getBooleanValue("auto_create_order_info")) {
                // These fields are overwritten on each auto-create call and must be set before
                // getEOrderInfo reads them.
                APPID = jsonObject.getString("appid");
                RSA2_PRIVATE = jsonObject.getString("rsa2_private");
                orderInfo = getEOrderInfo();
            } else {
                orderInfo = jsonObject.getString("order_info");
            }

            final String finalOrderInfo = orderInfo;
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(mCurrentActivity);
                    // payV2 runs synchronously, which is why it is kept off the UI thread.
                    Map<String, String> result = alipay.payV2(finalOrderInfo,true);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = null;
             if (this.mWXSDKInstance.getContext() instanceof Activity) {
                payThread = new Thread(payRunnable);
                payThread.start();
             }

        } catch (Exception e) {
            // Setup failures go to JS directly through the callback instead of through mHandler.
            Map<String, String> checkFail = new HashMap<>();
            checkFail.put("resultStatus", "5002555");
            checkFail.put("memo", e.getMessage());
            callback.invoke(checkFail);
            System.out.println(e.getMessage());
        }
    }

    @JSMethod(uiThread = true)
    public void dismiss() {
        destroy();
    }

    @Override
    public void destroy() {
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the module, so
     * handleMessage runs there and not on the payment thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            PayResult result = new PayResult((Map<String, String>) msg.obj);
            mJsCallBack.invoke(result);
            System.out.println(result);
        }
    };
}
