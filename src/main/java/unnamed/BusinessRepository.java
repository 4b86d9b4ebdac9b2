/*
 * Submits business forms. Each public method serializes its parameter map to a JSON body with
 * Gson, posts it to a MallApi endpoint created from the shared Retrofit instance, and passes a
 * fresh ApiResponse to BaseRepository.request with the loading indicator on. The returned LiveData
 * is filled later with either the reply data or the network-exception marks.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 商务表单(入驻、合作、咨询、代采购)的提交。每个方法发出请求并立即返回LiveData，结果(或失败标记)稍后写入。
 */
public class BusinessRepository extends BaseRepository {

    /**
     * 业务咨询
     */
    public LiveData<ApiResponse> saveConsultation(Map<String, Object> params) {
        return request(api().saveConsultation(jsonBody(params)), new ApiResponse(), true);
    }

    /**
     * 区域合伙人申请
     */
    public LiveData<ApiResponse> saveAreaPartner(Map<String, Object> params) {
        return request(api().getAreaPart(jsonBody(params)), new ApiResponse(), true);
    }

    /**
     * 产业生态(经营服务)申请
     */
    public LiveData<ApiResponse> saveIndustryEcology(Map<String, Object> params) {
        return request(api().saveIndustryEcol(jsonBody(params)), new ApiResponse(), true);
    }

    /**
     * 商家(运营单位)入驻申请
     */
    public LiveData<ApiResponse> saveSellerJoin(Map<String, Object> params) {
        return request(api().addSponsorship(jsonBody(params)), new ApiResponse(), true);
    }

    /**
     * 供应商入驻申请
     */
    public LiveData<ApiResponse> saveSupplierApply(Map<String, Object> params) {
        return request(api().setSuppApply(jsonBody(params)), new ApiResponse(), true);
    }

    /**
     * 代采购(帮买)申请
     */
    public LiveData<ApiResponse> saveBuyHelp(Map<String, Object> params) {
        return request(api().saveHelp(jsonBody(params)), new ApiResponse(), true);
    }

    /**
     * Creates a new MallApi proxy from ServiceHolder.retrofit on every call.
     */
    private MallApi api() {
        return ServiceHolder.retrofit.create(MallApi.class);
    }

    private RequestBody jsonBody(Map<String, Object> params) {
        // Map keys become JSON field names and values are serialized by Gson's default rules.
        String json = new Gson().toJson(params);
        // Logs the full request body at debug level before it is sent.
        Logger.debug("BusinessRepository", json);
        // The body is declared as UTF-8 JSON.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

}
