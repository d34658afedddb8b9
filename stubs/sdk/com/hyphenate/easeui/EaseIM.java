/*
 * Stand-in for the Hyphenate EaseUI entry point EaseIM: init reports success; there is no chat service
 * behind it (the served SDK loads native libraries the JVM cannot load).
 */
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMOptions;

public class EaseIM {
    private static final EaseIM INSTANCE = new EaseIM();

    public static EaseIM getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, EMOptions options) {
        return true;
    }
}
