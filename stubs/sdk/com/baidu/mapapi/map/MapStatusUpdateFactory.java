/* Stand-in for the Baidu Map SDK MapStatusUpdateFactory (ShopDetailsMapActivity). */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newLatLng(LatLng latLng) {
        return new MapStatusUpdate(latLng);
    }

    public static MapStatusUpdate zoomBy(float amount) {
        return new MapStatusUpdate(null);
    }
}
