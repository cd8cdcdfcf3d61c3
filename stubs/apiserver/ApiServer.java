/*
 * Stand-in for the app's API server (signed form POSTs to <base>service/.../*.do) and for the area
 * lookup GET (/g). Runs on the JDK's com.sun.net.httpserver. Diseases, symptoms, indexes, drugs,
 * hospitals, comments, hot words, warm tips and area ids come from api-data.json beside it; the
 * accounts, tokens, collections, illness histories, comments, avatars and devices that requests
 * build up are kept in memory while it runs.
 *
 * Every reply is {"status":…,"msg":…,"data":…} (what com.velnotra.client.model.Result reads):
 * 200 ok, -1 bad sign, -2 wrong account or password, -3 mobile already in use, -4 not found,
 * -15 not logged in, -16 token replaced by a later login.
 *
 * Start: java -cp <classes>:<gson-2.8.9.jar> apiserver.ApiServer [port]   (port 8080 by default)
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Serves each request inside the synchronized handle, so requests run one at a time against the
 * in-memory maps, and userByMobile and commentsOf lock the same instance. A GET goes to get; any
 * other method's body is read as a URL-encoded form and checked by signed before answer picks an
 * endpoint by the last path segment under /service/. A Refused thrown anywhere below becomes an
 * envelope with its status and null data under HTTP 200, the NO_SUCH sentinel becomes a plain 404,
 * and any other runtime error becomes a 500 carrying the exception text. Each login moves the
 * previous token into oldTokens, which lets checkToken tell a replaced token (-16) from an unknown
 * one (-15).
 */
public class ApiServer implements HttpHandler {

    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String APP_SECRET = "YOUR_APP_SECRET";

    /** A refused request: its status and message go back in the envelope. */
    static class Refused extends RuntimeException {
        final int status;

