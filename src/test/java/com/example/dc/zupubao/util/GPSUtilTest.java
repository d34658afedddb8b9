package com.example.dc.zupubao.util;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;

public class GPSUtilTest {

    /**
     * 地图页用高德导航前把百度坐标转成火星坐标，先传经度后传纬度，结果是 {纬度, 经度}
     */
    @Test
    public void baiduCoordinatesBecomeGcj02LatitudeThenLongitude() {
        double[] gcj = GPSUtil.bd09_To_Gcj02(116.404, 39.915);

        assertArrayEquals(new double[]{39.90865673957631, 116.39762729119315}, gcj, 1e-9);
    }
}
