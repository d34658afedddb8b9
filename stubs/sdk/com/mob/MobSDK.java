/* Stand-in for MobSDK: takes the privacy-policy answer and the context; sharing needs neither here (see OnekeyShare). */
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void submitPolicyGrantResult(boolean granted) {
    }

    public static void init(Context ctx) {
    }
}
