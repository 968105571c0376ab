/*
 * Home-screen helpers used with the home list adapter: link routing through ARouter, EMUI and
 * notch checks, design-width size scaling, coupon amount text, category expand animations and
 * per-second countdowns. Coupon state lives in static fields: updateCouppon swaps in the coupon
 * list and keeps a weak reference to the adapter, which getCouponTakeMoreNew2 later passes to
 * MainHomePresenter.couponTaken. Every countdown helper goes through countDown, which stores its
 * RxJava subscription in the view's tag so that a new countdown on the same view replaces the old
 * one. Each scaling helper divides by 375 through divto.
 */
package com.jaltevia.android.app.utils.homeUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.company.common.base.BaseActivity;
import com.jaltevia.android.app.R;
import com.jaltevia.android.app.mvp.model.response.AppraiseCountResponse;
import com.jaltevia.android.app.mvp.model.response.BrandEntity;
import com.jaltevia.android.app.mvp.model.response.HomePageResponse;
import com.jaltevia.android.app.mvp.model.response.Hot3Entity;
import com.jaltevia.android.app.mvp.presenter.MainHomePresenter;
import com.jaltevia.android.app.ui.adapter.HomeMultiNewAdapter;
import com.jaltevia.android.app.ui.widget.RotateTextView;
import com.jaltevia.android.app.utils.JkxStringUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 首页工具类
 */
public class HomeUtils {

    /**
     * 打开链接。jkx://主机/app/keep?id=1 这类链接交给ARouter：path 是路由，query 逐个作为 String 参数；
     * 其它链接（http等）用网页打开。
     */
    public static void openARouter(Context context, String url) {
        // Blank URLs do nothing; the URL is trimmed before parsing and again before it goes to the
        // web route.
        if (JkxStringUtils.isBlank(url)) {
            return;
        }
        Uri uri = Uri.parse(url.trim());
        if ("jkx".equals(uri.getScheme())) {
            // The host is not part of the route; only the URI path selects the target.
            Postcard postcard = ARouter.getInstance().build(uri);
            for (String name : uri.getQueryParameterNames()) {
                // Each value is passed as a String, and for a name repeated in the query only its
                // first value is sent.
                postcard.withString(name, uri.getQueryParameter(name));
            }
            postcard.navigation(context);
        } else {
            ARouter.getInstance().build("/app/web_js").withString("url", url.trim()).navigation(context);
        }
    }

    /**
     * 是否华为EMUI系统（系统属性 ro.build.version.emui 不为空）
     */
    public static boolean isEMUI() {
        try {
            // SystemProperties is a hidden API reached by reflection; get(key, default) returns
            // the default "" when the property is unset.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            return JkxStringUtils.isNotBlank((String) get.invoke(null, "ro.build.version.emui", ""));
        } catch (Exception e) {
            // Any reflection failure, such as a missing class or method, counts as not EMUI.
            return false;
        }
    }

    /**
     * 首页代金券：首页数据到达时由首页写入，代金券几种样式都从这里取
     */
    public static List<HomePageResponse.DataBean.ListBean.ItemsBean> homeCouponList = new ArrayList<>();

    /**
     * 平台数据（覆盖城市、工程师人数、好评率），首页请求到后写入，底部logo栏读取
     */
    public static AppraiseCountResponse.DataBean.DetailBean apprais;

    /**
     * 最近一次刷新代金券的首页列表，领券后用它刷新代金券
     */
    private static WeakReference<HomeMultiNewAdapter> homeAdapter = new WeakReference<>(null);

    /**
     * Returns the shared list itself, so a change made by one caller is seen by every reader.
     */
    public static List<HomePageResponse.DataBean.ListBean.ItemsBean> getHomeCouponList() {
        return homeCouponList;
    }

    /**
     * Null until some caller assigns the public field.
     */
    public static AppraiseCountResponse.DataBean.DetailBean getApprais() {
        return apprais;
    }

    /**
     * 换上新的代金券并刷新首页列表
     */
    public static void updateCouppon(List<HomePageResponse.DataBean.ListBean.ItemsBean> list, HomeMultiNewAdapter adapter) {
        // A null list is replaced by an empty one, so readers of homeCouponList never see null; a
        // given list is kept, not copied.
        homeCouponList = list == null ? new ArrayList<HomePageResponse.DataBean.ListBean.ItemsBean>() : list;
        // Only a weak reference is kept, so the adapter can still be garbage-collected and later
        // reads may get null.
        homeAdapter = new WeakReference<>(adapter);
        // adapter must be non-null.
        adapter.notifyDataSetChanged();
    }

