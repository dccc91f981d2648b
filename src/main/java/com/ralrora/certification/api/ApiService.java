/*
 * Declares the HTTP calls as Retrofit methods that return RxJava Observables. The five auth-server
 * calls are form posts whose answers come wrapped in BaseT, while the two gateway calls are GETs
 * that return the raw body unparsed. Every path is relative, so it resolves against the base URL
 * of the Retrofit instance the service is built from.
 */
package com.ralrora.certification.api;

import com.ralrora.certification.base.BaseT;
import com.ralrora.certification.entity.IdEntity;
import com.ralrora.certification.entity.TimeOutEntity;
import com.ralrora.certification.entity.VerifyEntity;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The auth server's calls (each with the sign of its URL), and the Wi-Fi gateway's.
 */
public interface ApiService {
    /**
     * The auth server's base URL; the system property auth.base_url points it elsewhere.
     */
    String BASE_URL = System.getProperty("auth.base_url", "http://auth.example/authapp/");

    /**
     * Sends each map entry as a form field, followed by a separate sign field.
     */
    @FormUrlEncoded
    @POST("captcha/send.json")
    Observable<BaseT<ResponseBody>> sendSms(@FieldMap Map<String, String> map, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("captcha/verify.json")
    Observable<BaseT<IdEntity>> verificationCode(@FieldMap Map<String, String> map, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("auth/terminalinfo.json")
    Observable<BaseT<TimeOutEntity>> isTimeOut(@FieldMap Map<String, String> map, @Field("sign") String sign);

    /**
     * All MACs go in one macs field, and the answer holds one VerifyEntity for each MAC.
     */
    @FormUrlEncoded
    @POST("wifi/verify.json")
    Observable<BaseT<ArrayList<VerifyEntity>>> postWifi(@Field("macs") String macs, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("wifi/share.json")
    Observable<BaseT<String>> shareWifi(@FieldMap Map<String, String> map, @Field("sign") String sign);

    /**
     * The gateway's token, as the body's text.
     */
    @GET("token")
    Observable<ResponseBody> getToken();

    /**
     * Passes token and user_id as query parameters; e.g. token abc and user 7 request
     * auth?token=abc&user_id=7.
     */
    @GET("auth")
    Observable<ResponseBody> applyAuthPass(@Query("token") String token, @Query("user_id") String userId);
}
