/*
 * A bubble-styled attach popup that shows the same pop_mile layout and mileage text. Both values
 * are stored by the constructor and used only in onCreate.
 */
package com.dorvoro.gps.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.dorvoro.gps.R;

public class CustomBubbleAttachPopup extends BubbleAttachPopupView {
    private Context mContext;
    private String mMile;

    public CustomBubbleAttachPopup(Context context,String mile) {
        super(context);
        this.mContext = context;
        this.mMile = mile;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_mile;
    }

    @Override
    protected void onCreate() {
        // Runs after the layout is inflated, so mileTv can be found here. The mileage string is
        // passed through as the format argument.
        super.onCreate();
        TextView textView = findViewById(R.id.mileTv);
        textView.setText(mContext.getString(R.string.monitor_mil_all_hint, mMile));
    }
}
