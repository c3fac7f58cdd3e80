/*
 * Builds one shared Retrofit client and hands out cached service proxies for API interfaces.
 * getInstance lazily creates the single manager, and creating it builds the retrofit field, which
 * calls configGson and configOkHttpClient; the latter adds the logging interceptor in debug
 * builds. getService and getApiService then create each interface's proxy once and return that
 * same object on later calls, so every caller shares one OkHttpClient with its interceptors and
 * timeouts.
 */
package com.garnevan.nt.api.core;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory;
import com.garnevan.nt.BuildConfig;
import com.garnevan.nt.api.core.coverter.ApiSecurityConverterFactory;
import com.garnevan.nt.api.core.interceptor.DeviceInfoInterceptor;
import com.garnevan.nt.api.core.interceptor.UserTokenCheckInterceptor;
import com.telvilia.api.coverter.NobodyConverterFactory;
import com.telvilia.api.coverter.NullOrEmptyConverterFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class HttpApiManager {
    /**
     * Declared volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed manager.
     */
    private static volatile HttpApiManager httpApiManager;
    /**
     * Maps an interface class to its Retrofit proxy. It is only read and written inside the
     * synchronized getService, because HashMap has no locking of its own.
     */
    private HashMap<Class, Object> httpApiCache = new HashMap<Class, Object>();
    /**
     * The host in the base URL is replaced by the system property garnevan.server.host when that
     * property is set, and is left unchanged otherwise. Retrofit asks converter factories in the
     * order they were added and uses the first one that handles a type, so reordering them changes
     * which converter wins.
     */
    private Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("http://203.0.113.11:8088/".replace("203.0.113.11", System.getProperty("garnevan.server.host", "203.0.113.11")))
            .addCallAdapterFactory(CoroutineCallAdapterFactory.create())
            .addConverterFactory(ApiSecurityConverterFactory.create(configGson()))
            .addConverterFactory(NobodyConverterFactory.create())
            .addConverterFactory(NullOrEmptyConverterFactory.create())
            .client(configOkHttpClient())
            .build();

    private HttpApiManager() {
    }

    private static Gson configGson() {
        return new GsonBuilder().serializeNulls()
                .setLenient()
                .create();
    }

    private static OkHttpClient configOkHttpClient() {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

        // Application interceptors run in the order they were added. The logging interceptor is
        // added after these two, so it sees each request after any changes they make.
        okHttpClientBuilder.connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(45, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new DeviceInfoInterceptor())
                .addInterceptor(new UserTokenCheckInterceptor());
        applyApiHttpLoggingInterceptor(okHttpClientBuilder);
        return okHttpClientBuilder.build();
    }

    // Adds the logging interceptor via reflection so the dependency is only needed in debug builds
    private static void applyApiHttpLoggingInterceptor(OkHttpClient.Builder okHttpClientBuilder) {
        // Any reflection failure, such as the logging class being absent, is caught and printed,
        // and the client is still built without logging.
        if (BuildConfig.DEBUG) {
            try {
                Class<?> clazz = Class.forName("okhttp3.logging.HttpLoggingInterceptor");
                Object loggingInterceptorInstance = clazz.newInstance();
                Method addInterceptorMethod = okHttpClientBuilder.getClass().getMethod("addInterceptor", Interceptor.class);
                addInterceptorMethod.invoke(okHttpClientBuilder, loggingInterceptorInstance);
                // BODY is an enum constant, so it is read as a static field with get(null) and
                // passed to setLevel.
                Field bodyField = Class.forName("okhttp3.logging.HttpLoggingInterceptor$Level").getDeclaredField("BODY");
                clazz.getMethod("setLevel", Class.forName("okhttp3.logging.HttpLoggingInterceptor$Level")).invoke(loggingInterceptorInstance, bodyField.get(null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized <T> T getService(Class<T> clazz) {
        // Example: the first call with an interface creates and stores its proxy, and a second
        // call with the same class returns that same stored object.
        if (httpApiCache.containsKey(clazz)) {
            return (T) httpApiCache.get(clazz);
        }
        T service = retrofit.create(clazz);
        httpApiCache.put(clazz, service);
        return service;
    }

    public static HttpApiManager getInstance() {
        // This is double-checked locking: the unlocked check skips synchronization once the
        // instance exists, and the inner check stops two racing threads from each creating one.
        if (httpApiManager == null) {
            synchronized (HttpApiManager.class) {
                if (httpApiManager == null) {
                    httpApiManager = new HttpApiManager();
                }
            }
        }
        return httpApiManager;
    }

    public static <T> T getApiService(Class<T> clazzT) {
        return getInstance().getService(clazzT);
    }
}
