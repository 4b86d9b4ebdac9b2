/*
 * Builds a multipart form POST from an UploadRequestBuilder's url, params, files and headers, and
 * sends it asynchronously with HttpClient.client. onStart runs on the calling thread before the
 * request is queued. onProgress, onError and onFinish are posted to the main looper through
 * mainHandler. ProgressBody wraps the multipart body so that each write to the network sink
 * reports how many bytes have been sent so far.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 一次上传: 表单参数和文件组成 multipart/form-data，异步 POST 到 url，回调转到主线程
 */
public class UploadCall {

    /**
     * Bound to the main looper and shared by all uploads and by ProgressBody.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UploadRequestBuilder builder;

    public UploadCall(UploadRequestBuilder builder) {
        this.builder = builder;
    }

    public void execute(final UploadCallback callback) {
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : builder.params.entrySet()) {
            // A null param value is sent as an empty field rather than skipped.
            bodyBuilder.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        for (UploadFile uploadFile : builder.files) {
            // The content type is guessed from the file name's extension; when none is found,
            // application/octet-stream is used.
            String type = URLConnection.guessContentTypeFromName(uploadFile.fileName);
            MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
            bodyBuilder.addFormDataPart(uploadFile.key, uploadFile.fileName, RequestBody.create(mediaType, uploadFile.file));
        }
        Request.Builder requestBuilder = new Request.Builder().url(builder.url)
                .post(new ProgressBody(bodyBuilder.build(), callback));
        for (Map.Entry<String, String> entry : builder.headers.entrySet()) {
            // Headers with null values are left out.
            if (entry.getValue() != null) {
                requestBuilder.header(entry.getKey(), entry.getValue());
            }
        }
        callback.onStart();
        HttpClient.client.newCall(requestBuilder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Some IOExceptions have no message; toString then gives at least the exception
                // class.
                final String error = e.getMessage() != null ? e.getMessage() : e.toString();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(error);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final boolean ok = response.isSuccessful();
                // The body is read in full and the response closed on the network thread, because
                // the posted runnable runs later; only strings cross to the main thread.
                final String body = response.body() != null ? response.body().string() : "";
                // Built even on success; on a 404 it holds the code followed by the status
                // message.
                final String error = response.code() + " " + response.message();
                response.close();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            callback.onFinish(body);
                        } else {
                            callback.onError(error);
                        }
                    }
                });
            }
        });
    }

    /**
     * 写出请求体时报告进度
     */
    public static class ProgressBody extends RequestBody {

        public RequestBody body;
        public UploadCallback callback;

        public ProgressBody(RequestBody body, UploadCallback callback) {
            this.body = body;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // This can be -1 when the length is unknown, and progress is then reported as 0.
            final long total = contentLength();
            // A new counting sink is made on each writeTo call, so the count starts at 0 every
            // time the body is written.
            BufferedSink countingSink = Okio.buffer(new ForwardingSink(sink) {
                long written = 0;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final long current = written;
                    // Posts once per write; current is captured so each post reports the count at
                    // its own write.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onProgress(current, total, total > 0 ? (float) current / total : 0f);
                        }
                    });
                }
            });
            body.writeTo(countingSink);
            // Okio.buffer holds bytes back, so without this flush the end of the body could stay
            // in the buffer and never reach sink.
            countingSink.flush();
        }
    }
}
