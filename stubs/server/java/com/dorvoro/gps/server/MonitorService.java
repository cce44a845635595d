// Part of the stand-in for the tracking platform's web service (see StandInServer): the map tab's
// paths. It commands no trackers. Not the platform.
package com.dorvoro.gps.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

/**
 * The map tab: a position refresh asked of a device, arming and disarming, the share of an
 * object's live position (its link, validity and the people who opened it) and the object's
 * frequent stop points. Shares and stop points are seeded from the data's "shares" and "parks",
 * keyed by object id.
 */
class MonitorService {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** How long a share made when the share dialog opens stays valid. */
    private static final int SHARE_DAYS = 7;

    private final StandInServer server;
    private final SecureRandom random = new SecureRandom();
    /** The running share of each object: Link, TimeRange [start, end] and list (who opened it). */
    private final Map<String, JsonObject> shares = new HashMap<>();

    MonitorService(StandInServer server) {
        this.server = server;
        for (Map.Entry<String, JsonElement> share : server.data.getAsJsonObject("shares").entrySet()) {
            shares.put(share.getKey(), share.getValue().getAsJsonObject());
        }
        server.route("ver/2019/appservice.asmx/refreshlocation", this::refreshLocation);
        server.route("ver/2019/appservice.asmx/setdefense", this::setDefense);
        server.route("ver/2019/appservice.asmx/getshareuser", this::shareUser);
        server.route("ver/2019/appservice.asmx/getsharelink", this::shareLink);
        server.route("ver/2019/appservice.asmx/wxparklist", this::parkList);
    }

    /** The user's object named by the field, or the platform's refusal. */
    private JsonObject device(StandInServer.Request request, String field) {
        JsonObject device = server.deviceOf(server.session(request), request.get(field));
        if (device == null) {
            throw new StandInServer.ServiceException("无权限");
        }
        return device;
    }

    /** True when the device can be asked for its position now: it supports it and is online. */
    private Object refreshLocation(StandInServer.Request request) {
        JsonObject device = device(request, "objectId");
        return device.get("Refresh").getAsBoolean() && device.get("isOnline").getAsBoolean();
    }

    /** SF 1 arms, 0 disarms; a wired tracker (TrackerType "1") has no defence mode. */
    private Object setDefense(StandInServer.Request request) {
        JsonObject device = device(request, "ObjectID");
        if ("1".equals(device.get("TrackerType").getAsString())) {
            return StandInServer.result(1, "有线设备不支持设防");
        }
        device.addProperty("SF", Integer.parseInt(request.get("SF")));
        return StandInServer.result(0, "");
    }

    /** The object's running share; an object that shares nothing gets a new link now. */
    private Object shareUser(StandInServer.Request request) {
        String id = device(request, "ObjectID").get("id").getAsString();
        JsonObject share = shares.get(id);
        if (share == null) {
            LocalDateTime now = LocalDateTime.now();
            JsonArray range = new JsonArray();
            range.add(now.format(TIME));
            range.add(now.plusDays(SHARE_DAYS).format(TIME));
            share = new JsonObject();
            share.addProperty("Link", "http://share.example/s/" + Long.toHexString(random.nextLong()));
            share.add("TimeRange", range);
            share.add("list", new JsonArray());
            shares.put(id, share);
        }
        JsonObject link = share.deepCopy();
        link.remove("list");
        JsonObject answer = new JsonObject();
        answer.add("share", link);
        answer.add("list", share.get("list"));
        return answer;
    }

    /** Share 0 stops the object's share; the next GetShareUser makes a new link. */
    private Object shareLink(StandInServer.Request request) {
        String id = device(request, "ObjectID").get("id").getAsString();
        if (!"0".equals(request.get("Share"))) {
            return StandInServer.result(1, "参数错误");
        }
        return shares.remove(id) == null ? StandInServer.result(1, "此对象未分享位置") : StandInServer.result(0, "");
    }

    /** The object's frequent stop points, as stored. */
    private Object parkList(StandInServer.Request request) {
        JsonElement parks = server.data.getAsJsonObject("parks").get(device(request, "ObjectID").get("id").getAsString());
        return parks == null ? new JsonArray() : parks;
    }
}
