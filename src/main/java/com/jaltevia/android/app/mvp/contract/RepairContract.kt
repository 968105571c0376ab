/*
 * The Presenter loads cached data, series and models by brand, two device lists and a banner list.
 * The list requests take a RepairBean of the same type that the matching View setters receive
 * back, so a request's context can travel through to its result.
 */
package com.jaltevia.android.app.mvp.contract

import com.company.common.base.BaseView
import com.jaltevia.android.app.mvp.model.response.BannerEntity
import com.jaltevia.android.app.mvp.model.response.BrandBean
import com.jaltevia.android.app.mvp.model.response.BrandEntity
import com.jaltevia.android.app.mvp.model.response.RepairBean
import com.jaltevia.android.app.mvp.model.response.ServiceBean

interface RepairContract {
    interface View : BaseView {

        /**
         * Unlike the setters below, this callback has a success flag; the list may still be null.
         */
        fun onResponseMem(isSuccess: Boolean, data: List<RepairBean>?)
        /**
         * There is no success flag here, so null data is the only failure signal this callback can
         * carry.
         */
        fun onResponseAndModelByBrand(data: List<ServiceBean>?)

        fun setDeviceList1(bean: List<BrandBean>?, repairBean: RepairBean?)
        /**
         * This setter takes BrandEntity items, while setDeviceList1 takes BrandBean items, so the
         * two device lists are not interchangeable.
         */
        fun setDeviceList2(bean: List<BrandEntity>?, repairBean: RepairBean?)
        fun setBannerList(
            bean: List<BannerEntity>?,
            repairBean: RepairBean?
        )
    }

    interface Presenter {
        fun getMemCache()
        fun getSeriesAndModelByBrand(categoryId: Int?, brandId: Int?)


        /**
         * id and fid are non-null Ints, unlike getSeriesAndModelByBrand's nullable ids.
         */
        fun getDeviceList1(id: Int, repairBean: RepairBean?)
        fun getDeviceList2(fid: Int, repairBean: RepairBean?)
        fun getBannerList(key: String?, repairBean: RepairBean?)
    }
}
