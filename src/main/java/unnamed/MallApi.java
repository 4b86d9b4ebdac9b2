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

public interface MallApi {

    //获取三级目录
    @GET("productCenter/productCategory/v1/appProCategoryList")
    q01<ApiResponse<List<ClassifyLevelThreeBean>>> getProCateLevelThree();

    //获取首页楼层
    @GET("productCenter/floor/v1/app/list")
    q01<ApiResponse<List<ClassTabBean>>> getFloorList();

    //获取首页场景
    @GET("productCenter/productScene/v1/app/detail/{id}")
    q01<ApiResponse<List<ClassTabBean>>> getSceneDetail(@Path("id") String id);

    //首页楼层 商品详情
    @POST("productCenter/floorCategoryProduct/v2/app/detail")
    q01<ApiResponse<SearchBean>> getFloorCategoryProductDetail(@Body yd1 requestBody);

    //获取首页楼层详情
    @GET("productCenter/floorCategoryProduct/v1/app/detail")
    q01<ApiResponse<SecondResponseBean<ProductBean>>> getFloorDetail(@QueryMap HashMap<String, Object> params);

    //获取Banner
    @GET("userCenter/banner/v1/gpbBannerList")
    q01<ApiResponse<List<BannerBean>>> getBannerList(@QueryMap HashMap<String, Object> params);

    //搜索
    @POST("searchCenter/defQuery")
    q01<ApiResponse<SearchBean>> getSearch(@Body yd1 body);

    //筛选接口
    @POST("searchCenter/screen")
    q01<ApiResponse<ScreenBean>> getScreen(@Body yd1 body);

    //搜索推荐
    @POST("searchCenter/recommend")
    q01<ApiResponse<SecondResponseBean<ProductBean>>> getSearchRecommend(@Body yd1 body);

    //企业基本信息
    @GET("userCenter/companyInfo/v1/info/{id}")
    q01<ApiResponse<CompanyInfo>> getCompanyInfo(@Path("id") String id);

    //删除搜索记录
    @GET("productCenter/productSearchHistory/v1/delUser")
    q01<ApiResponse> delUserSearchInfo();

    //最近搜索记录
    @GET("productCenter/productSearchHistory/v1/listLast")
    q01<ApiResponse<List<SearchBean>>> getSearchHistory();

    //品牌列表
    @GET("productCenter/brand/v1/brandList")
    q01<ApiResponse<List<BrandBean>>> getBrandList();

    //全部品牌
    @GET("productCenter//brand/v1/listAll")
    q01<ApiResponse<List<BrandBean>>> getAllBrandList(@QueryMap HashMap<String, Object> params);

    //入驻品牌
    @GET("productCenter/joinBrand/v1/selectedBrand")
    q01<ApiResponse<BusinessSelectBean>> getSelectedBrand();

    //监控浏览事件
    @GET("productCenter/productBrowse/v1/info/{id}")
    q01<ApiResponse<List<BrowseBean>>> getBrowse(@Path("id") String id);

    //删除浏览记录
    @POST("productCenter/productBrowse/v1/delete")
    q01<ApiResponse> deleteBrowse(@Body yd1 requestBody);

    //搜索提示词
    @POST("searchCenter/suggestResult")
    q01<ApiResponse<List<String>>> getTipWord(@Body yd1 body);

    //热门词
    @GET("productCenter/hotWord/v1/app/list")
    q01<ApiResponse<List<WordsBean>>> getHotWords();

    //热门推荐品牌
    @GET("productCenter/recommendBrand/v1/list")
    q01<ApiResponse<RecommendBrandBean>> getrecommendbrand(@QueryMap HashMap<String, Object> params);

    //商品详情
    @GET("productCenter/product/v1/appMall")
    q01<ApiResponse<ProductDetailBean>> getDetailInfo(@QueryMap HashMap<String, Object> params);

