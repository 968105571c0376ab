/*
 * Loads the data behind the repair screen: the category navigation, the series and models for a
 * brand, two levels of device categories, and banners. Each result is reported to the
 * RepairContract view. Every request composes with the view's applySchedulers transformer and
 * subscribes a JkxClientNetworkObserver bound to this presenter. Success passes the unwrapped
 * list, while failure, error or a missing payload passes null. Except for getMemCache, each method
 * calls showLoading first and every callback calls hideLoading, so the indicator is cleared on all
 * three outcomes. serviceToCommon is a separate conversion that flattens series-with-devices data
 * into PhCommonEntity rows tagged by itemView.
 */
package com.jaltevia.android.app.mvp.presenter

import com.blankj.utilcode.util.StringUtils
import com.company.common.base.BasePresenter
import com.company.common.utils.LogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jaltevia.android.app.mvp.contract.RepairContract
import com.jaltevia.android.app.mvp.model.response.AdsBannerResponseX
import com.jaltevia.android.app.mvp.model.response.BrandCBean
import com.jaltevia.android.app.mvp.model.response.BrandEBean
import com.jaltevia.android.app.mvp.model.response.BrandGBean
import com.jaltevia.android.app.mvp.model.response.PhCommonEntity
import com.jaltevia.android.app.mvp.model.response.RepairBean
import com.jaltevia.android.app.mvp.model.response.RepairReposeBean
import com.jaltevia.android.app.mvp.model.response.ServiceBean
import com.jaltevia.android.app.network.action.JkxClientNetworkObserver
import com.jaltevia.android.app.network.retrofit.OpenPlatApi
import com.jaltevia.android.app.utils.JkxStringUtils
import com.jaltevia.android.app.utils.homeUtils.HomeUtils

