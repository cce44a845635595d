/*
 * Presenter for the SMS screen. Each public call builds a parameter map, calls the model through
 * RxUtils schedulers tied to the view, and hands the outcome to the view. Paid sending runs in
 * steps. CreateSendSMSAli creates an order; when the reply has a url, setAliPay runs the payment
 * on a new thread and posts the result map to the view's Handler. checkPayStatus then takes a
 * PayResult, pulls out the order number and asks the server whether it was paid. The answer
 * reaches the view through payEntryResult.
 */
package com.dorvoro.gps.ui.me.sim;

import android.os.Message;
import android.text.TextUtils;

import com.solvatro.fk.http.observer.CommonObserver;
import com.solvatro.fk.mvp.presenter.BasePresenter;
import com.solvatro.fk.util.RxUtils;
import com.alipay.sdk.app.PayTask;
import com.dorvoro.gps.entity.CreateSendSmsEntity;
import com.dorvoro.gps.entity.GetSMSListEntity;
import com.dorvoro.gps.entity.PayEntity;
import com.dorvoro.gps.entity.PayResult;
import com.dorvoro.gps.entity.SendSmsEntity;
import com.dorvoro.gps.util.ToastUtil;
import com.dorvoro.gps.util.UserHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SendSMSPresenter extends BasePresenter<SendSMSContract.Model, SendSMSContract.View> {

    public SendSMSPresenter(SendSMSContract.View view) {
        // The presenter always builds its own SendSMSModel; only the view comes from the caller.
        super(new SendSMSModel(), view);
    }

    public void CreateSendSMSAli(String sim, String smsInfo) {
        Map<String, Object> map = new HashMap<>();
        // UserName joins ObjectID, userName and the literal "[gps]". For example, ObjectID "12"
        // and userName "ab" give "12ab[gps]".
        map.put("UserName", String.format("%s%s%s",UserHelper.getUserEntity().ObjectID, UserHelper.getUserEntity().userName, "[gps]"));
        map.put("SIM", sim);
        map.put("SMS", smsInfo);
        // CreateSource is the fixed value 3 here and in SendSMS.
        map.put("CreateSource", 3);
        mModel.CreateSendSMSAli(map).compose(RxUtils.applySchedulers(mView)).subscribe(new CommonObserver<CreateSendSmsEntity>() {
            @Override
            public void onNext(CreateSendSmsEntity createSendSmsEntity) {
                // errMsg is toasted on every reply. The payment step starts only when the reply
                // carries a non-empty url.
                ToastUtil.s(mView.getContext(),createSendSmsEntity.errMsg);
                if (!TextUtils.isEmpty(createSendSmsEntity.url))
                    setAliPay(createSendSmsEntity.url);
            }
            @Override
            public void onError(Throwable e) {
                mView.payEntryResult(false);
            }
        });
    }

    public void SendSMS(String sim,String SMSInfo) {
        Map<String, Object> map = new HashMap<>();
        // Type "0" maps to 企业, "1" to 车牌, anything else to 个人. The label is then joined with Msg
        // and ObjectID inside brackets, e.g. Type "1", Msg "A1", ObjectID "7" gives "[车牌A17]".
        // Type must be non-null because equals is called on it.
        String userName = String.format("[%s%s%s]",(UserHelper.getUserEntity().Type.equals("0") ? "企业" : (UserHelper.getUserEntity().Type.equals("1") ? "车牌" : "个人")),UserHelper.getUserEntity().Msg, UserHelper.getUserEntity().ObjectID);
        map.put("SIM", sim);
        map.put("SMSInfo", SMSInfo);
        map.put("UserName", userName);
        map.put("CreateSource", 3);
        mModel.SendSMS(map).compose(RxUtils.applySchedulers(mView)).subscribe(new CommonObserver<SendSmsEntity>() {
            @Override
            public void onNext(SendSmsEntity sendSmsEntity) {
                mView.SendSMS(sendSmsEntity);
            }
            @Override
            public void onError(Throwable e) {
            }
        });
    }

    public void GetSMSList(String sim,int TypeID) {
        Map<String, Object> map = new HashMap<>();
        map.put("SIM", sim);
        map.put("TypeID", TypeID);
        mModel.GetSMSList(map).compose(RxUtils.applySchedulers(mView)).subscribe(new CommonObserver<List<GetSMSListEntity>>() {
            @Override
            public void onNext(List<GetSMSListEntity> getSMSListEntity) {
                // TypeID is captured from the call, so it matches the request even if several
                // lists load at once.
                mView.GetSMSList(getSMSListEntity,TypeID);
            }
            @Override
            public void onError(Throwable e) {
                // String.valueOf turns a null message into "null" rather than throwing.
                ToastUtil.s(mView.getContext(), String.valueOf(e.getMessage()));
            }
        });
    }

    /**
     * 设置支付宝支付参数
     */
    private void setAliPay(final String orderInfo) {
        // payV2 blocks until the user finishes paying, so it runs on a new thread. Its result
        // reaches the UI only through the view's Handler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mView.getContext());
                Map<String, String> weixinEntity = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                // The Handler gets the raw result map as obj, with what set to 1.
                msg.what = 1;
                msg.obj = weixinEntity;
                mView.getHandler().sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void checkPayStatus(PayResult ze) {
        try{
            // The order number is nested two levels deep. For
            // {"alipay_trade_app_pay_response":{"out_trade_no":"X1"}}, the first step yields the
            // inner object's text and the second yields "X1".
            String substring = new JSONObject(ze.getResult()).getString("alipay_trade_app_pay_response").toString();
            String out_trade_no = new JSONObject(substring).getString("out_trade_no").toString();
            //上报服务器订单状态
            Map<String, Object> map = new HashMap<>();
            map.put("orderID",out_trade_no);
            // Only onNext is overridden here, so this observer itself forwards no failed check to
            // the view.
            mModel.CheckSendSMSPayIsSuccess(map).compose(RxUtils.applyDefaultSchedulers(mView)).subscribe(new CommonObserver<PayEntity>() {
                @Override
                public void onNext(PayEntity payEntity) {
                    mView.payEntryResult(payEntity.isSuccess);
                }
            });
        }catch (JSONException e){
            e.printStackTrace();
            mView.payEntryResult(false);
        }
    }

}
