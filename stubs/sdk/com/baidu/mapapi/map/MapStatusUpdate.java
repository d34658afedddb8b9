/* Stand-in for the Baidu Map SDK status change (MapStatusUpdate): a new centre, or none for a zoom step. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
    final LatLng target;

    MapStatusUpdate(LatLng target) {
        this.target = target;
    }
}
