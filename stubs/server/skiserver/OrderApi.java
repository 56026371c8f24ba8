// Part of the stand-in server for the app's own backend: the orders every booking makes (SkiStore.Order, created
// unpaid), the bookings of a coach and of a one-on-one session with their sites, of a camp's and a winter camp's
// session, the order the payment page reads, and collecting coaches and camps.
package skiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static skiserver.SkiServer.*;

class OrderApi {

    private final SkiStore store;

    OrderApi(SkiServer server, SkiStore store) {
        this.store = store;
        server.route("user/collect/ins", true, r -> collect(r, true));
        server.route("user/collect/del", true, r -> collect(r, false));
        server.route("service/monomer/sites", false, r -> sites(store.find("coaches", "cid", r.param("coachId"))));
        server.route("service/alone/sites", false, r -> sites(coachOf(store.find("alones", "aloneid", r.param("aloneId")))));
        server.route("user/recerve/monomer", true, this::coachOrder);
        server.route("user/recerve/alone", true, this::aloneOrder);
        server.route("user/recerve/group", true, this::campOrder);
        server.route("user/recerve/winters", true, this::winterOrder);
        server.route("user/task/getorder", true, this::getOrder);
    }

    private JsonObject coachOf(JsonObject alone) {
        return alone == null ? null : store.find("coaches", "cid", str(alone, "cid"));
    }

    /** user/collect/ins and del: a coach (type "0", id its cid) or a camp ("1", groupid); BaseBean, no data. */
    private JsonObject collect(Req r, boolean in) {
        String type = r.param("type");
        if (!type.matches("[01]")
                || store.find(type.equals("0") ? "coaches" : "camps", type.equals("0") ? "cid" : "groupid", r.param("id")) == null) {
            return fail(NOT_FOUND, "收藏对象不存在");
        }
        if (in) {
            r.user.collects.add(type + ":" + r.param("id"));
        } else {
            r.user.collects.remove(type + ":" + r.param("id"));
        }
        return ok(null);
    }

