package unnamed;

/**
 * 下载回调，都在主线程调用；按需覆盖
 */
public abstract class DownloadCallback {

    public void onStart() {
    }

    /**
     * @param progress 进度百分比 0~100
     * @param total    总字节数
     */
    public void onProgress(int progress, long total) {
    }

    /**
     * Called once after the file is fully written; with unknown length, onProgress before it got
     * total -1 and progress 0.
     */
    public void onFinish() {
    }

    public void onFailure() {
    }
}
