/*
 * Stand-in for the Baidu Location SDK client (LocationClient), a device here: it holds its listeners
 * and started state (the options and the privacy answer change nothing); start() reports, on the main
 * thread, a fix built from the zupubao.location setting ("lat,lng,province,city,cityCode,address") to
 * each listener, or a failed locType when the setting is absent.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;
    private BDLocation lastKnown;

    public LocationClient(Context context) throws Exception {
    }

    public static void setAgreePrivacy(boolean agree) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /** Reports later, as the SDK does, so a listener registered right after start() still hears it. */
    public void start() {
        started = true;
        handler.post(() -> {
            if (!started) {
                return;
            }
            BDLocation location = BDLocation.fromSetting(System.getProperty("zupubao.location"));
            if (location.getLocType() != BDLocation.TypeCriteriaException) {
                lastKnown = location;
            }
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        started = false;
    }

    public BDLocation getLastKnownLocation() {
        return lastKnown;
    }
}