    //商品优惠信息
    @GET("couponCenter/productPreferential/v1/all")
    q01<ApiResponse<ProductCouponBean>> getProductPreferential(@QueryMap HashMap<String, Object> params);

    //更新地址
    @POST("userCenter/userAddress/v1/update")
    q01<ApiResponse> updateaddress(@Body yd1 requestBody);

    //参数查看
    @GET("productCenter/product/common/v1/app/childCategory")
    q01<ApiResponse<ProductClassBean>> getproparams(@QueryMap HashMap<String, Object> params);

    //查看异常管理
    @GET("orderCenter/onlineOrderException/listByOrderId")
    q01<ApiResponse<List<ExceptBean>>> getExceptionlist(@QueryMap HashMap<String, Object> params);


    //生成订单
    @POST("orderCenter/onlineOrder/v2/app/generatorOrderInfo")
    q01<ApiResponse<OrderAssemble>> getOrderInfo(@Body yd1 callbackfn);

    //创建订单
    @POST("orderCenter/onlineOrder/v1/app/placeOrder")
    q01<ApiResponse<List<String>>> createOrder(@Body yd1 requestBody);

    //订单列表
    @GET("orderCenter/onlineOrder/appQueryList")
    q01<ApiResponse<SecondResponseBean<OrderBean>>> getOrderList(@QueryMap HashMap<String, Object> params);

    //校验账单
    @GET("orderCenter/onlineOrder/v1/validateBill")
    q01<ApiResponse<Boolean>> validateBill(@QueryMap HashMap<String, Object> params);

    //商城支付
    @POST("payCenter/v1/marketPay")
    q01<ApiResponse<PayOrderBean>> marketPay(@Body yd1 requestBody);

    //支付宝支付
    @POST("payCenter/v1/app/aliPay")
    q01<ApiResponse<String>> aliPay(@Body yd1 requestBody);

    //获取商品评价
    @GET("orderCenter/onlineOrderProductEvaluate/v1/pageByProductId")
    q01<ApiResponse<ProductEvaluateBean>> getEvaluationList(@QueryMap HashMap<String, Object> params);

    //登录注册 自动登录
    @POST("userCenter/userAccount/v1/appUser/registerLogin")
    q01<ApiResponse<UserBean>> registerOneKey(@Body yd1 requestBody);

    //登录注册 手动登录
    @POST("userCenter/userAccount/v1/login")
    q01<ApiResponse<UserBean>> login(@Body yd1 requestBody);

    //查询优惠券信息
    @GET("couponCenter/userCoupon/v1/appListAll")
    q01<ApiResponse<List<ShopBean>>> getUserCouponList(@QueryMap HashMap<String, Object> params);

    //查询所有优惠券信息
    @GET("couponCenter/coupon/v1/listAll")
    q01<ApiResponse<List<CouponBean>>> getCanGetCouponList(@QueryMap HashMap<String, Object> params);

    //同类商品
    @GET("productCenter/productCategory/v1/sameCategory")
    q01<ApiResponse<List<ProductBean>>> getWhoWantsList(@QueryMap HashMap<String, Object> params);

    //设置店铺优惠券信息
    @POST("couponCenter/userCoupon/v1/save")
    q01<ApiResponse> saveUserCoupon(@Body yd1 requestBody);

    //查询配送详情
    @GET("orderCenter/deliveryOnline/getDeliveryProductList/{deliveryId}")
    q01<ApiResponse<List<ProductBean>>> getPeiSongList(@Path("deliveryId") String deliveryId);

    //按skuid获取sku信息
    @GET("productCenter/product/v1/appSku")
    q01<ApiResponse<ProductDetailBean.DetailBean>> getSkuInfoBySkuId(@QueryMap HashMap<String, Object> params);

    //种草
    @POST("productCenter/buyHelp/v1/save")
    q01<ApiResponse> saveHelp(@Body yd1 requestBody);

