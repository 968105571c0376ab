/*
 * Shows pull-to-refresh progress as an image. While the pull is in the prepare state, it picks one
 * of 16 still frames by pull percent. During a refresh it plays a looping 22-frame animation, and
 * on reset or completion it goes back to the first frame. PtrFrameLayout drives all of this
 * through the PtrUIHandler callbacks, and every position change is also passed to the optional
 * status-bar listener.
 */
package com.jaltevia.android.app.utils.refresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.AppCompatImageView;

import com.jaltevia.android.app.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 下拉刷新头部：下拉时按进度逐帧显示，刷新中播放加载动画
 */
public class RefreshHead2 extends AppCompatImageView implements PtrUIHandler {

    /**
     * 状态栏变化回调，参数为头部当前下拉距离
     */
    public interface IOnChangeStatusBar {
        void onChangeStatusBar(int currentPos);
    }

    /**
     * Index 0 is the idle image; index 15 shows once the pull percent reaches 1.
     */
    private static final int[] PULL_FRAMES = {R.drawable.con0, R.drawable.con1, R.drawable.con2, R.drawable.con3,
            R.drawable.con4, R.drawable.con5, R.drawable.con6, R.drawable.con7, R.drawable.con8, R.drawable.con9,
            R.drawable.con10, R.drawable.con11, R.drawable.con12, R.drawable.con13, R.drawable.con14, R.drawable.con15};
    private static final int[] LOADING_FRAMES = {R.drawable.con16, R.drawable.con17, R.drawable.con18,
            R.drawable.con19, R.drawable.con20, R.drawable.con21, R.drawable.con22, R.drawable.con23,
            R.drawable.con24, R.drawable.con25, R.drawable.con26, R.drawable.con27, R.drawable.con28,
            R.drawable.con29, R.drawable.con30, R.drawable.con31, R.drawable.con32, R.drawable.con33,
            R.drawable.con34, R.drawable.con35, R.drawable.con36, R.drawable.con37};

    /**
     * Optional; when null, position changes are not forwarded.
     */
    private IOnChangeStatusBar mOnChangeStatusBar;
    private AnimationDrawable mLoadingAnim;

    public RefreshHead2(Context context) {
        super(context);
        setImageResource(PULL_FRAMES[0]);
    }

    public void setOnChangeStatusBar(IOnChangeStatusBar onChangeStatusBar) {
        mOnChangeStatusBar = onChangeStatusBar;
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        setImageResource(PULL_FRAMES[0]);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // Each refresh builds a new AnimationDrawable with 50 ms per frame, so one cycle of the 22
        // frames lasts 1.1 s.
        mLoadingAnim = new AnimationDrawable();
        for (int frameRes : LOADING_FRAMES) {
            mLoadingAnim.addFrame(getResources().getDrawable(frameRes), 50);
        }
        setImageDrawable(mLoadingAnim);
        mLoadingAnim.start();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // Completion can arrive before any refresh began, when mLoadingAnim is still null.
        if (mLoadingAnim != null) {
            mLoadingAnim.stop();
        }
        setImageResource(PULL_FRAMES[0]);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Only the prepare state maps the pull to a still frame; while refreshing, the loading
        // animation is left running.
        if (status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            // Percent times 15, capped at 15 and floored by the cast: 0.5 gives 7.5, so con7; 1.4
            // gives 21, capped to con15; a negative result is clamped to 0 on the next line.
            int index = (int) Math.min(PULL_FRAMES.length - 1, ptrIndicator.getCurrentPercent() * (PULL_FRAMES.length - 1));
            setImageResource(PULL_FRAMES[Math.max(0, index)]);
        }
        // Runs on every position change in any status, passing the header's current Y offset.
        if (mOnChangeStatusBar != null) {
            mOnChangeStatusBar.onChangeStatusBar(ptrIndicator.getCurrentPosY());
        }
    }
}
