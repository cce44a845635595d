/*
 * Lets the user pick a tracking time from a list of 1 to 60 units and returns the chosen number to
 * the caller. The index extra selects minutes when it is 1, with a default of 60, and seconds for
 * any other value, with a default of 30. The same index is sent back with the result so the caller
 * knows which unit applies.
 */
package com.dorvoro.gps.ui.monitor.track;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvatro.fk.mvp.presenter.IPresenter;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;
import com.dorvoro.gps.ui.dialog.SelectTimeDialog;

import java.util.ArrayList;
import java.util.List;

public class TrackingSetActivity extends BaseActivity {

    @BindView(R.id.tv_set_time)
    TextView tv_set_time;
    /**
     * Options shown by SelectTimeDialog, built in initViewAndData with the unit suffix attached to
     * each number.
     */
    List<String> list ;
    private int index;

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_tracking_set;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        list= new ArrayList<>();
        // A missing index extra reads as 0 and so takes the seconds branch.
        index=getIntent().getIntExtra("index",0);
        if (index==1){
            tv_set_time.setText("60分");
            for (int i=1;i<61;i++){
                list.add(i+"分");
            }
        }else {
            tv_set_time.setText("30秒");
            for (int i=1;i<61;i++){
                list.add(i+"秒");
            }
        }
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.line_set_time, R.id.iv_set_preservation})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.line_set_time:
                showColor(getText(tv_set_time));
                break;
            case R.id.iv_set_preservation:
                if (!TextUtils.isEmpty(tv_set_time.getText().toString())){
                    Intent intent = new Intent();
                    // Drops the last character, the one-character unit suffix, so a displayed 30秒
                    // is returned as the string 30.
                    intent.putExtra("time",getText(tv_set_time).substring(0,getText(tv_set_time).length() - 1));
                    intent.putExtra("index",index);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }
    private String getText(TextView tv){
        return tv.getText().toString();
    }



    private void showColor(String tv) {
        SelectTimeDialog ss = new SelectTimeDialog(this,tv,list);
        ss.setColorChoiseListener(time -> {
            // An empty selection leaves the current text in place, so the label never becomes
            // blank after a pick.
            if (!TextUtils.isEmpty(time)){
                tv_set_time.setText(time);
            }
        });
        ss.show();
    }
}
