package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Getui's push REST API v2 that jpush.PushHttp posts to at PushHttp.baseUrl: answers
 * auth with a token, and single push, list message (a taskid) and list push made with that token,
 * in Getui's {code, msg, data} shape. It delivers nothing; it keeps what it accepted in accepted.
 */
public class GetuiServer {
    private static HttpServer sServer;
    private static final Set<String> sTokens = Collections.synchronizedSet(new HashSet<String>());
    /** "path body" of each push and message accepted, in order. */
    public static final List<String> accepted = new CopyOnWriteArrayList<>();

    /** Listens on 127.0.0.1 at port (0: any free one); returns the port. PushHttp.baseUrl is then http://127.0.0.1:port/v2/. */
    public static int start(int port) throws IOException {
        sServer = LocalHttp.start(port, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                String body = LocalHttp.read(exchange);
                JsonObject data = new JsonObject();
                JsonObject res = new JsonObject();
                res.addProperty("code", 0);
                res.addProperty("msg", "success");
                if (path.endsWith("/auth")) {
                    String token = UUID.randomUUID().toString().replace("-", "");
                    sTokens.add(token);
                    data.addProperty("expire_time", System.currentTimeMillis() + 24 * 3600 * 1000 + "");
                    data.addProperty("token", token);
                } else if (!path.endsWith("/push/single/alias") && !path.endsWith("/push/list/message") && !path.endsWith("/push/list/alias")) {
                    LocalHttp.reply(exchange, 404, "{}");
                    return;
                } else if (!sTokens.contains(exchange.getRequestHeaders().getFirst("token"))) {
                    res.addProperty("code", 10001);
                    res.addProperty("msg", "token invalid");
                } else {
                    accepted.add(path + " " + body);
                    if (path.endsWith("/push/list/message")) {
                        data.addProperty("taskid", "RASL_" + UUID.randomUUID().toString().replace("-", ""));
                    }
                }
                res.add("data", data);
                LocalHttp.reply(exchange, 200, res.toString());
            }
        });
        return sServer.getAddress().getPort();
    }

    public static void stop() {
        sServer.stop(0);
    }
}