    //所有优惠券
    @GET("couponCenter/coupon/v1/queryCouponList")
    q01<ApiResponse<List<CouponBean>>> queryCouponList();

    //获取店铺数据
    @POST("userCenter/shop/v1/app/search/list")
    q01<ApiResponse<SecondResponseBean<ShopBean>>> getshopSearch(@Body yd1 requestBody);

    //获取店铺数据
    @GET("userCenter/shop/v1/info/{id}")
    q01<ApiResponse<ShopBean>> getshopDetailInfo(@Path("id") String id);

    //获取划线价商品
    @GET("productCenter/productLowestPrice/v1/lowPriceList")
    q01<ApiResponse<SecondResponseBean<ProductBean>>> getlowerPriceList(@QueryMap HashMap<String, Object> params);

    //验证手机号码
    @GET("userCenter/userAccount/v1/appValidate/{phone}")
    q01<ApiResponse<Boolean>> validateCodeCheck(@Path("phone") String phone);

    //发送短信验证码
    @POST("thirdPartyCenter/sms/v1/sendSmsCode")
    q01<ApiResponse> senMassages(@Body yd1 onLoadListener);

    //资质查看
    @POST("userCenter/companyInfo/v1/company/verify")
    q01<ApiResponse> verifyOldCompany(@Body yd1 body);

    //资质审核
    @POST("userCenter/companyInfo/v1/primary/approve")
    q01<ApiResponse> checkPrePartner(@Body yd1 onLoadListener);

    //企业留言
    @POST("userCenter/companyInfo/v1/message")
    q01<ApiResponse> saveCompanyMessage(@Body yd1 requestBody);

    //验证邀请码
    @GET("userCenter/partner/v1/validateInviteCode/app/{InviteCode}")
    q01<ApiResponse> verifyAppInviteCode(@Path("InviteCode") String InviteCode);

    //拿自己的acount的信息
    @GET("userCenter/userAccount/v1/accountCode/{id}")
    q01<ApiResponse<UserBean>> getMioInfo(@Path("id") String id);

    //更换头像
    @POST("userCenter/userAccount/v1/changeHeadPortrait")
    q01<ApiResponse> reLoadHeadImg(@Body yd1 requestBody);

    //更换企业logo
    @POST("userCenter/companyInfo/v1/updateLogo")
    q01<ApiResponse> reLoadUserPortrait(@Body yd1 requestBody);

    //修改性别
    @GET("userCenter/userAccount/v1/changeGender")
    q01<ApiResponse> changeSex(@QueryMap HashMap<String, Object> params);

    //修改用户名
    @POST("userCenter/userAccount/v1/changeUserName")
    q01<ApiResponse> changeUserName(@Body yd1 requestBody);

    //修改手机号
    @POST("userCenter/userAccount/v1/changeMobile")
    q01<ApiResponse> changeMobile(@Body yd1 requestBody);

    /**
     * The absolute URL passed here replaces the base URL for this one call, so this method can
     * reach hosts outside the mall backend. A null token is skipped by Retrofit, and the request
     * is then sent without a token header. A Call can be executed only once, so a retry has to
     * clone it first.
     */
    @GET
    Call<String> getByUrl(@Url String url, @Header("token") String token);

    //微信登录相关接口
    @FormUrlEncoded
    @POST("sns/userinfo")
    Call<String> loginGetOpenId(@FieldMap Map<String, String> fields);

    /**
     * Both WeChat methods send their fields as a form-encoded body, and a null entry in the map
     * fails the request build. Their relative paths resolve against the base URL of the Retrofit
     * instance that creates them, so they reach WeChat only when that instance is built on a
     * matching host. The raw String reply is left to the caller to parse.
     */
    @FormUrlEncoded
    @POST("sns/oauth2/access_token")
    Call<String> returnWcatOpenID(@FieldMap Map<String, String> fields);

    //解绑第三方账号
    @GET("userCenter/userThirdAccount/v1/unbind/{moblie}")
    q01<ApiResponse> unchainJwc(@Path("moblie") String moblie);

