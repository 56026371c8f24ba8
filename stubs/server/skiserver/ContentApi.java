// Part of the stand-in server for the app's backend (skiserver.SkiServer): the user's collections, the seeded course
// videos ("/files/*.mp4") and the published versions' packages, served slowly enough that a download can be paused
// and resumed.
package skiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static skiserver.SkiServer.BAD_PARAM;
import static skiserver.SkiServer.NOT_FOUND;
import static skiserver.SkiServer.fail;
import static skiserver.SkiServer.num;
import static skiserver.SkiServer.obj;
import static skiserver.SkiServer.ok;
import static skiserver.SkiServer.str;
import static skiserver.SkiServer.yuan;

public class ContentApi {

    public static final int VIDEO_SIZE = 8 * 1024;
    /** A video goes out a chunk at a time with a pause between: about three seconds for the whole file. */
    private static final int CHUNK = 512;
    private static final long PAUSE_MS = 200;

    private final SkiServer server;
    private final SkiStore store;

    ContentApi(SkiServer server) {
        this.server = server;
        store = server.store();
        server.route("user/collect/infos", true, this::collectionList);
        server.route("user/collect/coachinfo", true, this::coachTypes);
    }

    /** user/collect/infos: the user's collected coaches (type "0") or camps ("1"), in catalogue order. */
    private JsonObject collectionList(SkiServer.Req r) {
        String type = r.param("type");
        if (!type.equals("0") && !type.equals("1")) {
            return fail(BAD_PARAM, "参数错误");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list(type.equals("0") ? "coaches" : "camps")) {
            JsonObject o = e.getAsJsonObject();
            if (r.user.collects.contains(type + ":" + str(o, type.equals("0") ? "cid" : "groupid"))) {
                list.add(type.equals("0") ? coachRow(o) : campRow(o));
            }
        }
        return ok(list);
    }

    private JsonObject coachRow(JsonObject c) {
        JsonObject rank = store.find("ranks", "rankId", str(c, "rankId"));
        JsonArray clable = new JsonArray();
        for (String lid : SkiStore.strings(c, "labels")) {
            JsonObject label = store.find("labels", "lid", lid);
            clable.add(obj("lid", lid, "lname", label == null ? "" : str(label, "lname")));
        }
        JsonObject monomers = c.getAsJsonObject("monomers");
        return obj("cid", str(c, "cid"), "coachId", str(c, "cid"), "cname", str(c, "cname"), "cprice", yuan(num(c, "cprice")),
                "score", str(c, "score"), "curl", str(c, "curl"), "raname", rank == null ? "" : str(rank, "rankName"),
                "creserve", num(c, "creserve"), "type", "0", "aloneONE", server.aloneId(str(c, "cid"), "0"), "aloneTWO", server.aloneId(str(c, "cid"), "1"),
                "skateboardType", monomers.size() > 1 ? "2" : monomers.keySet().iterator().next(), "clable", clable);
    }

    private JsonObject campRow(JsonObject g) {
        JsonObject region = store.find("regions", "id", str(g, "regionId"));
        return obj("pic", str(g, "url"), "type", "1", "gname", str(g, "gname"), "rname", region == null ? "" : str(region, "name"),
                "gprice", yuan(num(g, "price")), "score", str(g, "score"), "gid", str(g, "groupid"), "snum", str(g, "snum"),
                "groupType", str(g, "groupType"));
    }

    /** user/collect/coachinfo: the board types a coach teaches, each with its service (monomer) id. */
    private JsonObject coachTypes(SkiServer.Req r) {
        JsonObject c = store.find("coaches", "cid", r.param("coachId"));
        if (c == null) {
            return fail(NOT_FOUND, "教练不存在");
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> m : c.getAsJsonObject("monomers").entrySet()) {
            list.add(obj("serviceType", m.getKey(), "serviceTypes", m.getKey().equals("0") ? "单板" : "双板",
                    "monomerId", m.getValue().getAsString()));
        }
        return ok(list);
    }

    /** Serves "files/<name>" when a seeded course or a published version names it, from a "Range: bytes=N-" offset
     *  if asked; false otherwise. */
    boolean download(HttpExchange ex, String path) throws IOException {
        if (!path.startsWith("files/") || !seeded("/" + path)) {
            return false;
        }
        boolean apk = path.endsWith(".apk");
        byte[] bytes = apk ? apk(path) : mp4(path);
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
        ex.getResponseHeaders().set("Content-Type", apk ? "application/vnd.android.package-archive" : "video/mp4");
        if (from >= bytes.length) {
            ex.sendResponseHeaders(416, -1);
            ex.close();
            return true;
        }
        if (from > 0) {
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
        }
        ex.sendResponseHeaders(from > 0 ? 206 : 200, bytes.length - from);
        try (OutputStream out = ex.getResponseBody()) {
            for (int i = from; i < bytes.length; i += CHUNK) {
                out.write(bytes, i, Math.min(CHUNK, bytes.length - i));
                out.flush();
                Thread.sleep(PAUSE_MS);
            }
        } catch (IOException | InterruptedException e) {
            // the app paused or dropped the download
        }
        return true;
    }

    private boolean seeded(String url) {
        synchronized (store) {
            for (JsonElement v : store.list("versions")) {
                if (str(v.getAsJsonObject(), "url").equals(url)) {
                    return true;
                }
            }
            for (JsonElement v : store.list("videos")) {
                for (JsonElement c : SkiStore.list(v.getAsJsonObject(), "courses")) {
                    if (str(c.getAsJsonObject(), "video").equals(url)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** A small package of its own per name: a zip holding bytes drawn from the name. */
    public static byte[] apk(String name) throws IOException {
        byte[] data = new byte[VIDEO_SIZE];
        new Random(name.hashCode()).nextBytes(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            ZipEntry entry = new ZipEntry("assets/data");
            entry.setTime(0);
            zip.putNextEntry(entry);
            zip.write(data);
        }
        return out.toByteArray();
    }

    /** A small MP4 of its own per name: an "ftyp" box, then an "mdat" box of bytes drawn from the name. */
    public static byte[] mp4(String name) {
        byte[] data = new byte[VIDEO_SIZE - 32];
        new Random(name.hashCode()).nextBytes(data);
        return ByteBuffer.allocate(VIDEO_SIZE).putInt(24).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(512)
                .put("isommp41".getBytes(StandardCharsets.US_ASCII)).putInt(VIDEO_SIZE - 24)
                .put("mdat".getBytes(StandardCharsets.US_ASCII)).put(data).array();
    }
}
