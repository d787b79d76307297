// Stand-in for the Weex engine.
package com.taobao.weex;

public class WXSDKEngine {
    /**
     * Declares mWXSDKInstance itself; Weex's inherits it from WXModule.
     */
    public abstract static class DestroyableModule {
        public WXSDKInstance mWXSDKInstance;

        public abstract void destroy();
    }
}