    //修改密码
    @POST("userCenter/userAccount/v1/changePassword")
    q01<ApiResponse> changePassWord(@Body yd1 requestBody);

    //订单状态数量
    @GET("orderCenter/onlineOrder/appQueryListCount")
    q01<ApiResponse<OrderNumBean>> getOrderCount(@QueryMap HashMap<String, Object> params);

    //退货列表
    @GET("orderCenter/onlineOrderPostSale/v1/listAll")
    q01<ApiResponse<List<ReturnBean>>> getReturnAppList(@QueryMap HashMap<String, Object> params);

    //拿去售后保修单
    @GET("orderCenter/onlineOrderPostSale/v1/detail")
    q01<ApiResponse<RequestFormBean>> getRequestFormDetail(@QueryMap HashMap<String, Object> params);

    //发布申请
    @POST("orderCenter/onlineOrderPostSale/v1/save")
    q01<ApiResponse> savePostSale(@Body yd1 requestBody);

    //新增售后申请
    @POST("orderCenter/onlineOrderPostSale/v1/add")
    q01<ApiResponse> addPostSale(@Body yd1 requestBody);

    //售后签收
    @POST("orderCenter/onlineOrderPostSale/v1/sign")
    q01<ApiResponse> signPostSale(@Body yd1 requestBody);

    // 申请详情
    @GET("orderCenter/onlineOrderPostSale/v1/info")
    q01<ApiResponse<RequndFromBean>> getRequestFormInfo(@QueryMap HashMap<String, Object> params);

    /**
     * Lists the products offered for selection under the after-sale select path. Parameters are
     * sent as query strings, so every map value must be non-null.
     */
    @GET("orderCenter/onlineOrderPostSale/v1/select/products")
    q01<ApiResponse<List<ProductBean>>> getSelectProductList(@QueryMap HashMap<String, Object> params);

    //查询退款金额
    @POST("orderCenter/onlineOrderPostSaleProduct/v1/queryRefundAmount")
    q01<ApiResponse<String>> queryRefundAccount(@Body yd1 requestBody);

    //换货申请
    @GET("orderCenter/onlineOrderPostSale/v1/exchangeGoods")
    q01<ApiResponse<ExChangeFromBean>> getChangeRequestFormInfo(@QueryMap HashMap<String, Object> params);

    //确认收货
    @POST("orderCenter/onlineOrder/goodsReceiving")
    q01<ApiResponse> receiveMents(@Body yd1 requestBody);

    //新建异常单
    @POST("orderCenter/onlineOrderException/save")
    q01<ApiResponse> saveException(@Body yd1 requestBody);

    //撤销申请
    @GET("orderCenter/onlineOrderPostSale/v1/revocation")
    q01<ApiResponse> backMents(@QueryMap HashMap<String, Object> params);

    //查看异常详情
    @GET("orderCenter/onlineOrderException/getByOrderId")
    q01<ApiResponse<ExceptBean>> getExceptionDetail(@QueryMap HashMap<String, Object> params);

    //完成异常
    @POST("orderCenter/onlineOrder/updateEvidence")
    q01<ApiResponse> setFinishException(@Body yd1 requestBody);

    //提醒追单
    @POST("orderCenter/onlineOrderExceptionRemind/v1/exceptionRemind")
    q01<ApiResponse> aninTofindFault(@Body yd1 requestBody);

    //关闭异常单
    @POST("orderCenter/onlineOrderException/closeException")
    q01<ApiResponse> closeException(@Body yd1 requestBody);

    //取消订单
    @POST("orderCenter/onlineOrder/close")
    q01<ApiResponse> closeOrder(@Body yd1 requestBody);

    //按订单号查询订单
    @GET("orderCenter/onlineOrderList/listByOrderId")
    q01<ApiResponse<OrderBean>> getExpressData(@QueryMap HashMap<String, Object> params);

