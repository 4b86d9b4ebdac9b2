/*
 * Form parameter helpers: a fresh copy of the common header values, and in-place replacement of
 * null values.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数工具
 */
public final class RequestParams {

    /**
     * 上传表单的公共参数: 与接口请求头相同的时间戳、随机数、签名、商城类型和 token
     */
    public static HashMap<String, String> commonParams() {
        return new HashMap<>(HeaderUtils.getHeaders());
    }

    /**
     * 表单参数不能有 null 值: null 换成 ""
     */
    public static void prepare(Map<String, String> params) {
        // Values are replaced through Entry.setValue, so the map keeps its size and order and no
        // ConcurrentModificationException arises; a null map throws NullPointerException.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                entry.setValue("");
            }
        }
    }
}
