/*
 * Carries a NodeEntity and an int position from whoever posts the event to whoever receives it;
 * both values are read back through the two getters.
 */
package com.dorvoro.gps.event;

import com.dorvoro.gps.entity.NodeEntity;

public class SearchEvent {
    private NodeEntity searchEntity;
    int position;

    public SearchEvent(NodeEntity searchEntity, int position) {
        this.searchEntity = searchEntity;
        this.position = position;
    }

    public NodeEntity getVehicles() {
        return searchEntity;
    }

    public int getPosition() {
        return position;
    }
}
