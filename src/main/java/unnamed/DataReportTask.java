/*
 * Performs one data-report RPC through the client's service and hands the outcome to the static
 * DataReportClient.setResult instead of returning it.
 */
package unnamed;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

public class DataReportTask implements Runnable {

    /** The client. */
    public final DataReportClient client;

    /** The request. */
    public final DataReportRequest request;

    /**
     * Instantiates a new data report task.
     */
    public DataReportTask(DataReportClient client, DataReportRequest request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            DataReportClient.setResult(DataReportClient.getRpcService(client).reportData(request));
        } catch (Throwable t) {
            // Catching Throwable keeps run from ever throwing, so later getResult calls see a
            // result marked unsuccessful. The next two lines change the object just stored, so
            // they rely on getResult returning that same instance.
            DataReportClient.setResult(new DataReportResult());
            DataReportClient.getResult().success = false;
            DataReportClient.getResult().resultCode = "static data rpc upload error, " + com.alipay.sdk.m.z.a.a(t);

            // the failure message is built but not used
            new StringBuilder("rpc failed:").append(com.alipay.sdk.m.z.a.a(t));
        }
    }

}
