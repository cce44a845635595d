package com.dorvoro.gps.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.SecretlyEntity;

/**
 * Undercover visit records: vehicle, event type, event time and score. A tap is an item click that
 * opens the record.
 */
public class SecretlyAdapter extends BaseQuickAdapter<SecretlyEntity, BaseViewHolder> {

    public SecretlyAdapter() {
        super(R.layout.item_secretly);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SecretlyEntity entity) {
        holder.setText(R.id.secretly_vehicle_tv, entity.VehicleName);
        holder.setText(R.id.secretly_type_tv, entity.EventType);
        holder.setText(R.id.secretly_time_tv, entity.EventTime);
        holder.setText(R.id.secretly_score_tv, entity.getEventScoreTypeValue());
    }
}
