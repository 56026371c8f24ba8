// Part of the stand-in server for the app's own backend: coupons (卡券). The exchange codes ("couponCodes") and the
// kinds of coupon ("coupons") come from the seed; a redeemed code is the user's coupon (it gets the user's userId, a
// userCouponId and, once booked with, "used"). A coupon booking makes an order the coupon settles: nothing to pay.
package skiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static skiserver.SkiServer.*;

class CouponApi {

    private static final String[] STATUS = {"未使用", "已使用", "已过期"};

    private final SkiStore store;

    CouponApi(SkiServer server, SkiStore store) {
        this.store = store;
        server.route("user/coupon/getAll", true, this::list);
        server.route("user/coupon/exchange", true, this::exchange);
        server.route("user/coupon/card", true, this::lesson);
        server.route("user/coupon/simulation", true, this::simulator);
        server.route("user/coupon/wintergroup", true, this::winter);
    }

    private JsonObject kind(JsonObject code) {
        return store.find("coupons", "couponId", str(code, "couponId"));
    }

    /** "0" usable, "1" used, "2" expired (its last day, an offset from today, is past). */
    private String status(JsonObject code) {
        return code.has("used") ? "1" : num(kind(code), "to") < 0 ? "2" : "0";
    }

    /** The ids the coupon is for: a region (simulator), sites (lesson) or a camp (winter camp). */
    private static List<String> objects(JsonObject kind) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : SkiStore.list(kind, "content")) {
            out.add(str(e.getAsJsonObject(), "objectId"));
        }
        return out;
    }

    /** user/coupon/getAll: the caller's coupons of one status ("type"), as CouponBean rows. */
    private JsonObject list(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("couponCodes")) {
            JsonObject c = e.getAsJsonObject();
            String status = status(c);
            if (str(c, "userId").equals(r.user.userId) && status.equals(r.param("type"))) {
                JsonObject k = kind(c);
                JsonObject row = pick(k, "couponName", "couponType", "couponserviceType", "intr", "termMinus", "termDiscount", "content");
                long begin = SkiStore.day(num(k, "from")), end = SkiStore.day(num(k, "to"));
                row.addProperty("price", yuan(num(k, "price")));
                row.addProperty("userCouponId", str(c, "userCouponId"));
                row.addProperty("beginTime", begin);
                row.addProperty("beginTimeText", date(begin, "yyyy.MM.dd"));
                row.addProperty("endTime", end);
                row.addProperty("endTimeText", date(end, "yyyy.MM.dd"));
                row.addProperty("userCouponStatus", status);
                row.addProperty("userCouponStatusText", STATUS[Integer.parseInt(status)]);
                row.addProperty("count", 1);
                list.add(row);
            }
        }
        return ok(list);
    }

    /** user/coupon/exchange: "code", a seeded exchange code not yet redeemed, becomes a coupon of the caller. */
    private JsonObject exchange(Req r) {
        JsonObject c = store.find("couponCodes", "code", r.param("code"));
        if (c == null) {
            return fail(NOT_FOUND, "兑换码不存在");
        }
        if (c.has("userId")) {
            return fail(BAD_PARAM, "兑换码已使用");
        }
        c.addProperty("userId", r.user.userId);
        c.addProperty("userCouponId", SkiStore.newId());
        return ok(null);
    }

    /** The caller's usable coupon "userCouponId" of one of those service types, or null. */
    private JsonObject usable(Req r, String... types) {
        for (JsonElement e : store.list("couponCodes")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "userId").equals(r.user.userId) && str(c, "userCouponId").equals(r.param("userCouponId"))
                    && status(c).equals("0") && Arrays.asList(types).contains(str(kind(c), "couponserviceType"))) {
                return c;
            }
        }
        return null;
    }

    /** Spends the coupon on a new order of the caller for those members, settled by the coupon: price 0, never paid. */
    private SkiStore.Order spend(Req r, JsonObject coupon, String type, String refId, JsonObject... members) {
        coupon.addProperty("used", true);
        SkiStore.Order o = store.newOrder(r.user, type, refId, 0);
        o.itemId = str(coupon, "userCouponId");
        o.text = r.param("text");
        for (JsonObject m : members) {
            o.people.add(m.deepCopy());
        }
        return o;
    }

    /** user/coupon/card (form): userCouponId, siteid (one the coupon names), skateboardtype, date (a local midnight
     *  from today to the site's last open day), memberId; a lesson that day, its coach assigned later (type "0"). */
    private JsonObject lesson(Req r) {
        JsonObject c = usable(r, "8");
        if (c == null) {
            return fail(NOT_FOUND, "优惠券不可用");
        }
        JsonObject site = store.find("sites", "id", r.param("siteid"));
        if (site == null || !objects(kind(c)).contains(str(site, "id"))) {
            return fail(BAD_PARAM, "请选择教学地点");
        }
        long day = r.param("date").matches("\\d+") ? Long.parseLong(r.param("date")) : 0;
        if (day < SkiStore.day(0) || day > SkiStore.day(num(site, "openTo"))) {
            return fail(BAD_PARAM, "请选择教学时间");
        }
        return spendOn(r, c, "0", site, day);
    }

    /** user/coupon/simulation (JSON): userCouponId, siteid (a site of the coupon's region), memberId, skateboardtype,
     *  dates (the start of one hour slot, ms, still to come); one session a slot on each site's simulator (type "2"). */
    private JsonObject simulator(Req r) {
        JsonObject c = usable(r, "6");
        if (c == null) {
            return fail(NOT_FOUND, "优惠券不可用");
        }
        JsonObject site = store.find("sites", "id", r.param("siteid"));
        if (site == null || !objects(kind(c)).contains(str(site, "regionId"))) {
            return fail(BAD_PARAM, "请选择教学场地");
        }
        long slot = r.param("dates").matches("\\d+") ? Long.parseLong(r.param("dates")) : 0;
        for (SkiStore.Order o : store.orders) {
            if (o.type.equals("2") && str(site, "id").equals(o.siteId) && o.days.contains(slot) && !"1".equals(o.ustatus)) {
                return fail(BAD_PARAM, date(slot, "yyyy-MM-dd HH:mm") + "已被预约");
            }
        }
        if (slot < System.currentTimeMillis()) {
            return fail(BAD_PARAM, "请选择预约时间");
        }
        return spendOn(r, c, "2", site, slot);
    }

    /** A lesson's or simulator session's member and board type, then the coupon spent on it at that site and time. */
    private JsonObject spendOn(Req r, JsonObject c, String type, JsonObject site, long time) {
        JsonObject member = MemberApi.member(r, r.param("memberId"));
        if (member == null || !r.param("skateboardtype").matches("[01]")) {
            return fail(BAD_PARAM, "请选择预约人");
        }
        SkiStore.Order o = spend(r, c, type, "", member);
        o.siteId = str(site, "id");
        o.days.add(time);
        return ok(null);
    }

    /** user/coupon/wintergroup (JSON): agendaId (a session not yet begun of the coupon's camp), userCouponId, text,
     *  recerve [one entry: a child member, and for a parenting coupon ("9") an adult one]; PlaceOrderBean. */
    private JsonObject winter(Req r) {
        JsonObject c = usable(r, "9", "10", "11");
        if (c == null) {
            return fail(NOT_FOUND, "优惠券不可用");
        }
        boolean parenting = str(kind(c), "couponserviceType").equals("9");
        JsonArray recerve = r.json == null || !r.json.has("recerve") ? new JsonArray() : r.json.getAsJsonArray("recerve");
        JsonObject entry = recerve.size() == 1 ? recerve.get(0).getAsJsonObject() : new JsonObject();
        JsonObject child = MemberApi.member(r, str(entry, "memberId"));
        JsonObject adult = MemberApi.member(r, str(entry, "adultMemberId"));
        if (child == null || !str(child, "membertype").equals("1")) {
            return fail(BAD_PARAM, "请选择儿童预约人");
        }
        if (parenting && (adult == null || !str(adult, "membertype").equals("0"))) {
            return fail(BAD_PARAM, "请选择成人预约人");
        }
        JsonObject camp = store.find("camps", "groupid", objects(kind(c)).get(0));
        JsonObject agenda = null;
        for (JsonElement e : SkiStore.list(camp, "agendas")) {
            if (str(e.getAsJsonObject(), "gagenda").equals(r.param("agendaId"))) {
                agenda = e.getAsJsonObject();
            }
        }
        JsonObject[] members = parenting ? new JsonObject[]{child, adult} : new JsonObject[]{child};
        if (agenda == null || !OrderApi.enrol(agenda, members)) {
            return fail(BAD_PARAM, "该班期不可预约或名额已满");
        }
        SkiStore.Order o = spend(r, c, "1", str(camp, "groupid"), members);
        o.itemId = str(agenda, "gagenda");
        o.realName = str(entry, "realName");
        o.realIdCard = str(entry, "realIdCard");
        return ok(obj("oid", o.oid, "type", o.type));
    }
}
