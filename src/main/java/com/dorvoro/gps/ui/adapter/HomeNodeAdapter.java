/*
 * Shows a tree of NodeEntity rows with a single selected id. setNewDatas, and setNewData for a
 * single root, load the tree and then select the first node's id. That fires OnSelectListener and
 * refreshes the list. getConvertView fills each recycled row with the node name, an expand icon, a
 * row-0 or other-row marker image, and a highlight when the node id equals the selected id. Taps
 * on the expand icon are passed to the base class's child-click listener with the row position.
 */
package com.dorvoro.gps.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.NodeEntity;
import com.dorvoro.gps.widget.treeview.Node;
import com.dorvoro.gps.widget.treeview.TreeListViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeNodeAdapter extends TreeListViewAdapter<NodeEntity> {

    private String mSelectId;

    private Context mContext;

    public HomeNodeAdapter(ListView tree, Context context, List<NodeEntity> datas, int defaultExpandLevel, int closeIco, int openIco) {
        super(tree, LayoutInflater.from(context), datas, defaultExpandLevel, closeIco, openIco);
        mContext = context;
    }

    @Override
    public void setNewDatas(List<NodeEntity> node) {
        super.setNewDatas(node);
        // Requires a non-empty list: get(0) on an empty list throws. The first entry becomes the
        // selection.
        setSelectNodeId(node.get(0).getId());
    }

    public void setNewData(NodeEntity nodeEntity) {
        List<NodeEntity> nodes = new ArrayList<>();
        nodes.add(nodeEntity);
        setNewDatas(nodes);
    }

    /**
     * The listener fires on every call, even when the id is unchanged, and before the list
     * refreshes.
     */
    public void setSelectNodeId(String selectNodeId) {
        mSelectId = selectNodeId;
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelectItem(mSelectId);
        }
        notifyDataSetChanged();
    }

    public String getSelectNode() {
        return mSelectId;
    }

    @Override
    public View getConvertView(final Node node, final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Standard row reuse: the holder is stored in the view tag on first inflate and read back
        // afterwards.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_node, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setText(node.getName());
        // An icon of -1 hides the expand arrow with INVISIBLE, so names stay aligned across rows.
        if (node.getIcon() == -1) {
            holder.ivExpand.setVisibility(View.INVISIBLE);
        } else {
            holder.ivExpand.setVisibility(View.VISIBLE);
            holder.ivExpand.setImageResource(node.getIcon());
        }

        // A new handler is attached on every bind so the captured position matches the row now
        // shown.
        holder.ivExpand.setOnClickListener(v -> {
            if (mOnItemChildClickListener != null) {
                mOnItemChildClickListener.onItemChildClick(HomeNodeAdapter.this, v, position);
            }
        });
        // Only the first visible row of the flattened list gets ic_first; every other row gets
        // yigeren.
        if(position==0){
            holder.node_cb.setBackgroundResource(R.mipmap.ic_first);
        } else {
            holder.node_cb.setBackgroundResource(R.mipmap.yigeren);
        }
        // An empty or null selection highlights no row; a matching row gets a yellow background
        // with white text.
        if (!TextUtils.isEmpty(mSelectId) && mSelectId.equals(node.getId())) {
            holder.tvName.setBackgroundColor(mContext.getResources().getColor(R.color.yellow_2));
            holder.tvName.setTextColor(Color.WHITE);
        } else {
            holder.tvName.setBackgroundColor(Color.TRANSPARENT);
            holder.tvName.setTextColor(Color.BLACK);
        }
        return convertView;
    }

    private static class ViewHolder {

        private ImageView node_cb;
        private TextView tvName;
        private ImageView ivExpand;

        private ViewHolder(View itemView) {
            tvName = itemView.findViewById(R.id.node_name);
            ivExpand = itemView.findViewById(R.id.node_expand_iv);
            node_cb  =itemView.findViewById(R.id.node_cb);
        }
    }

    private OnSelectListener mOnSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public interface OnSelectListener {

        /**
         * 返回当前选中的id
         *
         * @param id node id
         */
        void onSelectItem(String id);
    }
}
