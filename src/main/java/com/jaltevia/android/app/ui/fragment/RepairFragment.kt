/*
 * Drives the repair tab's three linked lists: a horizontal row of repair categories, the brands of
 * the selected category on the left, and the series and models of the selected brand on the right.
 * Loading is a chain of presenter round trips: getMemCache answers in onResponseMem, which selects
 * a category; selectRepair requests brands, which come back through setDeviceList1 or
 * setDeviceList2 into showBrands; showBrands selects a brand, and selectBrand requests the models
 * that onResponseAndModelByBrand shows. categoryId and brandId hold the current choice between
 * these steps. openPhone can preselect a saved phone's category and brand, each id used once.
 */
package com.jaltevia.android.app.ui.fragment

import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.company.common.utils.loader.LoaderFactory
import com.google.gson.Gson
import com.jaltevia.android.app.R
import com.jaltevia.android.app.base.BaseMvpJkxClientFragment
import com.jaltevia.android.app.mvp.contract.RepairContract
import com.jaltevia.android.app.mvp.model.response.BannerEntity
import com.jaltevia.android.app.mvp.model.response.BrandBean
import com.jaltevia.android.app.mvp.model.response.BrandEntity
import com.jaltevia.android.app.mvp.model.response.RepairBean
import com.jaltevia.android.app.mvp.model.response.SelfBean
import com.jaltevia.android.app.mvp.model.response.ServiceBean
import com.jaltevia.android.app.mvp.presenter.RepairPresenter
import com.jaltevia.android.app.ui.adapter.de.DeviceLeftAdapter
import com.jaltevia.android.app.ui.adapter.de.PhoneAdapter
import com.jaltevia.android.app.utils.JkxStringUtils
import com.jaltevia.android.app.utils.homeUtils.HomeUtils
import kotlinx.android.synthetic.main.fragment_repair.*

/**
 * 维修 tab（MainActivity 第 2 页）：顶部是 app_category_nav 的维修品类，左边是所选品类的品牌，
 * 右边是所选品牌的系列和机型，点机型打开它的维修页 (OrderUtils.openWel)
 */
class RepairFragment : BaseMvpJkxClientFragment<RepairContract.View, RepairPresenter>(), RepairContract.View {

    // Categories from the last onResponseMem; selectRepair indexes it with the top row's click
    // position, so it must keep the same order as that row.
    private var mRepairList: List<RepairBean> = ArrayList()
    // Category whose brands are shown, set by showBrands and sent with brandId when models are
    // requested; 0 when the response carried no category.
    private var categoryId = 0
    // Brand whose models are shown, set by selectBrand just before its request.
    private var brandId = 0

    private lateinit var mTopAdapter: BaseQuickAdapter<RepairBean, BaseViewHolder>
    private lateinit var mLfAdapter: DeviceLeftAdapter
    private lateinit var mRgAdapter: PhoneAdapter

    /**
     * 保存的手机(SELF_PHONE)的品类 savedCategoryId 和品牌 savedBrandId，用一次后清空
     */
    private var savedCategoryId: Int? = null
    private var savedBrandId: Int? = null

    override fun createPresenter(): RepairPresenter {
        return RepairPresenter()
    }

    override fun getContentView(): Int {
        return R.layout.fragment_repair
    }

    override fun initView(mView: View?) {
        mTopAdapter = object : BaseQuickAdapter<RepairBean, BaseViewHolder>(R.layout.item_device_top) {
            override fun convert(helper: BaseViewHolder, item: RepairBean) {
                val mName = helper.getView<TextView>(R.id.mDTopName)
                mName.text = item.name
                mName.setTextColor(ContextCompat.getColor(mContext, if (item.isSelect) R.color.colorPrimary else R.color.font_333333))
            }
        }
        mRepairTopRecycle.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        mRepairTopRecycle.adapter = mTopAdapter
        // A tap on a category restarts the whole chain for that category.
        mTopAdapter.setOnItemClickListener { _, _, position -> selectRepair(position) }

        mLfAdapter = DeviceLeftAdapter(baseActivity)
        mRepairLeftRecycle.layoutManager = LinearLayoutManager(activity)
        mRepairLeftRecycle.adapter = mLfAdapter
        mLfAdapter.setOnItemClickListener { _, _, position -> selectBrand(position) }

        // Starts empty and is filled only by onResponseAndModelByBrand.
        mRgAdapter = PhoneAdapter(ArrayList())
        mRepairRightRecycle.layoutManager = LinearLayoutManager(activity)
        mRepairRightRecycle.adapter = mRgAdapter

        mRepairSearchRel.setOnClickListener {
            ARouter.getInstance().build("/app/searchphone").navigation()
        }
        // The answer arrives in onResponseMem, which picks the first or saved category and so
        // starts every later request.
        mPresenter.getMemCache()
    }

