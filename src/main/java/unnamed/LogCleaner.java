/*
 * Deletes older files from a log directory, keeping today's file and, depending on what
 * validator.logCollect returns, the newest older one. startCleanup spawns a new thread around an
 * ErrorHandlingRunnable given this cleaner. cleanOldLogs is synchronized, so overlapping calls on
 * one cleaner run one at a time.
 */
package unnamed;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志清理工具类
 */

public final class LogCleaner {

    public com.alipay.sdk.m.g0.a validator = null;
    public File logDir = null;

    /**
     * Cleaner监控清理.log任务
     *
     * @param log_dir   指定文件路径
     * @param validator 指定文件检查程序
     */
    public LogCleaner(String log_dir, com.alipay.sdk.m.g0.a validator) {
        this.logDir = new File(log_dir);
        this.validator = validator;
    }

    public static String buildErrorJson(String id) {
        // If a put throws, the empty string is returned instead of JSON.
        String errorJson = "";
        JSONObject error = new JSONObject();
        try {
            error.put("type", "id");
            error.put("error", id);
            errorJson = error.toString();
        } catch (Exception e) {
            // nothing to do
        }
        return errorJson;
    }

    public static void cleanUp(LogCleaner cleaner) throws JSONException {
        cleaner.cleanOldLogs();
    }

    /**
     * 对文件进行清理，不删除当天的日志文件
     */
    public final synchronized void cleanOldLogs() throws JSONException {
        if (logDir == null) return;
        if (logDir.exists() && logDir.isDirectory()
                && logDir.list().length != 0) {
            List<String> tmp = new ArrayList<String>();
            // 将文件夹中所有文件保存到临时List中
            String[] filelist = logDir.list();
            for (String file : filelist) {
                tmp.add(file);
            }
            int count = 0;// 从第一个文件开始删除
            // Names sort as text, so names in the yyyyMMdd.log form come out oldest first and the
            // last entry is the newest.
            Collections.sort(tmp);// 以日期为排序名称，对文件进行排序
            String latest = tmp.get(tmp.size() - 1);// 最新的暂时记下
            int deleteCount = tmp.size();// 需要删除的文件数量
            // 当前时间
            DateFormat df = new SimpleDateFormat("yyyyMMdd");
            Date now = Calendar.getInstance().getTime();
            // Example with files [A, B, T], where T is today's name: deleteCount goes from 3 to 2
            // and latest becomes B. If logCollect then returns false, it drops to 1 and only A is
            // deleted; otherwise A and B are deleted.
            if (latest.equals(df.format(now) + ".log")) // 不清理最新的一份日志
            {
                // With today's file as the only entry there is nothing older to delete.
                if (tmp.size() < 2)
                    return;// 无旧的文件需要清理
                latest = tmp.get(tmp.size() - 2);
                deleteCount--;
            }
            String errLogs = buildErrorJson(com.alipay.sdk.m.z.b.a(logDir.getAbsolutePath(), latest));
            // Lowering deleteCount keeps the last file of the deletion range, which is the one
            // held in latest.
            if (!validator.logCollect(errLogs))
                deleteCount--;
            // 删除文件
            for (int i = count; i < deleteCount; i++) {
                String filename = tmp.get(i);
                new File(logDir, filename).delete();
            }
        }
    }

    public final void startCleanup() {
        new Thread(new ErrorHandlingRunnable(this)).start();
    }
}