class RepairPresenter : BasePresenter<RepairContract.View>(),
    RepairContract.Presenter {
    override fun getMemCache() {
        // The "app_category_nav" entry holds its payload as a JSON array string in detail, which
        // is parsed into the list of RepairBean.
        OpenPlatApi.getJkxClientService()
            .getMemCache("app_category_nav")
            .compose(view.applySchedulers())
            .subscribe(object :
                JkxClientNetworkObserver<RepairContract.View, RepairReposeBean>(
                    this@RepairPresenter
                ) {
                override fun onSuccess(view: RepairContract.View, data: RepairReposeBean) {
                    // A null data or an empty detail string counts as no result, so Gson never
                    // parses an empty payload and the view gets false with null.
                    if (data?.data != null&&!StringUtils.isEmpty(data?.data!!.detail)) {
                        val repairList =
                            Gson().fromJson<List<RepairBean>>(data.data!!.detail,
                                object :
                                    TypeToken<List<RepairBean?>?>() {}.type
                            )
                       LogUtils.e("-------------->",Gson().toJson(repairList))
                        view.onResponseMem(true, repairList)

                    } else view.onResponseMem(false, null)
                }

                override fun onFail(view: RepairContract.View, data: RepairReposeBean) {
                    view.onResponseMem(false, null)
                }

                override fun onError(view: RepairContract.View, throwable: Throwable) {
                    view.onResponseMem(false, null)
                }
            })
    }

    //选择手机品牌
    override fun getSeriesAndModelByBrand(categoryId: Int?, brandId: Int?) {
        // Loading is shown before the request and every callback below hides it, so any new
        // callback path must also call hideLoading.
        view.showLoading()
        // A brandId of 0 is sent as null: 0 becomes null, 5 stays 5, and null stays null.
        val filterBrandId = if (brandId!=null&&brandId==0) {
            null
        } else brandId
        OpenPlatApi.getJkxClientService()
            .getSeriesAndModelByBrand(categoryId, filterBrandId)
            .compose(view.applySchedulers())
            .subscribe(object :
                JkxClientNetworkObserver<RepairContract.View, BrandEBean>(
                    this@RepairPresenter
                ) {
                override fun onSuccess(view: RepairContract.View, data: BrandEBean) {
                    // Only the detail field is forwarded. A missing data or detail yields null,
                    // the same value that onFail and onError send.
                    if (data?.data != null && data?.data!!.detail != null) {
                        view.onResponseAndModelByBrand(data.data!!.detail)
                    } else view.onResponseAndModelByBrand(null)
                    view.hideLoading()

                }

                override fun onFail(view: RepairContract.View, data: BrandEBean) {
                    view.onResponseAndModelByBrand(null)
                    view.hideLoading()
                }

                override fun onError(view: RepairContract.View, throwable: Throwable) {
                    view.onResponseAndModelByBrand(null)
                    view.hideLoading()
                }
            })
    }

    /**
     * 一级
     */
    override fun getDeviceList1(id: Int, repairBean: RepairBean?) {
        view.showLoading()
        // The first-level list is requested by id, while the second-level list below is requested
        // by fid.
        OpenPlatApi.getJkxClientService()
            .getDeviceCategoryListV1(id)
            .compose(view.applySchedulers())
            .subscribe(object :
                JkxClientNetworkObserver<RepairContract.View, BrandCBean>(
                    this@RepairPresenter
                ) {
                override fun onSuccess(view: RepairContract.View, data: BrandCBean) {
                    // repairBean is passed back unchanged on every path, so the view receives the
                    // entry it asked about together with the list or null.
                    if (data?.data != null && data?.data!!.list != null) {
                        view.setDeviceList1(data.data!!.list, repairBean)
                    } else view.setDeviceList1(null, repairBean)
                    view.hideLoading()
                }

                override fun onFail(view: RepairContract.View, data: BrandCBean) {
                    view.setDeviceList1(null, repairBean)
                    view.hideLoading()
                }

                override fun onError(view: RepairContract.View, throwable: Throwable) {
                    view.setDeviceList1(null, repairBean)
                    view.hideLoading()
                }
            })
    }

    /**
     * 二级
     */
    override fun getDeviceList2(fid: Int, repairBean: RepairBean?) {
        view.showLoading()
        LogUtils.e("------>><<")
        OpenPlatApi.getJkxClientService()
            .getDeviceCategoryListV2(fid)
            .compose(view.applySchedulers())
            .subscribe(object :
                JkxClientNetworkObserver<RepairContract.View, BrandGBean>(
                    this@RepairPresenter
                ) {
                override fun onSuccess(view: RepairContract.View, data: BrandGBean) {
                    if (data?.data != null && data?.data!!.list != null) {
                        LogUtils.e("--lis-->", Gson().toJson(data?.data!!.list))
                        // When the entry's style is "style2", the list is passed through
                        // HomeUtils.list with the entry's sub_ids before reaching the view; any
                        // other style forwards the list as received. repairBean must be non-null
                        // on this path because it is dereferenced with !!.
                        if (repairBean!!.style.equals("style2")) {
                            view.setDeviceList2(
                                HomeUtils.list(data?.data!!.list, repairBean.sub_ids),
                                repairBean
                            )
                        } else view.setDeviceList2(data?.data!!.list, repairBean)
                    } else view.setDeviceList2(null, repairBean)
                    LogUtils.e("---->", Gson().toJson(repairBean))

                    view.hideLoading()
                }

                override fun onFail(view: RepairContract.View, data: BrandGBean) {
                    view.setDeviceList2(null, repairBean)
                    view.hideLoading()
                }

                override fun onError(view: RepairContract.View, throwable: Throwable) {
                    view.setDeviceList2(null, repairBean)
                    view.hideLoading()
                }
            })
    }

    /**
     * 查询banner
     */
    override fun getBannerList(key: String?, repairBean: RepairBean?) {
        // Like the device lists, banner results are paired with the unchanged repairBean on every
        // outcome.
        view.showLoading()
        OpenPlatApi.getJkxClientService()
            .repairImgList(key)
            .compose(view.applySchedulers())
            .subscribe(object :
                JkxClientNetworkObserver<RepairContract.View, AdsBannerResponseX>(
                    this@RepairPresenter
                ) {
                override fun onSuccess(view: RepairContract.View, data: AdsBannerResponseX) {
                    // A missing data or bannerList gives null, matching what onFail and onError
                    // send.
                    if (data?.data != null && data?.data!!.bannerList != null) {
                        view.setBannerList(data.data!!.bannerList, repairBean)
                    } else view.setBannerList(null, repairBean)

                    view.hideLoading()
                }

                override fun onFail(view: RepairContract.View, data: AdsBannerResponseX) {
                    view.setBannerList(null, repairBean)
                    view.hideLoading()
                }

                override fun onError(view: RepairContract.View, throwable: Throwable) {
                    view.setBannerList(null, repairBean)
                    view.hideLoading()
                }
            })
    }

    /**
     * Turns series data into rows for a list. A null or empty input gives an empty list, not null;
     * null comes back only if something throws outside the inner guards.
     */
    fun serviceToCommon(serviceList: List<ServiceBean?>?): ArrayList<PhCommonEntity>? {
        // Any exception escaping the inner try blocks is printed, and the method returns null
        // instead of a partial list.
        return try {
            val arrayList = ArrayList<PhCommonEntity>()
            var service: ArrayList<ServiceBean> = ArrayList<ServiceBean>()
            try {
                if (serviceList != null && !serviceList.isEmpty()) {
                    // If seriesWithDevices throws, or its result is not an ArrayList, the failure is caught
                    // and service stays empty, so an empty list is returned.
                    service = JkxStringUtils.seriesWithDevices(serviceList) as ArrayList<ServiceBean>
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val phCommonEntities: ArrayList<PhCommonEntity> =
                ArrayList<PhCommonEntity>()
            // With no series after conversion, nothing is added and an empty list is returned.
            if (service != null && service.isNotEmpty()) {
                var isOther = false
                try {
                    // If reading the first series fails, it is treated as isOther, which sends a
                    // single-series input down the single-row branch.
                    isOther = service.get(0).seriesName == "其他"
                } catch (e: Exception) {
                    e.printStackTrace()
                    isOther = true
                }
                // A lone series with this name becomes one device row with no title row. Every
                // other input, including one series with a different name, goes through the loop
                // below.
                if (service.size == 1 && isOther) {
                    // 只有一种机型
                    val entity = PhCommonEntity()
                    // 2: device list row
                    entity.itemView = 2
                    entity.name = service[0].seriesName
                    entity.deviceBeans = service[0].devices
                    phCommonEntities.add(entity)
                } else {
                    for (serviceBean in service) {
                        // Series with null or empty devices are skipped entirely. For example,
                        // series A with 3 devices and series B with none give just a title row for
                        // A followed by a device row for A.
                        if (serviceBean?.devices != null && serviceBean.devices!!.size > 0) {
                            val titleEntity = PhCommonEntity()
                            // 1: series title row
                            titleEntity.itemView = 1
                            titleEntity.name = serviceBean.seriesName
                            phCommonEntities.add(titleEntity)
                            val devicesEntity = PhCommonEntity()
                            // The device row repeats the series name and holds its devices, so
                            // each title row is directly followed by the device row of the same
                            // series.
                            devicesEntity.itemView = 2
                            devicesEntity.name = serviceBean.seriesName
                            devicesEntity.deviceBeans = serviceBean.devices
                            phCommonEntities.add(devicesEntity)
                        }
                    }
                }
            }
            arrayList.addAll(phCommonEntities)
            arrayList
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
