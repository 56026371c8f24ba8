// Stand-in server for the app's own backend (the real one cannot be had): serves the paths of
// net/UrlAPi under /api/ on 127.0.0.1 with computed replies over the state in SkiStore.
// Replies follow the shapes of the app's beans.
package skiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SkiServer {

    // reply codes; only "0" is success
    static final String OK = "0";
    static final String NOT_FOUND = "1";
    static final String BAD_PARAM = "2";
    static final String WRONG_LOGIN = "11";
    static final String PHONE_EXISTS = "12";
    static final String WRONG_CODE = "13";
    static final String TICKET_EXPIRED = "14";
    static final String WECHAT_FAILED = "15";
    static final String SESSION_EXPIRED = "100";
    static final String TOKEN_EXPIRED = "1000";

    static final Pattern PHONE = Pattern.compile("1\\d{10}");
    static final Pattern PASSWORD = Pattern.compile("(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,20}");

    /** One endpoint: computes the reply envelope for a request. */
    interface Handler {
        JsonObject handle(Req r) throws Exception;
    }

    static class Route {
        final Handler handler;
        final boolean needsSession;

        Route(Handler handler, boolean needsSession) {
            this.handler = handler;
            this.needsSession = needsSession;
        }
    }

    static class Part {
        String filename, type;
        byte[] bytes;
    }

    /** A parsed request: query, form and top-level JSON values all land in params. */
    static class Req {
        String method, path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, Part> parts = new HashMap<>();
        JsonObject json;
        SkiStore.Session session;
        SkiStore.User user;

        String param(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        boolean has(String key) {
            return !param(key).isEmpty();
        }

        /** A JSON array of strings, or a comma-joined form value. */
        List<String> list(String key) {
            List<String> out = new ArrayList<>();
            if (json != null && json.has(key) && json.get(key).isJsonArray()) {
                for (JsonElement e : json.getAsJsonArray(key)) {
                    out.add(e.getAsString());
                }
            } else if (has(key)) {
                out.addAll(Arrays.asList(param(key).split(",")));
            }
            return out;
        }
    }

    static final Gson GSON = new Gson();

    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final SkiStore store;
    private final ContentApi content;
    private HttpServer http;

    public SkiServer(SkiStore store) {
        this.store = store;
        // version and login
        route("version/history", false, this::toUpdata);
        route("user/login/token", false, this::tokenLogin);
        route("user/login/local", false, this::login);
        route("user/login/wechat", false, this::wechatLogin);
        route("common/sms/send", false, this::sendCode);
        route("user/register/phone", false, this::regist);
        route("user/register/retrieve", false, this::findPassword);
        route("user/logout/single", true, this::logout);
        // user
        route("user/base/info", true, this::baseUserInfo);
        route("user/feedback/info", true, this::feedback);
        route("common/upload/image", false, this::uploadImage);
        // home, stores
        route("service/home/banner", false, this::banner);
        route("service/home/storelist", false, this::storeList);
        route("service/home/storeinfo", false, this::storeDetails);
        route("service/home/storegoods", false, this::serviceItems);
        // booking tab
        route("service/menu/list", false, this::menuList);
        route("common/region/ranklist", false, this::rankList);
        route("service/monomer/search", false, this::searchCoaches);
        route("service/group/infos", false, this::groupInfo);
        route("service/group/national", false, this::national);
        route("service/card/list", false, this::seasonCardList);
        // detail screens opened from the home tab and the booking tab
        route("service/group/groupinfo", false, this::campDetail); // declared "groupinfo " (trailing space), trimmed by normalise
        route("service/group/groupAgenda", false, this::groupAgenda);
        route("service/group/evaluateinfo", false, this::campEvaluate);
        route("service/card/details", false, this::seasonDetail);
        route("service/card/price", false, this::seasonCardPrice);
        route("service/monomer/coachinfo", false, this::coachInfo);
        route("service/monomer/monomerinfo", false, this::coachGlory);
        route("service/monomer/coachtime", false, this::coachCannotDate);
        route("service/monomer/evaluateinfo", false, this::coachEvaluate);
        route("service/alone/aloneinfo", false, this::aloneInfo);
        route("service/alone/alonetime", false, this::aloneCannotTime);
        route("service/alone/evaluateinfo", false, this::aloneEvaluate);
        route("user/collect/getbase", true, this::collection);
        // lore and videos
        route("service/home/lore/list", false, this::loreList);
        route("service/home/lore/details", false, this::loreDetails);
        route("service/video/category", false, this::videoCategories);
        route("service/video/catalogue", false, this::videoList);
        route("service/video/info", false, this::videoDetails);
        // messages
        route("user/message/category", true, this::messageTypes);
        route("user/message/list", true, this::messageList);
        // regions
        route("common/region/infos", false, this::regions);
        route("common/region/sites", false, this::regionSites);
        new CouponApi(this, store);
        new MemberApi(this, store);
        content = new ContentApi(this);
        new OrderApi(this, store);
        new CardApi(this, store);
        new PaymentApi(this, store);
    }

    void route(String path, boolean needsSession, Handler handler) {
        routes.put(path, new Route(handler, needsSession));
    }

    // ---- lifecycle and test API ----

    /** Starts a server on 127.0.0.1 with the seed file; port 0 picks a free port. */
    public static SkiServer start(int port) throws IOException {
        return start(port, SkiStore.load());
    }

    public static SkiServer start(int port, SkiStore store) throws IOException {
        SkiServer server = new SkiServer(store);
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                server.serve(exchange);
            }
        });
        // Requests run side by side (a video download takes seconds); their handlers take turns on the store.
        server.http.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "skiserver");
            t.setDaemon(true);
            return t;
        }));
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/api/", the value for UrlAPi.BASE_URL. */
    public String baseUrl() {
        return hostUrl() + "api/";
    }

    String hostUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public SkiStore store() {
        return store;
    }

    /** The last SMS code sent to that phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.lastSms.get(phone);
        }
    }

    /** A one-time WeChat auth code for that openid, to send to user/login/wechat as "code". */
    public String wechatCode(String openid) {
        synchronized (store) {
            return store.wechatCode(openid);
        }
    }

    public List<SkiStore.Feedback> feedbacks() {
        synchronized (store) {
            return new ArrayList<>(store.feedbacks);
        }
    }

    /** Drops every session, so the next call that needs one answers "100" (tokens stay valid). */
    public void expireSessions() {
        synchronized (store) {
            store.sessions.clear();
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8899;
        SkiStore store = args.length > 1 ? SkiStore.load(args[1]) : SkiStore.load();
        SkiServer server = start(port, store);
        System.out.println("[server] " + server.baseUrl());
    }

    // ---- transport ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            String path = normalise(ex.getRequestURI().getPath());
            if (content.download(ex, path)) {
                return;
            }
            if (path.startsWith("files/") && "GET".equals(ex.getRequestMethod())) {
                SkiStore.StoredFile f;
                synchronized (store) {
                    f = store.file(path.substring("files/".length()));
                }
                if (f == null) {
                    send(ex, 404, "text/plain", new byte[0]);
                } else {
                    send(ex, 200, f.type, f.bytes);
                }
                return;
            }
            Route route = path.startsWith("api/") ? routes.get(path.substring(4)) : null;
            if (route == null) {
                System.out.println("[http] " + ex.getRequestMethod() + " " + path + " -> 404");
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            Req r = parse(ex, path.substring(4), body);
            JsonObject reply;
            synchronized (store) {
                r.session = store.session(ex.getRequestHeaders().getFirst("X-SESSION-ID"));
                r.user = r.session == null ? null : r.session.user;
                if (route.needsSession && r.session == null) {
                    reply = fail(SESSION_EXPIRED, "登录已过期,请重新登录");
                } else {
                    reply = route.handler.handle(r);
                }
            }
            System.out.println("[http] " + r.method + " " + r.path + " -> " + reply.get("code").getAsString());
            String json = GSON.toJson(absoluteUrls(reply.deepCopy()));
            send(ex, 200, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Collapses "//", trims (the trailing space of groupinfo arrives as %20) and drops the leading "/". */
    static String normalise(String path) {
        String p = path.replaceAll("/+", "/").trim();
        return p.startsWith("/") ? p.substring(1) : p;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Req parse(HttpExchange ex, String path, byte[] body) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = path;
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        } else if (type.startsWith("application/json") && body.length > 0) {
            JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                r.json = e.getAsJsonObject();
                for (Map.Entry<String, JsonElement> m : r.json.entrySet()) {
                    if (m.getValue().isJsonPrimitive()) {
                        r.params.put(m.getKey(), m.getValue().getAsString());
                    }
                }
            }
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, ex.getRequestHeaders().getFirst("Content-Type"), r);
        }
        return r;
    }

    private static void parseForm(String text, Map<String, String> into) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String contentType, Req r) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!m.find()) {
            return;
        }
        byte[] first = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] delim = ("\r\n--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, first, 0);
        if (pos < 0) {
            return;
        }
        int start = pos + first.length;
        while (true) {
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) {
                break;
            }
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            part.bytes = Arrays.copyOfRange(body, headEnd + 4, next);
            String name = headerValue(head, "name");
            part.filename = headerValue(head, "filename");
            Matcher t = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
            part.type = t.find() ? t.group(1).trim() : "application/octet-stream";
            if (name != null) {
                if (part.filename == null) {
                    r.params.put(name, new String(part.bytes, StandardCharsets.UTF_8));
                } else {
                    r.parts.put(name, part);
                }
            }
            start = next + delim.length;
        }
    }

    private static String headerValue(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (data[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Seeded file URLs are stored as "/files/<name>"; replies carry them as URLs of this server. */
    private JsonElement absoluteUrls(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                m.setValue(absoluteUrls(m.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, absoluteUrls(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/files/")) {
            return new JsonPrimitive(hostUrl() + e.getAsString().substring(1));
        }
        return e;
    }

    // ---- reply helpers ----

    static JsonObject ok(Object data) {
        JsonObject o = fail(OK, "成功");
        if (data != null) {
            o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return o;
    }

    static JsonObject fail(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    /** A JSON object from key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    /** A copy of the named members of a seed object. */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (src.has(k)) {
                o.add(k, src.get(k).deepCopy());
            }
        }
        return o;
    }

    static String str(JsonObject o, String key) {
        return SkiStore.str(o, key);
    }

    static int num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    /** Fen to a yuan string: 399900 -> "3999", 1950 -> "19.5". */
    static String yuan(int fen) {
        return BigDecimal.valueOf(fen, 2).stripTrailingZeros().toPlainString();
    }

    static String date(long ms) {
        return date(ms, "yyyy-MM-dd");
    }

    static String date(long ms, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }

    // ---- version, login, registration ----

    /** version/history: status "0" up to date, "1" optional update, "2" a newer forced version exists. */
    private JsonObject toUpdata(Req r) {
        int code;
        try {
            code = Integer.parseInt(r.param("code"));
        } catch (NumberFormatException e) {
            return fail(BAD_PARAM, "版本号错误");
        }
        JsonObject latest = null;
        boolean force = false;
        for (JsonElement e : store.list("versions")) {
            JsonObject v = e.getAsJsonObject();
            if (latest == null || num(v, "code") > num(latest, "code")) {
                latest = v;
            }
            if (num(v, "code") > code && v.has("force") && v.get("force").getAsBoolean()) {
                force = true;
            }
        }
        if (latest == null || num(latest, "code") <= code) {
            return ok(obj("status", "0", "describes", "已是最新版本", "url", latest == null ? "" : str(latest, "url")));
        }
        return ok(obj("status", force ? "2" : "1", "describes", str(latest, "describes"), "url", str(latest, "url")));
    }

    /** Opens a session on the token: the data of LoginBean. */
    private JsonObject loginData(SkiStore.Token t) {
        SkiStore.Session s = store.newSession(t);
        return obj("session_id", s.id, "session_expire", String.valueOf(s.expires),
                "token_id", t.id, "token_expire", String.valueOf(t.expires), "user_id", t.user.userId);
    }

    private JsonObject tokenLogin(Req r) {
        SkiStore.Token t = store.token(r.param("token"));
        if (t == null) {
            return fail(TOKEN_EXPIRED, "登录已过期,请重新登录");
        }
        return ok(loginData(t));
    }

    /** user/login/local: phone + pass. */
    private JsonObject login(Req r) {
        if (!r.has("phone") || !r.has("pass")) {
            return fail(BAD_PARAM, "请输入手机号和密码");
        }
        SkiStore.User u = store.userByPhone(r.param("phone"));
        if (u == null || !u.password.equals(r.param("pass"))) {
            return fail(WRONG_LOGIN, "用户名或密码错误");
        }
        return ok(loginData(store.newToken(u, "0")));
    }

    /** user/login/wechat: "code" from WeChat; a bound openid logs in (status "1"), others get a ticket for REGIST. */
    private JsonObject wechatLogin(Req r) {
        String openid = store.takeWechatCode(r.param("code"));
        if (openid == null) {
            return fail(WECHAT_FAILED, "微信授权失败,请重试");
        }
        SkiStore.User u = store.userByOpenid(openid);
        if (u != null) {
            JsonObject data = loginData(store.newToken(u, "1"));
            data.addProperty("status", "1");
            return ok(data);
        }
        String ticket = store.newTicket(openid);
        return ok(obj("status", "0", "ticket_id", ticket,
                "ticket_expire", String.valueOf(System.currentTimeMillis() + SkiStore.TICKET_TTL)));
    }

    /** common/sms/send: type "1" register / WeChat binding, "3" password reset. data is the phone. */
    private JsonObject sendCode(Req r) {
        String phone = r.param("phone");
        String type = r.param("type");
        if (!PHONE.matcher(phone).matches()) {
            return fail(BAD_PARAM, "手机号格式不正确");
        }
        if (!type.equals("1") && !type.equals("3")) {
            return fail(BAD_PARAM, "短信类型错误");
        }
        if (type.equals("3") && store.userByPhone(phone) == null) {
            return fail(WRONG_LOGIN, "该手机号未注册");
        }
        store.sendSms(phone);
        return ok(phone);
    }

    /** user/register/phone: phone, password, code, ticket ("" or a WeChat ticket_id to bind). */
    private JsonObject regist(Req r) {
        String phone = r.param("phone");
        String password = r.param("password");
        String ticket = r.param("ticket");
        if (!PHONE.matcher(phone).matches()) {
            return fail(BAD_PARAM, "手机号格式不正确");
        }
        if (store.userByPhone(phone) != null) {
            return fail(PHONE_EXISTS, "手机号已存在");
        }
        if (!store.smsValid(phone, r.param("code"))) {
            return fail(WRONG_CODE, "验证码错误");
        }
        if (!PASSWORD.matcher(password).matches()) {
            return fail(BAD_PARAM, "密码为6-20位字母和数字组合");
        }
        String openid = null;
        if (!ticket.isEmpty()) {
            openid = store.ticketOpenid(ticket);
            if (openid == null || store.userByOpenid(openid) != null) {
                return fail(TICKET_EXPIRED, "微信授权已过期,请重新登录");
            }
            store.tickets.remove(ticket);
        }
        store.useSms(phone);
        SkiStore.User u = store.createUser(phone, password, openid);
        return ok(loginData(store.newToken(u, openid == null ? "0" : "1")));
    }

    /** user/register/retrieve: phone, code, password. */
    private JsonObject findPassword(Req r) {
        String phone = r.param("phone");
        SkiStore.User u = store.userByPhone(phone);
        if (u == null) {
            return fail(WRONG_LOGIN, "该手机号未注册");
        }
        if (!store.smsValid(phone, r.param("code"))) {
            return fail(WRONG_CODE, "验证码错误");
        }
        if (!PASSWORD.matcher(r.param("password")).matches()) {
            return fail(BAD_PARAM, "密码为6-20位字母和数字组合");
        }
        store.useSms(phone);
        u.password = r.param("password");
        return ok(null);
    }

    /** user/logout/single: ends the session and its token. */
    private JsonObject logout(Req r) {
        store.logout(r.session);
        return ok(null);
    }

    // ---- user ----

    /** user/base/info: UserInfoBean; ordermark = [unpaid, in progress, done, refund] counts of the user's orders. */
    private JsonObject baseUserInfo(Req r) {
        SkiStore.User u = r.user;
        int[] mark = new int[4];
        for (SkiStore.Order o : store.orders(u)) {
            if ("1".equals(o.ustatus) || (!o.paid && o.price == 0)) {
                continue; // cancelled, or a coupon's booking (nothing to pay)
            }
            if (!o.paid) {
                mark[0]++;
            } else if ("6".equals(o.ustatus)) {
                mark[3]++;
            } else if ("0".equals(o.ustatus) || "3".equals(o.ustatus)) {
                mark[2]++;
            } else {
                mark[1]++;
            }
        }
        int unread = 0;
        for (JsonElement m : u.messages) {
            unread += m.getAsJsonObject().get("unread").getAsBoolean() ? 1 : 0;
        }
        List<Integer> ordermark = new ArrayList<>();
        for (int m : mark) {
            ordermark.add(m);
        }
        return ok(obj("uid", u.userId, "name", u.nickname, "purl", u.avatar, "message", unread,
                "ordermark", ordermark, "badge", u.badges));
    }

    private JsonObject feedback(Req r) {
        if (!r.has("content")) {
            return fail(BAD_PARAM, "请输入反馈内容");
        }
        store.feedbacks.add(new SkiStore.Feedback(r.user.userId, r.user.phone, r.param("content"), System.currentTimeMillis()));
        return ok(null);
    }

    /** common/upload/image: multipart part "file"; kept in memory and served under /files/. */
    private JsonObject uploadImage(Req r) {
        Part file = r.parts.get("file");
        if (file == null || file.bytes.length == 0) {
            return fail(BAD_PARAM, "请选择图片");
        }
        String ext = ".jpg";
        if (file.filename != null && file.filename.lastIndexOf('.') >= 0) {
            ext = file.filename.substring(file.filename.lastIndexOf('.')).toLowerCase();
        } else if (file.type.endsWith("png")) {
            ext = ".png";
        }
        String name = store.putFile(file.bytes, file.type, ext);
        return ok(obj("url", hostUrl() + "files/" + name));
    }

    // ---- home and stores ----

    private JsonObject banner(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("banners")) {
            JsonObject b = e.getAsJsonObject();
            if (!r.has("platformType") || SkiStore.strings(b, "platforms").contains(r.param("platformType"))) {
                list.add(pick(b, "img", "type", "content"));
            }
        }
        return ok(obj("list", list));
    }

    private JsonObject storeList(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("stores")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject row = pick(s, "id", "listimg", "listname", "accuracy", "describe", "labelname", "latitude");
            row.addProperty("regionid", str(s, "regionId"));
            list.add(row);
        }
        return ok(list);
    }

    private JsonObject storeDetails(Req r) {
        JsonObject s = store.find("stores", "id", r.param("id"));
        if (s == null) {
            return fail(NOT_FOUND, "门店不存在");
        }
        JsonObject data = pick(s, "detailsimg", "id", "listimg", "listname", "accuracy", "describe", "labelname",
                "latitude", "customer");
        data.addProperty("regionid", str(s, "regionId"));
        return ok(data);
    }

    /** service/home/storegoods: the camps (goodsType "1") and cards (goodsType "3") of a region. */
    private JsonObject serviceItems(Req r) {
        JsonObject region = store.region(r.param("regionId"));
        if (region == null) {
            return fail(NOT_FOUND, "城市不存在");
        }
        String regionId = str(region, "id");
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("camps")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "regionId").equals(regionId)) {
                list.add(obj("goodsId", str(c, "groupid"), "goodsimg", str(c, "url"), "goodsname", str(c, "gname"),
                        "price", num(c, "price"), "groupType", str(c, "groupType"),
                        "groupTypeText", str(c, "groupType").equals("1") ? "冬令营" : "集训营",
                        "goodsType", "1", "goodsTypeText", "集训营",
                        "activeStatus", str(c, "activeStatus"), "activeStatusText", str(c, "activeStatus").equals("1") ? "活动中" : "",
                        "activeText", str(c, "activeText"), "regionname", str(region, "name"),
                        "originalpri", String.valueOf(num(c, "originalpri")), "useday", "", "score", str(c, "score"),
                        "priceDou", yuan(num(c, "price")), "originalpriDou", yuan(num(c, "originalpri"))));
            }
        }
        for (JsonElement e : store.list("cards")) {
            JsonObject c = e.getAsJsonObject();
            if (cardRegions(c).contains(regionId)) {
                list.add(obj("goodsId", str(c, "cardid"), "goodsimg", str(c, "listimg"), "goodsname", str(c, "cardname"),
                        "price", num(c, "minprice"), "groupType", "", "groupTypeText", "",
                        "goodsType", "3", "goodsTypeText", "季卡",
                        "activeStatus", str(c, "activeStatus"), "activeStatusText", str(c, "activeStatus").equals("1") ? "活动中" : "",
                        "activeText", str(c, "activeText"), "regionname", str(region, "name"),
                        "originalpri", String.valueOf(num(c, "originalminprice")), "useday", str(c, "useday"), "score", "",
                        "priceDou", yuan(num(c, "minprice")), "originalpriDou", yuan(num(c, "originalminprice"))));
            }
        }
        return ok(list);
    }

    // ---- booking tab ----

    /** service/menu/list: the tabs of a region (its "menus" types, or all). */
    private JsonObject menuList(Req r) {
        JsonObject region = store.region(r.param("regionId"));
        if (region == null) {
            return fail(NOT_FOUND, "城市不存在");
        }
        List<String> types = SkiStore.strings(region, "menus");
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("menus")) {
            JsonObject m = e.getAsJsonObject();
            if (types.isEmpty() || types.contains(str(m, "type"))) {
                list.add(pick(m, "type", "text"));
            }
        }
        return ok(list);
    }

    private JsonObject rankList(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("ranks")) {
            list.add(pick(e.getAsJsonObject(), "rankId", "rankName"));
        }
        return ok(list);
    }

    /** service/monomer/search (JSON body): coaches of a region offering serviceType, filtered, sorted, paged. */
    private JsonObject searchCoaches(Req r) {
        JsonObject region = store.region(r.param("regionId"));
        if (region == null) {
            return fail(NOT_FOUND, "城市不存在");
        }
        String serviceType = r.param("serviceType");
        String name = r.param("coachName");
        String sex = r.param("sex");
        List<String> ranks = r.list("rankIds");
        List<String> labels = r.list("labelIds");
        int days = r.has("count") ? Integer.parseInt(r.param("count")) : 0;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.list("coaches")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject monomers = c.getAsJsonObject("monomers");
            if (!str(c, "regionId").equals(str(region, "id")) || !monomers.has(serviceType)
                    || !str(c, "cname").contains(name)
                    || (!sex.isEmpty() && !str(c, "sex").equals(sex))
                    || (!ranks.isEmpty() && !ranks.contains(str(c, "rankId")))
                    || (!labels.isEmpty() && Collections.disjoint(labels, SkiStore.strings(c, "labels")))
                    || (days > 0 && !freeWithin(c, days))) {
                continue;
            }
            found.add(c);
        }
        if (r.param("score").equals("1")) {
            Collections.sort(found, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Double.compare(b.get("score").getAsDouble(), a.get("score").getAsDouble());
                }
            });
        } else if (r.param("reserveCount").equals("1")) {
            Collections.sort(found, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Integer.compare(num(b, "creserve"), num(a, "creserve"));
                }
            });
        }
        if (r.has("page")) {
            int size = r.has("pagecount") ? Integer.parseInt(r.param("pagecount")) : 10;
            int from = Math.max(0, (Integer.parseInt(r.param("page")) - 1) * size);
            found = found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()));
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : found) {
            JsonArray clable = new JsonArray();
            for (String lid : SkiStore.strings(c, "labels")) {
                JsonObject label = store.find("labels", "lid", lid);
                clable.add(obj("lname", label == null ? "" : str(label, "lname"), "lib", lid));
            }
            list.add(obj("murl", str(c, "murl"), "cprice", num(c, "cprice"), "creserve", String.valueOf(num(c, "creserve")),
                    "aloneid", aloneId(str(c, "cid"), serviceType), "curl", str(c, "curl"), "score", str(c, "score"),
                    "monomerid", str(c.getAsJsonObject("monomers"), serviceType), "cname", str(c, "cname"),
                    "serviceType", serviceType, "cid", str(c, "cid"), "clable", clable));
        }
        return ok(list);
    }

    /** Whether the coach has a free day among the next {@code days} days (neither seeded busy nor booked). */
    private boolean freeWithin(JsonObject coach, int days) {
        List<Long> busy = store.busyDays(coach, str(coach, "cid"));
        for (int d = 1; d <= days; d++) {
            if (!busy.contains(SkiStore.day(d))) {
                return true;
            }
        }
        return false;
    }

    private JsonObject groupInfo(Req r) {
        return camps(r, false);
    }

    /** service/group/national: the nationwide camps held in the region. */
    private JsonObject national(Req r) {
        return camps(r, true);
    }

    /** The region's camps, local or nationwide. */
    private JsonObject camps(Req r, boolean national) {
        JsonObject region = store.region(r.param("regionId"));
        if (region == null) {
            return fail(NOT_FOUND, "城市不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("camps")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "regionId").equals(str(region, "id")) && c.get("national").getAsBoolean() == national) {
                list.add(campRow(c));
            }
        }
        return ok(list);
    }

    private JsonObject campRow(JsonObject c) {
        JsonObject row = pick(c, "url", "gname", "price", "score", "groupid", "activeText", "activeStatus",
                "groupType", "serviceType", "serviceTypes");
        JsonObject region = store.find("regions", "id", str(c, "regionId"));
        row.addProperty("rname", region == null ? "" : str(region, "name"));
        return row;
    }

    /** service/card/list: cards usable at a site of the region ("regionid", lower-case). */
    private JsonObject seasonCardList(Req r) {
        JsonObject region = store.region(r.param("regionid"));
        if (region == null) {
            return fail(NOT_FOUND, "城市不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("cards")) {
            JsonObject c = e.getAsJsonObject();
            if (!cardRegions(c).contains(str(region, "id"))) {
                continue;
            }
            JsonObject row = pick(c, "cardid", "cardname", "activeStatus", "activeText", "useday", "listimg",
                    "cardpeopletype", "cardpeopletypes");
            row.add("sitenames", GSON.toJsonTree(siteNames(c)));
            row.addProperty("minprice", yuan(num(c, "minprice")));
            list.add(row);
        }
        return ok(list);
    }

    private List<String> cardRegions(JsonObject card) {
        List<String> out = new ArrayList<>();
        for (String id : SkiStore.strings(card, "sites")) {
            JsonObject site = store.find("sites", "id", id);
            if (site != null) {
                out.add(str(site, "regionId"));
            }
        }
        return out;
    }

    List<String> siteNames(JsonObject card) {
        List<String> out = new ArrayList<>();
        for (String id : SkiStore.strings(card, "sites")) {
            JsonObject site = store.find("sites", "id", id);
            if (site != null) {
                out.add(str(site, "name"));
            }
        }
        return out;
    }

    // ---- regions ----

    private JsonObject regions(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("regions")) {
            list.add(pick(e.getAsJsonObject(), "longitude", "latitude", "name", "id"));
        }
        return ok(list);
    }

    /** common/region/sites: the ski sites of a region with their open season (openFrom/openTo are day offsets from today). */
    private JsonObject regionSites(Req r) {
        JsonObject region = store.find("regions", "id", r.param("regionId"));
        if (region == null) {
            return fail(NOT_FOUND, "城市不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("sites")) {
            JsonObject s = e.getAsJsonObject();
            if (str(s, "regionId").equals(str(region, "id"))) {
                long begin = SkiStore.day(num(s, "openFrom"));
                long end = SkiStore.day(num(s, "openTo"));
                list.add(obj("beginTimeNumber", begin, "endTimeNumber", end, "beginTime", date(begin),
                        "endTime", date(end), "id", str(s, "id"), "name", str(s, "name")));
            }
        }
        return ok(list);
    }

    // ---- camp detail ----

    private static final String[] WINTER_TYPES = {"", "亲子营", "少儿营"};

    private JsonObject campDetail(Req r) {
        JsonObject c = store.find("camps", "groupid", r.param("groupId"));
        if (c == null) {
            return fail(NOT_FOUND, "集训营不存在");
        }
        JsonObject data = pick(c, "gname", "groupid", "tice", "activeStatus", "groupType", "originalpri", "winterType",
                "tails", "snum", "pics");
        int winterType = Integer.parseInt(str(c, "winterType"));
        data.addProperty("winterTypeText", winterType < WINTER_TYPES.length ? WINTER_TYPES[winterType] : "");
        data.addProperty("rname", regionName(str(c, "regionId")));
        data.addProperty("gprice", num(c, "price"));
        data.addProperty("stype", str(c, "serviceType"));
        data.addProperty("stypes", str(c, "serviceTypes"));
        return ok(data);
    }

    /** service/group/groupAgenda: the camp's sessions not yet over, earliest first; count = members enrolled. */
    private JsonObject groupAgenda(Req r) {
        JsonObject c = store.find("camps", "groupid", r.param("groupId"));
        if (c == null) {
            return fail(NOT_FOUND, "集训营不存在");
        }
        List<JsonObject> agendas = new ArrayList<>();
        for (JsonElement e : SkiStore.list(c, "agendas")) {
            if (num(e.getAsJsonObject(), "to") >= 0) {
                agendas.add(e.getAsJsonObject());
            }
        }
        Collections.sort(agendas, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Integer.compare(num(a, "from"), num(b, "from"));
            }
        });
        JsonArray list = new JsonArray();
        for (JsonObject a : agendas) {
            JsonArray enrolled = SkiStore.list(a, "enrolled");
            list.add(obj("stime", SkiStore.day(num(a, "from")), "sname", str(a, "sname"), "etime", SkiStore.day(num(a, "to")),
                    "count", enrolled.size(), "gnumber", num(a, "gnumber"), "gagenda", str(a, "gagenda"),
                    "pics", enrolled.deepCopy()));
        }
        return ok(list);
    }

    private JsonObject campEvaluate(Req r) {
        return evaluates("camp", r.param("groupid"), 0);
    }

    /** EvaluatesBean over the seeded "evaluates" of one thing, newest first; scores out of 10, limit 0 = all. */
    private JsonObject evaluates(String kind, String id, int limit) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.list("evaluates")) {
            JsonObject v = e.getAsJsonObject();
            if (str(v, "kind").equals(kind) && str(v, "id").equals(id)) {
                found.add(v);
            }
        }
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Integer.compare(num(b, "day"), num(a, "day"));
            }
        });
        double t = 0, s = 0;
        JsonArray list = new JsonArray();
        for (JsonObject v : found) {
            t += num(v, "tscore");
            s += num(v, "sscore");
            if (limit == 0 || list.size() < limit) {
                SkiStore.User u = store.users.get(str(v, "uid"));
                list.add(obj("unickname", u == null ? "雪友" : u.nickname, "content", str(v, "content"),
                        "time", date(SkiStore.day(num(v, "day"))), "uid", str(v, "uid"), "uavatar", u == null ? "" : u.avatar,
                        "uscore", score((num(v, "tscore") + num(v, "sscore")) / 2.0)));
            }
        }
        int n = Math.max(found.size(), 1);
        return ok(obj("tscore", score(t / n), "sscore", score(s / n), "mscore", score((t + s) / 2 / n), "evaluates", list));
    }

    /** 9.25 -> "9.3", 9.0 -> "9". */
    static String score(double v) {
        return BigDecimal.valueOf(v).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private String regionName(String regionId) {
        JsonObject region = store.find("regions", "id", regionId);
        return region == null ? "" : str(region, "name");
    }

    /** The ski season of a region's sites as day offsets from today: {first open day, last open day}. */
    private int[] season(List<String> regionIds, List<String> siteIds) {
        int from = Integer.MAX_VALUE, to = Integer.MIN_VALUE;
        for (JsonElement e : store.list("sites")) {
            JsonObject site = e.getAsJsonObject();
            if (regionIds.contains(str(site, "regionId")) || siteIds.contains(str(site, "id"))) {
                from = Math.min(from, num(site, "openFrom"));
                to = Math.max(to, num(site, "openTo"));
            }
        }
        return from > to ? new int[]{0, 0} : new int[]{from, to};
    }

    // ---- season card detail ----

    private JsonObject seasonDetail(Req r) {
        JsonObject c = store.find("cards", "cardid", r.param("cardid"));
        if (c == null) {
            return fail(NOT_FOUND, "季卡不存在");
        }
        JsonObject data = pick(c, "about", "cardpeopletypes", "detailsimg", "cardname", "notice", "introduce",
                "cardpeopletype", "carddeltype", "useday", "purchasecount", "activeStatus");
        data.addProperty("minprice", yuan(num(c, "minprice")));
        data.addProperty("originalminprice", yuan(num(c, "originalminprice")));
        int[] season = season(Collections.<String>emptyList(), SkiStore.strings(c, "sites"));
        data.addProperty("activatebegindate", date(SkiStore.day(season[0]), "yyyy.MM.dd"));
        data.addProperty("activateenddate", date(SkiStore.day(season[1]), "yyyy.MM.dd"));
        JsonArray sites = new JsonArray();
        for (String id : SkiStore.strings(c, "sites")) {
            JsonObject site = store.find("sites", "id", id);
            if (site != null) {
                sites.add(pick(site, "id", "name"));
            }
        }
        data.add("sites", sites);
        return ok(data);
    }

    /** service/card/price: the card's price category for cardtype ("0" month, "1" day) and skateboardtype. */
    private JsonObject seasonCardPrice(Req r) {
        JsonObject c = store.find("cards", "cardid", r.param("cardid"));
        if (c == null) {
            return fail(NOT_FOUND, "季卡不存在");
        }
        for (JsonElement e : SkiStore.list(c, "prices")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "cardtype").equals(r.param("cardtype")) && str(p, "skateboardtype").equals(r.param("skateboardtype"))) {
                return ok(obj("cardcategoryid", str(p, "id"), "price", num(p, "price") / 100.0));
            }
        }
        return fail(NOT_FOUND, "该类型暂不售卖");
    }

    // ---- coach and one-on-one detail ----

    private JsonObject coachInfo(Req r) {
        JsonObject c = store.find("coaches", "cid", r.param("coachId"));
        if (c == null) {
            return fail(NOT_FOUND, "教练不存在");
        }
        JsonObject data = coachData(c);
        data.addProperty("coachId", str(c, "cid"));
        data.addProperty("bpic", str(c, "bpic"));
        data.addProperty("creserve", String.valueOf(num(c, "creserve")));
        data.addProperty("cprice", num(c, "cprice"));
        return ok(data);
    }

    /** What coach and one-on-one details share: names, texts, labels and the bookable range (from tomorrow to season end). */
    private JsonObject coachData(JsonObject c) {
        JsonObject data = pick(c, "cname", "cintro", "cnotice");
        JsonObject rank = store.find("ranks", "rankId", str(c, "rankId"));
        data.addProperty("purl", str(c, "curl"));
        data.addProperty("raname", rank == null ? "" : str(rank, "rankName"));
        data.addProperty("rname", regionName(str(c, "regionId")));
        int[] season = season(Collections.singletonList(str(c, "regionId")), Collections.<String>emptyList());
        data.addProperty("begindate", SkiStore.day(Math.max(1, season[0])));
        data.addProperty("enddate", SkiStore.day(season[1]));
        JsonArray clable = new JsonArray();
        for (String lid : SkiStore.strings(c, "labels")) {
            JsonObject label = store.find("labels", "lid", lid);
            clable.add(obj("lid", lid, "lname", label == null ? "" : str(label, "lname")));
        }
        data.add("clable", clable);
        return data;
    }

    /** service/monomer/monomerinfo: a coach's service of one board type, by monomerId. */
    private JsonObject coachGlory(Req r) {
        for (JsonElement e : store.list("coaches")) {
            JsonObject c = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> m : c.getAsJsonObject("monomers").entrySet()) {
                if (m.getValue().getAsString().equals(r.param("monomerId"))) {
                    return ok(obj("glory", str(c, "glory"), "serviceType", m.getKey(),
                            "serviceTypes", m.getKey().equals("0") ? "单板" : "双板", "monomerId", r.param("monomerId")));
                }
            }
        }
        return fail(NOT_FOUND, "教练服务不存在");
    }

    private JsonObject coachCannotDate(Req r) {
        JsonObject c = store.find("coaches", "cid", r.param("coachId"));
        return c == null ? fail(NOT_FOUND, "教练不存在") : ok(busyTimes(c, str(c, "cid")));
    }

    /** CannotDateBean.data: local midnight of each busy day (seeded busyDays, offsets from today, and booked days). */
    private JsonObject busyTimes(JsonObject o, String id) {
        JsonArray times = new JsonArray();
        for (long day : store.busyDays(o, id)) {
            times.add(obj("time", day));
        }
        return obj("times", times);
    }

    private JsonObject coachEvaluate(Req r) {
        return evaluates("coach", r.param("coachId"), 0);
    }

    /** The one-on-one offer of a coach for a board type, or "". */
    String aloneId(String cid, String serviceType) {
        for (JsonElement e : store.list("alones")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "cid").equals(cid) && str(a, "serviceType").equals(serviceType)) {
                return str(a, "aloneid");
            }
        }
        return "";
    }

    /** service/alone/aloneinfo: a one-on-one offer; rid is its coach (the id collections use). */
    private JsonObject aloneInfo(Req r) {
        JsonObject a = store.find("alones", "aloneid", r.param("aloneId"));
        JsonObject c = a == null ? null : store.find("coaches", "cid", str(a, "cid"));
        if (c == null) {
            return fail(NOT_FOUND, "一对一不存在");
        }
        JsonObject data = coachData(c);
        data.addProperty("aloneid", str(a, "aloneid"));
        data.addProperty("serviceType", str(a, "serviceType"));
        data.addProperty("serviceTypeText", str(a, "serviceType").equals("0") ? "单板" : "双板");
        data.addProperty("cprice", num(a, "cprice"));
        data.addProperty("creserve", num(a, "creserve"));
        data.addProperty("glory", str(c, "glory"));
        data.addProperty("rid", str(c, "cid"));
        data.add("bpic", GSON.toJsonTree(Collections.singletonList(str(c, "bpic"))));
        return ok(data);
    }

    private JsonObject aloneCannotTime(Req r) {
        JsonObject a = store.find("alones", "aloneid", r.param("aloneId"));
        return a == null ? fail(NOT_FOUND, "一对一不存在") : ok(busyTimes(a, str(a, "aloneid")));
    }

    /** Only the three newest, as UrlAPi says. */
    private JsonObject aloneEvaluate(Req r) {
        return evaluates("alone", r.param("aloneId"), 3);
    }

    /** user/collect/getbase: whether the user collected that coach (type "0") or camp ("1"). */
    private JsonObject collection(Req r) {
        boolean in = r.user.collects.contains(r.param("type") + ":" + r.param("id"));
        return ok(obj("status", in ? "1" : "0", "statusText", in ? "已收藏" : "未收藏"));
    }

    // ---- lore and videos ----

    private JsonObject loreList(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("lores")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject row = pick(l, "id", "title", "img", "describe", "mark_type");
            row.addProperty("mark_name", str(l, "mark_type").equals("BOUTIQUE") ? "精选" : "");
            row.addProperty("time_create", date(SkiStore.day(num(l, "day"))));
            list.add(row);
        }
        return ok(list);
    }

    private JsonObject loreDetails(Req r) {
        JsonObject l = store.find("lores", "id", r.param("id"));
        if (l == null) {
            return fail(NOT_FOUND, "资讯不存在");
        }
        JsonObject data = pick(l, "title", "content", "describe");
        data.addProperty("time_create", date(SkiStore.day(num(l, "day"))));
        return ok(data);
    }

    private JsonObject videoCategories(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("videoCategories")) {
            list.add(pick(e.getAsJsonObject(), "id", "name"));
        }
        return ok(obj("category_list", list));
    }

    private JsonObject videoList(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("videos")) {
            JsonObject v = e.getAsJsonObject();
            if (str(v, "categoryId").equals(r.param("categoryId"))) {
                list.add(pick(v, "id", "img", "title", "describe"));
            }
        }
        return ok(obj("catalogue_list", list));
    }

    /** service/video/info: introduction, lessons and comments with replies; is_control marks the caller's own. */
    private JsonObject videoDetails(Req r) {
        JsonObject v = store.find("videos", "id", r.param("id"));
        if (v == null) {
            return fail(NOT_FOUND, "视频不存在");
        }
        JsonArray comments = new JsonArray();
        for (JsonElement e : SkiStore.list(v, "comments")) {
            JsonObject c = comment(e.getAsJsonObject(), r);
            JsonArray replies = new JsonArray();
            for (JsonElement re : SkiStore.list(e.getAsJsonObject(), "replies")) {
                replies.add(comment(re.getAsJsonObject(), r));
            }
            c.add("reply_list", replies);
            comments.add(c);
        }
        return ok(obj("introduce", pick(v, "id", "img", "brief", "title"), "course_list", SkiStore.list(v, "courses").deepCopy(),
                "evaluate_list", comments));
    }

    private JsonObject comment(JsonObject c, Req r) {
        SkiStore.User u = store.users.get(str(c, "uid"));
        return obj("id", str(c, "id"), "avatar", u == null ? "" : u.avatar, "nickname", u == null ? "雪友" : u.nickname,
                "time", date(SkiStore.day(num(c, "day"))), "content", str(c, "content"),
                "is_control", r.user != null && r.user.userId.equals(str(c, "uid")));
    }

    // ---- messages ----

    /** user/message/category: per category the time of the newest message and the unread count. */
    private JsonObject messageTypes(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("messageCategories")) {
            JsonObject cat = e.getAsJsonObject();
            long last = 0;
            int unread = 0;
            for (JsonObject m : messages(r.user, str(cat, "type"))) {
                last = Math.max(last, m.get("time").getAsLong());
                unread += m.get("unread").getAsBoolean() ? 1 : 0;
            }
            list.add(obj("category_type", str(cat, "type"), "category_name", str(cat, "name"),
                    "last_time", last == 0 ? "" : date(last, "yyyy-MM-dd HH:mm"), "badge", String.valueOf(unread)));
        }
        return ok(list);
    }

    private JsonObject messageList(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject m : messages(r.user, r.param("type"))) {
            list.add(obj("message_id", str(m, "message_id"), "title", str(m, "title"), "describe", str(m, "describe"),
                    "release_time", date(m.get("time").getAsLong(), "yyyy-MM-dd HH:mm"),
                    "unread", m.get("unread").getAsBoolean() ? "1" : "0"));
        }
        return ok(list);
    }

    /** The user's messages of one category, newest first. */
    private static List<JsonObject> messages(SkiStore.User u, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : u.messages) {
            if (str(e.getAsJsonObject(), "type").equals(type)) {
                out.add(e.getAsJsonObject());
            }
        }
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong());
            }
        });
        return out;
    }
}