    /**
     * dividend / divisor，保留 scale 位小数（四舍五入）
     */
    public static float divto(double dividend, double divisor, int scale) {
        // new BigDecimal(double) takes the exact binary value, and a zero divisor throws
        // ArithmeticException; divto(1, 3, 2) gives 0.33 and divto(2, 3, 2) gives 0.67.
        return new BigDecimal(dividend).divide(new BigDecimal(divisor), scale, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * 按375宽的设计稿换算：高 = size * heightPixels / 375
     */
    public static void initSetParams(View view, double size, ViewGroup.LayoutParams params, int heightPixels) {
        // Size 100 with 1080 gives 108000 / 375 = 288.00, so the height is 288; the int cast drops
        // any fraction left after rounding.
        params.height = (int) divto(size * heightPixels, 375.0, 2);
        view.setLayoutParams(params);
    }

    /**
     * 同上，换算的是宽
     */
    public static void initSetParamsTwo(View view, double size, ViewGroup.LayoutParams params, int heightPixels) {
        params.width = (int) divto(size * heightPixels, 375.0, 2);
        view.setLayoutParams(params);
    }

    /**
     * 同上，宽和高都换算
     */
    public static void initSetParamsThere(View view, double width, double height, ViewGroup.LayoutParams params, int heightPixels) {
        params.width = (int) divto(width * heightPixels, 375.0, 2);
        // Width and height are scaled on their own by the same factor, so the design aspect ratio
        // is kept up to rounding.
        params.height = (int) divto(height * heightPixels, 375.0, 2);
        view.setLayoutParams(params);
    }

    /**
     * 是否刘海屏（Android P起系统给出刘海区域）
     */
    public static boolean hasNotchScreen(Activity activity) {
        // Below P there is no cutout API, so those devices always report no notch.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        // getRootWindowInsets is null until the decor view is attached, so call this after the
        // window is shown; a null result counts as no notch.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    /**
     * 面额：最多两位小数，去掉末尾的0
     */
    public static void setStartFee(float discount, TextView textView) {
        // "#.##" keeps at most two decimals and drops trailing zeros: 10.0 gives "10" and 12.5
        // gives "12.5".
        textView.setText(new DecimalFormat("#.##").format(discount));
    }

    /**
     * 单张代金券的折扣（“折”字由旁边的视图显示）
     */
    public static void setStartFeeZKOnly(float discount, TextView textView) {
        // Formats exactly as setStartFee does.
        setStartFee(discount, textView);
    }

    /**
     * 多张代金券的折扣
     */
    public static void setStartFeeZKMore(float discount, TextView textView) {
        // Formats exactly as setStartFee does.
        setStartFee(discount, textView);
    }

    /**
     * 分类“更多/收起”的图标翻转，转完才再接受点击
     */
    public static void startTransAnimation(View view, final HomeMultiNewAdapter adapter) {
        // Rotates from 180 to 0 degrees over 300 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 180f, 0f).setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // setmCateRotate runs only once the animation has ended, not at the start or on
                // each frame.
                adapter.setmCateRotate();
            }
        });
        animator.start();
    }

