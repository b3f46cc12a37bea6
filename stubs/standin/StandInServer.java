// Stands in for the app's config/event server and the product lookup server (not reachable):
// a JDK HttpServer on a free loopback port answering the paths ApiClient and ProductApi call from
// the data files switch.json, ads.json and products.json, and keeping the events it receives.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInServer {
    private static final Gson GSON =
            new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    /** Switch flags answered by app/switch (switch.json). */
    public final Map<String, Object> switches;
    /** Ad ids answered by app/adconfig (ads.json). */
    public final Map<String, Object> adConfig;
    /** The BaseResponse code app/* answers. */
    public volatile int code = 200;
    /** Every body posted to app/event. */
    public final List<Map<String, Object>> events = new CopyOnWriteArrayList<>();

    private final Map<String, Object> products;
    private final HttpServer server;

    private StandInServer(File dataDir) throws IOException {
        switches = read(new File(dataDir, "switch.json"));
        adConfig = read(new File(dataDir, "ads.json"));
        products = read(new File(dataDir, "products.json"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/app/status", ex -> answer(ex, code, null));
        server.createContext("/app/switch", ex -> answer(ex, code, switches));
        server.createContext("/app/adconfig", ex -> answer(ex, code, adConfig));
        server.createContext("/app/event", ex -> {
            events.add(readMap(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)));
            answer(ex, code, null);
        });
        server.createContext("/product", ex -> {
            Object product = products.get(query(ex, "barCode"));
            answer(ex, product != null ? 200 : 404, product);
        });
        server.start();
    }

    public static StandInServer start(File dataDir) throws IOException {
        return new StandInServer(dataDir);
    }

    public static StandInServer start() throws IOException {
        return start(new File("stubs/data"));
    }

    public String baseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private static Map<String, Object> read(File file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return readMap(reader);
        }
    }

    private static Map<String, Object> readMap(Reader reader) {
        return new ConcurrentHashMap<>(
                GSON.<Map<String, Object>>fromJson(reader, new TypeToken<Map<String, Object>>() {}.getType()));
    }

    private static String query(HttpExchange ex, String name) {
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && kv[0].equals(name)) {
                return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static void answer(HttpExchange ex, int code, Object data) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("message", code == 200 ? "ok" : code == 404 ? "not found" : "error");
        body.put("data", data);
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
