// Stand-in for the maker's ad and install-count library (not available here): the install-count
// call.
package com.dwi.lib.utils;

import com.dwi.lib.models.AppCount;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Posts one install of an app: its name, its icon as Base64, its package and the account.
 */
public interface ApiInterface {
    @FormUrlEncoded
    @POST("app_count")
    Call<AppCount> postApplicationCount(@Field("app_name") String appName, @Field("app_icon") String appIcon,
                                        @Field("package_name") String packageName, @Field("account") String account);
}