    /**
     * 分类展开（一行121到两行206，设计稿单位）或收起，收起后隐藏下面一行
     */
    public static void startDownAnimation(final View view, final RecyclerView btm, int heightPixels, final boolean open) {
        // With heightPixels 750, one row is 121 × 750 / 375 = 242 and two rows are 206 × 750 / 375
        // = 412.
        int oneRowHeight = (int) divto(121.0 * heightPixels, 375.0, 2);
        int twoRowsHeight = (int) divto(206.0 * heightPixels, 375.0, 2);
        // Opening animates from one row to two rows; closing runs the reverse.
        ValueAnimator animator = open ? ValueAnimator.ofInt(oneRowHeight, twoRowsHeight) : ValueAnimator.ofInt(twoRowsHeight, oneRowHeight);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // Each frame writes the animated height back through setLayoutParams so the view
                // is laid out again.
                params.height = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(params);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Opening leaves btm's visibility unchanged; only closing hides it, and only after
                // the height has reached one row.
                if (!open) {
                    btm.setVisibility(View.GONE);
                }
            }
        });
        animator.start();
    }

    /**
     * 单张代金券开抢倒计时，到点变成“立即领取”
     */
    public static void openCountDown(Context context, final TextView textView, final ImageView bg, long seconds) {
        // The countdown subscription is stored on textView's tag.
        countDown(textView, seconds, new CountDownBack() {
            @Override
            public void onTick(String time) {
                textView.setText("距开始\n" + time);
            }

            @Override
            public void onFinish() {
                // On finish the background image, text colour and text all switch to the take
                // state.
                bg.setImageResource(R.drawable.icon_home_coupon_now_time);
                textView.setTextColor(textView.getResources().getColor(R.color.white));
                textView.setText("立即\n领取");
            }
        });
    }

    /**
     * 多张代金券里一张的开抢倒计时，到点改为可领取并重绘
     */
    public static void openCountDownMore(final TextView textView, final RelativeLayout rel, long seconds,
                                         final HomePageResponse.DataBean.ListBean.ItemsBean item, final RecyclerView.Adapter adapter) {
        countDown(textView, seconds, new CountDownBack() {
            @Override
            public void onTick(String time) {
                textView.setText("距开始 " + time);
            }

            @Override
            public void onFinish() {
                // The item's status string is changed in place so the adapter's redraw sees it,
                // and the countdown block is hidden.
                item.statusForTake = "50108";
                rel.setVisibility(View.GONE);
                // notifyDataSetChanged redraws the whole list, not just this row.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 活动开始倒计时，到点重绘（变成进行中）
     */
    public static void openCountHotRepairStart(long seconds, final TextView textView, final RecyclerView.Adapter adapter) {
        countDown(textView, seconds, new CountDownBack() {
            @Override
            public void onTick(String time) {
                textView.setText("距开始 " + time);
            }

            @Override
            public void onFinish() {
                // Only redraws; the row's binding decides what replaces the countdown text.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 活动结束倒计时，到点收起倒计时并重绘
     */
    public static void openCountHotRepairEnd(long seconds, Hot3Entity item, final TextView textView,
                                              final LinearLayout layout, final RecyclerView.Adapter adapter) {
        countDown(textView, seconds, new CountDownBack() {
            @Override
            public void onTick(String time) {
                textView.setText("距结束 " + time);
            }

            @Override
            public void onFinish() {
                // The countdown layout is hidden before the list is redrawn.
                layout.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Receives one tick per second with the formatted remaining time, then a single finish call.
     */
    private interface CountDownBack {
        void onTick(String time);

        void onFinish();
    }

    /**
     * 每秒一次的倒计时，显示为 时:分:秒；同一个视图再开倒计时先停掉旧的
     */
    private static void countDown(View view, final long seconds, final CountDownBack back) {
        // The tag holds the previous subscription; disposing it stops the old timer so two
        // countdowns never write to one view, which means the tag is not available for other uses.
        if (view.getTag() instanceof Disposable) {
            ((Disposable) view.getTag()).dispose();
        }
        // interval emits 0, 1, 2 and so on, starting at once; take(seconds + 1) stops after the
        // tick equal to seconds, so seconds must not be negative; observeOn runs the callbacks on
        // the UI thread, where views may be touched.
        view.setTag(Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) {
                        // left counts down from seconds to 0, so when seconds is 0 onFinish is
                        // called on the first tick.
                        long left = seconds - tick;
                        if (left > 0) {
                            // left 3725 gives 3725 / 3600 = 1, 3725 / 60 % 60 = 2 and 3725 % 60 =
                            // 5, shown as "01:02:05"; 100 hours or more print with more digits.
                            back.onTick(String.format(Locale.CHINA, "%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60));
                        } else {
                            // onFinish runs once, on the last tick, after which the stream
                            // completes.
                            back.onFinish();
                        }
                    }
                }));
    }

    /**
     * 领单张代金券（结果弹窗、刷新见 MainHomePresenter.couponTaken）
     */
    public static void getCouponTake(Context context, HomeMultiNewAdapter adapter, TextView textView, ImageView bg,
                                     String tplKey, String name) {
        // context must be a BaseActivity, or the cast throws.
        new MainHomePresenter().couponTaken((BaseActivity) context, tplKey, adapter);
    }

    /**
     * 领多张代金券里的一张
     */
    public static void getCouponTakeMore(Context context, TextView textView, RelativeLayout rel, LinearLayout click,
                                         ImageView image, String tplKey, HomeMultiNewAdapter adapter) {
        // The same claim call as getCouponTake, with the same BaseActivity requirement.
        new MainHomePresenter().couponTaken((BaseActivity) context, tplKey, adapter);
    }

    /**
     * 领代金券列表（HomeCpAdapter、HomeCouponAdapter）里的一张，刷新首页列表
     */
    public static void getCouponTakeMoreNew2(Context context, View view, String tplKey, RotateTextView status, String name) {
        // Uses the adapter saved by updateCouppon, which is null if none was saved or if it has
        // been collected.
        new MainHomePresenter().couponTaken((BaseActivity) context, tplKey, homeAdapter.get());
    }

    /**
     * 按 subIds（逗号分隔的id）的顺序挑出这些分类；subIds 为空时原样返回
     */
    public static List<BrandEntity> list(ArrayList<BrandEntity> list, String subIds) {
        // Blank subIds returns the same list object, not a copy.
        if (JkxStringUtils.isBlank(subIds)) {
            return list;
        }
        List<BrandEntity> result = new ArrayList<>();
        // The order follows subIds, so "3, 1" gives entity 3 and then entity 1; unknown ids add
        // nothing, a repeated id adds its entity again, and every entity that shares an id is
        // added.
        for (String id : subIds.split(",")) {
            for (BrandEntity entity : list) {
                // Ids are compared as text after trimming, so " 3" matches id 3 but "03" does not.
                if (id.trim().equals(String.valueOf(entity.id))) {
                    result.add(entity);
                }
            }
        }
        return result;
    }
}
