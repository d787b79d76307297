// Stand-in for Alipay's environment switch.
package com.alipay.sdk.app;

public class EnvUtils {
    public enum EnvEnum { ONLINE, SANDBOX }

    static EnvEnum env = EnvEnum.ONLINE;

    /**
     * Only records the value for the PayTask stub; Alipay's switches gateways.
     */
    public static void setEnv(EnvEnum e) {
        env = e;
    }
}
