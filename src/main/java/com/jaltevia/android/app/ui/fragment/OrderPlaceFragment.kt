/*
 * Shows a three-level device picker: a horizontal category row, a brand column and a device list
 * grouped by series, plus a header for the phone saved under "SELF_PHONE". initView sets up the
 * three adapters and asks the presenter for categories. onResponseTopDevice picks a category and
 * calls initTopLeftData, which fills the brand column from that category's brandList and picks a
 * brand through initRgData. initRgData serves device rows from the mapList cache or asks the
 * presenter, whose answer comes back in onResponseRgDevice, is turned into rows by initLeftRecycle
 * and then checked by showSelfPhone. The preset ids (categoryIdX, brandIdX) and the saved-phone
 * ids are each consumed once and then set to null.
 */
package com.jaltevia.android.app.ui.fragment

import android.os.Build
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.company.common.utils.loader.LoaderFactory
import com.company.common.utils.loader.Options
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jaltevia.android.app.R
import com.jaltevia.android.app.base.BaseMvpJkxClientFragment
import com.jaltevia.android.app.mvp.contract.IPContract
import com.jaltevia.android.app.mvp.model.response.BrandBean
import com.jaltevia.android.app.mvp.model.response.BrandCBean
import com.jaltevia.android.app.mvp.model.response.BrandEBean
import com.jaltevia.android.app.mvp.model.response.BrandEntity
import com.jaltevia.android.app.mvp.model.response.PhCommonEntity
import com.jaltevia.android.app.mvp.model.response.SelfBean
import com.jaltevia.android.app.mvp.model.response.ServiceBean
import com.jaltevia.android.app.mvp.presenter.IPPresenter
import com.jaltevia.android.app.network.okhttp.util.LogUtils
import com.jaltevia.android.app.ui.adapter.de.DeviceLeftAdapter
import com.jaltevia.android.app.ui.adapter.de.DeviceTopAdapter
import com.jaltevia.android.app.ui.adapter.de.PhoneAdapter
import com.jaltevia.android.app.utils.JkxStringUtils

import java.util.ArrayList
import java.util.HashMap

/**
 * Implements its own IPContract.View, so the presenter callbacks onResponseTopDevice and
 * onResponseRgDevice drive every list update after the first request.
 */
class OrderPlaceFragment : BaseMvpJkxClientFragment<IPContract.View, IPPresenter>(), IPContract.View {

    /**
     * Preset category and brand from getInstance. Each is applied by the first list that can use
     * it and then set to null, so later responses fall back to the default or clicked selection.
     */
    private var categoryIdX: Int? = null
    private var brandIdX: Int? = null
    /**
     * Passed unchanged to requestDeviceRgDevice and PhoneAdapter.setCategoryBrandId. It stays 0
     * when a getInstance variant without it is used.
     */
    private var troubleId = 0
    private var showTitleView: Boolean = false

    //Top
    private var mTopList: ArrayList<BrandBean>? = null
    private var mTopAdapter: DeviceTopAdapter? = null
    /**
     * Id of the checked category. Together with brandId it forms the "categoryId-brandId" key used
     * both by the mapList cache and by the stale-answer check in onResponseRgDevice.
     */
    private var categoryId: Int? = null
    /**
     * Index into mTopList. It starts at 0, so the first category is checked unless a preset or
     * saved id moves it, and it is kept across responses.
     */
    private var mTopPosition: Int = 0

    //左
    private var mLfList: ArrayList<BrandEntity>? = null
    private var brandId: Int? = null
    private var mLfAdapter: DeviceLeftAdapter? = null
    /**
     * Name of the selected brand. showSelfPhone puts it before the saved model, so brand "A" and
     * model "B" give the header "A B".
     */
    private var leftName: String = "苹果"

    //右
    private var mRgList: ArrayList<PhCommonEntity>? = null
    private var mRgAdapter: PhoneAdapter? = null
    /**
     * Cache of built device rows keyed "categoryId-brandId", for example category 3 and brand 12
     * give "3-12". Only initLeftRecycle fills it, and initView recreates it empty.
     */
    private var mapList:HashMap<String,ArrayList<PhCommonEntity>>? = null

