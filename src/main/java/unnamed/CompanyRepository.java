/*
 * Company info and verification calls against MallApi. Each public method builds an API proxy from
 * the shared Retrofit instance and passes the call, with an empty ApiResponse, to the inherited
 * request helper. The three write operations share jsonBody, so each parameter map is serialized
 * to a UTF-8 JSON request body and logged before it is sent.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.syrelia.mromall.bean.CompanyInfo;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 企业信息和企业认证。每个方法发出请求并立即返回LiveData，结果(或失败标记)稍后写入。
 */
public class CompanyRepository extends BaseRepository {

    /**
     * 企业基本信息
     */
    public LiveData<ApiResponse<CompanyInfo>> getCompanyInfo(String companyCode) {
        return request(api().getCompanyInfo(companyCode), new ApiResponse<CompanyInfo>(), true);
    }

    /**
     * 认证已有企业
     */
    public LiveData<ApiResponse> verifyCompany(Map<String, Object> params) {
        return request(api().verifyOldCompany(jsonBody(params)), new ApiResponse(), true);
    }

    /**
     * 提交企业资质审核
     */
    public LiveData<ApiResponse> approveCompany(Map<String, Object> params) {
        return request(api().checkPrePartner(jsonBody(params)), new ApiResponse(), true);
    }

    /**
     * 更换企业logo
     */
    public LiveData<ApiResponse> updateLogo(Map<String, Object> params) {
        return request(api().reLoadUserPortrait(jsonBody(params)), new ApiResponse(), true);
    }

    /**
     * A new Retrofit proxy is created on every call instead of being kept in a field.
     */
    private MallApi api() {
        return ServiceHolder.retrofit.create(MallApi.class);
    }

    private RequestBody jsonBody(Map<String, Object> params) {
        // A fresh Gson with default settings turns the map into JSON, and the text is logged under
        // this class's tag.
        String json = new Gson().toJson(params);
        Logger.debug("CompanyRepository", json);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

}
