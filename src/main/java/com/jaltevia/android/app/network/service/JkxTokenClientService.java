/*
 * Declares, for Retrofit, user-specific endpoints: order list and count, a registration check, and
 * coupon taking, listing, counting, binding and recommendation. It also repeats the home page and
 * coupon info requests found in JkxClientService. As there, each method returns an RxJava
 * Observable that issues its request on subscription, and paths resolve against the base URL of
 * the Retrofit instance that builds this interface.
 */
package com.jaltevia.android.app.network.service;

import com.jaltevia.android.app.mvp.model.response.ApiCouponInfoResponse;
import com.jaltevia.android.app.mvp.model.response.ApiCouponInfoResponse2;
import com.jaltevia.android.app.mvp.model.response.ApiCouponTakeResponse;
import com.jaltevia.android.app.mvp.model.response.ApiIsRes;
import com.jaltevia.android.app.mvp.model.response.ApiResponse;
import com.jaltevia.android.app.mvp.model.response.ApiUserCouponResponse;
import com.jaltevia.android.app.mvp.model.response.ApiraiseCouponBindRespons;
import com.jaltevia.android.app.mvp.model.response.AppraiseMyCouponRespons;
import com.jaltevia.android.app.mvp.model.response.AppraiseUserCouponRespons;
import com.jaltevia.android.app.mvp.model.response.AppraiseUserWxRespons;
import com.jaltevia.android.app.mvp.model.response.CpSendEntity;
import com.jaltevia.android.app.mvp.model.response.HomePageResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface JkxTokenClientService {

    /**
     * Same request as JkxClientService.getPagedata. Which copy runs depends on which service
     * instance the caller holds.
     */
    @GET("v1/common/app/home")
    Observable<HomePageResponse> getPagedata(@Query("key") String key, @Query("brand") String brand, @Query("model") String model,
                                             @Query("cityId") int cityId, @Query("lng") double lng, @Query("lat") double lat
    );

    /**
     * page and rows are Strings here, so the caller supplies their exact text, such as "1" and
     * "20". A null value is left out of the form.
     */
    @FormUrlEncoded
    @POST("v1/user/order/list")
    Observable<ApiResponse> testToken(@Field("page") String page, @Field("rows") String rows);

    @FormUrlEncoded
    @POST("v1/common/setting/getMemCache")
    Observable<CpSendEntity> getSendCouponInfo(@Field("key") String key);

    @FormUrlEncoded
    @POST("v1/promotion/coupon/take")
    Observable<ApiCouponTakeResponse> getCouponTake(@Field("tplKey") String tplKey);

    @POST("v1/promotion/coupon/getCouponInfo")
    @FormUrlEncoded
    Observable<ApiCouponInfoResponse> getCouponInfo(@Field("tplKeys") String tplKeys);

    @POST("v1/user/order/count")
    Observable<AppraiseUserWxRespons> getOrderCount();

    @POST("v1/user/isReg")
    Observable<ApiIsRes> isReg();

    @FormUrlEncoded
    @POST("v1/promotion/coupon/recommend")
    Observable<ApiUserCouponResponse> recommendList(@Field("orderId") String orderId);

    @POST("v1/promotion/coupon/myCount")
    Observable<AppraiseUserCouponRespons> getCouponCount();

    /**
     * status is sent as given; a null status is omitted from the body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("v1/promotion/coupon/my")
    Observable<AppraiseMyCouponRespons> getMyCouponData(@Field("page") String page, @Field("rows") String rows, @Field("status") String status);


    @FormUrlEncoded
    @POST("v1/promotion/coupon/bind")
    Observable<ApiraiseCouponBindRespons> bindCoupon(@Field("code") String code);



    /**
     * Same endpoint and form field as getCouponInfo; only the response class used for parsing
     * differs.
     */
    @POST("v1/promotion/coupon/getCouponInfo")
    @FormUrlEncoded
    Observable<ApiCouponInfoResponse2> getCouponInfo2(@Field("tplKeys") String tplKeys);
}
