/*
 * Holds two result holders for a WeChat login: the token response for an auth code, then the user
 * info for a token and openId. Each request method gives the repository's result to the matching
 * MutableResultData as its source. Screens observe that holder through the getters as read-only
 * LiveData.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

/**
 * 微信登录：用授权码换access_token，再取用户信息
 */
public class WechatViewModel extends BaseViewModel<ThirdPartyRepository> {

    public MutableResultData<ApiResponse<String>> accessTokenResult = new MutableResultData<>();
    public MutableResultData<ApiResponse<String>> userInfoResult = new MutableResultData<>();

    public WechatViewModel(Application application) {
        super(application);
    }

    public WechatViewModel(Context context) {
        super(context);
    }

    public void requestAccessToken(String code) {
        // repository comes from BaseViewModel. The holder field is never reassigned, so observers
        // keep the same object across requests.
        accessTokenResult.setSource(repository.getAccessToken(code));
    }

    public LiveData<ApiResponse<String>> getAccessTokenResult() {
        return accessTokenResult;
    }

    public void requestWechatUserInfo(String accessToken, String openId) {
        userInfoResult.setSource(repository.getUserInfo(accessToken, openId));
    }

    public LiveData<ApiResponse<String>> getUserInfoResult() {
        return userInfoResult;
    }
}
