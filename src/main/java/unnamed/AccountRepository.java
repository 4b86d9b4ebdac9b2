/*
 * Wraps the account, session and profile calls of MallApi in methods that each return a LiveData,
 * which the network callback fills later. Each method except the version lookup builds its own
 * ResultLiveData and ApiResponse holder. It sends the request through ServiceHolder.retrofit with
 * a ResultTransformer and subscribes an ApiObserver. On error the observer marks the holder as a
 * network failure; on success it stores the reply, or only its data part, in the holder. Both
 * branches then publish the holder. The two login calls, the profile update and the refresh also
 * write the shared SessionManager.currentUser and persist it, serialized, under the "user" key of
 * SPUtil.
 */
package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.syrelia.mromall.bean.CoinBean;
import com.syrelia.mromall.bean.CouponBean;
import com.syrelia.mromall.bean.SecondResponseBean;
import com.syrelia.mromall.bean.UserBean;
import com.syrelia.mromall.bean.VersionBean;
import com.syrelia.mromall.utils.SPUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Declares no fields. Calls share state only through static members such as
 * SessionManager.currentUser, AppConstants.registrationId and ServiceHolder.retrofit, so any
 * instance behaves the same.
 */
@SuppressWarnings({"WeakerAccess"})
public class AccountRepository extends BaseRepository {

    // Needs no setup; each method creates its own MallApi proxy from ServiceHolder.retrofit when
    // it is called.
    public AccountRepository() {

    }

