// Part of the stand-in for the tracking platform's web service (see StandInServer): an object's
// details and photo, its camera channels, its track, real-time tracking and geofences. Not the
// platform.
package com.dorvoro.gps.server;

import com.dorvoro.gps.server.StandInServer.Request;
import com.dorvoro.gps.server.StandInServer.ServiceException;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * State, from the data file: "objectDetails" (what an object's detail screen shows beyond its map
 * record, by object id), "detailLists" (the type and model choices, by TypeID), "objectTemplate"
 * (a new object's map record before it reports), "tracks" (yesterday's points of an object:
 * time, rLat, rLon, speed, direction) and "fences" (the circles of an object). Uploaded photos are
 * kept in memory and served at {@link #PHOTO_URL}.
 */
class DetailService {
    static final String PHOTO_URL = "http://photos.example/api/posts/photo.ashx?name=";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] DIRECTIONS = {"正北", "东北", "正东", "东南", "正南", "西南", "正西", "西北"};
    /** A detail field (DeviceDetailEntity.DeviceInfo) and the field of the object's map record that holds it. */
    private static final String[][] SHARED = {{"VehicleNum", "vehicle"}, {"SIM", "sim"}, {"SIM2", "sim2"},
            {"PayEndDate", "payEndDate"}, {"VehicleTypeID", "VehicleTypeID"}, {"Person", "PersonInfo"}, {"ArtInfo", "ArtInfo"}};

    private final StandInServer server;
    private final JsonObject details;
    private final JsonObject fences;
    private final Map<String, byte[]> photos = new ConcurrentHashMap<>();
    /** Real-time tracking turned on, by object id: isTurn, traceInterval, endTime. */
    private final Map<String, JsonObject> traces = new ConcurrentHashMap<>();
    private int lastCircleId;

    DetailService(StandInServer server) {
        this.server = server;
        details = server.data.getAsJsonObject("objectDetails");
        fences = server.data.getAsJsonObject("fences");
        for (Map.Entry<String, JsonElement> own : fences.entrySet()) {
            for (JsonElement fence : own.getValue().getAsJsonArray()) {
                lastCircleId = Math.max(lastCircleId, circleId(fence.getAsJsonObject()));
            }
        }
        server.route("ver/2019/appservice.asmx/querydevicedetail", this::queryDetail);
        server.route("ver/2019/appservice.asmx/modifydevice", this::modifyDevice);
        server.route("api/posts/posts.ashx", this::uploadPhoto);
        server.route("api/posts/photo.ashx", request -> photos.getOrDefault(request.get("name"), new byte[0]));
        server.route("ver/2019/appservice.asmx/modobjectvideocircuit", this::modVideoCircuit);
        server.route("appservice.asmx/gettrackdata2", this::trackData);
        server.route("ppservice.asmx/turntracemessage", this::turnTrace);
        server.route("ppservice.asmx/getactivetracklocation", this::activeTrack);
        server.route("ver/2019/appservice.asmx/getregioncirclelist", this::fenceList);
        server.route("ver/2019/appservice.asmx/savecentercircle", this::saveFence);
        server.route("ver/2019/appservice.asmx/deletecentercircle", this::deleteFences);
    }

    /** The user's object of this id; an unknown one is refused. */
    private JsonObject object(JsonObject user, String id) {
        JsonObject device = server.deviceOf(user, id.replaceFirst("\\.0$", ""));
        if (device == null) {
            throw new ServiceException("对象不存在");
        }
        return device;
    }

    /** The detail record of an object (ObjectID 0: an empty one for a new vehicle) with its choice lists. */
    private Object queryDetail(Request request) {
        JsonObject user = server.session(request);
        String id = request.get("ObjectID");
        JsonObject device = new JsonObject();
        JsonObject record = new JsonObject();
        if (!id.equals("0")) {
            JsonObject object = object(user, id);
            record = details.has(object.get("id").getAsString())
                    ? details.getAsJsonObject(object.get("id").getAsString()).deepCopy() : record;
            device.addProperty("ObjectID", object.get("id").getAsInt());
            device.addProperty("HoldID", object.get("HoldID").getAsString());
            device.addProperty("TypeID", object.get("TypeID").getAsInt());
            device.addProperty("ObjectType", object.get("objecttype").getAsInt());
            device.addProperty("VideoCircuit", object.get("VideoCircuit").getAsString());
            for (String[] shared : SHARED) {
                JsonElement value = object.get(shared[1]);
                if (value != null && value.isJsonObject() && record.has(shared[0])) {
                    value = merged(record.getAsJsonObject(shared[0]), value.getAsJsonObject());
                }
                if (value != null) {
                    device.add(shared[0], value);
                }
            }
        }
        device = merged(record, device);
        JsonObject lists = server.data.getAsJsonObject("detailLists")
                .getAsJsonObject(device.has("TypeID") ? device.get("TypeID").getAsString() : "0");
        JsonObject answer = lists.deepCopy();
        answer.add("device", device);
        return answer;
    }

    /** base with the fields of over put in. */
    private static JsonObject merged(JsonObject base, JsonObject over) {
        JsonObject merged = base.deepCopy();
        for (Map.Entry<String, JsonElement> field : over.entrySet()) {
            merged.add(field.getKey(), field.getValue());
        }
        return merged;
    }

    /**
     * Saves newItem: its shared fields into the object's map record, the rest as its detail record;
     * the names of the chosen person or goods type are looked up. ObjectID 0 creates an object of
     * TypeID in newItem's HoldID, which must be the user's.
     */
    private Object modifyDevice(Request request) {
        JsonObject user = server.session(request);
        JsonObject item = request.params.getAsJsonObject("newItem").deepCopy();
        String id = item.has("ObjectID") ? item.get("ObjectID").getAsString().replaceFirst("\\.0$", "") : "0";
        JsonObject device;
        if (id.equals("0")) {
            String hold = item.has("HoldID") ? item.get("HoldID").getAsString() : "";
            if (!server.owns(user, hold)) {
                throw new ServiceException("无权限");
            }
            int last = 0;
            for (JsonObject object : server.devices) {
                last = Math.max(last, object.get("id").getAsInt());
            }
            id = String.valueOf(last + 1);
            device = server.data.getAsJsonObject("objectTemplate").deepCopy();
            device.addProperty("id", id);
            device.addProperty("HoldID", hold);
            device.addProperty("TypeID", Integer.parseInt(request.get("TypeID")));
            device.addProperty("objecttype", request.get("TypeID"));
            server.devices.add(device);
        } else {
            device = object(user, id);
        }
        JsonObject lists = server.data.getAsJsonObject("detailLists").getAsJsonObject(device.get("TypeID").getAsString());
        name(item, "Person", "PersonTypeID", "PersonTypeName", lists);
        name(item, "ArtInfo", "ArtTypeID", "ArtTypeName", lists);
        if (item.has("PhotoName")) {
            item.addProperty("ImgUrl", PHOTO_URL + item.get("PhotoName").getAsString());
        }
        for (String[] shared : SHARED) {
            if (item.has(shared[0])) {
                device.add(shared[1], item.get(shared[0]));
            }
        }
        details.add(id, item);
        return StandInServer.result(0, "");
    }

    /** Sets part's name field to the name of the list's type of part's id field. */
    private static void name(JsonObject item, String part, String idField, String nameField, JsonObject lists) {
        if (!item.has(part) || !item.getAsJsonObject(part).has(idField)) {
            return;
        }
        JsonObject info = item.getAsJsonObject(part);
        for (JsonElement type : lists.getAsJsonArray("TypeList")) {
            if (type.getAsJsonObject().get("ItemID").getAsInt() == info.get(idField).getAsInt()) {
                info.add(nameField, type.getAsJsonObject().get("ItemName"));
            }
        }
    }

    /** Keeps the uploaded image (the file of the multipart body) and answers its name. */
    private Object uploadPhoto(Request request) {
        if (!"image".equals(request.get("type"))) {
            throw new ServiceException("type");
        }
        byte[] body = request.body;
        int start = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.US_ASCII), 0) + 4;
        int end = start;
        for (int at = start; (at = indexOf(body, "\r\n--".getBytes(StandardCharsets.US_ASCII), at)) >= 0; at++) {
            end = at;
        }
        if (start < 4 || end <= start) {
            throw new ServiceException("no file");
        }
        String name = request.get("userId") + "_" + (photos.size() + 1) + ".jpg";
        photos.put(name, Arrays.copyOfRange(body, start, end));
        return name;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = from; i <= data.length - part.length; i++) {
            if (Arrays.equals(data, i, i + part.length, part, 0, part.length)) {
                return i;
            }
        }
        return -1;
    }

    /** The platform sends no session here: the object is looked up among all. */
    private Object modVideoCircuit(Request request) {
        for (JsonObject device : server.devices) {
            if (device.get("id").getAsString().equals(request.get("ObjectID"))) {
                device.addProperty("VideoCircuit", request.get("VideoCircuit").replaceAll(",$", ""));
                JsonObject answer = new JsonObject();
                answer.add("videoCircuit", device.get("VideoCircuit"));
                return answer;
            }
        }
        throw new ServiceException("对象不存在");
    }

    /**
     * The object's points (yesterday's track) from StartTime to EndTime. Speed 1 leaves out the
     * points where it stood still; IsRefer 1 gives a stay as its first point only, 0 every point.
     */
    private Object trackData(Request request) {
        JsonObject device = object(server.session(request), request.get("ObjectID"));
        LocalDateTime start = LocalDateTime.parse(request.get("StartTime"), TIME);
        LocalDateTime end = LocalDateTime.parse(request.get("EndTime"), TIME);
        JsonArray points = server.data.getAsJsonObject("tracks").getAsJsonArray(device.get("id").getAsString());
        JsonArray list = new JsonArray();
        LocalDate day = LocalDate.now().minusDays(1);
        double mileage = 0;
        JsonArray previous = null;
        for (int i = 0; points != null && i < points.size(); i++) {
            JsonArray point = points.get(i).getAsJsonArray();
            LocalDateTime time = LocalDateTime.of(day, LocalTime.parse(point.get(0).getAsString()));
            int speed = point.get(3).getAsInt();
            if (previous != null) {
                mileage += distance(previous, point);
            }
            boolean staying = speed == 0 && previous != null && previous.get(3).getAsInt() == 0;
            previous = point;
            if (time.isBefore(start) || time.isAfter(end) || speed == 0 && request.get("Speed").equals("1")
                    || staying && request.get("IsRefer").equals("1")) {
                continue;
            }
            String gpsTime = time.format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss"));
            JsonObject detail = new JsonObject();
            detail.addProperty("GPSTime", gpsTime);
            detail.addProperty("RcvTime", gpsTime);
            detail.add("rLat", point.get(1));
            detail.add("rLon", point.get(2));
            detail.add("Lat", point.get(1));
            detail.add("Lon", point.get(2));
            detail.addProperty("Speed", String.valueOf(speed));
            detail.addProperty("Direct", point.get(4).getAsString());
            detail.addProperty("DirectDes", DIRECTIONS[(point.get(4).getAsInt() + 22) % 360 / 45]);
            detail.addProperty("Status", speed > 0 ? "1" : "0");
            detail.addProperty("StatusDes", speed > 0 ? "行驶" : "停车");
            detail.addProperty("Mileage", String.format(Locale.ROOT, "%.1f", mileage));
            detail.addProperty("GPSFlag", "1");
            detail.addProperty("IsOnline", 1);
            list.add(detail);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("RowCount", String.valueOf(list.size()));
        answer.add("List", list);
        return answer;
    }

    /** Kilometres between two track points. */
    private static double distance(JsonArray from, JsonArray to) {
        double lat = Math.toRadians(from.get(1).getAsDouble());
        double dLat = Math.toRadians(to.get(1).getAsDouble()) - lat;
        double dLon = Math.toRadians(to.get(2).getAsDouble() - from.get(2).getAsDouble()) * Math.cos(lat);
        return 6371 * Math.hypot(dLat, dLon);
    }

    /**
     * Turns real-time tracking on (every traceInterval seconds for traceTime minutes) or off. Asked
     * to turn on while it runs, it answers the running one.
     */
    private Object turnTrace(Request request) {
        JsonObject device = object(server.session(request), request.get("objectID"));
        String id = device.get("id").getAsString();
        JsonObject running = traces.get(id);
        if (Boolean.parseBoolean(request.get("isTurn")) && running != null
                && LocalDateTime.parse(running.get("endTime").getAsString(), TIME).isAfter(LocalDateTime.now())) {
            return running;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("errMsg", "");
        boolean on = Boolean.parseBoolean(request.get("isTurn"));
        int interval = Integer.parseInt(request.get("traceInterval"));
        if (on && interval <= 0) {
            answer.addProperty("errMsg", "跟踪间隔无效");
            on = false;
        }
        answer.addProperty("isTurn", on);
        answer.addProperty("traceInterval", on ? interval : 0);
        answer.addProperty("endTime", on ? LocalDateTime.now()
                .plusMinutes(Integer.parseInt(request.get("traceTime"))).format(TIME) : "");
        if (on) {
            traces.put(id, answer);
        } else {
            traces.remove(id);
        }
        return answer;
    }

    /** Where the object is now. */
    private Object activeTrack(Request request) {
        JsonObject device = object(server.session(request), request.get("objectID"));
        JsonObject answer = new JsonObject();
        String[][] fields = {{"rLat", "rlat"}, {"rLon", "rlon"}, {"Lat", "lat"}, {"Lon", "lon"}, {"Direct", "direct"},
                {"DirectDes", "directDesc"}, {"Speed", "speed"}, {"TypeID", "TypeID"}, {"Address", "address"},
                {"MileAge", "mile"}, {"GPSTime", "gpstime"}, {"RcvTime", "rcvtime"}, {"StatusDes", "statusdes"},
                {"ObjectType", "objecttype"}, {"VehicleTypeID", "VehicleTypeID"}, {"Status", "status"}, {"GPSFlag", "GPSFlag"}};
        for (String[] field : fields) {
            answer.addProperty(field[0], device.get(field[1]).getAsString());
        }
        answer.addProperty("IsOnline", device.get("isOnline").getAsBoolean() ? 1 : 0);
        return answer;
    }

    private static int circleId(JsonObject fence) {
        return fence.getAsJsonObject("Region").get("CircleID").getAsInt();
    }

    private JsonArray fencesOf(String id) {
        if (!fences.has(id)) {
            fences.add(id, new JsonArray());
        }
        return fences.getAsJsonArray(id);
    }

    /** The object's fences, a page at a time, each with the object's name and numbers. */
    private Object fenceList(Request request) {
        JsonObject device = object(server.session(request), request.get("ObjectID"));
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement fence : fencesOf(device.get("id").getAsString())) {
            JsonObject listed = fence.getAsJsonObject().deepCopy();
            listed.addProperty("ObjectID", device.get("id").getAsInt());
            listed.add("VehicleName", device.get("vehicle"));
            listed.add("SIM", device.get("sim"));
            listed.add("SIM2", device.get("sim2"));
            listed.add("TypeID", device.get("TypeID"));
            listed.addProperty("TrackerType", device.get("TrackerType").getAsInt());
            all.add(listed);
        }
        return StandInServer.page(all, request);
    }

    /** CircleID 0 adds a circle to the object's fences, another replaces that circle. */
    private Object saveFence(Request request) {
        JsonObject device = object(server.session(request), request.get("ObjectID"));
        JsonObject fence = new JsonObject();
        fence.add("Region", request.params.getAsJsonObject("Region").deepCopy());
        fence.add("Setting", request.params.getAsJsonObject("Setting").deepCopy());
        if (fence.getAsJsonObject("Region").get("CircleName").getAsString().trim().isEmpty()) {
            throw new ServiceException("围栏名称不能为空");
        }
        JsonArray own = fencesOf(device.get("id").getAsString());
        int id = circleId(fence);
        if (id == 0) {
            fence.getAsJsonObject("Region").addProperty("CircleID", ++lastCircleId);
            own.add(fence);
        } else {
            for (int i = 0; i < own.size(); i++) {
                if (circleId(own.get(i).getAsJsonObject()) == id) {
                    own.set(i, fence);
                }
            }
        }
        return fence;
    }

    /** Removes the circles of idArray from the user's objects. */
    private Object deleteFences(Request request) {
        JsonObject user = server.session(request);
        List<String> ids = new ArrayList<>();
        for (JsonElement id : request.params.getAsJsonArray("idArray")) {
            ids.add(id.getAsString());
        }
        for (JsonObject device : server.devicesOf(user)) {
            JsonArray own = fencesOf(device.get("id").getAsString());
            for (int i = own.size() - 1; i >= 0; i--) {
                if (ids.contains(String.valueOf(circleId(own.get(i).getAsJsonObject())))) {
                    own.remove(i);
                }
            }
        }
        return StandInServer.result(0, "");
    }
}
