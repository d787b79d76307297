// Stand-in for Weex's JS method mark.
package com.taobao.weex.annotation;

/**
 * No runtime retention and no uiThread default, unlike Weex's.
 */
public @interface JSMethod {
    boolean uiThread();
}
