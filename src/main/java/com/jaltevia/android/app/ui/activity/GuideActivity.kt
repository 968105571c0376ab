/*
 * Runs a four-page image walkthrough in a ViewPager, then moves on to FindActivity. Each page is
 * an inflated item_guide_image whose background is one GUIDE_IMAGE drawable, and a page indicator
 * follows the pager. There are two ways to leave: tapping the last page, or tapping NowExperience,
 * which appears only on that page. Both start FindActivity and finish this screen, so back does
 * not return to the guide.
 */
package com.jaltevia.android.app.ui.activity

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View

import com.company.common.ui.adapter.SimpleViewPagerAdapter
import com.jaeger.library.StatusBarUtil
import com.jaltevia.android.app.R
import com.jaltevia.android.app.base.BaseJkxClientActivity
import kotlinx.android.synthetic.main.activity_guide.*

/**
 *新手引导
 */
class GuideActivity : BaseJkxClientActivity() {

    private var isOpenMain = false

    // This array sets the page order and count. The fixed position > 2 in onPageSelected matches
    // its four entries.
    private val GUIDE_IMAGE = intArrayOf(R.drawable.img_guide_one, R.drawable.img_guide_two, R.drawable.img_guide_there, R.drawable.img_guide_four)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide)
        // On API 23 and later the layout extends under a transparent status bar, so the guide
        // images fill the screen behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
            window.statusBarColor = Color.TRANSPARENT
        }
        StatusBarUtil.setLightMode(this)
        initView()
    }

    /**
     * 初始adapter
     */
    private fun initView() {
        val views = ArrayList<View>()
        GUIDE_IMAGE.indices.forEach {
            // Passing the pager with attachToRoot false gives the view the pager's layout params
            // without adding it to the pager.
            val view = layoutInflater.inflate(R.layout.item_guide_image, mVpGuidePager, false)
            view.setBackgroundResource(GUIDE_IMAGE[it])
            // Only the last image gets a click handler leading on to FindActivity; with four
            // entries that is index 3.
            if (it == GUIDE_IMAGE.size - 1) {
                view.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        startActivity(FindActivity::class.java)
                        finish()
                    }
                })
            }
            views.add(view)
        }
        mVpGuidePager.adapter = SimpleViewPagerAdapter(views)
        // Binds the indicator to the pager once the adapter is set.
        GuideIndicator.setViewPager(mVpGuidePager)
        mVpGuidePager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // position > 2 is true only for the last of the four pages. Selecting page 3 shows
                // NowExperience, and swiping back to page 2 hides it again.
                isOpenMain = position > 2
                if (position > 2) {
                    NowExperience.visibility = View.VISIBLE
                } else {
                    NowExperience.visibility = View.GONE
                }
            }

        })
        NowExperience.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(FindActivity::class.java)
                finish()
            }

        })
    }
}
