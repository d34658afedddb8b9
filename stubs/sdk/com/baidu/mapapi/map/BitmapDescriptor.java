/* Stand-in for the Baidu Map SDK marker/info-window image (BitmapDescriptor): the view or drawable it was made from. */
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {
    final View view;
    final int resourceId;

    BitmapDescriptor(View view, int resourceId) {
        this.view = view;
        this.resourceId = resourceId;
    }
}
