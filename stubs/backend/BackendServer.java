// Replacement for the app's HTTP backend (not part of this project): the server; see the class comment.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replacement for the app's HTTP backend, which is not part of this project: a plain-Java server on
 * a loopback port with its data in memory ({@link Store}). Each endpoint that a job calls does its
 * work on the stored data and answers in the shape the app's entities read:
 * {"code":200,"message":"...","data":...}. The endpoints live in {@link Endpoints}.
 * Tests and the start command run it and point the app at it with
 * RetrofitUrlManager.getInstance().setGlobalDomain(server.baseUrl()); the app's paths keep their
 * "/api/" prefix, which the server accepts with or without.
 * Standalone: java backend.BackendServer [port]
 */
public final class BackendServer {

    /** One endpoint: answers a request with the value for "data", or throws {@link Failure}. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** An answer with another code than 200 (the app reads the code and shows the message). */
    public static final class Failure extends Exception {
        final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** What the app sent: query, form and multipart text fields, uploaded files, path variables. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        /** The file name each file part was sent under. */
        public final Map<String, String> fileNames = new LinkedHashMap<>();
        public final Map<String, String> pathVars = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();

        Call(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String name) {
            String value = pathVars.get(name);
            return value != null ? value : params.get(name);
        }

        public int intParam(String name, int fallback) {
            String value = param(name);
            if (value == null || value.isEmpty()) return fallback;
            try {
                return (int) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public String require(String name) throws Failure {
            String value = param(name);
            if (value == null || value.isEmpty()) throw new Failure(400, "缺少参数 " + name);
            return value;
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
            StringBuffer regex = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(regex, "([^/]+)");
            }
            m.appendTail(regex);
            pattern = Pattern.compile(regex.toString());
        }
    }

    public final Store store = new Store();
    /** Each request as "METHOD path {params}", in arrival order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final List<Route> routes = new ArrayList<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final HttpServer server;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        Endpoints.register(this);
        server.start();
    }

    /** Starts on the given loopback port (0: any free port). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Registers an endpoint; the template is the app's path, e.g. "super/exists/{openId}". */
    public void route(String method, String template, Handler handler) {
        routes.add(new Route(method, template, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/(api/)?", "");
        Call call = new Call(exchange.getRequestMethod(), path);
        Map<String, Object> answer = new LinkedHashMap<>();
        int status = 200;
        byte[] raw = null;
        try {
            exchange.getRequestHeaders().forEach((k, v) -> call.headers.put(k.toLowerCase(), v.get(0)));
            parseQuery(exchange.getRequestURI().getRawQuery(), call.params);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type, call);
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8), call.params);
            }
            requests.add(call.method + " " + path + " " + call.params);
            Route route = find(call);
            if (route == null) {
                status = 404;
                answer.put("code", 404);
                answer.put("message", "no such endpoint: " + call.method + " " + path);
            } else {
                Object data;
                synchronized (store) {
                    data = route.handler.handle(call);
                }
                if (data instanceof byte[]) {
                    raw = (byte[]) data;
                } else {
                    answer.put("code", 200);
                    answer.put("message", "成功");
                    answer.put("data", data);
                }
            }
        } catch (Failure f) {
            answer.put("code", f.code);
            answer.put("message", f.getMessage());
            answer.put("data", null);
        } catch (Exception e) {
            status = 500;
            answer.put("code", 500);
            answer.put("message", String.valueOf(e));
        }
        byte[] out = raw != null ? raw : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", raw == null || (raw.length > 0 && (raw[0] == '{' || raw[0] == '['))
                ? "application/json; charset=utf-8" : raw.length > 0 && raw[0] == '<' ? "text/html; charset=utf-8" : "application/octet-stream");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Route find(Call call) {
        for (Route route : routes) {
            if (!route.method.equals(call.method)) continue;
            Matcher m = route.pattern.matcher(call.path);
            if (!m.matches()) continue;
            for (int i = 0; i < route.names.size(); i++) {
                call.pathVars.put(route.names.get(i), decode(m.group(i + 1)));
            }
            return route;
        }
        return null;
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) into.put(decode(pair), "");
            else into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
    }

    /** Splits a multipart body: text parts go to params, parts with a file name to files. */
    private static void parseMultipart(byte[] body, String type, Call call) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!bm.find()) return;
        byte[] delimiter = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int contentEnd = next - 2; // the CRLF before the delimiter
            byte[] content = new byte[Math.max(0, contentEnd - headersEnd - 4)];
            System.arraycopy(body, headersEnd + 4, content, 0, content.length);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                if (fileName.find()) {
                    call.files.put(name.group(1), content);
                    call.fileNames.put(name.group(1), fileName.group(1));
                } else call.params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (data[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("backend replacement at " + server.baseUrl());
    }
}
