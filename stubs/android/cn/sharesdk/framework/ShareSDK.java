// Stand-in for ShareSDK: sharing to WeChat is recorded, nothing is sent.
package cn.sharesdk.framework;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ShareSDK's ShareSDK: gives the WeChat platforms and keeps what they shared.
 */
public class ShareSDK {

    private static final List<Platform.ShareParams> sShared = new ArrayList<Platform.ShareParams>();

    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        }
        if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        }
        return null;
    }

    static synchronized void record(Platform.ShareParams params) {
        sShared.add(params);
    }

    /** Everything shared so far, oldest first; ShareParams.getPlatform() names the platform (for tests). */
    public static synchronized List<Platform.ShareParams> getShared() {
        return new ArrayList<Platform.ShareParams>(sShared);
    }
}
