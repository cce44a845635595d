// Part of the stand-in for the tracking platform's web service: what reaches a device through the
// platform, its live video and its command page. It opens no stream and commands no tracker.
package com.dorvoro.gps.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

/**
 * api/OpenRealTimeVideo: the stream addresses of a device's cameras. Cmd.aspx: the command page of
 * an object, which the app shows in its web view and whose buttons call the page's functions.
 */
class LinkService {
    /** Where the platform's media server would serve a device's channels. */
    private static final String STREAMS = "video.example/live/";

    private final StandInServer server;

    LinkService(StandInServer server) {
        this.server = server;
        server.route("api/openrealtimevideo", this::openRealTimeVideo);
        server.route("cmd.aspx", this::commandPage);
    }

    /**
     * Token, DeviceID (the camera unit's number, an object's sim2), Path (channels "1,2"),
     * MediaType (the stream's scheme). Status 0 with one address per channel asked for; 1 when
     * the device is not the user's or not online; 2 when it has no such channel.
     */
    private Object openRealTimeVideo(StandInServer.Request request) {
        String deviceId = request.get("DeviceID");
        JsonObject device = null;
        for (JsonObject candidate : server.devicesOf(server.session(request))) {
            if (!deviceId.isEmpty() && deviceId.equals(candidate.get("sim2").getAsString())) {
                device = candidate;
            }
        }
        String scheme = request.get("MediaType").isEmpty() ? "rtmp" : request.get("MediaType");
        List<String> channels = device == null ? List.of()
                : Arrays.asList(device.get("VideoCircuit").getAsString().split(","));
        int status = device == null || !device.get("isOnline").getAsBoolean() ? 1 : 0;
        JsonArray urls = new JsonArray();
        for (String channel : request.get("Path").split(",")) {
            if (!channels.contains(channel.trim())) {
                status = status == 0 ? 2 : status;
            }
            urls.add(scheme + "://" + STREAMS + deviceId + "/" + channel.trim());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", status);
        answer.add("Data", status == 0 ? urls : new JsonArray());
        return answer;
    }

    /**
     * loginKey, objectId (left out when no object is chosen): a plain page with the object's
     * settings, starred commands and command history, each shown by its index_btn* function
     * (which also puts it in the address's fragment, #/setting, #/star, #/history).
     */
    private Object commandPage(StandInServer.Request request) {
        JsonObject user = server.session(request);
        String id = request.get("objectId");
        JsonObject device = id.isEmpty() ? null : server.deviceOf(user, id);
        if (!id.isEmpty() && device == null) {
            throw new StandInServer.ServiceException("无此对象");
        }
        String title = device == null ? user.get("Msg").getAsString() : device.get("vehicle").getAsString();
        String about = device == null ? "请先选择对象" : "终端 " + device.get("MDTModel").getAsString() + "，SIM "
                + device.get("sim").getAsString() + "，" + (device.get("isOnline").getAsBoolean() ? "在线" : "离线");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>指令</title></head><body>\n"
                + "<h3>" + escape(title) + "</h3><p>" + escape(about) + "</p>\n"
                + "<div id=\"setting\">指令设置</div>\n"
                + "<div id=\"star\" hidden>收藏的指令：无</div>\n"
                + "<div id=\"history\" hidden>指令记录：无</div>\n"
                + "<script>\n"
                + "function show(name) {\n"
                + "  ['setting', 'star', 'history'].forEach(function (n) { document.getElementById(n).hidden = n !== name; });\n"
                + "  location.hash = '#/' + name;\n"
                + "}\n"
                + "window.index_btnSetting = function () { show('setting'); };\n"
                + "window.index_btnStar = function () { show('star'); };\n"
                + "window.index_btnHistory = function () { show('history'); };\n"
                + "</script></body></html>\n";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
