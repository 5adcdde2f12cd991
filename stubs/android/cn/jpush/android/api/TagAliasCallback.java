// Stand-in for the JPush push SDK: its action and extra strings, an alias that is recorded, notifications cleared.
package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for the JPush SDK's TagAliasCallback: the result of setAlias.
 */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
