// Stand-in for JPush's TagAliasCallback (the JPush client SDK is not served here).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    /**
     * code 0 is success.
     */
    void gotResult(int code, String alias, Set<String> tags);
}
