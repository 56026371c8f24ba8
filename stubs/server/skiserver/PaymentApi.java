// Part of the stand-in server for the app's own backend: the user's orders listed by their status, cancelling,
// what the app hands on to Alipay or WeChat for an order, the simulated payment (the only thing that marks an order
// paid) and the evaluation of a finished order.
package skiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;

import static skiserver.SkiServer.*;

class PaymentApi {

    /** The merchant accounts the server pays into; the WeChat app id is the app's AppConst.WEIXINAPPID. */
    static final String WX_APPID = "YOUR_WEIXIN_APP_ID", WX_PARTNER = "1900000109", ALIPAY_APPID = "2021000000000001";

    private final SkiServer server;
    private final SkiStore store;

    PaymentApi(SkiServer server, SkiStore store) {
        this.server = server;
        this.store = store;
        server.route("user/task/tasks", true, r -> list(r, null));
        server.route("user/task/info", true, r -> list(r, r.param("type")));
        server.route("user/task/unsubscribe", true, this::cancel);
        server.route("user/pay/sponsor", true, this::sponsor);
        server.route("analogy/pay/payment", true, this::payTest);
        server.route("user/evaluate/service", true, this::evaluate);
    }

    /** OrderListBean, newest first: unpaid orders with something to pay (tab null; a coupon's booking costs
     *  nothing), or paid ones of tab "2" 进行中 (ustatus 待服务, 服务中),
     *  "3" 已完成 (完成, 未签到, 待评价) or "4" 退款 (取消, 退款). */
    private JsonObject list(Req r, String tab) {
        String statuses = tab == null ? "4" : tab.equals("2") ? "45" : tab.equals("3") ? "023" : tab.equals("4") ? "16" : null;
        if (statuses == null) {
            return fail(BAD_PARAM, "订单类型错误");
        }
        List<SkiStore.Order> orders = store.orders(r.user);
        JsonArray list = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            SkiStore.Order o = orders.get(i);
            if (o.paid == (tab != null) && statuses.contains(o.ustatus) && (o.paid || o.price > 0)) {
                list.add(row(o));
            }
        }
        return ok(list);
    }

    /** One row: what was booked (a coach's or one-on-one lesson on its days, a camp's session, or season cards: their
     *  name, days of use, count, sites and board type), where, for whom; the reservation ids (mrid, grid,
     *  aloneReserveid) are the order's id. */
    private JsonObject row(SkiStore.Order o) {
        JsonObject alone = o.type.equals("4") ? store.find("alones", "aloneid", o.refId) : null;
        JsonObject coach = store.find("coaches", "cid", alone == null ? o.refId : str(alone, "cid"));
        JsonObject camp = store.find("camps", "groupid", o.refId);
        JsonObject owner = camp != null ? camp : coach != null ? coach : new JsonObject();
        JsonObject site = store.find("sites", "id", o.siteId);
        String board = alone != null ? str(alone, "serviceType") : "";
        for (Map.Entry<String, JsonElement> m : (coach == null ? new JsonObject() : coach.getAsJsonObject("monomers")).entrySet()) {
            board = m.getValue().getAsString().equals(o.itemId) ? m.getKey() : board;
        }
        board = board.isEmpty() ? "" : board.equals("0") ? "单板" : "双板";
        JsonArray gtimes = new JsonArray();
        for (long d : o.days) {
            gtimes.add(obj("stime", d, "etime", d));
        }
        String sname = str(site == null ? owner : site, "name");
        for (JsonElement e : SkiStore.list(owner, "agendas")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "gagenda").equals(o.itemId)) {
                gtimes.add(obj("stime", SkiStore.day(num(a, "from")), "etime", SkiStore.day(num(a, "to"))));
                sname = str(a, "sname");
            }
        }
        JsonArray peoples = new JsonArray();
        for (JsonElement p : o.people) {
            peoples.add(pick(p.getAsJsonObject(), "name", "phone"));
        }
        JsonObject first = peoples.size() > 0 ? peoples.get(0).getAsJsonObject() : new JsonObject();
        JsonObject from = gtimes.size() > 0 ? gtimes.get(0).getAsJsonObject() : obj("stime", o.ctime, "etime", o.ctime);
        JsonObject to = gtimes.size() > 0 ? gtimes.get(gtimes.size() - 1).getAsJsonObject() : from;
        JsonObject region = store.find("regions", "id", str(owner, "regionId"));
        JsonObject card = o.type.equals("3") ? store.find("cards", "cardid", o.refId) : null;
        if (card != null) {
            JsonObject category = CardApi.category(card, o.itemId);
            return obj("oid", o.oid, "type", o.type, "ustatus", o.ustatus, "price", yuan(o.price), "ctime", o.ctime,
                    "name", str(card, "cardname"), "days", str(card, "useday"), "count", String.valueOf(o.count),
                    "siteName", String.join(" ", server.siteNames(card)),
                    "skateName", category == null ? "" : CardApi.board(str(category, "skateboardtype")));
        }
        return obj("oid", o.oid, "type", o.type, "ustatus", o.ustatus, "price", yuan(o.price), "ctime", o.ctime,
                "mrid", o.oid, "grid", o.oid, "aloneReserveid", o.oid, "aloneid", alone == null ? "" : o.refId,
                "scon", (alone != null ? "一对一私教(" : "教练预约(") + board + ")", "stype", board, "gname", str(owner, "gname"),
                "cname", str(owner, "cname"), "rname", region == null ? "" : str(region, "name"), "sname", sname,
                "siteName", sname, "stime", from.get("stime"), "etime", to.get("etime"), "gtimes", gtimes,
                "peoples", peoples, "name", str(first, "name"), "phone", str(first, "phone"), "text", o.text);
    }

    /** user/task/unsubscribe: type, reserveId; a paid order not yet in service is cancelled (its days are free again). */
    private JsonObject cancel(Req r) {
        SkiStore.Order o = store.order(r.user, r.param("reserveId"), r.param("type"));
        if (o == null) {
            return fail(NOT_FOUND, "订单不存在");
        }
        if (!o.paid || !o.ustatus.equals("4")) {
            return fail(BAD_PARAM, "该订单不可取消");
        }
        o.ustatus = "1";
        return ok(obj("message", "订单已取消,¥" + yuan(o.price) + "将原路退回"));
    }

    /** user/pay/sponsor: oid, type, paytype "1" (Alipay: the signed order string its SDK takes) or "2" (WeChat: the
     *  fields of its PayReq) for an unpaid order; nothing is paid here. */
    private JsonObject sponsor(Req r) throws Exception {
        SkiStore.Order o = store.order(r.user, r.param("oid"), r.param("type"));
        if (o == null || o.ustatus.equals("1")) {
            return fail(NOT_FOUND, "订单不存在");
        }
        if (o.paid) {
            return fail(BAD_PARAM, "订单已支付");
        }
        String stamp = String.valueOf(System.currentTimeMillis() / 1000);
        if (r.param("paytype").equals("1")) {
            String biz = obj("out_trade_no", o.oid, "total_amount", yuan(o.price), "subject", "滑雪订单", "product_code", "QUICK_MSECURITY_PAY").toString();
            String content = "app_id=" + ALIPAY_APPID + "&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&notify_url=" + r.param("url") + "&sign_type=RSA2&timestamp=" + date(o.ctime, "yyyy-MM-dd HH:mm:ss") + "&version=1.0";
            StringBuilder signed = new StringBuilder();
            for (String pair : content.split("&")) {
                String[] kv = pair.split("=", 2);
                signed.append(kv[0]).append('=').append(URLEncoder.encode(kv[1], "UTF-8")).append('&');
            }
            // The order string declares sign_type=RSA2, which Alipay checks as a SHA256withRSA
            // signature made with the merchant's private key; this stub sends an MD5 hex digest of
            // the unencoded content instead, so the string only has the shape of a real order
            // string.
            return ok(obj("result", signed + "sign=" + URLEncoder.encode(sign(content), "UTF-8")));
        }
        if (r.param("paytype").equals("2")) {
            String prepay = "wx" + o.oid, nonce = SkiStore.newId();
            // WeChat's app payment signs these sorted fields with the merchant's API key appended
            // before hashing; here no key goes into the digest.
            return ok(obj("appid", WX_APPID, "partnerid", WX_PARTNER, "prepayid", prepay, "package", "Sign=WXPay", "noncestr", nonce,
                    "timestamp", stamp, "realprice", o.price,
                    "signature", sign("appid=" + WX_APPID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + WX_PARTNER
                            + "&prepayid=" + prepay + "&timestamp=" + stamp).toUpperCase()));
        }
        return fail(BAD_PARAM, "请选择支付方式");
    }

    /** The merchant's signature of a request (a digest stands in for the key the real server holds). */
    private static String sign(String content) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(content.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** analogy/pay/payment: orderId, orderType, payType; the simulated payment marks the unpaid order paid (待服务; a
     *  card purchase has nothing left to serve, so it is 完成). */
    private JsonObject payTest(Req r) {
        SkiStore.Order o = store.order(r.user, r.param("orderId"), r.param("orderType"));
        if (o == null || o.ustatus.equals("1")) {
            return fail(NOT_FOUND, "订单不存在");
        }
        if (o.paid) {
            return fail(BAD_PARAM, "订单已支付");
        }
        o.paid = true;
        if (o.type.equals("3")) {
            o.ustatus = "0";
        }
        return ok(null);
    }

    /** user/evaluate/service: sid (the order), stype, tscore and sscore (out of 10), content; a finished order (待评价)
     *  is evaluated once: it becomes 完成 and the evaluation joins those of its coach, one-on-one or camp. */
    private JsonObject evaluate(Req r) {
        SkiStore.Order o = store.order(r.user, r.param("sid"), r.param("stype"));
        if (o == null || !o.paid || !o.ustatus.equals("3")) {
            return fail(BAD_PARAM, "该订单不可评价");
        }
        int t = score(r.param("tscore")), s = score(r.param("sscore"));
        if (t == 0 || s == 0) {
            return fail(BAD_PARAM, "请对我们的教学和服务作出评价");
        }
        if (!r.has("content")) {
            return fail(BAD_PARAM, "请输入您的评价");
        }
        o.ustatus = "0";
        store.list("evaluates").add(obj("kind", o.type.equals("0") ? "coach" : o.type.equals("4") ? "alone" : "camp", "id", o.refId,
                "uid", r.user.userId, "tscore", t, "sscore", s, "day", 0, "content", r.param("content")));
        return ok(null);
    }

    /** A score of 1 to 10, else 0. */
    private static int score(String v) {
        return v.matches("10|[1-9]") ? Integer.parseInt(v) : 0;
    }
}
