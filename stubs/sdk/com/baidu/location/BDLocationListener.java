/* Stand-in for the Baidu Location SDK listener interface (BDLocationListener), as the app implements it. */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
