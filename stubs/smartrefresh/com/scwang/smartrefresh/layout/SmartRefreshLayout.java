// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout 1.x), which no registry here serves; not the library.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A layout around one content view (usually a RecyclerView) that starts a refresh and a load-more
 * through its listeners. There is no header or footer drawn.
 * <ul>
 * <li>Refresh: {@link #autoRefresh()}, or a pull down by more than {@link #PULL_DP} dp while the
 * content is at its top. It runs until {@link #finishRefresh()}.</li>
 * <li>Load-more: the content (the first RecyclerView child, else the first child) scrolled to its end, or
 * pulled up by more than {@link #PULL_DP} dp while at its end (also when it does not fill the
 * layout). It runs until {@link #finishLoadMore()}; it does not start during a refresh, during
 * another load-more, or after {@link #finishLoadMoreWithNoMoreData()} until
 * {@link #resetNoMoreData()}.</li>
 * </ul>
 * Both listeners are called from a message posted to the main looper, never inside the call that
 * asked for them, so the caller's method finishes first and a view that is not laid out or not
 * attached yet still refreshes (under Robolectric: once the main looper idles).
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /** How far (dp) a pull must travel past the content's top or end to start a load. */
    private static final int PULL_DP = 64;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mPullDistance;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;
    private RecyclerView mList;
    private float mDownY;
    private boolean mAtTopOnDown;
    private boolean mAtEndOnDown;
    private boolean mPullUpDone;

    private final Runnable mRunRefresh = new Runnable() {
        @Override
        public void run() {
            if (mRefreshListener != null) {
                mRefreshing = true;
                mRefreshListener.onRefresh(SmartRefreshLayout.this);
            }
        }
    };

    private final Runnable mRunLoadMore = new Runnable() {
        @Override
        public void run() {
            if (canLoadMore()) {
                mLoading = true;
                mLoadMoreListener.onLoadMore(SmartRefreshLayout.this);
            }
        }
    };

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                requestLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPullDistance = Math.round(PULL_DP * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /**
     * Starts a refresh: the refresh listener is called once the main looper gets to it. Several
     * calls before that start one refresh. A call while a refresh runs starts a new one. Without a
     * refresh listener nothing happens.
     */
    public void autoRefresh() {
        if (mRefreshListener == null) {
            return;
        }
        mHandler.removeCallbacks(mRunRefresh);
        mHandler.post(mRunRefresh);
    }

    /** Ends the running refresh. */
    public void finishRefresh() {
        mRefreshing = false;
    }

    /** Ends the running refresh; a failed one ends the same way. */
    public void finishRefresh(boolean success) {
        finishRefresh();
    }

    /** Ends the running load-more; paging stays on. */
    public void finishLoadMore() {
        mLoading = false;
    }

    /** Ends the running load-more; a failed one ends the same way and can be retried. */
    public void finishLoadMore(boolean success) {
        finishLoadMore();
    }

    /** Ends the running load-more and starts no other until {@link #resetNoMoreData()}. */
    public void finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
    }

    /** Lets load-more start again after {@link #finishLoadMoreWithNoMoreData()}. */
    public void resetNoMoreData() {
        mNoMoreData = false;
    }

    private boolean canLoadMore() {
        return mLoadMoreListener != null && !mLoading && !mRefreshing && !mNoMoreData;
    }

    private void requestLoadMore() {
        if (canLoadMore()) {
            mHandler.removeCallbacks(mRunLoadMore);
            mHandler.post(mRunLoadMore);
        }
    }

    /** Follows the scrolling of the first RecyclerView child. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mList == null && child instanceof RecyclerView) {
            mList = (RecyclerView) child;
            mList.addOnScrollListener(mScrollListener);
        }
    }

    /** The view whose scroll position decides whether a pull refreshes or loads more. */
    private View scrollTarget() {
        if (mList != null) {
            return mList;
        }
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View target = scrollTarget();
        if (target != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownY = ev.getY();
                    mAtTopOnDown = !target.canScrollVertically(-1);
                    mAtEndOnDown = !target.canScrollVertically(1);
                    mPullUpDone = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!mPullUpDone && mAtEndOnDown && mDownY - ev.getY() > mPullDistance
                            && !target.canScrollVertically(1)) {
                        mPullUpDone = true;
                        requestLoadMore();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (mAtTopOnDown && ev.getY() - mDownY > mPullDistance
                            && !target.canScrollVertically(-1)) {
                        autoRefresh();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
