/*
 * Runs the search screen's four server requests and reports each outcome to the SearchContract
 * view as a success flag plus a payload or null. Hot terms, banner images and device search go
 * through the Retrofit client service: each is composed with the view's schedulers and observed by
 * a JkxClientNetworkObserver whose onSuccess, onFail and onError each map to one view callback.
 * The hot-activity request instead posts through BaseOkHttp and parses the JSON reply by hand.
 * Only requestHotRecommend calls showLoading, while the recommend and activity handlers call
 * hideLoading at the end of their branches.
 */
package com.jaltevia.android.app.mvp.presenter

import com.company.common.base.BasePresenter
import com.company.common.utils.LogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jaltevia.android.app.constant.UserPreference
import com.jaltevia.android.app.mvp.contract.SearchContract
import com.jaltevia.android.app.mvp.model.response.ActivityBean
import com.jaltevia.android.app.mvp.model.response.ActivityDataBean
import com.jaltevia.android.app.mvp.model.response.AdsBannerResponse
import com.jaltevia.android.app.mvp.model.response.BrandFBean
import com.jaltevia.android.app.mvp.model.response.SearchDataBean
import com.jaltevia.android.app.network.action.JkxClientNetworkObserver
import com.jaltevia.android.app.network.okhttp.BaseOkHttp
import com.jaltevia.android.app.network.okhttp.response.JsonResponseHandler
import com.jaltevia.android.app.network.retrofit.OpenPlatApi
import com.jaltevia.android.app.utils.UserUtils

import org.json.JSONException
import org.json.JSONObject

class SearchPresenter : BasePresenter<SearchContract.View>(), SearchContract.Presenter {
    /**
     * Loading is shown before the call and hidden in each of the three observer branches, so the
     * indicator is paired on success, server failure and transport error alike.
     */
    override fun requestHotRecommend() {
        view.showLoading()
        OpenPlatApi
                .getJkxClientService()
                .searchHot()
                .compose(view.applySchedulers())
                .subscribe(object : JkxClientNetworkObserver<SearchContract.View, SearchDataBean>(this) {
                    override fun onSuccess(view: SearchContract.View, data: SearchDataBean) {
                        LogUtils.e("------------>\n", Gson().toJson(data))
                        // A non-null but empty list still counts as success here, unlike
                        // requestHotActivity, which reports an empty result as a failure.
                        if (data.data != null && data.data.list != null) {
                            view.onResponseRecommend(true, data.data.list)
                        } else {
                            view.onResponseRecommend(false, null)
                        }
                        view.hideLoading()
                    }

                    override fun onFail(view: SearchContract.View, data: SearchDataBean) {
                        view.onResponseRecommend(false, null)
                        view.hideLoading()
                    }

                    override fun onError(view: SearchContract.View, throwable: Throwable) {
                        view.onResponseRecommend(false, null)
                        view.hideLoading()
                    }
                })
    }

    /**
     * The reply carries the activity list as a JSON string inside data.detail, so it is decoded
     * twice: first into ActivityDataBean, then the detail string into a list of ActivityBean.
     */
    override fun requestHotActivity() {


        // The path is appended with no separator, so HOST_PATH is expected to end in "/".
        val  url = UserPreference.HOST_PATH+"v1/common/setting/getMemCache"
        val params = UserUtils.searchActivityParams()

        BaseOkHttp.getInstance(view.getBaseActivity()).post(view.getBaseActivity(), url, params, object : JsonResponseHandler() {
            // Transport or HTTP failure reports false with null and clears loading, the same
            // outcome as an unusable success body.
            override fun onFailure(statusCode: Int, error_msg: String) {
                LogUtils.e("-----activity---error_msg---->\n", error_msg)
                view.onResponseActivity(false, null)
                view.hideLoading()
            }

            override fun onSuccess(statusCode: Int, response: JSONObject) {
                try {
                    // The value is thrown away; the call only makes a body without a "msg" key
                    // throw JSONException, which the catch below turns into a failure report.
                    response.getString("msg")
                    LogUtils.e("-----activity------->\n", Gson().toJson(response))
                    // Only status 200 is parsed; any other status that reaches onSuccess is
                    // reported as a failure.
                    if (statusCode == 200) {

                        val activityDataBean = Gson().fromJson<ActivityDataBean>(response.toString(), object : TypeToken<ActivityDataBean>() {
                            }.type)
                        if (activityDataBean?.data != null
                                && activityDataBean.data.detail != null) {

                            // The TypeToken keeps the ActivityBean element type, so Gson builds
                            // real beans rather than generic maps; for example, a detail of
                            // "[{…},{…}]" yields a two-item list.
                            val result = Gson().fromJson<ArrayList<ActivityBean>>(activityDataBean.data.detail,
                                    object : TypeToken<ArrayList<ActivityBean>>() {
                                    }.type)

                            // A null or empty list is reported as false with null, so the view
                            // only ever receives a non-empty list on success.
                            if (result != null && result.size > 0) {
                                view.onResponseActivity(true, result)
                            } else {
                                view.onResponseActivity(false, null)
                            }
                        } else {
                            view.onResponseActivity(false, null)
                        }

                    } else {
                        view.onResponseActivity(false, null)
                    }
                    com.jaltevia.android.app.network.okhttp.util.LogUtils.e("msg", response.toString())
                } catch (e: JSONException) {
                    view.onResponseActivity(false, null)
                    e.printStackTrace()
                }

                // Placed after the try/catch so loading is cleared both after normal parsing and
                // after a caught JSONException.
                view.hideLoading()
            }

        })

    }

    /**
     * Fetches the banner list for the "app_item_recommend" slot without touching the loading
     * state. A server failure passes the response body through so the view can read it, while a
     * transport error passes null.
     */
    override fun requestImg() {
        OpenPlatApi
                .getJkxClientService()
                .getBannerList("app_item_recommend")
                .compose(view.applySchedulers())
                .subscribe(object : JkxClientNetworkObserver<SearchContract.View, AdsBannerResponse>(this) {
                    override fun onSuccess(view: SearchContract.View, data: AdsBannerResponse) {
                        view.onResponseMineImg(true, data)
                    }

                    override fun onFail(view: SearchContract.View, data: AdsBannerResponse) {
                        view.onResponseMineImg(false, data)
                    }

                    override fun onError(view: SearchContract.View, throwable: Throwable) {
                        view.onResponseMineImg(false, null)
                    }
                })


    }

    /**
     * The keyword may be null and is forwarded as is, with page and 999 as the remaining
     * arguments. Success and failure both hand over the whole BrandFBean uninspected; only a
     * transport error gives null.
     */
    override fun requestPhoneSearch(keyWord: String?,page : Int) {
        OpenPlatApi
                .getJkxClientService()
                .deviceSearch(keyWord,page, 999)
                .compose(view.applySchedulers())
                .subscribe(object : JkxClientNetworkObserver<SearchContract.View, BrandFBean>(this) {
                    override fun onSuccess(view: SearchContract.View, data: BrandFBean) {

                        view.onResponseSearch(true, data)

                    }

                    override fun onFail(view: SearchContract.View, data: BrandFBean) {
                        view.onResponseSearch(false, data)

                    }

                    override fun onError(view: SearchContract.View, throwable: Throwable) {
                        view.onResponseSearch(false, null)
                    }
                })

    }
}
