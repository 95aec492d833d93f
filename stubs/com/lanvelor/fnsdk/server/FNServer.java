// Stand-in for the FN SDK's own server (stubs/, not the real one): on 127.0.0.1 at a free port, it
// records the log and pop-stat events, keeps role times from the log, and answers the privacy
// config it was given.
package com.lanvelor.fnsdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FNServer {
	/** Every log and pop-stat request's params, in the order they came. */
	public final List<Map<String, String>> events = new CopyOnWriteArrayList<>();
	private final Map<String, String[]> roleTimes = new ConcurrentHashMap<>();
	private final HttpServer http;
	private volatile String initCfg = "{}";

	public FNServer() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String raw = exchange.getRequestURI().getRawQuery();
				Map<String, String> q = new HashMap<>();
				for (String pair : raw == null ? new String[0] : raw.split("&")) {
					String[] kv = pair.split("=", 2);
					q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
				}
				q.put("path", exchange.getRequestURI().getPath());
				answer(exchange, q);
			}
		});
		http.start();
	}

	private void answer(HttpExchange exchange, Map<String, String> q) throws IOException {
		String path = q.get("path"), key = q.get("uid") + "|" + q.get("server_id"), now = "" + System.currentTimeMillis() / 1000;
		int status = 200;
		String body = "{\"code\":0}";
		if (path.endsWith("/log") || path.endsWith("/popstat")) {
			events.add(q);
			String[] times = roleTimes.get(key);
			if ("create_role".equals(q.get("event")) || ("role_level".equals(q.get("event")) && times == null)) {
				roleTimes.put(key, new String[]{now, now});
			} else if ("role_level".equals(q.get("event"))) {
				roleTimes.put(key, new String[]{times[0], now});
			}
		} else if (path.endsWith("/roleinfo")) {
			String[] times = roleTimes.get(key);
			body = times == null ? "{\"code\":1,\"msg\":\"no such role\"}"
					: new JSONObject(Map.of("creation_time", times[0], "last_level_time", times[1])).toString();
			status = times == null ? 404 : 200;
		} else if (path.endsWith("/initcfg")) {
			body = initCfg;
		} else {
			status = 404;
		}
		byte[] bytes = body.getBytes("UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public String url(String path) { return "http://127.0.0.1:" + http.getAddress().getPort() + path; }
	public void setInitCfg(String initCfg) { this.initCfg = initCfg; }
	public void stop() { http.stop(0); }
}
