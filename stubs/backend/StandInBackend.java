// Stand-in for the app's HTTP API (api/ApiService, whose real host RetrofitClient.API_BASE_URL
// names can't be had): a small server on the loopback address that answers every ApiService
// endpoint from data.json (see Answers) and serves the files in files/.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInBackend {

    /** The system property RetrofitClient reads for its base URL. */
    public static final String BASE_URL_PROPERTY = "api.base.url";

    private final Path dir;
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;
    private volatile Answers answers;
    private volatile String layout;
    private volatile String plansType;
    private final Map<String, Integer> failures = new ConcurrentHashMap<>();
    private volatile Integer moduleCount;
    private final Map<String, String> appFields = new ConcurrentHashMap<>();

    /** Reads data.json and files/ from the folder named by -Dstandin.dir, else stubs/backend. */
    public StandInBackend() {
        this(findDir());
    }

    public StandInBackend(Path dir) {
        this.dir = dir;
    }

    public static void main(String[] args) throws IOException {
        StandInBackend backend = new StandInBackend();
        if (args.length > 0) {
            backend.setLayout(args[0]);
        }
        System.out.println(backend.start());
    }

    /**
     * Binds 127.0.0.1 on a free port (the port of the URL already in the property, if it is free,
     * so a RetrofitClient that read it earlier still reaches this server), loads the data, sets
     * the api.base.url property and returns the base URL, which ends in "/".
     */
    public synchronized String start() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        String host = loopback instanceof Inet6Address ? "[" + loopback.getHostAddress() + "]" : loopback.getHostAddress();
        server = bind(loopback, earlierPort("http://" + host + ":"));
        baseUrl = "http://" + host + ":" + server.getAddress().getPort() + "/";
        answers = new Answers(dir.resolve("data.json"), baseUrl, this);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty(BASE_URL_PROPERTY, baseUrl);
        return baseUrl;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /** The dashboard layout letter ("a".."s") that app/info hands out; null gives the data's. */
    public void setLayout(String letter) {
        layout = letter;
    }

    String getLayout() {
        return layout;
    }

    String getPlansType() {
        return plansType;
    }

    /** The plans mode ("map" or "plik") that app/info hands out; null gives the data's. */
    public void setPlansType(String type) {
        plansType = type;
    }

    /** app/info hands out only the first count modules (6 or fewer pick the A and B "less" layouts); null gives all. */
    public void setModuleCount(Integer count) {
        moduleCount = count;
    }

    Integer getModuleCount() {
        return moduleCount;
    }

    /** app/info hands out this value for the field (e.g. "facebook"); reset() forgets it. */
    public void setAppField(String name, String value) {
        appFields.put(name, value);
    }

    Map<String, String> getAppFields() {
        return appFields;
    }

    /** Forgets every write (stamps, coupons used, subscriptions, reports...) and reloads the data. */
    public synchronized void reset() throws IOException {
        failures.clear();
        moduleCount = null;
        appFields.clear();
        answers = new Answers(dir.resolve("data.json"), baseUrl, this);
    }

    /** The messaging token that the device with this uuid sent to notification/firebase, or null. */
    public String firebaseToken(String uuid) {
        return answers.firebaseToken(uuid);
    }

    /** The photos stored for the report with this id (submission/add_image), in arrival order. */
    public List<byte[]> reportPhotos(int report) {
        return answers.reportPhotos(report);
    }

    /** The next call of this endpoint (e.g. "news/list") answers with this HTTP code and an error body. */
    public void failNext(String endpoint, int code) {
        failures.put(endpoint, code);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            if (path.startsWith("files/")) {
                serveFile(exchange, path.substring("files/".length()));
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "text/plain", new byte[0]);
                return;
            }
            byte[] body = readAll(exchange.getRequestBody());
            Integer failure = failures.remove(path);
            if (failure != null) {
                JsonObject error = new JsonObject();
                error.addProperty("status", "1");
                error.addProperty("error", "true");
                error.addProperty("message", "HTTP " + failure);
                sendJson(exchange, failure, error);
                return;
            }
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            Answers.Reply reply = contentType != null && contentType.startsWith("multipart/form-data")
                    ? answers.answerMultipart(path, parseMultipart(contentType, body))
                    : answers.answer(path, body);
            if (reply == null) {
                send(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                sendJson(exchange, reply.code, reply.body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        Path file = dir.resolve("files").resolve(name).normalize();
        if (name.contains("/") || !file.startsWith(dir.resolve("files")) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".svg") ? "image/svg+xml"
                : name.endsWith(".mp3") ? "audio/mpeg"
                : name.endsWith(".html") ? "text/html; charset=utf-8"
                : "application/octet-stream";
        if (name.endsWith(".mp3")) {
            // audio is streamed as audio servers do it: chunked, with no Content-Length
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(Files.readAllBytes(file));
            return;
        }
        send(exchange, 200, type, Files.readAllBytes(file));
    }

    private static void sendJson(HttpExchange exchange, int code, JsonElement body) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(code, head || bytes.length == 0 ? -1 : bytes.length);
        if (!head && bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** Text parts as strings, file parts as their bytes, keyed by the part's form name. */
    private static Map<String, Object> parseMultipart(String contentType, byte[] body) {
        Map<String, Object> parts = new HashMap<>();
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return parts;
        }
        String boundary = contentType.substring(b + "boundary=".length()).replace("\"", "").split(";")[0].trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0 || headersStart > body.length) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = new byte[Math.max(0, next - 2 - (headersEnd + 4))];
            System.arraycopy(body, headersEnd + 4, content, 0, content.length);
            String name = attribute(headers, "name");
            if (name != null) {
                parts.put(name, attribute(headers, "filename") != null ? content : new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
        return parts;
    }

    private static String attribute(String headers, String key) {
        for (String piece : headers.split("[;\r\n]")) {
            String p = piece.trim();
            if (p.startsWith(key + "=")) {
                return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static int earlierPort(String prefix) {
        String earlier = System.getProperty(BASE_URL_PROPERTY, "");
        if (earlier.startsWith(prefix)) {
            try {
                return Integer.parseInt(earlier.substring(prefix.length()).replace("/", ""));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    private static HttpServer bind(InetAddress loopback, int port) throws IOException {
        if (port > 0) {
            try {
                return HttpServer.create(new InetSocketAddress(loopback, port), 0);
            } catch (BindException e) {
                // taken by someone else: any free port will do
            }
        }
        return HttpServer.create(new InetSocketAddress(loopback, 0), 0);
    }

    /** -Dstandin.dir, else stubs/backend in the working folder or the nearest folder above it. */
    private static Path findDir() {
        String set = System.getProperty("standin.dir");
        if (set != null) {
            return Paths.get(set);
        }
        for (File d = new File("").getAbsoluteFile(); d != null; d = d.getParentFile()) {
            Path candidate = d.toPath().resolve("stubs").resolve("backend");
            if (Files.isRegularFile(candidate.resolve("data.json"))) {
                return candidate;
            }
        }
        return Paths.get("stubs", "backend");
    }
}
