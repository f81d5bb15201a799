package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.UUID;

import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's own server, which is not rebuilt: the JDK's HTTP server on 127.0.0.1,
 * form posts in, {"meta":{"code":N},"data":{...}} out, state in memory. It reads the SKUs, order
 * packages, LOCATION and HASH_SALT from the app's config.json, issues payloads, checks each once,
 * cancels records, grants the rate bonus once a user, and takes orders that the balance covers.
 */
public class AppServer implements HttpHandler {
    public final HttpServer http;
    final JSONObject config;
    final Map<String, int[]> coins = new HashMap<>();
    /** Payloads issued and not yet checked or cancelled: payload -> user id and SKU. */
    public final Map<String, String> open = new HashMap<>();
    final Set<String> rated = new HashSet<>();

    public AppServer(int port, String configPath) throws IOException, JSONException {
        config = new JSONObject(new String(Files.readAllBytes(Paths.get(configPath)), "UTF-8"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this);
        http.start();
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next().split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String user = form.get("user_id");
        try {
            String salt = config.getString("HASH_SALT"), location = config.getString("LOCATION");
            if (!coins.containsKey(user)) {
                coins.put(user, new int[2]);
            }
            int[] balance = coins.get(user);
            JSONObject data = new JSONObject();
            int code = 1000;
            switch (exchange.getRequestURI().getPath()) {
                case "/payload":
                    if (!DigestUtils.md5Hex(user + salt + location).equals(form.get("hValue")) || sku(form.get("bazaar_sku")) == null) {
                        code = 1400;
                        break;
                    }
                    String payload = UUID.randomUUID().toString();
                    open.put(payload, user + " " + form.get("bazaar_sku"));
                    data.put("payload", payload).put("bazaar_sku", form.get("bazaar_sku"));
                    break;
                case "/check_token":
                    String issued = open.get(form.get("payload"));
                    if (!DigestUtils.md5Hex(location + salt + user).equals(form.get("hValue"))) {
                        code = 1400;
                    } else if (issued == null || !issued.startsWith(user + " ")) {
                        code = 1600;
                    } else {
                        open.remove(form.get("payload"));
                        JSONObject sku = sku(issued.substring(user.length() + 1));
                        balance[sku.getString("type").equals("f_coin") ? 1 : 0] += sku.getInt("coins");
                    }
                    break;
                case "/cancel_record":
                    open.remove(form.get("payload"));
                    break;
                case "/rate_bonus":
                    if (rated.add(user)) {
                        balance[0] += 20;
                    } else {
                        code = 1600;
                    }
                    break;
                case "/order":
                    String type = form.get("type");
                    int kind = type.equals("Followers") || type.equals("Views") ? 1 : 0;
                    int price = -1;
                    JSONArray packages = config.getJSONObject("ORDER_PACKAGES").getJSONObject(type).getJSONArray("packages");
                    for (int i = 0; i < packages.length(); i++) {
                        if (packages.getJSONObject(i).getString("id").equals(form.get("package_id"))) {
                            price = packages.getJSONObject(i).getInt("price");
                        }
                    }
                    if (price < 0) {
                        code = 1400;
                    } else if (balance[kind] < price) {
                        code = 1300;
                    } else {
                        balance[kind] -= price;
                    }
                    break;
                default:
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
            }
            if (code == 1000) {
                data.put("coin", new JSONObject().put("like", balance[0]).put("follow", balance[1]));
            }
            byte[] reply = new JSONObject().put("meta", new JSONObject().put("code", code)).put("data", data).toString().getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        } catch (JSONException e) {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        }
    }

    JSONObject sku(String id) throws JSONException {
        JSONArray skus = config.getJSONArray("BAZAAR_SKU");
        for (int i = 0; i < skus.length(); i++) {
            if (skus.getJSONObject(i).getString("sku").equals(id)) {
                return skus.getJSONObject(i);
            }
        }
        return null;
    }
}
