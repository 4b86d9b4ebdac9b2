/*
 * Keeps app-wide constants and mutable static fields shared across the app, plus storage paths.
 * The paths hang off the external storage root and the public pictures directory.
 */
package unnamed;

import android.os.Environment;

/**
 * 全局常量与运行时共享的状态
 */
public final class AppConstants {

    private AppConstants() {
    }

    /** 极光推送的 registrationId，登录时上传 */
    public static String registrationId = "";

    /** 网络状态，0 表示已连接 */
    public static int networkStatus;

    public static int invoiceCount;
    public static int userAddressCount;
    public static int userInvoiceCount;

    /**
     * Evaluated when the class is loaded, so all paths built on it stay fixed for the life of the
     * process.
     */
    private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mromall/";

    /** 安装包下载位置（AppUpdateService 把它当作 apk 文件写入并安装） */
    public static final String DOWNLOAD_PATH = ROOT + "download/mromall.apk";
    /** 图片缓存目录（分享用） */
    public static final String IMAGE_DIR = ROOT + "image/";
    /** 保存到相册的图片目录 */
    public static final String IMAGE_SAVE_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/mromall/";
    /**
     * The same value as IMAGE_SAVE_DIR under a second name.
     */
    public static final String savePath = IMAGE_SAVE_DIR;
    /** 分享图片文件 */
    public static final String SHARE_IMAGE = IMAGE_DIR + "share.jpg";
}
