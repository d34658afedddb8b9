package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

/**
 * Stand-in for RongCloud's io.rong.push.RongPushClient (RongCloud IM replacement in stubs/sdk): takes
 * the push settings. There is no push service here: messages reach the app when it fetches them.
 */
public class RongPushClient {

    public static void setPushConfig(PushConfig config) {
    }
}
