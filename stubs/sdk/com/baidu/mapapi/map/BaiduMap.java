/*
 * Stand-in for the Baidu Map SDK map (BaiduMap), a renderer: keeps the centre, zoom, markers and info
 * window the app sets so they can be read back; the info window's view is shown in the MapView and
 * its click goes to the window's listener.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final MapView mapView;
    private final List<MarkerOptions> markers = new ArrayList<>();
    private LatLng target;
    private float zoom = 12;
    private InfoWindow infoWindow;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        zoom += update.zoomBy;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void addOverlay(MarkerOptions options) {
        markers.add(options);
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        mapView.showInfoView(window);
    }

    public LatLng getTarget() {
        return target;
    }

    public float getZoom() {
        return zoom;
    }

    public List<MarkerOptions> getMarkers() {
        return markers;
    }

    public InfoWindow getInfoWindow() {
        return infoWindow;
    }
}