    /**
     * savedCategoryId, savedBrandId and savedDeviceId hold the category, brand and device ids of
     * the saved phone. savedCategoryId and savedBrandId are set to null after they have been
     * applied once.
     */
    private var savedCategoryId:Int?=null
    private var savedBrandId:Int?=null
    private var savedDeviceId:Int?=null
    /**
     * Returns a new fragment carrying the preset ids. The receiver itself is not changed,
     * troubleId stays 0 and the title back button stays hidden.
     */
    fun getInstance(categoryIdX:Int?,brandIdX: Int?): OrderPlaceFragment {
        val fragment = OrderPlaceFragment()
        fragment.categoryIdX = categoryIdX
        fragment.brandIdX = brandIdX
        return fragment
    }

    /**
     * The only variant that sets troubleId and showTitleView together with both preset ids.
     */
    fun getInstance(categoryIdX:Int?,brandIdX: Int?,troubleId:Int,isshow: Boolean): OrderPlaceFragment {
        val fragment = OrderPlaceFragment()
        fragment.categoryIdX = categoryIdX
        fragment.brandIdX = brandIdX
        fragment.troubleId = troubleId
        fragment.showTitleView = isshow
        return fragment
    }

    /**
     * With no preset ids, the first category and its first brand are selected once the data
     * arrives.
     */
    fun getInstance(isshow: Boolean): OrderPlaceFragment {
        val fragment = OrderPlaceFragment()
        fragment.showTitleView = isshow
        return fragment
    }

    override fun createPresenter(): IPPresenter {
        return IPPresenter()
    }

    override fun getContentView(): Int {
        return R.layout.fragment_order_place
    }

    /**
     * Must run after the view exists, because every lookup goes through view!! and would throw on
     * a null view.
     */
    override fun initView(rootView: View?) {

        //根据状态栏是否显示修改布局
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below Android M the status bar spacer keeps whatever visibility the layout gives it.
            view!!.findViewById<TextView>(R.id.tvStatusBar)!!.visibility = View.VISIBLE
        }

        mTopList = ArrayList()
        view!!.findViewById<RecyclerView>(R.id.mPTRecycleView)!!.layoutManager = LinearLayoutManager(baseActivity, LinearLayoutManager.HORIZONTAL, false)
        mTopAdapter = DeviceTopAdapter()
        view!!.findViewById<RecyclerView>(R.id.mPTRecycleView)!!.adapter = mTopAdapter

        mLfList = ArrayList()
        // The adapter starts without data. initTopLeftData fills it through setNewData.
        mLfAdapter = DeviceLeftAdapter(baseActivity)
        view!!.findViewById<RecyclerView>(R.id.mLRecycle)!!.layoutManager = LinearLayoutManager(baseActivity)
        view!!.findViewById<RecyclerView>(R.id.mLRecycle)!!.adapter = mLfAdapter

        mRgList = ArrayList()
        // PhoneAdapter starts with this empty list. Later updates replace it through setNewData
        // with new list objects.
        mRgAdapter = PhoneAdapter(mRgList)
        view!!.findViewById<RecyclerView>(R.id.mRRecycle)!!.layoutManager = LinearLayoutManager(activity)
        view!!.findViewById<RecyclerView>(R.id.mRRecycle)!!.adapter = mRgAdapter
        // A fresh cache per initView, so device lists fetched before the view was recreated are
        // requested again.
        mapList = HashMap()

