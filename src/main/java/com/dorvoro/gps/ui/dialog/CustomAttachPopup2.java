/*
 * An XPopup attach popup that inflates pop_mile and fills its mileTv text from the
 * monitor_mil_all_hint format string, using the mileage text given to the constructor.
 */
package com.dorvoro.gps.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.AttachPopupView;
import com.dorvoro.gps.R;

public class CustomAttachPopup2 extends AttachPopupView {
    private Context mContext;
    /**
     * Inserted verbatim as the format argument, so the caller decides its units and rounding.
     */
    private String mMile;

    public CustomAttachPopup2(Context context,String mile) {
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
        // The views exist only after super.onCreate() has inflated getImplLayoutId(), so the
        // lookup must come after it.
        super.onCreate();
        TextView mTvContent = findViewById(R.id.mileTv);
        mTvContent.setText(mContext.getString(R.string.monitor_mil_all_hint, mMile));
        mTvContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void doAttach() {
        super.doAttach();
    }
}
