// Stand-in for the platform's wallet, payment and SIM services (the wallet, the service renewal,
// the SIM cards and their SMS), part of the stand-in server. Not the platform: no money moves.
package com.dorvoro.gps.server;

import com.dorvoro.gps.server.StandInServer.Request;
import com.dorvoro.gps.server.StandInServer.ServiceException;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The wallets of the customers (data "wallets", by HoldID: TotalBalance and its List of
 * transactions, oldest first), the yearly service prices ("servicePrices"), the gifts of a top-up
 * ("topUpGifts") and the SIM cards ("sims", by number: plan, yearly price RemainMoney, EndDate,
 * charges, SMS and SMS orders). An order made for Alipay (a top-up, a SIM renewal, a paid SMS)
 * is paid only when the payment platform's notice for it reaches alipay/notify, the notify_url of
 * the order string that the app hands to Alipay, with the order's amount and sign; only then does
 * the wallet, the SIM or its SMS change, and the pay checks answer from the order.
 */
class WalletService {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final StandInServer server;
    private final JsonObject wallets;
    private final JsonObject sims;
    private final Map<String, JsonObject> orders = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int sequence;

    WalletService(StandInServer server) {
        this.server = server;
        wallets = server.data.getAsJsonObject("wallets");
        sims = server.data.getAsJsonObject("sims");
        server.route("ver/2019/appservice.asmx/querywalletinfo", this::walletInfo);
        server.route("ver/2019/appservice.asmx/querywalletlist", this::walletList);
        server.route("ver/2019/appservice.asmx/createalipayorder2", this::topUpOrder);
        server.route("ver/2019/appservice.asmx/iswxpaysuccess", this::topUpPaid);
        server.route("ver/2019/appservice.asmx/addmultiorder", this::renew);
        server.route("api/sim.asmx/getsiminfo", this::simInfo);
        server.route("api/sim.asmx/createalipaysimorder", this::simOrder);
        server.route("api/sim.asmx/checkpayissuccess", request -> paid(request, "sim"));
        server.route("api/sim.asmx/getchargehistory", request -> records(request.get("sim"), "charges"));
        server.route("api/sim.asmx/createsendsmsali", this::smsOrder);
        server.route("api/sim.asmx/checksendsmspayissuccess", request -> paid(request, "sms"));
        server.route("api/sim.asmx/getsmslist", this::smsList);
        server.route("api/sim.asmx/getsendsmsrecharge", request -> {
            server.session(request);
            return records(request.get("SIM"), "smsOrders");
        });
        server.route("alipay/notify", this::notice);
    }

    /** The wallet of a customer of the user's tree; an empty one for a customer without. */
    private JsonObject wallet(JsonObject user, String hold) {
        if (!server.owns(user, hold)) {
            throw new ServiceException("无权限");
        }
        if (!wallets.has(hold)) {
            JsonObject wallet = new JsonObject();
            wallet.addProperty("TotalBalance", 0);
            wallet.add("List", new JsonArray());
            wallets.add(hold, wallet);
        }
        return wallets.getAsJsonObject(hold);
    }

    /** Adds money (less than 0: takes it) to the wallet as a transaction. */
    private void book(JsonObject wallet, String orderNo, String name, double money, String remark) {
        double balance = wallet.get("TotalBalance").getAsDouble() + money;
        wallet.addProperty("TotalBalance", balance);
        JsonObject item = new JsonObject();
        item.addProperty("OrderNO", orderNo);
        item.addProperty("OccurName", name);
        item.addProperty("OccurMoney", money);
        item.addProperty("OccurTime", LocalDateTime.now().format(TIME));
        item.addProperty("Remark", remark);
        item.addProperty("RemainMoney", balance);
        wallet.getAsJsonArray("List").add(item);
    }

    private Object walletInfo(Request request) {
        JsonObject wallet = wallet(server.session(request), request.get("HoldID"));
        JsonObject answer = server.data.getAsJsonObject("servicePrices").deepCopy();
        answer.add("TotalBalance", wallet.get("TotalBalance"));
        return answer;
    }

