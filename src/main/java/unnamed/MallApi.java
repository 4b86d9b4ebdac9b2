/*
 * Retrofit service interface that declares the mall backend's HTTP endpoints, one annotated method
 * per endpoint, with relative paths resolved against the base URL of the Retrofit instance that
 * creates it. Most methods return an RxJava Observable of ApiResponse, typed with the bean parsed
 * from the reply. The raw ApiResponse is used where only the status matters. Inputs reach the
 * server in one of three ways: a prebuilt RequestBody through @Body, a HashMap of query parameters
 * through @QueryMap, or a single path segment through @Path. Three methods return Call<String>
 * instead, for raw string replies from an arbitrary URL or from form-encoded posts.
 */
package unnamed;

import com.syrelia.mromall.bean.AddressInvoiceBean;
import com.syrelia.mromall.bean.BannerBean;
import com.syrelia.mromall.bean.BrandBean;
import com.syrelia.mromall.bean.BrowseBean;
import com.syrelia.mromall.bean.BusinessSelectBean;
import com.syrelia.mromall.bean.CartListBean;
import com.syrelia.mromall.bean.ClassTabBean;
import com.syrelia.mromall.bean.ClassifyLevelThreeBean;
import com.syrelia.mromall.bean.CoinBean;
import com.syrelia.mromall.bean.CollectBean;
import com.syrelia.mromall.bean.CompanyInfo;
import com.syrelia.mromall.bean.CouponBean;
import com.syrelia.mromall.bean.CouponDetailBean;
import com.syrelia.mromall.bean.ExChangeFromBean;
import com.syrelia.mromall.bean.ExceptBean;
import com.syrelia.mromall.bean.ExpressDeliveryBean;
import com.syrelia.mromall.bean.ExpressListBean;
import com.syrelia.mromall.bean.FeedBackBean;
import com.syrelia.mromall.bean.MsgBean;
import com.syrelia.mromall.bean.OrderAssemble;
import com.syrelia.mromall.bean.OrderBean;
import com.syrelia.mromall.bean.OrderNumBean;
import com.syrelia.mromall.bean.PCADataBean;
import com.syrelia.mromall.bean.PageListBean;
import com.syrelia.mromall.bean.PayOrderBean;
import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.bean.ProductClassBean;
import com.syrelia.mromall.bean.ProductCouponBean;
import com.syrelia.mromall.bean.ProductDetailBean;
import com.syrelia.mromall.bean.ProductEvaluateBean;
import com.syrelia.mromall.bean.RecommendBrandBean;
import com.syrelia.mromall.bean.RequestFormBean;
import com.syrelia.mromall.bean.RequndFromBean;
import com.syrelia.mromall.bean.ReturnBean;
import com.syrelia.mromall.bean.ScreenBean;
import com.syrelia.mromall.bean.SearchBean;
import com.syrelia.mromall.bean.SecondResponseBean;
import com.syrelia.mromall.bean.ShopBean;
import com.syrelia.mromall.bean.UserBean;
import com.syrelia.mromall.bean.VersionBean;
import com.syrelia.mromall.bean.WordsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Implemented at runtime by Retrofit.create. The Retrofit instance needs an RxJava 2 call adapter
 * for the Observable methods and a converter able to produce String for the Call<String> methods;
 * otherwise Retrofit fails when it builds those methods. Each Observable is cold, so no request is
 * sent until something subscribes. Subscribing twice sends the request twice.
 */
public interface MallApi {

    //获取三级目录
    @GET("productCenter/productCategory/v1/appProCategoryList")
    Observable<ApiResponse<List<ClassifyLevelThreeBean>>> getProCateLevelThree();

    //获取首页楼层
    @GET("productCenter/floor/v1/app/list")
    Observable<ApiResponse<List<ClassTabBean>>> getFloorList();

    //获取首页场景
    @GET("productCenter/productScene/v1/app/detail/{id}")
    Observable<ApiResponse<List<ClassTabBean>>> getSceneDetail(@Path("id") String id);

    //首页楼层 商品详情
    @POST("productCenter/floorCategoryProduct/v2/app/detail")
    Observable<ApiResponse<SearchBean>> getFloorCategoryProductDetail(@Body RequestBody requestBody);

    //获取首页楼层详情
    @GET("productCenter/floorCategoryProduct/v1/app/detail")
    Observable<ApiResponse<SecondResponseBean<ProductBean>>> getFloorDetail(@QueryMap HashMap<String, Object> params);

