/*
 * Runs a timed tap game drawn on a transparent SurfaceView placed over the window. start() resets
 * the counters and posts mFrame, which every 30 ms checks the clock, updates the seconds label,
 * releases waves on schedule, moves each red down and redraws. The loop ends when time runs out
 * (postGame), when a prize red is tapped (checkRed), or when the view is found hidden. Configure
 * with the chained setters before calling start().
 */
package com.jaltevia.android.app.ui.red;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltevia.android.app.mvp.model.response.HomePageResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * 红包雨：红包从顶部落下，点中带奖品的红包回调 checkRed，时间到回调 postGame(点中的个数)。
 * redCount 每一项是一波落下的红包数，各波在 duration 内均匀放出；relData 是奖品，按 奖品数/红包总数 的机会放进红包。
 */
public class MeteorShowerSurface extends SurfaceView {

    /**
     * Frame delay in ms, also used as the time step, so each red moves speed * 30 px per frame
     * whatever the real delay was.
     */
    private static final long FRAME_TIME = 30;

    public interface GameListener {
        /**
         * 点中带奖品的红包，游戏结束
         */
        void checkRed(HomePageResponse.DataBean.ListBean.ItemsBean itemsBean);

        void preGame();

        /**
         * 时间到，score 是点中的红包数
         */
        void postGame(int score);

        /**
         * 每过一秒
         */
        void inGameInterval();
    }

    /**
     * One falling red: its on-screen bounds, its speed in px per ms, and the prize it carries or
     * null.
     */
    private static class Red {
        RectF rect;
        float speed;
        HomePageResponse.DataBean.ListBean.ItemsBean item;
    }

    private GameListener mGameListener;
    private int mDuration;
    /**
     * Empty by default so start() and the frame loop work when no waves were set.
     */
    private int[] mRedCount = new int[0];
    private List<HomePageResponse.DataBean.ListBean.ItemsBean> mRelData;
    private RelativeLayout mRelBg;
    private TextView mTvTime;

    private final List<Red> mReds = new ArrayList<>();
    private final Random mRandom = new Random();
    private final Paint mRedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGoldPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long mStartTime;
    /**
     * Index of the next wave to release; advanced only by the frame loop.
     */
    private int mWave;
    /**
     * Last whole second already reported, so the per-second update fires once per second.
     */
    private int mSecond;
    private int mScore;
    /**
     * Sum of all wave sizes, the denominator of each red's prize chance.
     */
    private int mTotal;
    /**
     * Cleared by time-out, a prize tap, or the frame finding the view hidden; stops both the frame
     * loop and touch handling.
     */
    private boolean isRunning;

    public MeteorShowerSurface(Context context) {
        this(context, null);
    }

