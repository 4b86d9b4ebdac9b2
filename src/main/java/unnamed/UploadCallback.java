package unnamed;

/**
 * 上传回调，都在主线程调用；按需覆盖
 */
public abstract class UploadCallback {

    /**
     * This one runs on the thread that called execute, which is not necessarily the main thread.
     */
    public void onStart() {
    }

    /**
     * @param written  已上传字节数
     * @param total    总字节数
     * @param progress 进度 0~1
     */
    public void onProgress(long written, long total, float progress) {
    }

    public void onError(String error) {
    }

    /**
     * 上传完成，response 为服务器返回的内容
     */
    public void onFinish(String response) {
    }
}
