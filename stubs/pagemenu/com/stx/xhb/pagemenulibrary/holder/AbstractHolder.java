// Stand-in for AbstractHolder (com.stx.xhb.pagemenulibrary.holder, PageMenuLayout), which no registry here serves; not the library.
package com.stx.xhb.pagemenulibrary.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one menu item view of a PageMenuLayout page.
 *
 * @param <T> the type of the menu data
 */
public abstract class AbstractHolder<T> extends RecyclerView.ViewHolder {

    /** Calls {@link #initView(View)} with the item view. */
    public AbstractHolder(@NonNull View itemView) {
        super(itemView);
        initView(itemView);
    }

    /** Finds the item's child views; called once, from the constructor. */
    protected abstract void initView(View itemView);

    /**
     * Shows data in the item.
     *
     * @param holder this holder
     * @param pos    the position of data in the whole list given to setPageDatas
     */
    public abstract void bindView(RecyclerView.ViewHolder holder, T data, int pos);
}
