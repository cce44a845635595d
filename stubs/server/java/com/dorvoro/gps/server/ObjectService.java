// Stand-in for the tracking platform's organisation paths (customer tree, object lists, followed
// objects, a customer's devices, sub-customers and accounts). Not the platform: it answers from
// the stand-in's state in memory.
package com.dorvoro.gps.server;

import com.dorvoro.gps.server.StandInServer.Request;
import com.dorvoro.gps.server.StandInServer.ServiceException;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

/**
 * The 对象 tab and the details of a tree node. The tree is the customers ("holds"); a node's
 * isLeaf is true when it has sub-customers, whose children the app then asks for. Lists are
 * derived from the shared objects and accounts; each account's followed objects are kept here.
 */
class ObjectService {
    private static final String DENIED = "无权限";
    /** What the sub-customer screen shows and saves of a customer. */
    private static final String[] HOLD_FIELDS = {"Name", "UserPassword", "Contacter", "ServiceEndDate", "Tel", "Addr", "Remark"};
    /** What the account screen shows and saves of an account, besides its password. */
    private static final String[] ACCOUNT_FIELDS = {"RealName", "UserName", "StartTime", "EndTime", "Remark"};

    private final StandInServer server;
    private final SecureRandom random = new SecureRandom();
    /** The objects (ids) each account (UserID) follows. */
    private final Map<String, Set<String>> focus = new HashMap<>();

    ObjectService(StandInServer server) {
        this.server = server;
        server.route("ver/2019/appservice.asmx/wxspeical_getholdname", this::rootNode);
        server.route("ver/2019/appservice.asmx/wxspeical_getnodelist", this::childNodes);
        server.route("appservice.asmx/wxgetnodeinfo", this::parentNode);
        server.route("ver/2019/appservice.asmx/querycomprehenlist", this::objectList);
        server.route("appservice.asmx/wxspeical_addfocuscar", request -> follow(request, true));
        server.route("appservice.asmx/wxspeical_deletefocuscar", request -> follow(request, false));
        server.route("appservice.asmx/wxspeical_searchuser2", this::searchHolds);
        server.route("ver/2019/appservice.asmx/querydevice", this::queryDevices);
        server.route("ver/2019/appservice.asmx/deletedevice", this::deleteDevices);
        server.route("ver/2019/appservice.asmx/queryhold", this::queryHolds);
        server.route("ver/2019/appservice.asmx/deletehold", this::deleteHolds);
        server.route("ver/2019/appservice.asmx/queryholddetail", this::holdDetail);
        server.route("ver/2019/appservice.asmx/modifyhold", this::modifyHold);
        server.route("ver/2019/appservice.asmx/queryuser", this::queryAccounts);
        server.route("ver/2019/appservice.asmx/deleteuser", this::deleteAccounts);
        server.route("ver/2019/appservice.asmx/queryuserdetail", this::accountDetail);
        server.route("ver/2019/appservice.asmx/modifyuser", this::modifyAccount);
    }

    /** Numbers the accounts that have no UserID yet: those of the data file, and new ones. */
    private void number() {
        int next = 1;
        for (JsonObject user : server.users) {
            next = Math.max(next, user.has("UserID") ? user.get("UserID").getAsInt() + 1 : next);
        }
        for (JsonObject user : server.users) {
            if (!user.has("UserID")) {
                user.addProperty("UserID", next++);
            }
        }
    }

    // ---- the tree -------------------------------------------------------------------------

    /** The customer of this id that the user may see; else "无权限". */
    private JsonObject ownHold(JsonObject user, String id) {
        JsonObject hold = server.holdBy(id);
        if (hold == null || !server.owns(user, id)) {
            throw new ServiceException(DENIED);
        }
        return hold;
    }

    private static String text(JsonObject record, String field) {
        return record.has(field) && !record.get(field).isJsonNull() ? record.get(field).getAsString() : "";
    }

    /** Sets the fields of to to their text in from. */
    private static void copy(JsonObject from, JsonObject to, String... fields) {
        for (String field : fields) {
            to.addProperty(field, text(from, field));
        }
    }

