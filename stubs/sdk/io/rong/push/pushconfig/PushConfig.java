package io.rong.push.pushconfig;

/**
 * Stand-in for RongCloud's io.rong.push.pushconfig.PushConfig (RongCloud IM replacement in stubs/sdk):
 * the third-party push channel settings; the app sets none, and there is no push service here.
 */
public class PushConfig {

    public static class Builder {
        public PushConfig build() {
            return new PushConfig();
        }
    }
}
