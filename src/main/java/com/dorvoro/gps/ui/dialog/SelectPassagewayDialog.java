/*
 * Shows a bottom dialog that lists eight channel entries, all ticked at first. Tapping an entry's
 * check view flips that entry's flag. On complete, the dialog gathers the ticked entries into a
 * comma-joined name string and a comma-joined string of one-based positions, passes both to the
 * listener, and dismisses. The finish button only dismisses.
 */
package com.dorvoro.gps.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvatro.fk.dialog.BaseDialog;
import com.dorvoro.gps.R;
import com.dorvoro.gps.entity.SelectPassagewayEntity;
import com.dorvoro.gps.ui.adapter.SelectPassagewayAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectPassagewayDialog extends BaseDialog {
    @BindView(R.id.rv_passage_list)
    RecyclerView rv_passage_list;
    private SelectPassagewayAdapter passagewayAdapter;
    /**
     * Entries built in the constructor and handed to the adapter as its data.
     */
    private List<SelectPassagewayEntity> entityList;
    public OnPassagewayClickListener mListener;

    public SelectPassagewayDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_passageway);
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        gravity(Gravity.BOTTOM);
        animType(AnimInType.BOTTOM);
        canceledOnTouchOutside(true);
        ButterKnife.bind(this);
        passagewayAdapter = new SelectPassagewayAdapter();
        entityList = new ArrayList<>();
        // i runs from 1 to 8, so eight entries are built, named the prefix plus 1 through 8. Each
        // has type true, meaning it starts ticked.
        for (int i = 1; i < 9; i++) {
            SelectPassagewayEntity selectPassagewayEntity = new SelectPassagewayEntity();
            selectPassagewayEntity.name = "通道" + i;
            selectPassagewayEntity.type = true;
            entityList.add(selectPassagewayEntity);
        }
        passagewayAdapter.setNewData(entityList);
        rv_passage_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_passage_list.setAdapter(passagewayAdapter);
        // Only clicks on the check_type child are handled; clicks on other children of an item do
        // nothing here.
        passagewayAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.check_type) {
                SelectPassagewayEntity selectPassagewayEntity = (SelectPassagewayEntity) adapter.getItem(position);
                if (selectPassagewayEntity.type) {
                    selectPassagewayEntity.type = false;
                } else {
                    selectPassagewayEntity.type = true;
                }
                // Stores the same object back at its position, so entityList and the toggled item
                // stay in step.
                entityList.set(position, selectPassagewayEntity);
            }
        });
    }

    @OnClick({R.id.tv_passage_complete, R.id.tv_passage_finish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_passage_finish:
                dismiss();
                break;
            case R.id.tv_passage_complete:
                // stays null when no passageway is selected
                String passagewayId = null;
                StringBuilder passagewayName = new StringBuilder();
                StringBuilder passagewayIndex = new StringBuilder();
                // Example: if positions 0 and 2 are ticked, passagewayIndex becomes "1,3,",
                // passagewayId becomes "1,3", and passagewayName becomes "通道1,通道3," with its
                // trailing comma kept.
                for (int i = 0; i < passagewayAdapter.getData().size(); i++) {
                    if (passagewayAdapter.getItem(i).type) {
                        passagewayIndex.append(i + 1).append(",");
                        // Recomputed at each ticked entry, cutting off the trailing comma; the
                        // value set at the last ticked entry is the one kept.
                        passagewayId = passagewayIndex.substring(0, passagewayIndex.length() - 1);
                        passagewayName.append(passagewayAdapter.getItem(i).name).append(",");
                    }
                }
                if (mListener != null) {
                    // With nothing ticked, the name argument is "" and the id argument is null.
                    mListener.onPassagewayClick(passagewayName.toString(), passagewayId);
                }
                dismiss();
                break;
        }
    }

    public interface OnPassagewayClickListener {
        /**
         * Receives the comma-joined names and one-based positions of the ticked entries; both
         * strings are built by onClick.
         */
        void onPassagewayClick(String passagewayName, String passagewayId);
    }

    public void setPassagewayClickListener(OnPassagewayClickListener mListener) {
        this.mListener = mListener;
    }
}
