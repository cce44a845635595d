// Stand-in for the tracking platform's account paths (password reset and change, push settings)
// and for the update server's descriptor; not the platform. State lives in memory.
package com.dorvoro.gps.server;

import com.dorvoro.gps.server.StandInServer.Request;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Accounts: a mobile proves itself with the code last texted to it (ValidateCode), and then may set
 * the password of the account it is bound to (ResetPasswordByCode); a logged-in user sets a new
 * password with the session alone (ResetUserPassWord). A new password equal to the old one gets
 * errCode 1002. Push settings are kept per account; "pushFlags" seeds them by UserName, and an
 * account with none starts from all notifications on (WXPushFlag FFFFFFFF, MainPushFlag 1);
 * "apkUpdate" is the description of the published app that
 * http://updates.example/APKUpdate/version3.xml serves.
 */
class AccountService {
    private final StandInServer server;
    /** The mobiles whose texted code was confirmed and not yet used to set a password. */
    private final Set<String> validated = ConcurrentHashMap.newKeySet();
    /** Push settings by UserName: WXPushFlag (hex) and MainPushFlag. */
    private final Map<String, JsonObject> pushFlags = new ConcurrentHashMap<>();

    AccountService(StandInServer server) {
        this.server = server;
        for (Map.Entry<String, JsonElement> e : server.data.getAsJsonObject("pushFlags").entrySet()) {
            pushFlags.put(e.getKey(), e.getValue().getAsJsonObject());
        }
        server.route("ver/2019/appservice.asmx/checkusermobile", this::checkUserMobile);
        server.route("ver/2019/appservice.asmx/isregmobile", this::isRegMobile);
        server.route("ver/2019/appservice.asmx/validatecode", this::validateCode);
        server.route("ver/2019/appservice.asmx/resetpasswordbycode", this::resetByCode);
        server.route("ver/2019/appservice.asmx/resetuserpassword", this::resetUserPassword);
        server.route("appservice.asmx/getpushflag", this::getPushFlag);
        server.route("appservice.asmx/setpushflag", this::setPushFlag);
        server.route("apkupdate/version3.xml", this::updateDescription);
    }

    /**
     * Without Mobile: errCode 0 when the session's account has a mobile bound (it can reset its
     * password by SMS). With Mobile: errCode 0 when that is the mobile bound to the account.
     */
    private Object checkUserMobile(Request request) {
        String bound = server.session(request).get("Mobile").getAsString();
        String mobile = request.get("Mobile");
        if (bound.isEmpty()) {
            return StandInServer.result(1, "账号未绑定手机号");
        }
        return mobile.isEmpty() || mobile.equals(bound) ? StandInServer.result(0, "")
                : StandInServer.result(1, "手机号与账号不符");
    }

    /** errCode 0 when an account has this mobile bound. */
    private Object isRegMobile(Request request) {
        return server.userBy("Mobile", request.get("Mobile")) != null ? StandInServer.result(0, "")
                : StandInServer.result(1, "该手机号未注册");
    }

    /** Confirms the code last texted to Mobile; a token sent must be a live session. */
    private Object validateCode(Request request) {
        if (!request.get("token").isEmpty()) {
            server.session(request);
        }
        String mobile = request.get("Mobile");
        String code = server.smsCode(mobile);
        if (code == null || !code.equals(request.get("code"))) {
            return StandInServer.result(1, "验证码错误");
        }
        validated.add(mobile);
        return StandInServer.result(0, "");
    }

    /** Sets the password of the account bound to a mobile whose code was confirmed. */
    private Object resetByCode(Request request) {
        String mobile = request.get("Mobile");
        JsonObject user = server.userBy("Mobile", mobile);
        if (user == null || !validated.contains(mobile)) {
            return StandInServer.result(1, "请先验证手机号");
        }
        JsonObject answer = setPassword(user, request.get("password"));
        if (answer.get("errCode").getAsInt() == 0) {
            validated.remove(mobile);
        }
        return answer;
    }

    private Object resetUserPassword(Request request) {
        return setPassword(server.session(request), request.get("PassWord"));
    }

    private static JsonObject setPassword(JsonObject user, String password) {
        if (password.isEmpty()) {
            return StandInServer.result(1, "密码不能为空");
        }
        if (password.equals(user.get("UserPswd").getAsString())) {
            return StandInServer.result(1002, "新密码不能和旧密码相同");
        }
        user.addProperty("UserPswd", password);
        return StandInServer.result(0, "");
    }

    /** The account's push settings; an account with nothing saved starts from all on. */
    private JsonObject flagsOf(JsonObject user) {
        return pushFlags.computeIfAbsent(user.get("UserName").getAsString(), name -> {
            JsonObject flags = new JsonObject();
            flags.addProperty("WXPushFlag", "FFFFFFFF");
            flags.addProperty("MainPushFlag", "1");
            return flags;
        });
    }

    private Object getPushFlag(Request request) {
        return flagsOf(server.session(request));
    }

    /** Stores wxPushFlag (hex) and mainPushFlag; answers the settings now held. */
    private Object setPushFlag(Request request) {
        JsonObject flags = flagsOf(server.session(request));
        String wx = request.get("wxPushFlag");
        String main = request.get("mainPushFlag");
        if (!wx.matches("[0-9A-Fa-f]{1,8}") || !main.matches("[01]")) {
            return StandInServer.result(1, "推送设置格式错误");
        }
        flags.addProperty("WXPushFlag", wx.toUpperCase());
        flags.addProperty("MainPushFlag", main);
        return flags;
    }

    /** The published app's description, as the update server keeps it: one XML element each. */
    private Object updateDescription(Request request) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update>\n");
        for (Map.Entry<String, JsonElement> e : server.data.getAsJsonObject("apkUpdate").entrySet()) {
            String value = e.getValue().getAsString().replace("&", "&amp;").replace("<", "&lt;");
            xml.append("  <").append(e.getKey()).append('>').append(value)
                    .append("</").append(e.getKey()).append(">\n");
        }
        return xml.append("</update>\n").toString();
    }
}
