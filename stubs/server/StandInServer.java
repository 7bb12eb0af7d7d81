// Stands in for the app's own server (/txtturn, /speechtotext, /service/api paths of
// net/ApiService.java) and for Baidu's token (/oauth/2.0/token) and text2audio services, none of
// which can be had. One small HTTP server on the JDK's com.sun.net.httpserver, bound to the
// loopback address, keeping its state in memory. Speech is made by Debian's espeak-ng (mp3 through
// ffmpeg) and recognised by Debian's pocketsphinx (en-us model, the only one installed).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The server stand-in. {@code StandInServer.start(0)} starts it on a free loopback port;
 * {@link #url()} is then the value for the {@code txtturn.server} setting, {@link #stop()} ends it.
 * The config switches are the public fields {@link #discuss}, {@link #ad} and {@link #times}.
 */
public final class StandInServer {

    /** Answer of functionSwitch for the "discuss" function (AppInfo.aBoolean). */
    public volatile boolean discuss = false;
    /** Answer of functionSwitch for adverts (AppInfo.aBooleanAd). */
    public volatile boolean ad = false;
    /** Free uses answered by iosFunctionSwitch (TimesBean.times). */
    public volatile int times = 2;
    /** Client credentials the token service accepts. */
    public volatile String clientId = "txtturn";
    public volatile String clientSecret = "txtturn";
    /** WeChat app and merchant the WeChat orders are made out for. */
    public volatile String wxAppId = "wx_txtturn";
    public volatile String wxPartnerId = "txtturn";

    /** Lifetime of an issued token, in seconds. */
    private static final long TOKEN_SECONDS = 30L * 24 * 3600;
    private static final String MODEL = "/usr/share/pocketsphinx/model/en-us/";
    private static final String JSON = "application/json; charset=utf-8";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final byte[] signKey = new byte[32];
    private final AtomicLong sequence = new AtomicLong(10000);
    private final HttpServer http;
    private final ExecutorService requests = Executors.newCachedThreadPool(StandInServer::daemon);
    private final ExecutorService recognition = Executors.newFixedThreadPool(2, StandInServer::daemon);
    private final File dir;

    /** memberId -> member; login key ("qq:" + openid, "wx:" + code) -> memberId. */
    private final Map<String, Member> members = new ConcurrentHashMap<>();
    private final Map<String, String> logins = new ConcurrentHashMap<>();
    /** orderNo -> order; every order stays unpaid. */
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    /** task id -> speech-to-text task. */
    private final Map<String, Task> tasks = new ConcurrentHashMap<>();
    /** access token -> expiry time in milliseconds. */
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private final List<Plan> plans = Arrays.asList(
            new Plan("1", "月度会员", "限时8折", 2400, "30"),
            new Plan("2", "季度会员", "限时7折", 6300, "90"),
            new Plan("3", "年度会员", "限时5折", 18000, "360"));

    private StandInServer(int port) throws IOException {
        random.nextBytes(signKey);
        dir = Files.createTempDirectory("standin-server").toFile();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(requests);
    }

    /** Starts a server on the loopback address; port 0 picks a free port. */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        return server;
    }

    /** The base URL without a trailing slash, e.g. http://127.0.0.1:40123. */
    public String url() {
        InetSocketAddress address = http.getAddress();
        String host = address.getAddress().getHostAddress();
        if (host.contains(":")) {
            host = "[" + host + "]";
        }
        return "http://" + host + ":" + address.getPort();
    }

    /** Stops answering, ends running recognitions and removes the stored files. */
    public void stop() {
        http.stop(0);
        requests.shutdownNow();
        recognition.shutdownNow();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        dir.delete();
    }

    /** Runs the server alone: {@code java server.StandInServer [port]} (default 8080). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInServer server = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("server stand-in at " + server.url());
    }

    private static Thread daemon(Runnable runnable) {
        Thread thread = new Thread(runnable, "standin-server");
        thread.setDaemon(true);
        return thread;
    }

    // ---- dispatch ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String route = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            switch (route) {
                case "GET /service/api/functionSwitch": functionSwitch(exchange); break;
                case "GET /service/api/iosFunctionSwitch": iosFunctionSwitch(exchange); break;
                case "POST /oauth/2.0/token": token(exchange, form(body)); break;
                case "POST /text2audio": text2audio(exchange, form(body)); break;
                case "POST /txtturn/qq_login": qqLogin(exchange, json(body)); break;
                case "POST /txtturn/wx_login": wxLogin(exchange, form(body)); break;
                case "POST /txtturn/getVipMember": getVipMember(exchange, json(body)); break;
                case "GET /txtturn/getPrice2": getPrice2(exchange); break;
                case "POST /txtturn/ali_pay": aliPay(exchange, json(body)); break;
                case "POST /txtturn/wechat_pay": wechatPay(exchange, json(body)); break;
                case "POST /txtturn/queryOrder": queryOrder(exchange, json(body)); break;
                case "POST /speechtotext/upload": upload(exchange, body); break;
                case "POST /speechtotext/createByExternal": createByExternal(exchange, json(body)); break;
                case "POST /speechtotext/listPage": listPage(exchange, json(body)); break;
                case "POST /speechtotext/query": query(exchange, json(body)); break;
                case "POST /speechtotext/delete": delete(exchange, json(body)); break;
                default: fail(exchange, 404, "no such service: " + route);
            }
        } catch (RuntimeException e) {
            fail(exchange, 400, "bad request: " + e);
        } finally {
            exchange.close();
        }
    }

    // ---- config switches ----

    private void functionSwitch(HttpExchange exchange) throws IOException {
        Map<String, String> query = form(rawQuery(exchange));
        JsonObject info = new JsonObject();
        info.addProperty("aBoolean", "discuss".equals(query.get("functionName")) && discuss);
        info.addProperty("aBooleanAd", ad);
        ok(exchange, info);
    }

    private void iosFunctionSwitch(HttpExchange exchange) throws IOException {
        JsonObject bean = new JsonObject();
        bean.addProperty("times", times);
        ok(exchange, bean);
    }

    // ---- token and speech synthesis ----

    private void token(HttpExchange exchange, Map<String, String> form) throws IOException {
        if (!"client_credentials".equals(form.get("grant_type"))
                || !clientId.equals(form.get("client_id"))
                || !clientSecret.equals(form.get("client_secret"))) {
            JsonObject error = new JsonObject();
            error.addProperty("error", "invalid_client");
            error.addProperty("error_description", "unknown client id or secret");
            send(exchange, 401, JSON, gson.toJson(error).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String token = hex(24);
        tokens.put(token, System.currentTimeMillis() + TOKEN_SECONDS * 1000);
        // Baidu's token answer also carries refresh_token, scope and session fields next to
        // access_token and expires_in. This stub sends only the two fields shown.
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", token);
        answer.addProperty("expires_in", TOKEN_SECONDS);
        send(exchange, 200, JSON, gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Form fields tex (sent once URL-encoded by OkHttp's FormBody), tok, per (0 woman, 1 man,
     * 3 and 4 the other two voices), spd/pit/vol 0..15 (5 is the middle), aue (6 wav, else mp3).
     */
    private void text2audio(HttpExchange exchange, Map<String, String> form) throws IOException {
        Long expiry = form.get("tok") == null ? null : tokens.get(form.get("tok"));
        if (expiry == null || expiry < System.currentTimeMillis()) {
            ttsError(exchange, 502, "access token invalid or no access");
            return;
        }
        String text = form.get("tex");
        // Baidu limits the length of tex and answers an error for longer text. This stub checks
        // only that tex is non-empty, so text of any length goes to espeak-ng.
        if (text == null || text.trim().isEmpty()) {
            ttsError(exchange, 501, "tex is empty");
            return;
        }
        int per = number(form.get("per"), 0);
        int spd = Math.max(0, Math.min(15, number(form.get("spd"), 5)));
        int pit = Math.max(0, Math.min(15, number(form.get("pit"), 5)));
        int vol = Math.max(0, Math.min(15, number(form.get("vol"), 5)));
        // Only aue 6 gives wav here, and every other value gives mp3. Baidu's text2audio answers
        // aue 4 with 16 kHz PCM and aue 5 with 8 kHz PCM, but this stub sends mp3 for both.
        boolean wav = number(form.get("aue"), 3) == 6;
        String variant = per == 1 ? "m3" : per == 3 ? "m1" : per == 4 ? "f4" : "f3";
        // espeak: 80..365 words a minute (175 at 5), pitch 0..99 (50 at 5), amplitude 0..200 (100 at 5).
        int speed = 80 + spd * 19;
        int pitch = pit <= 5 ? pit * 10 : 50 + (pit - 5) * 49 / 10;
        int amplitude = vol <= 5 ? vol * 20 : 100 + (vol - 5) * 10;

        File input = File.createTempFile("tex", ".txt", dir);
        File speech = File.createTempFile("tts", ".wav", dir);
        File mp3 = new File(dir, speech.getName() + ".mp3");
        try {
            Files.write(input.toPath(), text.getBytes(StandardCharsets.UTF_8));
            boolean made = run("espeak-ng", "-v", "cmn+" + variant, "-s", "" + speed, "-p", "" + pitch,
                    "-a", "" + amplitude, "-w", speech.getPath(), "-f", input.getPath()).code == 0
                    && speech.length() > 44;
            if (made && !wav) {
                made = run("ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-i", speech.getPath(),
                        "-c:a", "libmp3lame", "-q:a", "4", mp3.getPath()).code == 0;
            }
            if (!made) {
                ttsError(exchange, 503, "synthesis failed");
                return;
            }
            send(exchange, 200, wav ? "audio/wav" : "audio/mp3",
                    Files.readAllBytes((wav ? speech : mp3).toPath()));
        } catch (InterruptedException e) {
            ttsError(exchange, 503, "synthesis interrupted");
        } finally {
            input.delete();
            speech.delete();
            mp3.delete();
        }
    }

    private void ttsError(HttpExchange exchange, int errNo, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("err_no", errNo);
        error.addProperty("err_msg", message);
        send(exchange, 200, JSON, gson.toJson(error).getBytes(StandardCharsets.UTF_8));
    }

    // ---- members ----

    private void qqLogin(HttpExchange exchange, JsonObject request) throws IOException {
        String openid = text(request, "openid");
        if (openid.isEmpty() || text(request, "accessToken").isEmpty()) {
            fail(exchange, 1, "QQ登录信息不完整");
            return;
        }
        Member member = login("qq:" + openid);
        String nickname = text(request, "nickname");
        if (!nickname.isEmpty()) {
            member.nickname = nickname;
        }
        ok(exchange, loginBean(member));
    }

    private void wxLogin(HttpExchange exchange, Map<String, String> form) throws IOException {
        String code = form.getOrDefault("code", "");
        if (code.isEmpty()) {
            fail(exchange, 1, "微信授权码为空");
            return;
        }
        ok(exchange, loginBean(login("wx:" + code)));
    }

    /** Finds the member of a login key, or creates it. */
    private Member login(String key) {
        String memberId = logins.computeIfAbsent(key, k -> {
            Member member = new Member(String.valueOf(sequence.incrementAndGet()),
                    k.startsWith("qq:") ? "QQ用户" : "微信用户");
            members.put(member.id, member);
            return member.id;
        });
        return members.get(memberId);
    }

    private JsonObject loginBean(Member member) {
        JsonObject wx = new JsonObject();
        wx.addProperty("nickname", member.nickname);
        wx.addProperty("headimgurl", "");
        JsonObject bean = new JsonObject();
        bean.addProperty("memberId", member.id);
        bean.addProperty("isVIP", false);
        bean.addProperty("v_t", "");
        bean.add("wx", wx);
        return bean;
    }

    private void getVipMember(HttpExchange exchange, JsonObject request) throws IOException {
        if (!members.containsKey(text(request, "memberId"))) {
            fail(exchange, 1, "会员不存在");
            return;
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("isVIP", false);
        bean.addProperty("v_t", "");
        ok(exchange, bean);
    }

    // ---- prices and orders ----

    private void getPrice2(HttpExchange exchange) throws IOException {
        JsonArray list = new JsonArray();
        for (Plan plan : plans) {
            JsonObject price = new JsonObject();
            price.addProperty("id", plan.id);
            price.addProperty("name", plan.name);
            price.addProperty("discountDesc", plan.discountDesc);
            price.addProperty("amount", plan.amount);
            price.addProperty("originalPriceDesc", plan.originalPriceDesc);
            list.add(price);
        }
        ok(exchange, list);
    }

    /** The order of a known member and plan, stored unpaid, or null after answering the failure. */
    private Order placeOrder(HttpExchange exchange, JsonObject request, String channel) throws IOException {
        String memberId = text(request, "memberId");
        if (!members.containsKey(memberId)) {
            fail(exchange, 1, "会员不存在");
            return null;
        }
        Plan plan = plans.stream().filter(p -> p.id.equals(text(request, "priceId"))).findFirst().orElse(null);
        if (plan == null) {
            fail(exchange, 2, "套餐不存在");
            return null;
        }
        Order order = new Order(System.currentTimeMillis() + hex(4), memberId, plan, channel,
                text(request, "packageName"));
        orders.put(order.orderNo, order);
        return order;
    }

    private void aliPay(HttpExchange exchange, JsonObject request) throws IOException {
        Order order = placeOrder(exchange, request, "alipay");
        if (order == null) return;
        String orderInfo = "out_trade_no=" + order.orderNo
                + "&total_amount=" + String.format("%d.%02d", order.plan.amount / 100, order.plan.amount % 100)
                + "&subject=" + encode(order.plan.name)
                + "&package_name=" + encode(order.packageName);
        JsonObject bean = new JsonObject();
        bean.addProperty("order_info", orderInfo + "&sign=" + sign(orderInfo));
        bean.addProperty("order_no", order.orderNo);
        ok(exchange, bean);
    }

    private void wechatPay(HttpExchange exchange, JsonObject request) throws IOException {
        Order order = placeOrder(exchange, request, "wechat");
        if (order == null) return;
        JsonObject info = new JsonObject();
        info.addProperty("appid", wxAppId);
        info.addProperty("partnerid", wxPartnerId);
        info.addProperty("prepayid", "wx" + hex(14));
        info.addProperty("noncestr", hex(16));
        info.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        String signed = "appid=" + wxAppId + "&noncestr=" + info.get("noncestr").getAsString()
                + "&package=Sign=WXPay&partnerid=" + wxPartnerId
                + "&prepayid=" + info.get("prepayid").getAsString()
                + "&timestamp=" + info.get("timestamp").getAsString();
        info.addProperty("sign", sign(signed));
        JsonObject bean = new JsonObject();
        bean.addProperty("order_no", order.orderNo);
        bean.add("order_info", info);
        ok(exchange, bean);
    }

    /** No payment ever reaches this server, so a member's order is always answered unpaid. */
    private void queryOrder(HttpExchange exchange, JsonObject request) throws IOException {
        Order order = orders.get(text(request, "orderNo"));
        if (order == null || !order.memberId.equals(text(request, "memberId"))) {
            fail(exchange, 1, "订单不存在");
            return;
        }
        fail(exchange, 2, "订单未支付");
    }

    // ---- speech to text ----

    /** Multipart fields memberId, fileName, localUrl, duration (ms), language (0 zh, 1 en), file. */
    private void upload(HttpExchange exchange, byte[] body) throws IOException {
        Map<String, Part> parts = multipart(body, exchange.getRequestHeaders().getFirst("Content-Type"));
        String memberId = parts.containsKey("memberId") ? parts.get("memberId").text() : "";
        Part file = parts.get("file");
        if (!members.containsKey(memberId)) {
            fail(exchange, 1, "会员不存在");
            return;
        }
        if (file == null || file.content.length == 0) {
            fail(exchange, 2, "没有上传文件");
            return;
        }
        String name = file.fileName == null ? "" : file.fileName;
        Task task = new Task(memberId, name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        task.displayName = parts.containsKey("fileName") ? parts.get("fileName").text() : name;
        task.localUrl = parts.containsKey("localUrl") ? parts.get("localUrl").text() : "";
        task.duration = parts.containsKey("duration") ? number(parts.get("duration").text(), 0) : 0;
        task.objectName = task.audio.getName();
        Files.write(task.audio.toPath(), file.content);
        task.size = file.content.length;
        tasks.put(task.id, task);
        recognition.submit(() -> recognise(task, null));
        ok(exchange, created(task));
    }

    /** Creates a task for the audio at url; the audio is fetched (GET) in the background. */
    private void createByExternal(HttpExchange exchange, JsonObject request) throws IOException {
        String memberId = text(request, "memberId");
        String url = text(request, "url");
        if (!members.containsKey(memberId)) {
            fail(exchange, 1, "会员不存在");
            return;
        }
        if (url.isEmpty()) {
            fail(exchange, 2, "音频地址为空");
            return;
        }
        String path = url.replaceAll("[?#].*", "");
        String last = path.substring(path.lastIndexOf('/') + 1);
        Task task = new Task(memberId, last.contains(".") ? last.substring(last.lastIndexOf('.')) : "");
        task.displayName = text(request, "fileName");
        task.localUrl = url;
        task.objectName = "";
        tasks.put(task.id, task);
        recognition.submit(() -> recognise(task, url));
        ok(exchange, created(task));
    }

    private static JsonObject created(Task task) {
        JsonObject bean = new JsonObject();
        bean.addProperty("id", task.id);
        bean.addProperty("taskId", task.taskId);
        return bean;
    }

    /**
     * Fetches the audio if url is given, brings it to 16 kHz mono wav and runs pocketsphinx on it.
     * Each recognised utterance is one result segment; segments after the first start with a
     * space, because the app joins them with nothing between.
     */
    private void recognise(Task task, String url) {
        File wav = new File(dir, task.taskId + "-16k.wav");
        try {
            if (url != null) {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(60000);
                if (connection.getResponseCode() != 200) {
                    throw new IOException("GET " + url + " answered " + connection.getResponseCode());
                }
                try (InputStream in = connection.getInputStream()) {
                    Files.copy(in, task.audio.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                task.size = task.audio.length();
            }
            if (run("ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-i", task.audio.getPath(),
                    "-ar", "16000", "-ac", "1", "-c:a", "pcm_s16le", wav.getPath()).code != 0) {
                throw new IOException("ffmpeg cannot read the audio");
            }
            if (task.duration <= 0) {
                task.duration = Math.max(0, wav.length() - 44) / 32;
            }
            Result decoded = run("pocketsphinx_continuous", "-infile", wav.getPath(),
                    "-hmm", MODEL + "en-us", "-lm", MODEL + "en-us.lm.bin",
                    "-dict", MODEL + "cmudict-en-us.dict", "-logfn", "/dev/null");
            if (decoded.code != 0) {
                throw new IOException("pocketsphinx exited with " + decoded.code);
            }
            List<String> segments = new ArrayList<>();
            for (String line : decoded.out.split("\n")) {
                if (!line.trim().isEmpty()) {
                    segments.add((segments.isEmpty() ? "" : " ") + line.trim());
                }
            }
            task.result = segments;
            task.status = "Success";
        } catch (IOException | RuntimeException | InterruptedException e) {
            task.status = "Failure";
        } finally {
            wav.delete();
        }
    }

    private void listPage(HttpExchange exchange, JsonObject request) throws IOException {
        String memberId = text(request, "memberId");
        JsonArray list = new JsonArray();
        tasks.values().stream().filter(t -> t.memberId.equals(memberId))
                .sorted(Comparator.comparingLong((Task t) -> t.lastModified).reversed())
                .forEach(t -> {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", t.id);
                    item.addProperty("taskId", t.taskId);
                    item.addProperty("taskStatus", t.status);
                    item.addProperty("objectName", t.objectName);
                    item.addProperty("localUrl", t.localUrl);
                    item.addProperty("displayName", t.displayName);
                    item.addProperty("duration", t.duration);
                    item.addProperty("lastModified", t.lastModified);
                    item.addProperty("size", t.size);
                    list.add(item);
                });
        ok(exchange, list);
    }

    private void query(HttpExchange exchange, JsonObject request) throws IOException {
        String taskId = text(request, "taskId");
        Task task = tasks.values().stream().filter(t -> t.taskId.equals(taskId)).findFirst().orElse(null);
        if (task == null) {
            fail(exchange, 1, "任务不存在");
            return;
        }
        String status = task.status;
        JsonObject info = new JsonObject();
        info.addProperty("task_id", task.taskId);
        info.addProperty("task_status", status);
        if ("Success".equals(status)) {
            JsonObject result = new JsonObject();
            result.add("result", gson.toJsonTree(task.result));
            info.add("task_result", result);
        }
        JsonArray infos = new JsonArray();
        infos.add(info);
        JsonObject bean = new JsonObject();
        bean.add("tasks_info", infos);
        ok(exchange, bean);
    }

    private void delete(HttpExchange exchange, JsonObject request) throws IOException {
        Task task = tasks.get(text(request, "id"));
        if (task == null || !task.memberId.equals(text(request, "memberId"))) {
            fail(exchange, 1, "任务不存在");
            return;
        }
        tasks.remove(task.id);
        task.audio.delete();
        ok(exchange, task.id);
    }

    // ---- answers ----

    private void ok(HttpExchange exchange, Object data) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 0);
        envelope.addProperty("msg", "success");
        envelope.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        send(exchange, 200, JSON, gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    /** A failed envelope; the HTTP status is 200 (404 for an unknown path) so the app reads msg. */
    private void fail(HttpExchange exchange, int code, String message) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", message);
        send(exchange, code == 404 ? 404 : 200, JSON, gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
    }

    // ---- requests ----

    private static byte[] rawQuery(HttpExchange exchange) {
        String query = exchange.getRequestURI().getRawQuery();
        return (query == null ? "" : query).getBytes(StandardCharsets.ISO_8859_1);
    }

    /** Fields of an x-www-form-urlencoded body or query string, decoded once as UTF-8. */
    private static Map<String, String> form(byte[] body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.ISO_8859_1).split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(decode(name), decode(value));
        }
        return fields;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static JsonObject json(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8);
        return text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    /** A string field of a JSON request, "" when absent or null. */
    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int number(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static final Pattern NAME = Pattern.compile("(?i)(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("(?i);\\s*filename=\"([^\"]*)\"");

    /** Parts of a multipart/form-data body by field name. */
    private static Map<String, Part> multipart(byte[] body, String contentType) {
        Map<String, Part> parts = new HashMap<>();
        Matcher boundaryMatch = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!boundaryMatch.find()) {
            throw new IllegalArgumentException("not multipart/form-data");
        }
        byte[] next = ("\r\n--" + boundaryMatch.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        // Pretend a CRLF before the first delimiter so every delimiter looks alike.
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        int at = indexOf(data, next, 0);
        while (at >= 0) {
            int start = at + next.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') break;
            int headersEnd = indexOf(data, blank, start);
            if (headersEnd < 0) break;
            int end = indexOf(data, next, headersEnd + 4);
            if (end < 0) break;
            String disposition = "";
            for (String header : new String(data, start, headersEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                if (header.toLowerCase().startsWith("content-disposition:")) {
                    disposition = header.substring(header.indexOf(':') + 1);
                }
            }
            Matcher name = NAME.matcher(disposition);
            if (name.find()) {
                Matcher fileName = FILE_NAME.matcher(disposition);
                parts.put(name.group(1), new Part(fileName.find() ? fileName.group(1) : null,
                        Arrays.copyOfRange(data, headersEnd + 4, end)));
            }
            at = end;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---- helpers ----

    /** Runs a program (stderr dropped); answers its exit code and stdout. */
    private static Result run(String... command) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command)
                .redirectError(ProcessBuilder.Redirect.to(new File("/dev/null"))).start();
        try {
            String out = new String(readAll(process.getInputStream()), StandardCharsets.UTF_8);
            return new Result(process.waitFor(), out);
        } finally {
            process.destroyForcibly();
        }
    }

    private String hex(int bytes) {
        byte[] value = new byte[bytes];
        random.nextBytes(value);
        StringBuilder text = new StringBuilder();
        for (byte b : value) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }

    /** HMAC-SHA256 of the text under this server's key, upper-case hex. */
    private String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signKey, "HmacSHA256"));
            StringBuilder out = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02X", b));
            }
            return out.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Result {
        final int code;
        final String out;

        Result(int code, String out) {
            this.code = code;
            this.out = out;
        }
    }

    private static final class Part {
        final String fileName;
        final byte[] content;

        Part(String fileName, byte[] content) {
            this.fileName = fileName;
            this.content = content;
        }

        String text() {
            return new String(content, StandardCharsets.UTF_8);
        }
    }

    private static final class Member {
        final String id;
        volatile String nickname;

        Member(String id, String nickname) {
            this.id = id;
            this.nickname = nickname;
        }
    }

    private static final class Plan {
        final String id;
        final String name;
        final String discountDesc;
        final int amount;
        final String originalPriceDesc;

        Plan(String id, String name, String discountDesc, int amount, String originalPriceDesc) {
            this.id = id;
            this.name = name;
            this.discountDesc = discountDesc;
            this.amount = amount;
            this.originalPriceDesc = originalPriceDesc;
        }
    }

    private static final class Order {
        final String orderNo;
        final String memberId;
        final Plan plan;
        final String channel;
        final String packageName;

        Order(String orderNo, String memberId, Plan plan, String channel, String packageName) {
            this.orderNo = orderNo;
            this.memberId = memberId;
            this.plan = plan;
            this.channel = channel;
            this.packageName = packageName;
        }
    }

    /** One speech-to-text task; status goes Running -> Success (with result) or Failure. */
    private final class Task {
        final String id = String.valueOf(sequence.incrementAndGet());
        final String taskId = UUID.randomUUID().toString().replace("-", "");
        final String memberId;
        final File audio;
        final long lastModified = System.currentTimeMillis();
        String displayName = "";
        String localUrl = "";
        String objectName = "";
        volatile long duration;
        volatile long size;
        volatile List<String> result = Collections.emptyList();
        volatile String status = "Running";

        Task(String memberId, String suffix) {
            this.memberId = memberId;
            this.audio = new File(dir, taskId + suffix.replaceAll("[^.A-Za-z0-9]", ""));
        }
    }
}
