/*
 * Shows the address and coordinates passed in as extras, wrapping them in a MapDhEntity, and draws
 * no map. The presenter is created, but its data callback is empty.
 */
package com.jaltevia.android.app.ui.activity

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.baidu.mapapi.model.LatLng
import com.company.common.utils.SimpleTitleBarBuilder
import com.jaltevia.android.app.R
import com.jaltevia.android.app.base.BaseMvpJkxClientActivity
import com.jaltevia.android.app.mvp.contract.IMapContract
import com.jaltevia.android.app.mvp.model.response.ApiResponse
import com.jaltevia.android.app.mvp.model.response.MapDhEntity
import com.jaltevia.android.app.mvp.presenter.MapPresenter
import kotlinx.android.synthetic.main.activity_map.*

/**
 * 类的功能描述:地图页面。手机上没有地图应用时由 OpenLocalMapUtil 打开（extras lat、lng、address）；
 * 地图 SDK 不在此重建，只显示该地点的地址和经纬度
 */
@Route(path = "/app/map")
class MapActivity : BaseMvpJkxClientActivity<IMapContract.View, MapPresenter>(), IMapContract.View {

    private var mMapDhEntity: MapDhEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_map)
        SimpleTitleBarBuilder.attach(this).setTitleText("地图").setLeftClickAsBack()

        // Missing lat or lng extras default to 0.0, so a bare launch shows "0.0,0.0".
        val ptEnd = LatLng(intent.getDoubleExtra("lat", 0.0), intent.getDoubleExtra("lng", 0.0))
        // The address extra may be null; the text view shows whatever mapAddress the entity then
        // returns.
        mMapDhEntity = MapDhEntity("地图", intent.getStringExtra("address"), null, ptEnd)
        mMapAddress.text = mMapDhEntity!!.mapAddress
        // Latitude comes first, then longitude, joined by a comma with no space, in Kotlin's
        // default Double formatting.
        mMapLatLng.text = "${ptEnd.latitude},${ptEnd.longitude}"
    }

    override fun createPresenter(): MapPresenter {
        return MapPresenter()
    }

    override fun onResponseData(isSuccess: Boolean, data: ApiResponse) {
    }
}
