/*
 * Builds Retrofit proxies for the two API interfaces and caches them in static fields. Each getter
 * first calls resetIfUserChanged, which drops both cached proxies when the current user id differs
 * from the one last seen, so the getter then rebuilds them. Every build creates a fresh
 * OkHttpClient with its own cookie store, a debug-gated body logger and a network interceptor.
 * That interceptor's header values are read once at build time, which is why a user switch must
 * force a rebuild.
 */
package com.zennerel.client.netwrok;

import android.os.Build;

import com.zennerel.baselib.utils.LogTextUtils;
import com.zennerel.baselib.utils.netstate.NetworkStateUtils;
import com.zennerel.client.app.MddApp;
import com.zennerel.client.mvp.ui.helper.UserInfoHelper;
import com.zennerel.client.netwrok.api.ApiService;
import com.zennerel.client.netwrok.api.GatewayService;
import com.zennerel.client.netwrok.converter.ResponseConverterFactory;
import com.zennerel.client.netwrok.interceptor.params.CommonParamsInterceptorBuilder;
import com.zennerel.client.util.DebugUtils;
import com.orhanobut.logger.Logger;

import java.net.CookieManager;
import java.util.concurrent.TimeUnit;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * 请求网络创建
 */
public class ApiClient {
    public static final String TAG = ApiClient.class.getSimpleName();
    /**
     * One RxJava adapter factory shared by every Retrofit instance built here, letting service
     * methods return Observables.
     */
    private static final CallAdapter.Factory callAdapterFactory = RxJavaCallAdapterFactory.create();
    private static ApiService apiService;
    private static GatewayService gatewayService;
    /**
     * Starts empty, so the first check against a non-empty user id clears the still-null services
     * and records that id. Once a null id has been stored, the next check is skipped and only
     * records the new id.
     */
    private static String lastUserId = "";


    public static ApiService getApiService() {
        resetIfUserChanged();
        // Built lazily and reused until a user change nulls it again.
        if (apiService == null) {
            apiService = createService(ApiService.class);
        }
        return apiService;
    }

    public static GatewayService getGatewayService() {
        resetIfUserChanged();
        if (gatewayService == null) {
            gatewayService = createService(GatewayService.class);
        }
        return gatewayService;
    }

    /**
     * 用户切换后丢弃已创建的服务，使请求头中的用户信息重新生成
     */
    public static void resetIfUserChanged() {
        if (lastUserId != null && !lastUserId.equals(UserInfoHelper.getUserId())) {
            apiService = null;
            gatewayService = null;
        }
        lastUserId = UserInfoHelper.getUserId();
    }

    public static <S> S createService(Class<S> serviceClass) {
        // Each call builds a new Retrofit and OkHttpClient; only the two getters cache the result.
        return createRetrofit("https://api.example/index.php/v2.12.0/").create(serviceClass);
    }

    private static Retrofit createRetrofit(String baseUrl) {
        OkHttpClient client = newClientBuilder()
                .connectTimeout(25, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder().client(client).baseUrl(baseUrl)
                .addConverterFactory(ResponseConverterFactory.create())
                .addCallAdapterFactory(callAdapterFactory)
                .build();
    }

    private static OkHttpClient.Builder newClientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // A new cookie manager per client means cookies live only as long as this client, so a
        // rebuild after a user switch starts with no cookies.
        CookieManager cookieManager = new CookieManager();
        builder.cookieJar(new JavaNetCookieJar(cookieManager));
        builder.addInterceptor(createLoggingInterceptor());
        // All header values are evaluated here, once per build. The network type, device data and
        // user values stay as they were when the client was created until the services are
        // rebuilt. The network type name goes through escapeUnicode so the header value holds only
        // printable ASCII.
        builder.addNetworkInterceptor(new CommonParamsInterceptorBuilder()
                .addHeaderParam("PHONETYPE", "android")
                .addHeaderParam("PHONENAME", Build.BRAND)
                .addHeaderParam("SYSTEMVERSION", Build.VERSION.RELEASE)
                .addHeaderParam("NETWORKSTATUS", escapeUnicode(NetworkStateUtils.getNetworkTypeName(
                        NetworkStateUtils.getNetworkType(MddApp.getInstance().getApplicationContext()))))
                .addHeaderParam("RATIO", MddApp.getInstance().getDeviceRatio())
                .addHeaderParam("APPVERSION", "2.12.0.1")
                .addParam("appcode", "GZJLF001")
                .addHeaderParam("PHONETYPE", "android")
                .addHeaderParam("userId", UserInfoHelper.getUserId())
                .addHeaderParam("userMobile", UserInfoHelper.getUserMobile())
                .addHeaderParam("userMD5Password", UserInfoHelper.getUserPassword())
                .addHeaderParam("APPCODE", "GZJLF001")
                .build());
        return builder;
    }

    /**
     * HTTP日志拦截器，调试时输出请求与返回内容
     */
    private static HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor.Logger logger = new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // The debug check runs for each message, so when isDebug is false the body is
                // still read for logging but nothing is printed.
                if (DebugUtils.isDebug(MddApp.getInstance())) {
                    Logger.t("返回的数据").e(LogTextUtils.format(message));
                }
            }
        };
        return new HttpLoggingInterceptor(logger).setLevel(HttpLoggingInterceptor.Level.BODY);
    }


    private static String escapeUnicode(String input) {
        StringBuffer escaped = new StringBuffer();
        int i = 0, len = input.length();
        char ch;
        for (; i < len; i++) {
            ch = input.charAt(i);
            if (31 < ch && ch < 127) {
                // ch is a printable ascii character.
                escaped.append(ch);
            } else {
                // ch is not a printable ascii character.
                escaped.append(String.format("\\u%04x", (int) ch));
            }
        }
        return escaped.toString();
    }
}
