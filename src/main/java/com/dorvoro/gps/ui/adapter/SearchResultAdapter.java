package com.dorvoro.gps.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.SearchEntity;

/**
 * Customers found by a search, one name per row. A tap is an item click.
 */
public class SearchResultAdapter extends BaseQuickAdapter<SearchEntity, BaseViewHolder> {

    public SearchResultAdapter() {
        super(R.layout.item_search_result);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SearchEntity entity) {
        holder.setText(R.id.search_result_tv, entity.value);
    }
}
