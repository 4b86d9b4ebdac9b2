/*
 * Makes network calls outside the main API layer and reports each outcome as an ApiResponse. The
 * result is posted to a new ResultLiveData, which the method returns at once. getUserInfo,
 * getAccessToken and fetchFromUrl build a one-off Retrofit with the scalars converter and enqueue
 * a Call whose body arrives as a raw String. getDetailById and queryOrders go through the shared
 * ServiceHolder.retrofit with ResultTransformer and ApiObserver. In the Call-based methods a
 * failure hides the progress dialog, shows a toast that depends on connectivity, and posts the
 * result without data.
 */
package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.syrelia.mromall.R;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.bean.UserBean;
import com.syrelia.mromall.widget.CustomDialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ThirdPartyRepository extends BaseRepository {

    private static final String TAG = "ThirdPartyRepository";

    /**
     * 微信接口地址: 设置了系统属性 wechat.baseUrl 时用该属性的值，否则为微信的地址
     */
    public static String wechatUrl() {
        return System.getProperty("wechat.baseUrl", "https://api.weixin.qq.com/");
    }

    /**
     * Sends the access token and openid as query parameters and posts the raw response text.
     */
    public LiveData<ApiResponse<String>> getUserInfo(String accessToken, String openid) {
        ResultLiveData<ApiResponse<String>> liveData = new ResultLiveData<>();
        ApiResponse<String> result = new ApiResponse<>();
        Map<String, String> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("openid", openid);
        // A new Retrofit is built per call so the base URL is read from wechatUrl() at call time.
        // The scalars converter returns the body as an unparsed String.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(wechatUrl())
                .addConverterFactory(ScalarsConverterFactory.create()).build();
        MallApi api = retrofit.create(MallApi.class);
        // The map goes through RequestParams.prepare before the call is created from it.
        RequestParams.prepare(params);
        Call<String> call = api.loginGetOpenId(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                CustomDialogUtil.hideProgress();
                Logger.log(TAG, t.getMessage());
                // The result has no data here, so observers must check the flag instead of reading
                // the data.
                result.setNetExcept(false);
                // The toast says no network when the device is offline; any other failure gets the
                // generic error text.
                if (!AppUtils.isNetworkConnected(MyApp.getInstance())) {
                    ToastUtils.show(MyApp.getInstance().getString(R.string.not_network));
                } else {
                    ToastUtils.show(MyApp.getInstance().getString(R.string.other_error));
                }
                liveData.postResult(result);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Retrofit gives a null body for a non-2xx response, so the posted data can be
                // null while no failure is reported.
                String body = response.body();
                Logger.log(TAG, body);
                CustomDialogUtil.hideProgress();
                result.setData(body);
                liveData.postResult(result);
            }
        });
        return liveData;
    }

    /**
     * Exchanges the authorization code for an access token, with grant_type fixed to
     * authorization_code. Unlike getUserInfo, it skips RequestParams.prepare and logs nothing on
     * success.
     */
    public LiveData<ApiResponse<String>> getAccessToken(String appCode) {
        ResultLiveData<ApiResponse<String>> liveData = new ResultLiveData<>();
        ApiResponse<String> result = new ApiResponse<>();
        Map<String, String> params = new HashMap<>();
        params.put("appid", "YOUR_WECHAT_APP_ID");
        params.put("secret", "YOUR_WECHAT_APP_SECRET");
        params.put("code", appCode);
        params.put("grant_type", "authorization_code");
        Retrofit retrofit = new Retrofit.Builder().baseUrl(wechatUrl())
                .addConverterFactory(ScalarsConverterFactory.create()).build();
        MallApi api = retrofit.create(MallApi.class);
        Call<String> call = api.returnWcatOpenID(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                CustomDialogUtil.hideProgress();
                Logger.log(TAG, t.getMessage());
                result.setNetExcept(false);
                if (!AppUtils.isNetworkConnected(MyApp.getInstance())) {
                    ToastUtils.show(MyApp.getInstance().getString(R.string.not_network));
                } else {
                    ToastUtils.show(MyApp.getInstance().getString(R.string.other_error));
                }
                liveData.postResult(result);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Unlike getUserInfo, the success path here does not hide the progress dialog.
                String body = response.body();
                result.setData(body);
                liveData.postResult(result);
            }
        });
        return liveData;
    }

    /**
     * Uses raw types, so the data posted on success is whatever response.getData() returns,
     * without a compile-time type check.
     */
    public LiveData<ApiResponse> getDetailById(String id) {
        ResultLiveData liveData = new ResultLiveData<>();
        ApiResponse result = new ApiResponse();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        Logger.log(TAG, id);
        // Goes through the shared retrofit and MallApi.getUserInfo with the id in the map, so
        // ResultTransformer and ApiObserver handle errors instead of the callbacks used above.
        ServiceHolder.retrofit.create(MallApi.class)
                .getUserInfo(params)
                .compose(new ResultTransformer())
                .subscribe(new ApiObserver<ApiResponse<String>>(true) {
                    @Override
                    public void onSuccess(ApiResponse<String> response) {
                        Logger.log(TAG, response.toString());
                        result.setData(response.getData());
                        liveData.postResult(result);
                    }

                    @Override
                    public void onFailed(boolean reason) {
                        // The base failure handling runs first, then the reason and the error flag
                        // are recorded and posted.
                        super.onFailed(reason);
                        result.setNetReason(reason);
                        result.setNetExcept(true);
                        liveData.postResult(result);
                    }
                });
        return liveData;
    }

    /**
     * Sends the order codes as a JSON body. For example, ["A1","B2"] becomes
     * {"orderCode":["A1","B2"]}, posted through the aliPay endpoint.
     */
    public LiveData<ApiResponse<String>> queryOrders(ArrayList<String> orders) {
        ResultLiveData<ApiResponse<String>> liveData = new ResultLiveData<>();
        ApiResponse<String> result = new ApiResponse<>();
        HashMap<String, ArrayList<String>> params = new HashMap<>();
        params.put("orderCode", orders);
        String json = new Gson().toJson(params);
        Logger.log(TAG, json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ServiceHolder.retrofit.create(MallApi.class).aliPay(body)
                .compose(new ResultTransformer<>())
                .subscribe(new ApiObserver<ApiResponse<String>>(true) {
                    @Override
                    public void onFailed(boolean reason) {
                        super.onFailed(reason);
                        result.setNetReason(reason);
                        result.setNetExcept(true);
                        liveData.postResult(result);
                    }

                    @Override
                    public void onSuccess(ApiResponse<String> response) {
                        Logger.log(TAG, "success" + response.toString());
                        result.setData(response.getData());
                        liveData.postResult(result);
                    }
                });
        return liveData;
    }


    /**
     * Requests an absolute URL by splitting it into a base URL and a relative path, sending the
     * user token along when someone is logged in.
     */
    public LiveData<ApiResponse<String>> fetchFromUrl(String url) {
        ResultLiveData<ApiResponse<String>> liveData = new ResultLiveData<>();
        ApiResponse<String> result = new ApiResponse<>();

        String[] split = url.split("/");
        StringBuffer buffer = new StringBuffer();
        // Base URL keeps the scheme, the host and the first path segment
        for (int i = 0; i < split.length; i++) {
            buffer.append(split[i]).append("/");
            if (i == 3) {
                break;
            }
        }
        // replaceAll treats the base string as a regular expression, so characters such as dots in
        // the host are matched as patterns.
        url = url.replaceAll(buffer.toString(), "");
        Logger.log(TAG, "地址=" + url);
        Retrofit retrofit = new Retrofit.Builder().baseUrl(buffer.toString())
                .addConverterFactory(ScalarsConverterFactory.create()).build();
        MallApi api = retrofit.create(MallApi.class);
        // The token stays empty when no user is logged in.
        String token = "";
        UserBean user = SessionManager.currentUser;
        if (user != null) {
            token = AppUtils.firstNonEmpty(user.getToken(), "");
        }
        Call<String> call = api.getByUrl(url, token);
        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                CustomDialogUtil.hideProgress();
                Logger.log(TAG, t.getMessage());
                result.setNetExcept(false);
                if (!AppUtils.isNetworkConnected(MyApp.getInstance())) {
                    ToastUtils.show(MyApp.getInstance().getString(R.string.not_network));
                } else {
                    ToastUtils.show(MyApp.getInstance().getString(R.string.other_error));
                }
                liveData.postResult(result);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String body = response.body();
                // An empty or null body is not stored, but the result is still posted so observers
                // always get a callback.
                if (!TextUtils.isEmpty(body)) {
                    Logger.log(TAG, body);
                    result.setData(body);
                }
                liveData.postResult(result);
            }
        });
        return liveData;
    }

}
