package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for RongCloud's io.rong.imlib.MessageTag (RongCloud IM replacement in stubs/sdk): names a
 * MessageContent type on the wire (the objectName the chat store keeps beside the encoded content).
 * The flag is kept for the callers; this replacement stores every message.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    int ISPERSISTED = 1;
    int ISCOUNTED = 3;

    String value();

    int flag();
}
