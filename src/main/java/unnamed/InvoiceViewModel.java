/*
 * Exposes invoice operations to the UI as observable results. Each action method asks the
 * inherited repository for a LiveData and passes it to the matching MutableResultData field
 * through setSource. The getters return those same fields typed as LiveData. Each field is created
 * once per view model, so an observer can attach to it once and the same object serves every later
 * call of its action.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

import com.syrelia.mromall.bean.AddressInvoiceBean;
import com.syrelia.mromall.bean.PageListBean;

import java.util.HashMap;
import java.util.List;

public class InvoiceViewModel extends BaseViewModel<InvoiceRepository> {

    /**
     * Fed by loadInvoices; its isFilter flag goes to the repository unchanged.
     */
    public MutableResultData<ApiResponse<List<AddressInvoiceBean>>> invoices = new MutableResultData<>();
    public MutableResultData<ApiResponse> saveResult = new MutableResultData<>();
    public MutableResultData<ApiResponse> updateResult = new MutableResultData<>();
    public MutableResultData<ApiResponse> deleteResult = new MutableResultData<>();
    public MutableResultData<ApiResponse> operateResult = new MutableResultData<>();
    /**
     * invoiceSearch and filteredInvoices are both fed by repository.searchInvoices, but through
     * separate fields, so results of searchInvoices and filterInvoices reach different observers.
     */
    public MutableResultData<ApiResponse<List<AddressInvoiceBean>>> invoiceSearch = new MutableResultData<>();
    /**
     * Holds one page wrapped in PageListBean, fed by loadInvoicePage.
     */
    public MutableResultData<ApiResponse<PageListBean<AddressInvoiceBean>>> invoicePage = new MutableResultData<>();
    public MutableResultData<ApiResponse<List<AddressInvoiceBean>>> filteredInvoices = new MutableResultData<>();
    public MutableResultData<ApiResponse> checkResult = new MutableResultData<>();
    public MutableResultData<ApiResponse> detailResult = new MutableResultData<>();
    public MutableResultData<ApiResponse> cancelResult = new MutableResultData<>();

    public InvoiceViewModel(Application application) {
        super(application);
        new MutableResultData<>();
    }

    /**
     * Builds the view model from a Context instead of an Application; field initializers run the
     * same way in both constructors.
     */
    public InvoiceViewModel(Context context) {
        super(context);
    }

    public void saveInvoice(HashMap<String, Object> params) {
        // The repository returns a LiveData; the holder forwards its value once the response
        // arrives.
        saveResult.setSource(repository.saveInvoice(params));
    }

    public void loadInvoices(HashMap<String, Object> params, boolean isFilter) {
        invoices.setSource(repository.loadInvoices(params,isFilter));
    }

    public LiveData<ApiResponse<PageListBean<AddressInvoiceBean>>> getInvoicePage() {
        return invoicePage;
    }

    public LiveData<ApiResponse<List<AddressInvoiceBean>>> getFilteredInvoices() {
        return filteredInvoices;
    }

    public void filterInvoices(HashMap<String, Object> params) {
        filteredInvoices.setSource(repository.searchInvoices(params));
    }

    public void updateInvoice(HashMap<String, Object> params) {
        updateResult.setSource(repository.updateInvoice(params));
    }

    public void deleteInvoice(String id) {
        // Only the id is sent; the outcome reaches observers of getDeleteResult.
        deleteResult.setSource(repository.deleteInvoice(id));
    }

    public LiveData<ApiResponse> getDeleteResult() {
        return deleteResult;
    }

    public LiveData<ApiResponse<List<AddressInvoiceBean>>> getInvoiceSearch() {
        return invoiceSearch;
    }

    public LiveData<ApiResponse> getCheckResult() {
        return checkResult;
    }

    public LiveData<ApiResponse> getCancelResult() {
        return cancelResult;
    }

    public LiveData<ApiResponse> getOperateResult() {
        return operateResult;
    }

    public void loadInvoicePage(HashMap<String, Object> params) {
        invoicePage.setSource(repository.loadInvoicePage(params));
    }

    public LiveData<ApiResponse> getUpdateResult() {
        return updateResult;
    }

    public void searchInvoices(HashMap<String, Object> params) {
        invoiceSearch.setSource(repository.searchInvoices(params));
    }

    public void cancelInvoice(HashMap<String, Object> params) {
        // The cancel outcome is published on cancelResult, separate from deleteResult.
        cancelResult.setSource(repository.cancelInvoice(params));
    }

    public void loadDetail(String id) {
        // The detail response is held untyped in detailResult, so observers must know its data
        // type.
        detailResult.setSource(repository.loadDetail(id));
    }

    public void operateInvoice(String id, String operateId, int operateType) {
        // id, operateId and operateType go to repository.operateInvoice unchanged, and the outcome
        // reaches operateResult.
        operateResult.setSource(repository.operateInvoice(id,operateId,operateType));
    }

    public LiveData<ApiResponse> getDetailResult() {
        return detailResult;
    }

    public void checkInvoice(boolean check,HashMap<String, Object> params) {
        // check is passed together with params to repository.checkInvoice, and both outcomes share
        // checkResult.
        checkResult.setSource(repository.checkInvoice(check,params));
    }

    public LiveData<ApiResponse<List<AddressInvoiceBean>>> getInvoices() {
        return invoices;
    }

    public LiveData<ApiResponse> getSaveResult() {
        return saveResult;
    }


}
