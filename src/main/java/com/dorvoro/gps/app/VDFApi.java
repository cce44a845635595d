/*
 * Declares the backend HTTP calls the app makes, as a Retrofit service interface whose
 * implementation Retrofit generates, with each relative path resolved against the base URL of the
 * Retrofit instance that creates it. Each method returns an RxJava Observable, so it needs an
 * RxJava 2 call adapter, and the request runs when the Observable is subscribed to. Requests take
 * one of two forms: form-encoded fields built from a Map, or a ready-made RequestBody whose
 * content type the caller sets. A few calls take the URL or part of the path from the caller. The
 * string constants at the end are relative paths in the same form as the annotated ones, suitable
 * as the path argument of loadHomeDetail.
 */
package com.dorvoro.gps.app;

import com.dorvoro.gps.entity.AccountDetailEntity;
import com.dorvoro.gps.entity.AccountEntity;
import com.dorvoro.gps.entity.AlarmEntity;
import com.dorvoro.gps.entity.BaseData;
import com.dorvoro.gps.entity.ConsumeEntity;
import com.dorvoro.gps.entity.CreateSendSmsEntity;
import com.dorvoro.gps.entity.DeviceCountEntity;
import com.dorvoro.gps.entity.DeviceDetailEntity;
import com.dorvoro.gps.entity.DeviceEntity;
import com.dorvoro.gps.entity.FenceEntity;
import com.dorvoro.gps.entity.GetSMSListEntity;
import com.dorvoro.gps.entity.GetVideoCircuitEntity;
import com.dorvoro.gps.entity.HomeDetailEntity;
import com.dorvoro.gps.entity.HomeEntity;
import com.dorvoro.gps.entity.NodeEntity;
import com.dorvoro.gps.entity.ParentNodeEntity;
import com.dorvoro.gps.entity.ParkEntity;
import com.dorvoro.gps.entity.PayEntity;
import com.dorvoro.gps.entity.PushEntity;
import com.dorvoro.gps.entity.RealVideoEntity;
import com.dorvoro.gps.entity.RtmpVideoEntity;
import com.dorvoro.gps.entity.SearchEntity;
import com.dorvoro.gps.entity.SecretlyEntity;
import com.dorvoro.gps.entity.SendRecordEntity;
import com.dorvoro.gps.entity.SendSmsEntity;
import com.dorvoro.gps.entity.ShareEntity;
import com.dorvoro.gps.entity.SimInfoEntity;
import com.dorvoro.gps.entity.SimRechargeRecordEntity;
import com.dorvoro.gps.entity.TaskDeviceEntity;
import com.dorvoro.gps.entity.TaskUserDetailEntity;
import com.dorvoro.gps.entity.TaskUserEntity;
import com.dorvoro.gps.entity.TimeTrackingEntity;
import com.dorvoro.gps.entity.TimeTrackingInfoEntity;
import com.dorvoro.gps.entity.TrackEntity;
import com.dorvoro.gps.entity.TripEntity;
import com.dorvoro.gps.entity.UserEntity;
import com.dorvoro.gps.entity.VehicleEntity;
import com.dorvoro.gps.entity.WalletEntity;
import com.dorvoro.gps.entity.WxShareEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * Typed responses such as UserEntity or List<NodeEntity> rely on a converter registered with
 * Retrofit to parse the body into that type; the generic type in each signature is what Retrofit
 * hands to the converter.
 */
public interface VDFApi {

    /**
     * ---------------------------
     * 用户
     * ---------------------------
     */

    //通过短信验证码登录
    @FormUrlEncoded
    @POST("Appservice.asmx/LoginByMobile")
    Observable<UserEntity> codeLogin(@FieldMap Map<String, Object> param);

    //绑定手机
    @FormUrlEncoded
    @POST("Appservice.asmx/LoginByPswdAndBind")
    Observable<UserEntity> tideMobile(@FieldMap Map<String, Object> param);

