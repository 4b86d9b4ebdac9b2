/*
 * Abstract fluent holder for a request's address, form fields and headers; each setter returns
 * this so calls chain.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求的地址、表单参数和请求头
 */
public abstract class RequestBuilder {

    public String url;
    public Map<String, String> params = new LinkedHashMap<>();
    public Map<String, String> headers = new LinkedHashMap<>();

    public RequestBuilder url(String url) {
        // Stores the address returned by ApiRequestConfig.serverUrl, not the raw argument.
        this.url = ApiRequestConfig.serverUrl(url);
        return this;
    }

    public RequestBuilder params(Map<String, String> params) {
        if (params != null) {
            // A null map is ignored; entries merge, so a repeated key keeps its first position in
            // the LinkedHashMap but takes the newer value.
            this.params.putAll(params);
        }
        return this;
    }

    public RequestBuilder headers(Map<String, String> headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        }
        return this;
    }
}
