package io.rong.push.notification;

/**
 * Stand-in for RongCloud's io.rong.push.notification.PushNotificationMessage (RongCloud IM replacement
 * in stubs/sdk): the notification a push broadcast carries; the app reads nothing of it.
 */
public class PushNotificationMessage {
}
