/*
 * Bundles a nested list of integer lists, a position and a type ID string, so that one object
 * carries all three to a receiver, which reads them through the getters.
 */
package com.dorvoro.gps.event;

import java.util.List;

public class VehicleEvent {
    private List<List<Integer>> carBeans;
    private int position;
    private String TypeID;

    public VehicleEvent(List<List<Integer>> carBeans, int position, String TypeID) {
        this.carBeans = carBeans;
        this.position = position;
        this.TypeID = TypeID;
    }

    public List<List<Integer>> getVehicles() {
        return carBeans;
    }

    public int getPosition() {
        return position;
    }

    public String getTypeID() {
        return TypeID;
    }
}
