/*
 * Collects the url, params, headers and files for a multipart upload. The overrides only narrow
 * the return type, so chained calls can still reach addFile and build.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * multipart/form-data 上传请求
 */
public class UploadRequestBuilder extends RequestBuilder {

    public List<UploadFile> files = new ArrayList<>();

    @Override
    public UploadRequestBuilder url(String url) {
        super.url(url);
        return this;
    }

    @Override
    public UploadRequestBuilder params(Map<String, String> params) {
        super.params(params);
        return this;
    }

    @Override
    public UploadRequestBuilder headers(Map<String, String> headers) {
        super.headers(headers);
        return this;
    }

    public UploadRequestBuilder addFile(String key, String fileName, File file) {
        files.add(new UploadFile(key, fileName, file));
        return this;
    }

    /**
     * Appends to the existing list rather than replacing it; null is ignored.
     */
    public UploadRequestBuilder files(List<? extends UploadFile> files) {
        if (files != null) {
            this.files.addAll(files);
        }
        return this;
    }

    public UploadCall build() {
        // The call keeps this builder itself and reads its fields only when execute runs.
        return new UploadCall(this);
    }
}