        //设置页面标题
        view!!.findViewById<FrameLayout>(R.id.fralay_simple_title_bar_left_abnormal)!!.visibility = View.GONE
        // The frame is hidden first and then shown only for fragments built with isshow set to
        // true.
        if (showTitleView) {
            view!!.findViewById<FrameLayout>(R.id.fralay_simple_title_bar_left_abnormal)!!.visibility = View.VISIBLE
        }
        // onResponseTopDevice reads savedCategoryId and savedBrandId, which initListener fills from
        // the saved phone. The preset only takes effect if they are set before the category
        // response is handled.
        initData()
        initListener()
    }//end initView

    private fun initData() {
        // The answer comes back in onResponseTopDevice, which does the whole first selection.
        mPresenter!!.requestDeviceCategoryList()
    }

    private fun initListener() {
        // The back button finishes the whole host activity, not just this fragment.
        view!!.findViewById<FrameLayout>(R.id.fralay_simple_title_bar_left_abnormal)!!.setOnClickListener {
            baseActivity!!.finish()
        }

        // Checks only the clicked category and rebuilds the brand column. initTopLeftData then
        // picks brandIdX if it is still set, otherwise the first brand, and then savedBrandId if
        // that is still set.
        mTopAdapter!!.setOnItemClickListener { adapter, view, position ->
            for (entity in mTopList!!) {
                entity.isCheck = false
            }
            mTopList!![position].isCheck = true
            mTopAdapter!!.setNewData(mTopList)
            mTopAdapter!!.notifyDataSetChanged()
            mTopPosition = position
            categoryId = mTopList!![mTopPosition].id
            initTopLeftData()
        }
        // Marks only the clicked brand and loads its devices from the cache or from the presenter.
        mLfAdapter!!.setOnItemClickListener { adapter, view, position ->
            if (mLfList == null) return@setOnItemClickListener
            for (entity in mLfList!!) {
                entity.isSelect = false
            }
            mLfList!![position].isSelect = true
            mLfAdapter!!.setNewData(mLfList)
            mLfAdapter!!.notifyDataSetChanged()
            val entity = mLfList!![position]
            this.brandId = entity.id
            this.leftName = entity.name
            initRgData(entity.id)
        }
        view!!.findViewById<RelativeLayout>(R.id.mOrderSearchRel)!!.setOnClickListener {
            ARouter.getInstance()
                    .build("/app/searchphone")
                    .navigation()
        }
        // Reads the saved phone JSON and opens the web route with its categoryId, its id as
        // deviceId and its brandId as query values. With no saved phone nothing happens, and parse
        // errors are printed and swallowed.
        view!!.findViewById<TextView>(R.id.mPHoneNowW)!!.setOnClickListener {
            try {
                val phone = SPUtils.getInstance().getString("SELF_PHONE")
                if (!StringUtils.isEmpty(phone)) {
                    val bean: SelfBean = Gson().fromJson(phone, object : TypeToken<SelfBean?>() {
                    }.type)

                    if (bean != null) {
                        val url = "https://m.repairshop.example/repair/trouble?categoryId=" + bean.categoryId + "&deviceId=" + bean.id + "&brandId=" + bean.brandId
                        ARouter.getInstance()
                                .build("/app/web_js")
                                .withString("url", url)
                                .navigation()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // This runs once per initListener call, not on a click. It fills the header from the saved
        // phone and seeds savedCategoryId, savedBrandId and savedDeviceId.
        try {
            val phone = SPUtils.getInstance().getString("SELF_PHONE")
            if (!StringUtils.isEmpty(phone)) {
                val bean: SelfBean = Gson().fromJson(phone, object : TypeToken<SelfBean?>() {
                }.type)

                if (bean != null) {
                    if (JkxStringUtils.isNotBlank(bean.model)) {
                        // Here the header shows the model alone. showSelfPhone later prefixes it
                        // with the brand name.
                        view!!.findViewById<TextView>(R.id.mPhoneName)!!.text = bean.model
                    }
                    val options = Options(R.drawable.icon_home_self_phone_delfut, R.drawable.icon_home_self_phone_delfut)
                    LoaderFactory.getLoader().loadNet(view!!.findViewById<ImageView>(R.id.mPhoneImg), bean.pic, options)
                    savedCategoryId = bean.categoryId
                    savedBrandId = bean.brandId
                    savedDeviceId = bean.id
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }//end initListener

    /**
     * mLlSelf is hidden first. showSelfPhone shows it again only if the saved device appears in the
     * new list. A cache miss leaves it hidden until onResponseRgDevice runs.
     */
    private fun initRgData(selectedBrandId: Int) {
        view!!.findViewById<LinearLayout>(R.id.mLlSelf)!!.visibility = View.GONE
        brandId = selectedBrandId
        // categoryId is not null-checked here, so before any category is chosen the key starts
        // with "null".
        val mapKey = categoryId.toString() + "-" + selectedBrandId
        if (mapList != null) {
            val cachedList = mapList!![mapKey]
            // An empty cached list counts as a miss and triggers a new request.
            if (cachedList != null && cachedList.size > 0) {
                // Copies the cached rows into a new list, so the adapter does not hold the cached
                // list object itself.
                mRgList = ArrayList()
                mRgList!!.addAll(cachedList)
                mRgAdapter!!.setNewData(mRgList)
                mRgAdapter!!.setCategoryBrandId(categoryId!!, brandId!!, troubleId)
                mRgAdapter!!.notifyDataSetChanged()
                showSelfPhone()
            } else {
                // The answer is matched against the same "categoryId-brandId" key when it returns
                // in onResponseRgDevice.
                mPresenter!!.requestDeviceRgDevice(this.categoryId, selectedBrandId, troubleId)
            }
        } else {
            mPresenter!!.requestDeviceRgDevice(this.categoryId, selectedBrandId, troubleId)
        }
    }

    /**
     * Acts only when a saved phone exists and the device list has rows. It then writes the header
     * as leftName plus model and scans every series' deviceBeans for an id equal to the saved
     * bean.id. A match makes mLlSelf visible.
     */
    private fun showSelfPhone() {
        try {
            val phone = SPUtils.getInstance().getString("SELF_PHONE")
            if (!StringUtils.isEmpty(phone)) {
                if (mRgList != null && mRgList!!.size > 0) {
                    val bean: SelfBean = Gson().fromJson(phone, object : TypeToken<SelfBean?>() {
                    }.type)

                    if (JkxStringUtils.isNotBlank(bean.model)) {
                        view!!.findViewById<TextView>(R.id.mPhoneName)!!.text = leftName + " " + bean.model
                    }
                    val options = Options(R.drawable.icon_home_self_phone_delfut, R.drawable.icon_home_self_phone_delfut)
                    LoaderFactory.getLoader().loadNet(view!!.findViewById<ImageView>(R.id.mPhoneImg), bean.pic, options)
                    val id = bean.id

                    // break only leaves the inner loop, so later series are still scanned. That
                    // has no effect, because this loop only ever sets the view to VISIBLE.
                    for (entity in mRgList!!) {
                        if (entity.deviceBeans != null && entity.deviceBeans.size > 0) {
                            for (device in entity.deviceBeans) {
                                if (device.id == id) {
                                    view!!.findViewById<LinearLayout>(R.id.mLlSelf)!!.visibility = View.VISIBLE
                                    break
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Brand selection order: brandIdX first, otherwise the first brand, and finally savedBrandId
     * overrides both. A list without mTopPosition (an empty one, say) leaves the brand column empty.
     */
    private fun initTopLeftData() {
        // A new list each call, so the brand column never keeps entries from the previously
        // checked category.
        mLfList = ArrayList()
        if (mTopList != null && mTopList!!.size > mTopPosition) {
            // isSelect flags live on the category's own brand objects, which is why they are
            // cleared before a new choice is marked.
            mLfList!!.addAll(mTopList!![mTopPosition].brandList)

            if (mLfList != null && mLfList!!.size > 0) {
                for (entity in mLfList!!) {
                    entity.isSelect = false
                }
            }

            // Every brand is unselected, and each one whose id equals brandIdX is selected and
            // loaded. For ids [4, 7, 9] with brandIdX 7, the second brand is selected and
            // initRgData(7) runs. If no brand matches, nothing is selected, no devices are
            // requested, and brandIdX is still cleared.
            if (brandIdX != null && (mLfList != null && mLfList!!.size > 0)) {
                for (entity in mLfList!!) {
                    entity.isSelect = false
                    if (brandIdX == null || brandIdX != entity.id) continue
                    entity.isSelect = true
                    leftName = entity.name
                    initRgData(entity.id)
                }
                brandIdX = null
            } else if (mLfList != null && mLfList!!.size > 0) {
                mLfList!![0].isSelect = true
                val entity = mLfList!![0]
                this.leftName = entity.name
                initRgData(entity.id)
            }
        }
        // The adapter gets the list even when it is empty, so an empty category clears the brand
        // column.
        mLfAdapter!!.setNewData(mLfList)
        mLfAdapter!!.notifyDataSetChanged()

        //themetype：手机品类 savedCategoryId品类id savedBrandId品牌id savedDeviceId机型id
        if (this.savedBrandId != null) {
            var found = false
            var positionX = 0
            // If several brands share the id, the last one wins. positionX is only used when found
            // is true.
            for ((position, entity) in mLfList!!.withIndex()) {
                entity.isSelect = false
                if (this.savedBrandId == null || this.savedBrandId != entity.id) continue
                found = true
                entity.isSelect = true
                positionX = position
            }
            if (found) {
                mLfAdapter!!.setNewData(mLfList)
                mLfAdapter!!.notifyDataSetChanged()
                initRgData(mLfList!![positionX].id)
            }
            // savedBrandId is cleared even when no brand matched.
            this.savedBrandId = null
        }
    }

    /**
     * 顶部categorys
     */
    override fun onResponseTopDevice(isSuccess: Boolean, data: BrandCBean?) {
        // On failure or missing data the lists stay unchanged, but the response is still logged
        // below.
        if (isSuccess && data != null && data.data != null && data.data.list != null) {
            mTopList = data.data.list
            // Default choice: the entry at the kept mTopPosition. If the new list is shorter than
            // that index, nothing is checked here.
            if (mTopList!!.size > mTopPosition) {
                this.categoryId = mTopList!![mTopPosition].id
                mTopList!![mTopPosition].isCheck = true
            }
            // The loop unchecks every entry, including the default checked above. If categoryIdX
            // matches nothing, no category shows as checked, yet categoryId keeps the default from
            // mTopPosition. categoryIdX is cleared only when the list is non-empty.
            if (categoryIdX != null) {
                if (mTopList != null && mTopList!!.size > 0) {
                    for ((position, entity) in mTopList!!.withIndex()) {
                        entity.isCheck = false
                        if (this.categoryIdX == null || this.categoryIdX != entity.id) continue
                        entity.isCheck = true
                        categoryId = categoryIdX
                        mTopPosition = position
                        view!!.findViewById<RecyclerView>(R.id.mPTRecycleView)!!.scrollToPosition(position)
                    }
                    categoryIdX = null
                }
            }

            mTopAdapter!!.setNewData(mTopList)

            mTopAdapter!!.notifyDataSetChanged()

            //themetype：手机品类 savedCategoryId品类id savedBrandId品牌id savedDeviceId机型id
            if (this.savedCategoryId != null) {
                var found = false
                var positionX = 0
                for ((position, entity) in mTopList!!.withIndex()) {
                    entity.isCheck = false
                    if (this.savedCategoryId == null || this.savedCategoryId != entity.id) continue
                    found = true
                    entity.isCheck = true
                    positionX = position
                }
                if (found) {
                    categoryId = mTopList!![positionX].id
                    this.mTopPosition = positionX
                    view!!.findViewById<RecyclerView>(R.id.mPTRecycleView)!!.scrollToPosition(positionX)
                    mTopAdapter!!.setNewData(mTopList)
                    mTopAdapter!!.notifyDataSetChanged()
                }
                this.savedCategoryId = null
            }

            // The brand column is always rebuilt for the final mTopPosition. This is where
            // brandIdX and savedBrandId are consumed.
            initTopLeftData()

        }
        // Runs on success and failure alike. A null data is logged as "null".
        LogUtils.e(Gson().toJson(data))
    }

    /**
     * 选择机型
     */
    override fun onResponseRgDevice(isSuccess: Boolean, data: BrandEBean?, key: String?) {
        // A late answer for a brand or category that is no longer selected is dropped.
        if (key != categoryId.toString() + "-" + brandId) return
        // Reset before parsing, so a failed or empty answer shows an empty device list. That empty
        // list is not cached, because initLeftRecycle is skipped.
        mRgList = ArrayList()
        if (isSuccess && data != null && data.data != null && data.data.detail != null && data.data.detail.size > 0) {
            initLeftRecycle(data.data.detail, key)
        }

        mRgAdapter!!.setCategoryBrandId(categoryId!!, brandId!!, troubleId)
        mRgAdapter!!.setNewData(mRgList)

        mRgAdapter!!.notifyDataSetChanged()

        // Runs after the adapter has the new rows, so mLlSelf reflects the device list that was
        // just shown.
        showSelfPhone()
    }


    /**
     * The first pass removes series without devices from the response list itself. The second pass
     * turns each remaining series into a title row (itemView 1) followed by a device block row
     * (itemView 2). Series A with 2 devices, B with 0 and C with 3 give the rows [title A, devices
     * A, title C, devices C].
     */
    private fun initLeftRecycle(serviceList: ArrayList<ServiceBean>?, key: String?) {
        //系列个数为0时，去除
        try {
            if (serviceList != null && serviceList.size > 0) {
                val iterator = serviceList.iterator()
                while (iterator.hasNext()) {
                    val bean = iterator.next()
                    if (bean.devices == null || bean.devices.size <= 0) {
                        iterator.remove()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val list = ArrayList<PhCommonEntity>()
            if (serviceList != null && serviceList.size > 0) {
                var seriesEquOther: Boolean
                try {
                    // A lone series with this exact name gets only a device block and no title
                    // row. If reading the name throws, it is treated as that name.
                    seriesEquOther = serviceList[0].seriesName == "其他"
                } catch (e: Exception) {
                    e.printStackTrace()
                    seriesEquOther = true
                }

                if (serviceList.size == 1 && seriesEquOther) {
                    val entity = PhCommonEntity()
                    entity.itemView = 2
                    entity.deviceBeans = serviceList[0].devices
                    list.add(entity)
                } else {
                    for (bean in serviceList) {
                        // Repeats the empty-series filter, so a series that survived a failed
                        // first pass is still skipped.
                        if (bean?.devices != null && bean.devices.size > 0) {
                            val titleEntity = PhCommonEntity()
                            titleEntity.itemView = 1//title
                            titleEntity.name = bean.seriesName
                            list.add(titleEntity)
                            val deviceEntity = PhCommonEntity()
                            deviceEntity.itemView = 2//机型
                            deviceEntity.deviceBeans = bean.devices
                            list.add(deviceEntity)
                        }
                    }
                }
            }
            // The rows are appended to the list that onResponseRgDevice hands to the adapter right
            // after this call returns.
            mRgList!!.addAll(list)

            try {
                if (mapList == null) {
                    mapList = HashMap()
                }
                // The cache holds the same list object the adapter receives. A null key throws
                // here, is printed, and the rows are shown but not cached.
                mapList!![key!!] = mRgList!!
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }//end initLeftRecycle


    /**
     * Re-applies the saved phone from outside the fragment. The category is reselected and the
     * brands rebuilt only when savedCategoryId is found; savedBrandId stays set for initTopLeftData
     * to consume. If mTopList is still null, the !! throws, the catch swallows it and nothing is
     * reselected.
     */
    fun openPhone() {
        try {
            val phone = SPUtils.getInstance().getString("SELF_PHONE")
            if (!StringUtils.isEmpty(phone)) {
                val bean: SelfBean = Gson().fromJson(phone, object : TypeToken<SelfBean?>() {
                }.type)

                if (bean != null) {
                    if (JkxStringUtils.isNotBlank(bean.model)) {
                        view!!.findViewById<TextView>(R.id.mPhoneName)!!.text = bean.model
                    }
                    val options = Options(R.drawable.icon_home_self_phone_delfut, R.drawable.icon_home_self_phone_delfut)
                    LoaderFactory.getLoader().loadNet(view!!.findViewById<ImageView>(R.id.mPhoneImg), bean.pic, options)
                    // The saved ids are read again from storage on each call, so a phone saved
                    // after the fragment was created is picked up.
                    savedCategoryId = bean.categoryId
                    savedBrandId = bean.brandId
                    savedDeviceId = bean.id

                    //themetype：手机品类 savedCategoryId品类id savedBrandId品牌id savedDeviceId机型id
                    if (this.savedCategoryId != null) {
                        // Same selection as in onResponseTopDevice. If the id is not found, every
                        // category is left unchecked while categoryId and the brand column stay as
                        // they were.
                        var found = false
                        var positionX = 0
                        for ((position, entity) in mTopList!!.withIndex()) {
                            entity.isCheck = false
                            if (this.savedCategoryId == null || this.savedCategoryId != entity.id) continue
                            found = true
                            entity.isCheck = true
                            positionX = position
                        }
                        if (found) {
                            categoryId = mTopList!![positionX].id
                            this.mTopPosition = positionX
                            view!!.findViewById<RecyclerView>(R.id.mPTRecycleView)!!.scrollToPosition(positionX)
                            mTopAdapter!!.setNewData(mTopList)
                            mTopAdapter!!.notifyDataSetChanged()
                            // initTopLeftData consumes savedBrandId here to reselect the saved brand.
                            this.initTopLeftData()
                        }
                        // Cleared whether or not the category was found, so a later category
                        // response does not apply it again.
                        this.savedCategoryId = null
                    }

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
