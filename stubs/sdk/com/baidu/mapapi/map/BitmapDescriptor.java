/* Stand-in for the Baidu Map SDK marker/info-window image (BitmapDescriptor): the view it was made from, if any. */
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {
    final View view;

    BitmapDescriptor(View view) {
        this.view = view;
    }
}