        Refused(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    private static final JsonObject NO_SUCH = new JsonObject();

    private final HttpServer http;
    private final JsonObject data;
    private final List<JsonObject> comments = new ArrayList<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, byte[]> photos = new HashMap<>();
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final Map<String, Integer> searchCounts = new LinkedHashMap<>();
    private int lastUserId = 10000;

    private ApiServer(int port) throws IOException {
        data = JsonParser.parseReader(new InputStreamReader(
                ApiServer.class.getResourceAsStream("api-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement c : data.getAsJsonArray("comments")) {
            comments.add(c.getAsJsonObject());
        }
        JsonArray hot = data.getAsJsonArray("hotWords");
        for (int i = 0; i < hot.size(); i++) {
            searchCounts.put(hot.get(i).getAsString(), hot.size() - i);
        }
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this);
        http.start();
    }

    /** Starts a server on the port (0 = any free port). */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in at " + server.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's requests are sent to (its paths are appended to it). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The account registered or bound under this mobile number, or null. */
    public synchronized JsonObject userByMobile(String mobile) {
        return mobile == null || mobile.isEmpty() ? null : find(users.values(), u -> mobile.equals(str(u, "mobile")));
    }

    public synchronized List<JsonObject> commentsOf(int hospitalId) {
        return filter(comments, c -> c.get("hospitalId").getAsInt() == hospitalId);
    }

    // ---- HTTP ----

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if ("GET".equals(ex.getRequestMethod())) {
                get(ex, path);
                return;
            }
            Map<String, String> p = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String name = path.substring(path.lastIndexOf('/') + 1);
            JsonObject reply = new JsonObject();
            try {
                if (!signed(p)) {
                    throw new Refused(-1, "签名校验失败");
                }
                JsonElement result = path.startsWith("/service/") ? answer(name, p) : NO_SUCH;
                if (result == NO_SUCH) {
                    send(ex, 404, "text/plain", "no such service".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                reply.addProperty("status", 200);
                reply.addProperty("msg", "");
                reply.add("data", result == null ? JsonNull.INSTANCE : result);
            } catch (Refused r) {
                reply.addProperty("status", r.status);
                reply.addProperty("msg", r.getMessage());
                reply.add("data", JsonNull.INSTANCE);
            }
            send(ex, 200, "application/json;charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void get(HttpExchange ex, String path) throws IOException {
        if (path.equals("/g")) {
            // The area lookup: "var ip=…;var id=<areaId>;…", the home tab takes the text after '='
            // in the second part.
            String ip = ex.getRemoteAddress().getAddress().getHostAddress();
            JsonObject area = find(list(data.getAsJsonArray("areas")), a -> ip.equals(str(a, "ip")));
            if (area == null) {
                area = data.getAsJsonArray("areas").get(0).getAsJsonObject();
            }
            String text = "var ip=\"" + ip + "\";var id=" + str(area, "id") + ";var addr=\"" + str(area, "name") + "\"";
            send(ex, 200, "text/plain;charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        } else if (photos.containsKey(path.substring(1))) {
            send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", photos.get(path.substring(1)));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> p = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return p;
    }

    /** Recomputes the sign as the app makes it: every other param plus the secret, keys sorted, SHA-1. */
    static boolean signed(Map<String, String> p) {
        if (!APP_KEY.equals(p.get("app_key")) || p.get("sign") == null) {
            return false;
        }
        TreeMap<String, String> sorted = new TreeMap<>(p);
        sorted.remove("sign");
        sorted.put("app_secret", APP_SECRET);
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            text.append(text.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        }
        return digest("SHA-1", text.toString()).equals(p.get("sign"));
    }

    /** Hex digest of UTF-8 text: SHA-1 for the sign, MD5 for passwords (as the app sends them). */
    public static String digest(String algorithm, String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- endpoints ----

    private JsonElement answer(String name, Map<String, String> p) {
        int gender = (int) num(p, "gender", -1);
        double ageMonths = num(p, "age", -1);
        switch (name) {
            // diseases, symptoms, indexes, drugs
            case "symptomSearch.do":
                return obj("symptoms", strings(matching(allSymptoms(), counted(p.get("keyword")))));
            case "keyWordSearch.do": {
                String keyword = counted(p.get("keyword"));
                Map<String, List<String>> found = new LinkedHashMap<>();
                found.put("diseases", matching(diseaseNames(), keyword));
                found.put("symptoms", matching(allSymptoms(), keyword));
                found.put("hospitals", matching(values("hospitals", "name"), keyword));
                found.put("depts", matching(values("departments", "name"), keyword));
                found.put("assayIndexs", matching(values("indexes", "indexName"), keyword));
                List<String> medicines = new ArrayList<>();
                for (JsonObject d : filter(list(data.getAsJsonArray("drugs")),
                        d -> contains(str(d, "drugName"), keyword) || contains(str(d, "commonName"), keyword))) {
                    medicines.add(str(d, "drugName"));
                }
                found.put("medicines", medicines);
                // The groups with a match; one holding the keyword itself ranks first.
                List<String> rank = filter(found.keySet(), g -> !found.get(g).isEmpty());
                rank.sort(Comparator.comparing(g -> found.get(g).contains(keyword) ? 0 : 1));
                JsonObject r = obj("rank", strings(rank));
                for (String group : rank) {
                    r.add(group, strings(found.get(group)));
                }
                if (rank.contains("assayIndexs")) {
                    // an index row is {id, name, jydl: its examination}, in place of the names
                    JsonArray indexs = new JsonArray();
                    for (JsonObject i : filter(list(data.getAsJsonArray("indexes")), i -> contains(str(i, "indexName"), keyword))) {
                        JsonObject v = obj("id", i.get("indexId"));
                        v.add("name", i.get("indexName"));
                        v.addProperty("jydl", str(byId(data.getAsJsonArray("inspects"), "id", str(i, "inspect")), "name"));
                        indexs.add(v);
                    }
                    r.add("assayIndexs", indexs);
                }
                return r;
            }
            case "keyWordThink.do":
                return obj("list", strings(matching("1".equals(p.get("type")) ? allSymptoms() : diseaseNames(), p.get("keyword"))));
            case "diseaseKeyWordSearch.do": {
                String keyword = counted(p.get("keyword"));
                JsonArray found = new JsonArray();
                for (JsonObject d : filter(diseases(), d -> contains(str(d, "name"), keyword)
                        || !matching(names(d.getAsJsonArray("sym")), keyword).isEmpty())) {
                    found.add(brief(d, -1, -1));
                }
                JsonObject r = obj("diseases", found);
                r.add("symptoms", strings(matching(allSymptoms(), keyword)));
                return r;
            }
            case "moreProbality.do":
                return moreProbability(p.get("symptom_word"), gender, ageMonths);
            case "diseaseDetailRetrive.do":
            case "diseaseDetailByNameRetrive.do": {
                JsonObject d = p.containsKey("disease_name") ? diseaseByName(p.get("disease_name")) : disease(p.get("disease_id"));
                if (d == null) throw new Refused(-4, "没有找到该疾病");
                return detail(d, gender, ageMonths);
            }
            case "diseaseByIndexRetrive.do":
                return diseaseByIndex(p.get("disease_index_id"), p.get("disease_id"), gender, ageMonths);
            case "diseaseIndexDetailRetrive.do": {
                int inspect = (int) num(p, "disease_inspect_id", 0);
                JsonObject d = disease(p.get("disease_id"));
                JsonArray list = new JsonArray();
                for (JsonObject i : filter(list(data.getAsJsonArray("indexes")), i -> i.get("inspect").getAsInt() == inspect
                        && (d == null || ids(d, "idx").contains(i.get("indexId").getAsInt())))) {
                    list.add(indexView(i, d));
                }
                return obj("list", list);
            }
            case "diseaseListRetrive.do": {
                int dept = (int) num(p, "infirmary_id", 0);
                JsonArray list = new JsonArray();
                for (JsonObject d : page(filter(diseases(), d -> dept <= 0 || d.get("dept").getAsInt() == dept), p)) {
                    list.add(brief(d, -1, -1));
                }
                return obj("list", list);
            }
            case "drugDetailByIdRetrive.do": {
                JsonObject drug = byId(data.getAsJsonArray("drugs"), "drugId", p.get("drug_id"));
                if (drug == null) throw new Refused(-4, "没有找到该药品");
                return drug;
            }
            case "hotWordSearch.do": {
                List<String> words = new ArrayList<>(searchCounts.keySet());
                words.sort(Comparator.comparing(w -> -searchCounts.get(w)));
                return obj("list", strings(words.subList(0, Math.min(10, words.size()))));
            }
            case "warmTipsRetrive.do": {
                JsonArray tips = data.getAsJsonArray("warmTips");
                JsonObject tip = find(list(tips), t -> str(t, "area").equals(p.get("areaid")));
                if (tip == null) tip = tips.get(0).getAsJsonObject();
                JsonObject d = disease(str(tip, "disease"));
                JsonObject r = obj("commonDisease", new JsonPrimitive(str(d, "name")));
                r.add("diseaseId", d.get("id"));
                r.add("tips", tip.get("tips"));
                return r;
            }
            // hospitals and comments
            case "hospitalListRetrive.do":
                return hospitals(p);
            case "commentRetrive.do": {
                int hospitalId = (int) num(p, "hospital_id", 0);
                String dept = p.get("depart_name");
                List<JsonObject> all = filter(commentsOf(hospitalId), c -> dept == null || dept.equals(str(c, "departName")));
                all.sort(Comparator.comparing((JsonObject c) -> str(c, "commTime")).reversed());
                JsonArray list = new JsonArray();
                for (JsonObject c : page(all, p)) {
                    list.add(commentView(c));
                }
                JsonObject r = obj("commentList", list);
                JsonObject index = new JsonObject();
                index.addProperty("effective", average(all, "effective"));
                index.addProperty("waitTime", average(all, "waitTime"));
                index.addProperty("service", average(all, "service"));
                r.add("commentIndex", index);
                return r;
            }
            case "insertComment.do": {
                JsonObject u = auth(p);
                int hospitalId = (int) num(p, "hospital_id", 0);
                if (byId(data.getAsJsonArray("hospitals"), "hospitalId", String.valueOf(hospitalId)) == null) {
                    throw new Refused(-4, "没有找到该医院");
                }
                JsonObject c = new JsonObject();
                c.addProperty("hospitalId", hospitalId);
                c.addProperty("userId", str(u, "userId"));
                c.addProperty("userName", "0".equals(p.get("anonymous")) ? "匿名用户" : displayName(u));
                c.addProperty("departName", p.get("depart_name"));
                c.addProperty("effective", (int) num(p, "effective", 0));
                c.addProperty("service", (int) num(p, "service", 0));
                c.addProperty("waitTime", (int) num(p, "wait_time", 0));
                c.addProperty("commTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                c.addProperty("commentDesc", p.get("comment_desc"));
                comments.add(c);
                return commentView(c);
            }
            // accounts
            case "accountRetrive.do":
                return new JsonPrimitive(String.valueOf(userByMobile(p.getOrDefault("login_account", "")) != null));
            case "register.do": {
                if (!given(p, "mobile")) throw new Refused(-4, "请输入手机号");
                if (userByMobile(p.get("mobile")) != null) throw new Refused(-3, "该手机号已注册，请直接登录");
                JsonObject u = newUser(0);
                u.addProperty("mobile", p.get("mobile"));
                u.addProperty("password", p.get("password"));
                u.addProperty("hasPass", 1);
                profile(u, p);
                return null;
            }
            case "commonLogin.do": {
                JsonObject u = userByMobile(p.getOrDefault("login_account", ""));
                if (u == null || !str(u, "password").equals(p.get("password"))) {
                    throw new Refused(-2, "账号或密码错误");
                }
                return login(u);
            }
            case "thirdPartyLogin.do": {
                String openId = p.getOrDefault("open_id", "");
                String type = p.getOrDefault("type", "");
                JsonObject u = find(users.values(), x -> openId.equals(str(x, "openId")) && type.equals(str(x, "loginType")));
                if (openId.isEmpty()) throw new Refused(-4, "授权信息为空");
                if (u == null) {
                    u = newUser((int) num(p, "type", 0));
                    u.addProperty("openId", openId);
                    u.addProperty("nickName", p.get("nick_name"));
                    u.addProperty("gender", (int) num(p, "gender", 0));
                    u.addProperty("photo", p.get("head_img"));
                }
                return login(u);
            }
            case "pswUpdate.do": {
                JsonObject u = userByMobile(p.getOrDefault("login_account", ""));
                if (u == null) throw new Refused(-4, "该账号不存在");
                if (!p.getOrDefault("user_token", "").isEmpty()) {
                    checkToken(u, p.get("user_token"));
                }
                // An empty old password is a reset after the SMS code was checked on the phone.
                String old = p.get("old-password");
                if (!digest("MD5", "").equals(old) && !old.equals(str(u, "password"))) {
                    throw new Refused(-2, "原密码错误");
                }
                u.addProperty("password", p.get("password"));
                u.addProperty("hasPass", 1);
                return null;
            }
            case "mobileBind.do": {
                JsonObject u = auth(p);
                JsonObject other = userByMobile(p.getOrDefault("mobile", ""));
                if (other != null && other != u) throw new Refused(-3, "该手机号已绑定其他账户");
                u.addProperty("mobile", p.get("mobile"));
                u.addProperty("password", p.get("password"));
                u.addProperty("hasPass", 1);
                return userView(u);
            }
            case "userUpdate.do": {
                JsonObject u = auth(p);
                JsonObject other = userByMobile(p.getOrDefault("mobile", ""));
                if (other != null && other != u) throw new Refused(-3, "该手机号已注册");
                if (given(p, "mobile")) u.addProperty("mobile", p.get("mobile"));
                profile(u, p);
                return userView(u);
            }
            case "uploadUserPhoto.do": {
                JsonObject u = auth(p);
                String path = "upload/photo/" + str(u, "userId") + "_" + System.currentTimeMillis()
                        + p.getOrDefault("suffix", ".jpg");
                photos.put(path, Base64.getMimeDecoder().decode(p.getOrDefault("image", "")));
                u.addProperty("photo", path);
                return userView(u);
            }
            case "updateGesturePwd.do":
                auth(p).addProperty("gesturePwd", p.get("gesture_pwd"));
                return null;
            case "doLogout.do":
                auth(p).addProperty("userToken", "");
                return null;
            case "androidDevicePush.do": {
                if (!p.getOrDefault("user_id", "").isEmpty()) auth(p);
                JsonObject device = new JsonObject();
                for (String key : new String[]{"device_name", "device_sys_name", "device_sys_version", "phone_model",
                        "lang", "locale", "user_id", "channel_id", "device_token"}) {
                    device.addProperty(key, p.get(key));
                }
                devices.put(p.get("uuid"), device);
                return null;
            }
            // collections and illness history
            case "diseaseCollectInsert.do":
                return change(auth(p).getAsJsonArray("collects"), p, true);
            case "diseaseCollectDelete.do":
                return change(auth(p).getAsJsonArray("collects"), p, false);
            case "diseaseCollectStatusRetrive.do": {
                JsonObject u = auth(p);
                JsonObject r = obj("diseaseId", new JsonPrimitive((int) num(p, "disease_id", 0)));
                r.add("userId", ids(u, "collects").contains((int) num(p, "disease_id", 0)) ? u.get("userId") : JsonNull.INSTANCE);
                return r;
            }
            case "diseaseCollectByUID.do":
                return obj("list", briefs(ids(auth(p), "collects")));
            case "illnessBatchInsert.do": {
                JsonArray ills = auth(p).getAsJsonArray("ills");
                for (JsonElement id : JsonParser.parseString(p.getOrDefault("disease_ids", "[]")).getAsJsonArray()) {
                    if (disease(id.getAsString()) != null && !ills.contains(id)) ills.add(id.getAsInt());
                }
                return null;
            }
            case "illnessHistoryRetriveByUid.do":
                return obj("list", briefs(ids(auth(p), "ills")));
            case "illnessHistoryDelete.do":
                return change(auth(p).getAsJsonArray("ills"), p, false);
            default:
                return NO_SUCH;
        }
    }

    private JsonObject moreProbability(String symptomWord, int gender, double ageMonths) {
        Set<String> given = new LinkedHashSet<>();
        for (String s : String.valueOf(symptomWord).split(";")) {
            if (!s.trim().isEmpty()) given.add(counted(s.trim()));
        }
        // A disease's chance grows from its prior with the share of its symptoms that were given
        // and the share of the given symptoms it explains.
        List<JsonObject> found = new ArrayList<>();
        Map<String, Integer> others = new LinkedHashMap<>();
        for (JsonObject d : diseases()) {
            List<String> sym = names(d.getAsJsonArray("sym"));
            long hit = sym.stream().filter(given::contains).count();
            if (hit == 0) continue;
            double prior = prior(d, gender, ageMonths);
            JsonObject b = brief(d, gender, ageMonths);
            b.addProperty("probality", round1(prior + (100 - prior) * hit / sym.size() * hit / given.size()));
            found.add(b);
            for (String s : sym) {
                if (!given.contains(s)) others.merge(s, 1, Integer::sum);
            }
        }
        found.sort(Comparator.comparing(b -> -b.get("probality").getAsDouble()));
        JsonArray diseases = new JsonArray();
        found.forEach(diseases::add);
        // distinctFlag 1: the symptom is shared by several of the found diseases.
        JsonArray symptoms = new JsonArray();
        others.forEach((s, n) -> {
            JsonObject o = obj("symptom", new JsonPrimitive(s));
            o.addProperty("distinctFlag", n > 1 ? 1 : 0);
            symptoms.add(o);
        });
        JsonObject r = obj("diseases", diseases);
        r.add("symptoms", symptoms);
        return r;
    }

    private JsonObject diseaseByIndex(String indexIds, String diseaseId, int gender, double ageMonths) {
        Set<Integer> chosen = new LinkedHashSet<>();
        for (String s : String.valueOf(indexIds).split(";")) {
            if (s.trim().matches("\\d+")) chosen.add(Integer.parseInt(s.trim()));
        }
        JsonObject only = disease(diseaseId);
        List<JsonObject> found = new ArrayList<>();
        Set<Integer> rest = new LinkedHashSet<>();
        for (JsonObject d : diseases()) {
            List<Integer> idx = ids(d, "idx");
            long hit = idx.stream().filter(chosen::contains).count();
            if (only != null ? d != only : hit == 0) continue;
            double prior = prior(d, gender, ageMonths);
            JsonObject b = brief(d, gender, ageMonths);
            b.addProperty("probality", round1(prior + (100 - prior) * hit / Math.max(1, idx.size())));
            found.add(b);
            idx.stream().filter(i -> !chosen.contains(i)).forEach(rest::add);
        }
        found.sort(Comparator.comparing(b -> -b.get("probality").getAsDouble()));
        JsonArray diseases = new JsonArray();
        found.forEach(diseases::add);
        JsonArray indexs = new JsonArray();
        for (int id : rest) {
            indexs.add(indexView(byId(data.getAsJsonArray("indexes"), "indexId", String.valueOf(id)), only));
        }
        JsonObject r = obj("diseases", diseases);
        r.add("indexs", indexs);
        return r;
    }

    private JsonObject hospitals(Map<String, String> p) {
        String dept = p.get("hospital_dept");
        String level = p.get("level");
        String city = p.containsKey("current_city") ? p.get("current_city").replace("市", "") : null;
        double lng = num(p, "longitude", 0);
        double lat = num(p, "latitude", 0);
        List<JsonObject> all = list(data.getAsJsonArray("hospitals"));
        Set<String> departs = new LinkedHashSet<>();
        all.forEach(h -> departs.addAll(names(h.getAsJsonArray("hosptDepartList"))));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject h : filter(all, h -> (dept == null || names(h.getAsJsonArray("hosptDepartList")).contains(dept))
                && (level == null || level.equals(str(h, "level"))) && (city == null || city.contains(str(h, "city"))))) {
            JsonObject v = h.deepCopy();
            List<JsonObject> cs = commentsOf(h.get("hospitalId").getAsInt());
            if (!cs.isEmpty()) {
                v.addProperty("starLevel", (average(cs, "effective") + average(cs, "service") + average(cs, "waitTime")) / 3f);
            }
            double dx = (v.get("longitude").getAsDouble() - lng) * 96.0, dy = (v.get("latitude").getAsDouble() - lat) * 111.0;
            v.addProperty("distance", Math.round(Math.sqrt(dx * dx + dy * dy) * 1000));
            found.add(v);
        }
        // sort "2" is nearest first; otherwise the best rated first
        Comparator<JsonObject> nearest = Comparator.comparing(v -> v.get("distance").getAsLong());
        Comparator<JsonObject> best = Comparator.comparing(v -> -v.get("starLevel").getAsFloat());
        found.sort("2".equals(p.get("sort")) ? nearest : best);
        JsonArray list = new JsonArray();
        page(found, p).forEach(list::add);
        JsonObject r = obj("departList", strings(new ArrayList<>(departs)));
        r.add("hosptDepartRespList", list);
        return r;
    }

    // ---- accounts ----

    private JsonObject newUser(int loginType) {
        JsonObject u = new JsonObject();
        u.addProperty("userId", String.valueOf(++lastUserId));
        u.addProperty("loginType", loginType);
        for (String key : new String[]{"mobile", "password", "realName", "nickName", "photo", "gesturePwd", "birthDay", "userToken"}) {
            u.addProperty(key, "");
        }
        u.addProperty("gender", 0);
        u.addProperty("age", 0);
        u.addProperty("hasPass", 0);
        u.addProperty("userType", 0);
        u.addProperty("logins", 0);
        u.add("oldTokens", new JsonArray());
        u.add("collects", new JsonArray());
        u.add("ills", new JsonArray());
        users.put(str(u, "userId"), u);
        return u;
    }

    /** Profile fields sent empty (or gender/age -1) stay as they are. */
    private static void profile(JsonObject u, Map<String, String> p) {
        if (given(p, "real_name")) u.addProperty("realName", p.get("real_name"));
        if (given(p, "nick_name")) u.addProperty("nickName", p.get("nick_name"));
        if (num(p, "gender", -1) >= 0) u.addProperty("gender", (int) num(p, "gender", 0));
        if (num(p, "age", -1) >= 0) u.addProperty("age", (int) num(p, "age", 0));
    }

    /** The app sends a missing value as "" or as the text "null". */
    private static boolean given(Map<String, String> p, String key) {
        String v = p.get(key);
        return v != null && !v.isEmpty() && !"null".equals(v);
    }

    /** A new token for each login; the one it replaces is remembered as logged in elsewhere. */
    private JsonObject login(JsonObject u) {
        if (!str(u, "userToken").isEmpty()) {
            u.getAsJsonArray("oldTokens").add(str(u, "userToken"));
        }
        u.addProperty("userToken", UUID.randomUUID().toString().replace("-", ""));
        u.addProperty("logins", u.get("logins").getAsInt() + 1);
        return userView(u);
    }

    private JsonObject auth(Map<String, String> p) {
        JsonObject u = users.get(p.getOrDefault("user_id", ""));
        if (u == null) throw new Refused(-15, "请先登录");
        checkToken(u, p.getOrDefault("user_token", ""));
        return u;
    }

    private static void checkToken(JsonObject u, String token) {
        if (token.isEmpty() || !token.equals(str(u, "userToken"))) {
            if (u.getAsJsonArray("oldTokens").contains(new JsonPrimitive(token))) {
                throw new Refused(-16, "您的账号在异地登录，请重新登录！");
            }
            throw new Refused(-15, "登录已失效，请重新登录");
        }
    }

    private JsonObject userView(JsonObject u) {
        JsonObject v = new JsonObject();
        for (String key : new String[]{"userId", "userToken", "mobile", "realName", "nickName", "gender", "age",
                "birthDay", "photo", "gesturePwd", "loginType", "hasPass", "userType"}) {
            v.add(key, u.get(key));
        }
        v.addProperty("firstLogin", u.get("logins").getAsInt() <= 1 ? 1 : 0);
        JsonArray ills = new JsonArray();
        for (int id : ids(u, "ills")) {
            ills.add(obj(str(disease(String.valueOf(id)), "name"), new JsonPrimitive(id)));
        }
        v.add("illHistory", ills);
        return v;
    }

    private static String displayName(JsonObject u) {
        String nick = str(u, "nickName");
        String mobile = str(u, "mobile");
        return !nick.isEmpty() ? nick : mobile.length() > 7 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    private JsonElement change(JsonArray ids, Map<String, String> p, boolean add) {
        JsonObject d = disease(p.get("disease_id"));
        if (d == null) throw new Refused(-4, "没有找到该疾病");
        JsonPrimitive id = d.get("id").getAsJsonPrimitive();
        if (add && !ids.contains(id)) ids.add(id);
        if (!add) ids.remove(id);
        return null;
    }

    // ---- views over the data ----

    private List<JsonObject> diseases() {
        return list(data.getAsJsonArray("diseases"));
    }

    private JsonObject disease(String id) {
        JsonObject d = byId(data.getAsJsonArray("diseases"), "id", id);
        return d != null ? d : diseaseByName(id);
    }

    private JsonObject diseaseByName(String name) {
        return find(diseases(), d -> str(d, "name").equals(name));
    }

    /** Chance in percent before any symptom: prevalence weighted by the sex share and the age curve. */
    private static double prior(JsonObject d, int gender, double ageMonths) {
        double male = d.get("male").getAsDouble() / 50;
        double sex = gender == 1 ? male : gender == 2 ? 2 - male : 1;
        double age = ageMonths < 0 ? 1 : Math.max(0.1, curve(d, ageMonths / 12) / meanCurve(d));
        return round1(Math.min(95, d.get("rate").getAsDouble() * sex * age));
    }

    private static double curve(JsonObject d, double years) {
        JsonArray a = d.getAsJsonArray("age");
        double z = (years - a.get(0).getAsDouble()) / a.get(1).getAsDouble();
        return Math.exp(-z * z / 2);
    }

    private static double meanCurve(JsonObject d) {
        double sum = 0;
        for (int x = 0; x <= 90; x += 5) sum += curve(d, x);
        return sum / 19;
    }

    private JsonObject brief(JsonObject d, int gender, double ageMonths) {
        JsonObject b = obj("diseaseId", d.get("id"));
        b.add("diseaseName", d.get("name"));
        b.addProperty("probality", prior(d, gender, ageMonths));
        JsonArray a = d.getAsJsonArray("age");
        int peak = a.get(0).getAsInt(), spread = a.get(1).getAsInt();
        b.addProperty("commonAge", Math.max(0, peak - spread) + "-" + (peak + spread) + "岁");
        b.add("symptoms", d.get("sym"));
        return b;
    }

    private JsonArray briefs(List<Integer> ids) {
        JsonArray list = new JsonArray();
        for (int id : ids) list.add(brief(disease(String.valueOf(id)), -1, -1));
        return list;
    }

    private JsonObject detail(JsonObject d, int gender, double ageMonths) {
        JsonObject r = brief(d, gender, ageMonths);
        r.add("introduction", d.get("intro"));
        r.add("hsjy", d.get("care"));
        // the share of cases (percent) at each age, per sex (1 male, 2 female)
        JsonArray distributes = new JsonArray();
        for (int sex = 1; sex <= 2; sex++) {
            StringBuilder xs = new StringBuilder(), ys = new StringBuilder();
            double sum = 19 * meanCurve(d);
            double share = (sex == 1 ? d.get("male").getAsDouble() : 100 - d.get("male").getAsDouble()) / 100;
            for (int x = 0; x <= 90; x += 5) {
                xs.append(x == 0 ? "" : " ").append(x);
                ys.append(x == 0 ? "" : " ").append(round1(curve(d, x) / sum * 100 * share));
            }
            JsonObject o = obj("sex", new JsonPrimitive(sex));
            o.addProperty("planeX", xs.toString());
            o.addProperty("planeY", ys.toString());
            o.addProperty("plotAges", "0 20 40 60 80");
            distributes.add(o);
        }
        r.add("distributes", distributes);
        String dept = str(byId(data.getAsJsonArray("departments"), "id", str(d, "dept")), "name");
        r.add("jzkses", strings(List.of(dept)));
        JsonArray indexs = new JsonArray();
        Map<String, JsonObject> inspects = new LinkedHashMap<>();
        for (int id : ids(d, "idx")) {
            JsonObject i = byId(data.getAsJsonArray("indexes"), "indexId", String.valueOf(id));
            indexs.add(indexView(i, d));
            JsonObject inspect = byId(data.getAsJsonArray("inspects"), "id", str(i, "inspect"));
            JsonObject x = obj("inspectId", inspect.get("id"));
            x.add("inspectName", inspect.get("name"));
            inspects.put(str(inspect, "id"), x);
        }
        JsonArray xgzds = new JsonArray();
        inspects.values().forEach(xgzds::add);
        r.add("xgzds", xgzds);
        r.add("indexs", indexs);
        r.add("relateDiseaseResponses", briefs(ids(d, "rel")));
        JsonArray drugs = new JsonArray();
        for (int id : ids(d, "drugs")) drugs.add(byId(data.getAsJsonArray("drugs"), "drugId", String.valueOf(id)));
        r.add("drugs", drugs);
        return r;
    }

    /** An index; its probality is how much it points at the disease: 1 / diseases sharing it. */
    private JsonObject indexView(JsonObject index, JsonObject d) {
        JsonObject v = index.deepCopy();
        int id = index.get("indexId").getAsInt();
        long sharing = diseases().stream().filter(x -> ids(x, "idx").contains(id)).count();
        if (d != null) v.add("diseaseId", d.get("id"));
        v.addProperty("probality", sharing == 0 ? 0 : Math.round(100.0 / sharing) / 100.0);
        return v;
    }

    private static JsonObject commentView(JsonObject c) {
        JsonObject v = c.deepCopy();
        v.addProperty("starLevel", Math.round((c.get("effective").getAsInt() + c.get("service").getAsInt()
                + c.get("waitTime").getAsInt()) / 3f));
        return v;
    }

    private List<String> allSymptoms() {
        Set<String> all = new LinkedHashSet<>();
        diseases().forEach(d -> all.addAll(names(d.getAsJsonArray("sym"))));
        return new ArrayList<>(all);
    }

    private List<String> diseaseNames() {
        return values("diseases", "name");
    }

    /** The field of each item of a data array, in data order. */
    private List<String> values(String array, String key) {
        List<String> all = new ArrayList<>();
        list(data.getAsJsonArray(array)).forEach(o -> all.add(str(o, key)));
        return all;
    }

    /** Counts a searched keyword that names a known symptom toward the hot words (the app opens each as a symptom). */
    private String counted(String keyword) {
        String k = keyword == null ? "" : keyword.trim();
        if (allSymptoms().contains(k)) searchCounts.merge(k, 1, Integer::sum);
        return k;
    }

    // ---- small helpers ----

    private static List<String> matching(List<String> names, String keyword) {
        return filter(names, n -> contains(n, keyword));
    }

    private static boolean contains(String text, String keyword) {
        return keyword != null && !keyword.trim().isEmpty() && text.contains(keyword.trim());
    }

    /** start is the 1-based page number the screens send, page_size its length. */
    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        int size = Math.max(1, (int) num(p, "page_size", 10));
        int from = (Math.max(1, (int) num(p, "start", 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static int average(List<JsonObject> items, String key) {
        return (int) Math.round(items.stream().mapToInt(i -> i.get(key).getAsInt()).average().orElse(0));
    }

    private static double num(Map<String, String> p, String key, double missing) {
        try {
            return Double.parseDouble(p.get(key));
        } catch (RuntimeException e) {
            return missing;
        }
    }

    private static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject obj(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonArray strings(List<String> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private static List<String> names(JsonArray a) {
        List<String> list = new ArrayList<>();
        a.forEach(e -> list.add(e.getAsString()));
        return list;
    }

    private static List<Integer> ids(JsonObject o, String key) {
        List<Integer> list = new ArrayList<>();
        o.getAsJsonArray(key).forEach(e -> list.add(e.getAsInt()));
        return list;
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        a.forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private static JsonObject byId(JsonArray a, String key, String id) {
        return find(list(a), o -> str(o, key).equals(id));
    }

    private static <T> T find(Iterable<T> items, Predicate<T> test) {
        for (T t : items) {
            if (test.test(t)) return t;
        }
        return null;
    }

    private static <T> List<T> filter(Iterable<T> items, Predicate<T> test) {
        List<T> list = new ArrayList<>();
        for (T t : items) {
            if (test.test(t)) list.add(t);
        }
        return list;
    }
}
