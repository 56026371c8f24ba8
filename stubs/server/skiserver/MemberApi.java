// Part of the stand-in server for the app's own backend: the user's members (成员, kept on SkiStore.User.members)
// and their growth archives (成长档案); archives and their videos come from the seed, a new member has none.
package skiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static skiserver.SkiServer.*;

class MemberApi {

    private final SkiStore store;

    MemberApi(SkiServer server, SkiStore store) {
        this.store = store;
        server.route("user/member/list", true, this::list);
        server.route("user/member/get", true, this::get);
        server.route("user/member/create", true, this::create);
        server.route("user/member/update", true, this::update);
        server.route("user/member/delete", true, this::delete);
        server.route("service/archives/info", true, this::archives);
        server.route("service/archives/infos", true, this::videos);
    }

    /** MemberBean.Data; membertypes is compared with a card's cardpeopletype, so it carries the same code. */
    private static JsonObject row(JsonObject m) {
        JsonObject o = pick(m, "memberid", "nickname", "name", "phone", "avatar", "gender", "membertype",
                "identification", "usercardid", "usercardDelType", "levelone", "leveltwo");
        o.addProperty("genders", str(m, "gender").equals("0") ? "女" : "男");
        o.addProperty("membertypes", str(m, "membertype"));
        return o;
    }

    /** The caller's member with that id, or null. */
    static JsonObject member(Req r, String id) {
        for (JsonElement e : r.user.members) {
            if (str(e.getAsJsonObject(), "memberid").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject list(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : r.user.members) {
            list.add(row(e.getAsJsonObject()));
        }
        return ok(list);
    }

    private JsonObject get(Req r) {
        JsonObject m = member(r, r.param("memberid"));
        return m == null ? fail(NOT_FOUND, "成员不存在") : ok(row(m));
    }

    /** user/member/create: nickname, phone, membertype ("0" adult, "1" child), gender ("1" male, "0" female),
     *  avatar, name, identification. */
    private JsonObject create(Req r) {
        if (!r.has("nickname") || !r.has("phone")) {
            return fail(BAD_PARAM, "请输入昵称和联系电话");
        }
        if (!r.param("membertype").matches("[01]") || !r.param("gender").matches("[01]")) {
            return fail(BAD_PARAM, "请选择成员类型和性别");
        }
        JsonObject m = obj("memberid", SkiStore.newId(), "usercardid", "", "usercardDelType", "",
                "levelone", 0, "leveltwo", 0);
        for (String k : new String[]{"nickname", "name", "phone", "avatar", "gender", "membertype", "identification"}) {
            m.addProperty(k, r.param(k));
        }
        r.user.members.add(m);
        return ok(obj("memberid", str(m, "memberid")));
    }

    /** user/member/update: memberid, nickname, phone and avatar (kept when not sent); type and sex stay. */
    private JsonObject update(Req r) {
        JsonObject m = member(r, r.param("memberid"));
        if (m == null) {
            return fail(NOT_FOUND, "成员不存在");
        }
        if (!r.has("nickname") || !r.has("phone")) {
            return fail(BAD_PARAM, "请输入昵称和联系电话");
        }
        m.addProperty("nickname", r.param("nickname"));
        m.addProperty("phone", r.param("phone"));
        if (r.has("avatar")) {
            m.addProperty("avatar", r.param("avatar"));
        }
        return ok(obj("memberid", str(m, "memberid")));
    }

    private JsonObject delete(Req r) {
        JsonObject m = member(r, r.param("memberid"));
        if (m == null) {
            return fail(NOT_FOUND, "成员不存在");
        }
        r.user.members.remove(m);
        return ok(obj("memberid", str(m, "memberid")));
    }

    /** service/archives/info: the member's levels of one board type ("0" single, "1" double); no member id, no
     *  archive. */
    private JsonObject archives(Req r) {
        JsonArray list = new JsonArray();
        JsonObject m = member(r, r.param("memberId"));
        if (m == null) {
            return r.has("memberId") ? fail(NOT_FOUND, "成员不存在") : ok(list);
        }
        for (JsonElement e : SkiStore.list(m, "archives")) {
            JsonObject level = e.getAsJsonObject();
            if (str(level, "type").equals(r.param("type"))) {
                JsonArray content = new JsonArray();
                for (JsonElement c : SkiStore.list(level, "content")) {
                    JsonObject row = pick(c.getAsJsonObject(), "aid", "aname", "astatus", "astatuss", "atype",
                            "apasstime");
                    row.addProperty("ctime", SkiStore.day(num(c.getAsJsonObject(), "day")));
                    content.add(row);
                }
                JsonObject out = pick(level, "livid", "livname", "livgrade");
                out.add("content", content);
                list.add(out);
            }
        }
        return ok(list);
    }

    /** service/archives/infos: the videos of one archive item (aid) of the member, with their coach. */
    private JsonObject videos(Req r) {
        JsonObject m = member(r, r.param("memberId"));
        if (m == null) {
            return fail(NOT_FOUND, "成员不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : SkiStore.list(m, "archives")) {
            for (JsonElement ce : SkiStore.list(e.getAsJsonObject(), "content")) {
                JsonObject c = ce.getAsJsonObject();
                if (!str(c, "aid").equals(r.param("aid"))) {
                    continue;
                }
                for (JsonElement ve : SkiStore.list(c, "videos")) {
                    JsonObject v = ve.getAsJsonObject();
                    JsonObject coach = store.find("coaches", "cid", str(v, "coachId"));
                    long time = SkiStore.day(num(v, "day"));
                    list.add(obj("archivesInfoId", str(v, "id"), "archivesVideo", str(v, "video"),
                            "archivesCommon", str(v, "comment"), "coachId", str(v, "coachId"),
                            "coachUrl", coach == null ? "" : str(coach, "curl"),
                            "coachName", coach == null ? "" : str(coach, "cname"), "createTime", time,
                            "archivesPasstime", String.valueOf(time), "archivesName", str(c, "aname"),
                            "archivesStatus", str(c, "astatus"), "archivesStatuss", str(c, "astatuss")));
                }
            }
        }
        return ok(list);
    }
}
