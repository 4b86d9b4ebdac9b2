/*
 * Builds the common request headers: a timestamp, a random nonce, a signature derived from both, a
 * fixed source type and the current user's token.
 */
package unnamed;

import com.syrelia.mromall.bean.UserBean;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 上传请求的公共请求头，与 ApiRequestConfig 拦截器添加的一致（不含 Content-Type，上传为 multipart）
 */
public final class HeaderUtils {

    private HeaderUtils() {
    }

    public static Map<String, String> getHeaders() {
        String timeFormat = DateUtils.formatNow("yyyyMMddHHmmss");
        // nextInt(999999) gives 0 to 999998. The same time and nonce go into both their own
        // headers and the sign.
        int nonce = new Random().nextInt(999999);
        Map<String, String> headers = new HashMap<>();
        headers.put("time", timeFormat);
        headers.put("nonce", nonce + "");
        headers.put("sign", SignEncoder.encode("mro_gph" + ApiRequestConfig.generateSign(timeFormat, nonce)));
        headers.put("sourceMallType", "21");
        UserBean userBean = SessionManager.currentUser;
        // With no current user, the token header is still sent, as an empty string.
        headers.put("token", userBean != null ? AppUtils.getFirstNotEmpty(userBean.getToken(), "") : "");
        return headers;
    }

    public static Map<String, String> getCommonHeaders() {
        return getHeaders();
    }
}
