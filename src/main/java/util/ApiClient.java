package util;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instance for RequestInterface on BASE_URL, read again on every call.
 */
public class ApiClient {

    /**
     * Not final, so a change takes effect on the next getClient call. Retrofit requires the base
     * URL to end in "/".
     */
    public static String BASE_URL = "http://127.0.0.1:8080/";

    /**
     * A new instance on every call, with nothing cached.
     */
    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
