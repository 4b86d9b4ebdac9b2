/*
 * Holds one shared OkHttpClient, with a 30-second connect timeout and 60-second read and write
 * timeouts, which DownloadManager also uses, and starts upload requests.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 文件上传入口
 */
public final class HttpClient {

    public static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * 新建一个 multipart POST 上传请求
     */
    public static UploadRequestBuilder post() {
        // Each call returns a new builder, so no state carries over between uploads.
        return new UploadRequestBuilder();
    }
}
