/*
 * Drives the main screen. It supplies tab entities and fragments, sends or clears the device's
 * push registration id, checks for app updates by parsing an XML descriptor, and passes activity
 * results down each fragment tree. It also requests storage and location permissions. Results from
 * network and permission calls come back through MainContract.View.
 */
package com.dorvoro.gps.ui.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.jpush.android.api.JPushInterface;

import com.solvatro.fk.app.AppManager;
import com.solvatro.fk.http.observer.CommonObserver;
import com.solvatro.fk.mvp.presenter.BasePresenter;
import com.solvatro.fk.util.ActivityUtil;
import com.solvatro.fk.util.PermissionUtil;
import com.solvatro.fk.util.RxUtils;
import com.solvatro.fk.util.SPUtil;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.orhanobut.logger.Logger;
import com.dorvoro.gps.app.App;
import com.dorvoro.gps.entity.BaseData;
import com.dorvoro.gps.entity.TabEntity;
import com.dorvoro.gps.ui.alarm.AlarmFragment;
import com.dorvoro.gps.ui.contorl.ContorlAllFragment;
import com.dorvoro.gps.ui.home.HomeFragments;
import com.dorvoro.gps.ui.login.NewLoginActivity;
import com.dorvoro.gps.ui.me.MeFragment;
import com.dorvoro.gps.ui.monitor.MonitorFragment;
import com.dorvoro.gps.util.DeviceUtil;
import com.dorvoro.gps.util.UserHelper;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class MainPresenter extends BasePresenter<MainContract.Model, MainContract.View> {

    public MainPresenter(MainContract.View view) {
        super(new MainModel(), view);
    }

    /**
     * Each title is paired by position with its selected and unselected icons; for example, title
     * 2 gets icon ids of 0 from the activity.
     */
    public ArrayList<CustomTabEntity> getTabEntity() {
        int[] mIconSelectIds = mView.getTabSelectIcon();
        int[] mIconUnselectIds = mView.getTabUnSelectIcon();
        String[] mTitles = mView.getTabTitle();
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        return mTabEntities;
    }

    /**
     * The order has to match the tab indexes the activity selects: 2 is MonitorFragment (the map
     * tab) and 3 is AlarmFragment.
     */
    public ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        if (UserHelper.isNormal()) {
            fragments.add(new HomeFragments());
            fragments.add(new ContorlAllFragment());
            fragments.add(new MonitorFragment());
            fragments.add(new AlarmFragment());
            fragments.add(new MeFragment());
        } else {
            //游客
            fragments.add(new MonitorFragment());
        }
        return fragments;
    }

    public void registeJPush() {
        // logOut stops push, so it is resumed here on the next login before the id is read.
        if (JPushInterface.isPushStopped(App.getInstance())) {
            JPushInterface.resumePush(App.getInstance());
        }
        String id = JPushInterface.getRegistrationID(App.getInstance());
        // The registration id can still be empty if one has not been assigned yet; in that case
        // nothing is sent.
        if (!TextUtils.isEmpty(id)) {
            registerPush(id);
        }
    }

    /**
     * Sends an empty registration_id for the current login. onNext and onError both call logOut,
     * so logout never depends on the server's answer.
     */
    public void unRegisteJpush() {
        Map<String, Object> map = new HashMap<>();
        map.put("loginKey", UserHelper.getUserEntity().LoginKey);
        map.put("registration_id", "");
        mModel.setPushId(map)
                .compose(RxUtils.<BaseData>applyDefaultSchedulers(mView))
                .subscribe(new CommonObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData baseData) {
                        logOut();
                    }

                    @Override
                    public void onError(Throwable e) {
                        logOut();
                    }
                });
    }

    /**
     * Preferences, push state, device and user data are cleared before every activity is closed,
     * and then the login screen is started with the view's context.
     */
    private void logOut() {
        SPUtil.setBooleanSF(mView.getContext(), "CAMERAPOSTION", false);
        SPUtil.setBooleanSF(mView.getContext(), "Range", false);
        //清空登录信息
        JPushInterface.stopPush(App.getInstance());
        JPushInterface.clearAllNotifications(App.getInstance());
        DeviceUtil.clearDevice();
        UserHelper.clearUser();
        AppManager.getInstance().killAll();
        ActivityUtil.startActivity(mView.getContext(), NewLoginActivity.class);
    }

    /**
     * Only success is handled here, by logging it.
     */
    private void registerPush(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("loginKey", UserHelper.getUserEntity().LoginKey);
        map.put("registration_id", id);
        mModel.setPushId(map)
                .compose(RxUtils.<BaseData>applyDefaultSchedulers(mView))
                .subscribe(new CommonObserver<BaseData>() {
                    @Override
                    public void onNext(BaseData baseData) {
                        Logger.d("Jpush 注冊成功");
                    }

                });
    }


    /**
     * XUpdate downloads the descriptor and passes the body to CustomUpdateParser. isAsyncParser
     * returns false, so the synchronous parseJson is used.
     */
    public void checkVersion() {
        //检查更新
        XUpdate.newBuild(mView.getContext())
                .updateUrl("http://updates.example/APKUpdate/version3.xml")
                .updateParser(new CustomUpdateParser())
                .update();
    }

    /**
     * Returns 0 if the package can't be found, so any positive remote versionCode then counts as
     * an update.
     */
    public static int getVersionCode(Context c) {
        int versionCode = 0;
        try {
            PackageManager pm = c.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(c.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    /**
     * The text is parsed as XML, not JSON. If the remote versionCode is 12 and the installed one
     * is 11, hasUpdate is true. Force is set only when ForceUpdate is exactly "1". A missing or
     * non-numeric versionCode makes Integer.valueOf throw, and the exception is passed up to
     * XUpdate.
     */
    public class CustomUpdateParser implements IUpdateParser {
        @Override
        public UpdateEntity parseJson(String json) throws Exception {
            // The update descriptor is remote XML: external entities and DTDs are not resolved
            SAXReader reader = new SAXReader();
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Document doc = reader.read(new StringReader(json));
            Element rootElt = doc.getRootElement();
            String force = rootElt.elementText("ForceUpdate");
            int newVersionCode = Integer.valueOf(rootElt.elementText("versionCode"));
            return new UpdateEntity()
                    .setHasUpdate(newVersionCode > getVersionCode(mView.getContext()))
                    .setVersionCode(Integer.valueOf(rootElt.elementText("versionCode")))
                    .setVersionName(rootElt.elementText("versionName"))
                    .setUpdateContent(rootElt.elementText("displayMessage"))
                    .setForce(!TextUtils.isEmpty(force) && force.equals("1"))
                    .setMd5(rootElt.elementText("MD5"))
                    .setDownloadUrl(rootElt.elementText("DownloadUrl"));
        }

        /**
         * Left empty because isAsyncParser selects the synchronous overload.
         */
        @Override
        public void parseJson(String json, IUpdateParseCallback callback) throws Exception {
        }

        @Override
        public boolean isAsyncParser() {
            return false;
        }
    }

    /**
     * Calls the fragment first, then recurses depth-first into each non-null child. For A with
     * child B, which has child C, the order is A, B, C.
     */
    public void handleResult(Fragment fragment, int requestCode, int resultCode, Intent intentData) {
        fragment.onActivityResult(requestCode, resultCode, intentData);
        List<Fragment> childFragments = fragment.getChildFragmentManager().getFragments();
        if (null != childFragments) {
            for (Fragment child : childFragments) {
                if (null == child) {
                    continue;
                }
                handleResult(child, requestCode, resultCode, intentData);
            }
        }
    }


    /**
     * Asks for read and write storage plus fine and coarse location in one call. Each outcome is
     * passed to the matching view callback, and denied or never-ask lists are logged first.
     */
    public void requestMustPermission() {
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {

            @Override
            public void onRequestPermissionSuc() {
                mView.onRequestPermissionSuc();
            }

            @Override
            public void onRequestPermissionFail(List<String> dislikePermission) {
                Logger.e("获取权限列表失败Fail", dislikePermission.toString());
                mView.requestLocationPermissionFail();
            }

            @Override
            public void onRequestPermissionFailWitheAskNeverAgin(List<String> neverAskPermission) {
                Logger.d("获取权限列表失败Agin", neverAskPermission.toString());
                mView.onRequestPermissionFailWitheAskNeverAgin();
            }
        }, mView.getRxPermissions(), Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }


}
