/*
 * Builds one OkHttp client and a Retrofit instance from the timeouts and base URL collected by the
 * nested builder, then creates API service proxies from them. Every call passes through
 * interceptors that add time, nonce, sign, source-type, content-type and token headers, log the
 * request, and rewrite cache headers depending on whether the device has network. The builder must
 * be filled before build(), because the constructor copies its values and at once calls
 * initRetrofit(). The sign header comes from generateSign(), which hashes the same time and nonce
 * that are sent as headers.
 */
package unnamed;

import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.bean.UserBean;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import okio.Buffer;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiRequestConfig {
	
	/**
	 * Created only when still null, so calling initRetrofit() again keeps the existing client and
	 * only rebuilds the Retrofit instance.
	 */
	public OkHttpClient httpClient;
	public Retrofit retrofit;

	/**
	 * All three timeouts are milliseconds, as handed to the OkHttp builder.
	 */
	public long connectTimeout;
	public long writeTimeout;
	public long readTimeout;
	public String baseUrl;
	
	public ApiRequestConfig(ApiRequestConfigBuilder builder) {
		this.connectTimeout = ApiRequestConfigBuilder.getConnectTimeout(builder);
		this.writeTimeout = ApiRequestConfigBuilder.getWriteTimeout(builder);
		this.readTimeout = ApiRequestConfigBuilder.getReadTimeout(builder);
		// The base URL goes through serverUrl(), so a set mall.baseUrl system property can replace
		// its prefix before Retrofit sees it.
		this.baseUrl = serverUrl(ApiRequestConfigBuilder.getBaseUrl(builder));
		
		this.initRetrofit();
		
	}
	
	public final void initRetrofit() {
		HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override public void log(String message) {
                try {
                    // Log lines are URL-decoded so encoded parameters read plainly; if the charset
                    // is unsupported, the raw message is logged instead.
                    message = URLDecoder.decode(message, "utf-8");
                    Logger.debug("",message);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    Logger.debug("",message);
                }
            }
        });
        // BODY level logs the headers and full bodies of every request and response.
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
		// 100 * 1024 * 1024 = 104857600 bytes, a 100 MiB disk cache stored under "cache" in the
		// app cache directory.
		int cacheSize = 100 * 1024 * 1024;
        File cacheFile = new File(MyApp.getInstance().getBaseContext().getCacheDir(), "cache");
        Cache cache = new Cache(cacheFile, cacheSize);
		
		if (this.httpClient == null) {
			OkHttpClient.Builder builder = new OkHttpClient.Builder();
			builder.connectTimeout(this.connectTimeout, TimeUnit.MILLISECONDS);
			builder.writeTimeout(this.writeTimeout, TimeUnit.MILLISECONDS);
			builder.readTimeout(this.readTimeout, TimeUnit.MILLISECONDS);
			// Application interceptors run in the order they are added: RequestInterceptor, then
			// the cache interceptor, then the signing interceptor below.
			builder.addInterceptor(new RequestInterceptor());
			
            // As a network interceptor it runs only when a call reaches the network; the
            // application copy added next runs for every call, including cache hits.
            builder.addNetworkInterceptor(new NetworkCacheInterceptor());
            builder.addInterceptor(new NetworkCacheInterceptor());
			
			builder.cache(cache);
            
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();

                    String timeFormat = DateUtils.formatNow("yyyyMMddHHmmss");
                    // nextInt(999999) gives a nonce from 0 to 999998, drawn fresh for each
                    // request.
                    int nonce = new Random().nextInt(999999);

                    Request.Builder builder = request.newBuilder();

                    // 在原request的基础上,添加时间戳,随机数,签名等请求头,重新构建request
                    builder.method(request.method(), request.body());
                    
                    // header() replaces any earlier value with the same name, so these values
                    // override whatever the caller set.
                    builder.header("time", timeFormat);
                    builder.header("nonce", nonce+"");
                    // The sign is built from the same timeFormat and nonce sent above, with a
                    // fixed prefix added before SignEncoder.encode, so the receiver can recompute
                    // it from the headers.
                    builder.header("sign", SignEncoder.encode("mro_gph" + generateSign(timeFormat, nonce)));
                    builder.header("sourceMallType", "21");
                    builder.header("Content-Type", "application/json");

                    UserBean userBean = SessionManager.currentUser;
                    // With no current user, the token header is still sent, with an empty value.
                    builder.header("token", userBean!=null ? AppUtils.getFirstNotEmpty(userBean.getToken(),""):"");

                    request = builder.build();
                	
                	Logger.debug("md5Sign="+request.headers().toString());
                	
                	// The body is copied into a separate buffer only for logging; the rebuilt
                	// request still carries its own body.
                	Buffer buffer = new Buffer();
                	if (request.body() != null) {
                		request.body().writeTo(buffer);
                		Logger.debug("TAG request.body() ==", "" + request.body().contentLength());
                	} else {
                		Logger.warn("request.body() == null", "");
                	}

                    try {
                        // Any exception while building this log text is printed and ignored, so
                        // logging cannot stop the request.
                        String action = request.url() + request.headers().toString() + (request.body() !=null? "?" + bodyToString(request.body(),buffer):"");
                        Logger.debug("TAG", action);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    
                    return chain.proceed(request);
                }
            });

			// 构建OkHttpClient
			this.httpClient = builder.build();
		}
		
		// 构建Retrofit
		this.retrofit = new Retrofit.Builder()
				.baseUrl(this.baseUrl)
                .client(this.httpClient)
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.build();
	}
	
	/**
     * 创建 API 服务
     *
     * @param service 接口类型
     */
    public <T> T create(Class<T> service) {
        // Each call returns a proxy bound to the shared client, converters and base URL.
        return this.retrofit.create(service);
    }

    /**
     * 服务器地址: 设置了系统属性 mall.baseUrl 时，url 中到 "/mobile/" 为止的部分换成该属性的值，
     * 否则原样返回
     */
    public static String serverUrl(String url) {
        // Example: with the property "B/" and url "X/mobile/api/", "/mobile/" is found at index 1,
        // so substring(9) gives "api/" and the result is "B/api/"; a null url returns null.
        String base = System.getProperty("mall.baseUrl");
        int index = url == null ? -1 : url.indexOf("/mobile/");
        if (base == null || base.isEmpty() || index < 0) {
            return url;
        }
        return base + url.substring(index + "/mobile/".length());
    }

    public static final class ApiRequestConfigBuilder {
        /**
         * Must be set before build(), since Retrofit rejects a null base URL.
         */
        public String baseUrl;

        /**
         * Each default is 10 * 1000 = 10000 ms.
         */
        public long connectTimeout = 10*1000;
        public long writeTimeout = 10*1000;
        public long readTimeout = 10*1000;

        /**
         * These static accessors are how the outer constructor reads the builder's fields.
         */
        public static long getConnectTimeout(ApiRequestConfigBuilder builder) {
			return builder.connectTimeout;
		}
        
        public static long getWriteTimeout(ApiRequestConfigBuilder builder) {
			return builder.writeTimeout;
		}

        public static long getReadTimeout(ApiRequestConfigBuilder builder) {
			return builder.readTimeout;
		}

        public static String getBaseUrl(ApiRequestConfigBuilder builder) {
			return builder.baseUrl;
		}
        
        public ApiRequestConfigBuilder() {
        }

        public ApiRequestConfigBuilder baseUrl(String val) {
            baseUrl = val;
            return this;
        }

        public ApiRequestConfigBuilder writeTimeout(long val) {
        	writeTimeout = val;
            return this;
        }

        public ApiRequestConfigBuilder readTimeout(long val) {
        	readTimeout = val;
            return this;
        }

        public ApiRequestConfigBuilder connectTimeout(long val) {
        	connectTimeout = val;
            return this;
        }

        public ApiRequestConfig build() {
            return new ApiRequestConfig(this);
        }
    }

    /**
     * An inner class, so it can be created only through an ApiRequestConfig instance. Network
     * state is checked before the call to force cache use and again after it to pick the
     * response's Cache-Control.
     */
    public class NetworkCacheInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
        	Request request = chain.request();
            if (!AppUtils.isNetworkConnected(MyApp.getInstance())) {
            	Request.Builder builder = request.newBuilder();
                // FORCE_CACHE lets OkHttp answer only from the cache; with no cached entry the
                // call gets a 504 response instead of going to the network.
                builder.cacheControl(CacheControl.FORCE_CACHE);
                request = builder.build();
                Logger.warn("no network");
            }
            Response response = chain.proceed(request);
            if (AppUtils.isNetworkConnected(MyApp.getInstance())) {
                //has network
            	String maxAge = request.cacheControl().toString();
            	Response.Builder newBuilder = response.newBuilder();
                newBuilder.header("Cache-Control", maxAge);
                newBuilder.removeHeader("Pragma"); //移除 响应头
                return newBuilder.build();
            } else {
                // no network
                int maxStale = 60*60*24*28; // 4周
            	Response.Builder newBuilder = response.newBuilder();
                newBuilder.header("Cache-Control", "public, only-if-cached, max-stale="+maxStale);
                newBuilder.removeHeader("Pragma"); //移除 响应头
                return  newBuilder.build();
            }
        }
    }
    
    /**
     * 签名
     * 规则为 sourceMallType+TIME+NONCE 拼接后取摘要
     */
    public static String generateSign(String timeFormat, int nonce) {
        // Example: time T and nonce 42 give the text "21" + T + "42", which HashUtil.hash then
        // digests.
        StringBuffer sb =  new StringBuffer();
        sb.append("21");
        sb.append(timeFormat);
        sb.append(nonce);
        Logger.debug("签名="+sb.toString());
        return HashUtil.hash(sb.toString());
    }

    public static String bodyToString(final RequestBody request,Buffer buffer) throws UnsupportedEncodingException {
        return requestBodyToString(request, buffer);
    }

    public static String requestBodyToString(RequestBody requestBody, Buffer buffer)
            throws UnsupportedEncodingException {
        // Bodies with no content type or a multipart type log the literal "null", so uploads are
        // not decoded as text.
        if (requestBody.contentType() == null || requestBody.contentType().toString().contains("multipart")) {
            return "null";
        }
        // Otherwise the buffered bytes are read as UTF-8 and URL-decoded; readUtf8 drains the
        // buffer.
        return URLDecoder.decode(buffer.readUtf8(), "UTF-8");
    }
}
