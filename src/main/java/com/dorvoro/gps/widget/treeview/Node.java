package com.dorvoro.gps.widget.treeview;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a {@link TreeListViewAdapter}: the id, parent id and name of its data item, its depth
 * and whether its children are shown. The adapter sets the fields.
 */
public class Node {

    String id;
    String pId;
    String name;
    /**
     * The data item's isLeaf flag, on which the callers request the children of a node that has
     * none loaded yet.
     */
    boolean leaf;
    /**
     * Depth in the tree: 0 for a root.
     */
    int level;
    boolean expanded;
    /**
     * Expand icon resource, -1 for none.
     */
    int icon = -1;
    final List<Node> children = new ArrayList<>();

    Node(String id, String pId, String name, boolean leaf) {
        this.id = id;
        this.pId = pId;
        this.name = name;
        this.leaf = leaf;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isLeaf() {
        return leaf;
    }

    /**
     * Whether children have been added under this node.
     */
    public boolean isHasChild() {
        return !children.isEmpty();
    }
}
