package io.rong.imlib.model;

/**
 * Stand-in for RongCloud's io.rong.imlib.model.Conversation (RongCloud IM replacement in stubs/sdk):
 * only its ConversationType, whose lower-case name is used in conversation URIs and sent to the chat
 * store.
 */
public class Conversation {

    public enum ConversationType {
        PRIVATE(1, "private"),
        GROUP(3, "group"),
        SYSTEM(6, "system"),
        APP_PUBLIC_SERVICE(7, "app_public_service"),
        PUBLIC_SERVICE(8, "public_service");

        private final int value;
        private final String name;

        ConversationType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /** The type named by a URI path segment or a stored message (its name or number); null if none. */
        public static ConversationType from(String text) {
            for (ConversationType type : values()) {
                if (type.name.equalsIgnoreCase(text) || type.name().equalsIgnoreCase(text)
                        || String.valueOf(type.value).equals(text)) {
                    return type;
                }
            }
            return null;
        }
    }
}
