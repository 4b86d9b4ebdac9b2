/*
 * Sums file sizes recursively and renders byte counts in binary 1024 steps with at most one
 * decimal place.
 */
package unnamed;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件大小统计与格式化
 */
public final class FileSizeUtils {

    private FileSizeUtils() {
    }

    /** 文件或目录（递归）的总字节数 */
    public static long getFileSize(File file) {
        // A null or missing path counts as 0, and a directory whose listing returns null adds
        // nothing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /** 如 "0B"、"12.3KB"、"4.5MB" */
    public static String formatFileSize(long bytes) {
        // "#.#" drops a trailing zero: for example, 1536 bytes gives "1.5KB" and 2048 gives "2KB".
        DecimalFormat df = new DecimalFormat("#.#");
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024L * 1024) {
            return df.format(bytes / 1024d) + "KB";
        } else if (bytes < 1024L * 1024 * 1024) {
            return df.format(bytes / (1024d * 1024)) + "MB";
        }
        return df.format(bytes / (1024d * 1024 * 1024)) + "GB";
    }
}