    /**
     * Each map entry becomes one form field, with its value turned into a string; in Retrofit a
     * null map, key or value in a FieldMap throws IllegalArgumentException before anything is
     * sent. The Content-Type header here adds an explicit utf-8 charset to the form type the other
     * form calls send without one.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("Appservice.asmx/LoginApp")
    Observable<UserEntity> doLoginAccount(@FieldMap Map<String, Object> param);

    /**
     * Sends the token fields the caller places in the map and expects the same UserEntity shape as
     * the password and SMS-code logins.
     */
    @FormUrlEncoded
    @POST("AppService.asmx/LoginByToken")
    Observable<UserEntity> loadUserInfo(@FieldMap Map<String, Object> param);

    /**
     * Only a BaseData result comes back, so the caller gets a status object rather than the saved
     * user.
     */
    @FormUrlEncoded
    @POST("AppService.asmx/WxSaveUserInfo")
    Observable<BaseData> updatePwd(@FieldMap Map<String, Object> param);

    /**
     * A RequestBody is sent unchanged, so its content type and encoding come from whoever built
     * it, unlike the form calls above.
     */
    @POST("Ver/2019/AppService.asmx/SetDefense")
    Observable<BaseData> modifyProtect(@Body RequestBody param);

    /**
     * The track result is one TrackEntity object, not a list.
     */
    @FormUrlEncoded
    @POST("AppService.asmx/GetTrackData2")
    Observable<TrackEntity> loadTrack(@FieldMap Map<String, Object> param);

    //============================主页=============================
    @FormUrlEncoded
    @POST("AppService.asmx/WxGetNodeInfo")
    Observable<ParentNodeEntity> loadParentNode(@FieldMap Map<String, Object> param);

    /**
     * The converter must find a top-level array in the response to build this List; a single
     * object would fail conversion and reach the subscriber as an error.
     */
    @FormUrlEncoded
    @POST("Ver/2019/AppService.asmx/WxSpeical_GetNodeList")
    Observable<List<NodeEntity>> loadChildNodes(@FieldMap Map<String, Object> param);

    /**
     * Returns counts in a DeviceCountEntity rather than the devices themselves.
     */
    @FormUrlEncoded
    @POST("AppService.asmx/WxSpeical_GetTableCount")
    Observable<DeviceCountEntity> loadAllDevices(@FieldMap Map<String, Object> param);

    /**
     * Uses the Ver/2019 path with a request body, while the other home-page calls nearby post form
     * fields to the older path.
     */
    @POST("Ver/2019/AppService.asmx/WxHomeData")
    Observable<HomeEntity> loadHomeData(@Body RequestBody param);

    /**
     * The value replaces {path} as given, without URL-encoding, so its slashes stay path
     * separators. Other requests to this method differ only in this path and the body.
     */
    @POST("{path}")
    Observable<HomeDetailEntity> loadHomeDetail(@Path(value = "path", encoded = true) String path, @Body RequestBody param);

