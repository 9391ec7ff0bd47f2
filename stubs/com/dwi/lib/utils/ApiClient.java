// Stand-in for the maker's ad and install-count library (not available here): a real Retrofit
// client whose server is a setting.
package com.dwi.lib.utils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the install-count server. Its base URL is the system property
 * "dwi.api.base_url", by default a server on this machine.
 */
public class ApiClient {
    public static final String BASE_URL_PROPERTY = "dwi.api.base_url";
    public static final String DEFAULT_BASE_URL = "http://localhost:8080/";

    public static Retrofit getSkylightClient() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