    //发布评论
    @POST("orderCenter/onlineOrderEvaluate/save")
    q01<ApiResponse> getReputFirst(@Body yd1 requestBody);

    //快递公司列表
    @GET("thirdPartyCenter/expressCompany/v1/listAll")
    q01<ApiResponse<List<ExpressListBean>>> getExpressList(@QueryMap HashMap<String, Object> params);

    //发布配送信息
    @POST("orderCenter/onlineOrderPostSaleExpress/v1/save")
    q01<ApiResponse> postExpress(@Body yd1 requestBody);

    //加入购物车
    @POST("cartCenter/api/cart/cartList/v1/save")
    q01<ApiResponse> postShopCar(@Body yd1 requestBody);

    //批量加入购物车
    @POST("cartCenter/api/cart/cartList/v1/batchSave")
    q01<ApiResponse> postListShopCar(@Body yd1 requestBody);

    //购物车数量
    @GET("cartCenter/cartList/v1/count")
    q01<ApiResponse<Integer>> getShopCarCount(@QueryMap HashMap<String, Object> params);

    //购物车查询并计算
    @POST("cartCenter/cartList/product/v2/queryAppCartProduct")
    q01<ApiResponse<CartListBean<ShopBean>>> getShopCarList(@Body yd1 requestBody);

    //删除购物车商品
    @POST("cartCenter/api/cart/cartList/v1/delete")
    q01<ApiResponse> deleteShopCarItem(@Body yd1 requestBody);

    //批量删除购物车商品
    @POST("cartCenter/api/cart/cartList/v1/batchDelete")
    q01<ApiResponse> deleteAllShopCarItem(@Body yd1 requestBody);

    //今日是否已签到
    @GET("userCenter/score/v1/checkSignToday")
    q01<ApiResponse<Boolean>> checkScoureSign();

    //签到
    @GET("userCenter/score/v1/signIn")
    q01<ApiResponse> sign();

    //签到信息
    @GET("userCenter/score/v1/signMsg")
    q01<ApiResponse<String>> getSignInTime();

    //积分列表
    @GET("userCenter/score/v1/list")
    q01<ApiResponse<SecondResponseBean<CoinBean>>> getScoureList(@QueryMap HashMap<String, Object> parmnms);

    //积分兑换优惠券
    @POST("userCenter/score/v1/convertCoupon")
    q01<ApiResponse> convertCoupon(@Body yd1 requestBody);

    //兑换优惠券
    @POST("couponCenter/couponExchange/v1/exchange")
    q01<ApiResponse> sendCoin(@Body yd1 requestBody);

    //店铺收藏
    @POST("userCenter/shopCollection/v1/save")
    q01<ApiResponse> saveShopItem(@Body yd1 requestBody);

    //店铺收藏次数
    @GET("userCenter/shopCollection/v1/app/count/{id}")
    q01<ApiResponse<CollectBean>> getShopItemCount(@Path("id") String id);

    //店铺取消收藏
    @GET("userCenter/shopCollection/v1/app/delete/{id}")
    q01<ApiResponse> cancelShopItem(@Path("id") String id);

    //店铺收藏列表
    @GET("userCenter/shopCollection/v1/app/list")
    q01<ApiResponse<SecondResponseBean<ShopBean>>> getShopList(@QueryMap HashMap<String, Object> params);

    //商品收藏
    @POST("userCenter/productCollection/v1/save")
    q01<ApiResponse> saveGoodItem(@Body yd1 requestBody);

    //批量商品收藏
    @POST("userCenter/productCollection/v1/batchSave")
    q01<ApiResponse> batchSaveGoodItem(@Body yd1 requestBody);

    //商品取消收藏
    @POST("userCenter/productCollection/v1/cancel")
    q01<ApiResponse> cancelGoodItem(@Body yd1 requestBody);

