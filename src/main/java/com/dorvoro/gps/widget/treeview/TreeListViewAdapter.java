package com.dorvoro.gps.widget.treeview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.dorvoro.gps.entity.NodeEntity;
import com.solvatro.fk.util.SysDeviceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A tree on a ListView. Items are linked by id and parent id (NodeEntity.getpId()); the list
 * shows the roots and, under each expanded node, its children, each level indented further.
 * {@link #expandOrCollapse(int)} opens or closes a node, {@link #addDatas(List)} adds the children
 * of a node that is already in the tree. Subclasses build the rows in
 * {@link #getConvertView(Node, int, View, ViewGroup)}.
 */
public abstract class TreeListViewAdapter<T extends NodeEntity> extends BaseAdapter {

    protected LayoutInflater mInflater;
    /**
     * The roots, each holding its subtree.
     */
    private final List<Node> mRoots = new ArrayList<>();
    /**
     * The rows shown: every node whose ancestors are all expanded, in tree order.
     */
    private final List<Node> mNodes = new ArrayList<>();
    private final int mDefaultExpandLevel;
    private final int mCloseIcon;
    private final int mOpenIcon;
    private final int mIndent;
    /**
     * The row layout's own left padding, read from the first row built.
     */
    private int mRowPaddingLeft = -1;

    protected OnItemChildClickListener mOnItemChildClickListener;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    /**
     * @param defaultExpandLevel nodes above this depth start expanded (0: none)
     * @param closeIco           icon of an expanded node (a tap closes it)
     * @param openIco            icon of a collapsed node that has or may load children
     */
    public TreeListViewAdapter(ListView tree, LayoutInflater inflater, List<T> datas, int defaultExpandLevel, int closeIco, int openIco) {
        mInflater = inflater;
        mDefaultExpandLevel = defaultExpandLevel;
        mCloseIcon = closeIco;
        mOpenIcon = openIco;
        mIndent = SysDeviceUtil.dp2px(inflater.getContext(), 20);
        buildTree(datas);
        tree.setOnItemClickListener((parent, view, position, id) -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(this, view, position);
            }
        });
        tree.setOnItemLongClickListener((parent, view, position, id) -> {
            if (mOnItemLongClickListener != null) {
                mOnItemLongClickListener.onItemLongClick(this, view, position);
                return true;
            }
            return false;
        });
    }

    /**
     * Replaces the whole tree with these items.
     */
    public void setNewDatas(List<T> datas) {
        buildTree(datas);
        notifyDataSetChanged();
    }

    private void buildTree(List<T> datas) {
        mRoots.clear();
        link(datas, false);
        for (Node root : mRoots) {
            setDefaultExpand(root, 0);
        }
        refreshNodes();
    }

    private void setDefaultExpand(Node node, int level) {
        node.expanded = level < mDefaultExpandLevel;
        for (Node child : node.children) {
            setDefaultExpand(child, level + 1);
        }
    }

    /**
     * Adds loaded children under their parent (the node whose id is their pId) and expands that
     * parent. An item whose parent is not in the tree becomes a root.
     */
    public void addDatas(List<T> datas) {
        link(datas, true);
        refreshNodes();
        notifyDataSetChanged();
    }

    /**
     * Puts each item under the node whose id is its pId, among the nodes already in the tree and
     * the items before it; one without such a node becomes a root. An item already in the tree
     * (a second reply after a double tap on the expand icon) is left out.
     */
    private void link(List<T> datas, boolean expandParents) {
        List<Node> all = new ArrayList<>();
        for (Node root : mRoots) {
            collect(root, all);
        }
        for (T data : datas) {
            if (findNode(all, data.getId()) != null) {
                continue;
            }
            Node node = new Node(data.getId(), data.getpId(), data.getName(), data.isLeaf());
            Node parent = findNode(all, node.pId);
            if (parent != null) {
                parent.children.add(node);
                if (expandParents) {
                    parent.expanded = true;
                }
            } else {
                mRoots.add(node);
            }
            all.add(node);
        }
    }

    /**
     * Opens the node at this row if it is closed, closes it if it is open.
     */
    public void expandOrCollapse(int position) {
        Node node = mNodes.get(position);
        node.expanded = !node.expanded;
        refreshNodes();
        notifyDataSetChanged();
    }

    /**
     * The parent id of the tree's (first) root, or null for an empty tree.
     */
    public String getGenParentId() {
        return mRoots.isEmpty() ? null : mRoots.get(0).pId;
    }

    private static Node findNode(List<Node> nodes, String id) {
        if (id == null) {
            return null;
        }
        for (Node node : nodes) {
            if (id.equals(node.id)) {
                return node;
            }
        }
        return null;
    }

    private static void collect(Node node, List<Node> out) {
        out.add(node);
        for (Node child : node.children) {
            collect(child, out);
        }
    }

    /**
     * Recomputes depths, icons and the rows shown.
     */
    private void refreshNodes() {
        mNodes.clear();
        for (Node root : mRoots) {
            addVisible(root, 0, true);
        }
    }

    private void addVisible(Node node, int level, boolean visible) {
        node.level = level;
        if (node.isHasChild() || node.leaf) {
            node.icon = node.expanded ? mCloseIcon : mOpenIcon;
        } else {
            node.icon = -1;
        }
        if (visible) {
            mNodes.add(node);
        }
        for (Node child : node.children) {
            addVisible(child, level + 1, visible && node.expanded);
        }
    }

    @Override
    public int getCount() {
        return mNodes.size();
    }

    @Override
    public Node getItem(int position) {
        return mNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Node node = mNodes.get(position);
        View view = getConvertView(node, position, convertView, parent);
        if (mRowPaddingLeft < 0) {
            mRowPaddingLeft = view.getPaddingLeft();
        }
        view.setPadding(mRowPaddingLeft + node.level * mIndent, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        return view;
    }

    /**
     * Builds or rebinds the row of one node.
     */
    public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    /**
     * A click on a view inside a row (the expand icon); subclasses call it.
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(TreeListViewAdapter<?> adapter, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(TreeListViewAdapter<?> adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(TreeListViewAdapter<?> adapter, View view, int position);
    }
}
