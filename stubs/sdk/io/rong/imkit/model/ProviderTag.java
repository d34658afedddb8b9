package io.rong.imkit.model;

import io.rong.imlib.model.MessageContent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for RongCloud's io.rong.imkit.model.ProviderTag (RongCloud IM replacement in stubs/sdk):
 * ties a message provider to the content type it renders. ConversationFragment shows the sender's
 * name and portrait when showPortrait is set and centres the item when centerInHorizontal is;
 * there are no read receipts or upload progress here, so the other two are only kept.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {
    Class<? extends MessageContent> messageContent();

    boolean showReadState() default false;

    boolean showProgress() default true;

    boolean showPortrait() default true;

    boolean centerInHorizontal() default false;
}
