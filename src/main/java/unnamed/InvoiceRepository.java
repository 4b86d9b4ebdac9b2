/*
 * Wraps the shipping-address and invoice endpoints of MallApi. Each method builds one call and
 * passes it to BaseRepository.request together with an ApiResponse and a boolean flag, then
 * returns the LiveData that request produces. Create, update and set-default calls send their
 * parameters as a JSON body built by jsonBody. List queries pass the map directly, and deletes
 * pass only the id. loadInvoices and checkInvoice preset flg on the response object, so the
 * caller's own flag arrives back with the result.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.syrelia.mromall.bean.AddressInvoiceBean;
import com.syrelia.mromall.bean.PageListBean;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 收货地址和发票。每个方法发出请求并立即返回LiveData，结果(或失败标记)稍后写入。
 */
public class InvoiceRepository extends BaseRepository {

    /**
     * 新增收货地址
     */
    public LiveData<ApiResponse> saveInvoice(HashMap<String, Object> params) {
        return request(api().addAddress(jsonBody(params)), new ApiResponse(), true);
    }

    /**
     * 修改收货地址
     */
    public LiveData<ApiResponse> updateInvoice(HashMap<String, Object> params) {
        return request(api().updateaddress(jsonBody(params)), new ApiResponse(), true);
    }

    /**
     * 删除收货地址
     */
    public LiveData<ApiResponse> deleteInvoice(String id) {
        return request(api().deleteAddress(id), new ApiResponse(), true);
    }

    /**
     * 收货地址列表；isFilter原样放在结果的flg里
     */
    public LiveData<ApiResponse<List<AddressInvoiceBean>>> loadInvoices(HashMap<String, Object> params, boolean isFilter) {
        ApiResponse<List<AddressInvoiceBean>> response = new ApiResponse<>();
        // flg is set before the request because the same response object later carries the list.
        // For example, loadInvoices(params, true) yields a result whose flg is true.
        response.setFlg(isFilter);
        return request(api().getUserAddressList(params), response, true);
    }

    /**
     * 发票列表(按发票类型)
     */
    public LiveData<ApiResponse<List<AddressInvoiceBean>>> searchInvoices(HashMap<String, Object> params) {
        return request(api().getInvoiceAllList(params), new ApiResponse<List<AddressInvoiceBean>>(), false);
    }

    /**
     * 发票分页列表
     */
    public LiveData<ApiResponse<PageListBean<AddressInvoiceBean>>> loadInvoicePage(HashMap<String, Object> params) {
        return request(api().getInvoiceList(params), new ApiResponse<PageListBean<AddressInvoiceBean>>(), true);
    }

    /**
     * 修改发票(含设为默认)
     */
    public LiveData<ApiResponse> cancelInvoice(HashMap<String, Object> params) {
        return request(api().changeInvoice(jsonBody(params)), new ApiResponse(), true);
    }

    /**
     * 删除发票
     */
    public LiveData<ApiResponse> loadDetail(String id) {
        return request(api().deletInvoice(id), new ApiResponse(), true);
    }

    /**
     * 新建发票；flag原样放在结果的flg里(调用方用它区分普通/专用发票)
     */
    public LiveData<ApiResponse> checkInvoice(boolean flag, HashMap<String, Object> params) {
        // A raw ApiResponse is used because this call reads no typed body, only the outcome and
        // the preset flag.
        ApiResponse response = new ApiResponse();
        response.setFlg(flag);
        return request(api().addInvoice(jsonBody(params)), response, true);
    }

    /**
     * 设为默认收货地址
     */
    public LiveData<ApiResponse> operateInvoice(String id, String userCode, int type) {
        // Builds the body from the three arguments. type is boxed as an Integer, so Gson writes it
        // as a JSON number, for example {"id":"7","userCode":"u1","type":1} in map iteration
        // order.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("userCode", userCode);
        params.put("type", type);
        return request(api().updateDefaultAddress(jsonBody(params)), new ApiResponse(), true);
    }

    /**
     * Builds a new MallApi proxy on each call from the shared ServiceHolder.retrofit instance.
     */
    private MallApi api() {
        return ServiceHolder.retrofit.create(MallApi.class);
    }

    /**
     * Serializes the map with Gson, logs the JSON at debug level, then wraps it as a UTF-8
     * application/json request body.
     */
    private RequestBody jsonBody(HashMap<String, Object> params) {
        String json = new Gson().toJson(params);
        Logger.debug("InvoiceRepository", json);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

}
