/*
 * Stand-in for xUtils 2's HttpUtils, which no registry serves: only the members the app calls.
 * Real HTTP through HttpURLConnection on a background thread; callbacks run on the main looper.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpUtils {
    private final Handler main = new Handler(Looper.getMainLooper());

    /** Sends the body parameters form-encoded and hands the answer's text to the callback. */
    public <T> void send(final HttpRequest.HttpMethod method, final String url,
                         final RequestParams params, final RequestCallBack<T> callBack) {
        run(callBack, new Work<T>() {
            @SuppressWarnings("unchecked")
            public T call() throws IOException, HttpException {
                HttpURLConnection conn = open(url);
                conn.setRequestMethod(method.name());
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(params.toFormBody().getBytes(StandardCharsets.UTF_8));
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                copy(conn, body, null);
                return (T) body.toString("UTF-8");
            }
        });
    }

    /** Saves the answer's bytes to target, creating its folders, and reports the progress. */
    public void download(final String url, final String target, final RequestCallBack<File> callBack) {
        run(callBack, new Work<File>() {
            public File call() throws IOException, HttpException {
                HttpURLConnection conn = open(url);
                File file = new File(target);
                File dir = file.getParentFile();
                if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    copy(conn, out, callBack);
                }
                return file;
            }
        });
    }

    private interface Work<T> {
        T call() throws IOException, HttpException;
    }

    private <T> void run(final RequestCallBack<T> callBack, final Work<T> work) {
        main.post(new Runnable() {
            public void run() {
                callBack.onStart();
            }
        });
        new Thread(new Runnable() {
            public void run() {
                try {
                    final T result = work.call();
                    main.post(new Runnable() {
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<T>(result));
                        }
                    });
                } catch (IOException | HttpException e) {
                    final HttpException error = e instanceof HttpException ? (HttpException) e : new HttpException(e.toString());
                    main.post(new Runnable() {
                        public void run() {
                            callBack.onFailure(error, error.getMessage());
                        }
                    });
                }
            }
        }).start();
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        return conn;
    }

    private void copy(HttpURLConnection conn, OutputStream out, final RequestCallBack<?> progress)
            throws IOException, HttpException {
        int code = conn.getResponseCode();
        if (code >= 300) {
            throw new HttpException(code + " " + conn.getResponseMessage());
        }
        final long total = conn.getContentLengthLong();
        long current = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = conn.getInputStream()) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                current += n;
                if (progress != null) {
                    final long done = current;
                    main.post(new Runnable() {
                        public void run() {
                            progress.onLoading(total, done, false);
                        }
                    });
                }
            }
        }
    }
}
