/*
 * Lists purchase periods with a total price per row, highlights the selected row and shows the
 * currency unit for the chosen payment option. Both selections live in fields, and each setter
 * redraws all rows.
 */
package com.dorvoro.gps.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoro.gps.R;

import java.util.List;

public class PayTimeAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    /**
     * Unit price: a row's total is mPrice times its item, for example 30 * 2 = 60.
     */
    private int mPrice = 0;
    private int mSelectPosition = 0;
    /**
     * 0 shows the unit 元; any other value shows 沃点.
     */
    private int mPayOptionSelectPostion = 0;

    public PayTimeAdapter(List<Integer> list, int price) {
        super(R.layout.item_pay_time, list);
        this.mPrice = price;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setText(R.id.pay_year_tv, String.valueOf(item));

        if (mSelectPosition == helper.getLayoutPosition()) {
            helper.setBackgroundResource(R.id.pay_time_root, R.drawable.bg_f1d295);
        } else {
            helper.setBackgroundResource(R.id.pay_time_root, R.drawable.bg88);
        }

        int price = mPrice * (item);

        // The first row uses the year_pay_how string and later rows use year_pay_how2, each
        // formatted with the total and the unit.
        if (helper.getLayoutPosition() == 0) {
            helper.setText(R.id.pay_desc_tv, getContext().getString(R.string.year_pay_how, price,  mPayOptionSelectPostion == 0 ? "元" : "沃点"));
        } else {
            helper.setText(R.id.pay_desc_tv, getContext().getString(R.string.year_pay_how2, price, mPayOptionSelectPostion == 0 ? "元" : "沃点"));
        }
    }

    public int getYear() {
        // Returns the period at the selected index; an index past the end of the data throws.
        return getData().get(mSelectPosition);
    }

    public void setYearSelectPosition(int selectPosition) {
        mSelectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public void setPayOptionSelectPostion(int selectPosition) {
        mPayOptionSelectPostion = selectPosition;
        notifyDataSetChanged();
    }
}
