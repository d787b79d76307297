// Stand-in for the host's WeChat callback activity.
package io.dcloud.share.mm;

/**
 * Adds nothing to Activity; it handles no WeChat responses.
 */
public abstract class AbsWXCallbackActivity extends android.app.Activity {
}