    public MeteorShowerSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Puts the surface above the window with a transparent format so only the reds show over
        // the layout below.
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        mRedPaint.setColor(Color.parseColor("#F03C3C"));
        mGoldPaint.setColor(Color.parseColor("#FFD54F"));
    }

    public void setmGameListener(GameListener gameListener) {
        mGameListener = gameListener;
    }

    public MeteorShowerSurface setDuration(int duration) {
        mDuration = duration;
        return this;
    }

    public MeteorShowerSurface setRedCount(int[] redCount) {
        mRedCount = redCount == null ? new int[0] : redCount;
        return this;
    }

    public MeteorShowerSurface setRelData(List<HomePageResponse.DataBean.ListBean.ItemsBean> relData) {
        mRelData = relData;
        return this;
    }

    public MeteorShowerSurface setRelBg(RelativeLayout relBg) {
        mRelBg = relBg;
        return this;
    }

    public MeteorShowerSurface setTvTime(TextView tvTime) {
        mTvTime = tvTime;
        return this;
    }

    /**
     * Call after the setters: mTotal and the wave schedule are taken from the mRedCount and
     * mDuration current at this point.
     */
    public void start() {
        mReds.clear();
        mWave = 0;
        mSecond = 0;
        mScore = 0;
        mTotal = 0;
        for (int count : mRedCount) {
            mTotal += count;
        }
        mStartTime = SystemClock.uptimeMillis();
        isRunning = true;
        setVisibility(View.VISIBLE);
        if (mRelBg != null) {
            mRelBg.setVisibility(View.VISIBLE);
        }
        showTime();
        if (mGameListener != null) {
            mGameListener.preGame();
        }
        // Removing first keeps a repeated start() from running two frame loops at once.
        removeCallbacks(mFrame);
        post(mFrame);
    }

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            // 红包雨被关掉（隐藏）后不再继续，也不再回调
            if (!isRunning || getVisibility() != View.VISIBLE) {
                isRunning = false;
                return;
            }
            long elapsed = SystemClock.uptimeMillis() - mStartTime;
            // Time-out clears the screen before reporting the tap count to postGame.
            if (elapsed >= mDuration) {
                isRunning = false;
                clear();
                if (mGameListener != null) {
                    mGameListener.postGame(mScore);
                }
                return;
            }
            // Example: at elapsed 2050 ms with mSecond 1, mSecond becomes 2 and the label and
            // inGameInterval are updated once.
            if (elapsed / 1000 > mSecond) {
                mSecond = (int) (elapsed / 1000);
                showTime();
                if (mGameListener != null) {
                    mGameListener.inGameInterval();
                }
            }
            // Wave i is released once elapsed reaches duration * i / waves; with duration 10000
            // and 4 waves that is 0, 2500, 5000 and 7500 ms. The while loop catches up if several
            // thresholds passed in one frame, and the long cast keeps the product from overflowing
            // int.
            while (mWave < mRedCount.length && elapsed >= (long) mDuration * mWave / mRedCount.length) {
                dropWave(mRedCount[mWave++]);
            }
            for (Red red : mReds) {
                red.rect.offset(0, red.speed * FRAME_TIME);
            }
            draw();
            postDelayed(this, FRAME_TIME);
        }
    };

    private void showTime() {
        if (mTvTime != null) {
            // Remaining whole seconds; duration 10000 at mSecond 3 shows 7S.
            mTvTime.setText((mDuration / 1000 - mSecond) + "S");
        }
    }

    private void dropWave(int count) {
        // Each red is 40 x 52 dp, converted to pixels here.
        float density = getResources().getDisplayMetrics().density;
        float width = 40 * density;
        float height = 52 * density;
        for (int i = 0; i < count; i++) {
            Red red = new Red();
            // Random x that keeps the red inside the width; clamped to 0 when the view is narrower
            // than a red.
            float left = mRandom.nextFloat() * Math.max(getWidth() - width, 0);
            // Starts just above the top edge so it slides into view.
            red.rect = new RectF(left, -height, left + width, 0);
            // 3秒左右落到底部
            red.speed = (getHeight() + height) / (2500f + mRandom.nextInt(1500));
            // Each red gets a prize with chance prizes / total: 3 prizes over 30 reds means
            // nextInt(30) < 3, about 10%. The prize is then picked at random, so one prize can
            // land in several reds. Math.max keeps nextInt from receiving 0.
            if (mRelData != null && !mRelData.isEmpty() && mRandom.nextInt(Math.max(mTotal, 1)) < mRelData.size()) {
                red.item = mRelData.get(mRandom.nextInt(mRelData.size()));
            }
            mReds.add(red);
        }
    }

    private void draw() {
        // lockCanvas returns null while the surface is not ready; that frame is then skipped.
        Canvas canvas = getHolder().lockCanvas();
        if (canvas == null) {
            return;
        }
        // Clears to fully transparent first, since the surface still holds the previous frame.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        for (Red red : mReds) {
            canvas.drawRoundRect(red.rect, 6, 6, mRedPaint);
            // Gold circle centred across, a third of the way down, with a radius of a fifth of the
            // width.
            canvas.drawCircle(red.rect.centerX(), red.rect.top + red.rect.height() / 3, red.rect.width() / 5, mGoldPaint);
        }
        getHolder().unlockCanvasAndPost(canvas);
    }

    /**
     * Empties the reds and draws once so the surface is left blank.
     */
    private void clear() {
        mReds.clear();
        draw();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a down touch while running is handled; anything else goes to the default handling.
        if (!isRunning || event.getAction() != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(event);
        }
        Iterator<Red> iterator = mReds.iterator();
        while (iterator.hasNext()) {
            Red red = iterator.next();
            // The first red in the list that contains the point is the one removed and counted.
            if (red.rect.contains(event.getX(), event.getY())) {
                iterator.remove();
                mScore++;
                // A prize red ends the game at once; isRunning is false, so the next frame exits
                // without calling postGame.
                if (red.item != null) {
                    isRunning = false;
                    clear();
                    if (mGameListener != null) {
                        mGameListener.checkRed(red.item);
                    }
                }
                return true;
            }
        }
        // The down touch is consumed even when it misses every red.
        return true;
    }
}