    /**
     * Reading and saving the push flag both return a PushEntity, so after a save the caller can
     * use the returned flag state.
     */
    @FormUrlEncoded
    @POST("AppService.asmx/GetPushFlag")
    Observable<PushEntity> loadPushFlag(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("AppService.asmx/SetPushFlag")
    Observable<PushEntity> savePushFlag(@FieldMap Map<String, Object> param);

    /**
     * Registers the push registration id passed in the map and returns only a BaseData status.
     */
    @FormUrlEncoded
    @POST("AppService.asmx/SetRegistrationId")
    Observable<BaseData> setPushId(@FieldMap Map<String, Object> param);

    //============================主页 结束=============================

    /**
     * ---------------------------
     * 车辆
     * ---------------------------
     */

    @POST("Ver/2019/Appservice.asmx/QueryComprehenList")
    Observable<List<VehicleEntity>> loadVehicles(@Body RequestBody param);

    /**
     * Returns a list of DeviceEntity for the object ids carried in the body.
     */
    @POST("Ver/2019/Appservice.asmx/QueryTrackDataAndRegionDeviceByObjectIDs")
    Observable<List<DeviceEntity>> loadVehicleDetails(@Body RequestBody param);

    /**
     * The response body is converted straight to a Boolean, so the converter must accept a bare
     * true or false value.
     */
    @POST("Ver/2019/Appservice.asmx/RefreshLocation")
    Observable<Boolean> refreshLocation(@Body RequestBody param);

    @POST(" Ver/2019/Appservice.asmx/GetRegionCircleList")
    Observable<List<FenceEntity>> loadFenceList(@Body RequestBody param);

    @POST(" Ver/2019/Appservice.asmx/DeleteCenterCircle")
    Observable<BaseData> delFence(@Body RequestBody param);

    /**
     * Saving returns the stored FenceEntity.
     */
    @POST("Ver/2019/Appservice.asmx/SaveCenterCircle")
    Observable<FenceEntity> saveFence(@Body RequestBody param);

    @POST("Ver/2019/AppService.asmx//GetShareUser")
    Observable<WxShareEntity> loadShareUser(@Body RequestBody param);

    @POST("Ver/2019/AppService.asmx//GetShareLink")
    Observable<BaseData> loadShareLink(@Body RequestBody param);

    /**
     * Declares no parameter, so Retrofit sends this POST with an empty body.
     */
    @POST("api/orderuser/sharestate")
    Observable<ShareEntity> loadShareState();

    /**
     * Alarm queries and alarm cancellation both parse into AlarmEntity.
     */
    @FormUrlEncoded
    @POST("AppService.asmx/GetAlarmList")
    Observable<AlarmEntity> loadAlarmList(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("AppService.asmx/CancelAlarm")
    Observable<AlarmEntity> reliveAlarm(@FieldMap Map<String, Object> param);

    /**
     * Trip and park lists both use the Ver/2019 path with a request body and parse a top-level
     * array.
     */
    @POST("Ver/2019/AppService.asmx/GetTripData")
    Observable<List<TripEntity>> loadTripList(@Body RequestBody param);

    @POST("Ver/2019/AppService.asmx/WxParkList")
    Observable<List<ParkEntity>> loadParkList(@Body RequestBody param);

    /**
     * ---------------------------
     * 车辆详情
     * ---------------------------
     */

    @FormUrlEncoded
    @POST("AppService.asmx/WxSpeical_AddFocusCar")
    Observable<ResponseBody> addFocus(@FieldMap Map<String, Object> params);

    /**
     * Adding and removing a focus car return the raw ResponseBody, which the caller must read and
     * close itself, since OkHttp holds the connection until the body is closed.
     */
    @FormUrlEncoded
    @POST("AppService.asmx/WxSpeical_DeleteFocusCar")
    Observable<ResponseBody> removeFocus(@FieldMap Map<String, Object> params);

    /**
     * Sends form fields for the SMS code request; checkVCode later checks the code with a request
     * body instead.
     */
    @FormUrlEncoded
    @POST("AppService.asmx/SendSms")
    Observable<BaseData> sendVCode(@FieldMap Map<String, Object> param);

    @GET
    Observable<ResponseBody> checkVersion(@Url String url);

    //=========================用户可访问数据===========================

    @FormUrlEncoded
    @POST("Ver/2019/AppService.asmx/WxSpeical_GetHoldName")
    Observable<NodeEntity> loadGenNode(@FieldMap Map<String, Object> param);

    /**
     * Device, holder and account queries each post a body and parse a top-level array.
     */
    @POST("Ver/2019/AppService.asmx/QueryDevice")
    Observable<List<TaskDeviceEntity>> queryDevices(@Body RequestBody param);

    @POST("ver/2019/AppService.asmx/QueryHold")
    Observable<List<TaskUserEntity>> queryUsers(@Body RequestBody param);

    @POST("ver/2019/AppService.asmx/QueryUser")
    Observable<List<AccountEntity>> queryAccounts(@Body RequestBody param);

    /**
     * Uses form fields, unlike the body-based queries above it.
     */
    @FormUrlEncoded
    @POST("AppService.asmx/WxSpeical_SearchUser2")
    Observable<List<SearchEntity>> searchUser(@FieldMap Map<String, Object> param);

    @Multipart
    @POST
    Observable<ResponseBody> uploadPhoto(@Url String url, @Part MultipartBody.Part param);

    //=========================用户可访问数据结束===========================

    @FormUrlEncoded
    @POST("Ver/2019/AppService.asmx/IsWxPaySuccess")
    Observable<PayEntity> checkPayStatus(@FieldMap Map<String, Object> param);

    //为车辆添加点位
    @POST("Ver/2019/Appservice.asmx/AddMultiOrder")
    Observable<ResponseBody> woPay(@Body RequestBody param);

    //支付宝充值点位
    @POST("Ver/2019/AppService.asmx/CreateAlipayOrder2")
    Observable<ResponseBody> pay(@Body RequestBody param);

    /**
     * ---------------------------
     * 任务用户查询
     * ---------------------------
     */
    @POST("ver/2019/AppService.asmx/CheckUserMobile")
    Observable<BaseData> CheckUserMobile(@Body RequestBody param);

    /**
     * The detail, wallet and edit calls in this group all take a caller-built RequestBody; most
     * return only a BaseData status.
     */
    @POST("Ver/2019/appservice.asmx/QueryHoldDetail")
    Observable<TaskUserDetailEntity> loadUserDetail(@Body RequestBody param);

    /**
     * Returns a single WalletEntity; the matching consume history comes from loadConsumes as a
     * list.
     */
    @POST("Ver/2019/AppService.asmx/QueryWalletInfo")
    Observable<WalletEntity> loadWallet(@Body RequestBody param);

    @POST("Ver/2019/AppService.asmx/QueryWalletList")
    Observable<List<ConsumeEntity>> loadConsumes(@Body RequestBody param);

    @POST("Ver/2019/appservice.asmx/QueryUserDetail")
    Observable<AccountDetailEntity> loadAccountDetail(@Body RequestBody param);

    @POST("Ver/2019/appservice.asmx/QueryDeviceDetail")
    Observable<DeviceDetailEntity> loadDeviceDetail(@Body RequestBody param);

    /**
     * Adds a lend detail and returns a status; querySecretlyList reads those details back as a
     * list.
     */
    @POST("Ver/2019/AppService.asmx/AddLendDetail")
    Observable<BaseData> addsecretlydetail(@Body RequestBody param);

    @POST("Ver/2019/AppService.asmx/QueryLendDetail")
    Observable<List<SecretlyEntity>> querySecretlyList(@Body RequestBody param);

    @POST("Ver/2019/appservice.asmx/ModifyUser")
    Observable<BaseData> modifyAccount(@Body RequestBody param);

    @POST("Ver/2019/appservice.asmx/ModifyHold")
    Observable<BaseData> modifyUser(@Body RequestBody param);

    @POST("ver/2019/appservice.asmx/DeleteUser")
    Observable<BaseData> deleteAccount(@Body RequestBody param);

    @POST("Ver/2019/appservice.asmx/ModifyDevice")
    Observable<BaseData> modifyDevice(@Body RequestBody param);

    @POST("ver/2019/appservice.asmx/DeleteDevice")
    Observable<BaseData> deleteDevice(@Body RequestBody param);

    @POST("ver/2019/appservice.asmx/DeleteHold")
    Observable<BaseData> deleteUser(@Body RequestBody param);

    @POST("ver/2019/AppService.asmx/ValidateCode")
    Observable<BaseData> checkVCode(@Body RequestBody param);

    @POST("ver/2019/AppService.asmx/ResetPasswordByCode")
    Observable<BaseData> resetPwd(@Body RequestBody param);

    @POST("ver/2019/AppService.asmx/ResetUserPassWord")
    Observable<BaseData> ResetUserPassWord(@Body RequestBody param);

    /**
     * PPService.asmx is another service path under the same base URL.
     */
    @POST("PPService.asmx/TurnTraceMessage")
    Observable<TimeTrackingEntity> TurnTraceMessage(@Body RequestBody param);

    /**
     * Returns the located track as one TimeTrackingInfoEntity.
     */
    @POST("PPService.asmx/GetActiveTrackLocation")
    Observable<TimeTrackingInfoEntity> GetActiveTrack(@Body RequestBody param);

    /**
     * --------------SIM---------------
     */

    @POST("api/SIM.asmx/GetChargeHistory")
    Observable<List<SimRechargeRecordEntity>> GetChargeHistory(@Body RequestBody param);

    /**
     * The order reply comes back as a raw ResponseBody for the caller to parse.
     */
    @POST("api/SIM.asmx/CreateAlipaySIMOrder")
    Observable<ResponseBody> CreateAlipaySIMOrder(@Body RequestBody param);

    @POST("api/SIM.asmx/GetSendSMSRecharge") //普通短信充值
    Observable<List<SendRecordEntity>> GetSendSMSRecharge(@Body RequestBody param);

    //创建支付宝短信充值订单
    @POST("api/SIM.asmx/CreateSendSMSAli")
    Observable<CreateSendSmsEntity> CreateSendSMSAli(@Body RequestBody param);

    @POST("api/SIM.asmx/GetSMSList") //发送短信列表记录
    Observable<List<GetSMSListEntity>> GetSMSList(@Body RequestBody param);

    @POST("api/SIM.asmx/CheckPayIsSuccess") //校验流量订单支付结果
    Observable<PayEntity> CheckPayIsSuccess(@Body RequestBody param);

    @POST("api/SIM.asmx/CheckSendSMSPayIsSuccess") //普通或企业 短信充值
    Observable<PayEntity> CheckSendSMSPayIsSuccess(@Body RequestBody param);

    /**
     * Returns one SimInfoEntity for the card named in the body.
     */
    @POST("api/SIM.asmx/GetSimInfo")
    Observable<SimInfoEntity> GetSimInfo(@Body RequestBody param);

    /**
     * The RTMP lookup and the real-time video open return different entity types, so they are not
     * interchangeable.
     */
    @POST("Ver/2019/AppService.asmx/GetRTMP")
    Observable<RtmpVideoEntity> GetRTMP(@Body RequestBody param);

    /**
     * Sits under api/ rather than an .asmx service path, so the base URL must serve both forms.
     */
    @POST("api/OpenRealTimeVideo")
    Observable<RealVideoEntity> OpenRealTimeVideo(@Body RequestBody param);

    //==========摄像头通道===========

    @POST("Ver/2019/AppService.asmx/GetVideoCircuit")
    Observable<GetVideoCircuitEntity> GetVideoCircuit(@Body RequestBody param);

    /**
     * Changing the camera channels returns the same GetVideoCircuitEntity type as reading them.
     */
    @POST("Ver/2019/AppService.asmx/ModObjectVideoCircuit")
    Observable<GetVideoCircuitEntity> ModObjectVideoCircuit(@Body RequestBody param);

    //发送短信
    @POST("api/SIM.asmx/SendSMS")
    Observable<SendSmsEntity> SendSMS(@Body RequestBody param);

    //找回密码 短信验证码登录，检测手机是否已注册
    @POST("ver/2019/AppService.asmx/IsRegMobile")
    Observable<BaseData> IsRegMobile(@Body RequestBody param);

    //绑定手机
    @POST("ver/2019/AppService.asmx/IsBindUserMobile")
    Observable<BaseData> IsBindUserMobile(@Body RequestBody param);

    /**
     * Fields in an interface are implicitly public static final. These have no leading slash, so
     * they resolve against the base URL the same way the annotated paths do.
     */
    String ONLINE = "Ver/2019/AppService.asmx/WxGetOnlineInfo";
    /**
     * Passed as the encoded path of loadHomeDetail, its slashes stay path separators and are not
     * escaped.
     */
    String OFFLINE = "Ver/2019/AppService.asmx/WxGetOfflineInfo";
    /**
     * Uses the same Ver/2019 path prefix as the two constants above.
     */
    String SIM = "Ver/2019/AppService.asmx/WxGetSimcardInfo";

    /**
     * Same form as the other constants: a relative Ver/2019 path with no leading slash.
     */
    String DEVICE = "Ver/2019/AppService.asmx/WxGetNewDeviceInfo90";

}
