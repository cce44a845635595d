package com.dorvoro.gps.util;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares through the WeChat app.
 */
public class WXShareUtil {

    /**
     * The app's WeChat open platform id; the same placeholder as SimActivity's WeChat pay, to be
     * replaced with the registered id.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private WXShareUtil() {
    }

    /**
     * Sends a web page card (link, title and description) to a WeChat chat the user picks. Without
     * WeChat installed, a toast says so and nothing is sent.
     */
    public static void shareWeb(Context context, String url, String title, String description) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        if (!api.isWXAppInstalled()) {
            ToastUtil.s(context, "您还未安装微信客户端");
            return;
        }
        api.registerApp(APP_ID);

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