    /** RegionBean: the sites of the coach's region, bookable from tomorrow to the end of their season. */
    private JsonObject sites(JsonObject coach) {
        if (coach == null) {
            return fail(NOT_FOUND, "教练不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("sites")) {
            JsonObject s = e.getAsJsonObject();
            if (str(s, "regionId").equals(str(coach, "regionId"))) {
                JsonObject region = store.find("regions", "id", str(s, "regionId"));
                list.add(obj("sid", str(s, "id"), "sname", str(s, "name"), "rname", str(region, "name"),
                        "starttime", SkiStore.day(Math.max(1, num(s, "openFrom"))), "endtime", SkiStore.day(num(s, "openTo"))));
            }
        }
        return ok(list);
    }

    /** user/recerve/monomer (JSON): coachId, monomerId, siteId, text, recerve [memberid], times [ms], realName, realIdCard. */
    private JsonObject coachOrder(Req r) {
        JsonObject c = store.find("coaches", "cid", r.param("coachId"));
        if (c == null || c.getAsJsonObject("monomers").entrySet().stream()
                .noneMatch(m -> m.getValue().getAsString().equals(r.param("monomerId")))) {
            return fail(NOT_FOUND, "教练服务不存在");
        }
        return book(r, "0", c, c, str(c, "cid"), num(c, "cprice"));
    }

    /** user/recerve/alone (JSON): aloneId, siteId, text, recerve [memberid], times [ms]. */
    private JsonObject aloneOrder(Req r) {
        JsonObject a = store.find("alones", "aloneid", r.param("aloneId"));
        if (coachOf(a) == null) {
            return fail(NOT_FOUND, "一对一不存在");
        }
        return book(r, "4", coachOf(a), a, str(a, "aloneid"), num(a, "cprice"));
    }

    /** Books one member on free days at a site of the coach's region: an unpaid order of price per day. */
    private JsonObject book(Req r, String type, JsonObject coach, JsonObject offer, String refId, int price) {
        JsonObject site = store.find("sites", "id", r.param("siteId"));
        if (site == null || !str(site, "regionId").equals(str(coach, "regionId"))) {
            return fail(BAD_PARAM, "请选择教学场地");
        }
        List<String> recerve = r.list("recerve");
        JsonObject member = recerve.size() == 1 ? MemberApi.member(r, recerve.get(0)) : null;
        if (member == null) {
            return fail(BAD_PARAM, "请选择预约人");
        }
        List<String> times = r.list("times");
        if (times.isEmpty()) {
            return fail(BAD_PARAM, "请选择预约时间");
        }
        List<Long> busy = store.busyDays(offer, refId);
        for (String t : times) {
            long day = Long.parseLong(t);
            if (busy.contains(day) || day < SkiStore.day(Math.max(1, num(site, "openFrom"))) || day > SkiStore.day(num(site, "openTo"))) {
                return fail(BAD_PARAM, date(day) + "不可预约");
            }
        }
        SkiStore.Order o = store.newOrder(r.user, type, refId, price * times.size());
        o.itemId = r.param("monomerId");
        o.siteId = str(site, "id");
        o.text = r.param("text");
        o.realName = r.param("realName");
        o.realIdCard = r.param("realIdCard");
        o.people.add(member.deepCopy());
        for (String t : times) {
            o.days.add(Long.parseLong(t));
        }
        return placed(o);
    }

    /** user/recerve/group (JSON): agendaId [gagenda], recerve [memberid], text, realName, realIdCard. */
    private JsonObject campOrder(Req r) {
        List<String> agenda = r.list("agendaId");
        List<String> recerve = r.list("recerve");
        JsonObject member = recerve.size() == 1 ? MemberApi.member(r, recerve.get(0)) : null;
        if (member == null) {
            return fail(BAD_PARAM, "请选择预约人");
        }
        SkiStore.Order o = session(r, agenda.size() == 1 ? agenda.get(0) : "", "0", member);
        if (o != null) {
            o.realName = r.param("realName");
            o.realIdCard = r.param("realIdCard");
        }
        return placed(o);
    }

    /** user/recerve/winters (JSON): agendaId, text, recerve [{memberId (a child), adultMemberId ("" on the child-only
     *  screen), serviceType, adultServiceType, realName, realIdCard, adultRealName, adultRealIdCard}]. */
    private JsonObject winterOrder(Req r) {
        JsonArray recerve = r.json == null || !r.json.has("recerve") ? new JsonArray() : r.json.getAsJsonArray("recerve");
        JsonObject entry = recerve.size() == 1 ? recerve.get(0).getAsJsonObject() : new JsonObject();
        JsonObject child = MemberApi.member(r, str(entry, "memberId"));
        JsonObject adult = MemberApi.member(r, str(entry, "adultMemberId"));
        if (child == null || !str(child, "membertype").equals("1")) {
            return fail(BAD_PARAM, "请选择儿童预约人");
        }
        if (!str(entry, "adultMemberId").isEmpty() && (adult == null || !str(adult, "membertype").equals("0"))) {
            return fail(BAD_PARAM, "请选择成人预约人");
        }
        SkiStore.Order o = adult == null ? session(r, r.param("agendaId"), "1", child) : session(r, r.param("agendaId"), "1", child, adult);
        if (o != null) {
            o.realName = str(entry, "realName");
            o.realIdCard = str(entry, "realIdCard");
        }
        return placed(o);
    }

    /** Books the members on a session not yet begun of a camp of that groupType, each taking a place: an unpaid
     *  order of the camp's price (one booking entry: a member, or a child with an adult); null when there is no such
     *  session or too few places. */
    private SkiStore.Order session(Req r, String gagenda, String groupType, JsonObject... members) {
        for (JsonElement ce : store.list("camps")) {
            JsonObject camp = ce.getAsJsonObject();
            for (JsonElement ae : SkiStore.list(camp, "agendas")) {
                JsonObject a = ae.getAsJsonObject();
                if (!str(a, "gagenda").equals(gagenda) || !str(camp, "groupType").equals(groupType) || !enrol(a, members)) {
                    continue;
                }
                SkiStore.Order o = store.newOrder(r.user, "1", str(camp, "groupid"), num(camp, "price"));
                o.itemId = gagenda;
                o.text = r.param("text");
                for (JsonObject m : members) {
                    o.people.add(m.deepCopy());
                }
                return o;
            }
        }
        return null;
    }

    /** Takes a place of the session for each member; false, taking none, when it has begun or too few are left. */
    static boolean enrol(JsonObject agenda, JsonObject... members) {
        JsonArray enrolled = SkiStore.list(agenda, "enrolled");
        if (num(agenda, "from") < 1 || enrolled.size() + members.length > num(agenda, "gnumber")) {
            return false;
        }
        for (JsonObject m : members) {
            enrolled.add(obj("memberid", str(m, "memberid"), "pic", str(m, "avatar")));
        }
        agenda.add("enrolled", enrolled);
        return true;
    }

    private static JsonObject placed(SkiStore.Order o) {
        return o == null ? fail(BAD_PARAM, "该班期不可预约或名额已满") : ok(obj("oid", o.oid, "type", o.type));
    }

    /** user/task/getorder: the user's order of that id and type, for the payment page (its countdown runs from ctime). */
    private JsonObject getOrder(Req r) {
        SkiStore.Order o = store.order(r.user, r.param("oid"), r.param("type"));
        return o == null ? fail(NOT_FOUND, "订单不存在") : ok(obj("ctime", o.ctime, "price", yuan(o.price)));
    }
}
