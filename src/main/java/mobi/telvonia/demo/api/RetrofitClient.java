/*
 * Builds and caches the Retrofit instances that turn interfaces such as ApiService into callable
 * services. There are two independent pipelines. The plain one uses a shared OkHttp builder that
 * gets an Authorization interceptor plus full-body logging. The other also registers an RxJava
 * call adapter and gets a fresh client with only the Authorization interceptor. Each pipeline
 * remembers the last token it was built with and rebuilds its Retrofit only when a different
 * non-empty token arrives. Calls with the same token therefore reuse the cached instance. The
 * basic-auth entry points turn a login and password into a header value and funnel into the
 * token-based methods.
 */
package mobi.telvonia.demo.api;

import android.text.TextUtils;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit & OkHttp configuration.
 */
public class RetrofitClient {

    /**
     * The default base ends in a slash, which Retrofit requires, so any replacement URL must also
     * end with one.
     */
    public static final String API_BASE_URL = "http://api.example" + "/id/" +
            Integer.toString(55) + "/";

    /**
     * The plain builder is kept so it can be rebuilt with a new client. The adapter builder is
     * assigned in the second static block.
     */
    private static Retrofit.Builder
            retrofitBuilder = new Retrofit.Builder(),
            adapterRetrofitBuilder;
    public static Retrofit retrofit;
    private static Retrofit adapterRetrofit;
    private static OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
    /**
     * These hold the last token applied to each pipeline. Both start null, so the first non-empty
     * token always triggers a rebuild.
     */
    private static String loggingAuthToken, adapterAuthToken;

    static {
        // A JVM system property named api.base.url, if set, replaces the default base URL for this
        // pipeline.
        retrofitBuilder.baseUrl(System.getProperty("api.base.url", API_BASE_URL)).addConverterFactory(GsonConverterFactory.create());
        retrofit = retrofitBuilder.build();
    }


    static {
        adapterRetrofitBuilder = new Retrofit.Builder();
        // The RxJava adapter factory lets services from this pipeline declare RxJava return types
        // as well as plain Call.
        adapterRetrofitBuilder.baseUrl(System.getProperty("api.base.url", API_BASE_URL)).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        adapterRetrofit = adapterRetrofitBuilder.build();
    }


    public static <S> S createService(Class<S> serviceClass) {
        //USE BASIC MODULE CREDENTIALS
        return createBasicAuthService(serviceClass, "YOUR_API_LOGIN", "YOUR_API_PASSWORD");
    }

    /**
     * An empty or null token does not clear an earlier one: the current retrofit is reused with
     * whatever interceptor it last received.
     */
    public static <S> S createAuthorizedService(Class<S> serviceClass, String authToken) {
        if (!TextUtils.isEmpty(authToken)) {
            Interceptor authInterceptor =
                    chain -> chain.proceed(chain.request().newBuilder().
                            header("Authorization", authToken)
                            .build());
            //Rebuild the client only when the token changes
            if (!authToken.equals(loggingAuthToken)) {
                loggingAuthToken = authToken;
                // Clearing first means a new token replaces the old Authorization interceptor
                // instead of stacking a second one.
                httpClientBuilder.interceptors().clear();
                httpClientBuilder.addInterceptor(authInterceptor);
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                //Initialize logging interceptor only once
                if (httpClientBuilder.interceptors().size() < 2) {
                    // The size test runs right after the clear and one add, so it sees 1 and this
                    // block runs on every rebuild. The earlier clear keeps only one logging
                    // interceptor in the chain. BODY level logs full request and response bodies,
                    // and redactHeader hides the Authorization value in those logs.
                    logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                    logging.redactHeader("Authorization");
                    httpClientBuilder.addInterceptor(logging);
                }
                // Only the rebuilt Retrofit sees the new client. Services created earlier keep the
                // old one.
                retrofitBuilder.client(httpClientBuilder.build());
                retrofit = retrofitBuilder.build();
            }
        }
        return retrofit.create(serviceClass);
    }

    public static <S> S createBasicAuthService(Class<S> serviceClass, String login, String password) {
        if (!TextUtils.isEmpty(login) && !TextUtils.isEmpty(password)) {
            // Credentials.basic returns the value "Basic " followed by the Base64 of
            // login:password, ready for the Authorization header.
            String authToken = Credentials.basic(login, password);
            return createAuthorizedService(serviceClass, authToken);
        } else
            return createAuthorizedService(serviceClass, null);
    }


    public static <S> S createServiceWithoutLogging(Class<S> serviceClass) {
        //USE BASIC MODULE CREDENTIALS
        return createBasicAuthServiceWithoutLogging(serviceClass, "YOUR_API_LOGIN", "YOUR_API_PASSWORD");
    }

    public static <S> S createAuthorizedServiceWithoutLogging(Class<S> serviceClass, String authToken) {
        if (!TextUtils.isEmpty(authToken)) {
            Interceptor authInterceptor =
                    chain -> chain.proceed(chain.request().newBuilder().
                            header("Authorization", authToken)
                            .build());
            //Rebuild the client only when the token changes
            if (!authToken.equals(adapterAuthToken)) {
                adapterAuthToken = authToken;
                // Each token change gets a brand-new OkHttp builder, so this client never shares
                // interceptors with the logging pipeline.
                adapterRetrofitBuilder.client(new OkHttpClient.Builder().addInterceptor(authInterceptor).build());
                adapterRetrofit = adapterRetrofitBuilder.build();
            }
        }
        return adapterRetrofit.create(serviceClass);
    }

    public static <S> S createBasicAuthServiceWithoutLogging(Class<S> serviceClass, String login, String password) {
        if (!TextUtils.isEmpty(login) && !TextUtils.isEmpty(password)) {
            String authToken = Credentials.basic(login, password);
            return createAuthorizedServiceWithoutLogging(serviceClass, authToken);
        } else
            return createAuthorizedServiceWithoutLogging(serviceClass, null);
    }

}
