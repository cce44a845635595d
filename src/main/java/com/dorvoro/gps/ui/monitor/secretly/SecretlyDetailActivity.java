/*
 * Shows one record read from the "secretrly" intent extra. No presenter is used and no request is
 * made. Text fields are filled directly, the pipe-separated image names become remote paths in a
 * four-column grid, and tapping an image opens a full-screen preview of the whole set. With no
 * image names the photo group is hidden; with no extra at all, every view keeps its layout
 * default.
 */
package com.dorvoro.gps.ui.monitor.secretly;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solvatro.fk.mvp.presenter.IPresenter;
import com.solvatro.fk.util.SysDeviceUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorvoro.gps.R;
import com.dorvoro.gps.base.BaseActivity;
import com.dorvoro.gps.entity.SecretlyEntity;
import com.dorvoro.gps.ui.adapter.GridImageAdapter;
import com.dorvoro.gps.util.GlideEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * des:暗访详情
 */
public class SecretlyDetailActivity extends BaseActivity {

    @BindView(R.id.sc_below_vehicle_tv)
    TextView mVehicleTv;
    @BindView(R.id.sc_name_tv)
    TextView mNameTv;
    @BindView(R.id.sc_ob_tv)
    TextView mObTv;
    @BindView(R.id.sc_type_tv)
    TextView mTypeTv;
    @BindView(R.id.sc_time_tv)
    TextView mTimeTv;
    @BindView(R.id.sc_pj_tv)
    TextView mPjTv;
    @BindView(R.id.form_remark_tv)
    TextView mRemarkTv;
    @BindView(R.id.photoRecv)
    RecyclerView mPhotoRecv;
    @BindView(R.id.photo_gp)
    Group mPhotoGp;

    @Override
    protected int setLayoutResID(Bundle savedInstanceState) {
        return R.layout.activity_secretly_detail;
    }

    @Override
    protected IPresenter createPresenter() {
        // No presenter, since everything shown comes from the intent extra.
        return null;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        SecretlyEntity entity = (SecretlyEntity) getIntent().getSerializableExtra("secretrly");
        if (entity != null) {
            mVehicleTv.setText(entity.VehicleName);
            mNameTv.setText(entity.PeopleName);
            mObTv.setText(entity.EventPeopleName);
            mTypeTv.setText(entity.EventType);
            mTimeTv.setText(entity.EventTime);
            // The rating text comes from the entity's own conversion of its score type.
            mPjTv.setText(entity.getEventScoreTypeValue());
            // Null or empty content shows the placeholder text "暂无" instead.
            mRemarkTv.setText(TextUtils.isEmpty(entity.EventContent) ? "暂无" : entity.EventContent);
            ArrayList<LocalMedia> list = new ArrayList<>();
            if (!TextUtils.isEmpty(entity.ImageName)) {
                // The pipe is escaped because split takes a regex; "a.jpg|b.jpg" yields two items,
                // and trailing empty parts are dropped by split.
                String[] split = entity.ImageName.split("\\|");
                for (String s : split) {
                    LocalMedia localMedia = new LocalMedia();
                    // Each name is appended to a fixed upload base path to form the remote image
                    // path.
                    localMedia.setPath("http://www.upload-host.example/upload/image/" + s);
                    list.add(localMedia);
                }
                mPhotoRecv.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
                // The 8 dp gap is converted to pixels for the current screen density.
                mPhotoRecv.addItemDecoration(new GridSpacingItemDecoration(4, SysDeviceUtil.dp2px(this, 8.0F), false));
                GridImageAdapter imageAdapter = new GridImageAdapter(this, false, null);
                mPhotoRecv.setAdapter(imageAdapter);
                imageAdapter.setList(list);
                // The tapped position indexes the same list handed to the preview, so both stay in
                // step.
                imageAdapter.setOnItemClickListener((position, v) -> {
                    List<LocalMedia> data = imageAdapter.getData();
                    // Preview opens only when the adapter holds at least one image.
                    if (data.size() > 0) {
                        PictureSelector.create(this).themeStyle(R.style.picture_default_style).isNotPreviewDownload(true).loadImageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, data);
                    }
                });

            } else {
                // With no image names the whole photo group is hidden, so no empty grid is set up.
                mPhotoGp.setVisibility(View.GONE);
            }
        }
    }
}
