// Stand-in for the app's server, written for running and testing the app on this machine.
package com.alrivel.leistime.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every call is a POST to /TimesInterface/{CommonInterface,CommonBusinInterface,AppInterface}
 * with "code" and the other parameters in the query (code 100001 sends multipart/form-data);
 * the reply is {"status":0,"msg":"...","data":...}. Uploaded images are served at /images/NAME.
 */
public final class AppServer {

    private static final List<String> INTERFACE_PATHS = Arrays.asList(
            "/TimesInterface/CommonInterface", "/TimesInterface/CommonBusinInterface",
            "/TimesInterface/AppInterface");

    private final HttpServer http;
    private final ExecutorService executor;
    private final ServerState state = new ServerState();
    /** A call with a code in here takes its latch and is answered once it is counted down. */
    public final Map<String, CountDownLatch> holds =
            new ConcurrentHashMap<String, CountDownLatch>();

    private AppServer(HttpServer http, ExecutorService executor) {
        this.http = http;
        this.executor = executor;
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static AppServer start(int port) {
        try {
            HttpServer http = HttpServer.create(
                    new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService executor = Executors.newCachedThreadPool();
            final AppServer server = new AppServer(http, executor);
            http.createContext("/TimesInterface/", server::handleCall);
            http.createContext("/images/", server::handleImage);
            http.setExecutor(executor);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:PORT/" */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public ServerState state() {
        return state;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Server stand-in listening on " + server.url());
    }

    private void handleCall(HttpExchange ex) throws IOException {
        try {
            if (!INTERFACE_PATHS.contains(ex.getRequestURI().getPath())) {
                send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes());
                return;
            }
            if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
                send(ex, 405, "text/plain; charset=UTF-8", "POST only".getBytes());
                return;
            }
            Map<String, String> p = parseQuery(ex.getRequestURI().getRawQuery());
            CountDownLatch hold = holds.remove(String.valueOf(p.get("code")));
            if (hold != null) {
                try {
                    hold.await();
                } catch (InterruptedException e) {
                    return;
                }
            }
            Map<String, Object> reply;
            try {
                reply = Json.obj("status", 0, "msg", "成功", "data", dispatch(ex, p));
            } catch (ServerState.Failure f) {
                reply = Json.obj("status", 1, "msg", f.getMessage(), "data", null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = Json.obj("status", 1, "msg", "服务器内部错误", "data", null);
            }
            send(ex, 200, "application/json; charset=UTF-8",
                    Json.write(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object dispatch(HttpExchange ex, Map<String, String> p) throws IOException {
        String code = p.get("code") == null ? "" : p.get("code");
        switch (code) {
            case "200000":
                state.sendRegisterCode(p.get("mobile"));
                return null;
            case "200024":
                state.sendAuthCode(p.get("mobile"));
                return null;
            case "2000001":
                state.register(p.get("mobile"), p.get("verificode"), p.get("password"));
                return null;
            case "200002":
                return state.login(p.get("mobile"), p.get("password"));
            case "200017":
                state.editInfo(p.get("userid"), p.get("nickname"), p.get("headimg"));
                return null;
            case "100001":
                return upload(ex, p);
            case "200016":
                state.submitAuthForm(p);
                return null;
            case "200019":
                state.addService(p);
                return null;
            case "200020":
                state.editService(p);
                return null;
            case "200021":
                state.deleteService(p.get("userid"), p.get("servid"));
                return null;
            case "200018":
                return state.myServices(p.get("userid"), p.get("pagesize"), p.get("pagenumber"));
            case "200004":
                return state.serviceTypes();
            case "200006":
                return state.providers(p.get("servtype"), p.get("lat"), p.get("lng"));
            case "200007":
                return state.serviceInfo(p.get("lat"), p.get("lng"), p.get("suserid"),
                        p.get("servid"));
            case "200008":
                return state.reviewsOf(p.get("suserid"));
            case "200015":
                return state.authFee(p.get("userid"), p.get("paytype"), p.get("price"));
            case "200009":
                return state.book(p);
            case "200010":
                return state.orders(p.get("userid"), false, p.get("pagesize"),
                        p.get("pagenumber"));
            case "200011":
                return state.orders(p.get("userid"), true, p.get("pagesize"),
                        p.get("pagenumber"));
            case "200012":
                return state.orderInfo(p.get("userid"), p.get("ordid"));
            case "200013":
                state.review(p.get("userid"), p.get("servid"), p.get("star"), p.get("desc"));
                return null;
            default:
                throw new ServerState.Failure("unknown code");
        }
    }

    /** Code 100001: stores each file part; replies with the addresses, each followed by ','. */
    private String upload(HttpExchange ex, Map<String, String> query) throws IOException {
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher b = Pattern.compile("boundary=(?:\"([^\"]+)\"|([^;\\s]+))")
                .matcher(contentType == null ? "" : contentType);
        if (!b.find()) {
            throw new ServerState.Failure("没有上传文件");
        }
        byte[] body = readAll(ex.getRequestBody());
        String boundary = b.group(1) != null ? b.group(1) : b.group(2);
        Map<String, String> fields = new HashMap<String, String>(query);
        StringBuilder files = new StringBuilder();
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = "127.0.0.1:" + http.getAddress().getPort();
        }
        // Text parts are read first, so extname applies whatever the part order.
        List<Part> parts = Part.parse(body, boundary);
        for (Part part : parts) {
            if (part.filename == null && part.name != null) {
                fields.put(part.name, new String(part.content, StandardCharsets.UTF_8));
            }
        }
        for (Part part : parts) {
            if (part.filename != null) {
                String name = state.storeImage(fields.get("extname"), part.content);
                files.append("http://").append(host).append("/images/").append(name).append(',');
            }
        }
        if (files.length() == 0) {
            throw new ServerState.Failure("没有上传文件");
        }
        return files.toString();
    }

    private void handleImage(HttpExchange ex) throws IOException {
        try {
            String name = ex.getRequestURI().getPath().substring("/images/".length());
            byte[] bytes = state.image(name);
            if (bytes == null || !"GET".equalsIgnoreCase(ex.getRequestMethod())) {
                send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes());
            } else {
                send(ex, 200, "image/jpeg", bytes);
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body)
            throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> p = new HashMap<String, String>();
        if (raw == null) {
            return p;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            if (!p.containsKey(key)) {
                p.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return p;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** One part of a multipart/form-data body. */
    static final class Part {

        private static final byte[] CRLF = {'\r', '\n'};
        private static final byte[] BLANK_LINE = {'\r', '\n', '\r', '\n'};

        final String name;
        final String filename;
        final byte[] content;

        Part(String headers, byte[] content) {
            String disposition = "";
            for (String line : headers.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim()
                        .equalsIgnoreCase("Content-Disposition")) {
                    disposition = line.substring(colon + 1).trim();
                }
            }
            this.name = param(disposition, "name");
            this.filename = param(disposition, "filename");
            this.content = content;
        }

        static List<Part> parse(byte[] body, String boundary) {
            byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            // A leading CRLF lets the first boundary match the same delimiter as the others.
            byte[] data = new byte[body.length + 2];
            data[0] = '\r';
            data[1] = '\n';
            System.arraycopy(body, 0, data, 2, body.length);
            List<Part> parts = new ArrayList<Part>();
            int pos = indexOf(data, delimiter, 0);
            while (pos >= 0) {
                int after = pos + delimiter.length;
                if (after + 1 < data.length && data[after] == '-' && data[after + 1] == '-') {
                    break;
                }
                int lineEnd = indexOf(data, CRLF, after);
                int next = lineEnd < 0 ? -1 : indexOf(data, delimiter, lineEnd);
                int headersEnd = lineEnd < 0 ? -1 : indexOf(data, BLANK_LINE, lineEnd);
                if (next < 0 || headersEnd < 0 || headersEnd > next) {
                    break;
                }
                int headersStart = Math.min(lineEnd + 2, headersEnd);
                parts.add(new Part(new String(data, headersStart, headersEnd - headersStart,
                        StandardCharsets.UTF_8), Arrays.copyOfRange(data, headersEnd + 4, next)));
                pos = next;
            }
            return parts;
        }

        /** A parameter such as name or filename; tolerates a missing space after ';'. */
        private static String param(String disposition, String key) {
            Matcher m = Pattern.compile("(?:^|;)\\s*" + key + "=(?:\"([^\"]*)\"|([^;\\s]*))",
                    Pattern.CASE_INSENSITIVE).matcher(disposition);
            if (!m.find()) {
                return null;
            }
            return m.group(1) != null ? m.group(1) : m.group(2);
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
