/*
 * Lists servers by name and host and marks the row whose position equals the integer saved under
 * "CHECK" through SPUtil, with 0 as the default. setAddress stores an address and an index and
 * redraws every row.
 */
package com.dorvoro.gps.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.solvatro.fk.util.SPUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.ServerEntity;

import java.util.List;

public class ServerAdapter extends BaseQuickAdapter<ServerEntity, BaseViewHolder> {

    private String address;
    private boolean check = false;
    private int selectItem = -1;

    public ServerAdapter(List<ServerEntity> list, String add) {
        super(R.layout.item_server, list);
        this.address = add;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ServerEntity serverEntity) {
        baseViewHolder.setText(R.id.server_name, serverEntity.name);
        baseViewHolder.setText(R.id.server_addr, serverEntity.host);
        ImageView imageView = baseViewHolder.getView(R.id.server_selected);
        // The saved index is read again at each bind, so a newly saved value shows on the next
        // redraw, for example after setAddress.
        if (baseViewHolder.getPosition() == SPUtil.getIntergerSF(getContext(), "CHECK", 0)) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    public void setAddress(String add, int selectItem) {
        this.selectItem = selectItem;
        this.address = add;
        notifyDataSetChanged();
    }
}
