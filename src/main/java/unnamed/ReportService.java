/*
 * Contract for sending a data report request and for judging whether a raw result string means
 * success.
 */
package unnamed;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;

/**
 * 数据上报服务（DataReportClient 实现）
 */
public interface ReportService {

    DataReportResult report(DataReportRequest request) throws InterruptedException;

    /**
     * Declares JSONException, so implementations read the result string as JSON.
     */
    boolean isSuccessful(String result) throws JSONException;
}
