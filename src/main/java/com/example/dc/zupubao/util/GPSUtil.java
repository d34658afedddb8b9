/*
 * Holds one static conversion from BD-09 to GCJ-02 coordinates. It removes the fixed offsets, then
 * applies small corrections to the radius and angle of the resulting point.
 */
package com.example.dc.zupubao.util;

/**
 * 坐标转换
 */
public class GPSUtil {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * 百度坐标（BD-09）转火星坐标（GCJ-02，高德用）：先经度后纬度传入，返回 {纬度, 经度}
     */
    public static double[] bd09_To_Gcj02(double lon, double lat) {
        double x = lon - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
