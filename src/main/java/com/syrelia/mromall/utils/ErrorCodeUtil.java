package com.syrelia.mromall.utils;

/**
 * 常用错误码
 *
 */
public class ErrorCodeUtil {
    /**
     * 正确返回
     */
    public static final int ERR_OK = 0;
    /**
     * 用户取消
     */
    public static final int ERR_USER_CANCEL = -2;
    /**
     * 验证未成功
     */
    public static final int ERR_AUTH_DENIED = -4;
}
