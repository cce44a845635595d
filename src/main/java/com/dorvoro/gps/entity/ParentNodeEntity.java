package com.dorvoro.gps.entity;

import java.io.Serializable;

/**
 * The parent of a tree node (WxGetNodeInfo); hasParent is false at the top of the tree.
 */
public class ParentNodeEntity implements Serializable {
    public boolean hasParent;
    public NodeEntity node;
}
