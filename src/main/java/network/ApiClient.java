package network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client for the OpenSubtitles REST API, which answers only requests that name their
 * client in the X-User-Agent header.
 */
public class ApiClient {

    /** Where the OpenSubtitles REST API is. */
    public static String baseUrl = "https://rest.opensubtitles.org/";

    public Retrofit retrofit;

    public ApiClient() {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // header() replaces any X-User-Agent that the request already had, on every call
                // through this client.
                return chain.proceed(chain.request().newBuilder().header("X-User-Agent", "TemporaryUserAgent").build());
            }
        }).build();
        // baseUrl is read here, so a later change of it reaches only clients built afterwards.
        retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create()).build();
    }
}
