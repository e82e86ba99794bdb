package com.lornetro.stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's HTTP backend (the api and box hosts of Config), which can't be had here.
 * It serves on 127.0.0.1 the endpoints that the API classes of com.lornetro.common.api call, plus
 * those of APIBox, and keeps everything in memory: companies, users with their MD5
 * passwords and login tokens, verification codes (printed to stdout), and one generic table per
 * resource with shared paging, insert, update and delete. API host answers are ApiResult
 * {state, message, returnData, hasNext} (0 ok, -2 logged out); box host answers (api/box/,
 * api/live/, api/hangar/) are BoxResult {state, message, content} (0 ok, -201 logged out).
 * Nothing is ever paid: orders stay unpaid and the service status is the company's stored one.
 */
public class BackendServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Role ids: 3 the company's sys user, 4 a normal user, 5 a pilot (the personnel screen adds 4 and 5). */
    public static final int SYS = 3, USER = 4, PILOT = 5;
    public static final String SEED_SYS_PHONE = "13800000001", SEED_PILOT_PHONE = "13800000002",
            SEED_SYS_EMAIL = "admin@demo.example",
            SEED_PASSWORD = "123456", SEED_BOX = "YKBOX0001", SEED_HANGAR = "HANGAR0001",
            SEED_DOG_BOX = "YKDOG0001";
    /** Id field of each table; rows of other tables use "id". */
    private static final Map<String, String> ID = Map.of("users", "userId", "tasks", "taskId",
            "orders", "orderId", "companies", "companyId", "boxes", "boxSn", "hangars", "hangarId");

    /** Ports of the other stand-ins that this server hands out (MQTT broker, box UDP/TCP/video). */
    public int mqttPort = 1883, boxUdpPort = 18082, boxTcpPort = 18083, boxVideoPort = 18084;

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, List<JsonObject>> tables = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(100);
    /** Talk channel id -> the clientIds of those who joined it (session message 51) and did not leave (52). */
    private final Map<String, Set<String>> members = new ConcurrentHashMap<>();
    private MqttClient sessions;

    public BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        routes();
        seed();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        server.start();
        System.out.println("[backend] serving on " + server.base() + " (set it as the CUSTOM api and box host)");
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
        try {
            if (sessions != null) sessions.disconnectForcibly(0, 0);
        } catch (MqttException e) {
            // the broker went first
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Base URL, e.g. "http://127.0.0.1:18080/", as the app's HostSettings take it. */
    public String base() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Last code issued under a key: "login:PHONE", "register:PHONE|EMAIL", "forgot:PHONE|EMAIL", "image". */
    public String code(String key) {
        return codes.get(key);
    }

    /** The stored rows of a table (users, companies, services, boxes, hangars, tasks, orders, ...). */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>());
    }

    // ---------------------------------------------------------------------------------------------
    // Seed: one company with a sys user and a pilot, its base service, a box, a robot dog's box and a
    // hangar, goods.

    private void seed() {
        JsonObject company = company("Yusky Demo");
        add("users", user(company, "admin", SEED_SYS_PHONE, SEED_SYS_EMAIL, md5(SEED_PASSWORD), SYS));
        add("users", user(company, "pilot", SEED_PILOT_PHONE, null, md5(SEED_PASSWORD), PILOT));
        box(company, SEED_BOX, "Box 1", 0, true);
        box(company, SEED_DOG_BOX, "Dog 1", 10, false);
        JsonObject hangar = obj("hangarId", SEED_HANGAR, "hangarName", "Hangar 1", "boxSn", SEED_BOX,
                "hangarType", 3, "online", 1, "modeCode", 0, "hangarLng", 120.3, "hangarLat", 31.5,
                "secondLng", 120.301, "secondLat", 31.501, "instructList", new JsonArray());
        owned(hangar, company);
        add("hangars", hangar);
        add("goods", obj("goodsName", "VIP (1 year)", "goodsPrice", 2999.0, "sellPrice", 1999.0,
                "currentGoodsPrice", 2999.0, "currentSellPrice", 1999.0, "upShelf", 1,
                "description", "live, talk, pro models, box", "services",
                GSON.toJsonTree(List.of("liveLimit", "rtcTalk", "uavModelLimit", "tagPoint", "boxBaseService"))));
        for (String[] t : new String[][]{{"1", "Police"}, {"2", "Fire"}, {"3", "Power"}, {"4", "Survey"}}) {
            add("industryTypes", obj("dataCode", t[1], "dataValue", Integer.parseInt(t[0])));
        }
        for (String[] t : new String[][]{{"1", "Warning"}, {"2", "Broadcast"}}) {
            add("speakerTypes", obj("id", Integer.parseInt(t[0]), "name", t[1]));
        }
        for (String c : new String[]{"H20", "H20T", "Z30", "XT2"}) {
            add("cameras", obj("name", c));
        }
        add("notices", obj("content", "Backend stand-in: data lives in memory only.", "isShow", true));
        System.out.println("[backend] seed company " + company.get("companyId") + ": sys " + SEED_SYS_PHONE + " (" + SEED_SYS_EMAIL + ")"
                + " / pilot " + SEED_PILOT_PHONE + ", password " + SEED_PASSWORD + ", box " + SEED_BOX
                + ", hangar " + SEED_HANGAR);
    }

    private JsonObject company(String name) {
        JsonObject company = add("companies", obj("companyName", name, "livetime", 1800));
        // The base service only, without a time limit; the paid services come with goods.
        add("services", owned(obj("serviceId", 1, "serviceName", "Base service", "serviceShortName", "ykBaseService",
                "serviceNum", 1, "serviceUnit", 0, "effectTime", System.currentTimeMillis(), "deadlineTime", 0), company));
        return company;
    }

    /** An online box of the company (a DJI box sits in a hangar), its telemetry and video on this machine. */
    private void box(JsonObject company, String sn, String name, int controlType, boolean dji) {
        add("boxes", owned(obj("boxSn", sn, "boxName", name, "controlType", controlType, "isApp", false,
                "isOnLine", true, "isDji", dji, "isHangar", dji, "boxVersion", "1.0.0", "uavSn", null,
                "telemetryServerIp", "127.0.0.1", "telemetryServerPort", boxTcpPort,
                "videoServerIp", "127.0.0.1", "videoServerPort", boxVideoPort), company));
    }

    private JsonObject user(JsonObject company, String name, String phone, String email, String password, int roleId) {
        JsonObject u = obj("userName", name, "phoneNumber", phone, "email", email, "password", password,
                "roleId", roleId, "isSys", roleId == SYS, "isPilot", roleId == PILOT, "isUser", roleId == USER,
                "headImg", "", "token", null, "isCertification", 0, "isUavCertification", 0);
        owned(u, company);
        u.addProperty("clientId", "android-" + UUID.randomUUID());
        return u;
    }

    // ---------------------------------------------------------------------------------------------
    // Endpoints

    private void routes() {
        // Login, codes, registration, password
        on("POST", "api/user/login", false, q -> login(byKey("phoneNumber", q.s("phoneNumber")), q.s("password")));
        on("POST", "api/user/login/email", false, q -> login(byKey("email", q.s("email")), md5(q.s("password"))));
        on("POST", "api/user/login/verification", false, q -> {
            check("login:" + q.s("phoneNumber"), q.s("code"));
            return login(byKey("phoneNumber", q.s("phoneNumber")), null);
        });
        on("GET", "api/validate/code/image/base64/{h}/{w}", false, q -> captcha());
        on("GET", "api/validate/code/login/{phone}/{image}", false, q -> {
            check("image", q.p(2));
            need(byKey("phoneNumber", q.p(1)), "账号不存在");
            return issue("login:" + q.p(1));
        });
        on("GET", "api/sms/send/yzm/{phone}", false, q -> issue("register:" + q.p(1)));
        on("POST", "api/email/regist/code", false, q -> issue("register:" + q.s("email")));
        on("GET", "api/user/verification/{phone}", false, q -> {
            need(byKey("phoneNumber", q.p(1)), "账号不存在");
            return issue("forgot:" + q.p(1));
        });
        on("POST", "api/email/findpsw/code", false, q -> {
            need(byKey("email", q.s("email")), "账号不存在");
            return issue("forgot:" + q.s("email"));
        });
        on("POST", "api/company/regist/personal/account", false, q -> register(q, "phoneNumber", q.s("contactsPhone")));
        on("POST", "api/company/regist/account/email", false, q -> register(q, "email", q.s("email")));
        on("PUT", "api/user/forgot/password", false, q -> forgot(q, "phoneNumber", q.s("phoneNumber")));
        on("PUT", "api/user/forgot/password/email", false, q -> forgot(q, "email", q.s("email")));
        on("PUT", "api/user/password/update", true, q -> {
            if (!q.s("oldPassword").equalsIgnoreCase(q.user.get("password").getAsString())) throw new Fail("原密码错误");
            q.user.addProperty("password", q.s("newPassword"));
            return "修改成功";
        });
        on("PUT", "api/user/modify/info", true, q -> {
            q.user.addProperty("headImg", q.s("headImg"));
            return "修改成功";
        });

        // Company, services, authentication
        on("DELETE", "api/company/unsubscribe", true, q -> {
            sysOnly(q);
            for (List<JsonObject> rows : tables.values()) rows.removeIf(r -> q.cid() == i(r, "companyId"));
            return "注销成功";
        });
        on("POST", "api/company/apply/proTry", true, q -> {
            if (q.s("companyName").isEmpty()) throw new Fail("请输入企业名称");
            insert("proApplications", q, q.body);
            return "申请已提交";
        });
        on("GET", "api/company/find/industryType", true, q -> table("industryTypes"));
        on("GET", "api/company/find/serviceInfo/status", true, q -> {
            JsonObject status = new JsonObject();
            for (String f : new String[]{"userNum", "pilotNum", "uavModelLimit", "rtcTalk", "tagPoint", "trackPointLimit",
                    "liveLimit", "ykStorage", "ykBaseService", "webLogin", "boxApi", "boxStorage", "boxBaseService",
                    "logo", "viewModelTiles", "processModelTiles", "ykApi"}) {
                status.addProperty(f, activeServices(q).stream().anyMatch(v -> f.equals(s(v, "serviceShortName"))));
            }
            return status;
        });
        on("GET", "api/company/queryCurrentServiceInfo", true, q -> mine("services", q));
        on("GET", "api/companyGoods/details/{id}", true, q -> get("companyGoods", q, q.p(1)).get("serviceInfos"));
        on("GET", "api/company/queryRemain/livetime", true, q -> obj("livetime", i(q.company(), "livetime")));
        on("POST", "api/face/verify/certifyId", true, q -> {
            if (q.s("certName").isEmpty() || q.s("certNo").isEmpty()) throw new Fail("请输入姓名和身份证号");
            JsonObject row = insert("certifications", q, q.body);
            row.addProperty("certifyId", UUID.randomUUID().toString());
            return row;
        });
        // The face check itself runs at the verification provider, which isn't here: none passes.
        on("POST", "api/face/verify/status", true, q -> {
            need(mine("certifications", q).stream().filter(r -> q.s("certifyId").equals(s(r, "certifyId"))).findFirst().orElse(null), "认证记录不存在");
            throw new Fail("实名认证未通过");
        });
        on("GET", "api/user/certification/find/double/status", true, q ->
                obj("isCertification", i(q.user, "isCertification"), "isUavCertification", i(q.user, "isUavCertification")));
        on("POST", "api/pilot/licence/upload", true, q -> upload(q, "licence"));
        on("POST", "api/pilot/licence/certification", true, q -> {
            if (q.s("pilotName").isEmpty() || q.s("licenceNum").isEmpty()) throw new Fail("请完善执照信息");
            q.body.addProperty("isAudit", 0);
            insert("licences", q, q.body);
            return "提交成功";
        });
        on("GET", "api/pilot/licence/list", true, q -> mine("licences", q, r -> i(r, "userId") == q.uid()));
        on("GET", "api/share/token/{taskId}", true, q -> {
            JsonObject task = get("tasks", q, q.p(1));
            if (!task.has("shareToken")) task.addProperty("shareToken", UUID.randomUUID().toString().replace("-", ""));
            return obj("shareToken", s(task, "shareToken"));
        });

        // MQTT and session
        on("GET", "api/user/mqtt/queryTopics", true, q -> {
            int c = q.cid(), u = q.uid();
            return mqtt(q, topic(1, "subscribe", "yukong/uav/state/" + c + "/+"), topic(9, "subscribe", "yukong/uav/status/" + c + "/+"),
                    topic(10, "subscribe", "yukong/uav/signal/" + c + "/+"), topic(7, "subscribe", "yukong/uav/hms/" + c + "/+", "yukong/hangar/hms/" + c + "/+"),
                    topic(6, "subscribe", "yukong/hangar/state/" + c + "/+"), topic(13, "subscribe", "yukong/hangar/instruct_res/" + c + "/+"),
                    topic(2, "subscribe", "yukong/message/company/" + c), topic(4, "subscribe", "yukong/message/user/" + c + "/" + u),
                    topic(5, "subscribe", "yukong/global/message"), topic(12, "subscribe", "yukong/user/position/" + c + "/+"),
                    topic(11, "publish", "yukong/user/position/" + c + "/" + u));
        });
        on("GET", "api/user/mqtt/findUavInstructSendTopic/{boxSn}", true, q -> instructTopics(q));
        on("GET", "api/user/mqtt/findUavInstructReceiveTopic/{boxSn}", true, q -> instructTopics(q));
        on("GET", "api/rtc/auth/info", true, q -> {
            String talk = "yukong/session/talk/" + q.cid() + "/", msg = "yukong/session/msg/" + q.cid() + "/";
            listenToSessions();
            JsonObject info = mqtt(q);
            info.remove("topics");
            info.addProperty("channelId", "company-" + q.cid());
            info.addProperty("talkPublishTopic", talk + q.uid());
            info.addProperty("talkSubscriptionTopic", talk + "+");
            info.addProperty("msgPublishTopic", msg + q.uid());
            info.addProperty("msgSubscriptionTopic", msg + "+");
            return info;
        });
        on("POST", "api/rtc/auth/query/channelUsersPageList", true, q -> obj("records", GSON.toJsonTree(mine("users", q,
                        u -> members.getOrDefault(q.s("channelId"), Set.of()).contains(s(u, "clientId"))).stream()
                .map(u -> obj("userId", i(u, "userId"), "userName", s(u, "userName"), "headImg", s(u, "headImg"),
                        "clientId", s(u, "clientId"), "channelId", q.s("channelId"), "online", 0)).collect(Collectors.toList()))));

        // Personnel
        on("POST", "api/user/list", true, q -> page(mine("users", q).stream().map(BackendServer::view).collect(Collectors.toList()), q));
        on("POST", "api/user/add/childuser", true, q -> addChild(q, "phoneNumber"));
        on("POST", "api/user/add/childuser/email", true, q -> addChild(q, "email"));
        on("DELETE", "api/user/delete/{userId}", true, q -> {
            sysOnly(q);
            if (q.p(1).equals(String.valueOf(q.uid()))) throw new Fail("不能删除自己");
            return delete("users", q, q.p(1));
        });

        // Devices
        on("POST", "api/device/user/uav/pageList", true, q -> page(mine("devices", q), q));
        on("POST", "api/device/user/uav/app/insert", true, q -> {
            if (q.s("msn").isEmpty()) throw new Fail("序列号为空");
            if (mine("devices", q, r -> q.s("msn").equals(s(r, "msn"))).isEmpty()) {
                insert("devices", q, obj("modelName", q.s("modelName"), "msn", q.s("msn"), "userUavName", q.s("modelName"),
                        "uavRegisterNum", "", "uavLevel", 0, "userName", s(q.user, "userName")));
            }
            return "添加成功";
        });
        on("PUT", "api/device/user/uav/modify", true, q -> {
            update("devices", q, q.s("id"), q.body);
            return "修改成功";
        });
        on("DELETE", "api/device/user/uav/delete/{id}", true, q -> delete("devices", q, q.p(1)));
        on("POST", "api/device/app/insert", true, q -> {
            if (mine("payloads", q, r -> q.s("deviceSn").equals(s(r, "deviceSn"))).isEmpty()) insert("payloads", q, q.body);
            return "添加成功";
        });

        // Custom zones, flight points and areas, control zones
        on("POST", "api/regionProgram/insert", true, q -> {
            if (q.s("name").isEmpty()) throw new Fail("请输入名称");
            if (q.i("id") != 0) update("zones", q, q.s("id"), q.body);
            else insert("zones", q, q.body);
            return "保存成功";
        });
        on("POST", "api/regionProgram/page/list", true, q -> page(mine("zones", q), q));
        on("DELETE", "api/regionProgram/delete/{id}", true, q -> delete("zones", q, q.p(1)));
        on("POST", "api/regionProgram/upload/litimg", true, q -> obj("litimg", upload(q, "zone")));
        on("POST", "api/flightPoint/insert", true, q -> {
            insert("flightPoints", q, q.body);
            return "保存成功";
        });
        on("POST", "api/flightPoint/pageList", true, q -> page(dated(mine("flightPoints", q), q, "createTime"), q));
        on("POST", "api/flightArea/pageList", true, q -> page(dated(mine("flightAreas", q), q, "createTime"), q));
        on("POST", "api/controlZone/list/page", true, q ->
                page(table("controlZones").stream().filter(r -> i(r, "controlType") == q.i("controlType")).collect(Collectors.toList()), q));

        // Templates and task plan lines
        on("GET", "api/camera/queryList", true, q -> table("cameras"));
        on("POST", "api/taskmodel/company/pageList/family", true, q -> page(mine("templates", q), q));
        on("GET", "api/taskmodel/find/{id}", true, q -> get("templates", q, q.p(1)));
        on("POST", "api/taskmodel/admin/save", true, q -> pb(insert("templates", q, template(q))));
        on("PUT", "api/taskmodel/admin/update", true, q -> pb(update("templates", q, q.s("id"), template(q))));
        on("DELETE", "api/taskmodel/delete/{id}", true, q -> delete("templates", q, q.p(1)));
        on("POST", "api/taskmodel/upload/litimg", true, q -> obj("litimg", upload(q, "template")));
        on("POST", "api/taskmodel/admin/getSurveyLine", true, q -> plan(() -> PlanLines.surveyLine(q.i("mode"), q.s("pbBase64"))));
        on("POST", "api/taskmodel/upload/kml", true, q -> {
            String url = upload(q, "kml");
            return plan(() -> PlanLines.kml(url.substring(url.lastIndexOf('/') + 38), files.get(path(url))));
        });
        on("POST", "api/taskmodel/upload/kmz", true, q -> {
            String url = upload(q, "kmz");
            return plan(() -> PlanLines.kml(url.substring(url.lastIndexOf('/') + 38), PlanLines.kmz(files.get(path(url)))));
        });
        on("GET", "api/taskPlanline/queryListByTaskId/{taskId}", true, q -> {
            // oldest first, as add() puts rows first: the app takes the last as the task's current plan
            List<JsonObject> lines = mine("planlines", q, r -> q.p(1).equals(s(r, "taskId")));
            Collections.reverse(lines);
            return lines;
        });
        on("POST", "api/taskPlanline/insert", true, q -> {
            get("tasks", q, q.s("taskId"));
            pb(insert("planlines", q, q.body));
            return "保存成功";
        });

        // Tasks and records
        on("POST", "api/task/pageList/family", true, q -> page(mine("tasks", q, r -> i(r, "taskState") == q.i("taskState")), q));
        on("POST", "api/task/history/list", true, q -> page(dated(mine("tasks", q, r -> i(r, "taskState") == q.i("taskState")
                && (q.i("pilotId") == 0 || i(r, "userId") == q.i("pilotId"))), q, "startTime"), q));
        on("POST", "api/task/admin/statistics", true, q -> {
            List<JsonObject> done = dated(mine("tasks", q, r -> i(r, "taskState") == 2
                    && (q.i("pilotId") == 0 || i(r, "userId") == q.i("pilotId"))), q, "startTime");
            long duration = done.stream().mapToLong(r -> (l(r, "endTime") - l(r, "startTime")) / 1000).sum();
            long mileage = done.stream().mapToLong(r -> l(r, "flightMileage")).sum();
            return List.of(obj("count", done.size(), "flightDuration", duration, "flightMileage", mileage));
        });
        on("PUT", "api/task/update", true, q -> {
            if (q.s("taskName").isEmpty()) throw new Fail("请输入任务名称");
            JsonObject task = get("tasks", q, q.s("taskId"));
            task.addProperty("taskName", q.s("taskName"));
            task.addProperty("startAddress", q.s("startAddress"));
            return "修改成功";
        });
        on("DELETE", "api/task/delete/{taskId}", true, q -> delete("tasks", q, q.p(1)));
        on("GET", "api/task/history/track/{taskId}", true, q -> {
            JsonObject task = get("tasks", q, q.p(1));
            return obj("telemetryUrl", task.get("telemetryUrl"), "timeRate", 1);
        });
        on("GET", "api/task/history/video/{taskId}", true, q ->
                obj("media", GSON.toJsonTree(mine("media", q, r -> q.p(1).equals(s(r, "taskId")) && i(r, "mediaType") == 2)), "localMedia", new JsonArray()));
        on("POST", "api/media/upload/callback", true, q -> {
            get("tasks", q, q.s("taskId"));
            insert("media", q, q.body);
            return "上传成功";
        });
        on("GET", "api/media/pic/list/{taskId}", true, q -> mine("media", q, r -> q.p(1).equals(s(r, "taskId"))));
        on("POST", "api/box/appStart", true, q -> {
            if (q.s("uavSn").isEmpty()) throw new Fail("无人机序列号为空");
            JsonObject task = running(q, r -> q.s("uavSn").equals(s(r, "uavNum")));
            if (task != null) return task;
            // the app relays as a box of its own, under the serial the platform gives its aircraft
            String boxSn = q.s("boxSn").isEmpty() ? "APP" + q.s("uavSn") : q.s("boxSn");
            return insert("tasks", q, obj("taskName", q.s("taskName").isEmpty() ? q.s("modelName") : q.s("taskName"),
                    "uavNum", q.s("uavSn"), "uavName", q.s("modelName"), "boxSn", boxSn,
                    "bindBox", mine("boxes", q, r -> boxSn.equals(s(r, "boxSn"))).isEmpty() ? 0 : 1,
                    "startTime", System.currentTimeMillis(), "taskState", 1, "isLive", 0, "serverIp", "127.0.0.1",
                    "serverPort", boxUdpPort, "rateA8", 1000, "rateA9", 200, "userName", s(q.user, "userName"),
                    "loadTypes", q.body.get("loadTypes"), "liveParams", q.body.has("GB28181Params") ? q.body.get("GB28181Params") : q.body.get("RtspParams")));
        });
        on("POST", "api/task/third/start", true, q -> {
            if (q.s("taskName").isEmpty() || q.i("effectiveDuration") <= 0) throw new Fail("请完善任务信息");
            if (running(q, r -> r.has("third") && i(r, "userId") == q.uid()) != null) throw new Fail("已有进行中的任务");
            JsonObject task = insert("tasks", q, obj("taskName", q.s("taskName"), "effectiveDuration", q.i("effectiveDuration"),
                    "startTime", System.currentTimeMillis(), "taskState", 1, "third", true, "userName", s(q.user, "userName")));
            task.addProperty("pushUrl", "rtmp://127.0.0.1:1935/live/" + i(task, "taskId"));
            return task;
        });
        on("GET", "api/task/finish/{taskId}", true, q -> {
            finish(get("tasks", q, q.p(1)));
            return "任务已结束";
        });
        on("GET", "api/task/now", true, q -> running(q, r -> r.has("third") && i(r, "userId") == q.uid()));
        on("GET", "api/task/findTask/now/byBoxsn/{boxSn}", true, q -> running(q, r -> q.p(1).equals(s(r, "boxSn"))));
        on("GET", "api/task/live/start/{taskId}", true, q -> live(q, get("tasks", q, q.p(1)), true));
        on("GET", "api/task/live/stop/{taskId}", true, q -> live(q, get("tasks", q, q.p(1)), false));
        on("GET", "api/task/live/status/{taskId}", true, q -> i(get("tasks", q, q.p(1)), "isLive") == 1);
        on("GET", "api/live/open/{sn}", true, q -> live(q, need(running(q, r -> q.p(1).equals(s(r, "boxSn"))), "当前无任务"), true));
        on("GET", "api/live/close/{sn}", true, q -> live(q, need(running(q, r -> q.p(1).equals(s(r, "boxSn"))), "当前无任务"), false));
        on("POST", "api/algorithms/mosaic/start", true, q -> {
            get("tasks", q, q.s("taskId")).addProperty("mosaic", 1);
            return "拼图已开始";
        });
        on("GET", "api/algorithms/mosaic/end/{taskId}", true, q -> {
            get("tasks", q, q.p(1)).addProperty("mosaic", 0);
            return "拼图已结束";
        });
        on("GET", "api/media/all/pull/{taskId}/{mode}", true, q -> urls(q.p(1) + "_" + q.p(2)));

        // Speaker clips
        on("GET", "api/speakerTemplate/query/type", true, q -> table("speakerTypes"));
        on("POST", "api/speakerTemplate/upload", true, q -> upload(q, "speaker"));
        on("POST", "api/speakerTemplate/save", true, q -> {
            if (q.s("name").isEmpty() || q.s("url").isEmpty()) throw new Fail("请完善音频信息");
            table("speakerTypes").stream().filter(t -> q.s("type").equals(s(t, "id"))).findFirst()
                    .ifPresent(t -> q.body.addProperty("typeName", s(t, "name")));
            insert("speakers", q, q.body);
            return "保存成功";
        });
        on("POST", "api/speakerTemplate/cid/page/list", true, q -> page(mine("speakers", q, r -> i(r, "mode") == q.i("mode")), q));
        on("GET", "api/speakerTemplate/download/{id}", true, q -> {
            byte[] bytes = files.get(path(s(get("speakers", q, q.p(1)), "url")));
            return bytes == null ? null : Base64.getEncoder().encodeToString(bytes);
        });

        // Goods, orders, invoices (an order is never paid here)
        // the store screen pays for the goodsId of the row it picks
        on("GET", "api/goodsInfo/queryUpshelfGoodsInfo", true, q -> table("goods").stream().filter(g -> i(g, "upShelf") == 1)
                .map(g -> { JsonObject row = g.deepCopy(); row.add("goodsId", g.get("id")); return row; }).collect(Collectors.toList()));
        on("POST", "api/companyGoods/pageList", true, q -> page(mine("companyGoods", q), q));
        on("GET", "api/order/pageList/{pageNum}/{pageSize}", true, q -> {
            q.body.addProperty("pageNum", q.p(1));
            q.body.addProperty("pageSize", q.p(2));
            return page(mine("orders", q), q);
        });
        on("POST", "api/pay/goods/order/sign", true, q -> {
            JsonObject goods = table("goods").stream().filter(g -> q.s("goodsInfoId").equals(s(g, "id")) && i(g, "upShelf") == 1)
                    .findFirst().orElseThrow(() -> new Fail("商品不存在或已下架"));
            return sign(q, goods);
        });
        on("POST", "api/pay/goods/renew/sign", true, q -> {
            JsonObject owned = get("companyGoods", q, q.s("renewId"));
            return sign(q, need(table("goods").stream().filter(g -> s(owned, "goodsId").equals(s(g, "id")) && i(g, "upShelf") == 1)
                    .findFirst().orElse(null), "商品已下架"));
        });
        on("GET", "api/userInvoice/list", true, q -> mine("invoices", q));
        on("DELETE", "api/userInvoice/delete/{id}", true, q -> delete("invoices", q, q.p(1)));
        on("POST", "api/invoiceRecord/insert", true, q -> {
            JsonArray orderIds = q.body.has("orderIds") && q.body.get("orderIds").isJsonArray() ? q.body.getAsJsonArray("orderIds") : new JsonArray();
            if (orderIds.isEmpty()) throw new Fail("未选择订单");
            for (JsonElement id : orderIds) {
                if (i(get("orders", q, id.getAsString()), "payState") != 1) throw new Fail("订单未支付，无法开票");
            }
            for (JsonElement id : orderIds) {
                get("orders", q, id.getAsString()).addProperty("invoiceStatus", 2);
            }
            if (q.i("userInvoiceId") == 0) {
                // A new title is kept among the user's invoices ("常用发票")
                JsonObject invoice = new JsonObject();
                for (String key : new String[]{"invoiceTitleType", "invoiceTitle", "taxpayerIdNum", "registerAddress",
                        "registerTelephone", "bankName", "bankAccount"}) {
                    if (q.body.has(key)) invoice.add(key, q.body.get(key));
                }
                insert("invoices", q, invoice);
            }
            insert("invoiceRecords", q, q.body);
            return "申请成功";
        });

        // Boxes (paths of APIBox) and hangars, on the box host
        on("GET", "api/box/online", true, q -> mine("boxes", q, r -> r.get("isOnLine").getAsBoolean()));
        on("GET", "api/box/list", true, q -> mine("boxes", q));
        on("GET", "api/box/info/{boxSn}", true, q -> get("boxes", q, q.p(1)));
        on("GET", "api/box/uav/{uavSn}", true, q ->
                need(mine("boxes", q, r -> q.p(1).equals(s(r, "uavSn"))).stream().findFirst().orElse(null), "未绑定云盒"));
        on("GET", "api/box/line/{boxSn}", true, q -> line(q, "boxes"));
        on("GET", "api/box/video/{boxSn}", true, q -> urls(get("boxes", q, q.p(1)).get("boxSn").getAsString()));
        on("POST", "api/box/token", true, q -> {
            if (!q.s("token").equals(s(q.user, "token"))) throw new Fail("token无效");
            return "更新成功";
        });
        on("GET", "api/hangar/list", true, q -> mine("hangars", q));
        on("POST", "api/hangar/update", true, q -> {
            if (q.s("hangarName").isEmpty()) throw new Fail("请输入机场名称");
            update("hangars", q, q.s("hangarId"), q.body);
            return "修改成功";
        });
        on("GET", "api/hangar/command/{hangarId}/{instructId}", true, q -> {
            if (i(get("hangars", q, q.p(1)), "online") != 1) throw new Fail("机场离线");
            insert("hangarCommands", q, obj("hangarId", q.p(1), "instructId", q.p(2), "time", System.currentTimeMillis()));
            return "指令已下发";
        });
        on("POST", "api/hangar/line", true, q -> {
            if (q.s("lineData").isEmpty()) throw new Fail("航线为空");
            insert("lines", q, q.body);
            return "上传成功";
        });
        on("GET", "api/hangar/line/{hangarId}", true, q -> line(q, "hangars"));
        on("GET", "api/hangar/video/{kind}/{hangarId}/{type}", true, q ->
                s(urls(get("hangars", q, q.p(2)).get("hangarId").getAsString() + "_" + q.p(1)), q.p(3)));

        // Uploads (OCS style: a put URL, then HTTP PUT of the file), update check and notices
        on("POST", "api/upload/getOcsPutUrl", true, q -> {
            String path = "files/" + q.s("type") + "/" + UUID.randomUUID() + "-" + q.s("fileName");
            return obj("putUrl", base() + path + "?expires=" + (System.currentTimeMillis() / 1000 + q.i("effectiveDuration")));
        });
        on("PUT", "files/.+", false, q -> {
            files.put(q.path, q.raw);
            return new Raw("ok".getBytes(StandardCharsets.UTF_8), "text/plain");
        });
        on("GET", "files/.+", false, q -> {
            byte[] bytes = files.get(q.path);
            if (bytes == null) throw new Fail("文件不存在");
            return new Raw(bytes, "application/octet-stream");
        });
        // The newest release published for the model asked about (the _v5 files are for V5); the
        // latest stored notice.
        on("POST", "api/client/update", false, q -> release(q.s("model")));
        // The seed adds no "releases" rows, so both update checks answer version 0 unless a caller
        // first fills table("releases") itself.
        on("GET", "(.*/)?update[a-z0-9_]*\\.json", false, q -> release(q.path.contains("_v5") ? "V5" : "V4"));
        on("GET", "(.*/)?notice[a-z0-9_]*\\.json", false, q -> {
            List<JsonObject> notices = table("notices");
            return new Raw(GSON.toJson(notices.get(notices.size() - 1)).getBytes(StandardCharsets.UTF_8), "application/json");
        });
    }

    // ---------------------------------------------------------------------------------------------
    // Jobs behind the endpoints

    private JsonObject login(JsonObject user, String password) {
        need(user, "账号不存在");
        if (password != null && !password.equalsIgnoreCase(s(user, "password"))) throw new Fail("密码错误");
        user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        JsonObject view = view(user);
        view.add("token", user.get("token"));
        return view;
    }

    /** The newest row of "releases" {model, version, descr, dowUrl, isForce} for a model; version 0 when none. */
    private Raw release(String model) {
        JsonObject newest = table("releases").stream().filter(r -> model.equals(s(r, "model")))
                .max(Comparator.comparingInt(r -> i(r, "version"))).orElse(obj("version", 0));
        return new Raw(GSON.toJson(newest).getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private JsonObject register(Req q, String key, String account) {
        if (q.s("contacts").isEmpty() || account.isEmpty()) throw new Fail("请完善注册信息");
        if (byKey(key, account) != null) throw new Fail("账号已注册");
        passwords(q, "password");
        check("register:" + account, q.s("yzmCode"));
        JsonObject user = user(company(q.s("contacts")), q.s("contacts"), key.equals("email") ? null : account,
                key.equals("email") ? account : null, q.s("password"), SYS);
        return view(add("users", user));
    }

    private JsonObject forgot(Req q, String key, String account) {
        JsonObject user = need(byKey(key, account), "账号不存在");
        passwords(q, "newPassword");
        check("forgot:" + account, q.s("code"));
        user.addProperty("password", q.s("newPassword"));
        user.add("token", JsonNull.INSTANCE);
        return view(user);
    }

    private String addChild(Req q, String key) {
        sysOnly(q);
        String account = q.s(key);
        if (q.i("roleId") != USER && q.i("roleId") != PILOT) throw new Fail("请选择人员类型");
        if (q.s("userName").isEmpty() || account.isEmpty()) throw new Fail("请完善人员信息");
        if (byKey(key, account) != null) throw new Fail("账号已注册");
        passwords(q, "password");
        check("register:" + account, q.s("code"));
        add("users", user(q.company(), q.s("userName"), key.equals("email") ? null : account,
                key.equals("email") ? account : null, q.s("password"), q.i("roleId")));
        return "添加成功";
    }

    private static void passwords(Req q, String key) {
        if (q.s(key).isEmpty() || !q.s(key).equalsIgnoreCase(q.s("confirmPassword"))) throw new Fail("两次密码不一致");
    }

    private JsonObject template(Req q) {
        if (q.s("taskName").isEmpty()) throw new Fail("请输入模板名称");
        return q.body;
    }

    /** A plan of PlanLines; a file or area it can't read is a failure with its message. */
    private static Object plan(Handler0 work) throws IOException {
        try {
            return work.get();
        } catch (IllegalArgumentException e) {
            throw new Fail(e.getMessage() == null ? "文件格式错误" : e.getMessage());
        }
    }

    private interface Handler0 {
        Object get() throws IOException;
    }

    /** Keeps the row's pbBase64 as a .pb file too, as the app downloads it from the row's pb URL. */
    private JsonObject pb(JsonObject row) {
        String pb = s(row, "pbBase64");
        if (!pb.isEmpty()) {
            String path = "files/pb/" + UUID.randomUUID() + ".pb";
            files.put(path, Base64.getMimeDecoder().decode(pb));
            row.addProperty("pb", base() + path);
        }
        return row;
    }

    private JsonObject running(Req q, Predicate<JsonObject> filter) {
        for (JsonObject task : mine("tasks", q, r -> i(r, "taskState") == 1)) {
            long duration = l(task, "effectiveDuration");
            if (duration > 0 && System.currentTimeMillis() > l(task, "startTime") + duration * 1000) finish(task);
        }
        return mine("tasks", q, r -> i(r, "taskState") == 1 && filter.test(r)).stream().findFirst().orElse(null);
    }

    private void finish(JsonObject task) {
        if (i(task, "taskState") == 1) {
            task.addProperty("taskState", 2);
            task.addProperty("endTime", System.currentTimeMillis());
        }
    }

    /** Live on/off; the company's daily live time counts down while a live runs. */
    private String live(Req q, JsonObject task, boolean open) {
        JsonObject company = q.company();
        if (open) {
            // Nothing here restores a company's livetime. Once closed lives have used up the
            // seeded 1800 seconds, opening a live fails for a company without an active liveLimit
            // service until livetime is set again through table("companies").
            if (!activeServices(q).stream().anyMatch(v -> "liveLimit".equals(s(v, "serviceShortName"))) && i(company, "livetime") <= 0) {
                throw new Fail("体验版当日直播时长已满");
            }
            task.addProperty("liveStart", System.currentTimeMillis());
        } else if (task.has("liveStart")) {
            long used = (System.currentTimeMillis() - l(task, "liveStart")) / 1000;
            company.addProperty("livetime", Math.max(0, i(company, "livetime") - used));
            task.remove("liveStart");
        }
        task.addProperty("isLive", open ? 1 : 0);
        return open ? "直播已开启" : "直播已关闭";
    }

    /** The company's latest line, asked for one of its boxes or hangars. */
    private String line(Req q, String owner) {
        get(owner, q, q.p(1));
        List<JsonObject> lines = mine("lines", q);
        return s(need(lines.isEmpty() ? null : lines.get(0), "暂无航线"), "lineData");
    }

    private JsonObject sign(Req q, JsonObject goods) {
        JsonObject order = insert("orders", q, obj("goodsId", i(goods, "id"), "goodsName", s(goods, "goodsName"),
                "orderMoney", goods.get("currentSellPrice").getAsDouble(), "paymentMethod", q.i("paymentMethod"),
                "payState", 0, "invoiceStatus", 0, "selected", false));
        // The order string carries no sign or sign_type parameter, unlike an Alipay app-pay order
        // string. Nothing in this server ever sets payState to 1, so api/invoiceRecord/insert
        // fails with its unpaid-order message for every order made here.
        return obj("sign", "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + i(order, "orderId")
                + "&total_amount=" + s(order, "orderMoney") + "&subject=" + s(goods, "goodsName"));
    }

    private List<JsonObject> activeServices(Req q) {
        long now = System.currentTimeMillis();
        return mine("services", q, s -> l(s, "effectTime") <= now && (l(s, "deadlineTime") == 0 || l(s, "deadlineTime") > now));
    }

    /** The app's MQTT client gets a clientId of its own: its talk session connects with the user's. */
    private JsonObject mqtt(Req q, JsonObject... topics) {
        return obj("mqttUsername", "u" + q.uid(), "mqttPassword", s(q.user, "token"), "clientId", s(q.user, "clientId") + "-mqtt",
                "gslb", GSON.toJsonTree(List.of("tcp://127.0.0.1:" + mqttPort)), "topics", GSON.toJsonTree(List.of(topics)));
    }

    /** As the platform, follows the talk channels' join and leave messages on the broker, once it runs. */
    private synchronized void listenToSessions() {
        if (sessions != null && sessions.isConnected()) return;
        try {
            sessions = new MqttClient("tcp://127.0.0.1:" + mqttPort, "backend-" + UUID.randomUUID(), new MemoryPersistence());
            sessions.connect();
            sessions.subscribe("yukong/session/msg/+/+", (topic, message) -> {
                JsonObject msg = JsonParser.parseString(new String(message.getPayload(), StandardCharsets.UTF_8)).getAsJsonObject();
                JsonObject user = msg.getAsJsonObject("data");
                Set<String> channel = members.computeIfAbsent(s(user, "channelId"), k -> ConcurrentHashMap.newKeySet());
                if (i(msg, "type") == 51) channel.add(s(user, "clientId"));
                if (i(msg, "type") == 52) channel.remove(s(user, "clientId"));
            });
        } catch (MqttException e) {
            System.out.println("[backend] no MQTT broker on port " + mqttPort + ": " + e.getMessage());
        }
    }

    private JsonObject instructTopics(Req q) {
        String sn = s(get("boxes", q, q.p(1)), "boxSn");
        return mqtt(q, topic(14, "publish", "yukong/uav/instruct/" + q.cid() + "/" + sn),
                topic(15, "subscribe", "yukong/uav/instruct_res/" + q.cid() + "/" + sn));
    }

    private static JsonObject topic(int type, String acl, String... topic) {
        return obj("type", type, "acl", acl, "topic", GSON.toJsonTree(topic));
    }

    private static JsonObject urls(String stream) {
        return obj("rtmp", "rtmp://127.0.0.1:1935/live/" + stream, "flv", "http://127.0.0.1:8080/live/" + stream + ".flv",
                "hls", "http://127.0.0.1:8080/live/" + stream + ".m3u8", "rtc", "webrtc://127.0.0.1/live/" + stream, "putUrl", "");
    }

    private String issue(String key) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        codes.put(key, code);
        System.out.println("[backend] code " + key + " = " + code);
        // The code is not sent by SMS or email. A caller gets it only through code(key), under the
        // same key that check later consumes, for example "register:13800000009".
        return "验证码已发送";
    }

    private void check(String key, String code) {
        if (code == null || !code.equalsIgnoreCase(codes.getOrDefault(key, "\0"))) throw new Fail("验证码错误");
        codes.remove(key);
    }

    /** A picture of a 4-digit code (seven-segment digits, no fonts needed), as Base64 PNG; the code waits in code("image"). */
    private String captcha() throws IOException {
        String code = String.format("%04d", RANDOM.nextInt(10_000));
        codes.put("image", code);
        System.out.println("[backend] code image = " + code);
        BufferedImage image = new BufferedImage(270, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 270, 100);
        g.setColor(Color.DARK_GRAY);
        int[] masks = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        int[][] segments = {{0, 0, 40, 8}, {32, 0, 8, 35}, {32, 35, 8, 35}, {0, 62, 40, 8}, {0, 35, 8, 35}, {0, 0, 8, 35}, {0, 31, 40, 8}};
        for (int d = 0; d < 4; d++) {
            for (int k = 0; k < 7; k++) {
                if ((masks[code.charAt(d) - '0'] >> k & 1) == 1) {
                    g.fillRect(35 + d * 55 + segments[k][0], 15 + segments[k][1], segments[k][2], segments[k][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /** Stores the first file part of a multipart body and returns its URL. */
    private String upload(Req q, String folder) {
        String type = q.ex.getRequestHeaders().getFirst("Content-Type");
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (!m.find()) throw new Fail("文件为空");
        String body = new String(q.raw, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + m.group(1);
        for (String part : body.split(Pattern.quote(delimiter))) {
            Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(part);
            int start = part.indexOf("\r\n\r\n");
            if (name.find() && start >= 0) {
                String path = "files/" + folder + "/" + UUID.randomUUID() + "-" + name.group(1);
                String content = part.substring(start + 4, part.length() - 2);
                files.put(path, content.getBytes(StandardCharsets.ISO_8859_1));
                return base() + path;
            }
        }
        throw new Fail("文件为空");
    }

    /** The files/... key of a URL this server handed out. */
    private static String path(String url) {
        return url.replaceFirst("^https?://[^/]+/", "").split("\\?")[0];
    }

    private void sysOnly(Req q) {
        if (i(q.user, "roleId") != SYS) throw new Fail("无权限");
    }

    // ---------------------------------------------------------------------------------------------
    // Shared table work: company rows, paging, insert, update, delete

    private JsonObject add(String table, JsonObject row) {
        String id = ID.getOrDefault(table, "id");
        if (!row.has(id) || row.get(id).isJsonNull()) row.addProperty(id, ids.incrementAndGet());
        if (!row.has("createTime")) row.addProperty("createTime", System.currentTimeMillis());
        table(table).add(0, row);
        return row;
    }

    private static JsonObject owned(JsonObject row, JsonObject company) {
        row.addProperty("companyId", i(company, "companyId"));
        row.addProperty("companyName", s(company, "companyName"));
        return row;
    }

    private JsonObject insert(String table, Req q, JsonObject row) {
        owned(row, q.company());
        if (!row.has("userId") || i(row, "userId") == 0) row.addProperty("userId", q.uid());
        row.remove(ID.getOrDefault(table, "id"));
        return add(table, row);
    }

    private List<JsonObject> mine(String table, Req q) {
        return mine(table, q, r -> true);
    }

    private List<JsonObject> mine(String table, Req q, Predicate<JsonObject> filter) {
        return table(table).stream().filter(r -> i(r, "companyId") == q.cid() && filter.test(r)).collect(Collectors.toList());
    }

    private JsonObject get(String table, Req q, String id) {
        String key = ID.getOrDefault(table, "id");
        return need(mine(table, q, r -> s(r, key).equals(id)).stream().findFirst().orElse(null), "数据不存在");
    }

    private JsonObject update(String table, Req q, String id, JsonObject changes) {
        JsonObject row = get(table, q, id);
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
            if (!e.getKey().equals(ID.getOrDefault(table, "id")) && !e.getKey().startsWith("company")) row.add(e.getKey(), e.getValue());
        }
        return row;
    }

    private String delete(String table, Req q, String id) {
        table(table).remove(get(table, q, id));
        return "删除成功";
    }

    /** One page by pageNum/pageSize (strings or numbers) in Mybatis-Plus shape; hasNext goes in the wrapper. */
    private static JsonObject page(List<JsonObject> rows, Req q) {
        int size = Math.max(1, q.i("pageSize") == 0 ? 10 : q.i("pageSize")), current = Math.max(1, q.i("pageNum"));
        int from = Math.min(rows.size(), (current - 1) * size), to = Math.min(rows.size(), from + size);
        q.hasNext = to < rows.size();
        return obj("records", GSON.toJsonTree(rows.subList(from, to)), "total", rows.size(), "size", size,
                "current", current, "pages", (rows.size() + size - 1) / size);
    }

    /** Rows whose time field lies within the request's beginDate..endDate (yyyy-MM-dd, both days included). */
    private static List<JsonObject> dated(List<JsonObject> rows, Req q, String field) {
        long begin = day(q.s("beginDate"), 0), end = day(q.s("endDate"), Long.MAX_VALUE - 86_400_000L) + 86_400_000L;
        return rows.stream().filter(r -> l(r, field) >= begin && l(r, field) < end).collect(Collectors.toList());
    }

    private static long day(String date, long fallback) {
        try {
            return date.isEmpty() ? fallback : new SimpleDateFormat("yyyy-MM-dd").parse(date.split(" ")[0]).getTime();
        } catch (ParseException e) {
            throw new Fail("日期格式错误");
        }
    }

    private JsonObject byKey(String key, String value) {
        if (value == null || value.isEmpty()) return null;
        return table("users").stream().filter(u -> value.equals(s(u, key))).findFirst().orElse(null);
    }

    private JsonObject userByToken(String token, String uid) {
        if (token == null || token.isEmpty()) return null;
        return table("users").stream().filter(u -> token.equals(s(u, "token")) && (uid == null || uid.equals(s(u, "userId"))))
                .findFirst().orElse(null);
    }

    private static JsonObject view(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("token");
        return copy;
    }

    // ---------------------------------------------------------------------------------------------
    // HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            boolean box = path.startsWith("api/box/") || path.startsWith("api/live/") || path.startsWith("api/hangar/");
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (!route.method.equals(ex.getRequestMethod()) || !m.matches()) continue;
                Req q = new Req(ex, m, path);
                Object data;
                int state = 0;
                try {
                    if (route.auth) {
                        q.user = userByToken(ex.getRequestHeaders().getFirst("u-token"), ex.getRequestHeaders().getFirst("u-uid"));
                        if (q.user == null) throw new Fail(box ? -201 : -2, "登录已失效，请重新登录");
                    }
                    data = route.handler.handle(q);
                } catch (Fail f) {
                    state = f.state;
                    data = f.getMessage();
                } catch (RuntimeException e) {
                    state = 1;
                    data = "服务器错误: " + e;
                }
                if (data instanceof Raw raw && state == 0) {
                    send(ex, 200, raw.type, raw.bytes);
                    return;
                }
                JsonObject result = obj("state", state, "message", state == 0 ? "success" : String.valueOf(data));
                result.add(box ? "content" : "returnData", state == 0 ? GSON.toJsonTree(data) : JsonNull.INSTANCE);
                if (!box) result.addProperty("hasNext", q.hasNext ? 1 : 0);
                send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(result).getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 404, "text/plain", ("no endpoint " + ex.getRequestMethod() + " /" + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
    }

    private void on(String method, String path, boolean auth, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path.replaceAll("\\{\\w+}", "([^/]+)")), auth, handler));
    }

    private record Route(String method, Pattern pattern, boolean auth, Handler handler) {
    }

    private record Raw(byte[] bytes, String type) {
    }

    private interface Handler {
        Object handle(Req q) throws IOException;
    }

    /** A failure answered as state (1 unless given) with the message. */
    private static class Fail extends RuntimeException {
        final int state;

        Fail(String message) {
            this(1, message);
        }

        Fail(int state, String message) {
            super(message);
            this.state = state;
        }
    }

    private class Req {
        final HttpExchange ex;
        final Matcher match;
        final String path;
        final byte[] raw;
        JsonObject body = new JsonObject();
        JsonObject user;
        boolean hasNext;

        Req(HttpExchange ex, Matcher match, String path) throws IOException {
            this.ex = ex;
            this.match = match;
            this.path = path;
            this.raw = ex.getRequestBody().readAllBytes();
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) body = JsonParser.parseString(text).getAsJsonObject();
        }

        String p(int group) {
            return match.group(group);
        }

        String s(String key) {
            return BackendServer.s(body, key);
        }

        int i(String key) {
            return BackendServer.i(body, key);
        }

        int uid() {
            return BackendServer.i(user, "userId");
        }

        int cid() {
            return BackendServer.i(user, "companyId");
        }

        JsonObject company() {
            return table("companies").stream().filter(c -> BackendServer.i(c, "companyId") == cid()).findFirst()
                    .orElseThrow(() -> new Fail(-2, "企业不存在"));
        }
    }

    // ---------------------------------------------------------------------------------------------
    // JSON helpers

    private static <T> T need(T value, String message) {
        if (value == null) throw new Fail(message);
        return value;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static long l(JsonObject o, String key) {
        try {
            return s(o, key).isEmpty() ? 0 : (long) Double.parseDouble(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int i(JsonObject o, String key) {
        return (int) l(o, key);
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < pairs.length; k += 2) o.add((String) pairs[k], GSON.toJsonTree(pairs[k + 1]));
        return o;
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
