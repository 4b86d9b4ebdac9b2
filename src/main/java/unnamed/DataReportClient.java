/*
 * Sends data reports and log messages through two RPC service proxies built against one base URL,
 * kept in a lazily created shared instance. report() starts a DataReportTask on a new thread and
 * polls the static lastResult every 50 ms until it becomes non-null or the wait budget runs out.
 * isSuccessful() sends a converted log string and reads the "success" flag from the JSON reply.
 */
package unnamed;

import android.content.Context;

import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data report client, data reporting
 */
public class DataReportClient implements ReportService {

    /**
     * Read without a lock in getInstance(); volatile makes a fully built instance visible to other
     * threads.
     */
    public static volatile DataReportClient instance;

    public com.alipay.android.phone.mrpc.core.w mrpcClient = null;

    public BugTrackMessageService bugTrackService = null;

    public DataReportService dataReportService = null;

    /**
     * Static, so shared by every caller; report() clears it before each run so an old result is
     * not mistaken for the new one.
     */
    public static volatile DataReportResult lastResult = null;

    public DataReportClient(Context context, String baseURL) {
        // Both service proxies are created from this same object, which was given baseURL.
        com.alipay.android.phone.mrpc.core.aa impl = new com.alipay.android.phone.mrpc.core.aa();
        impl.a(baseURL);
        mrpcClient = new com.alipay.android.phone.mrpc.core.h(context);
        bugTrackService = mrpcClient.a(BugTrackMessageService.class, impl);
        dataReportService = mrpcClient.a(DataReportService.class, impl);
    }

    public static DataReportService getRpcService(DataReportClient client) {
        return client.dataReportService;
    }

    public static DataReportResult getResult() {
        return lastResult;
    }

    public static DataReportResult setResult(DataReportResult result) {
        lastResult = result;
        return result;
    }

    /**
     * Get Instance
     */
    public static DataReportClient getInstance(Context context, String baseURL) {
        // Double-checked locking builds at most one instance; later calls with another context or
        // URL get the first one.
        if (null == instance) {
            synchronized (DataReportClient.class) {
                if (null == instance) {
                    instance = new DataReportClient(context, baseURL);
                }
            }
        }
        return instance;
    }

    /**
     * Report data
     */
    @Override
    public synchronized DataReportResult report(DataReportRequest request) throws InterruptedException {
        if (null == request) {
            return null;
        }

        // Without the service no task runs, and the current lastResult is returned unchanged.
        if (dataReportService != null) {
            lastResult = null;
            DataReportTask task = new DataReportTask(this, request);

            new Thread(task).start();

            // count falls by 50 per 50 ms sleep from 300000 to 0, so the loop runs at most 6001
            // times, about 300 seconds; on timeout null is returned.
            int count = 300000;
            while (null == lastResult && count >= 0) {
                Thread.sleep(50);
                count -= 50;
            }
        }
        return lastResult;
    }

    @Override
    public boolean isSuccessful(String result) throws JSONException {
        // A result rejected by this first helper check returns false without any remote call.
        if (com.alipay.sdk.m.z.a.a(result)) {
            return false;
        }

        boolean success = false;
        if (bugTrackService != null) {
            String res = null;
            try {
                // Any failure of the remote call is swallowed and leaves res null, so the method
                // returns false.
                res = bugTrackService.logCollect(com.alipay.sdk.m.z.a.f(result));
            } catch (Throwable e) {
            }
            if (!com.alipay.sdk.m.z.a.a(res)) {
                JSONObject response = new JSONObject(res);
                // A reply without a "success" key throws JSONException out of this method.
                success = (Boolean) response.get("success");
            }
        }

        return success;
    }
}
