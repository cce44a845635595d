/*
 * Shows a bottom sheet that requests, once at construction, the users a device's location is
 * shared with and the share's link and validity, and passes its three button clicks to the host.
 * The constructor binds the views and creates the adapter before initData fires the request,
 * because the callbacks write into that adapter and into mValidityTimeTv. The response fills the
 * list or swaps the adapter's empty view for a loading, empty or error view, and the error view
 * retries the same request. dismiss cancels a pending request.
 */
package com.dorvoro.gps.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvatro.fk.dialog.BaseDialog;
import com.solvatro.fk.http.observer.CommonObserver;
import com.orhanobut.logger.Logger;
import com.dorvoro.gps.R;
import com.dorvoro.gps.app.ApiHelper;
import com.dorvoro.gps.entity.WxShareEntity;
import com.dorvoro.gps.ui.adapter.ShareLocationAdapter;
import com.dorvoro.gps.util.DeviceUtil;
import com.dorvoro.gps.util.Lists;
import com.dorvoro.gps.util.TimeUtil;
import com.dorvoro.gps.util.UserHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ShareDialog extends BaseDialog {
    @BindView(R.id.share_rv)
    RecyclerView mshareRv;
    @BindView(R.id.share_time_desc)
    TextView mValidityTimeTv;
    @BindView(R.id.share_break_tv)
    TextView mShareBreakTv;

    private ShareLocationAdapter mAdapter;
    private View.OnClickListener mOnClickListener;
    private Context mContext;
    private String mLink;
    /**
     * Set in onSubscribe and disposed in dismiss; a retry from the error view overwrites it with
     * the new request's subscription.
     */
    private Disposable disposable;

    public ShareDialog(Context context) {
        super(context);
        this.mContext = context;
        setContentView(R.layout.dialog_share_location);
        layoutParams(new ViewGroup.LayoutParams(-1, -2));
        gravity(Gravity.BOTTOM);
        animType(AnimInType.BOTTOM);
        canceledOnTouchOutside(true);
        // Binding must come before initView and initData, since both use the bound views, and
        // initView must come before initData because the callbacks use mAdapter.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // The JSON body holds the current user's login key, the current device's id and a format
        // flag, read at call time, so a retry uses whichever user and device are current then.
        Map map = new HashMap();
        map.put("loginKey", UserHelper.getUserEntity().LoginKey);
        map.put("ObjectID", DeviceUtil.getCurrentDevice().id);
        map.put("format", "json");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map).toString());
        ApiHelper.getVdfApi().loadShareUser(body)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mAdapter.setEmptyView(loadingView());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<WxShareEntity>() {
                    @Override
                    public void onError(Throwable t) {
                        mAdapter.setEmptyView(loadErrorView());
                    }

                    @Override
                    public void onSubscribe(Disposable cd) {
                        disposable = cd;
                    }

                    @Override
                    public void onNext(WxShareEntity entity) {
                        // The share block and the list are handled separately: a response with a
                        // share but no list still sets the link and validity text, then shows the
                        // empty view.
                        if (entity != null && entity.share != null) {
                            mLink = entity.share.Link;
                            try {
                                // TimeRange needs at least two entries or get(1) throws; any
                                // exception here is only logged, leaving the validity text
                                // unchanged.
                                long day = TimeUtil.getTimeSpan(entity.share.TimeRange.get(1), entity.share.TimeRange.get(0), 86400000);
                                mValidityTimeTv.setText(mContext.getString(R.string.share_validity_time, day));
                            } catch (Exception e) {
                                Logger.e(e.toString());
                            }

                        }
                        if (entity != null && Lists.notEmpty(entity.list)) {
                            mAdapter.setNewData(entity.list);
                        } else {
                            mAdapter.setEmptyView(loadEmptyView());
                        }

                    }
                });
    }

    /**
     * All three clicks, break-share included, go to the host unchanged and are told apart by view
     * id; with no listener set, none of them does anything, not even close the dialog.
     */
    @OnClick({R.id.share_cancel_btn, R.id.share_friend_btn, R.id.share_break_tv})
    public void onClick(View view) {
        if (mOnClickListener != null) {
            mOnClickListener.onClick(view);
        }
    }

    private void initView() {
        mshareRv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ShareLocationAdapter();
        mshareRv.setAdapter(mAdapter);
    }

    private View loadEmptyView() {
        return getLayoutInflater().inflate(R.layout.layout_empty, mshareRv, false);
    }

    private View loadErrorView() {
        View errorView = getLayoutInflater().inflate(R.layout.layout_error, mshareRv, false);
        // Tapping the error area reruns the whole request, which puts the loading view back first.
        errorView.findViewById(R.id.ll_error).setOnClickListener(v -> {
            initData();
        });
        return errorView;
    }

    private View loadingView() {
        View loadingView = getLayoutInflater().inflate(R.layout.layout_loading, mshareRv, false);
        return loadingView;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    @Override
    public void dismiss() {
        // Disposing before super.dismiss keeps a late response from updating a closed dialog; a
        // finished or already disposed subscription is skipped.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.dismiss();
    }

    /**
     * Null until a response with a share block arrives.
     */
    public String getShareLink() {
        return mLink;
    }
}
