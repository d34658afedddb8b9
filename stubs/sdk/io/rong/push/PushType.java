package io.rong.push;

/**
 * Stand-in for RongCloud's io.rong.push.PushType (RongCloud IM replacement in stubs/sdk): the channel
 * a push notification came through; here only RongCloud's own.
 */
public enum PushType {
    RONG
}
