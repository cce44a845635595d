/*
 * Shows SIM plan cards sized so that three fit across the screen, and highlights the card at
 * mSelectPosition with the selected background and white text. setHotPosition moves the highlight.
 * setClick stores a flag that getBoolean returns. Both setters redraw every card.
 */
package com.dorvoro.gps.ui.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.SimEntity;
import com.dorvoro.gps.util.ScreenUtils;

public class SimAdapter extends BaseQuickAdapter<SimEntity, BaseViewHolder> {

    /**
     * -1 matches no position, so all cards start unselected.
     */
    private int mSelectPosition = -1;
    private int width;
    private boolean click = false;

    public SimAdapter(){
        super(R.layout.sim_item);
        // Screen width minus 40 dp, divided by three with integer division. For example, a 1080 px
        // screen where 40 dp is 120 px gives (1080 - 120) / 3 = 320 px.
        width = (ScreenUtils.screenWidth - ScreenUtils.dip2px(40.0F)) / 3;
    }

    @Override
    protected void convert(BaseViewHolder helper, SimEntity item) {
        helper.setText(R.id.tv_sim_years,item.getYears());
        LinearLayout line = helper.getView(R.id.line_sim_top);
        TextView priceTv = helper.getView(R.id.tv_sim_money);
        TextView yearTv = helper.getView(R.id.tv_sim_years);

        ViewGroup.LayoutParams pa = line.getLayoutParams();
        // The top container is forced to this width at every bind, so each card uses the same
        // width.
        pa.width = width;
        line.setLayoutParams(pa);

        int pos = helper.getLayoutPosition();
        // Both branches set the background and both text colors, so a recycled card never keeps
        // the other state's look.
        if(mSelectPosition == pos){
            line.setBackgroundResource(R.drawable.bg_sim_select);
            priceTv.setTextColor(getContext().getResources().getColor(R.color.white));
            yearTv.setTextColor(getContext().getResources().getColor(R.color.white));
        }else{
            priceTv.setTextColor(getContext().getResources().getColor(R.color.blue_2));
            yearTv.setTextColor(getContext().getResources().getColor(R.color.blue_2));
            line.setBackgroundResource(R.drawable.bg_sim_unselect);
        }
    }

    public void setHotPosition(int position) {
        mSelectPosition = position;
        notifyDataSetChanged();
    }

    public void setClick(boolean click){
        this.click = click;
        notifyDataSetChanged();
    }
    public boolean getBoolean(){
        return click;
    }
    public int getmSelectPosition() {
        return mSelectPosition;
    }
}
