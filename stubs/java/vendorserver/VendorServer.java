// Stand-in for the vendor's HTTP server that the media library calls; see the class comment.
package vendorserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the vendor's HTTP server behind ServerConfig.serverUrl (the media library's
 * login, call-event and door requests). It listens on 127.0.0.1 and answers from its data file
 * (users, call events, doors; stubs/vendorserver/vendor-data.json) and the state the requests
 * build up:
 * <ul>
 * <li>/login: a user whose usr, psw (and cno, when sent) match gets a new token.</li>
 * <li>/api/jsLife/queryEquipCallStatus and /api/jsLife/connectOrhandUp need a live token
 * ("token", else "tn") and, when an "sn" header is sent, sn = upper-case MD5(body + the user's
 * passKey); else 113 or 101. The first returns an event's talk and access status, the second
 * changes them by eventState: 1 answered (talk 4), 2 missed (talk 1), 2003 refused or hung up
 * (talk 0), 2002 authorised (access 3), 1001 door opened.</li>
 * <li>/community/openDoor: opens a door of the data file for a named person.</li>
 * </ul>
 * Every request is kept (path, body, sn) for a look afterwards; expireTokens makes every token
 * stale, as the vendor's expiry does. Run alone: {@code main(port, dataFile)}.
 */
public class VendorServer {

    /** One request as received. */
    public static class Received {
        public final String path;
        public final String body;
        public final String sn;

        Received(String path, String body, String sn) {
            this.path = path;
            this.body = body;
            this.sn = sn;
        }
    }

    private static class User {
        String cno;
        String usr;
        String psw;
        String passKey;
    }

    private static class Event {
        String eventId;
        int talkStatus;
        int accessStatus;
    }

    private static class Door {
        String areaId;
        String equipmentId;
    }

    private static class Data {
        List<User> users;
        List<Event> events;
        List<Door> doors;
    }

    private final Data data;
    private final Map<String, User> tokens = new ConcurrentHashMap<>();
    private final List<Received> received = Collections.synchronizedList(new ArrayList<>());
    private final AtomicInteger doorSeq = new AtomicInteger(1);
    private final HttpServer server;

    public VendorServer(Path dataFile, int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, Data.class);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public List<Received> requests() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    public void expireTokens() {
        tokens.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String sn = exchange.getRequestHeaders().getFirst("sn");
        received.add(new Received(path, body, sn));
        JsonObject answer;
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer = null;
        } else if (path.equals("/login")) {
            answer = login(parse(body));
        } else if (path.equals("/api/jsLife/queryEquipCallStatus") || path.equals("/api/jsLife/connectOrhandUp")) {
            answer = signed(path, body, sn);
        } else if (path.equals("/community/openDoor")) {
            answer = openDoor(parse(body));
        } else {
            answer = null;
        }
        byte[] out = (answer == null ? "" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private JsonObject login(JsonObject request) {
        String cno = text(request, "cno");
        for (User user : data.users) {
            if (user.usr.equals(text(request, "usr")) && user.psw.equals(text(request, "psw"))
                    && (cno == null || cno.equals(user.cno))) {
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, user);
                JsonObject answer = result("0", "登录成功");
                answer.addProperty("token", token);
                return answer;
            }
        }
        return result("1", "用户名或密码错误");
    }

    private JsonObject signed(String path, String body, String sn) {
        JsonObject request = parse(body);
        String token = request.has("token") ? text(request, "token") : text(request, "tn");
        User user = token == null ? null : tokens.get(token);
        if (user == null) {
            return result("113", "token失效");
        }
        if (sn != null && !sn.equals(md5(body + user.passKey).toUpperCase())) {
            return result("101", "签名错误");
        }
        JsonObject p = request.has("p") && request.get("p").isJsonObject() ? request.getAsJsonObject("p") : new JsonObject();
        Event event = event(text(p, "eventId"));
        if (event == null) {
            return result("2", "事件不存在");
        }
        synchronized (event) {
            if (path.endsWith("queryEquipCallStatus")) {
                JsonObject item = new JsonObject();
                item.addProperty("talkStatus", event.talkStatus);
                item.addProperty("accessStatus", event.accessStatus);
                JsonArray items = new JsonArray();
                items.add(item);
                JsonObject answer = result("0", "成功");
                answer.add("dataItems", items);
                return answer;
            }
            String state = String.valueOf(text(p, "eventState"));
            switch (state) {
                case "1": event.talkStatus = 4; break;
                case "2": event.talkStatus = 1; break;
                case "2003": event.talkStatus = 0; break;
                case "2002": event.accessStatus = 3; break;
                case "1001": break;
                default: return result("3", "事件状态错误");
            }
            return result("0", "成功");
        }
    }

    private JsonObject openDoor(JsonObject request) {
        String person = text(request, "personId");
        for (Door door : data.doors) {
            if (door.areaId.equals(text(request, "areaId")) && door.equipmentId.equals(text(request, "equipmentId"))
                    && person != null && !person.isEmpty()) {
                JsonObject answer = result("0", "开门成功");
                answer.addProperty("right", true);
                answer.addProperty("seqId", String.valueOf(doorSeq.getAndIncrement()));
                return answer;
            }
        }
        JsonObject answer = result("1", "设备不存在");
        answer.addProperty("right", false);
        return answer;
    }

    private Event event(String eventId) {
        for (Event event : data.events) {
            if (event.eventId.equals(eventId)) {
                return event;
            }
        }
        return null;
    }

    private static JsonObject result(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", code);
        answer.addProperty("message", message);
        return answer;
    }

    private static JsonObject parse(String body) {
        try {
            JsonElement element = JsonParser.parseString(body);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        VendorServer server = new VendorServer(Paths.get(args.length > 1 ? args[1] : "stubs/vendorserver/vendor-data.json"),
                args.length > 0 ? Integer.parseInt(args[0]) : 5227);
        server.start();
        System.out.println("vendor server stand-in on " + server.url());
    }
}
