package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the maker's backend (users and the shared-script library) that Util.HttpUtilNew posts
 * to at DataUtil.getServerUrl: keeps users and scripts in memory and answers the commands regist,
 * find_user, search_script and down_script in the {head, body{data, result{errcode, errmsg}}} envelope.
 * Scripts come in through addScript.
 */
public class BackendServer {
    private static HttpServer sServer;
    private static final Map<String, JsonObject> sUsers = new ConcurrentHashMap<>();
    private static final List<JsonObject> sScripts = new CopyOnWriteArrayList<>();

    /** Listens on 127.0.0.1 at port (0: any free one); returns the port. */
    public static int start(int port) throws IOException {
        sServer = LocalHttp.start(port, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                LocalHttp.reply(exchange, 200, answer(JsonParser.parseString(LocalHttp.read(exchange)).getAsJsonObject()).toString());
            }
        });
        return sServer.getAddress().getPort();
    }

    public static void stop() {
        sServer.stop(0);
    }

    /** Shares a script: a whole macro (AutoBean JSON) under a type code "0".."5"; returns its script_id. */
    public static String addScript(String typeCode, String name, String note, String context) {
        JsonObject script = new JsonObject();
        script.addProperty("script_id", UUID.randomUUID().toString());
        script.addProperty("script_type_code", typeCode);
        script.addProperty("script_name", name);
        script.addProperty("script_note", note);
        script.addProperty("script_context", context);
        sScripts.add(script);
        return get(script, "script_id");
    }

    public static boolean hasUser(String accountID) {
        return sUsers.containsKey(accountID);
    }

    private static JsonObject answer(JsonObject request) {
        JsonObject head = request.getAsJsonObject("head");
        JsonObject data = request.getAsJsonObject("body").getAsJsonObject("data");
        String account = get(data, "account_id");
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        String errmsg = "";
        switch (get(head, "cmd")) {
            case "regist":
                if (account == null) {
                    errmsg = "no account_id";
                } else {
                    sUsers.put(account, data);
                }
                break;
            case "find_user":
                if (account == null || !sUsers.containsKey(account)) {
                    errmsg = "no such user";
                } else {
                    out = sUsers.get(account);
                }
                break;
            case "search_script":
                String type = get(data, "script_type_code");
                String name = get(data, "script_name");
                for (JsonObject script : sScripts) {
                    if ((type == null || type.equals(get(script, "script_type_code")))
                            && (name == null || get(script, "script_name").contains(name))) {
                        JsonObject item = script.deepCopy();
                        item.remove("script_context");
                        list.add(item);
                    }
                }
                out.add("script_list", list);
                break;
            case "down_script":
                for (JsonObject script : sScripts) {
                    if (get(script, "script_id").equals(get(data, "script_id"))) {
                        list.add(script);
                    }
                }
                if (list.size() == 0) {
                    errmsg = "no such script";
                } else {
                    out.add("script_list", list);
                }
                break;
            default:
                errmsg = "unknown cmd";
        }
        JsonObject result = new JsonObject();
        result.addProperty("errcode", errmsg.isEmpty() ? "0" : "1");
        result.addProperty("errmsg", errmsg.isEmpty() ? "success" : errmsg);
        JsonObject body = new JsonObject();
        body.add("data", out);
        body.add("result", result);
        JsonObject response = new JsonObject();
        response.add("head", head);
        response.add("body", body);
        return response;
    }

    private static String get(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