    /** The wallet's transactions, newest first, paged. */
    private Object walletList(Request request) {
        List<JsonObject> list = newestFirst(wallet(server.session(request), request.get("HoldID")).getAsJsonArray("List"));
        return StandInServer.page(list, request);
    }

    private static List<JsonObject> newestFirst(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement item : array) {
            list.add(0, item.getAsJsonObject());
        }
        return list;
    }

    /**
     * Keeps an order of this kind and amount, unpaid, and answers the Alipay order string the app
     * hands to Alipay: the order (biz_content), where the payment's notice goes, and its sign.
     */
    private String order(JsonObject order, String kind, double amount, String subject) {
        String no = orderNo();
        String sign = Long.toHexString(random.nextLong());
        String total = String.format(Locale.ROOT, "%.2f", amount);
        order.addProperty("kind", kind);
        order.addProperty("OrderNO", no);
        order.addProperty("total", total);
        order.addProperty("sign", sign);
        order.addProperty("paid", false);
        orders.put(no, order);
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", no);
        biz.addProperty("total_amount", total);
        biz.addProperty("subject", subject);
        return "method=alipay.trade.app.pay&charset=utf-8&biz_content=" + encode(biz.toString())
                + "&notify_url=" + encode("http://127.0.0.1:" + server.getPort() + "/alipay/notify")
                + "&sign=" + sign;
    }

    /** A new order number: the time and a sequence. */
    private String orderNo() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                + String.format(Locale.ROOT, "%04d", ++sequence);
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    /**
     * The payment platform's notice (out_trade_no, total_amount, trade_status, sign): a paid
     * order of the right amount and sign is booked, once.
     */
    private Object notice(Request request) {
        JsonObject order = orders.get(request.get("out_trade_no"));
        if (order == null || !order.get("sign").getAsString().equals(request.get("sign"))
                || !order.get("total").getAsString().equals(request.get("total_amount"))
                || !"TRADE_SUCCESS".equals(request.get("trade_status"))) {
            return "fail";
        }
        if (!order.get("paid").getAsBoolean()) {
            order.addProperty("paid", true);
            order.addProperty("PayTime", LocalDateTime.now().format(TIME));
            switch (order.get("kind").getAsString()) {
                case "topup":
                    toppedUp(order);
                    break;
                case "sim":
                    renewed(order);
                    break;
                default:
                    smsPaid(order);
                    break;
            }
        }
        return "success";
    }

    /** Whether the order of orderID, of this kind, is paid. */
    private Object paid(Request request, String kind) {
        JsonObject order = orders.get(request.get("orderID"));
        JsonObject answer = new JsonObject();
        answer.addProperty("isSuccess", order != null && order.get("kind").getAsString().equals(kind)
                && order.get("paid").getAsBoolean());
        return answer;
    }

    /** A top-up of totalPoints (yuan, one point each) of the user's wallet; "" for no amount. */
    private Object topUpOrder(Request request) {
        JsonObject user = server.session(request);
        double points = request.get("totalPoints").isEmpty() ? 0 : Double.parseDouble(request.get("totalPoints"));
        if (points <= 0) {
            return "";
        }
        JsonObject order = new JsonObject();
        order.addProperty("HoldID", user.get("ObjectID").getAsString());
        order.addProperty("points", points);
        wallet(user, user.get("ObjectID").getAsString());
        return order(order, "topup", points, "沃点充值");
    }

    /** The top-up and its gift (topUpGifts, by amount) go to the wallet. */
    private void toppedUp(JsonObject order) {
        double points = order.get("points").getAsDouble();
        JsonObject gifts = server.data.getAsJsonObject("topUpGifts");
        String amount = String.valueOf((long) points);
        double gift = gifts.has(amount) ? gifts.get(amount).getAsDouble() : 0;
        order.addProperty("gift", gift);
        String remark = "充值" + amount + "元" + (gift > 0 ? ",赠送" + (long) gift + "沃点" : "");
        order.addProperty("Remark", remark);
        book(wallets.getAsJsonObject(order.get("HoldID").getAsString()), order.get("OrderNO").getAsString(),
                "支付宝充值", points + gift, remark);
    }

    /** IsWxPaySuccess: whether the user's top-up orderNo is paid, and what was booked. */
    private Object topUpPaid(Request request) {
        JsonObject user = server.session(request);
        JsonObject order = orders.get(request.get("orderNo"));
        JsonObject answer = new JsonObject();
        boolean paid = order != null && order.get("kind").getAsString().equals("topup")
                && server.owns(user, order.get("HoldID").getAsString()) && order.get("paid").getAsBoolean();
        answer.addProperty("isSuccess", paid);
        if (paid) {
            JsonObject item = new JsonObject();
            item.add("OrderNO", order.get("OrderNO"));
            item.addProperty("OccurName", "支付宝充值");
            item.add("Remark", order.get("Remark"));
            item.add("CreateTime", order.get("PayTime"));
            item.add("OccurRealMoney", order.get("points"));
            item.add("OccurGiftMoney", order.get("gift"));
            answer.add("item", item);
        }
        return answer;
    }

    /**
     * AddMultiOrder: PayYear more years of service for each of ObjectIDs, paid from the user's
     * wallet at the yearly price (key_price2 for a wired object, else key_price); each object's
     * payEndDate moves on from its old end, or from today when that has passed.
     */
    private Object renew(Request request) {
        JsonObject user = server.session(request);
        int years = Integer.parseInt(request.get("PayYear"));
        JsonObject prices = server.data.getAsJsonObject("servicePrices");
        List<JsonObject> objects = new ArrayList<>();
        double cost = 0;
        for (JsonElement id : request.params.getAsJsonArray("ObjectIDs")) {
            JsonObject device = server.deviceOf(user, id.getAsString());
            if (device == null || years < 1) {
                throw new ServiceException("参数错误");
            }
            objects.add(device);
            cost += years * prices.get("1".equals(device.get("TrackerType").getAsString()) ? "key_price2" : "key_price").getAsInt();
        }
        JsonObject wallet = wallet(user, user.get("ObjectID").getAsString());
        if (wallet.get("TotalBalance").getAsDouble() < cost) {
            throw new ServiceException("余额不足");
        }
        StringBuilder remark = new StringBuilder();
        for (JsonObject device : objects) {
            LocalDate end = LocalDate.parse(device.get("payEndDate").getAsString());
            String until = (StandInServer.expired(device) ? LocalDate.now() : end).plusYears(years).toString();
            device.addProperty("payEndDate", until);
            remark.append(device.get("vehicle").getAsString()).append(' ').append(years).append("年,服务至").append(until).append(' ');
        }
        book(wallet, orderNo(), "服务续费", -cost, remark.toString().trim());
        return StandInServer.result(0, "");
    }

    /** The SIM card of this number, or null. */
    private JsonObject sim(String number) {
        return sims.has(number) ? sims.getAsJsonObject(number) : null;
    }

    /** A SIM's plan and state; its remaining days count to EndDate. Unknown: an error. */
    private Object simInfo(Request request) {
        JsonObject sim = sim(request.get("SIM"));
        if (sim == null) {
            throw new ServiceException("SIM卡号不存在");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Sim", request.get("SIM"));
        for (String field : new String[]{"ICCID", "PackageName", "RemainMoney", "TotalGprs", "GprsState", "OnAndOff", "UserState"}) {
            answer.add(field, sim.get(field));
        }
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(sim.get("EndDate").getAsString()));
        answer.addProperty("RemainDays", String.valueOf(Math.max(days, 0)));
        return answer;
    }

    /**
     * CreateAlipaySIMOrder: totalMonth more months for each SIM of simArray, at its yearly price
     * (RemainMoney); "" when a SIM is unknown or totalMoney is not that price.
     */
    private Object simOrder(Request request) {
        int months = Integer.parseInt(request.get("totalMonth"));
        double price = 0;
        JsonArray numbers = request.params.getAsJsonArray("simArray");
        for (JsonElement number : numbers) {
            JsonObject sim = sim(number.getAsString());
            if (sim == null) {
                return "";
            }
            price += sim.get("RemainMoney").getAsDouble() * months / 12;
        }
        if (months < 1 || Math.abs(price - Double.parseDouble(request.get("totalMoney"))) > 0.005) {
            return "";
        }
        JsonObject order = new JsonObject();
        order.add("sims", numbers);
        order.addProperty("months", months);
        return order(order, "sim", price, "SIM卡续费");
    }

    /** Each SIM of a paid renewal gets its months, and the charge is listed in its history. */
    private void renewed(JsonObject order) {
        int months = order.get("months").getAsInt();
        for (JsonElement number : order.getAsJsonArray("sims")) {
            JsonObject sim = sim(number.getAsString());
            LocalDate end = LocalDate.parse(sim.get("EndDate").getAsString());
            sim.addProperty("EndDate", (end.isBefore(LocalDate.now()) ? LocalDate.now() : end).plusMonths(months).toString());
            JsonObject charge = new JsonObject();
            charge.add("CreateTime", order.get("PayTime"));
            charge.addProperty("Val", end.toString());
            charge.add("BeforeRmMoney", sim.get("RemainMoney"));
            charge.add("Sim", order.get("OrderNO"));
            charge.addProperty("States", "已支付");
            charge.addProperty("Total", String.valueOf(sim.get("RemainMoney").getAsDouble() * months / 12));
            sim.getAsJsonArray("charges").add(charge);
        }
    }

    /** A SIM's records of this key (charges, smsOrders), newest first; none for an unknown SIM. */
    private Object records(String number, String key) {
        JsonObject sim = sim(number);
        return sim == null ? new JsonArray() : newestFirst(sim.getAsJsonArray(key));
    }

    /**
     * CreateSendSMSAli: an SMS to the SIM, to be sent once paid (smsPrice); listed at once in the
     * SIM's SMS orders, unpaid. errCode 1 and no url for an unknown SIM or an empty text.
     */
    private Object smsOrder(Request request) {
        JsonObject sim = sim(request.get("SIM"));
        if (sim == null || request.get("SMS").isEmpty()) {
            return StandInServer.result(1, sim == null ? "SIM卡号不存在" : "短信内容不能为空");
        }
        double price = server.data.get("smsPrice").getAsDouble();
        JsonObject record = new JsonObject();
        JsonObject order = new JsonObject();
        order.add("record", record);
        order.addProperty("SMS", request.get("SMS"));
        JsonObject answer = StandInServer.result(0, "订单已生成,请支付");
        answer.addProperty("url", order(order, "sms", price, "短信充值"));
        record.add("OrderID", order.get("OrderNO"));
        record.addProperty("SIM", request.get("SIM"));
        record.addProperty("PayTime", "");
        record.addProperty("TotalMoney", String.valueOf(price));
        record.addProperty("CreateUser", request.get("UserName"));
        record.addProperty("CreateTime", LocalDateTime.now().format(TIME));
        record.addProperty("TradeNo", "");
        record.addProperty("States", "未支付");
        sim.getAsJsonArray("smsOrders").add(record);
        return answer;
    }

    /** A paid SMS is sent: its order is paid and the SMS joins the SIM's list. */
    private void smsPaid(JsonObject order) {
        JsonObject record = order.getAsJsonObject("record");
        record.add("PayTime", order.get("PayTime"));
        record.addProperty("TradeNo", "ALI" + order.get("OrderNO").getAsString());
        record.addProperty("States", "已支付");
        JsonArray list = sim(record.get("SIM").getAsString()).getAsJsonArray("sms");
        JsonObject sms = new JsonObject();
        sms.addProperty("RID", list.size() + 1);
        sms.add("CreateTime", order.get("PayTime"));
        sms.addProperty("Direction", "右");
        sms.add("SMSInfo", order.get("SMS"));
        sms.addProperty("SendStatus", "已发送");
        list.add(sms);
    }

    /** The SMS of a SIM, sent ("右") and received, oldest first; none for an unknown SIM. */
    private Object smsList(Request request) {
        JsonObject sim = sim(request.get("SIM"));
        return sim == null ? new JsonArray() : sim.getAsJsonArray("sms");
    }
}
