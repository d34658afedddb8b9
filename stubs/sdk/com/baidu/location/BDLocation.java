/*
 * Stand-in for the Baidu Location SDK fix (BDLocation): the values LocationClient reads from the
 * zupubao.location setting ("lat,lng,province,city,cityCode,address"; the app reads no city code).
 */
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    /** No fix could be made (here: the zupubao.location setting is absent). */
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    private double latitude;
    private double longitude;
    private String country = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String street = "";
    private String streetNumber = "";
    private int locType = TypeCriteriaException;

    /** Parses the setting; null or a malformed value gives a failed fix. */
    static BDLocation fromSetting(String setting) {
        BDLocation location = new BDLocation();
        String[] parts = setting == null ? new String[0] : setting.split(",", 6);
        if (parts.length == 6) {
            try {
                location.latitude = Double.parseDouble(parts[0].trim());
                location.longitude = Double.parseDouble(parts[1].trim());
            } catch (NumberFormatException e) {
                return location;
            }
            location.country = "中国";
            location.province = parts[2];
            location.city = parts[3];
            location.street = parts[5];
            location.locType = TypeNetWorkLocation;
        }
        return location;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    /** The address part of the setting. */
    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public int getLocType() {
        return locType;
    }
}
