/*
 * Routes Glide's image loading through a custom OkHttp client. Glide finds the annotated module
 * and calls registerComponents, which builds the client through the nested factory and installs it
 * as the loader for GlideUrl models. The factory sets up a TLS context from the platform's default
 * trust store. It passes that context's socket factory and the first trust manager to the OkHttp
 * builder, and limits connect and read waits to twenty seconds each.
 */
package com.syrelia.mromall.loader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

@GlideModule
public class MyAppGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient okHttpClient = SslClientFactory.createClient();
        // replace, rather than append, removes Glide's default URL loader, so every GlideUrl
        // fetched as an InputStream goes through this client.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
    }


    public static class SslClientFactory {

        public static OkHttpClient createClient() {
            try {
                // 使用系统默认的信任管理器
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the system's installed CA certificates.
                trustManagerFactory.init((KeyStore) null);
                final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

                // 使用信任管理器创建一个SSL上下文
                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, trustManagers, new SecureRandom());

                // 从SSL上下文创建一个SSL套接字工厂
                final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

                // 创建OkHttpClient对象
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // OkHttp needs the trust manager next to the socket factory; the cast assumes the
                // first entry from the default factory is an X509TrustManager.
                builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);
                builder.connectTimeout(20, TimeUnit.SECONDS);
                builder.readTimeout(20, TimeUnit.SECONDS);

                return builder.build();
            } catch (Exception e) {
                // Checked failures, such as a missing algorithm or a failed init, are rethrown
                // unchecked, so component registration stops instead of going on with no client.
                throw new RuntimeException(e);
            }
        }
    }
}
