/* Stand-in for Umeng push's message (UMessage): the custom key/value pairs the app reads. */
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
    public Map<String, String> extra = new HashMap<>();
}
