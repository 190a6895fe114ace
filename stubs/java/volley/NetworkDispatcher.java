package volley;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.BlockingQueue;

import app.network.Callback;
import request.RequestCache;
import toolbox.StringRequest;

/**
 * Stand-in for Volley's network dispatcher thread: sends each request with HttpURLConnection
 * (method 0 GET, 1 POST with getParams() form-encoded as the body), waits at most the retry
 * policy's timeout, and delivers the reply text or a VolleyError on the main looper. It ends when
 * interrupted with mQuit set.
 */
public class NetworkDispatcher extends Thread {
    public volatile boolean mQuit;
    private final BlockingQueue<StringRequest> networkQueue;
    private final RequestCache cache;

    public NetworkDispatcher(BlockingQueue<StringRequest> networkQueue, RequestCache cache) {
        this.networkQueue = networkQueue;
        this.cache = cache;
    }

    @Override
    public void run() {
        while (true) {
            StringRequest request;
            try {
                request = networkQueue.take();
            } catch (InterruptedException e) {
                if (mQuit) {
                    return;
                }
                continue;
            }
            if (!request.isCanceled()) {
                perform(request);
            }
        }
    }

    private void perform(StringRequest request) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(request.url);
            int timeout = request.retryPolicy != null ? request.retryPolicy.getCurrentTimeout() : 2500;
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setUseCaches(false);
            conn.setRequestMethod(request.method == 1 ? "POST" : "GET");
            if (request.method == 1) {
                byte[] form = encodeForm(request.getParams());
                if (form.length > 0) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", request.getBodyContentType());
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(form);
                    }
                }
            }
            int status = conn.getResponseCode();
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String text = in == null ? "" : read(in, charsetOf(conn.getContentType()));
            if (status < 200 || status > 299) {
                deliver(request, null, new VolleyError("HTTP " + status + ": " + text));
                return;
            }
            if (request.method == 0 && conn.getExpiration() > System.currentTimeMillis()) {
                cache.put(request.url, text, conn.getExpiration());
            }
            deliver(request, text, null);
        } catch (IOException | RuntimeException e) {
            deliver(request, null, new VolleyError(e.toString()));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static byte[] encodeForm(Map params) throws IOException {
        if (params == null) {
            return new byte[0];
        }
        StringBuilder form = new StringBuilder();
        for (Object o : params.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode((String) entry.getKey(), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode((String) entry.getValue(), "UTF-8"));
        }
        return form.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static Charset charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    try {
                        return Charset.forName(part.substring(8));
                    } catch (RuntimeException ignored) {
                        // an unknown charset falls back to UTF-8
                    }
                }
            }
        }
        return StandardCharsets.UTF_8;
    }

    private static String read(InputStream in, Charset charset) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), charset);
        }
    }

    /** Posts the reply or the error to the main looper; a cancelled request gets neither. */
    static void deliver(final StringRequest request, final String response, final VolleyError error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (request.isCanceled()) {
                    return;
                }
                if (error != null) {
                    if (request.mErrorListener != null) {
                        request.mErrorListener.onErrorResponse(error);
                    }
                    return;
                }
                Callback listener;
                synchronized (request.mLock) {
                    listener = request.mListener;
                }
                if (listener != null) {
                    listener.onResponse(response);
                }
            }
        });
    }
}