    //获取Banner
    @GET("userCenter/banner/v1/gpbBannerList")
    Observable<ApiResponse<List<BannerBean>>> getBannerList(@QueryMap HashMap<String, Object> params);

    //搜索
    @POST("searchCenter/defQuery")
    Observable<ApiResponse<SearchBean>> getSearch(@Body RequestBody body);

    //筛选接口
    @POST("searchCenter/screen")
    Observable<ApiResponse<ScreenBean>> getScreen(@Body RequestBody body);

    //搜索推荐
    @POST("searchCenter/recommend")
    Observable<ApiResponse<SecondResponseBean<ProductBean>>> getSearchRecommend(@Body RequestBody body);

    //企业基本信息
    @GET("userCenter/companyInfo/v1/info/{id}")
    Observable<ApiResponse<CompanyInfo>> getCompanyInfo(@Path("id") String id);

    //删除搜索记录
    @GET("productCenter/productSearchHistory/v1/delUser")
    Observable<ApiResponse> delUserSearchInfo();

    //最近搜索记录
    @GET("productCenter/productSearchHistory/v1/listLast")
    Observable<ApiResponse<List<SearchBean>>> getSearchHistory();

    //品牌列表
    @GET("productCenter/brand/v1/brandList")
    Observable<ApiResponse<List<BrandBean>>> getBrandList();

    //全部品牌
    @GET("productCenter//brand/v1/listAll")
    Observable<ApiResponse<List<BrandBean>>> getAllBrandList(@QueryMap HashMap<String, Object> params);

    //入驻品牌
    @GET("productCenter/joinBrand/v1/selectedBrand")
    Observable<ApiResponse<BusinessSelectBean>> getSelectedBrand();

    //监控浏览事件
    @GET("productCenter/productBrowse/v1/info/{id}")
    Observable<ApiResponse<List<BrowseBean>>> getBrowse(@Path("id") String id);

    //删除浏览记录
    @POST("productCenter/productBrowse/v1/delete")
    Observable<ApiResponse> deleteBrowse(@Body RequestBody requestBody);

    //搜索提示词
    @POST("searchCenter/suggestResult")
    Observable<ApiResponse<List<String>>> getTipWord(@Body RequestBody body);

    //热门词
    @GET("productCenter/hotWord/v1/app/list")
    Observable<ApiResponse<List<WordsBean>>> getHotWords();

    //热门推荐品牌
    @GET("productCenter/recommendBrand/v1/list")
    Observable<ApiResponse<RecommendBrandBean>> getrecommendbrand(@QueryMap HashMap<String, Object> params);

    //商品详情
    @GET("productCenter/product/v1/appMall")
    Observable<ApiResponse<ProductDetailBean>> getDetailInfo(@QueryMap HashMap<String, Object> params);

    //商品优惠信息
    @GET("couponCenter/productPreferential/v1/all")
    Observable<ApiResponse<ProductCouponBean>> getProductPreferential(@QueryMap HashMap<String, Object> params);

    //更新地址
    @POST("userCenter/userAddress/v1/update")
    Observable<ApiResponse> updateaddress(@Body RequestBody requestBody);

    //参数查看
    @GET("productCenter/product/common/v1/app/childCategory")
    Observable<ApiResponse<ProductClassBean>> getproparams(@QueryMap HashMap<String, Object> params);

    //查看异常管理
    @GET("orderCenter/onlineOrderException/listByOrderId")
    Observable<ApiResponse<List<ExceptBean>>> getExceptionlist(@QueryMap HashMap<String, Object> params);


    //生成订单
    @POST("orderCenter/onlineOrder/v2/app/generatorOrderInfo")
    Observable<ApiResponse<OrderAssemble>> getOrderInfo(@Body RequestBody callbackfn);

    //创建订单
    @POST("orderCenter/onlineOrder/v1/app/placeOrder")
    Observable<ApiResponse<List<String>>> createOrder(@Body RequestBody requestBody);

    //订单列表
    @GET("orderCenter/onlineOrder/appQueryList")
    Observable<ApiResponse<SecondResponseBean<OrderBean>>> getOrderList(@QueryMap HashMap<String, Object> params);

    //校验账单
    @GET("orderCenter/onlineOrder/v1/validateBill")
    Observable<ApiResponse<Boolean>> validateBill(@QueryMap HashMap<String, Object> params);

