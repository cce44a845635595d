package com.dorvoro.gps.app;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gives the VDFApi of the current server (ServiceUtil). A reply that is not 2xx fails the call
 * with an IOException whose message is the reply's text, so that presenters can read the
 * service's own error (e.g. "Loginkey invalid.") from it.
 */
public class ApiHelper {
    private static VDFApi sVdfApi;

    private ApiHelper() {
    }

    public static synchronized VDFApi getVdfApi() {
        if (sVdfApi == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Response response = chain.proceed(chain.request());
                        if (!response.isSuccessful()) {
                            ResponseBody body = response.body();
                            String text = body == null ? "" : body.string();
                            response.close();
                            throw new IOException(text.isEmpty() ? "HTTP " + response.code() : text);
                        }
                        return response;
                    })
                    .build();
            sVdfApi = new Retrofit.Builder()
                    .baseUrl(ServiceUtil.getBaseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(VDFApi.class);
        }
        return sVdfApi;
    }

    /**
     * A @Body parameter: the map as one JSON object (nested maps, lists, arrays and entities
     * included), the way ShareDialog sends its body.
     */
    public static RequestBody jsonBody(Map<String, Object> map) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }

    /**
     * Drops the client, so the next call is built for the server set now.
     */
    static synchronized void reset() {
        sVdfApi = null;
    }
}
