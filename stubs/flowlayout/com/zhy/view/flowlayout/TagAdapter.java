// Stand-in for TagAdapter (com.zhy.view.flowlayout, hongyangAndroid FlowLayout), which no registry here serves; not the library.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Makes the tag views of a {@link TagFlowLayout} from a list. The list is kept, not copied: after
 * changing it, call {@link #notifyDataChanged()} so the layout makes its tags again.
 */
public abstract class TagAdapter<T> {

    private final List<T> mDatas;
    private TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        mDatas = datas;
    }

    public int getCount() {
        return mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    /** Makes the view of the tag at position; parent is the layout it goes into. */
    public abstract View getView(FlowLayout parent, int position, T t);

    /** Rebuilds the tags of the layout this adapter is set on. */
    public void notifyDataChanged() {
        if (mLayout != null) {
            mLayout.changeAdapter();
        }
    }

    void attach(TagFlowLayout layout) {
        mLayout = layout;
    }
}
