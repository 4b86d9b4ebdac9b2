/*
 * Checks that external storage is readable, then passes the storage root path and the given
 * relative path to a helper and returns its result.
 */
package unnamed;

import android.os.Environment;

/**
 * 读外部存储根目录下相对路径 path 的文件内容（ConfigLoader 用）
 */
public final class PathResolver {

    /**
     * 外部存储不可读或文件不存在时返回 ""
     */
    public static String resolve(String path) {
        String state = Environment.getExternalStorageState();
        // Read-only mounts also pass; any other state, such as removed or unmounted, returns
        // early.
        if (!Environment.MEDIA_MOUNTED.equals(state) && !Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return "";
        }
        return com.alipay.sdk.m.z.b.a(Environment.getExternalStorageDirectory().getAbsolutePath(), path);
    }
}
