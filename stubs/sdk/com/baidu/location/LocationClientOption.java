/*
 * Stand-in for the Baidu Location SDK options (LocationClientOption): keeps what the app sets
 * (HomeFragment.initLocation, ShootingShopsActivity.initLocation).
 */
package com.baidu.location;

public class LocationClientOption {
    public LocationMode locationMode;
    public String addrType;
    public String coorType;
    public boolean isNeedAddress;
    public boolean openGps;
    public boolean isNeedLocationDescribe;

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedAddress(boolean need) {
        isNeedAddress = need;
    }

    public void setOpenGps(boolean open) {
        openGps = open;
    }

    public void setIsNeedLocationDescribe(boolean need) {
        isNeedLocationDescribe = need;
    }

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }
}
