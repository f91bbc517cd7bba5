// Stand-in for the maps library (plain, renders nothing): where a marker is to go.
package com.google.android.gms.maps.model;

public class MarkerOptions {
    public LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }
}
