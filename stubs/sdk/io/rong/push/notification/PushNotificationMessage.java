package io.rong.push.notification;

/**
 * Stand-in for RongCloud's io.rong.push.notification.PushNotificationMessage (RongCloud IM replacement
 * in stubs/sdk): the notification a push broadcast carries.
 */
public class PushNotificationMessage {
    private final String targetId;
    private final String pushContent;

    public PushNotificationMessage(String targetId, String pushContent) {
        this.targetId = targetId;
        this.pushContent = pushContent;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getPushContent() {
        return pushContent;
    }
}
