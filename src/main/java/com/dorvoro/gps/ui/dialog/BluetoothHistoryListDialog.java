/*
 * Shows a bottom sheet listing strings saved under the "HISTORY_CONTENT" key, where the user can
 * tick entries or delete them, and sends the ticked ones joined together to a listener. The
 * constructor turns the saved list into entities for the adapter. The item child listener toggles
 * ticks and removes deleted entries from both the adapter and storage, and onClick gathers the
 * ticked entries. deviceData and the adapter's items must stay in step, because a deletion removes
 * from each by content.
 */
package com.dorvoro.gps.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvatro.fk.dialog.BaseDialog;
import com.solvatro.fk.util.SPUtil;
import com.solvatro.fk.util.toast.Toasty;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.BluetoothHistoryEntity;
import com.dorvoro.gps.ui.adapter.BluetoothHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

public class BluetoothHistoryListDialog extends BaseDialog {
    @BindView(R.id.rv_history_list)
    RecyclerView rv_history_list;
    public OnUpdateClickListener mListener;
    private Context mcontext;
    /**
     * Saved history read once in the constructor; when it is null the list simply shows empty.
     */
    private List<String> deviceData;
    private BluetoothHistoryAdapter bluetoothHistoryAdapter;
    private List<BluetoothHistoryEntity> bluetoothHistoryEntityList;

    public BluetoothHistoryListDialog(Context context) {
        super(context);
        this.mcontext = context;
        setContentView(R.layout.dialog_bluetooth_history);
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        gravity(Gravity.BOTTOM);
        animType(AnimInType.BOTTOM);
        canceledOnTouchOutside(true);
        ButterKnife.bind(this);
        rv_history_list.setLayoutManager(new LinearLayoutManager(context));
        bluetoothHistoryEntityList = new ArrayList<BluetoothHistoryEntity>();
        // Unchecked cast; the stored value is treated as a list of strings.
        deviceData = (List<String>) SPUtil.getDeviceData(context, "HISTORY_CONTENT");
        if (deviceData != null) {
            // Each stored string becomes one unticked entity, in stored order.
            for (int i = 0; i < deviceData.size(); i++) {
                BluetoothHistoryEntity bluetoothHistoryEntity = new BluetoothHistoryEntity();
                bluetoothHistoryEntity.content = deviceData.get(i);
                bluetoothHistoryEntityList.add(bluetoothHistoryEntity);
            }
        }
        bluetoothHistoryAdapter = new BluetoothHistoryAdapter();
        bluetoothHistoryAdapter.setNewData(bluetoothHistoryEntityList);
        rv_history_list.setAdapter(bluetoothHistoryAdapter);
        bluetoothHistoryAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            BluetoothHistoryEntity entity = (BluetoothHistoryEntity) adapter.getItem(position);
            switch (view.getId()) {
                // A checkbox tap flips the entity's check flag, which onClick reads when the user
                // completes.
                case R.id.check_history_content:
                    if (entity.check) {
                        entity.check = false;
                    } else {
                        entity.check = true;
                    }
                    break;
                // A delete control exists only for a loaded entry, so deviceData is non-null
                // whenever this case runs.
                case R.id.fence_delete_ll:
                    // List.remove(Object) drops only the first equal string, so with duplicates
                    // one copy stays stored.
                    deviceData.remove(entity.content);
                    // Writes the shortened list back so the deletion survives reopening the
                    // dialog.
                    SPUtil.saveDeviceData(mcontext, "HISTORY_CONTENT", deviceData);
                    bluetoothHistoryAdapter.remove(entity);
                    bluetoothHistoryAdapter.notifyDataSetChanged();
                    break;
            }
        });
    }

    @OnClick({R.id.tv_complete, R.id.tv_dismiss})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_complete:
                StringBuilder stringBuilder = new StringBuilder();
                // Joins ticked entries in list order with no separator, e.g. ticked "ab" and "cd"
                // give "abcd".
                for (int i = 0; i < bluetoothHistoryAdapter.getData().size(); i++) {
                    if (bluetoothHistoryAdapter.getItem(i).check) {
                        stringBuilder.append(bluetoothHistoryAdapter.getItem(i).content);
                    }
                }
                // Nothing ticked yields an empty string, which shows a toast and keeps the dialog
                // open.
                if (TextUtils.isEmpty(stringBuilder.toString())) {
                    Toasty.normal(mcontext, "选择内容不能为空").show();
                    return;
                }
                // With no listener set, the selection is dropped but the dialog still closes.
                if (mListener != null) {
                    mListener.onUpdateClick(stringBuilder.toString());
                }
                dismiss();
                break;
            case R.id.tv_dismiss:
                dismiss();
                break;
        }
    }

    public interface OnUpdateClickListener {
        void onUpdateClick(String content);
    }

    public void setOnUpdateClickListener(OnUpdateClickListener listener) {
        this.mListener = listener;
    }
}
