/*
 * Turns the server's push flags into per-switch lists and back again. loadPushFlag expands
 * WXPushFlag with ConvertUtils.string2Binary into one character per position: MainPushFlag and
 * position 1 make the title list, and positions from 2 onward make the detail list. savePushFlag
 * reverses this into a 32-character string, converts it with binary2Hex and sends it along with
 * the main flag. A failed save reloads, so the screen shows the server's state again.
 */
package com.dorvoro.gps.ui.push;

import android.text.TextUtils;

import com.solvatro.fk.http.observer.CommonObserver;
import com.solvatro.fk.mvp.presenter.BasePresenter;
import com.solvatro.fk.util.RxUtils;
import com.dorvoro.gps.entity.PushEntity;
import com.dorvoro.gps.util.ConvertUtils;
import com.dorvoro.gps.util.UserHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingPresenter extends BasePresenter<SettingContract.Model, SettingContract.View> {

    public SettingPresenter(SettingContract.View view) {
        super(new SettingModel(), view);
    }

    public void loadPushFlag() {
        Map<String, Object> params = new HashMap<>();
        params.put("loginKey", UserHelper.getUserEntity().LoginKey);

        mModel.loadPushFlag(params)
                .compose(RxUtils.applySchedulers(mView))
                .subscribe(new CommonObserver<PushEntity>() {
                    @Override
                    public void onNext(PushEntity returnEntity) {
                        // If either flag is missing, the view is not updated at all and the lists
                        // get no adapters.
                        if (TextUtils.isEmpty(returnEntity.WXPushFlag) || TextUtils.isEmpty(returnEntity.MainPushFlag)) {
                            return;
                        }
                        String tempString = ConvertUtils.string2Binary(returnEntity.WXPushFlag);
                        List<String> listDetail = new ArrayList<>();
                        // Position 0 is skipped here, and savePushFlag always writes "1" there.
                        for (int i = 2; i < tempString.length(); i++) {
                            listDetail.add(tempString.substring(i, i + 1));
                        }
                        List<String> listTitle = new ArrayList<>();
                        listTitle.add(returnEntity.MainPushFlag);
                        // The title list order is main flag first, then position 1; savePushFlag
                        // reads them back by these same indexes.
                        listTitle.add(tempString.substring(1, 2));
                        mView.notifyPushData(listTitle, listDetail);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (TextUtils.isEmpty(e.getMessage())) {
                            return;
                        }
                        // loginKey不可用就退出登陆
                        if (e.getMessage().contains("Loginkey invalid.")) {
                            mView.onError();
                        }
                    }
                });
    }

    /**
     * Expects listTitle to hold at least two entries, in load order. Example: title ["1","0"] and
     * detail ["1","0","1"] give "10101", and 27 padding "1"s bring it to 32 characters. Positions
     * 2 to 31 hold the detail entries, so more than 30 of them would be cut off.
     */
    public void savePushFlag(List<String> listTitle, List<String> listDetail) {
        // The main flag is sent as its own parameter, not inside the bit string.
        String mainPushFlag = listTitle.get(0);
        List<String> listTempDetail = new ArrayList<>();
        listTempDetail.add(0, "1");
        listTempDetail.add(1, listTitle.get(1));
        listTempDetail.addAll(listDetail);

        // 创建一个32位的二进制串，如果没有就设置为"1"
        StringBuilder tempString = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            if (i < listTempDetail.size()) {
                tempString.append(listTempDetail.get(i));
            } else {
                tempString.append("1");
            }
        }

        // 讲二进制串转换为16进制字符串
        String strWXFlag = ConvertUtils.binary2Hex(tempString.toString().toUpperCase());

        Map<String, Object> params = new HashMap<>();
        params.put("loginKey", UserHelper.getUserEntity().LoginKey);
        params.put("wxPushFlag", strWXFlag);
        params.put("mainPushFlag", mainPushFlag);

        mModel.savePushFlag(params)
                .compose(RxUtils.applyDefaultSchedulers(mView))
                .subscribe(new CommonObserver<PushEntity>() {
                    // A successful save needs no screen update, because the adapters already show
                    // the new state.
                    @Override
                    public void onNext(PushEntity returnEntity) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // With no message the cause is unknown, so the flags are reloaded and the
                        // adapters are rebuilt from server data.
                        if (TextUtils.isEmpty(e.getMessage())) {
                            loadPushFlag();
                            return;
                        }
                        // 保存失败
                        // loginKey不可用就退出登陆
                        if (e.getMessage().contains("Loginkey invalid.")) {
                            mView.onError();
                        } else {
                            loadPushFlag();
                        }
                    }
                });
    }

}
