package com.dorvoro.gps.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.TaskUserEntity;

/**
 * Customer (hold) rows of the user list. Taps on the row and on its delete view arrive as child
 * clicks.
 */
public class UserAdapter extends BaseQuickAdapter<TaskUserEntity, BaseViewHolder> {

    public UserAdapter() {
        super(R.layout.item_user);
        addChildClickViewIds(R.id.user_cl, R.id.user_delete_tv);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TaskUserEntity entity) {
        holder.setText(R.id.user_item_name_tv, entity.Name);
        holder.setText(R.id.user_item_contacter_tv, entity.Contacter);
        holder.setText(R.id.user_item_tel_tv, entity.Tel);
        holder.setText(R.id.user_item_end_tv, entity.ServiceEndDate);
    }
}
