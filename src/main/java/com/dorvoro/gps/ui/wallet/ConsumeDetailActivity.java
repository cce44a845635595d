/*
 * Shows one consume record passed in under the intent key "consume": its name, its signed amount
 * with a matching mode label and colour, and a list built from the consume_detail title array and
 * the same record. No presenter is used, because createPresenter returns null.
 */
package com.dorvoro.gps.ui.wallet;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solvatro.fk.mvp.presenter.IPresenter;
import com.solvatro.fk.util.ResUtils;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;
import com.dorvoro.gps.entity.ConsumeEntity;
import com.dorvoro.gps.ui.adapter.ConsumeDetailAdapter;

import java.util.Arrays;

public class ConsumeDetailActivity extends BaseActivity {

    @BindView(R.id.consume_detail_title)
    TextView mTitleTv;
    @BindView(R.id.consume_detail_money)
    TextView mMoneyTv;
    @BindView(R.id.consume_detail_mode)
    TextView mModeTv;
    @BindView(R.id.consume_detail_recv)
    RecyclerView mRv;
    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_consume_detail;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        ConsumeEntity consumeEntity = (ConsumeEntity) getIntent().getSerializableExtra("consume");
        // A missing extra returns early and leaves every view at its layout default.
        if (consumeEntity == null) {
            return;
        }
        mTitleTv.setText(consumeEntity.OccurName);
        // Only amounts above zero get the "+" prefix, the positive label and red_3. Zero and
        // negative amounts take the else branch, so 0 is shown with negative_money in greey_2, and
        // -20 keeps its own minus sign through String.valueOf.
        if (consumeEntity.OccurMoney > 0) {
            mModeTv.setText(R.string.positive_money);
            mMoneyTv.setText("+" + consumeEntity.OccurMoney);
            mMoneyTv.setTextColor(getResources().getColor(R.color.red_3));
        } else {
            mModeTv.setText(R.string.negative_money);
            mMoneyTv.setText(String.valueOf(consumeEntity.OccurMoney));
            mMoneyTv.setTextColor(getResources().getColor(R.color.greey_2));
        }
        String[] titles = ResUtils.getStringArray(this, R.array.consume_detail);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // The title array from resources and the whole record are both handed to
        // ConsumeDetailAdapter.
        ConsumeDetailAdapter adapter = new ConsumeDetailAdapter(Arrays.asList(titles), consumeEntity);
        mRv.setAdapter(adapter);
    }
}
