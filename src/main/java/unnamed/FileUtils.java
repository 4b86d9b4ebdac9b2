/*
 * Turns path strings into File objects, returning null for an empty path, and deletes a file or
 * directory tree depth-first.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;

/**
 * 文件工具
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** 路径为空返回 null */
    public static File getFile(String path) {
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    public static File fromPath(String path) {
        return getFile(path);
    }

    public static File toFile(String path) {
        return getFile(path);
    }

    /** 递归删除目录下的所有文件和目录本身 */
    public static void deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        // Children are deleted first because File.delete cannot remove a non-empty directory. A
        // plain file has no listing and is deleted directly.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        dir.delete();
    }
}