    // Sends the mobile number to validateCodeCheck and publishes only the Boolean data part of the
    // reply. On failure it publishes a holder with no data and the network flags set.
    public LiveData<ApiResponse<Boolean>> checkMobile(String name) {
        // A new LiveData and holder are made on every call, so two calls in flight never overwrite
        // each other's result; the anonymous observer captures both.
        ResultLiveData<ApiResponse<Boolean>> netLiveData = new ResultLiveData<>();
        ApiResponse<Boolean> apiResponse = new ApiResponse<>();

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("mobile", name);
        Gson gson = new Gson();
        String data = gson.toJson(paramsMap);
        Logger.log("AccountRepository", data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        ServiceHolder.retrofit.create(MallApi.class).validateCodeCheck(name)
                .compose(new ResultTransformer<>()).subscribe(new ApiObserver<ApiResponse<Boolean>>(true) {
            @Override
            public void onError(boolean isExecption) {
                super.onError(isExecption);
                // The observer's flag is passed on unchanged as the reason. netExcept is set to
                // true only on this branch, so a consumer can tell a failure from a success whose
                // data is null.
                apiResponse.setNetReason(isExecption);
                apiResponse.setNetExcept(true);
                // Both branches end by publishing, so whoever observes the returned LiveData hears
                // back on failure as well as on success.
                netLiveData.setResult(apiResponse);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> s) {
                Logger.log("AccountRepository", s.toString());
                apiResponse.setData(s.getData());
                netLiveData.setResult(apiResponse);
            }
        });
        // Returned before the request completes; the value arrives only when one of the callbacks
        // runs.
        return netLiveData;
    }

    // Posts the params as JSON to login, then decides from the returned account whether it becomes
    // the session user or is only handed back with flg raised.
    public LiveData<ApiResponse<UserBean>> loginUser(HashMap<String, Object> params) {
        ResultLiveData<ApiResponse<UserBean>> netLiveData = new ResultLiveData<>();
        ApiResponse<UserBean> apiResponse = new ApiResponse<>();
        // Writes into the caller's own map, so a map that is reused keeps this entry, and any
        // registrationId the caller set is overwritten.
        params.put("registrationId", AppConstants.registrationId);
        Gson gson = new Gson();
        String data = gson.toJson(params);
        Logger.log("AccountRepository", data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        ServiceHolder.retrofit.create(MallApi.class).login(body)
                .compose(new ResultTransformer<>()).subscribe(new ApiObserver<ApiResponse<UserBean>>(true) {
            @Override
            public void onError(boolean isExecption) {
                super.onError(isExecption);
                apiResponse.setNetReason(isExecption);
                apiResponse.setNetExcept(true);
                netLiveData.setResult(apiResponse);
            }

            @Override
            public void onSuccess(ApiResponse<UserBean> s) {
                Logger.log("AccountRepository", s.toString());
                if (s.getData() != null) {
                    UserBean account = s.getData();
                    // The account is not stored when userCode is empty and isBindingVx is false.
                    // In that case flg is raised and currentUser keeps its previous value.
                    // Example: userCode "" with bindingVx false raises flg. userCode "" with
                    // bindingVx true, or any non-empty userCode, takes the else branch and is
                    // stored.
                    if(TextUtils.isEmpty(account.getUserCode()) && !account.isBindingVx()) {
                        apiResponse.setFlg(true);
                    }else{
                        // Assigned in memory first so that the copy serialized under "user" is the
                        // same account other code now reads from SessionManager.
                        SessionManager.currentUser = account;
                        SPUtil.put("user", AppUtils.serialize(SessionManager.currentUser));
                    }
                    // The account is returned whether or not it was stored, so callers must check
                    // flg, not null data, to learn whether the login became the session.
                    apiResponse.setData(s.getData());
                }else {
                    // A reply without data shows its message as a toast and still publishes the
                    // holder. That holder has no data and no network flags set here.
                    ToastUtils.show(s.getMsg());
                }
                netLiveData.setResult(apiResponse);
            }
        });
        return netLiveData;
    }

    // Same flow as loginUser, but the JSON goes to registerOneKey. The registrationId injection,
    // the flg rule and the session persistence are identical, so the two methods stay consistent
    // only if they change together.
    public LiveData<ApiResponse<UserBean>> loginUserByThirdParty(HashMap<String, Object> params) {
        ResultLiveData<ApiResponse<UserBean>> netLiveData = new ResultLiveData<>();
        ApiResponse<UserBean> apiResponse = new ApiResponse<>();
        params.put("registrationId", AppConstants.registrationId);
        Gson gson = new Gson();
        String data = gson.toJson(params);
        Logger.log("AccountRepository", data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        ServiceHolder.retrofit.create(MallApi.class).registerOneKey(body)
                .compose(new ResultTransformer<>()).subscribe(new ApiObserver<ApiResponse<UserBean>>(true) {
            @Override
            public void onError(boolean isExecption) {
                super.onError(isExecption);
                apiResponse.setNetReason(isExecption);
                apiResponse.setNetExcept(true);
                netLiveData.setResult(apiResponse);
            }

            @Override
            public void onSuccess(ApiResponse<UserBean> s) {
                Logger.log("AccountRepository", s.toString());
                if (s.getData() != null) {
                    UserBean account = s.getData();
                    // Same test as loginUser: flg is raised only when userCode is empty and
                    // isBindingVx is false; otherwise the account is stored.
                    if(TextUtils.isEmpty(account.getUserCode()) && !account.isBindingVx()) {
                        apiResponse.setFlg(true);
                    }else {
                        SessionManager.currentUser = account;
                        SPUtil.put("user", AppUtils.serialize(SessionManager.currentUser));
                    }
                    apiResponse.setData(s.getData());
                }else {
                    ToastUtils.show(s.getMsg());
                }
                netLiveData.setResult(apiResponse);
            }
        });
        return netLiveData;
    }

    // Posts params, with registrationId added, as JSON to registerUser. Unlike the login calls
    // there is no flg check, so any returned account becomes the session user.
    public LiveData<ApiResponse<UserBean>> updateUserInfo(HashMap<String, Object> params) {
        ResultLiveData<ApiResponse<UserBean>> netLiveData = new ResultLiveData<>();
        ApiResponse<UserBean> apiResponse = new ApiResponse<>();
        params.put("registrationId", AppConstants.registrationId);
        Gson gson = new Gson();
        String data = gson.toJson(params);
        Logger.log("AccountRepository", data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        ServiceHolder.retrofit.create(MallApi.class).registerUser(body)
                .compose(new ResultTransformer<>()).subscribe(new ApiObserver<ApiResponse<UserBean>>(true) {
            @Override
            public void onError(boolean isExecption) {
                super.onError(isExecption);
                apiResponse.setNetReason(isExecption);
                apiResponse.setNetExcept(true);
                netLiveData.setResult(apiResponse);
            }

            @Override
            public void onSuccess(ApiResponse<UserBean> s) {
                Logger.log("AccountRepository", s.toString());
                // Returned data replaces currentUser and is persisted under "user". With no data
                // the stored session is kept.
                if (s.getData() != null) {
                    SessionManager.currentUser = s.getData();
                    SPUtil.put("user", AppUtils.serialize(SessionManager.currentUser));
                }
                // Data is forwarded even when null, so the caller sees exactly what the server
                // sent.
                apiResponse.setData(s.getData());
                netLiveData.setResult(apiResponse);
            }
        });
        return netLiveData;
    }

    // Posts an already serialized JSON string to changeUserName without altering it; the caller is
    // responsible for its format.
    public LiveData<ApiResponse> postJsonString(String data) {
        ResultLiveData<ApiResponse> netLiveData = new ResultLiveData<>();
        ApiResponse apiResponse = new ApiResponse();
        Logger.log("AccountRepository", data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        ServiceHolder.retrofit.create(MallApi.class).changeUserName(body)
                .compose(new ResultTransformer()).subscribe(new ApiObserver<ApiResponse>(true) {
            @Override
            public void onError(boolean isExecption) {
                super.onError(isExecption);
                apiResponse.setNetReason(isExecption);
                apiResponse.setNetExcept(true);
                netLiveData.setResult(apiResponse);
            }

            @Override
            public void onSuccess(ApiResponse s) {
                Logger.log("AccountRepository", s.toString());
                // The whole reply, not its data part, becomes the holder's data. Consumers
                // therefore read an ApiResponse nested inside the published one; the other
                // string-posting methods below follow the same pattern.
                apiResponse.setData(s);
                netLiveData.setResult(apiResponse);
            }
        });
        return netLiveData;
    }

    // Passes the params map directly to getVerifyCaptcha and publishes only the Boolean data part
    // of the reply.
    public LiveData<ApiResponse<Boolean>>  submitFormData(HashMap<String, Object> params) {
        ResultLiveData<ApiResponse<Boolean>> netLiveData = new ResultLiveData<>();
        ApiResponse<Boolean>  apiResponse = new ApiResponse<>();
        Gson gson = new Gson();
        String data = gson.toJson(params);
        Logger.log("AccountRepository", data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        ServiceHolder.retrofit.create(MallApi.class).getVerifyCaptcha(params)
                .compose(new ResultTransformer()).subscribe(new ApiObserver<ApiResponse<Boolean>>(true) {
            @Override
            public void onError(boolean isExecption) {
                super.onError(isExecption);
                super.onError(isExecption);
                apiResponse.setNetReason(isExecption);
                apiResponse.setNetExcept(true);
                netLiveData.setResult(apiResponse);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> s) {
                Logger.log("AccountRepository", s.toString());
                apiResponse.setData(s.getData());
                netLiveData.setResult(apiResponse);
            }
        });
        return netLiveData;
    }

    // Posts the given JSON string to forgetPassword and publishes the whole reply as data.
    public LiveData<ApiResponse>  submitFeedback(String data) {
        ResultLiveData<ApiResponse> netLiveData = new ResultLiveData<>();
        ApiResponse apiResponse = new ApiResponse();
        Logger.log("AccountRepository", data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        ServiceHolder.retrofit.create(MallApi.class).forgetPassword(body)
                .compose(new ResultTransformer()).subscribe(new ApiObserver<ApiResponse>(true) {
            @Override
            public void onError(boolean isExecption) {
                super.onError(isExecption);
                apiResponse.setNetReason(isExecption);
                apiResponse.setNetExcept(true);
                netLiveData.setResult(apiResponse);
            }

            @Override
            public void onSuccess(ApiResponse s) {
                Logger.log("AccountRepository", s.toString());
                apiResponse.setData(s);
                netLiveData.setResult(apiResponse);
            }
        });
        return netLiveData;
    }

    // Wraps the token as a one-key JSON object and posts it to userQuit. Only the reply is logged
    // here. SessionManager.currentUser and the stored "user" entry are left as they are.
    public LiveData<ApiResponse>  logoutByToken(String token) {
        ResultLiveData<ApiResponse> netLiveData = new ResultLiveData<>();
        ApiResponse apiResponse = new ApiResponse();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        Gson gson = new Gson();
        // For a token "abc" this gives the body {"token":"abc"}.
        String data = gson.toJson(paramsMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        ServiceHolder.retrofit.create(MallApi.class).userQuit(body).compose(new ResultTransformer())
                .subscribe(new ApiObserver<ApiResponse>(true) {
            @Override
            public void onError(boolean isExecption) {
                super.onError(isExecption);
                apiResponse.setNetReason(isExecption);
                apiResponse.setNetExcept(true);
                netLiveData.setResult(apiResponse);
            }

            @Override
            public void onSuccess(ApiResponse s) {
                Logger.log("AccountRepository", s.toString());
                apiResponse.setData(s);
                netLiveData.setResult(apiResponse);
            }
        });
        return netLiveData;
    }

    // Posts the mobile number to senMassages and publishes the whole reply as data.
    public LiveData<ApiResponse> sendMobileCode(String mobile) {
        ResultLiveData<ApiResponse> netLiveData = new ResultLiveData<>();
        ApiResponse apiResponse = new ApiResponse();

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("mobile", mobile);
        Gson gson = new Gson();
        // For mobile "123" the body is {"mobile":"123"}.
        String data = gson.toJson(paramsMap);
        Logger.log("AccountRepository", data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        ServiceHolder.retrofit.create(MallApi.class).senMassages(body)
                .compose(new ResultTransformer()).subscribe(new ApiObserver<ApiResponse>(true) {
            @Override
            public void onError(boolean isExecption) {
                super.onError(isExecption);
                apiResponse.setNetReason(isExecption);
                apiResponse.setNetExcept(true);
                netLiveData.setResult(apiResponse);
            }

            @Override
            public void onSuccess(ApiResponse s) {
                Logger.log("AccountRepository", s.toString());
                apiResponse.setData(s);
                netLiveData.setResult(apiResponse);
            }
        });
        return netLiveData;
    }

    // Passes the string itself, not a JSON body, to unchainJwc. It subscribes with
    // ApiObserver(false) where most methods pass true. The observer expects an
    // ApiResponse<UserBean>, but the full reply is stored as data and the session is not updated.
    public LiveData<ApiResponse> fetchUserInfo(String data) {
        ResultLiveData<ApiResponse> netLiveData = new ResultLiveData<>();
        ApiResponse apiResponse = new ApiResponse();
        Logger.log("AccountRepository", data);
        ServiceHolder.retrofit.create(MallApi.class).unchainJwc(data)
                .compose(new ResultTransformer()).subscribe(new ApiObserver<ApiResponse<UserBean>>(false) {
            @Override
            public void onError(boolean isExecption) {
                super.onError(isExecption);
                apiResponse.setNetReason(isExecption);
                apiResponse.setNetExcept(true);
                netLiveData.setResult(apiResponse);
            }

            @Override
            public void onSuccess(ApiResponse<UserBean> s) {
                Logger.log("AccountRepository", "success" + s.toString());
                apiResponse.setData(s);
                netLiveData.setResult(apiResponse);
            }
        });
        return netLiveData;
    }

    // Posts the JSON string to setUserCode and publishes the whole reply. currentUser is not
    // changed here even on success, so its userCode stays as it was until a later refresh.
    public LiveData<ApiResponse> postJsonPayload(String data) {
        ResultLiveData<ApiResponse> netLiveData = new ResultLiveData<>();
        ApiResponse apiResponse = new ApiResponse();
        Logger.log("AccountRepository", data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        ServiceHolder.retrofit.create(MallApi.class).setUserCode(body)
                .compose(new ResultTransformer()).subscribe(new ApiObserver<ApiResponse>(true) {
            @Override
            public void onError(boolean isExecption) {
                super.onError(isExecption);
                apiResponse.setNetReason(isExecption);
                apiResponse.setNetExcept(true);
                netLiveData.setResult(apiResponse);
            }

            @Override
            public void onSuccess(ApiResponse s) {
                Logger.log("AccountRepository", s.toString());
                apiResponse.setData(s);
                netLiveData.setResult(apiResponse);
            }
        });
        return netLiveData;
    }

    // Posts the JSON string to changeMobile with ApiObserver(false). On success it logs a fixed
    // marker instead of the reply, stores the whole reply as data and leaves currentUser
    // untouched.
    public LiveData<ApiResponse> changePhone(String data) {
        ResultLiveData<ApiResponse> netLiveData = new ResultLiveData<>();
        ApiResponse apiResponse = new ApiResponse();
        Logger.log("AccountRepository", data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        ServiceHolder.retrofit.create(MallApi.class).changeMobile(body)
                .compose(new ResultTransformer()).subscribe(new ApiObserver<ApiResponse>(false) {
            @Override
            public void onError(boolean isExecption) {
                super.onError(isExecption);
                apiResponse.setNetReason(isExecption);
                apiResponse.setNetExcept(true);
                netLiveData.setResult(apiResponse);
            }

            @Override
            public void onSuccess(ApiResponse s) {
                Logger.log("AccountRepository", "change_phone_success");
                apiResponse.setData(s);
                netLiveData.setResult(apiResponse);
            }
        });
        return netLiveData;
    }

    // Posts the JSON string to setUserPassword and publishes the whole reply as data; the session
    // is not touched.
    public LiveData<ApiResponse> submitPasswordChange(String data) {
        ResultLiveData<ApiResponse> netLiveData = new ResultLiveData<>();
        ApiResponse apiResponse = new ApiResponse();
        Logger.log("AccountRepository", data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        ServiceHolder.retrofit.create(MallApi.class).setUserPassword(body)
                .compose(new ResultTransformer()).subscribe(new ApiObserver<ApiResponse>(true) {
            @Override
            public void onError(boolean isExecption) {
                super.onError(isExecption);
                apiResponse.setNetReason(isExecption);
                apiResponse.setNetExcept(true);
                netLiveData.setResult(apiResponse);
            }

            @Override
            public void onSuccess(ApiResponse s) {
                Logger.log("AccountRepository", s.toString());
                apiResponse.setData(s);
                netLiveData.setResult(apiResponse);
            }
        });
        return netLiveData;
    }

    // Posts the JSON string to saveCompanyMessage and publishes the whole reply as data;
    // currentUser is not updated from it.
    public LiveData<ApiResponse> updateProfile(String data) {
        ResultLiveData<ApiResponse> netLiveData = new ResultLiveData<>();
        ApiResponse apiResponse = new ApiResponse();
        Logger.log("AccountRepository", data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        ServiceHolder.retrofit.create(MallApi.class).saveCompanyMessage(body)
                .compose(new ResultTransformer()).subscribe(new ApiObserver<ApiResponse>(true) {
            @Override
            public void onError(boolean isExecption) {
                super.onError(isExecption);
                apiResponse.setNetReason(isExecption);
                apiResponse.setNetExcept(true);
                netLiveData.setResult(apiResponse);
            }

            @Override
            public void onSuccess(ApiResponse s) {
                Logger.log("AccountRepository", s.toString());
                apiResponse.setData(s);
                netLiveData.setResult(apiResponse);
            }
        });
        return netLiveData;
    }

    // Passes the string directly to getMioInfo with ApiObserver(false) and, on success, replaces
    // the session user with the returned account.
    public LiveData<ApiResponse> refreshUserInfo(String data) {
        ResultLiveData<ApiResponse> netLiveData = new ResultLiveData<>();
        ApiResponse apiResponse = new ApiResponse();
        Logger.log("AccountRepository", data);
        ServiceHolder.retrofit.create(MallApi.class).getMioInfo(data)
                .compose(new ResultTransformer<>()).subscribe(new ApiObserver<ApiResponse<UserBean>>(false) {
            @Override
            public void onError(boolean isExecption) {
                super.onError(isExecption);
                apiResponse.setNetReason(isExecption);
                apiResponse.setNetExcept(true);
                netLiveData.setResult(apiResponse);
            }

            @Override
            public void onSuccess(ApiResponse<UserBean> s) {
                // keep the current token, the refreshed account does not carry it
                UserBean old = SessionManager.currentUser;
                String token = null;
                // When no user is in session, token stays null and the refreshed account is stored
                // with a null token.
                if(old != null)
                    token = old.getToken();
                // When returned, the refreshed account replaces the session object as a whole. Only
                // the token is carried over; every other field comes from the server.
                if (s.getData() != null) {
                    SessionManager.currentUser = s.getData();
                    SessionManager.currentUser.setToken(token);
                    SPUtil.put("user", AppUtils.serialize(SessionManager.currentUser));
                }
                // Unlike updateUserInfo, the full reply rather than its data part is published, so
                // consumers unwrap one level more.
                apiResponse.setData(s);
                netLiveData.setResult(apiResponse);
            }
        });
        return netLiveData;
    }

    // Passes the phone string to getValidate and publishes the Boolean data part. The holder is
    // untyped, but it is returned as LiveData<ApiResponse<Boolean>>.
    public LiveData<ApiResponse<Boolean>> checkPhoneAvailable(String phone) {
        ResultLiveData<ApiResponse<Boolean>> netLiveData = new ResultLiveData<>();
        ApiResponse apiResponse = new ApiResponse();
        Logger.log("AccountRepository", phone);
        ServiceHolder.retrofit.create(MallApi.class).getValidate(phone)
                .compose(new ResultTransformer()).subscribe(new ApiObserver<ApiResponse<Boolean>>(true) {
            @Override
            public void onError(boolean isExecption) {
                super.onError(isExecption);
                apiResponse.setNetReason(isExecption);
                apiResponse.setNetExcept(true);
                netLiveData.setResult(apiResponse);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> s) {
                Logger.log("AccountRepository", s.toString());
                apiResponse.setData(s.getData());
                netLiveData.setResult(apiResponse);
            }
        });
        return netLiveData;
    }

    // Posts the name to verifyOldCompany and publishes the whole reply as data.
    public LiveData<ApiResponse> setCompanyName(String name) {
        ResultLiveData<ApiResponse> netLiveData = new ResultLiveData<>();
        ApiResponse apiResponse = new ApiResponse();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("companyName", name);
        Gson gson = new Gson();
        // For name "Acme" the body is {"companyName":"Acme"}.
        String data = gson.toJson(paramsMap);
        Logger.log("AccountRepository", data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        ServiceHolder.retrofit.create(MallApi.class).verifyOldCompany(body)
                .compose(new ResultTransformer()).subscribe(new ApiObserver<ApiResponse>(true) {
            @Override
            public void onError(boolean isExecption) {
                super.onError(isExecption);
                apiResponse.setNetReason(isExecption);
                apiResponse.setNetExcept(true);
                netLiveData.setResult(apiResponse);
            }

            @Override
            public void onSuccess(ApiResponse s) {
                Logger.log("AccountRepository", s.toString());
                apiResponse.setData(s);
                netLiveData.setResult(apiResponse);
            }
        });
        return netLiveData;
    }

    // Passes the string to verifyAppInviteCode without logging it and publishes the Boolean data
    // part. SessionManager and the stored "user" entry are not touched.
    public LiveData<ApiResponse<Boolean>> logoutUser(String data) {
        ResultLiveData<ApiResponse<Boolean>> netLiveData = new ResultLiveData<>();
        ApiResponse apiResponse = new ApiResponse();
        ServiceHolder.retrofit.create(MallApi.class).verifyAppInviteCode(data)
                .compose(new ResultTransformer()).subscribe(new ApiObserver<ApiResponse<Boolean>>(true) {
            @Override
            public void onError(boolean isExecption) {
                super.onError(isExecption);
                apiResponse.setNetReason(isExecption);
                apiResponse.setNetExcept(true);
                netLiveData.setResult(apiResponse);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> s) {
                Logger.log("AccountRepository", s.toString());
                apiResponse.setData(s.getData());
                netLiveData.setResult(apiResponse);
            }
        });
        return netLiveData;
    }

    // Passes the params map directly to getScoureList and publishes the
    // SecondResponseBean<CoinBean> data part of the reply.
    public LiveData<ApiResponse<SecondResponseBean<CoinBean>>> fetchCoinList(HashMap<String, Object> params) {
        ResultLiveData<ApiResponse<SecondResponseBean<CoinBean>>> netLiveData = new ResultLiveData<>();
        ApiResponse<SecondResponseBean<CoinBean>> apiResponse = new ApiResponse<>();
        // Logs the map's toString form, not JSON; e.g. a map holding only page 1 logs as {page=1}.
        Logger.log("AccountRepository", params.toString());
        ServiceHolder.retrofit.create(MallApi.class).getScoureList(params)
                .compose(new ResultTransformer<>()).subscribe(new ApiObserver<ApiResponse<SecondResponseBean<CoinBean>>>(true) {
            @Override
            public void onError(boolean isExecption) {
                super.onError(isExecption);
                apiResponse.setNetReason(isExecption);
                apiResponse.setNetExcept(true);
                netLiveData.setResult(apiResponse);
            }

            @Override
            public void onSuccess(ApiResponse<SecondResponseBean<CoinBean>> s) {
                Logger.log("AccountRepository", s.toString());
                apiResponse.setData(s.getData());
                netLiveData.setResult(apiResponse);
            }
        });
        return netLiveData;
    }

    // Posts the JSON string to convertCoupon and publishes the whole reply as data.
    public LiveData<ApiResponse> submitIdCard(String data) {
        ResultLiveData<ApiResponse> netLiveData = new ResultLiveData<>();
        ApiResponse apiResponse = new ApiResponse();
        Logger.log("AccountRepository", data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        ServiceHolder.retrofit.create(MallApi.class).convertCoupon(body)
                .compose(new ResultTransformer()).subscribe(new ApiObserver<ApiResponse>(true) {
            @Override
            public void onError(boolean isExecption) {
                super.onError(isExecption);
                apiResponse.setNetReason(isExecption);
                apiResponse.setNetExcept(true);
                netLiveData.setResult(apiResponse);
            }

            @Override
            public void onSuccess(ApiResponse s) {
                Logger.log("AccountRepository", s.toString());
                apiResponse.setData(s);
                netLiveData.setResult(apiResponse);
            }
        });
        return netLiveData;
    }

    // Posts the JSON string to bindingThirdAccount with ApiObserver(false). The reply is typed as
    // holding a UserBean, yet it is published whole and the session is not updated from it.
    public LiveData<ApiResponse> fetchUserDetail(String json) {
        ResultLiveData<ApiResponse> netLiveData = new ResultLiveData<>();
        ApiResponse apiResponse = new ApiResponse();
        Logger.log("AccountRepository", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ServiceHolder.retrofit.create(MallApi.class).bindingThirdAccount(body)
                .compose(new ResultTransformer()).subscribe(new ApiObserver<ApiResponse<UserBean>>(false) {
            @Override
            public void onError(boolean isExecption) {
                super.onError(isExecption);
                apiResponse.setNetReason(isExecption);
                apiResponse.setNetExcept(true);
                netLiveData.setResult(apiResponse);
            }

            @Override
            public void onSuccess(ApiResponse<UserBean> s) {
                Logger.log("AccountRepository", "success" + s.toString());
                apiResponse.setData(s);
                netLiveData.setResult(apiResponse);
            }
        });
        return netLiveData;
    }

    // Posts the JSON string to changePassWord and publishes the whole reply as data.
    public LiveData<ApiResponse> updateNickname(String json) {
        ResultLiveData<ApiResponse> netLiveData = new ResultLiveData<>();
        ApiResponse apiResponse = new ApiResponse();
        Logger.log("AccountRepository", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ServiceHolder.retrofit.create(MallApi.class).changePassWord(body)
                .compose(new ResultTransformer()).subscribe(new ApiObserver<ApiResponse>(true) {
            @Override
            public void onError(boolean isExecption) {
                super.onError(isExecption);
                apiResponse.setNetReason(isExecption);
                apiResponse.setNetExcept(true);
                netLiveData.setResult(apiResponse);
            }

            @Override
            public void onSuccess(ApiResponse s) {
                Logger.log("AccountRepository", s.toString());
                apiResponse.setData(s);
                netLiveData.setResult(apiResponse);
            }
        });
        return netLiveData;
    }

    // Takes no input and asks checkScoureSign for a Boolean, publishing only the data part. It
    // does not read SessionManager.currentUser.
    public LiveData<ApiResponse<Boolean>> isLoggedIn() {
        ResultLiveData<ApiResponse<Boolean>>  netLiveData = new ResultLiveData<>();
        ApiResponse<Boolean>  apiResponse = new ApiResponse<>();
        ServiceHolder.retrofit.create(MallApi.class).checkScoureSign()
                .compose(new ResultTransformer<>()).subscribe(new ApiObserver<ApiResponse<Boolean>>(true) {
            @Override
            public void onError(boolean isExecption) {
                super.onError(isExecption);
                apiResponse.setNetReason(isExecption);
                apiResponse.setNetExcept(true);
                netLiveData.setResult(apiResponse);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> s) {
                Logger.log("AccountRepository", s.toString());
                apiResponse.setData(s.getData());
                netLiveData.setResult(apiResponse);
            }
        });
        return netLiveData;
    }

    // Takes no input and asks getSignInTime for a String, publishing only the data part; the value
    // is not stored anywhere here.
    public LiveData<ApiResponse<String>>  getAccessToken() {
        ResultLiveData<ApiResponse<String>>  netLiveData = new ResultLiveData<>();
        ApiResponse<String>  apiResponse = new ApiResponse<>();
        ServiceHolder.retrofit.create(MallApi.class).getSignInTime()
                .compose(new ResultTransformer<>()).subscribe(new ApiObserver<ApiResponse<String>>(true) {
            @Override
            public void onError(boolean isExecption) {
                super.onError(isExecption);
                apiResponse.setNetReason(isExecption);
                apiResponse.setNetExcept(true);
                netLiveData.setResult(apiResponse);
            }

            @Override
            public void onSuccess(ApiResponse<String> s) {
                Logger.log("AccountRepository", s.toString());
                apiResponse.setData(s.getData());
                netLiveData.setResult(apiResponse);
            }
        });
        return netLiveData;
    }

    // Calls sign() with no input and publishes only the data part. The holder is typed Object, so
    // callers cast the value themselves.
    public LiveData<ApiResponse>  fetchAppConfig() {
        ResultLiveData<ApiResponse>  netLiveData = new ResultLiveData<>();
        ApiResponse<Object>  apiResponse = new ApiResponse<>();
        ServiceHolder.retrofit.create(MallApi.class).sign()
                .compose(new ResultTransformer<>()).subscribe(new ApiObserver<ApiResponse>(true) {
            @Override
            public void onError(boolean isExecption) {
                super.onError(isExecption);
                apiResponse.setNetReason(isExecption);
                apiResponse.setNetExcept(true);
                netLiveData.setResult(apiResponse);
            }

            @Override
            public void onSuccess(ApiResponse s) {
                Logger.log("AccountRepository", s.toString());
                apiResponse.setData(s.getData());
                netLiveData.setResult(apiResponse);
            }
        });
        return netLiveData;
    }

    // Posts the JSON string to reLoadHeadImg and publishes the whole reply as data.
    public LiveData<ApiResponse>  submitRealName(String json) {
        ResultLiveData<ApiResponse>  netLiveData = new ResultLiveData<>();
        ApiResponse  apiResponse = new ApiResponse();
        Logger.log("AccountRepository", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ServiceHolder.retrofit.create(MallApi.class).reLoadHeadImg(body)
                .compose(new ResultTransformer()).subscribe(new ApiObserver<ApiResponse>(true) {
            @Override
            public void onError(boolean isExecption) {
                super.onError(isExecption);
                apiResponse.setNetReason(isExecption);
                apiResponse.setNetExcept(true);
                netLiveData.setResult(apiResponse);
            }

            @Override
            public void onSuccess(ApiResponse s) {
                Logger.log("AccountRepository", s.toString());
                apiResponse.setData(s);
                netLiveData.setResult(apiResponse);
            }
        });
        return netLiveData;
    }

    // Puts the int gender in a one-entry map and passes it directly to changeSex, without JSON
    // encoding. The whole reply is published as data.
    public LiveData<ApiResponse>  updateGender(int gender) {
        ResultLiveData<ApiResponse>  netLiveData = new ResultLiveData<>();
        ApiResponse  apiResponse = new ApiResponse();
        HashMap<String, Object> params = new HashMap<>();
        params.put("gender", gender);
        // For gender 1 this logs {gender=1}.
        Logger.log("AccountRepository", params.toString());
        ServiceHolder.retrofit.create(MallApi.class).changeSex(params)
                .compose(new ResultTransformer()).subscribe(new ApiObserver<ApiResponse>(true) {
            @Override
            public void onError(boolean isExecption) {
                super.onError(isExecption);
                apiResponse.setNetReason(isExecption);
                apiResponse.setNetExcept(true);
                netLiveData.setResult(apiResponse);
            }

            @Override
            public void onSuccess(ApiResponse s) {
                Logger.log("AccountRepository", s.toString());
                apiResponse.setData(s);
                netLiveData.setResult(apiResponse);
            }
        });
        return netLiveData;
    }

    // Passes params directly to getLoginCaptcha and publishes the String data part of the reply.
    public LiveData<ApiResponse<String>>  postCredentials(HashMap<String, Object> params) {
        ResultLiveData<ApiResponse<String>>  netLiveData = new ResultLiveData<>();
        ApiResponse<String>  apiResponse = new ApiResponse<>();
        Gson gson = new Gson();
        String data = gson.toJson(params);
        Logger.log("AccountRepository", data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        ServiceHolder.retrofit.create(MallApi.class).getLoginCaptcha(params)
                .compose(new ResultTransformer()).subscribe(new ApiObserver<ApiResponse<String>>(true) {
            @Override
            public void onError(boolean isExecption) {
                super.onError(isExecption);
                super.onError(isExecption);
                apiResponse.setNetReason(isExecption);
                apiResponse.setNetExcept(true);
                netLiveData.setResult(apiResponse);
            }

            @Override
            public void onSuccess(ApiResponse<String> s) {
                Logger.log("AccountRepository", s.toString());
                apiResponse.setData(s.getData());
                netLiveData.setResult(apiResponse);
            }
        });
        return netLiveData;
    }

    // Takes no input, calls queryCouponList and publishes the List<CouponBean> data part
    // unchanged.
    public LiveData<ApiResponse<List<CouponBean>>>  fetchCouponList() {
        ResultLiveData<ApiResponse<List<CouponBean>>>  netLiveData = new ResultLiveData<>();
        ApiResponse<List<CouponBean>>  apiResponse = new ApiResponse<>();
        ServiceHolder.retrofit.create(MallApi.class).queryCouponList()
                .compose(new ResultTransformer<>()).subscribe(new ApiObserver<ApiResponse<List<CouponBean>>>(true) {
            @Override
            public void onError(boolean isExecption) {
                super.onError(isExecption);
                apiResponse.setNetReason(isExecption);
                apiResponse.setNetExcept(true);
                netLiveData.setResult(apiResponse);
            }

            @Override
            public void onSuccess(ApiResponse<List<CouponBean>> s) {
                Logger.log("AccountRepository", s.toString());
                apiResponse.setData(s.getData());
                netLiveData.setResult(apiResponse);
            }
        });
        return netLiveData;
    }

    // Posts the mobile and the code together to getSmsCheck and publishes the Boolean data part of
    // the reply.
    public LiveData<ApiResponse<Boolean>>  verifyMobileCode(String mobile, String code) {
        ResultLiveData<ApiResponse<Boolean>>  netLiveData = new ResultLiveData<>();
        ApiResponse<Boolean>  apiResponse = new ApiResponse<>();

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("mobile", mobile);
        paramsMap.put("code", code);
        Gson gson = new Gson();
        // For mobile "123" and code "456" the body holds both keys, e.g.
        // {"mobile":"123","code":"456"}; HashMap does not fix the key order.
        String data = gson.toJson(paramsMap);
        Logger.log("AccountRepository", data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        ServiceHolder.retrofit.create(MallApi.class).getSmsCheck(body)
                .compose(new ResultTransformer()).subscribe(new ApiObserver<ApiResponse<Boolean>>(true) {
            @Override
            public void onError(boolean isExecption) {
                super.onError(isExecption);
                apiResponse.setNetReason(isExecption);
                apiResponse.setNetExcept(true);
                netLiveData.setResult(apiResponse);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> s) {
                Logger.log("AccountRepository", s.toString());
                apiResponse.setData(s.getData());
                netLiveData.setResult(apiResponse);
            }
        });
        return netLiveData;
    }

    /**
     * 最新版本信息，参数与AppVersionService相同
     */
    public LiveData<ApiResponse<VersionBean>> fetchVersionDetail(String version) {
        // platform and type are fixed on every call; only version comes from the caller. So the
        // body always has platform 2 and type 1 next to the given version.
        Map<String, Object> map = new HashMap<>();
        map.put("platform", 2);
        map.put("version", version);//当前版本
        map.put("type", 1);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        // Unlike the other methods, this hands the call, a fresh typed holder and true to the
        // inherited request helper and returns its LiveData directly. No observer is written here.
        return request(ServiceHolder.retrofit.create(MallApi.class).getVersionDetail(body), new ApiResponse<VersionBean>(), true);
    }
}
