/*
 * Binds each shared user's nickname and creation time as text, then loads the head image from its
 * URL with Glide, using the adapter's context.
 */
package com.dorvoro.gps.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.WxShareEntity;

/**
 * The users a device's location is shared with: head image, nickname and when the share was made.
 */
public class ShareLocationAdapter extends BaseQuickAdapter<WxShareEntity.ShareUser, BaseViewHolder> {

    public ShareLocationAdapter() {
        super(R.layout.item_share_location);
    }

    /**
     * Runs for each bound row; the creation time is shown as received, with no date formatting.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder holder, WxShareEntity.ShareUser user) {
        holder.setText(R.id.share_nickname_tv, user.NickName);
        holder.setText(R.id.share_create_time_tv, user.CreateTime);
        ImageView headIv = holder.getView(R.id.share_head_iv);
        // Glide loads asynchronously and a new load on the same view replaces its earlier request,
        // so a recycled row does not keep showing the previous user's image.
        Glide.with(getContext()).load(user.HeadImgUrl).into(headIv);
    }
}
