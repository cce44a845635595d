// Stand-in for PageMenuViewHolderCreator (com.stx.xhb.pagemenulibrary.holder, PageMenuLayout), which no registry here serves; not the library.
package com.stx.xhb.pagemenulibrary.holder;

import android.view.View;

/**
 * Makes the item views of a PageMenuLayout: each is inflated from {@link #getLayoutId()} and given
 * to {@link #createHolder(View)}.
 */
public interface PageMenuViewHolderCreator {

    AbstractHolder createHolder(View itemView);

    int getLayoutId();
}
