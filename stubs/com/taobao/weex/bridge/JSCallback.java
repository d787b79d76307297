// Stand-in for Weex's JS callback.
package com.taobao.weex.bridge;

public interface JSCallback {
    /**
     * Lacks Weex's invokeAndKeepAlive.
     */
    void invoke(Object data);
}
