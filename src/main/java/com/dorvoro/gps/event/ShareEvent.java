/*
 * Has the same shape as the search event: it pairs a NodeEntity with an int position and exposes
 * both through getters for the receiver.
 */
package com.dorvoro.gps.event;

import com.dorvoro.gps.entity.NodeEntity;

public class ShareEvent {
    private NodeEntity searchEntity;
    int position;

    public ShareEvent(NodeEntity searchEntity, int position) {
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
