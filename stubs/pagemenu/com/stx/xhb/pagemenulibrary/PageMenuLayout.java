// Stand-in for PageMenuLayout (com.stx.xhb.pagemenulibrary), which no registry here serves; not the library.
package com.stx.xhb.pagemenulibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.pagemenulibrary.holder.AbstractHolder;
import com.stx.xhb.pagemenulibrary.holder.PageMenuViewHolderCreator;

import java.util.List;

/**
 * A menu in pages that swipe sideways (a {@link ViewPager}); each page is a grid of
 * {@link #ROW_COUNT} rows by {@link #SPAN_COUNT} columns (a {@link RecyclerView}), filled in order.
 * With a height of wrap_content the layout is as tall as its tallest page.
 */
public class PageMenuLayout extends FrameLayout {

    private static final int ROW_COUNT = 2;
    private static final int SPAN_COUNT = 5;

    private final ViewPager mPager;
    private ViewPager.OnPageChangeListener mPageListener;

    public PageMenuLayout(Context context) {
        this(context, null);
    }

    public PageMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPager = new WrapContentPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows datas in pages, from the first page. The creator makes each item view from its layout
     * and binds it.
     */
    public <T> void setPageDatas(@NonNull List<T> datas, @NonNull PageMenuViewHolderCreator creator) {
        mPager.setAdapter(new MenuPagerAdapter<>(datas, creator, ROW_COUNT * SPAN_COUNT));
    }

    /** The number of pages of the data last set (call after setPageDatas). */
    public int getPageCount() {
        return mPager.getAdapter().getCount();
    }

    /** Tells listener about page changes; it replaces the listener set before. */
    public void setOnPageListener(ViewPager.OnPageChangeListener listener) {
        if (mPageListener != null) {
            mPager.removeOnPageChangeListener(mPageListener);
        }
        mPageListener = listener;
        mPager.addOnPageChangeListener(listener);
    }

    /** A ViewPager whose wrap_content height is that of its tallest page. */
    private static final class WrapContentPager extends ViewPager {

        WrapContentPager(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                // The first pass makes the pages; then each is measured at the pager's width.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
                int tallest = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    View page = getChildAt(i);
                    page.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    tallest = Math.max(tallest, page.getMeasuredHeight());
                }
                int height = tallest + getPaddingTop() + getPaddingBottom();
                if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                    height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
                }
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** One grid per page. */
    private static final class MenuPagerAdapter<T> extends PagerAdapter {
        private final List<T> mItems;
        private final PageMenuViewHolderCreator mCreator;
        private final int mPageSize;

        MenuPagerAdapter(List<T> items, PageMenuViewHolderCreator creator, int pageSize) {
            mItems = items;
            mCreator = creator;
            mPageSize = pageSize;
        }

        @Override
        public int getCount() {
            return (mItems.size() + mPageSize - 1) / mPageSize;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            RecyclerView page = new RecyclerView(container.getContext());
            page.setLayoutManager(new GridLayoutManager(container.getContext(), SPAN_COUNT));
            page.setNestedScrollingEnabled(false);
            page.setOverScrollMode(View.OVER_SCROLL_NEVER);
            int start = position * mPageSize;
            page.setAdapter(new MenuItemAdapter<>(mItems, start, Math.min(start + mPageSize, mItems.size()), mCreator));
            container.addView(page, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    /** The items of one page, from start (inclusive) to end (exclusive) of the whole list. */
    private static final class MenuItemAdapter<T> extends RecyclerView.Adapter<AbstractHolder> {
        private final List<T> mItems;
        private final int mStart;
        private final int mEnd;
        private final PageMenuViewHolderCreator mCreator;

        MenuItemAdapter(List<T> items, int start, int end, PageMenuViewHolderCreator creator) {
            mItems = items;
            mStart = start;
            mEnd = end;
            mCreator = creator;
        }

        @NonNull
        @Override
        public AbstractHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(mCreator.getLayoutId(), parent, false);
            return mCreator.createHolder(itemView);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull AbstractHolder holder, int position) {
            holder.bindView(holder, mItems.get(mStart + position), mStart + position);
        }

        @Override
        public int getItemCount() {
            return mEnd - mStart;
        }
    }
}
