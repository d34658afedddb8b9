/* Stand-in for MobSDK: keeps the privacy-policy answer and the context it is initialised with. */
package com.mob;

import android.content.Context;

public class MobSDK {
    private static boolean policyGranted;
    private static Context context;

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
