/*
 * Shows a grid of picked media thumbnails, optionally followed by one "add" cell that opens the
 * picker again. getItemCount and getItemViewType work together: in add mode, while the list holds
 * fewer than selectMax items, one extra position equal to list.size() is bound as TYPE_CAMERA.
 * Every other position binds a LocalMedia item. Binding picks the cut, compressed or original
 * path, logs the paths, shows a duration badge for video or audio and loads the thumbnail with
 * Glide. Deleting from a cell's delete icon or through delete() changes the same list and then
 * notifies the adapter.
 */
package com.dorvoro.gps.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.dorvoro.gps.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder>
{

    private LayoutInflater mInflater;
    /**
     * Backing list. setList swaps in the caller's list itself, so deletions made here change that
     * caller-owned list.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Upper bound for the add cell, 9 by default. With 3 items in add mode the count is 4, and the
     * add cell sits at position 3. With 9 items the count stays 9 and no add cell is shown.
     */
    private int selectMax = 9;

    /**
     * 点击添加图片跳转
     */
    private onAddPicClickListener mOnAddPicClickListener;

    /**
     * When false there is never an add cell and delete icons are GONE, so the grid is read-only.
     */
    private boolean mShowAdd = false;


    public GridImageAdapter(Context context,boolean mShowAdd ,onAddPicClickListener onAddPicClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mShowAdd=mShowAdd ;
        this.mOnAddPicClickListener = onAddPicClickListener;

    }

    /**
     * Ignores NO_POSITION and out-of-range indexes. notifyItemRangeChanged rebinds the cells after
     * the removed one so their click handlers see the shifted items. Exceptions are printed and
     * not rethrown.
     */
    public void delete(int position)
    {
        try
        {
            if (position != RecyclerView.NO_POSITION && list.size() > position)
            {
                list.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, list.size());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Keeps the reference instead of copying it, then rebinds the whole grid.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * A null list yields a fresh empty list, so anything added to it is not kept by the adapter.
     */
    public List<LocalMedia> getData() {
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Unlike delete, this has no range check and no notify call, so an invalid index throws and
     * the grid is not refreshed here.
     */
    public void remove(int position) {
        if (list != null) {
            list.remove(position);
        }
    }


    /**
     * Both types inflate the same layout in onCreateViewHolder; the type only changes how
     * onBindViewHolder fills the cell.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;


    @Override
    public int getItemCount() {
        // Example: mShowAdd true and 2 items gives 3 cells; 9 items with selectMax 9 gives 9.
        if (mShowAdd) {
            if (list.size() < selectMax) {
                return list.size() + 1;
            }
            return list.size();
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {

        // The add cell is the position just past the last item, and only in add mode.
        if (isShowAddItem(position)&&mShowAdd) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_grid_image, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * 创建ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView mIvDel;
        TextView tvDuration;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            mIvDel = view.findViewById(R.id.iv_del);
            tvDuration = view.findViewById(R.id.tv_duration);
        }
    }

    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        //未达到上限时，显示继续添加的图标
        if (getItemViewType(position) == TYPE_CAMERA) {
            // Add cell: the tap calls the constructor's listener with no null check, so that
            // listener must be non-null in add mode.
            holder.mImg.setImageResource(R.mipmap.ic_add_image);
            holder.mImg.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            // INVISIBLE rather than GONE keeps the cell layout the same as the media cells.
            holder.mIvDel.setVisibility(View.INVISIBLE);
        } else {
            holder.mIvDel.setVisibility(mShowAdd ? View.VISIBLE : View.GONE);
            holder.mIvDel.setOnClickListener(v -> {
                // The position is read at tap time because earlier deletions may have shifted this
                // item. It can be NO_POSITION while the holder is being laid out or removed.
                int index = holder.getAdapterPosition();
                // 这里有时会返回-1
                if (index != RecyclerView.NO_POSITION && list.size() > index) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    notifyItemRangeChanged(index, list.size());
                }
            });
            // A null media or an empty path returns early, so the image, badge and item click are
            // not set by this bind.
            LocalMedia media = list.get(position);
            if (media == null
                    || TextUtils.isEmpty(media.getPath())) {
                return;
            }
            int chooseModel = media.getChooseModel();
            final String path;
            // Path choice: cut but not compressed uses the cut path. Any compressed item uses the
            // compress path, so cut plus compressed also ends on the compressed file. Anything
            // else uses the original path.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || media.isCut() && media.isCompressed()) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }

            Log.i(TAG, "原图地址::" + media.getPath());

            if (media.isCut()) {
                Log.i(TAG, "裁剪地址::" + media.getCutPath());
            }
            if (media.isCompressed()) {
                Log.i(TAG, "压缩地址::" + media.getCompressPath());
                // Size is in whole kilobytes by integer division: 2560 bytes logs as 2k.
                Log.i(TAG, "压缩后文件大小::" + new File(media.getCompressPath()).length() / 1024 + "k");
            }
            if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                Log.i(TAG, "Android Q特有地址::" + media.getAndroidQToPath());
            }
            if (media.isOriginal()) {
                Log.i(TAG, "是否开启原图功能::" + true);
                Log.i(TAG, "开启原图功能后地址::" + media.getOriginalPath());
            }

            long duration = media.getDuration();
            // The badge starts visible only for video MIME types. Audio items force it visible
            // with an audio icon; everything else gets the video icon.
            holder.tvDuration.setVisibility(PictureMimeType.isHasVideo(media.getMimeType())
                    ? View.VISIBLE : View.GONE);
            if (chooseModel == PictureMimeType.ofAudio()) {
                holder.tvDuration.setVisibility(View.VISIBLE);
                holder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds
                        (R.drawable.picture_icon_audio, 0, 0, 0);
            } else {
                holder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds
                        (R.drawable.picture_icon_video, 0, 0, 0);
            }
            holder.tvDuration.setText(DateUtils.formatDurationTime(duration));
            if (chooseModel == PictureMimeType.ofAudio()) {
                // Audio items show a fixed placeholder and skip the Glide load entirely.
                holder.mImg.setImageResource(R.drawable.picture_audio_placeholder);
            } else {
                // HTTP, cut, compressed and scheme-less paths are loaded as strings. Other paths
                // are parsed as a Uri.
                Glide.with(holder.itemView.getContext())
                        .load(PictureMimeType.isHasHttp(path) || media.isCut() || media.isCompressed()
                                || TextUtils.isEmpty(Uri.parse(path).getScheme()) ? path : Uri.parse(path))
                        .centerCrop()
                        .placeholder(R.color.light_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.mImg);
            }

            //itemView 的点击事件
            if (mItemClickListener!= null) {
                // This is attached only if a listener was already set at bind time, and the
                // position is read when the tap happens.
                holder.itemView.setOnClickListener(v -> {
                    int adapterPosition = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(adapterPosition, v);
                });
            }
        }
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * item的点击事件
     */
    public interface OnItemClickListener
    {
        void onItemClick(int position, View view);
    }

    public  static  final String TAG = "PictureSelector";

    private  OnItemClickListener mItemClickListener;

    /**
     * No rebind is triggered, so cells already bound keep their previous click behaviour until
     * they are bound again.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener)
    {
        this.mItemClickListener = itemClickListener;
    }
}
