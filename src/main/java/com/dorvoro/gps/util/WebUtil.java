package com.dorvoro.gps.util;

import android.net.Uri;
import android.text.TextUtils;

import com.dorvoro.gps.app.ServiceUtil;
import com.dorvoro.gps.entity.DeviceEntity;
import com.dorvoro.gps.entity.UserEntity;

/**
 * Addresses of the web pages the app shows, on the server of the SERVER setting and signed in with
 * the user's LoginKey.
 */
public class WebUtil {

    private WebUtil() {
    }

    /**
     * The command page, e.g. "http://host/Cmd.aspx?loginKey=KEY&objectId=ID", for the current
     * device (objectId is left out when none is chosen). Null when no server is set or nobody is
     * logged in.
     */
    public static String getOrderUrl() {
        String url = getPageUrl("Cmd.aspx");
        DeviceEntity device = DeviceUtil.getCurrentDevice();
        if (url != null && device != null && !TextUtils.isEmpty(device.id)) {
            url += "&objectId=" + Uri.encode(device.id);
        }
        return url;
    }

    /**
     * The SMS page, e.g. "http://host/SMS.aspx?loginKey=KEY". Null when no server is set or nobody
     * is logged in.
     */
    public static String getSMSUrl() {
        return getPageUrl("SMS.aspx");
    }

    private static String getPageUrl(String page) {
        UserEntity user = UserHelper.getUserEntity();
        if (TextUtils.isEmpty(ServiceUtil.getServer()) || user == null || TextUtils.isEmpty(user.LoginKey)) {
            return null;
        }
        return ServiceUtil.getBaseUrl() + page + "?loginKey=" + Uri.encode(user.LoginKey);
    }
}
