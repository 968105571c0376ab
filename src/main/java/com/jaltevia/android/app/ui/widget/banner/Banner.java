/*
 * Auto-playing carousel around its own ViewPager. setPages stores the data and view holder;
 * start() sets a new adapter that creates and binds a view per position, then schedules mPlay,
 * which moves one page every mDelayTime ms and wraps after the last. The same runnable is
 * rescheduled on attach and removed on detach, so playback stops while off screen. Page selections
 * are passed on to the listener given in setOnPageChangeListener.
 */
package com.jaltevia.android.app.ui.widget.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jaltevia.android.app.ui.widget.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：setPages给数据和每页的ViewHolder，start后按setDelayTime自动翻页（最后一页后回到第一页）
 */
public class Banner extends FrameLayout {

    /**
     * 一页的视图：createView建视图，onBind把第position条数据放进去
     */
    public interface BannerViewHolder<T> {
        View createView(Context context);

        void onBind(Context context, int position, T data);
    }

    private final ViewPager mViewPager;
    private boolean mAutoPlay;
    private int mDelayTime = 3000;
    /**
     * Raw list so pages of any type fit; its type is fixed only through setPages.
     */
    private List mDatas = new ArrayList();
    private BannerViewHolder mHolder;
    private OnBannerClickListener mBannerClickListener;
    private ViewPager.OnPageChangeListener mPageChangeListener;

    /**
     * Stops rescheduling itself when fewer than two pages exist.
     */
    private final Runnable mPlay = new Runnable() {
        @Override
        public void run() {
            if (mDatas.size() > 1) {
                // With 3 pages, item 2 goes to (2 + 1) % 3 = 0, the first page.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mDatas.size());
                postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Only onPageSelected is passed on; the outer listener's scroll and state callbacks are
        // not called.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mPageChangeListener != null) {
                    mPageChangeListener.onPageSelected(position);
                }
            }
        });
    }

    public Banner setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner setBannerAnimation(Transformer transformer) {
        mViewPager.setPageTransformer(true, transformer);
        return this;
    }

    public <T> Banner setPages(List<T> datas, BannerViewHolder<T> holder) {
        // A null list becomes an empty one, so the adapter count is 0.
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mHolder = holder;
        return this;
    }

    public Banner start() {
        // Call after setPages: instantiateItem uses mHolder and mDatas as they are at that time.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDatas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, final int position) {
                // A new view is created for each instantiation; views are not reused.
                View view = mHolder.createView(container.getContext());
                mHolder.onBind(container.getContext(), position, mDatas.get(position));
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mBannerClickListener != null) {
                            // Passes the whole list and this page's index.
                            mBannerClickListener.onBannerClick(mDatas, position);
                        }
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Removing first stops a repeated start() from stacking a second play loop.
        removeCallbacks(mPlay);
        if (mAutoPlay) {
            postDelayed(mPlay, mDelayTime);
        }
        return this;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        mBannerClickListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mPageChangeListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attach can follow start(), so the pending play is removed before rescheduling to keep
        // one loop.
        removeCallbacks(mPlay);
        if (mAutoPlay) {
            postDelayed(mPlay, mDelayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before detaching so no page change runs while the view is off the window.
        removeCallbacks(mPlay);
        super.onDetachedFromWindow();
    }
}
