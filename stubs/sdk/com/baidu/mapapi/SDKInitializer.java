/*
 * Stand-in for the Baidu Map SDK initialiser (SDKInitializer): takes the settings the app makes
 * (MainActivity.initBase); the map itself is a plain stand-in (see map.MapView) that needs none of them.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void setAgreePrivacy(Context context, boolean agree) {
    }

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
    }
}