    /**
     * 选中一个维修品类：有 adv_key 时查 banner；style2 的品牌按 sub_ids 筛选 (getDeviceList2)，其余走 getDeviceList1
     */
    private fun selectRepair(position: Int) {
        // All flags are cleared before one is set, so exactly one category is highlighted when the
        // adapter redraws.
        for (bean in mRepairList) {
            bean.isSelect = false
        }
        val repairBean = mRepairList[position]
        repairBean.isSelect = true
        mTopAdapter.notifyDataSetChanged()
        // The banner is hidden up front; setBannerList shows it again only if this category
        // returns a banner, so a category with no adv_key shows none.
        mRepairBanner.visibility = View.GONE
        if (JkxStringUtils.isNotBlank(repairBean.adv_key)) {
            mPresenter.getBannerList(repairBean.adv_key, repairBean)
        }
        // Only the exact style "style2" goes to getDeviceList2; any other value, null included,
        // goes to getDeviceList1. Both pass repairBean back to their callback.
        if (repairBean.style == "style2") {
            mPresenter.getDeviceList2(repairBean.id, repairBean)
        } else {
            mPresenter.getDeviceList1(repairBean.id, repairBean)
        }
    }

    /**
     * 换成品类 categoryId 的品牌，选中保存的手机的品牌(savedBrandId)，否则第一个
     */
    private fun showBrands(categoryId: Int, list: List<BrandEntity>?) {
        // Stored before selectBrand runs so the model request uses the new category.
        this.categoryId = categoryId
        // Gives the adapter a fresh list, and an empty one when list is null.
        val brands = ArrayList<BrandEntity>()
        if (list != null) {
            brands.addAll(list)
        }
        mLfAdapter.setNewData(brands)
        // Clears the old brand's models at once; if the new category has no brands, the right list
        // stays empty.
        mRgAdapter.setNewData(null)
        if (brands.isNotEmpty()) {
            // Example: brand ids 5, 9, 12 with savedBrandId 9 give position 1; a null or absent id
            // gives -1, so the first brand is chosen. Clearing it means only the first brand list
            // after openPhone uses it.
            val position = brands.indexOfFirst { it.id == savedBrandId }
            savedBrandId = null
            selectBrand(if (position < 0) 0 else position)
        }
    }

    private fun selectBrand(position: Int) {
        // The adapter's own data is used so the click position and the list match.
        val brands = mLfAdapter.data
        for (entity in brands) {
            entity.isSelect = false
        }
        brands[position].isSelect = true
        mLfAdapter.notifyDataSetChanged()
        brandId = brands[position].id
        mPresenter.getSeriesAndModelByBrand(categoryId, brandId)
    }

    override fun onResponseMem(isSuccess: Boolean, data: List<RepairBean>?) {
        // Null data is treated as no categories; then nothing is selected and no further request
        // is made.
        mRepairList = data ?: ArrayList()
        mTopAdapter.setNewData(mRepairList)
        if (mRepairList.isNotEmpty()) {
            // savedCategoryId is set when openPhone ran before the categories arrived; it is
            // matched the same way as brands and then cleared.
            val position = mRepairList.indexOfFirst { it.id == savedCategoryId }
            savedCategoryId = null
            selectRepair(if (position < 0) 0 else position)
        }
    }

    override fun onResponseAndModelByBrand(data: List<ServiceBean>?) {
        // The ids are set before the data so items built from it carry the current category and
        // brand.
        mRgAdapter.setCategoryBrandId(categoryId, brandId, 0)
        mRgAdapter.setNewData(mPresenter.serviceToCommon(data))
    }

    /**
     * 一级：品类（无子品类时是它自己）连同品牌，取第一个
     */
    override fun setDeviceList1(bean: List<BrandBean>?, repairBean: RepairBean?) {
        // Only the first entry is used: its id becomes categoryId (0 when the list is null or
        // empty) and its brandList, possibly null, is shown.
        val category = bean?.firstOrNull()
        showBrands(category?.id ?: 0, category?.brandList)
    }

    /**
     * 二级：维修品类的品牌，style2 已按 sub_ids 筛过
     */
    override fun setDeviceList2(bean: List<BrandEntity>?, repairBean: RepairBean?) {
        // The category is the selected repair category itself, or 0 when repairBean is null.
        showBrands(repairBean?.id ?: 0, bean)
    }

    override fun setBannerList(bean: List<BannerEntity>?, repairBean: RepairBean?) {
        // Only the first banner is used; with none the banner stays hidden.
        val banner = bean?.firstOrNull() ?: return
        mRepairBanner.visibility = View.VISIBLE
        LoaderFactory.getLoader().loadNet(mRepairBanner, banner.pic)
        mRepairBanner.setOnClickListener { HomeUtils.openARouter(activity, banner.url) }
    }

    /**
     * MainActivity 切到维修 tab 时调用：有保存的手机(SELF_PHONE)就选中它的品类和品牌；
     * 品类还没加载时留到 onResponseMem
     */
    fun openPhone() {
        // Any exception, such as unparseable JSON, is printed and ignored, leaving the current
        // selection as it was.
        try {
            val phone = SPUtils.getInstance().getString("SELF_PHONE")
            if (StringUtils.isEmpty(phone)) return
            val bean = Gson().fromJson(phone, SelfBean::class.java)
            // savedBrandId waits for the next showBrands, whichever way the category gets
            // selected.
            savedCategoryId = bean.categoryId
            savedBrandId = bean.brandId
            // Example: loaded category ids 3 and 7 with saved 7 give position 1, so category 7 is
            // selected now and its brand list picks the saved brand. If not found, savedCategoryId
            // stays set for the next onResponseMem.
            val position = mRepairList.indexOfFirst { it.id == savedCategoryId }
            if (position >= 0) {
                savedCategoryId = null
                selectRepair(position)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
