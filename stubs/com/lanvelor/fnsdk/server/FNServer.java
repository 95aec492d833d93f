// Stand-in for the FN SDK's own server (stubs/, not the real one), on 127.0.0.1 at a free port.
package com.lanvelor.fnsdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serves every path on a local port, recording /log and /popstat queries in events and deriving
 * /roleinfo times from those logged events with this process's clock.
 */
public class FNServer {
	public final List<Map<String, String>> events = new CopyOnWriteArrayList<>();
	private final Map<String, String[]> roleTimes = new ConcurrentHashMap<>();
	private final HttpServer http;
	private volatile String initCfg = "{}";

	public FNServer() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> q = new HashMap<>();
				String path = exchange.getRequestURI().getPath(), raw = exchange.getRequestURI().getRawQuery();
				for (String pair : raw == null ? new String[0] : raw.split("&")) {
					String[] kv = pair.split("=", 2);
					q.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
				}
				String event = q.get("event"), key = q.get("uid") + "|" + q.get("server_id");
				String[] times = roleTimes.get(key);
				String now = "" + System.currentTimeMillis() / 1000, body = "{\"code\":0}";
				int status = 200;
				if (path.endsWith("/log") || path.endsWith("/popstat")) {
					events.add(q);
					if ("create_role".equals(event) || "role_level".equals(event)) {
						roleTimes.put(key, new String[]{times == null || "create_role".equals(event) ? now : times[0], now});
					}
				} else if (path.endsWith("/roleinfo")) {
					status = times == null ? 404 : 200;
					body = times == null ? "{\"msg\":\"no such role\"}"
							: "{\"creation_time\":\"" + times[0] + "\",\"last_level_time\":\"" + times[1] + "\"}";
				} else if (path.endsWith("/initcfg")) {
					body = initCfg;
				}
				byte[] bytes = body.getBytes("UTF-8");
				exchange.sendResponseHeaders(status, bytes.length);
				exchange.getResponseBody().write(bytes);
				exchange.close();
			}
		});
		http.start();
	}

	public String url(String path) { return "http://127.0.0.1:" + http.getAddress().getPort() + path; }
	public void setInitCfg(String initCfg) { this.initCfg = initCfg; }
	public void stop() { http.stop(0); }
}
