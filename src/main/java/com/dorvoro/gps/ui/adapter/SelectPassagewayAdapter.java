/*
 * Shows one checkbox per channel entity, labelled with its name and checked from its type flag.
 * Because check state is set from the entity at every bind, a toggle survives recycling only if
 * the entity's type is updated. Checkbox taps go to the child-click listener registered in the
 * constructor.
 */
package com.dorvoro.gps.ui.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.SelectPassagewayEntity;

public class SelectPassagewayAdapter extends BaseQuickAdapter<SelectPassagewayEntity, BaseViewHolder> {

    public SelectPassagewayAdapter() {
        super(R.layout.item_passageway);
        addChildClickViewIds(R.id.check_type);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SelectPassagewayEntity selectPassagewayEntity) {
        CheckBox checkBox = baseViewHolder.getView(R.id.check_type);
        checkBox.setChecked(selectPassagewayEntity.type);
        checkBox.setText(selectPassagewayEntity.name);
    }
}
