/*
 * Stand-in for the HAEP REST server (not served here): a small working server on 127.0.0.1 that
 * answers the endpoints of ApiService from a data file (stubs/haep-data.json, or the file named by
 * the system property haep.data). Every answer is computed from that data and the request: login
 * check and token, group and type filters, counts, time windows, paging, marking an SOS read.
 * Times in the data are minutes before the moment the file was loaded.
 */
package haep.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class HaepServer {
    private static final String ROOT = "/haep/app/";
    private static final String[] WARN_TYPES = {"", "体温预警", "体温告警", "SOS告警", "持续体温告警"};

    public final HttpServer server;
    public final String baseUrl;
    private final JsonObject data;
    private final long loadTime = System.currentTimeMillis();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private HaepServer(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
        this.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + ROOT;
        for (JsonElement a : data.getAsJsonArray("alarms")) {
            JsonObject alarm = a.getAsJsonObject();
            JsonObject p = owner(alarm);
            alarm.addProperty("collectId", collectId(p, row(p, alarm.get("minutesAgo").getAsInt())));
            if (alarm.has("readMinutesAgo")) {
                alarm.addProperty("readAt", ago(alarm.get("readMinutesAgo").getAsInt()));
            }
        }
    }

    public static HaepServer start(int port) throws IOException {
        return start(port, System.getProperty("haep.data", "stubs/haep-data.json"));
    }

    public static HaepServer start(int port, String dataFile) throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        HaepServer haep = new HaepServer(http, data);
        http.createContext(ROOT, haep::handle);
        http.start();
        return haep;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(ROOT.length());
        JsonObject version = data.getAsJsonObject("version");
        if (path.equals("download/" + version.get("apk").getAsString())) {
            // The download answers with apkSize generated filler bytes, not an installable package
            // as a real update server would serve.
            byte[] apk = new byte[version.get("apkSize").getAsInt()];
            for (int i = 0; i < apk.length; i++) {
                apk[i] = (byte) (i * 31 + 7);
            }
            ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            send(ex, 200, apk);
            return;
        }
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        JsonObject body = null;
        if (!ex.getRequestMethod().equals("GET")) {
            JsonElement parsed = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
            body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        }
        JsonObject user = tokens.get(ex.getRequestHeaders().getFirst("Authorization"));
        String key = ex.getRequestMethod() + " " + path;
        if (key.equals("POST login")) {
            for (JsonElement a : data.getAsJsonArray("accounts")) {
                JsonObject account = a.getAsJsonObject();
                if (account.get("username").getAsString().equals(str(body, "username"))
                        && account.get("password").getAsString().equals(str(body, "password"))) {
                    String token = UUID.randomUUID().toString().replace("-", "");
                    tokens.put(token, account);
                    JsonObject login = new JsonObject();
                    login.addProperty("token", token);
                    reply(ex, 200, "登录成功", login);
                    return;
                }
            }
            reply(ex, 500, "用户名或密码错误", null);
        } else if (!key.startsWith("GET haep/") && !key.startsWith("PUT haep/")) {
            reply(ex, 404, "接口不存在: " + key, null);
        } else if (user == null) {
            reply(ex, 91011, "登录状态已失效，请重新登录", null);
        } else {
            JsonElement answer = answer(key, q, body, user);
            reply(ex, 200, answer == null ? "暂无数据" : "操作成功", answer);
        }
    }

    private JsonElement answer(String key, Map<String, String> q, JsonObject body, JsonObject user) {
        switch (key) {
            case "GET haep/getInfo": {
                JsonObject info = new JsonObject();
                info.add("userId", user.get("userId"));
                info.add("userName", user.get("username"));
                for (String f : new String[]{"nickName", "phonenumber", "sex"}) {
                    info.add(f, user.get(f));
                }
                JsonObject role = new JsonObject();
                role.add("roleName", user.get("role"));
                JsonArray roles = new JsonArray();
                roles.add(role);
                info.add("roles", roles);
                JsonArray groups = new JsonArray();
                for (JsonElement id : user.getAsJsonArray("monitorTaskIds")) {
                    groups.add(group(id.getAsInt()));
                }
                info.add("monitorTask", groups);
                info.add("monitorTaskId", user.get("monitorTaskIds"));
                return info;
            }
            case "GET haep/versionUpdate": {
                JsonObject version = data.getAsJsonObject("version");
                JsonObject download = new JsonObject();
                for (String f : new String[]{"versionUpdateId", "version", "info"}) {
                    download.add(f, version.get(f));
                }
                download.addProperty("url", baseUrl + "download/" + version.get("apk").getAsString());
                return download;
            }
            case "GET haep/real/card": {
                List<JsonObject> people = people(user, q.get("monitorTaskId"));
                int size = Integer.parseInt(q.get("pageSize"));
                int from = (Integer.parseInt(q.get("pageNum")) - 1) * size;
                JsonArray cards = new JsonArray();
                for (int i = Math.max(from, 0); i < people.size() && i < from + size; i++) {
                    JsonObject p = people.get(i);
                    JsonObject card = new JsonObject();
                    for (String f : new String[]{"userId", "userName", "number", "watchStatus"}) {
                        card.add(f, p.get(f));
                    }
                    JsonArray last = latest(p);
                    card.addProperty("type", state(p));
                    card.addProperty("temperature", last == null ? 0 : last.get(1).getAsDouble());
                    if (last != null) {
                        card.addProperty("dateTime", time(ago(last.get(0).getAsInt())));
                        card.addProperty("pastTime", minutesSince(ago(last.get(0).getAsInt())));
                    }
                    List<JsonObject> sos = alarms(p, 3, false);
                    card.addProperty("sos", !sos.isEmpty());
                    if (!sos.isEmpty()) {
                        card.addProperty("sosDateTime", time(ago(sos.get(0).get("minutesAgo").getAsInt())));
                    }
                    cards.add(card);
                }
                return cards;
            }
            case "GET haep/alarmStatisticsInfo": {
                List<JsonObject> people = people(user, q.get("monitorTaskId"));
                JsonObject student = new JsonObject();
                JsonObject counts = new JsonObject();
                String[] lists = {"", "temperatureWarning", "temperatureAlarm", "sosAlarm", "sustainedAlarm"};
                int offline = 0;
                JsonArray points = new JsonArray();
                for (JsonObject p : people) {
                    offline += "离线".equals(p.get("watchStatus").getAsString()) ? 1 : 0;
                    JsonArray last = latest(p);
                    if (last != null) {
                        JsonObject point = reading(p, last);
                        point.addProperty("type", state(p));
                        points.add(point);
                    }
                }
                for (int type = 1; type <= 4; type++) {
                    JsonArray beans = new JsonArray();
                    for (JsonObject alarm : alarms(people, type, false)) {
                        beans.add(bean(alarm));
                    }
                    student.add(lists[type], beans);
                    counts.addProperty(lists[type] + "Num", beans.size());
                }
                counts.addProperty("monitorTotal", people.size());
                counts.addProperty("offlineWatchNum", offline);
                counts.addProperty("onlineWatchNum", people.size() - offline);
                student.add("statisticsInfo", counts);
                student.add("allPoints", points);
                return student;
            }
            case "GET haep/alarmInfo":
            case "GET haep/alarmInfo/history": {
                int type = Integer.parseInt(q.get("type"));
                boolean handled = key.endsWith("history");
                JsonArray beans = new JsonArray();
                for (JsonObject alarm : alarms(people(user, "-1"), type, handled)) {
                    if (handled || type != 2 || minutesSince(ago(alarm.get("minutesAgo").getAsInt())) < 24 * 60) {
                        beans.add(bean(alarm));
                    }
                }
                return beans;
            }
            case "GET haep/real/collectInfo": {
                JsonObject p = person(user, q.get("userId"));
                if (p == null) {
                    return null;
                }
                JsonObject info = new JsonObject();
                for (String f : new String[]{"userId", "userName", "number", "monitorTaskId"}) {
                    info.add(f, p.get(f));
                }
                info.add("monitorTaskName", group(p.get("monitorTaskId").getAsInt()).get("monitorTaskName"));
                info.add("gender", p.get("sex"));
                info.add("mobile", p.get("phone"));
                info.add("temperatureThreshold", data.get("temperatureThreshold"));
                info.addProperty("type", state(p));
                JsonArray last = latest(p);
                if (last != null) {
                    info.addProperty("collectId", collectId(p, last));
                    info.add("temperature", last.get(1));
                    info.add("lat", last.get(2));
                    info.add("lon", last.get(3));
                    info.addProperty("btutcTime", time(ago(last.get(0).getAsInt())));
                }
                JsonObject collect = new JsonObject();
                collect.add("userId", p.get("userId"));
                collect.addProperty("ifOnline", !"离线".equals(p.get("watchStatus").getAsString()));
                String[] names = {"", "warning", "alarm", "sos", "alarm"};
                for (int type = 1; type <= 4; type++) {
                    List<JsonObject> open = alarms(p, type, false);
                    String num = names[type] + "Num";
                    collect.addProperty(num, open.size() + (collect.has(num) ? collect.get(num).getAsInt() : 0));
                    if (!open.isEmpty() && !collect.has(names[type] + "CollectId")) {
                        collect.add(names[type] + "CollectId", open.get(0).get("collectId"));
                    }
                }
                List<JsonObject> sos = alarms(p, 3, false);
                collect.addProperty("alarmId", sos.isEmpty() ? 0 : sos.get(0).get("alarmId").getAsInt());
                info.add("userCollect", collect);
                long now = System.currentTimeMillis();
                info.add("temperatureCollect", readings(p, now - 24 * 3600000L, now));
                info.add("gpsCollect", readings(p, now - 5 * 3600000L, now));
                return info;
            }
            case "GET haep/collectInfo/temperature": {
                JsonObject p = person(user, q.get("userId"));
                long now = System.currentTimeMillis();
                return p == null ? null : readings(p, now - Integer.parseInt(q.get("day")) * 24 * 3600000L, now);
            }
            case "GET haep/collectInfo/gps": {
                JsonObject p = person(user, q.get("userId"));
                return p == null ? null : readings(p, Long.parseLong(q.get("startTimeStamp")), Long.parseLong(q.get("endTimeStamp")));
            }
            case "GET haep/collectInfo": {
                for (JsonElement a : data.getAsJsonArray("alarms")) {
                    JsonObject alarm = a.getAsJsonObject();
                    JsonObject p = owner(alarm);
                    if (people(user, "-1").contains(p) && alarm.get("collectId").getAsString().equals(q.get("collectId"))) {
                        JsonObject info = bean(alarm);
                        info.add("number", p.get("number"));
                        info.add("gender", p.get("sex"));
                        info.add("mobile", p.get("phone"));
                        info.addProperty("lat", info.get("lat").getAsDouble());
                        info.addProperty("lon", info.get("lon").getAsDouble());
                        info.add("watchStatus", p.get("watchStatus"));
                        info.add("temperatureThreshold", data.get("temperatureThreshold"));
                        long at = ago(alarm.get("minutesAgo").getAsInt());
                        info.add("temperatureCollect", readings(p, at - 24 * 3600000L, at));
                        return info;
                    }
                }
                return null;
            }
            case "PUT haep/sosAlarm": {
                for (JsonObject alarm : alarms(people(user, "-1"), 3, false)) {
                    if (alarm.get("alarmId").getAsString().equals(str(body, "alarmId"))) {
                        alarm.addProperty("handled", true);
                        alarm.add("readBy", user.get("userId"));
                        alarm.addProperty("readAt", System.currentTimeMillis());
                        return bean(alarm);
                    }
                }
                return null;
            }
            default:
                return null;
        }
    }

    /** The people of the user's groups, or of one of them, in data order. */
    private List<JsonObject> people(JsonObject user, String monitorTaskId) {
        List<JsonObject> people = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("people")) {
            JsonObject p = e.getAsJsonObject();
            String group = p.get("monitorTaskId").getAsString();
            if (user.getAsJsonArray("monitorTaskIds").contains(p.get("monitorTaskId"))
                    && ("-1".equals(monitorTaskId) || group.equals(monitorTaskId))) {
                people.add(p);
            }
        }
        return people;
    }

    private JsonObject person(JsonObject user, String userId) {
        for (JsonObject p : people(user, "-1")) {
            if (p.get("userId").getAsString().equals(userId)) {
                return p;
            }
        }
        return null;
    }

    private JsonObject group(int id) {
        for (JsonElement g : data.getAsJsonArray("groups")) {
            if (g.getAsJsonObject().get("monitorTaskId").getAsInt() == id) {
                return g.getAsJsonObject();
            }
        }
        return null;
    }

    /** The alarms of these people of one type, handled or not, newest first. */
    private List<JsonObject> alarms(List<JsonObject> people, int type, boolean handled) {
        List<JsonObject> alarms = new ArrayList<>();
        for (JsonElement a : data.getAsJsonArray("alarms")) {
            JsonObject alarm = a.getAsJsonObject();
            if (people.contains(owner(alarm)) && alarm.get("type").getAsInt() == type
                    && alarm.get("handled").getAsBoolean() == handled) {
                alarms.add(alarm);
            }
        }
        alarms.sort((a, b) -> a.get("minutesAgo").getAsInt() - b.get("minutesAgo").getAsInt());
        return alarms;
    }

    private List<JsonObject> alarms(JsonObject p, int type, boolean handled) {
        return alarms(Collections.singletonList(p), type, handled);
    }

    /** -1 no data, 2 an open temperature or sustained alarm, 1 an open pre-warning, else 0. */
    private int state(JsonObject p) {
        if (latest(p) == null) {
            return -1;
        }
        return !alarms(p, 2, false).isEmpty() || !alarms(p, 4, false).isEmpty() ? 2 : alarms(p, 1, false).isEmpty() ? 0 : 1;
    }

    private JsonObject owner(JsonObject alarm) {
        for (JsonElement e : data.getAsJsonArray("people")) {
            if (e.getAsJsonObject().get("userId").equals(alarm.get("userId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject bean(JsonObject alarm) {
        JsonObject p = owner(alarm);
        JsonObject bean = reading(p, row(p, alarm.get("minutesAgo").getAsInt()));
        int type = alarm.get("type").getAsInt();
        bean.add("alarmId", alarm.get("alarmId"));
        bean.addProperty("type", type);
        bean.addProperty("warnType", WARN_TYPES[type]);
        bean.add("monitorTaskId", p.get("monitorTaskId"));
        bean.add("monitorTaskName", group(p.get("monitorTaskId").getAsInt()).get("monitorTaskName"));
        bean.addProperty("alarmTime", bean.get("btutcTime").getAsString());
        bean.addProperty("pastTime", minutesSince(ago(alarm.get("minutesAgo").getAsInt())));
        if (alarm.has("status")) {
            bean.add("status", alarm.get("status"));
        }
        if (alarm.has("readBy")) {
            for (JsonElement a : data.getAsJsonArray("accounts")) {
                if (a.getAsJsonObject().get("userId").equals(alarm.get("readBy"))) {
                    bean.add("readUserName", a.getAsJsonObject().get("nickName"));
                }
            }
            bean.addProperty("readTime", time(alarm.get("readAt").getAsLong()));
        } else if (type == 3) {
            bean.addProperty("readTime", "");
        }
        return bean;
    }

    /** One collect row [minutesAgo, temperature, lat, lon] as a WarnBean. */
    private JsonObject reading(JsonObject p, JsonArray row) {
        JsonObject bean = new JsonObject();
        bean.add("userId", p.get("userId"));
        bean.add("userName", p.get("userName"));
        bean.addProperty("collectId", collectId(p, row));
        bean.add("temperature", row.get(1));
        bean.addProperty("lat", row.get(2).getAsString());
        bean.addProperty("lon", row.get(3).getAsString());
        bean.addProperty("btutcTime", time(ago(row.get(0).getAsInt())));
        return bean;
    }

    /** The readings taken from start to end (ms), oldest first. */
    private JsonArray readings(JsonObject p, long start, long end) {
        JsonArray out = new JsonArray();
        JsonArray rows = p.getAsJsonArray("collect");
        for (int i = rows.size() - 1; i >= 0; i--) {
            long at = ago(rows.get(i).getAsJsonArray().get(0).getAsInt());
            if (at >= start && at <= end) {
                out.add(reading(p, rows.get(i).getAsJsonArray()));
            }
        }
        return out;
    }

    private JsonArray latest(JsonObject p) {
        JsonArray rows = p.getAsJsonArray("collect");
        return rows.size() == 0 ? null : rows.get(0).getAsJsonArray();
    }

    /** The row nearest to the given minutes. */
    private JsonArray row(JsonObject p, int minutesAgo) {
        JsonArray best = null;
        for (JsonElement e : p.getAsJsonArray("collect")) {
            JsonArray row = e.getAsJsonArray();
            if (best == null || Math.abs(row.get(0).getAsInt() - minutesAgo) < Math.abs(best.get(0).getAsInt() - minutesAgo)) {
                best = row;
            }
        }
        return best;
    }

    private int collectId(JsonObject p, JsonArray row) {
        JsonArray rows = p.getAsJsonArray("collect");
        int i = 0;
        while (rows.get(i) != row) {
            i++;
        }
        return p.get("userId").getAsInt() * 1000 + i + 1;
    }

    private long ago(int minutes) {
        return loadTime - minutes * 60000L;
    }

    private int minutesSince(long at) {
        return (int) ((System.currentTimeMillis() - at) / 60000);
    }

    private String time(long at) {
        return format.format(new Date(at));
    }

    private static String str(JsonObject body, String name) {
        return body == null || !body.has(name) ? null : body.get(name).getAsString();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return q;
    }

    private void reply(HttpExchange ex, int code, String msg, JsonElement payload) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        envelope.addProperty("time", time(System.currentTimeMillis()));
        envelope.add("data", payload);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, 200, new Gson().toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
