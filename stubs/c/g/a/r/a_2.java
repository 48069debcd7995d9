/*
 * Encodes params as a UTF-8 form, POSTs it from the worker thread, and posts to the main looper
 * either the parsed JSON or a g_2 holding the exception text; a status of 400 or above, a body
 * that is not JSON and a network failure all reach the error listener.
 */
package c.g.a.r;

import android.os.Handler;
import android.os.Looper;

import c.g.a.h_2;
import c.g.a.n.g_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the HTTP library's JSON request: POSTs the params as a form with
 * HttpURLConnection and hands the JSON answer to the listener on the main thread.
 */
public class a_2 extends h_2<JSONObject> {
    private final String url;
    private final Listener<JSONObject> listener;
    private final ErrorListener errorListener;
    private final Map<String, String> params;

    public a_2(String url, Listener<JSONObject> listener, ErrorListener errorListener, Map<String, String> params) {
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
        this.params = params;
    }

    @Override
    public void perform(Object tag) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            if (status >= 400) {
                throw new IOException("HTTP " + status);
            }
            String body;
            try (InputStream in = connection.getInputStream()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            JSONObject response = new JSONObject(body);
            main.post(() -> listener.onResponse(response, tag));
        } catch (Exception e) {
            main.post(() -> errorListener.onErrorResponse(new g_2(e.toString()), tag));
        }
    }
}
