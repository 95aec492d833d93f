/*
 * Builds one HTTP request fluently and queues it on a background executor shared by all instances,
 * so requests from different callers run one after another. Before sending, exec lets the hook add
 * parameters, then URL-encodes every parameter as UTF-8 into the query string. It reads the
 * response body as UTF-8. The handler gets the status and body, or onFailure with the exception
 * text. The handler runs off the main thread, so handlers must post any UI work themselves.
 */
package com.lanvelor.fnsdk.core.http;

import android.content.Context;

import com.lanvelor.fnsdk.core.SsjjFNParams;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A GET to the FN server; hook, request and handler run in call order on one worker thread. */
public class FNHttp {

	public interface RequestHook {
		void onBeforeRequest(FNHttp http);
	}

	public interface ResponseHandler {
		void onResponse(int status, String body);

		void onFailure(String msg);
	}

	/**
	 * There is only one thread, so one slow request delays every later one.
	 */
	private static final ExecutorService worker = Executors.newSingleThreadExecutor();

	private String url;
	private String method = "GET";
	private final SsjjFNParams params = new SsjjFNParams();
	private RequestHook hook;
	private ResponseHandler handler;

	public static FNHttp create() {
		return new FNHttp();
	}

	public FNHttp url(String url) {
		this.url = url;
		return this;
	}

	public FNHttp method(String method) {
		this.method = method;
		return this;
	}

	public FNHttp addParam(String key, String value) {
		// A null value becomes an empty string, so URLEncoder.encode never receives null. A
		// repeated key replaces the earlier value but keeps its first position.
		params.put(key, value == null ? "" : value);
		return this;
	}

	public FNHttp addParam(SsjjFNParams more) {
		params.putAll(more);
		return this;
	}

	public FNHttp beforeRequestAsync(RequestHook hook) {
		this.hook = hook;
		return this;
	}

	public FNHttp onResponse(ResponseHandler handler) {
		this.handler = handler;
		return this;
	}

	public void exec(Context context) {
		worker.execute(new Runnable() {
			@Override
			public void run() {
				if (hook != null) {
					hook.onBeforeRequest(FNHttp.this);
				}
				int status;
				String body;
				try {
					StringBuilder query = new StringBuilder();
					for (Map.Entry<String, String> e : params.entrySet()) {
						query.append(query.length() > 0 ? "&" : "").append(URLEncoder.encode(e.getKey(), "UTF-8"))
								.append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
					}
					// Parameters always go into the query string, whatever method is set. With no
					// parameters the URL ends in a bare question mark.
					HttpURLConnection conn = (HttpURLConnection) new URL(url + "?" + query).openConnection();
					conn.setRequestMethod(method);
					// Connecting and reading each give up after 10 seconds, and the timeout then
					// reaches onFailure.
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					status = conn.getResponseCode();
					// Statuses of 400 and above are read from the error stream. That stream can be
					// null, and then the body is empty.
					InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
					body = in == null ? "" : new String(in.readAllBytes(), "UTF-8");
				} catch (Exception e) {
					// Any exception, such as a malformed URL, a refused connection or a timeout,
					// goes to onFailure, and onResponse is then skipped.
					if (handler != null) {
						handler.onFailure(e.toString());
					}
					return;
				}
				if (handler != null) {
					handler.onResponse(status, body);
				}
			}
		});
	}
}
