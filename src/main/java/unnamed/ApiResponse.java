/*
 * Holds one server reply as parsed into code, msg and data, plus three transient flags that client
 * code sets and reads through the setters. Being transient, the flags are left out by Java
 * serialization and by Gson's default handling. code and msg have only getters, so they are filled
 * by parsing or by direct field access.
 */
package unnamed;

/**
 * 接口统一返回体 {"code": "000000", "msg": "...", "data": ...}，code 为 "000000" 表示成功。
 * netExcept / netReason / flg 是客户端自己的标记，不参与解析。
 */
public class ApiResponse<T> {

    public String code;
    public String msg;
    /**
     * Typed by the caller's generic parameter; it may be null even on success.
     */
    public T data;

    // 请求失败
    public transient boolean netExcept;
    // 失败是网络原因
    public transient boolean netReason;
    // 登录: 账号资料未完善
    public transient boolean flg;

    public ApiResponse() {
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isNetExcept() {
        return netExcept;
    }

    public void setNetExcept(boolean netExcept) {
        this.netExcept = netExcept;
    }

    public boolean isNetReason() {
        return netReason;
    }

    public void setNetReason(boolean netReason) {
        this.netReason = netReason;
    }

    public boolean isFlg() {
        return flg;
    }

    public void setFlg(boolean flg) {
        this.flg = flg;
    }

    @Override
    public String toString() {
        // Lists every field, the flags included, for logging.
        return "ApiResponse{code='" + code + "', msg='" + msg + "', data=" + data
                + ", netExcept=" + netExcept + ", netReason=" + netReason + ", flg=" + flg + "}";
    }
}
