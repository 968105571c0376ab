/*
 * Declares, for Retrofit, the app's general HTTP endpoints: SMS and image login codes, device
 * category, brand and model lookups, service centres, regions, banners, coupons, app version,
 * server time and file download. Each method returns an RxJava Observable. With Retrofit's RxJava
 * adapter the request is sent only when the Observable is subscribed, and each new subscription
 * sends it again. Paths are relative and resolve against the base URL of the Retrofit instance
 * that builds this interface; downloadUrl is the exception. Several paths are declared twice, with
 * different parameter encoding or a different response type.
 */
package com.jaltevia.android.app.network.service;

import com.jaltevia.android.app.mvp.model.response.ACommonBean;
import com.jaltevia.android.app.mvp.model.response.AdsBannerResponse;
import com.jaltevia.android.app.mvp.model.response.AdsBannerResponseX;
import com.jaltevia.android.app.mvp.model.response.ApiCouponInfoResponse;
import com.jaltevia.android.app.mvp.model.response.ApiCouponInfoResponse2;
import com.jaltevia.android.app.mvp.model.response.ApiResponse;
import com.jaltevia.android.app.mvp.model.response.AppPhoneResponse;
import com.jaltevia.android.app.mvp.model.response.AppVersionResponse;
import com.jaltevia.android.app.mvp.model.response.AppraiseCountResponse;
import com.jaltevia.android.app.mvp.model.response.AppraiseGoodResponse;
import com.jaltevia.android.app.mvp.model.response.BrandCBean;
import com.jaltevia.android.app.mvp.model.response.BrandDBean;
import com.jaltevia.android.app.mvp.model.response.BrandEBean;
import com.jaltevia.android.app.mvp.model.response.BrandFBean;
import com.jaltevia.android.app.mvp.model.response.BrandGBean;
import com.jaltevia.android.app.mvp.model.response.CListBean;
import com.jaltevia.android.app.mvp.model.response.FindResponse;
import com.jaltevia.android.app.mvp.model.response.HomePageResponse;
import com.jaltevia.android.app.mvp.model.response.KeepApiEntity;
import com.jaltevia.android.app.mvp.model.response.LocationApiResponse;
import com.jaltevia.android.app.mvp.model.response.LoginCodeResponse;
import com.jaltevia.android.app.mvp.model.response.LoginImgCodeResponse;
import com.jaltevia.android.app.mvp.model.response.PListBean;
import com.jaltevia.android.app.mvp.model.response.PhoneDetectionResponse;
import com.jaltevia.android.app.mvp.model.response.RepairReposeBean;
import com.jaltevia.android.app.mvp.model.response.SearchDataBean;
import com.jaltevia.android.app.mvp.model.response.SmsByMalResponse;
import com.jaltevia.android.app.mvp.model.response.TimeStampBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface JkxClientService {

    /**
     * 登录页
     *
     * @param mobile 手机号
     * @return LoginCodeResponse
     */
    @FormUrlEncoded
    @POST("v1/common/smscode")
    Observable<LoginCodeResponse> smscode(@Field("authcode") String authcode, @Field("sessionkey") String sessionkey,
                                          @Field("mobile") String mobile);

    /**
     * Sends tencentJson as one opaque string. currentTime and length are primitives, so they are
     * always written into the form as decimal text; for example, length 6 becomes "6".
     */
    @FormUrlEncoded
    @POST("v1/common/smscode/tencent/captcha")
    Observable<LoginCodeResponse> smscodeTencent(@Field("mobile") String mobile, @Field("tencentJson") String tencentJson,
                                                 @Field("currentTime") long currentTime, @Field("length") int length);

    @FormUrlEncoded
    @POST("v1/device/getModel")
    Observable<PhoneDetectionResponse> getModel(@Field("brand") String brand, @Field("model") String model);

    @POST("v1/common/setting/getMemCache")
    Observable<RepairReposeBean> getMemCache(@Query("key") String key);

    /**
     * Posts key as form data and types the payload only as Object inside ACommonBean, so callers
     * must cast or convert it themselves.
     */
    @FormUrlEncoded
    @POST("v1/common/setting/getMemCache")
    Observable<ACommonBean<Object>> searchHotActivity(@Field("key") String key);

    @FormUrlEncoded
    @POST("v1/device/category/list/v1")
    Observable<BrandCBean> getDeviceCategoryListV1(@Field("id") int id);

    @FormUrlEncoded
    @POST("v1/device/category/list/v2")
    Observable<BrandGBean> getDeviceCategoryListV2(@Field("fid") int fid);

    /**
     * Has no parameters, so it is posted with an empty body.
     */
    @POST("v1/device/category/list")
    Observable<BrandCBean> getDeviceCategoryList();

    /**
     * categoryId is boxed. Retrofit leaves a null field out of the form, so passing null sends no
     * categoryId at all instead of failing.
     */
    @FormUrlEncoded
    @POST("v1/device/brand/list")
    Observable<BrandDBean> getDeviceBrandList(@Field("categoryId") Integer categoryId);

    /**
     * GET form of the path that getDeviceList2 posts to. A null categoryId or brandId is dropped
     * from the query string.
     */
    @GET("v1/device/getSeriesAndModelByBrand")
    Observable<BrandEBean> getSeriesAndModelByBrand(@Query("categoryId") Integer categoryId, @Query("brandId") Integer brandId);

    @FormUrlEncoded
    @POST("v1/device/list")
    Observable<BrandEBean> getDeviceList(@Field("categoryId") Integer categoryId, @Field("brandId") Integer brandId);


    /**
     * Same path as the GET above, but sent as form data with an extra troubleId. Any of the three
     * null values is omitted from the body.
     */
    @FormUrlEncoded
    @POST("v1/device/getSeriesAndModelByBrand")
    Observable<BrandEBean> getDeviceList2(@Field("categoryId") Integer categoryId, @Field("brandId") Integer brandId,
                                          @Field("troubleId") Integer troubleId);


    /**
     * 服务中心
     */
    @GET("v1/servicecenter/list")
    Observable<KeepApiEntity> servicecenter(@Query("cityId") int cityId);

    /**
     * lng and lat are Strings, so the caller controls their textual format instead of Retrofit
     * converting a double.
     */
    @GET("v1/servicecenter/all")
    Observable<KeepApiEntity> servicecenterAll(@Query("lng") String lng, @Query("lat") String lat);

    @GET("v1/common/article/list")
    Observable<FindResponse> getFindList(@Query("page") int page, @Query("size") int size);

    /**
     * cityId and the coordinates are primitives and are always sent. The doubles become text
     * through String.valueOf; for example, 116.4 becomes "116.4". JkxTokenClientService declares
     * the same request.
     */
    @GET("v1/common/app/home")
    Observable<HomePageResponse> getPagedata(@Query("key") String key, @Query("brand") String brand, @Query("model") String model,
                                             @Query("cityId") int cityId, @Query("lng") double lng, @Query("lat") double lat
    );

    @GET("v1/userDevice/getUserIdfaCode")
    Observable<ApiResponse> getUserIdfaCode(@Query("appId") int appId, @Query("idfa") int idfa);


    /**
     * 获取当地省份列表
     *
     * @return PListBean
     */
    @GET("v1/common/province/list")
    Observable<PListBean> provinceList();

    @FormUrlEncoded
    @POST("v1/common/city/list")
    Observable<CListBean> cityList(@Field("provinceId") int provinceId);

    @POST("v1/common/count")
    Observable<AppraiseCountResponse> appraiseCount();

    @POST("v1/appraise/list/good")
    Observable<AppraiseGoodResponse> appraiseListGood();

    @GET("v1/common/phone")
    Observable<AppPhoneResponse> getPhone();


    /**
     * Same path as getPhone, with an added orderSource query. A null orderSource produces a
     * request identical to getPhone.
     */
    @GET("v1/common/phone")
    Observable<AppPhoneResponse> getPhone2(@Query("orderSource") String orderSource);

    /**
     * The caller's MultipartBody.Part carries its own form name, filename and content type. This
     * path has no v1 prefix, unlike the others here.
     */
    @Multipart
    @POST("api/upload/image")
    Observable<ApiResponse> uploadAvatarFile(@Part MultipartBody.Part file);

    /**
     * scene_key goes in the query string here but in the form body in repairImgList, and the two
     * methods parse into different response types.
     */
    @POST("v1/common/banner/list")
    Observable<AdsBannerResponse> getBannerList(@Query("scene_key") String scene_key);

    @FormUrlEncoded
    @POST("v1/common/banner/list")
    Observable<AdsBannerResponseX> repairImgList(@Field("scene_key") String scene_key);

    @POST("v1/common/app/version")
    @FormUrlEncoded
    Observable<AppVersionResponse> getAppVersion(@Field("os") String os);

    @POST("v1/promotion/coupon/getCouponInfo")
    @FormUrlEncoded
    Observable<ApiCouponInfoResponse> getCouponInfo(@Field("tplKeys") String tplKeys);

    /**
     * Same endpoint and form field as getCouponInfo; only the class used to parse the JSON
     * differs.
     */
    @POST("v1/promotion/coupon/getCouponInfo")
    @FormUrlEncoded
    Observable<ApiCouponInfoResponse2> getCouponInfo2(@Field("tplKeys") String tplKeys);

    //获取验证码
    @POST("v1/common/imgcode")
    Observable<LoginImgCodeResponse> imgcode();

    /**
     * 判断经纬度所在位置
     */
    @FormUrlEncoded
    @POST("v1/common/getLocate")
    Observable<LocationApiResponse> getLocate(@Field("lat") String lat, @Field("lng") String lng);

    @GET("v1/device/sm/getSmsByMal")
    Observable<SmsByMalResponse> getSmsByMal(@Query("deviceId") String deviceId, @Query("mids") String mids);

    @GET("v1/device/hot/list")
    Observable<SearchDataBean> searchHot();

    @POST("v1/common/getSystemTime")
    Observable<TimeStampBean> getTimeStamp();

    @GET
    Observable<ResponseBody> downloadUrl(@Url String fileUrl);

    /**
     * The Java parameter named search is sent as keyWord. page and rows are primitives, so they
     * are always present.
     */
    @GET("v1/device/search")
    Observable<BrandFBean> deviceSearch(@Query("keyWord") String search, @Query("page") int page, @Query("rows") int rows);
}
