package com.norlelio.mgp.common.signaling.objects;

import java.io.Serializable;

/**
 * A geographic position in degrees.
 */
public class Location implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Neither coordinate is range-checked, and an unset one reads as 0.0 rather than as missing.
     */
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
