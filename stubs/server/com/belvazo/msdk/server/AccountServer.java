/*
 * Stand-in for the SDK's account/order server: a small HTTP server on 127.0.0.1 answering /verify
 * and /order from each request (README.md).
 */
package com.belvazo.msdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountServer {

    private final HttpServer server;
    private final AtomicInteger orders = new AtomicInteger();

    /** The last order received and the id it was given, for a caller to check. */
    public volatile JSONObject lastOrder;
    public volatile String lastOrderId;

    public AccountServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("&");
        while (body.hasNext()) {
            String[] pair = body.next().split("=", 2);
            form.put(pair[0], URLDecoder.decode(pair.length > 1 ? pair[1] : "", "UTF-8"));
        }
        String path = exchange.getRequestURI().getPath();
        JSONObject json;
        try {
            JSONObject data = new JSONObject(String.valueOf(form.get("data")));
            if ("/verify".equals(path)) {
                json = verify(data, form.get("token"));
            } else if ("/order".equals(path)) {
                json = order(data, "http://" + exchange.getRequestHeaders().getFirst("Host") + "/callback");
            } else {
                json = refuse("no such request: " + path);
            }
        } catch (JSONException e) {
            json = refuse("bad data: " + e.getMessage());
        }
        byte[] bytes = json.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private JSONObject verify(JSONObject data, String token) throws JSONException {
        String puid = data.optString("puid");
        if (puid.length() == 0 || token == null || token.length() == 0) {
            return refuse("puid or token is empty");
        }
        JSONObject user = new JSONObject();
        user.put("uid", data.optString("channel_code") + "_" + puid);
        user.put("token", UUID.randomUUID().toString());
        return new JSONObject().put("state", 1).put("msg", "").put("data", user);
    }

    private JSONObject order(JSONObject order, String callbackUrl) throws JSONException {
        lastOrder = order;
        double amount = order.optDouble("amount", 0);
        if (!(amount > 0)) {
            return refuse("amount must be above 0");
        }
        JSONObject orderInfo = new JSONObject();
        orderInfo.put("goodsName", order.optString("product_name"));
        orderInfo.put("count", order.optInt("quantity"));
        orderInfo.put("amount", amount);
        orderInfo.put("goodsID", order.optString("product_id"));
        orderInfo.put("callbackUrl", callbackUrl);
        lastOrderId = "SQ" + System.currentTimeMillis() + orders.incrementAndGet();
        JSONObject data = new JSONObject().put("order_id", lastOrderId);
        data.put("pparam", new JSONObject().put("orderInfo", orderInfo));
        return new JSONObject().put("state", 1).put("data", data);
    }

    private static JSONObject refuse(String msg) {
        Map<String, Object> json = new HashMap<String, Object>();
        json.put("state", 0);
        json.put("msg", msg);
        return new JSONObject(json);
    }
}
