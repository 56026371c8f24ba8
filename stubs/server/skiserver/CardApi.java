// Part of the stand-in server for the app's own backend: season cards. Buying makes an unpaid card order; the
// cards of a paid one are issued to the buyer. The users' cards are the seed list "userCards": {usercardid, cardid,
// category (a price id of the card), owner (user id), giveTo (a phone it waits for), status ("0" to activate,
// "1" activated for memberid, "2" used up), times (left), dates (booked, ms), orderid}.
package skiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import static skiserver.SkiServer.*;

class CardApi {

    private static final String[] STATUS = {"待激活", "已激活", "已用完"};
    private final SkiServer server;
    private final SkiStore store;

    CardApi(SkiServer server, SkiStore store) {
        this.server = server;
        this.store = store;
        server.route("user/card/order/generate", true, this::buy);
        server.route("user/card/list", true, this::list);
        server.route("user/card/details", true, this::details);
        server.route("user/card/activate", true, this::activate);
        server.route("user/card/transfer", true, this::transfer);
        server.route("user/card/receive", true, this::receive);
        server.route("user/recerve/card/date", true, this::bookedDates);
        server.route("user/recerve/card", true, this::book);
        server.route("user/recerve/cards", true, this::book);
    }

    private JsonArray cards() {
        return store.list("userCards");
    }

    private JsonObject kind(JsonObject uc) {
        return store.find("cards", "cardid", str(uc, "cardid"));
    }