    //商城支付
    @POST("payCenter/v1/marketPay")
    Observable<ApiResponse<PayOrderBean>> marketPay(@Body RequestBody requestBody);

    //支付宝支付
    @POST("payCenter/v1/app/aliPay")
    Observable<ApiResponse<String>> aliPay(@Body RequestBody requestBody);

    //获取商品评价
    @GET("orderCenter/onlineOrderProductEvaluate/v1/pageByProductId")
    Observable<ApiResponse<ProductEvaluateBean>> getEvaluationList(@QueryMap HashMap<String, Object> params);

    //登录注册 自动登录
    @POST("userCenter/userAccount/v1/appUser/registerLogin")
    Observable<ApiResponse<UserBean>> registerOneKey(@Body RequestBody requestBody);

    //登录注册 手动登录
    @POST("userCenter/userAccount/v1/login")
    Observable<ApiResponse<UserBean>> login(@Body RequestBody requestBody);

    //查询优惠券信息
    @GET("couponCenter/userCoupon/v1/appListAll")
    Observable<ApiResponse<List<ShopBean>>> getUserCouponList(@QueryMap HashMap<String, Object> params);

    //查询所有优惠券信息
    @GET("couponCenter/coupon/v1/listAll")
    Observable<ApiResponse<List<CouponBean>>> getCanGetCouponList(@QueryMap HashMap<String, Object> params);

    //同类商品
    @GET("productCenter/productCategory/v1/sameCategory")
    Observable<ApiResponse<List<ProductBean>>> getWhoWantsList(@QueryMap HashMap<String, Object> params);

    //设置店铺优惠券信息
    @POST("couponCenter/userCoupon/v1/save")
    Observable<ApiResponse> saveUserCoupon(@Body RequestBody requestBody);

    //查询配送详情
    @GET("orderCenter/deliveryOnline/getDeliveryProductList/{deliveryId}")
    Observable<ApiResponse<List<ProductBean>>> getPeiSongList(@Path("deliveryId") String deliveryId);

    //按skuid获取sku信息
    @GET("productCenter/product/v1/appSku")
    Observable<ApiResponse<ProductDetailBean.DetailBean>> getSkuInfoBySkuId(@QueryMap HashMap<String, Object> params);

    //种草
    @POST("productCenter/buyHelp/v1/save")
    Observable<ApiResponse> saveHelp(@Body RequestBody requestBody);

    //所有优惠券
    @GET("couponCenter/coupon/v1/queryCouponList")
    Observable<ApiResponse<List<CouponBean>>> queryCouponList();

    //获取店铺数据
    @POST("userCenter/shop/v1/app/search/list")
    Observable<ApiResponse<SecondResponseBean<ShopBean>>> getshopSearch(@Body RequestBody requestBody);

    //获取店铺数据
    @GET("userCenter/shop/v1/info/{id}")
    Observable<ApiResponse<ShopBean>> getshopDetailInfo(@Path("id") String id);

    //获取划线价商品
    @GET("productCenter/productLowestPrice/v1/lowPriceList")
    Observable<ApiResponse<SecondResponseBean<ProductBean>>> getlowerPriceList(@QueryMap HashMap<String, Object> params);

    //验证手机号码
    @GET("userCenter/userAccount/v1/appValidate/{phone}")
    Observable<ApiResponse<Boolean>> validateCodeCheck(@Path("phone") String phone);

    //发送短信验证码
    @POST("thirdPartyCenter/sms/v1/sendSmsCode")
    Observable<ApiResponse> senMassages(@Body RequestBody onLoadListener);

    //资质查看
    @POST("userCenter/companyInfo/v1/company/verify")
    Observable<ApiResponse> verifyOldCompany(@Body RequestBody body);

    //资质审核
    @POST("userCenter/companyInfo/v1/primary/approve")
    Observable<ApiResponse> checkPrePartner(@Body RequestBody onLoadListener);

    //企业留言
    @POST("userCenter/companyInfo/v1/message")
    Observable<ApiResponse> saveCompanyMessage(@Body RequestBody requestBody);

    //验证邀请码
    @GET("userCenter/partner/v1/validateInviteCode/app/{InviteCode}")
    Observable<ApiResponse> verifyAppInviteCode(@Path("InviteCode") String InviteCode);

