// Stand-in server for the app's own backend (the real one cannot be had): its in-memory state
// (users with their messages and collections, sessions, tokens, SMS codes, WeChat codes, uploaded
// files, feedback, orders) and the catalogue seeded from stubs/server/seed.json.
package skiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class SkiStore {

    /** Seed file path, relative to the working directory; the classpath resource "seed.json" is the fallback. */
    public static final String SEED_PATH = "stubs/server/seed.json";
    /** 崇礼, the city the app selects by default. */
    public static final String DEFAULT_CITY = "5a25f4c979f24905bd70d50da013e290";

    static final long MINUTE = 60 * 1000L;
    static final long DAY = 24 * 60 * MINUTE;
    static final long SESSION_TTL = 2 * 60 * MINUTE;
    static final long TOKEN_TTL = 30 * DAY;
    static final long SMS_TTL = 10 * MINUTE;
    static final long TICKET_TTL = 30 * MINUTE;

    public static class User {
        public String userId, phone, password, nickname, avatar, openid;
        public JsonArray badges = new JsonArray();
        /** Messages: {message_id, type (category_type), title, describe, body, time (ms), unread}. */
        public JsonArray messages = new JsonArray();
        /** Collected things as "type:id" (type "0" coach, "1" camp). */
        public Set<String> collects = new HashSet<>();
        /** Members (成员): the fields of MemberBean.Data plus the seeded "archives" (see MemberApi). */
        public JsonArray members = new JsonArray();
    }

    public static class Token {
        public String id, type;
        public User user;
        public long expires;
    }

    public static class Session {
        public String id, tokenId;
        public User user;
        public long expires;
    }

    public static class Feedback {
        public final String userId, phone, content;
        public final long time;

        Feedback(String userId, String phone, String content, long time) {
            this.userId = userId;
            this.phone = phone;
            this.content = content;
            this.time = time;
        }

        @Override
        public String toString() {
            return phone + ": " + content;
        }
    }

    /** An order; created unpaid, paid only through analogy/pay/payment. ustatus as the app's order rows read it
     *  (OrderotherRecycleAdapter). */
    public static class Order {
        public String oid, userId, type, ustatus;
        public boolean paid;
        public long ctime;
        /** What was booked: refId the coach (cid), one-on-one (aloneid), camp (groupid) or card; itemId its
         *  service (monomerId), session (gagenda) or price category; price in fen. */
        public String refId, itemId, siteId, text = "", realName = "", realIdCard = "";
        public int price, count = 1;
        /** The members booked for, as their records were at booking; the booked days (local midnights, ms). */
        public JsonArray people = new JsonArray();
        public List<Long> days = new ArrayList<>();
    }

    public static class StoredFile {
        public final byte[] bytes;
        public final String type;

        StoredFile(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    static class Expiring {
        final String value;
        final long expires;

        Expiring(String value, long expires) {
            this.value = value;
            this.expires = expires;
        }
    }

    final JsonObject catalogue;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Expiring> smsCodes = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    final Map<String, String> wechatCodes = new HashMap<>();
    final Map<String, Expiring> tickets = new HashMap<>();
    final Map<String, StoredFile> files = new HashMap<>();
    final Set<String> seededImages = new HashSet<>();
    final List<Feedback> feedbacks = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    public static SkiStore load() throws IOException {
        File file = new File(SEED_PATH);
        if (file.isFile()) {
            return load(file.getPath());
        }
        InputStream in = SkiStore.class.getClassLoader().getResourceAsStream("seed.json");
        if (in == null) {
            throw new IOException("seed not found: " + file.getAbsolutePath() + " nor classpath seed.json");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new SkiStore(new JsonParser().parse(reader).getAsJsonObject());
        }
    }

    public static SkiStore load(String path) throws IOException {
        String text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        return new SkiStore(new JsonParser().parse(text).getAsJsonObject());
    }

    public SkiStore(JsonObject seed) {
        this.catalogue = seed;
        for (JsonElement e : list("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.userId = str(o, "user_id");
            u.phone = str(o, "phone");
            u.password = str(o, "password");
            u.nickname = str(o, "nickname");
            u.avatar = str(o, "avatar");
            u.openid = o.has("openid") ? str(o, "openid") : null;
            if (o.has("badges")) {
                u.badges = o.getAsJsonArray("badges");
            }
            for (JsonElement m : list(o, "messages")) {
                JsonObject msg = m.getAsJsonObject().deepCopy();
                msg.addProperty("time", day(msg.get("day").getAsInt()) + 10 * 60 * MINUTE);
                u.messages.add(msg);
            }
            u.collects.addAll(strings(o, "collects"));
            u.members = list(o, "members");
            users.put(u.userId, u);
        }
        collectImages(seed);
    }

    // ---- catalogue ----

    public JsonArray list(String name) {
        return list(catalogue, name);
    }

    static JsonArray list(JsonObject o, String name) {
        JsonArray a = o.getAsJsonArray(name);
        return a == null ? new JsonArray() : a;
    }

    public JsonObject find(String list, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (value.equals(str(o, key))) {
                return o;
            }
        }
        return null;
    }

    /** The region with that id; an empty or missing id means the default city. */
    public JsonObject region(String id) {
        return find("regions", "id", id == null || id.trim().isEmpty() ? DEFAULT_CITY : id.trim());
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    /** Local midnight of today plus the given number of days, in ms. */
    static long day(int plusDays) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, plusDays);
        return c.getTimeInMillis();
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---- users, tokens, sessions ----

    public User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    public User userByOpenid(String openid) {
        for (User u : users.values()) {
            if (openid != null && openid.equals(u.openid)) {
                return u;
            }
        }
        return null;
    }

    public User createUser(String phone, String password, String openid) {
        User u = new User();
        u.userId = newId();
        u.phone = phone;
        u.password = password;
        u.nickname = "雪友" + phone.substring(phone.length() - 4);
        u.avatar = "";
        u.openid = openid;
        users.put(u.userId, u);
        return u;
    }

    public Token newToken(User user, String type) {
        Token t = new Token();
        t.id = newId();
        t.user = user;
        t.type = type;
        t.expires = System.currentTimeMillis() + TOKEN_TTL;
        tokens.put(t.id, t);
        return t;
    }

    /** The live token with that id, or null. */
    public Token token(String id) {
        Token t = id == null ? null : tokens.get(id);
        if (t != null && t.expires < System.currentTimeMillis()) {
            tokens.remove(id);
            return null;
        }
        return t;
    }

    public Session newSession(Token token) {
        Session s = new Session();
        s.id = newId();
        s.user = token.user;
        s.tokenId = token.id;
        s.expires = System.currentTimeMillis() + SESSION_TTL;
        sessions.put(s.id, s);
        return s;
    }

    /** The live session with that id, or null. */
    public Session session(String id) {
        Session s = id == null ? null : sessions.get(id);
        if (s != null && s.expires < System.currentTimeMillis()) {
            sessions.remove(id);
            return null;
        }
        return s;
    }

    /** Ends the login: its token and every session opened on it. */
    public void logout(Session s) {
        tokens.remove(s.tokenId);
        sessions.values().removeIf(other -> other.tokenId.equals(s.tokenId));
    }

    // ---- SMS codes, WeChat codes and tickets ----

    public String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, new Expiring(code, System.currentTimeMillis() + SMS_TTL));
        lastSms.put(phone, code);
        System.out.println("[sms] " + phone + " " + code);
        return code;
    }

    public boolean smsValid(String phone, String code) {
        Expiring e = smsCodes.get(phone);
        return e != null && e.expires >= System.currentTimeMillis() && e.value.equals(code);
    }

    public void useSms(String phone) {
        smsCodes.remove(phone);
    }

    /** Issues a one-time WeChat auth code for that WeChat identity, as WeChat's own server would. */
    public String wechatCode(String openid) {
        String code = "wx" + newId().substring(0, 16);
        wechatCodes.put(code, openid);
        return code;
    }

    public String takeWechatCode(String code) {
        return code == null ? null : wechatCodes.remove(code);
    }

    public String newTicket(String openid) {
        String id = newId();
        tickets.put(id, new Expiring(openid, System.currentTimeMillis() + TICKET_TTL));
        return id;
    }

    /** The openid a live ticket stands for, or null. */
    public String ticketOpenid(String ticket) {
        Expiring e = ticket == null ? null : tickets.get(ticket);
        return e == null || e.expires < System.currentTimeMillis() ? null : e.value;
    }

    // ---- orders, files ----

    public List<Order> orders(User u) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders) {
            if (o.userId.equals(u.userId)) {
                out.add(o);
            }
        }
        return out;
    }

    /** The user's order of that id and type, or null. */
    public Order order(User u, String oid, String type) {
        for (Order o : orders(u)) {
            if (o.oid.equals(oid) && o.type.equals(type)) {
                return o;
            }
        }
        return null;
    }

    /** A new unpaid order of the user, stored ("4" 待服务 once paid). */
    public Order newOrder(User u, String type, String refId, int price) {
        Order o = new Order();
        o.oid = newId();
        o.userId = u.userId;
        o.type = type;
        o.ustatus = "4";
        o.refId = refId;
        o.price = price;
        o.ctime = System.currentTimeMillis();
        orders.add(o);
        return o;
    }

    /** The seeded busy days of a coach or one-on-one offer and the days its orders (not cancelled) booked. */
    public List<Long> busyDays(JsonObject offer, String refId) {
        List<Long> out = new ArrayList<>();
        for (String d : strings(offer, "busyDays")) {
            out.add(day(Integer.parseInt(d)));
        }
        for (Order o : orders) {
            if (refId.equals(o.refId) && !"1".equals(o.ustatus)) {
                out.addAll(o.days);
            }
        }
        return out;
    }

    public String putFile(byte[] bytes, String type, String ext) {
        String name = newId() + ext;
        files.put(name, new StoredFile(bytes, type));
        return name;
    }

    /** An uploaded file, or the image a seed URL names (drawn here as a plain PNG), or null. */
    public StoredFile file(String name) {
        StoredFile f = files.get(name);
        if (f == null && name.endsWith("_avatar")) {
            // the app asks for coach avatars as "<url>_avatar"
            return file(name.substring(0, name.length() - "_avatar".length()));
        }
        if (f == null && seededImages.contains(name)) {
            f = new StoredFile(png(name.hashCode()), "image/png");
            files.put(name, f);
        }
        JsonObject page = f == null ? find("pages", "name", name) : null;
        if (page != null) {
            f = new StoredFile(str(page, "html").getBytes(StandardCharsets.UTF_8), "text/html;charset=utf-8");
        }
        return f;
    }

    private void collectImages(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                collectImages(m.getValue());
            }
        } else if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) {
                collectImages(c);
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("/files/") && s.endsWith(".png")) {
                seededImages.add(s.substring("/files/".length()));
            }
        }
    }

    /** A 96x64 PNG of one colour. */
    static byte[] png(int rgb) {
        int w = 96, h = 64;
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(raw);
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    z.write((rgb >> 16) & 0xff);
                    z.write((rgb >> 8) & 0xff);
                    z.write(rgb & 0xff);
                }
            }
            z.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            byte[] ihdr = {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0};
            chunk(out, "IHDR", ihdr);
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        int n = data.length;
        out.write(new byte[]{(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n});
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
