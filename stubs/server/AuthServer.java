/*
 * Replacement server, in memory, for the three servers that the app talks to: the auth server
 * (http://auth.example/authapp/...), the Wi-Fi gateway (token and auth pass) and the portal check.
 * Run: java stubs/server/AuthServer.java PORT [COOPERATIVE_MAC,...]
 * There is no SMS here: captcha/send prints the code it makes on this console.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Serves the auth API, the gateway's token and auth calls and the portal check from one local
 * port, and keeps all of its state in static in-memory maps and sets, so each restart forgets
 * every code, id, token and share.
 */
public class AuthServer {
    // The app signs the URL of the real auth server, whatever base URL it is pointed at.
    static final String SIGNED_BASE = "http://auth.example/authapp/";
    static final long ID_LIFETIME_MS = TimeUnit.DAYS.toMillis(30);

    static final SecureRandom random = new SecureRandom();
    static final Map<String, String> codes = new ConcurrentHashMap<>();
    static final Map<String, Long> ids = new ConcurrentHashMap<>();
    static final Map<String, Map<String, String>> shares = new ConcurrentHashMap<>();
    static final Set<String> tokens = ConcurrentHashMap.newKeySet();
    static final Set<String> cooperative = ConcurrentHashMap.newKeySet();
    static volatile boolean authenticated;

    public static void main(String[] args) throws IOException {
        if (args.length > 1) {
            cooperative.addAll(Arrays.asList(args[1].split(",")));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/authapp/", AuthServer::authApp);
        server.createContext("/token", exchange -> {
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            send(exchange, 200, token);
        });
        server.createContext("/auth", exchange -> {
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            boolean pass = tokens.remove(String.valueOf(params.get("token"))) && ids.containsKey(String.valueOf(params.get("user_id")));
            authenticated |= pass;
            send(exchange, pass ? 200 : 403, pass ? "Auth: 1" : "Auth: 0");
        });
        // Unlike the public generate_204 check, which always answers 204, this one answers 302 to
        // /portal until any /auth call has passed, and 204 to every client after that, because the
        // flag is one shared boolean that nothing resets.
        server.createContext("/generate_204", exchange -> {
            if (!authenticated) {
                exchange.getResponseHeaders().add("Location", "/portal");
            }
            send(exchange, authenticated ? 204 : 302, "");
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("listening on " + args[0]);
    }

    static void authApp(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/authapp/".length());
        Map<String, String> params = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String sign = params.remove("sign");
        StringBuilder url = new StringBuilder(SIGNED_BASE + path);
        String separator = "?";
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            url.append(separator).append(entry.getKey()).append('=').append(entry.getValue());
            separator = "&";
        }
        if (!md5(url.toString()).equals(sign)) {
            send(exchange, 200, answer("error", "签名错误", null));
            return;
        }
        String phone = params.get("mobilephone");
        switch (path) {
            case "captcha/send.json":
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                System.out.println("code for " + phone + ": " + code);
                send(exchange, 200, answer("success", "验证码已发送", null));
                break;
            case "captcha/verify.json":
                if (params.get("captcha") == null || !params.get("captcha").equals(codes.get(phone))) {
                    send(exchange, 200, answer("error", "验证码错误", null));
                    break;
                }
                codes.remove(phone);
                String id = UUID.randomUUID().toString();
                ids.put(id, System.currentTimeMillis());
                send(exchange, 200, answer("success", "登录成功", "{\"id\":" + quote(id) + "}"));
                break;
            case "auth/terminalinfo.json":
                Long issued = ids.get(String.valueOf(params.get("id")));
                boolean timeOut = issued == null || System.currentTimeMillis() - issued > ID_LIFETIME_MS;
                send(exchange, 200, answer("success", "", "{\"isTimeOut\":" + timeOut + "}"));
                break;
            case "wifi/verify.json":
                StringBuilder list = new StringBuilder();
                for (String mac : String.valueOf(params.get("macs")).split(",")) {
                    list.append(list.length() == 0 ? "[" : ",").append("{\"mac\":").append(quote(mac))
                            .append(",\"is8quan\":").append(cooperative.contains(mac) ? 1 : 0)
                            .append(",\"isShare\":").append(shares.containsKey(mac) ? 1 : 0).append('}');
                }
                send(exchange, 200, answer("success", "", list.append(']').toString()));
                break;
            case "wifi/share.json":
                shares.put(String.valueOf(params.get("apmac")), params);
                System.out.println("shared " + params);
                send(exchange, 200, answer("success", "分享成功", quote(params.get("apmac"))));
                break;
            default:
                send(exchange, 404, answer("error", "not found", null));
        }
    }

    static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                params.put(decode(pair.substring(0, equals)), decode(pair.substring(equals + 1)));
            }
        }
        return params;
    }

    static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    static String answer(String code, String msg, String data) {
        return "{\"code\":" + quote(code) + ",\"msg\":" + quote(msg) + (data == null ? "" : ",\"data\":" + data) + "}";
    }

    static String quote(String text) {
        return "\"" + String.valueOf(text).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", body.startsWith("{") ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
