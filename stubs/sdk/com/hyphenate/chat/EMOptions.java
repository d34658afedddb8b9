/*
 * Stand-in for the Hyphenate (EaseIM) SDK class EMOptions: takes the app key the app sets
 * (MainActivity.initBase). The served hyphenate-chat loads native libraries that cannot load on the JVM.
 */
package com.hyphenate.chat;

public class EMOptions {

    public void setAppKey(String appKey) {
    }
}
