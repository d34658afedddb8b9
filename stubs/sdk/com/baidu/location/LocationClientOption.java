/*
 * Stand-in for the Baidu Location SDK options (LocationClientOption): takes what the app sets
 * (HomeFragment.initLocation, ShootingShopsActivity.initLocation); the stand-in's fix does not depend on it.
 */
package com.baidu.location;

public class LocationClientOption {

    public void setLocationMode(LocationMode mode) {
    }

    public void setAddrType(String addrType) {
    }

    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean need) {
    }

    public void setOpenGps(boolean open) {
    }

    public void setIsNeedLocationDescribe(boolean need) {
    }

    public enum LocationMode {
        Hight_Accuracy
    }
}