    private List<JsonObject> children(String holdId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject hold : server.holds) {
            if (text(hold, "ParentHoldID").equals(holdId)) {
                found.add(hold);
            }
        }
        return found;
    }

    /** The tree node of a customer; with showCount its name carries its objects of TypeID. */
    private JsonObject node(JsonObject user, JsonObject hold, Request request) {
        String id = text(hold, "HoldID");
        String name = text(hold, "Name");
        if ("true".equals(request.get("showCount"))) {
            name += "(" + objects(user, request.get("TypeID"), id, true).size() + ")";
        }
        JsonObject node = new JsonObject();
        node.addProperty("id", id);
        node.addProperty("pId", text(hold, "ParentHoldID"));
        node.addProperty("name", name);
        node.addProperty("isLeaf", !children(id).isEmpty());
        return node;
    }

    private Object rootNode(Request request) {
        JsonObject user = server.session(request);
        return node(user, ownHold(user, request.get("holdId")), request);
    }

    private Object childNodes(Request request) {
        JsonObject user = server.session(request);
        JsonArray nodes = new JsonArray();
        for (JsonObject hold : children(text(ownHold(user, request.get("holdId")), "HoldID"))) {
            nodes.add(node(user, hold, request));
        }
        return nodes;
    }

    /** holdId is the parent of the node at the top of the app's tree: it, if the user may see it. */
    private Object parentNode(Request request) {
        JsonObject user = server.session(request);
        JsonObject answer = new JsonObject();
        boolean visible = server.holdBy(request.get("holdId")) != null && server.owns(user, request.get("holdId"));
        answer.addProperty("hasParent", visible);
        if (visible) {
            answer.add("node", node(user, server.holdBy(request.get("holdId")), request));
        }
        return answer;
    }

    /** Customers the user may see whose name holds key, at most size of them. */
    private Object searchHolds(Request request) {
        JsonObject user = server.session(request);
        int size = request.get("size").isEmpty() ? 20 : Integer.parseInt(request.get("size"));
        JsonArray found = new JsonArray();
        for (JsonObject hold : server.holds) {
            String name = text(hold, "Name");
            if (found.size() < size && !request.get("key").isEmpty() && name.contains(request.get("key"))
                    && server.owns(user, text(hold, "HoldID"))) {
                JsonObject entity = new JsonObject();
                entity.addProperty("id", text(hold, "HoldID"));
                entity.addProperty("parentHoldId", text(hold, "ParentHoldID"));
                entity.addProperty("value", name);
                found.add(entity);
            }
        }
        return found;
    }

    // ---- objects --------------------------------------------------------------------------

    /** The user's objects of typeId ("" all) in hold, or in hold and below it with withChildren. */
    private List<JsonObject> objects(JsonObject user, String typeId, String hold, boolean withChildren) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject device : server.devicesOf(user)) {
            String in = text(device, "HoldID");
            if ((typeId.isEmpty() || typeId.equals(text(device, "TypeID")))
                    && (withChildren ? server.within(hold, in) : hold.equals(in))) {
                found.add(device);
            }
        }
        return found;
    }

    /** An object that has never reported (no position time) is unused. */
    private static boolean unused(JsonObject device) {
        return text(device, "gpstime").isEmpty();
    }

    private Set<String> followed(JsonObject user) {
        number();
        return focus.computeIfAbsent(text(user, "UserID"), id -> new HashSet<>());
    }

    /**
     * The object list of a tab: TypeID, the selected tree nodes (HoldIDs; none: the user's own),
     * hasChild, searchModel (0 all, 1 online, 2 offline, 3 alarm, 4 unused, 5 followed) and the
     * search text (in name or SIM), a page of them.
     */
    private Object objectList(Request request) {
        JsonObject user = server.session(request);
        List<String> holds = new ArrayList<>();
        JsonElement selected = request.params.get("HoldIDs");
        if (selected != null && selected.isJsonArray()) {
            for (JsonElement id : selected.getAsJsonArray()) {
                holds.add(id.getAsString());
            }
        }
        if (holds.isEmpty()) {
            holds.add(text(user, "ObjectID"));
        }
        String search = request.get("searchText");
        Set<String> followed = followed(user);
        List<JsonObject> rows = new ArrayList<>();
        for (String hold : holds) {
            for (JsonObject device : objects(user, request.get("TypeID"), hold, !"false".equals(request.get("hasChild")))) {
                String id = text(device, "id");
                boolean online = device.get("isOnline").getAsBoolean();
                boolean alarm = "1".equals(text(device, "isalarm"));
                boolean shown = switch (request.get("searchModel")) {
                    case "1" -> online;
                    case "2" -> !online;
                    case "3" -> alarm;
                    case "4" -> unused(device);
                    case "5" -> followed.contains(id);
                    default -> true;
                };
                if (shown && (text(device, "vehicle").contains(search) || text(device, "sim").contains(search))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("ObjectID", unused(device) ? 0 : Integer.parseInt(id));
                    row.addProperty("VehicleID", Integer.parseInt(id));
                    row.addProperty("HoldID", Integer.parseInt(text(device, "HoldID")));
                    row.addProperty("TypeID", device.get("TypeID").getAsInt());
                    row.addProperty("VehicleName", text(device, "vehicle"));
                    row.addProperty("isOnline", online);
                    row.addProperty("isAlarm", alarm);
                    row.addProperty("isFocus", followed.contains(id));
                    row.addProperty("Status", Integer.parseInt(text(device, "status")));
                    row.addProperty("GPSTime", text(device, "gpstime"));
                    row.addProperty("RcvTime", text(device, "rcvtime"));
                    row.addProperty("Speed", Double.parseDouble(text(device, "speed")));
                    row.addProperty("Mileage", Double.parseDouble(text(device, "mile")));
                    row.addProperty("SIM", text(device, "sim"));
                    row.addProperty("SIM2", text(device, "sim2"));
                    row.addProperty("TrackerTypeName", text(device, "mdtTypeName"));
                    row.addProperty("videoCircuit", text(device, "VideoCircuit"));
                    rows.add(row);
                }
            }
        }
        return StandInServer.page(rows, request);
    }

    /** Follows or stops following the user's object VehicleID. */
    private Object follow(Request request, boolean on) {
        JsonObject user = server.session(request);
        String id = request.get("VehicleID");
        if (server.deviceOf(user, id) == null) {
            throw new ServiceException(DENIED);
        }
        if (on) {
            followed(user).add(id);
        } else {
            followed(user).remove(id);
        }
        return StandInServer.result(0, "");
    }

    // ---- a node's devices, sub-customers and accounts --------------------------------------

    /**
     * The page of the rows that the request's filters ({PropertyName, Value, Operation 5:
     * contains, else equal}) let through.
     */
    private static Object filteredPage(List<JsonObject> rows, Request request) {
        JsonElement filters = request.params.get("filters");
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject row : rows) {
            boolean keep = true;
            for (JsonElement element : filters != null && filters.isJsonArray() ? filters.getAsJsonArray() : new JsonArray()) {
                JsonObject filter = element.getAsJsonObject();
                String value = text(filter, "Value");
                String field = text(row, text(filter, "PropertyName"));
                keep &= text(filter, "Operation").equals("5") ? field.contains(value) : value.isEmpty() || field.equals(value);
            }
            if (keep) {
                kept.add(row);
            }
        }
        return StandInServer.page(kept, request);
    }

    /** Does action for the user and each id of the JSON array field (ObjectIDs, HoldIDs, UserIDs). */
    private Object eachId(Request request, String field, BiConsumer<JsonObject, String> action) {
        JsonObject user = server.session(request);
        JsonElement array = request.params.get(field);
        if (array != null && array.isJsonArray()) {
            for (JsonElement id : array.getAsJsonArray()) {
                action.accept(user, id.getAsString());
            }
        }
        return StandInServer.result(0, "");
    }

    private Object queryDevices(Request request) {
        JsonObject user = server.session(request);
        List<JsonObject> rows = new ArrayList<>();
        String hold = text(ownHold(user, request.get("HoldID")), "HoldID");
        for (JsonObject device : objects(user, "", hold, "true".equals(request.get("hasChild")))) {
            JsonObject row = new JsonObject();
            row.addProperty("ObjectID", Integer.parseInt(text(device, "id")));
            row.addProperty("ObjectType", text(device, "VehicleTypeID"));
            row.addProperty("VehicleName", text(device, "vehicle"));
            row.addProperty("TypeID", device.get("TypeID").getAsInt());
            row.addProperty("HoldID", Integer.parseInt(text(device, "HoldID")));
            row.addProperty("SIM", text(device, "sim"));
            row.addProperty("SIM2", text(device, "sim2"));
            row.addProperty("MDTModelName", text(device, "mdtTypeName"));
            row.addProperty("PayEndDate", text(device, "payEndDate"));
            row.addProperty("Status", Integer.parseInt(text(device, "status")));
            row.addProperty("StatusDes", text(device, "statusdes"));
            row.addProperty("GPSTime", text(device, "gpstime"));
            row.addProperty("GPSFlag", device.get("GPSFlag").getAsInt());
            row.addProperty("Speed", (int) Double.parseDouble(text(device, "speed")));
            row.addProperty("Lat", Double.parseDouble(text(device, "rlat")));
            row.addProperty("Lon", Double.parseDouble(text(device, "rlon")));
            row.addProperty("isOnline", device.get("isOnline").getAsBoolean());
            row.addProperty("isAlarm", "1".equals(text(device, "isalarm")));
            rows.add(row);
        }
        return filteredPage(rows, request);
    }

    /** Removes the user's objects of ObjectIDs, with their alarms. */
    private Object deleteDevices(Request request) {
        return eachId(request, "ObjectIDs", (user, id) -> {
            JsonObject device = server.deviceOf(user, id);
            if (device == null) {
                throw new ServiceException(DENIED);
            }
            server.devices.remove(device);
            server.alarms.removeIf(alarm -> text(alarm, "ObjectID").equals(id));
        });
    }

    /** The customers below HoldID (all levels with hasChild, else its direct ones). */
    private Object queryHolds(Request request) {
        JsonObject user = server.session(request);
        String top = text(ownHold(user, request.get("HoldID")), "HoldID");
        boolean all = "true".equals(request.get("hasChild"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject hold : server.holds) {
            String id = text(hold, "HoldID");
            if (!id.equals(top) && (all ? server.within(top, id) : text(hold, "ParentHoldID").equals(top))) {
                JsonObject row = new JsonObject();
                row.addProperty("HoldID", Integer.parseInt(id));
                copy(hold, row, "Name", "Contacter", "Tel", "ServiceEndDate");
                rows.add(row);
            }
        }
        return filteredPage(rows, request);
    }

    /** A customer below the user's own one, which the user may change or delete; else "无权限". */
    private JsonObject subHold(JsonObject user, String id) {
        if (id.equals(text(user, "ObjectID"))) {
            throw new ServiceException(DENIED);
        }
        return ownHold(user, id);
    }

    /** A customer with sub-customers, objects or accounts stays. */
    private Object deleteHolds(Request request) {
        return eachId(request, "HoldIDs", (user, id) -> {
            JsonObject hold = subHold(user, id);
            Predicate<JsonObject> inHold = record -> id.equals(text(record, "HoldID")) || id.equals(text(record, "ObjectID"));
            if (!children(id).isEmpty() || server.devices.stream().anyMatch(inHold) || server.users.stream().anyMatch(inHold)) {
                throw new ServiceException("该客户下还有下级客户、设备或账号,不能删除");
            }
            server.holds.remove(hold);
        });
    }

    /** HoldID 0: an empty customer for the add screen. UserName is the customer's login, its Name. */
    private Object holdDetail(Request request) {
        JsonObject user = server.session(request);
        String id = request.get("HoldID");
        JsonObject hold = id.equals("0") ? new JsonObject() : ownHold(user, id);
        JsonObject detail = new JsonObject();
        copy(hold, detail, HOLD_FIELDS);
        detail.addProperty("HoldID", Integer.parseInt(id));
        detail.addProperty("UserName", text(hold, "Name"));
        JsonObject parent = server.holdBy(text(hold, "ParentHoldID"));
        if (parent != null) {
            detail.addProperty("ParentHoldID", Integer.parseInt(text(parent, "HoldID")));
            detail.addProperty("ParentHoldName", text(parent, "Name"));
            detail.addProperty("UserID", Integer.parseInt(text(parent, "HoldID")));
        }
        JsonObject answer = new JsonObject();
        answer.add("hold", detail);
        return answer;
    }

    /** Saves newItem: HoldID 0 adds it under ParentHoldID. A name is unique among its siblings. */
    private Object modifyHold(Request request) {
        JsonObject user = server.session(request);
        JsonObject item = request.params.getAsJsonObject("newItem");
        String id = text(item, "HoldID");
        JsonObject hold = id.equals("0") ? new JsonObject() : subHold(user, id);
        String parent = id.equals("0") ? text(ownHold(user, text(item, "ParentHoldID")), "HoldID") : text(hold, "ParentHoldID");
        String name = text(item, "Name");
        for (JsonObject sibling : children(parent)) {
            if (sibling != hold && text(sibling, "Name").equals(name)) {
                throw new ServiceException("客户名称已存在");
            }
        }
        if (id.equals("0")) {
            int next = 1;
            for (JsonObject other : server.holds) {
                next = Math.max(next, Integer.parseInt(text(other, "HoldID")) + 1);
            }
            hold.addProperty("HoldID", String.valueOf(next));
            hold.addProperty("ParentHoldID", parent);
            server.holds.add(hold);
        }
        copy(item, hold, HOLD_FIELDS);
        return StandInServer.result(0, "");
    }

    /** The account of this UserID that the user may see; else "无权限". */
    private JsonObject ownAccount(JsonObject user, String id) {
        number();
        JsonObject account = server.userBy("UserID", id);
        if (account == null || account.has("DeviceLogin") || !server.owns(user, text(account, "ObjectID"))) {
            throw new ServiceException(DENIED);
        }
        return account;
    }

    /** The accounts of HoldID (and of the customers below it with hasChild). */
    private Object queryAccounts(Request request) {
        JsonObject user = server.session(request);
        String top = text(ownHold(user, request.get("HoldID")), "HoldID");
        boolean all = "true".equals(request.get("hasChild"));
        List<JsonObject> rows = new ArrayList<>();
        number();
        for (JsonObject account : server.users) {
            String hold = text(account, "ObjectID");
            if (!account.has("DeviceLogin") && (all ? server.within(top, hold) : top.equals(hold))) {
                JsonObject row = new JsonObject();
                row.addProperty("UserID", account.get("UserID").getAsInt());
                copy(account, row, "UserName", "RealName", "EndTime");
                rows.add(row);
            }
        }
        return filteredPage(rows, request);
    }

    /** The account logged in now stays. */
    private Object deleteAccounts(Request request) {
        return eachId(request, "UserIDs", (user, id) -> {
            JsonObject account = ownAccount(user, id);
            if (account == user) {
                throw new ServiceException("不能删除当前登录的账号");
            }
            server.users.remove(account);
            focus.remove(id);
        });
    }

    /** UserID 0: an empty account for the add screen. */
    private Object accountDetail(Request request) {
        JsonObject user = server.session(request);
        String id = request.get("UserID");
        JsonObject account = id.equals("0") ? new JsonObject() : ownAccount(user, id);
        JsonObject detail = new JsonObject();
        detail.addProperty("UserID", Integer.parseInt(id));
        copy(account, detail, ACCOUNT_FIELDS);
        detail.addProperty("UserPassword", text(account, "UserPswd"));
        JsonObject answer = new JsonObject();
        answer.add("user", detail);
        JsonObject hold = server.holdBy(text(account, "ObjectID"));
        if (hold != null) {
            detail.addProperty("HoldID", Integer.parseInt(text(hold, "HoldID")));
            JsonObject holdInfo = new JsonObject();
            holdInfo.addProperty("Name", text(hold, "Name"));
            answer.add("holdInfo", holdInfo);
        }
        return answer;
    }

    /**
     * Saves newItem: UserID 0 adds an account of customer HoldID, with the functions of newFun. A
     * user name is unique; the password is the one LoginApp then takes.
     */
    private Object modifyAccount(Request request) {
        JsonObject user = server.session(request);
        JsonObject item = request.params.getAsJsonObject("newItem");
        String id = text(item, "UserID");
        JsonObject account = id.equals("0") ? new JsonObject() : ownAccount(user, id);
        JsonObject same = server.userBy("UserName", text(item, "UserName"));
        if (same != null && same != account) {
            throw new ServiceException("用户名已存在");
        }
        copy(item, account, ACCOUNT_FIELDS);
        account.addProperty("UserPswd", text(item, "UserPassword"));
        if (id.equals("0")) {
            JsonObject hold = ownHold(user, text(item, "HoldID"));
            account.addProperty("Mobile", "");
            account.addProperty("LoginKey", String.format(Locale.ROOT, "%032x", new BigInteger(128, random)));
            account.addProperty("ObjectID", text(hold, "HoldID"));
            account.addProperty("Type", "0");
            account.addProperty("Msg", text(hold, "Name"));
            JsonElement functions = request.params.get("newFun");
            account.add("Permissions", functions != null && functions.isJsonArray() ? functions : new JsonArray());
            server.users.add(account);
            number();
        }
        return StandInServer.result(0, "");
    }
}