    //拿自己的acount的信息
    @GET("userCenter/userAccount/v1/accountCode/{id}")
    Observable<ApiResponse<UserBean>> getMioInfo(@Path("id") String id);

    //更换头像
    @POST("userCenter/userAccount/v1/changeHeadPortrait")
    Observable<ApiResponse> reLoadHeadImg(@Body RequestBody requestBody);

    //更换企业logo
    @POST("userCenter/companyInfo/v1/updateLogo")
    Observable<ApiResponse> reLoadUserPortrait(@Body RequestBody requestBody);

    //修改性别
    @GET("userCenter/userAccount/v1/changeGender")
    Observable<ApiResponse> changeSex(@QueryMap HashMap<String, Object> params);

    //修改用户名
    @POST("userCenter/userAccount/v1/changeUserName")
    Observable<ApiResponse> changeUserName(@Body RequestBody requestBody);

    //修改手机号
    @POST("userCenter/userAccount/v1/changeMobile")
    Observable<ApiResponse> changeMobile(@Body RequestBody requestBody);

    @GET
    Call<String> getByUrl(@Url String url, @Header("token") String token);

    //微信登录相关接口
    @FormUrlEncoded
    @POST("sns/userinfo")
    Call<String> loginGetOpenId(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("sns/oauth2/access_token")
    Call<String> returnWcatOpenID(@FieldMap Map<String, String> fields);

    //解绑第三方账号
    @GET("userCenter/userThirdAccount/v1/unbind/{moblie}")
    Observable<ApiResponse> unchainJwc(@Path("moblie") String moblie);

    //修改密码
    @POST("userCenter/userAccount/v1/changePassword")
    Observable<ApiResponse> changePassWord(@Body RequestBody requestBody);

    //订单状态数量
    @GET("orderCenter/onlineOrder/appQueryListCount")
    Observable<ApiResponse<OrderNumBean>> getOrderCount(@QueryMap HashMap<String, Object> params);

    //退货列表
    @GET("orderCenter/onlineOrderPostSale/v1/listAll")
    Observable<ApiResponse<List<ReturnBean>>> getReturnAppList(@QueryMap HashMap<String, Object> params);

    //拿去售后保修单
    @GET("orderCenter/onlineOrderPostSale/v1/detail")
    Observable<ApiResponse<RequestFormBean>> getRequestFormDetail(@QueryMap HashMap<String, Object> params);

    //发布申请
    @POST("orderCenter/onlineOrderPostSale/v1/save")
    Observable<ApiResponse> savePostSale(@Body RequestBody requestBody);

    //新增售后申请
    @POST("orderCenter/onlineOrderPostSale/v1/add")
    Observable<ApiResponse> addPostSale(@Body RequestBody requestBody);

    //售后签收
    @POST("orderCenter/onlineOrderPostSale/v1/sign")
    Observable<ApiResponse> signPostSale(@Body RequestBody requestBody);

    // 申请详情
    @GET("orderCenter/onlineOrderPostSale/v1/info")
    Observable<ApiResponse<RequndFromBean>> getRequestFormInfo(@QueryMap HashMap<String, Object> params);

    /**
     * Fetches the post-sale product list. Each HashMap entry becomes a query parameter, with
     * values turned into strings by Retrofit's converters. Retrofit rejects a null map, key or
     * value with IllegalArgumentException. An empty map sends the path with no query string.
     */
    @GET("orderCenter/onlineOrderPostSale/v1/select/products")
    Observable<ApiResponse<List<ProductBean>>> getSelectProductList(@QueryMap HashMap<String, Object> params);

    //查询退款金额
    @POST("orderCenter/onlineOrderPostSaleProduct/v1/queryRefundAmount")
    Observable<ApiResponse<String>> queryRefundAccount(@Body RequestBody requestBody);

    //换货申请
    @GET("orderCenter/onlineOrderPostSale/v1/exchangeGoods")
    Observable<ApiResponse<ExChangeFromBean>> getChangeRequestFormInfo(@QueryMap HashMap<String, Object> params);

    //确认收货
    @POST("orderCenter/onlineOrder/goodsReceiving")
    Observable<ApiResponse> receiveMents(@Body RequestBody requestBody);

    //新建异常单
    @POST("orderCenter/onlineOrderException/save")
    Observable<ApiResponse> saveException(@Body RequestBody requestBody);

    //撤销申请
    @GET("orderCenter/onlineOrderPostSale/v1/revocation")
    Observable<ApiResponse> backMents(@QueryMap HashMap<String, Object> params);

    //查看异常详情
    @GET("orderCenter/onlineOrderException/getByOrderId")
    Observable<ApiResponse<ExceptBean>> getExceptionDetail(@QueryMap HashMap<String, Object> params);

    //完成异常
    @POST("orderCenter/onlineOrder/updateEvidence")
    Observable<ApiResponse> setFinishException(@Body RequestBody requestBody);

    //提醒追单
    @POST("orderCenter/onlineOrderExceptionRemind/v1/exceptionRemind")
    Observable<ApiResponse> aninTofindFault(@Body RequestBody requestBody);

    //关闭异常单
    @POST("orderCenter/onlineOrderException/closeException")
    Observable<ApiResponse> closeException(@Body RequestBody requestBody);

    //取消订单
    @POST("orderCenter/onlineOrder/close")
    Observable<ApiResponse> closeOrder(@Body RequestBody requestBody);

    //按订单号查询订单
    @GET("orderCenter/onlineOrderList/listByOrderId")
    Observable<ApiResponse<OrderBean>> getExpressData(@QueryMap HashMap<String, Object> params);

    //发布评论
    @POST("orderCenter/onlineOrderEvaluate/save")
    Observable<ApiResponse> getReputFirst(@Body RequestBody requestBody);

    //快递公司列表
    @GET("thirdPartyCenter/expressCompany/v1/listAll")
    Observable<ApiResponse<List<ExpressListBean>>> getExpressList(@QueryMap HashMap<String, Object> params);

    //发布配送信息
    @POST("orderCenter/onlineOrderPostSaleExpress/v1/save")
    Observable<ApiResponse> postExpress(@Body RequestBody requestBody);

    //加入购物车
    @POST("cartCenter/api/cart/cartList/v1/save")
    Observable<ApiResponse> postShopCar(@Body RequestBody requestBody);

    //批量加入购物车
    @POST("cartCenter/api/cart/cartList/v1/batchSave")
    Observable<ApiResponse> postListShopCar(@Body RequestBody requestBody);

    //购物车数量
    @GET("cartCenter/cartList/v1/count")
    Observable<ApiResponse<Integer>> getShopCarCount(@QueryMap HashMap<String, Object> params);

    //购物车查询并计算
    @POST("cartCenter/cartList/product/v2/queryAppCartProduct")
    Observable<ApiResponse<CartListBean<ShopBean>>> getShopCarList(@Body RequestBody requestBody);

    //删除购物车商品
    @POST("cartCenter/api/cart/cartList/v1/delete")
    Observable<ApiResponse> deleteShopCarItem(@Body RequestBody requestBody);

    //批量删除购物车商品
    @POST("cartCenter/api/cart/cartList/v1/batchDelete")
    Observable<ApiResponse> deleteAllShopCarItem(@Body RequestBody requestBody);

    //今日是否已签到
    @GET("userCenter/score/v1/checkSignToday")
    Observable<ApiResponse<Boolean>> checkScoureSign();

    //签到
    @GET("userCenter/score/v1/signIn")
    Observable<ApiResponse> sign();

    //签到信息
    @GET("userCenter/score/v1/signMsg")
    Observable<ApiResponse<String>> getSignInTime();

    //积分列表
    @GET("userCenter/score/v1/list")
    Observable<ApiResponse<SecondResponseBean<CoinBean>>> getScoureList(@QueryMap HashMap<String, Object> parmnms);

    //积分兑换优惠券
    @POST("userCenter/score/v1/convertCoupon")
    Observable<ApiResponse> convertCoupon(@Body RequestBody requestBody);

    //兑换优惠券
    @POST("couponCenter/couponExchange/v1/exchange")
    Observable<ApiResponse> sendCoin(@Body RequestBody requestBody);

    //店铺收藏
    @POST("userCenter/shopCollection/v1/save")
    Observable<ApiResponse> saveShopItem(@Body RequestBody requestBody);

    //店铺收藏次数
    @GET("userCenter/shopCollection/v1/app/count/{id}")
    Observable<ApiResponse<CollectBean>> getShopItemCount(@Path("id") String id);

    //店铺取消收藏
    @GET("userCenter/shopCollection/v1/app/delete/{id}")
    Observable<ApiResponse> cancelShopItem(@Path("id") String id);

    //店铺收藏列表
    @GET("userCenter/shopCollection/v1/app/list")
    Observable<ApiResponse<SecondResponseBean<ShopBean>>> getShopList(@QueryMap HashMap<String, Object> params);

    //商品收藏
    @POST("userCenter/productCollection/v1/save")
    Observable<ApiResponse> saveGoodItem(@Body RequestBody requestBody);

    //批量商品收藏
    @POST("userCenter/productCollection/v1/batchSave")
    Observable<ApiResponse> batchSaveGoodItem(@Body RequestBody requestBody);

    //商品取消收藏
    @POST("userCenter/productCollection/v1/cancel")
    Observable<ApiResponse> cancelGoodItem(@Body RequestBody requestBody);

    //拿取商品收藏列表
    @GET("userCenter/productCollection/v1/list")
    Observable<ApiResponse<SecondResponseBean<ProductBean>>> getGoodItemList(@QueryMap HashMap<String, Object> params);

    //物料收藏列表
    @GET("userCenter/materialCollection/v1/appList")
    Observable<ApiResponse<SecondResponseBean<ProductBean>>> getGoMetryItemList(@QueryMap HashMap<String, Object> params);

    //地址列表
    @GET("userCenter/userAddress/v1/listAll")
    Observable<ApiResponse<List<AddressInvoiceBean>>> getUserAddressList(@QueryMap HashMap<String, Object> params);

    //更新默认地址
    @POST("userCenter/userAddress/v1/setDefault")
    Observable<ApiResponse> updateDefaultAddress(@Body RequestBody requestBody);

    //添加地址
    @POST("userCenter/userAddress/v1/save")
    Observable<ApiResponse> addAddress(@Body RequestBody requestBody);

    //删除地址
    @GET("userCenter/userAddress/v1/deleteAddress/{id}")
    Observable<ApiResponse> deleteAddress(@Path("id") String id);

    //发票分页列表
    @GET("userCenter/userInvoice/v1/list")
    Observable<ApiResponse<PageListBean<AddressInvoiceBean>>> getInvoiceList(@QueryMap HashMap<String, Object> parmms);

    //新建发票
    @POST("userCenter/userInvoice/v1/save")
    Observable<ApiResponse> addInvoice(@Body RequestBody requestBody);

    //更新发票
    @POST("userCenter/userInvoice/v1/update")
    Observable<ApiResponse> changeInvoice(@Body RequestBody requestBody);

    //删除发票
    @GET("userCenter/userInvoice/v1/delete/{id}")
    Observable<ApiResponse> deletInvoice(@Path("id") String id);

    //商家入驻申请
    @POST("userCenter/sellerJoinApply/v1/save")
    Observable<ApiResponse> addSponsorship(@Body RequestBody requestBody);

    //询价申请
    @POST("productCenter/productEnquiryApply/v1/save")
    Observable<ApiResponse> saveQuestionApply(@Body RequestBody requestBody);

    //发票列表
    @GET("userCenter/userInvoice/v1/listAll")
    Observable<ApiResponse<List<AddressInvoiceBean>>> getInvoiceAllList(@QueryMap HashMap<String, Object> params);

    //业务咨询
    @POST("userCenter/businessConsulting/v1/save")
    Observable<ApiResponse> saveConsultation(@Body RequestBody requestBody);

    //生态园
    @POST("userCenter/industrialEcology/v1/save")
    Observable<ApiResponse> saveIndustryEcol(@Body RequestBody requestBody);

    //物流
    @POST("thirdPartyCenter/express/v1/queryLogistics")
    Observable<ApiResponse<List<ExpressDeliveryBean>>> getExpressDeliveryList(@Body RequestBody requestBody);


    //获取优惠券详情
    @GET("couponCenter/coupon/v1/appCouponInfo")
    Observable<ApiResponse<CouponDetailBean>> getAppCouponInfo(@QueryMap HashMap<String, Object> params);

    //获取优惠券数量
    @GET("couponCenter/coupon/v1/couponAmount")
    Observable<ApiResponse<String>> getcouponAmount();

    //标为已读
    @POST("msgCenter/message/{msgIds}")
    Observable<ApiResponse> updateISRead(@Path("msgIds") String msgIds);

    //查看消息
    @POST("msgCenter/message/v1/read")
    Observable<ApiResponse> updateIsReadied(@Body RequestBody requestBody);

    //全部已读
    @POST("msgCenter/message/v1/readAll")
    Observable<ApiResponse> updateISRead2(@Body RequestBody requestBody);

    //消息列表
    @GET("msgCenter/message/v1/messageList")
    Observable<ApiResponse<SecondResponseBean<MsgBean>>> getMessageList(@QueryMap HashMap<String, Object> params);

    //未读消息
    @GET("msgCenter/message/v1/getUnReadCount")
    Observable<ApiResponse<Integer>> isHaveUntreated(@QueryMap HashMap<String, Object> params);

    //意见反馈列表
    @GET("userCenter/feedback/v1/list")
    Observable<ApiResponse<PageListBean<FeedBackBean>>> getFeedbackList(@QueryMap HashMap<String, Object> params);

    //意见反馈详情
    @GET("userCenter/feedback/v1/detail/{id}")
    Observable<ApiResponse<FeedBackBean>> getFeedbackDetail(@Path("id") String id);

    //提交意见反馈
    @POST("userCenter/feedback/v1/save")
    Observable<ApiResponse> saveFeedback(@Body RequestBody requestBody);

    //版本信息
    @POST("userCenter/appVersion/v1/detail")
    Observable<ApiResponse<VersionBean>> getVersionDetail(@Body RequestBody requestBody);


    //验证手机号
    @GET("userCenter/userAccount/v1/appValidate/{mobile}")
    Observable<ApiResponse> getValidate(@Path("mobile") String mobile);

    //图形验证码-检测是否正确
    @GET("userCenter/userAccount/v1/verifyCaptcha")
    Observable<ApiResponse> getVerifyCaptcha(@QueryMap HashMap<String, Object> params);

    //设置密码
    @POST("userCenter/userAccount/v1/user/setPassword")
    Observable<ApiResponse> setUserPassword(@Body RequestBody requestBody);

    //忘记密码
    @POST("userCenter/userAccount/v1/user/forgetPassword")
    Observable<ApiResponse> forgetPassword(@Body RequestBody requestBody);

    //邀请码
    @POST("userCenter/userAccount/v1/updateInviteCode")
    Observable<ApiResponse> setUserCode(@Body RequestBody requestBody);

    //用户退出
    @POST("userCenter/userAccount/v1/logout")
    Observable<ApiResponse> userQuit(@Body RequestBody requestBody);

    //注册用户
    @POST("userCenter/userAccount/v1/appUser/register")
    Observable<ApiResponse<UserBean>> registerUser(@Body RequestBody requestBody);

    //生成图形验证码
    @GET("userCenter/userAccount/v1/createCaptcha")
    Observable<ApiResponse> getLoginCaptcha(@QueryMap HashMap<String, Object> params);

    //校验短信验证码
    @POST("thirdPartyCenter/sms/v1/validateSmsCode")
    Observable<ApiResponse> getSmsCheck(@Body RequestBody requestBody);

    //获取用户信息
    @GET("userCenter/userAccount/v1/getTokenData")
    Observable<ApiResponse> getUserInfo(@QueryMap HashMap<String, Object> params);

    //绑定第三方账号
    @POST("userCenter/userThirdAccount/v1/binding")
    Observable<ApiResponse> bindingThirdAccount(@Body RequestBody body);

    //获取产品组的接口
    @POST("productCenter/productGroup/v1/group")
    Observable<ApiResponse<List<ClassifyLevelThreeBean>>> getGroupProductWithLev(@Body RequestBody requestBody);

    //供应商入驻申请
    @POST("supplierCenter/platformSupplierApply/v2/save")
    Observable<ApiResponse> setSuppApply(@Body RequestBody requestBody);

    //地区
    @POST("productCenter/area/v1/queryList")
    Observable<ApiResponse<List<PCADataBean>>> getAreaList(@Body RequestBody requestBody);

    //地区合作伙伴
    @POST("userCenter/areaPartner/v1/save")
    Observable<ApiResponse> getAreaPart(@Body RequestBody requestBody);


    //精品推荐搜索商品
    @POST("gphApi/appProduct/labourOrWorkProductList")
    Observable<ApiResponse<SecondResponseBean<ProductBean>>> getRecommendProductList(@Body RequestBody requestBody);

    //标记订单任务完成
    @POST("gphmroApi/orderOnline/completeTask")
    Observable<ApiResponse> completeTask(@Body RequestBody requestBody);

}
