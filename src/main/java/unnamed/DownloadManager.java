/*
 * Downloads a URL to a file with an asynchronous OkHttp call on the shared HttpClient, streaming
 * the body to disk in 8 KB chunks. Each active call is kept in calls under its URL so that cancel
 * can find it. finish removes that entry and posts onFinish or onFailure to the main thread.
 * Progress is also posted to the main thread, and only when the whole percentage changes.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载: 异步 GET，边下边写入目标文件，按百分比报告进度
 */
public final class DownloadManager {

    /**
     * Main-looper handler that carries every progress and completion callback.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    // 进行中的下载
    public static final Map<String, Call> calls = new HashMap<>();

    public static void download(final String url, final File target, final DownloadCallback callback) {
        Call call = HttpClient.client.newCall(new Request.Builder().url(url).build());
        synchronized (calls) {
            // Keyed by URL, so a second download of the same URL replaces the earlier entry.
            calls.put(url, call);
        }
        // onStart runs synchronously on the calling thread, before the request is enqueued.
        callback.onStart();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // 取消的下载不再回调
                if (call.isCanceled()) {
                    return;
                }
                finish(url, callback, false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A non-success status or a missing body counts as failure, and the response is
                // closed first to release the connection.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    finish(url, callback, false);
                    return;
                }
                // contentLength is -1 when the server does not send a length, and progress then
                // stays at 0 for the whole download.
                final long total = body.contentLength();
                long written = 0;
                int lastProgress = -1;
                byte[] buffer = new byte[8192];
                // Creates missing parent directories first. A failed mkdirs shows up later as an
                // IOException from FileOutputStream.
                File dir = target.getParentFile();
                if (dir != null) {
                    dir.mkdirs();
                }
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        written += len;
                        // Percentage of bytes written: for example, 4096 of 16384 gives 25.
                        // written * 100 is computed in long arithmetic, so large files do not
                        // overflow an int.
                        final int progress = total > 0 ? (int) (written * 100 / total) : 0;
                        // Posting only on change limits the posts to one per distinct percentage,
                        // not one per 8 KB chunk.
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onProgress(progress, total);
                                }
                            });
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A read error caused by cancel is not reported, like the cancelled case in
                    // onFailure. Bytes already written stay in the target file.
                    if (!call.isCanceled()) {
                        finish(url, callback, false);
                    }
                    return;
                } finally {
                    // Runs on both the success and error paths, so the connection is always
                    // released.
                    response.close();
                }
                // Reached only after both streams are closed, so the file is fully written when
                // onFinish runs.
                finish(url, callback, true);
            }
        });
    }

    /**
     * 取消 url 正在进行的下载
     */
    public static void cancel(String url) {
        Call call;
        synchronized (calls) {
            // The call is taken out of the map under the lock and cancelled outside it. A URL with
            // no active download does nothing.
            call = calls.remove(url);
        }
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Shared completion path for download. It clears the URL's entry and then posts exactly one of
     * the two callbacks.
     */
    public static void finish(String url, final DownloadCallback callback, final boolean success) {
        synchronized (calls) {
            calls.remove(url);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onFinish();
                } else {
                    callback.onFailure();
                }
            }
        });
    }
}
