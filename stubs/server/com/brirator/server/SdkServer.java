// Stand-in for the SDK's game server (not rebuilt): a small JDK HttpServer on this machine that
// keeps accounts and orders in memory. Every answer is {"code":0 or a failure code,"msg","data"}.
package com.brirator.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class SdkServer {
    private static final Gson GSON = new Gson();
    private static HttpServer server;
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();

    /** Starts a new, empty server on 127.0.0.1:port unless one is running. */
    public static synchronized void start(int port) throws IOException {
        if (server != null) {
            return;
        }
        SdkServer state = new SdkServer();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> state.handle(exchange));
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        try {
            JsonObject body = GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            answer.add("data", answer(exchange.getRequestURI().getPath(), body == null ? new JsonObject() : body));
            answer.addProperty("code", 0);
            answer.addProperty("msg", "ok");
        } catch (Failure failure) {
            answer.addProperty("code", failure.code);
            answer.addProperty("msg", failure.getMessage());
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String path, JsonObject body) throws Failure {
        switch (path) {
            case "/init":
                return new JsonObject();
            case "/login":
                return login(body);
            case "/order/create":
                return createOrder(body);
            case "/order/notify":
                return notifyOrder(body);
            case "/order/query":
                return queryOrders(body);
            default:
                throw new Failure(404, "no such call: " + path);
        }
    }

    /** One account per platform and third uid; firstJoin only on its first login. */
    private JsonObject login(JsonObject body) throws Failure {
        String thirdUId = text(body, "thirdUId", 20001);
        String key = text(body, "platformId", 20001) + ":" + thirdUId;
        JsonObject account = accounts.get(key);
        boolean firstJoin = account == null;
        if (firstJoin) {
            account = new JsonObject();
            account.addProperty("platformUId", "U" + (accounts.size() + 1));
            account.addProperty("firstJoinDate", System.currentTimeMillis());
            accounts.put(key, account);
        }
        JsonObject data = account.deepCopy();
        data.addProperty("platformToken", UUID.randomUUID().toString());
        data.addProperty("firstJoin", firstJoin);
        return data;
    }

    private JsonObject createOrder(JsonObject body) throws Failure {
        JsonObject order = new JsonObject();
        for (String field : new String[]{"platformUId", "serverId", "roleId", "productCode"}) {
            order.addProperty(field, text(body, field, 30001));
        }
        for (String field : new String[]{"gameOrderId", "amount", "currency"}) {
            order.add(field, body.get(field));
        }
        String orderId = "O" + (orders.size() + 1);
        order.addProperty("orderId", orderId);
        order.addProperty("status", "created");
        order.addProperty("createTime", System.currentTimeMillis());
        orders.put(orderId, order);
        JsonObject data = new JsonObject();
        data.addProperty("orderId", orderId);
        return data;
    }

    /** Marks the order paid; a subscription's answer lists the account's verified subscriptions. */
    private JsonObject notifyOrder(JsonObject body) throws Failure {
        JsonObject order = orders.get(text(body, "orderId", 40001));
        String purchaseToken = text(body, "purchaseToken", 40001);
        if (order == null || "paid".equals(order.get("status").getAsString())
                && !purchaseToken.equals(order.get("purchaseToken").getAsString())) {
            throw new Failure(40001, "unknown order");
        }
        order.addProperty("status", "paid");
        order.addProperty("purchaseToken", purchaseToken);
        order.addProperty("subs", "subs".equals(text(body, "skuType", 40001)));
        JsonObject data = new JsonObject();
        if (order.get("subs").getAsBoolean()) {
            JsonArray verified = new JsonArray();
            for (JsonObject each : orders.values()) {
                if (each.has("subs") && each.get("subs").getAsBoolean()
                        && each.get("platformUId").equals(order.get("platformUId"))) {
                    JsonObject subs = new JsonObject();
                    for (String field : new String[]{"orderId", "productCode", "purchaseToken"}) {
                        subs.add(field, each.get(field));
                    }
                    verified.add(subs);
                }
            }
            data.add("verifiedSubsOrders", verified);
        }
        return data;
    }

    private JsonObject queryOrders(JsonObject body) throws Failure {
        JsonArray list = new JsonArray();
        for (JsonObject order : orders.values()) {
            boolean same = true;
            for (String field : new String[]{"platformUId", "serverId", "roleId"}) {
                same &= order.get(field).getAsString().equals(text(body, field, 60001));
            }
            if (same) {
                list.add(order);
            }
        }
        JsonObject data = new JsonObject();
        data.add("orderList", list);
        return data;
    }

    private static String text(JsonObject body, String field, int code) throws Failure {
        if (!body.has(field) || body.get(field).isJsonNull() || body.get(field).getAsString().isEmpty()) {
            throw new Failure(code, field + " missing");
        }
        return body.get(field).getAsString();
    }

    private static class Failure extends Exception {
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
