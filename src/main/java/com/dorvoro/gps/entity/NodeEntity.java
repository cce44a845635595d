package com.dorvoro.gps.entity;

import java.io.Serializable;

/**
 * A node of the organisation tree (a customer or a group): id, parent id and name. A leaf has no
 * child nodes.
 */
public class NodeEntity implements Serializable {
    public String id;
    public String pId;
    public String name;
    public boolean isLeaf;

    public NodeEntity(String id, String pId, String name) {
        this.id = id;
        this.pId = pId;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public boolean isLeaf() {
        return isLeaf;
    }
}