    //拿取商品收藏列表
    @GET("userCenter/productCollection/v1/list")
    q01<ApiResponse<SecondResponseBean<ProductBean>>> getGoodItemList(@QueryMap HashMap<String, Object> params);

    //物料收藏列表
    @GET("userCenter/materialCollection/v1/appList")
    q01<ApiResponse<SecondResponseBean<ProductBean>>> getGoMetryItemList(@QueryMap HashMap<String, Object> params);

    //地址列表
    @GET("userCenter/userAddress/v1/listAll")
    q01<ApiResponse<List<AddressInvoiceBean>>> getUserAddressList(@QueryMap HashMap<String, Object> params);

    //更新默认地址
    @POST("userCenter/userAddress/v1/setDefault")
    q01<ApiResponse> updateDefaultAddress(@Body yd1 requestBody);

    //添加地址
    @POST("userCenter/userAddress/v1/save")
    q01<ApiResponse> addAddress(@Body yd1 requestBody);

    //删除地址
    @GET("userCenter/userAddress/v1/deleteAddress/{id}")
    q01<ApiResponse> deleteAddress(@Path("id") String id);

    //发票分页列表
    @GET("userCenter/userInvoice/v1/list")
    q01<ApiResponse<PageListBean<AddressInvoiceBean>>> getInvoiceList(@QueryMap HashMap<String, Object> parmms);

    //新建发票
    @POST("userCenter/userInvoice/v1/save")
    q01<ApiResponse> addInvoice(@Body yd1 requestBody);

    //更新发票
    @POST("userCenter/userInvoice/v1/update")
    q01<ApiResponse> changeInvoice(@Body yd1 requestBody);

    //删除发票
    @GET("userCenter/userInvoice/v1/delete/{id}")
    q01<ApiResponse> deletInvoice(@Path("id") String id);

    //商家入驻申请
    @POST("userCenter/sellerJoinApply/v1/save")
    q01<ApiResponse> addSponsorship(@Body yd1 requestBody);

    //询价申请
    @POST("productCenter/productEnquiryApply/v1/save")
    q01<ApiResponse> saveQuestionApply(@Body yd1 requestBody);

    //发票列表
    @GET("userCenter/userInvoice/v1/listAll")
    q01<ApiResponse<List<AddressInvoiceBean>>> getInvoiceAllList(@QueryMap HashMap<String, Object> params);

    //业务咨询
    @POST("userCenter/businessConsulting/v1/save")
    q01<ApiResponse> saveConsultation(@Body yd1 requestBody);

    //生态园
    @POST("userCenter/industrialEcology/v1/save")
    q01<ApiResponse> saveIndustryEcol(@Body yd1 requestBody);

    //物流
    @POST("thirdPartyCenter/express/v1/queryLogistics")
    q01<ApiResponse<List<ExpressDeliveryBean>>> getExpressDeliveryList(@Body yd1 requestBody);


    //获取优惠券详情
    @GET("couponCenter/coupon/v1/appCouponInfo")
    q01<ApiResponse<CouponDetailBean>> getAppCouponInfo(@QueryMap HashMap<String, Object> params);

    //获取优惠券数量
    @GET("couponCenter/coupon/v1/couponAmount")
    q01<ApiResponse<String>> getcouponAmount();

    //标为已读
    @POST("msgCenter/message/{msgIds}")
    q01<ApiResponse> updateISRead(@Path("msgIds") String msgIds);

    //查看消息
    @POST("msgCenter/message/v1/read")
    q01<ApiResponse> updateIsReadied(@Body yd1 requestBody);

    //全部已读
    @POST("msgCenter/message/v1/readAll")
    q01<ApiResponse> updateISRead2(@Body yd1 requestBody);

    //消息列表
    @GET("msgCenter/message/v1/messageList")
    q01<ApiResponse<SecondResponseBean<MsgBean>>> getMessageList(@QueryMap HashMap<String, Object> params);

