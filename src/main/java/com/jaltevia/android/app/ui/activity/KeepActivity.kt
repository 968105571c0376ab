/*
 * Shows repair service centers for a city in a list. onCreate sets up the title bar and a
 * RecyclerView backed by mKeepList, then asks the presenter for centers of the city id stored in
 * preferences. Tapping the switch row opens a province picker dialog; the choice updates the
 * label, stores its name in address and requests again with that id. Each presenter answer arrives
 * in onResponseKeepData, which refills the list, switches between the data and no-data panels and
 * passes the result to the adapter.
 */
package com.jaltevia.android.app.ui.activity

import android.os.Build
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.company.common.utils.SimpleTitleBarBuilder
import com.jaltevia.android.app.R
import com.jaltevia.android.app.base.BaseMvpJkxClientActivity
import com.jaltevia.android.app.constant.UserPreference
import com.jaltevia.android.app.mvp.contract.IKeepContract
import com.jaltevia.android.app.mvp.model.response.KeepApiEntity
import com.jaltevia.android.app.mvp.model.response.ProvinceListBean
import com.jaltevia.android.app.mvp.model.response.ServiceCentersBean
import com.jaltevia.android.app.mvp.presenter.KeepPresenter
import com.jaltevia.android.app.ui.adapter.KeepAdapter
import com.jaltevia.android.app.ui.widget.share.IosKeepDialog
import com.jaltevia.android.app.utils.homeUtils.UserUtils
import kotlinx.android.synthetic.main.activity_keep.*

/**
 * 类的功能描述:维修中心页面
 */

@Route(path = "/app/keep")
class KeepActivity : BaseMvpJkxClientActivity<IKeepContract.View, KeepPresenter>(), IKeepContract.View {


    private lateinit var mKeepList: ArrayList<ServiceCentersBean>
    private lateinit var mKeepAdater: KeepAdapter
    var address: String = ""

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_keep)
        // The status-bar spacer is shown and sized only on API 23 (M) and above; on older devices
        // it keeps the visibility set in the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tvStatusBar.visibility = View.VISIBLE
            initStatusHeight(tvStatusBar)
        }
        SimpleTitleBarBuilder.attach(this).setTitleText("维修中心").setLeftClickAsBack()

        //绑定adapter 数据
        mKeepList = ArrayList<ServiceCentersBean>()
        mKeepAdater = KeepAdapter(this, mKeepList)
        var mLayoutManager = LinearLayoutManager(this)
        mKeepRecycleView.layoutManager = mLayoutManager

        mKeepRecycleView.isNestedScrollingEnabled = false
        mKeepRecycleView.adapter = mKeepAdater

        // Uses 1 as the city id when no location city has been saved, so the first request always
        // has an id.
        val mLocationCity = SPUtils.getInstance().getInt(UserPreference.LOCATION_CITY, 1)
        mPresenter.requestKeep(mLocationCity)

        mSwitchLl.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                IosKeepDialog(this@KeepActivity).setData().OnTxListener(object : IosKeepDialog.OnTxListener {
                    override fun onViewTxt(data: ProvinceListBean) {
                        mKeepLocTv.text = data.name
                        // Once a province is picked, address is non-empty, so later responses no
                        // longer overwrite the label with the first center's city.
                        address = data.name
                        mPresenter.requestKeep(data.id)
                    }
                }).show()
            }
        })

        mOtherService.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ARouter.getInstance().build("/app/web_js")
                        .withString("url", "https://m.repair-shop.example/repair/brands?categoryId=12&orderSource=615")
                        .navigation()
            }

        })

    }

    override fun createPresenter(): KeepPresenter {
        return KeepPresenter()
    }

    override fun onResponseKeepData(isSuccess: Boolean, keepEntity: KeepApiEntity?) {

        // Clearing first means a failed or empty response leaves an empty list for the adapter
        // rather than the previous city's centers.
        mKeepList.clear()
        // Failure, a null entity, data or list, or a list with zero entries all lead to the
        // no-data panel.
        if (!isSuccess || keepEntity == null || keepEntity.data == null || keepEntity.data.serviceCenters == null || keepEntity.data.serviceCenters.size <= 0) {
            mKeepLlData.visibility = View.GONE
            mKeepLlNoData.visibility = View.VISIBLE
        } else {
            mKeepList.addAll(keepEntity.data.serviceCenters)
            mKeepLlData.visibility = View.VISIBLE
            mKeepLlNoData.visibility = View.GONE
            // Only before the user has picked a province does the label take the first center's
            // cityName.
            if (StringUtils.isEmpty(address)) {
                // A failure here, for example a null serviceCenter, is printed and the label keeps
                // its old text.
                try {
                    mKeepLocTv.text = keepEntity.data.serviceCenters[0].serviceCenter.cityName
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
        // mKeepList now refers to whatever serviceCentersBeans returns, and that list is handed to
        // the adapter next.
        mKeepList = UserUtils.serviceCentersBeans(mKeepList)
        mKeepAdater.setNewData(mKeepList)
        mKeepAdater.notifyDataSetChanged()
    }
}