    static JsonObject category(JsonObject card, String id) {
        for (JsonElement e : SkiStore.list(card, "prices")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's cards, after issuing those of their paid card orders. */
    private List<JsonObject> owned(SkiStore.User u) {
        for (SkiStore.Order o : store.orders(u)) {
            boolean issued = false;
            for (JsonElement e : cards()) {
                issued |= str(e.getAsJsonObject(), "orderid").equals(o.oid);
            }
            for (int i = 0; o.type.equals("3") && o.paid && !issued && i < o.count; i++) {
                JsonObject card = store.find("cards", "cardid", o.refId);
                cards().add(obj("usercardid", SkiStore.newId(), "cardid", o.refId, "category", o.itemId, "owner", u.userId,
                        "giveTo", "", "status", "0", "memberid", "", "times", Integer.parseInt(str(card, "useday")),
                        "dates", new JsonArray(), "orderid", o.oid));
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : cards()) {
            if (str(e.getAsJsonObject(), "owner").equals(u.userId)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private JsonObject card(Req r) {
        for (JsonObject uc : owned(r.user)) {
            if (str(uc, "usercardid").equals(r.param("usercardid"))) {
                return uc;
            }
        }
        return null;
    }

    /** user/card/order/generate: cardcategoryid, count (skateboardchild, skateboardadult of a parent-child card). */
    private JsonObject buy(Req r) {
        int count = r.param("count").matches("\\d+") ? Integer.parseInt(r.param("count")) : 0;
        for (JsonElement e : store.list("cards")) {
            JsonObject p = category(e.getAsJsonObject(), r.param("cardcategoryid"));
            if (p != null && count > 0) {
                SkiStore.Order o = store.newOrder(r.user, "3", str(e.getAsJsonObject(), "cardid"), num(p, "price") * count);
                o.itemId = str(p, "id");
                o.count = count;
                return ok(obj("orderid", o.oid));
            }
        }
        return fail(BAD_PARAM, "请选择季卡类型和数量");
    }

    /** {first bookable day (from tomorrow), last day} of the card's sites' season, ms. */
    private long[] season(JsonObject card) {
        int from = Integer.MAX_VALUE, to = Integer.MIN_VALUE;
        for (String id : SkiStore.strings(card, "sites")) {
            JsonObject site = store.find("sites", "id", id);
            from = Math.min(from, num(site, "openFrom"));
            to = Math.max(to, num(site, "openTo"));
        }
        return new long[]{SkiStore.day(Math.max(1, from)), SkiStore.day(to)};
    }

    static String board(String type) {
        return type.equals("0") ? "单板" : type.equals("1") ? "双板" : "单双板";
    }

    /** MineSeasonCardListBean: the cards to activate and those used up (activated ones are with their member). */
    private JsonObject list(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject uc : owned(r.user)) {
            JsonObject card = kind(uc);
            JsonObject p = category(card, str(uc, "category"));
            int status = Integer.parseInt(str(uc, "status"));
            if (status != 1) {
                JsonObject row = pick(card, "listimg", "cardpeopletype", "cardname", "useday");
                row.addProperty("usercardid", str(uc, "usercardid"));
                row.addProperty("cardstatus", String.valueOf(status));
                row.addProperty("cardstatuss", STATUS[status]);
                row.addProperty("cardtype", str(p, "cardtype").equals("0") ? "季卡" : "日卡");
                row.addProperty("skateboardtype", board(str(p, "skateboardtype")));
                row.addProperty("activateenddate", date(season(card)[1], "yyyy.MM.dd"));
                row.addProperty("count", 1);
                row.addProperty("cardDelType", str(card, "carddeltype"));
                row.add("sitenames", GSON.toJsonTree(server.siteNames(card)));
                list.add(row);
            }
        }
        return ok(list);
    }

    /** UserSeasonCardDetails: residueday is the times left; cardtypes "平日" is a weekday card. */
    private JsonObject details(Req r) {
        JsonObject uc = card(r);
        if (uc == null) {
            return fail(NOT_FOUND, "季卡不存在");
        }
        JsonObject card = kind(uc);
        JsonObject p = category(card, str(uc, "category"));
        long[] season = season(card);
        JsonArray sites = new JsonArray();
        for (String id : SkiStore.strings(card, "sites")) {
            sites.add(obj("sitetype", "0", "name", str(store.find("sites", "id", id), "name"), "id", id,
                    "startdate", season[0], "enddate", season[1]));
        }
        JsonObject data = pick(card, "cardname", "cardpeopletype", "cardpeopletypes", "listimg", "carddeltype");
        data.addProperty("useday", Integer.parseInt(str(card, "useday")));
        data.addProperty("residueday", num(uc, "times"));
        data.addProperty("cardstatus", str(uc, "status"));
        data.addProperty("statusdate", "");
        data.addProperty("cardtype", str(p, "cardtype"));
        data.addProperty("cardtypes", card.has("cardtypes") ? str(card, "cardtypes") : "全日");
        data.addProperty("skateboardtype", str(p, "skateboardtype"));
        data.addProperty("skateboardtypes", board(str(p, "skateboardtype")));
        data.add("sites", sites);
        data.addProperty("startdate", season[0]);
        data.addProperty("enddate", season[1]);
        return ok(data);
    }

    /** user/card/activate: usercardid, usermemberid (a member without a card, of the card's people type), img, name,
     *  identity. */
    private JsonObject activate(Req r) {
        JsonObject uc = card(r);
        JsonObject m = MemberApi.member(r, r.param("usermemberid"));
        if (uc == null || !str(uc, "status").equals("0") || m == null || !str(m, "usercardid").isEmpty()) {
            return fail(NOT_FOUND, "季卡或成员不可激活");
        }
        if (!r.has("img") || !r.has("name") || !r.has("identity")) {
            return fail(BAD_PARAM, "请上传照片并输入真实姓名和身份证号");
        }
        JsonObject card = kind(uc);
        if (str(card, "cardpeopletype").matches("[01]") && !str(card, "cardpeopletype").equals(str(m, "membertype"))) {
            return fail(BAD_PARAM, "绑卡成员类型与卡片成员类型不匹配");
        }
        uc.addProperty("status", "1");
        uc.addProperty("memberid", str(m, "memberid"));
        uc.addProperty("img", r.param("img"));
        m.addProperty("usercardid", str(uc, "usercardid"));
        m.addProperty("usercardDelType", str(card, "carddeltype"));
        m.addProperty("name", r.param("name"));
        m.addProperty("identification", r.param("identity"));
        return ok(obj("usercardid", str(uc, "usercardid")));
    }

    /** user/card/transfer: usercardid (not activated), phone; the card waits for that phone's user. */
    private JsonObject transfer(Req r) {
        JsonObject uc = card(r);
        if (uc == null || !str(uc, "status").equals("0")) {
            return fail(NOT_FOUND, "该卡不可转赠");
        }
        if (!PHONE.matcher(r.param("phone")).matches() || r.param("phone").equals(r.user.phone)) {
            return fail(BAD_PARAM, "请输入正确的手机号码");
        }
        uc.addProperty("owner", "");
        uc.addProperty("giveTo", r.param("phone"));
        return ok(null);
    }

    /** user/card/receive: hands the user the cards given to their phone. */
    private JsonObject receive(Req r) {
        for (JsonElement e : cards()) {
            JsonObject uc = e.getAsJsonObject();
            if (str(uc, "giveTo").equals(r.user.phone)) {
                uc.addProperty("owner", r.user.userId);
                uc.addProperty("giveTo", "");
            }
        }
        return ok(null);
    }

    /** user/recerve/card/date: the days (ms) the member booked with the user's cards. */
    private JsonObject bookedDates(Req r) {
        JsonArray dates = new JsonArray();
        for (JsonObject uc : owned(r.user)) {
            if (str(uc, "memberid").equals(r.param("memberid"))) {
                dates.addAll(SkiStore.list(uc, "dates"));
            }
        }
        return ok(obj("dates", dates));
    }

    /** user/recerve/card and cards: usercardid (activated), siteid, skateboardtype, dates (comma-joined ms); each
     *  day or slot uses up one time of the card; a card without times left is used up and leaves its member. */
    private JsonObject book(Req r) {
        JsonObject uc = card(r);
        if (uc == null || !str(uc, "status").equals("1")) {
            return fail(NOT_FOUND, "季卡不可用");
        }
        JsonObject card = kind(uc);
        String board = str(category(card, str(uc, "category")), "skateboardtype");
        if (!SkiStore.strings(card, "sites").contains(r.param("siteid"))) {
            return fail(BAD_PARAM, "请选择场地");
        }
        if (!board.equals(r.param("skateboardtype")) && !(board.equals("2") && r.param("skateboardtype").matches("[01]"))) {
            return fail(BAD_PARAM, "请选择板型");
        }
        List<String> dates = r.list("dates");
        JsonArray booked = SkiStore.list(uc, "dates");
        long[] season = season(card);
        for (String d : dates) {
            long t = Long.parseLong(d);
            if (t < season[0] || t > season[1] + SkiStore.DAY || booked.contains(new JsonPrimitive(t))) {
                return fail(BAD_PARAM, date(t) + "不可预约");
            }
        }
        if (dates.isEmpty() || dates.size() > num(uc, "times")) {
            return fail(BAD_PARAM, dates.isEmpty() ? "请选择时间" : "剩余次数不足");
        }
        for (String d : dates) {
            booked.add(Long.parseLong(d));
        }
        uc.add("dates", booked);
        uc.addProperty("times", num(uc, "times") - dates.size());
        if (num(uc, "times") == 0) {
            uc.addProperty("status", "2");
            JsonObject m = MemberApi.member(r, str(uc, "memberid"));
            if (m != null) {
                m.addProperty("usercardid", "");
                m.addProperty("usercardDelType", "");
            }
        }
        return ok(obj("message", "已预约" + dates.size() + "次，剩余" + num(uc, "times") + "次"));
    }
}
