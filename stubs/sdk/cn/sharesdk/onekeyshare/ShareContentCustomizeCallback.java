/* Stand-in for ShareSDK OnekeyShare's per-platform content callback (ShareContentCustomizeCallback). */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
