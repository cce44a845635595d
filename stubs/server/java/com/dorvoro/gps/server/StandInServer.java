// Stand-in for the tracking platform's web service (the VDFApi paths), which commands the trackers
// and is not rebuilt here. It answers on 127.0.0.1 from state held in memory, seeded from
// server-data.json beside it. Not the platform.
package com.dorvoro.gps.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * Start: {@code new StandInServer().start(0)} (a free port; {@link #getPort()}), or from the command
 * line {@code StandInServer [port]}. Paths are matched without case and with repeated slashes
 * folded, as the app sends them in several spellings. A request with a LoginKey the service
 * doesn't know fails with HTTP 500 and the text "Loginkey invalid.", as a lost session does.
 * The paths of each part of the app are in a class of their own beside this one, which adds them
 * with {@link #route} and keeps its state from its own part of the data ({@link #data}).
 * Hosts that the app names in full URLs (updates.example, photos.example) reach it as an HTTP
 * proxy: their paths are routed the same way.
 */
public class StandInServer {
    static final String INVALID_KEY = "Loginkey invalid.";

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Function<Request, Object>> routes = new HashMap<>();
    /** The data file as loaded; each part reads its own keys. */
    final JsonObject data = load();
    /** The customers (holds): HoldID, ParentHoldID ("0" at the top) and Name. */
    final List<JsonObject> holds = new ArrayList<>();
    /** Users as in the data file, with the mobiles bound and passwords changed since. */
    final List<JsonObject> users = new ArrayList<>();
    /** The tracked objects, each in the customer (HoldID) that owns it. */
    public final List<JsonObject> devices = new ArrayList<>();
    final List<JsonObject> alarms = new ArrayList<>();
    /** The last code sent by SMS to each mobile: the stand-in's SMS gateway sends no text. */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private HttpServer server;

    public StandInServer() {
        for (JsonElement hold : data.getAsJsonArray("holds")) {
            holds.add(hold.getAsJsonObject());
        }
        for (JsonElement user : data.getAsJsonArray("users")) {
            users.add(user.getAsJsonObject());
        }
        for (JsonElement device : data.getAsJsonArray("devices")) {
            devices.add(device.getAsJsonObject());
        }
        for (JsonElement alarm : data.getAsJsonArray("alarms")) {
            alarms.add(alarm.getAsJsonObject());
        }
        routes.put("appservice.asmx/loginapp", this::loginApp);
        routes.put("appservice.asmx/loginbymobile", this::loginByMobile);
        routes.put("appservice.asmx/loginbypswdandbind", this::loginAndBind);
        routes.put("appservice.asmx/loginbytoken", this::loginByToken);
        routes.put("appservice.asmx/sendsms", this::sendSms);
        routes.put("appservice.asmx/setregistrationid", this::setRegistrationId);
        routes.put("appservice.asmx/wxspeical_gettablecount", this::tableCount);
        routes.put("appservice.asmx/getalarmlist", this::alarmList);
        routes.put("ver/2019/appservice.asmx/wxhomedata", this::homeData);
        routes.put("ver/2019/appservice.asmx/querytrackdataandregiondevicebyobjectids", this::trackData);
        routes.put("ver/2019/appservice.asmx/getvideocircuit", this::videoCircuit);
        routes.put("appservice.asmx/cancelalarm", this::cancelAlarm);
        new AccountService(this);
        new WalletService(this);
        new LinkService(this);
        new MonitorService(this);
        new DetailService(this);
        new ObjectService(this);
    }

    /** Answers path (lower case, no leading slash) with handler. */
    void route(String path, Function<Request, Object> handler) {
        routes.put(path, handler);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server on 127.0.0.1:" + server.getPort()
                + " (set the app's SERVER to 127.0.0.1:" + server.getPort() + ")");
    }

    public StandInServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The code last sent to this mobile, or null. */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The tracker of this object connects to the platform or drops off (the device side, which a test plays). */
    public void setOnline(String objectId, boolean online) {
        for (JsonObject device : devices) {
            if (device.get("id").getAsString().equals(objectId)) {
                device.addProperty("isOnline", online);
            }
        }
    }

    private static JsonObject load() {
        try (InputStream in = StandInServer.class.getResourceAsStream("/server-data.json")) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/")
                .replaceFirst("^/", "").toLowerCase(Locale.ROOT);
        Function<Request, Object> route = routes.get(path);
        int status = 200;
        String text;
        byte[] binary = null;
        if (route == null) {
            status = 404;
            text = "No such method: " + path;
            System.out.println(text);
        } else {
            try {
                Object answer = route.apply(new Request(exchange));
                binary = answer instanceof byte[] ? (byte[]) answer : null;
                text = binary != null ? "" : answer instanceof String ? (String) answer : gson.toJson(answer);
            } catch (ServiceException e) {
                status = 500;
                text = e.getMessage();
            }
        }
        byte[] bytes = binary != null ? binary : text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", binary != null ? "application/octet-stream"
                : text.startsWith("{") || text.startsWith("[") ? "application/json; charset=utf-8"
                : text.startsWith("<!DOCTYPE html>") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** An error of the service: HTTP 500 with this text. */
    static class ServiceException extends RuntimeException {
        ServiceException(String message) {
            super(message);
        }
    }

    /** The fields of the query and of a form or JSON body; a multipart body is kept as it came. */
    static class Request {
        final JsonObject params = new JsonObject();
        final byte[] body;

        Request(HttpExchange exchange) throws IOException {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(buffer);
            body = buffer.toByteArray();
            String text = buffer.toString(StandardCharsets.UTF_8);
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            addForm(exchange.getRequestURI().getRawQuery());
            if (type.contains("json")) {
                JsonElement json = new JsonParser().parse(text.isEmpty() ? "{}" : text);
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        params.add(e.getKey(), e.getValue());
                    }
                }
            } else if (!type.contains("multipart")) {
                addForm(text);
            }
        }

        private void addForm(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.addProperty(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        /** A field as text, whatever case its name is sent in; "" when absent. */
        String get(String name) {
            for (Map.Entry<String, JsonElement> e : params.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isJsonNull()) {
                    return e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString();
                }
            }
            return "";
        }
    }

    /** The user of the session key sent as loginKey, token or downloadMd5; else a lost session. */
    JsonObject session(Request request) {
        String key = request.get("loginKey");
        if (key.isEmpty()) {
            key = request.get("token");
        }
        if (key.isEmpty()) {
            key = request.get("downloadMd5");
        }
        for (JsonObject user : users) {
            if (!key.isEmpty() && key.equals(user.get("LoginKey").getAsString())) {
                return user;
            }
        }
        throw new ServiceException(INVALID_KEY);
    }

    JsonObject userBy(String field, String value) {
        for (JsonObject user : users) {
            if (!value.isEmpty() && value.equals(user.get(field).getAsString())) {
                return user;
            }
        }
        return null;
    }

    /** What a login answers: the user with Status "1", without the password. */
    private JsonObject loggedIn(JsonObject user) {
        JsonObject answer = user.deepCopy();
        answer.remove("UserPswd");
        answer.remove("DeviceLogin");
        answer.addProperty("Status", "1");
        return answer;
    }

    private static JsonObject failed(String status, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", status);
        answer.addProperty("Msg", msg);
        return answer;
    }

    /** LoginType 0: an account; LoginType 1: a device (plate) with its password. */
    private Object loginApp(Request request) {
        boolean deviceLogin = "1".equals(request.get("LoginType"));
        JsonObject user = userBy("UserName", request.get("UserName"));
        if (user != null && user.has("DeviceLogin") == deviceLogin
                && user.get("UserPswd").getAsString().equals(request.get("UserPswd"))) {
            return loggedIn(user);
        }
        return failed("0", "用户名或密码错误");
    }

    private boolean codeMatches(Request request) {
        String code = smsCodes.get(request.get("Mobile"));
        return code != null && code.equals(request.get("Code"));
    }

    /** Status "40020": the code is right but no account has this mobile yet. */
    private Object loginByMobile(Request request) {
        if (!codeMatches(request)) {
            return failed("0", "验证码错误");
        }
        JsonObject user = userBy("Mobile", request.get("Mobile"));
        return user == null ? failed("40020", "手机号未绑定") : loggedIn(user);
    }

    /** Binds the mobile to the account whose name and password are given, and logs it in. */
    private Object loginAndBind(Request request) {
        JsonObject user = userBy("UserName", request.get("UserName"));
        if (user == null || user.has("DeviceLogin")
                || !user.get("UserPswd").getAsString().equals(request.get("UserPswd"))) {
            return failed("0", "用户名或密码错误");
        }
        if (userBy("Mobile", request.get("Mobile")) != null) {
            return failed("0", "手机号已绑定其他账号");
        }
        user.addProperty("Mobile", request.get("Mobile"));
        return loggedIn(user);
    }

    private Object loginByToken(Request request) {
        return loggedIn(session(request));
    }

    /** Makes a six-digit code for the mobile; the stand-in prints it instead of texting it. */
    private Object sendSms(Request request) {
        String mobile = request.get("Mobile");
        if (!mobile.matches("1\\d{10}")) {
            return result(1, "手机号格式错误");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
        return result(0, "");
    }

    static JsonObject result(int errCode, String errMsg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errCode", errCode);
        answer.addProperty("errMsg", errMsg);
        return answer;
    }

    /** The page (pageIndex from 1, pageSize) of a list. */
    static JsonArray page(List<JsonObject> all, Request request) {
        int size = request.get("pageSize").isEmpty() ? all.size() : Integer.parseInt(request.get("pageSize"));
        int index = request.get("pageIndex").isEmpty() ? 1 : Integer.parseInt(request.get("pageIndex"));
        JsonArray page = new JsonArray();
        for (int i = (index - 1) * size; i < all.size() && i < index * size; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    /** True when hold is the user's customer or one below it in the tree. */
    boolean owns(JsonObject user, String hold) {
        return within(user.get("ObjectID").getAsString(), hold);
    }

    /** True when hold is the customer top or one below it in the tree. */
    boolean within(String top, String hold) {
        for (int depth = 0; depth < holds.size() && !hold.equals("0"); depth++) {
            if (hold.equals(top)) {
                return true;
            }
            JsonObject found = holdBy(hold);
            hold = found == null ? "0" : found.get("ParentHoldID").getAsString();
        }
        return false;
    }

    /** The customer of this HoldID, or null. */
    JsonObject holdBy(String id) {
        for (JsonObject hold : holds) {
            if (hold.get("HoldID").getAsString().equals(id)) {
                return hold;
            }
        }
        return null;
    }

    /** The objects of the user's customer and of the customers below it. */
    List<JsonObject> devicesOf(JsonObject user) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject device : devices) {
            if (owns(user, device.get("HoldID").getAsString())) {
                found.add(device);
            }
        }
        return found;
    }

    /** Where pushes for this user go; "" stops them (logout). */
    private Object setRegistrationId(Request request) {
        session(request).addProperty("RegistrationId", request.get("registration_id"));
        return result(0, "");
    }

    private Object tableCount(Request request) {
        int online = 0;
        List<JsonObject> own = devicesOf(session(request));
        for (JsonObject device : own) {
            online += device.get("isOnline").getAsBoolean() ? 1 : 0;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("totalCount", own.size());
        answer.addProperty("onlineCount", online);
        return answer;
    }

    private Object alarmList(Request request) {
        JsonObject user = session(request);
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject alarm : alarms) {
            if (owns(user, alarm.get("HoldID").getAsString())) {
                own.add(alarm);
            }
        }
        JsonArray page = page(own, request);
        JsonObject answer = new JsonObject();
        answer.addProperty("TotalCount", String.valueOf(own.size()));
        answer.addProperty("RowCount", String.valueOf(page.size()));
        answer.add("List", page);
        return answer;
    }

    /**
     * The dashboard of one kind of object (TypeID 0 vehicles, 1 people, 2 goods): how many alarms
     * of each kind (the HomeEntity field named by the alarm's Kind) its objects raised.
     */
    private Object homeData(Request request) {
        JsonObject user = session(request);
        Map<String, Integer> counts = new HashMap<>();
        for (JsonObject alarm : alarms) {
            if (owns(user, alarm.get("HoldID").getAsString()) && alarm.get("TypeID").getAsString().equals(request.get("TypeID"))) {
                counts.merge(alarm.get("Kind").getAsString(), 1, Integer::sum);
            }
        }
        JsonObject answer = new JsonObject();
        for (String kind : new String[]{"chaoSu", "chuWeiLan", "pianLiLuXian", "youLiangYiChangXiaJiang", "pengZhuang",
                "jinJi", "LowVoltageCount", "lowBatteryCount", "duanDian", "dieLuo"}) {
            answer.addProperty(kind, String.valueOf(counts.getOrDefault(kind, 0)));
        }
        return answer;
    }

    /** The user's object of this id, or null. */
    JsonObject deviceOf(JsonObject user, String id) {
        for (JsonObject device : devicesOf(user)) {
            if (device.get("id").getAsString().equals(id)) {
                return device;
            }
        }
        return null;
    }

    /** True when the object's service (payEndDate, yyyy-MM-dd) ended before today. */
    static boolean expired(JsonObject device) {
        return device.get("payEndDate").getAsString().compareTo(LocalDate.now().toString()) < 0;
    }

    /**
     * typeId 0: the objects of objectIDs, in that order; an object whose service has ended is
     * refused. typeId 1: the objects whose position (rlat, rlon) lies in the area minLon..maxLon,
     * minLat..maxLat, leaving out those whose service has ended.
     */
    private Object trackData(Request request) {
        JsonObject user = session(request);
        JsonArray answer = new JsonArray();
        // Read with its case: the app also sends TypeID (the kind of object), which get() matches too.
        if (request.params.has("typeId") && "1".equals(request.params.get("typeId").getAsString())) {
            double minLon = Double.parseDouble(request.get("minLon"));
            double maxLon = Double.parseDouble(request.get("maxLon"));
            double minLat = Double.parseDouble(request.get("minLat"));
            double maxLat = Double.parseDouble(request.get("maxLat"));
            for (JsonObject device : devicesOf(user)) {
                double lat = device.get("rlat").getAsDouble();
                double lon = device.get("rlon").getAsDouble();
                if (!expired(device) && lon >= minLon && lon <= maxLon && lat >= minLat && lat <= maxLat) {
                    answer.add(device);
                }
            }
            return answer;
        }
        for (JsonElement id : request.params.getAsJsonArray("objectIDs")) {
            JsonObject device = deviceOf(user, id.getAsString());
            if (device != null && expired(device)) {
                throw new ServiceException("无权限,此车服务已到期");
            }
            if (device != null) {
                answer.add(device);
            }
        }
        return answer;
    }

    /** The camera channels of an object ("1,2"; "" for none). */
    private Object videoCircuit(Request request) {
        JsonObject device = deviceOf(session(request), request.get("ObjectID"));
        JsonObject answer = new JsonObject();
        answer.addProperty("videoCircuit", device == null ? "" : device.get("VideoCircuit").getAsString());
        return answer;
    }

    /** Relieves the alarms of an object: they leave the list and the object is no longer in alarm. */
    private Object cancelAlarm(Request request) {
        JsonObject device = deviceOf(session(request), request.get("ObjectID"));
        boolean relieved = device != null && alarms.removeIf(alarm -> alarm.get("ObjectID").getAsString().equals(request.get("ObjectID")));
        if (device != null) {
            device.addProperty("isalarm", "0");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("RowCount", relieved ? "1" : "0");
        return answer;
    }
}