    //未读消息
    @GET("msgCenter/message/v1/getUnReadCount")
    q01<ApiResponse<Integer>> isHaveUntreated(@QueryMap HashMap<String, Object> params);

    //意见反馈列表
    @GET("userCenter/feedback/v1/list")
    q01<ApiResponse<PageListBean<FeedBackBean>>> getFeedbackList(@QueryMap HashMap<String, Object> params);

    //意见反馈详情
    @GET("userCenter/feedback/v1/detail/{id}")
    q01<ApiResponse<FeedBackBean>> getFeedbackDetail(@Path("id") String id);

    //提交意见反馈
    @POST("userCenter/feedback/v1/save")
    q01<ApiResponse> saveFeedback(@Body yd1 requestBody);

    //版本信息
    @POST("userCenter/appVersion/v1/detail")
    q01<ApiResponse<VersionBean>> getVersionDetail(@Body yd1 requestBody);


    //验证手机号
    @GET("userCenter/userAccount/v1/appValidate/{mobile}")
    q01<ApiResponse> getValidate(@Path("mobile") String mobile);

    //图形验证码-检测是否正确
    @GET("userCenter/userAccount/v1/verifyCaptcha")
    q01<ApiResponse> getVerifyCaptcha(@QueryMap HashMap<String, Object> params);

    //设置密码
    @POST("userCenter/userAccount/v1/user/setPassword")
    q01<ApiResponse> setUserPassword(@Body yd1 requestBody);

    //忘记密码
    @POST("userCenter/userAccount/v1/user/forgetPassword")
    q01<ApiResponse> forgetPassword(@Body yd1 requestBody);

    //邀请码
    @POST("userCenter/userAccount/v1/updateInviteCode")
    q01<ApiResponse> setUserCode(@Body yd1 requestBody);

    //用户退出
    @POST("userCenter/userAccount/v1/logout")
    q01<ApiResponse> userQuit(@Body yd1 requestBody);

    //注册用户
    @POST("userCenter/userAccount/v1/appUser/register")
    q01<ApiResponse<UserBean>> registerUser(@Body yd1 requestBody);

    //生成图形验证码
    @GET("userCenter/userAccount/v1/createCaptcha")
    q01<ApiResponse> getLoginCaptcha(@QueryMap HashMap<String, Object> params);

    //校验短信验证码
    @POST("thirdPartyCenter/sms/v1/validateSmsCode")
    q01<ApiResponse> getSmsCheck(@Body yd1 requestBody);

    //获取用户信息
    @GET("userCenter/userAccount/v1/getTokenData")
    q01<ApiResponse> getUserInfo(@QueryMap HashMap<String, Object> params);

    //绑定第三方账号
    @POST("userCenter/userThirdAccount/v1/binding")
    q01<ApiResponse> bindingThirdAccount(@Body yd1 body);

    //获取产品组的接口
    @POST("productCenter/productGroup/v1/group")
    q01<ApiResponse<List<ClassifyLevelThreeBean>>> getGroupProductWithLev(@Body yd1 requestBody);

    //供应商入驻申请
    @POST("supplierCenter/platformSupplierApply/v2/save")
    q01<ApiResponse> setSuppApply(@Body yd1 requestBody);

    //地区
    @POST("productCenter/area/v1/queryList")
    q01<ApiResponse<List<PCADataBean>>> getAreaList(@Body yd1 requestBody);

    //地区合作伙伴
    @POST("userCenter/areaPartner/v1/save")
    q01<ApiResponse> getAreaPart(@Body yd1 requestBody);


    //精品推荐搜索商品
    @POST("gphApi/appProduct/labourOrWorkProductList")
    q01<ApiResponse<SecondResponseBean<ProductBean>>> getRecommendProductList(@Body yd1 requestBody);

    //标记订单任务完成
    @POST("gphmroApi/orderOnline/completeTask")
    q01<ApiResponse> completeTask(@Body yd1 requestBody);

}
