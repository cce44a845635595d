package com.dorvoro.gps.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.solvatro.fk.util.SPUtil;
import com.dorvoro.gps.app.App;
import com.dorvoro.gps.entity.UserEntity;

/**
 * The logged-in user, kept in memory and stored as JSON under "user" in the app's preferences,
 * so that a later start can log in again with its LoginKey.
 */
public class UserHelper {
    private static final String KEY_USER = "user";
    private static UserEntity sUserEntity;

    private UserHelper() {
    }

    public static void saveUserEntity(UserEntity userEntity) {
        sUserEntity = userEntity;
        SPUtil.setStringSF(App.getInstance(), KEY_USER, new Gson().toJson(userEntity));
    }

    /**
     * The stored user, or null when nobody is logged in.
     */
    public static UserEntity getUserEntity() {
        if (sUserEntity == null) {
            String json = SPUtil.getStringSF(App.getInstance(), KEY_USER);
            if (!TextUtils.isEmpty(json)) {
                sUserEntity = new Gson().fromJson(json, UserEntity.class);
            }
        }
        return sUserEntity;
    }

    public static void clearUser() {
        sUserEntity = null;
        SPUtil.removeSF(App.getInstance(), KEY_USER);
    }

    /**
     * Whether the user may use the function with this code (5011-5046 customers, accounts and
     * devices; 20110 geofences; 20141 VIP; 20142 service end date; 20310 undercover visits).
     */
    public static boolean hasPermission(int code) {
        UserEntity user = getUserEntity();
        if (user == null || user.Permissions == null) {
            return false;
        }
        for (int permission : user.Permissions) {
            if (permission == code) {
                return true;
            }
        }
        return false;
    }

    /**
     * A normal account manages a customer's objects. An account that logged in with a plate
     * (Type "1") sees only its own object: the map without tabs.
     */
    public static boolean isNormal() {
        UserEntity user = getUserEntity();
        return user != null && !"1".equals(user.Type);
    }
}
