/*
 * Stand-in for the Baidu Map SDK map (BaiduMap), a renderer: keeps the centre and the markers the app
 * sets so they can be read back; the info window's view is shown in the MapView and its click goes to
 * the window's listener.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final MapView mapView;
    private final List<MarkerOptions> markers = new ArrayList<>();
    private LatLng target;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    /** A zoom step changes nothing here: nothing is drawn. */
    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void addOverlay(MarkerOptions options) {
        markers.add(options);
    }

    public void showInfoWindow(InfoWindow window) {
        mapView.showInfoView(window);
    }

    public LatLng getTarget() {
        return target;
    }

    public List<MarkerOptions> getMarkers() {
        return markers;
    }
}
