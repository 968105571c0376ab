/*
 * Binds FindResponse items into one of three layouts chosen by typeId: a picture with text, text
 * only, and a smaller picture variant. Each bind shows the title, either as plain text or with the
 * tagIcon image in front of it. It loads image1 when present, opens the item's url through ARouter
 * when the title is tapped, and shows publishTime as an age relative to now. "Now" is the device
 * clock plus a stored SYSTEM_TIME offset. Picture areas are sized by HomeUtils.initSetParams using
 * the screen height given to the constructor.
 */
package com.jaltevia.android.app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.company.common.ui.adapter.RBMultiAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.company.common.ui.widget.RoundImageView;
import com.company.common.utils.loader.LoaderFactory;
import com.jaltevia.android.app.R;
import com.jaltevia.android.app.constant.UserPreference;
import com.jaltevia.android.app.mvp.model.response.FindResponse;
import com.jaltevia.android.app.ui.html.HtmlImageLoader;
import com.jaltevia.android.app.ui.html.HtmlText;
import com.jaltevia.android.app.ui.html.OnTagClickListener;
import com.jaltevia.android.app.utils.JkxStringUtils;
import com.jaltevia.android.app.utils.NullUtil;
import com.jaltevia.android.app.utils.homeUtils.HomeUtils;

import java.io.IOException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 发现界面适配器
 *
 */
public class FindXAdapter extends RBMultiAdapter<FindResponse.DataBean.ListBean> {

    private Context mContext;
    /**
     * Screen height passed to HomeUtils.initSetParams when the picture areas are sized.
     */
    private int mHeightPixels = 0;

    public FindXAdapter(Context context, List<FindResponse.DataBean.ListBean> data, int heightPixels) {
        super(context, data);
        this.mContext = context;
        this.mHeightPixels = heightPixels;
    }

    /**
     * These values match typeId. Type 0 is also registered, and it uses the same picture layout as
     * type 1.
     */
    public static final int ITEM_TYPE_ONE = 1;// 单个图文 有图
    public static final int ITEM_TYPE_ONE_HALF = 2;// 文字
    public static final int ITEM_TYPE_TWO = 3;// 单个图文(1/4)

    @Override
    protected void onInflateItemType() {
        addItemType(0, R.layout.item_find_pic);
        addItemType(ITEM_TYPE_ONE, R.layout.item_find_pic);
        addItemType(ITEM_TYPE_ONE_HALF, R.layout.item_find_txt);
        addItemType(ITEM_TYPE_TWO, R.layout.item_find_pic_smill);
    }

    @Override
    protected void onInflateData(RBViewHolder holder, FindResponse.DataBean.ListBean data, int position) {
        // Switches on the holder's view type, which comes from typeId. Type 0 has the picture
        // layout and binds as type 1. A type outside 0 to 3 binds nothing.
        switch (holder.getItemViewType()) {
            case 0:
            case ITEM_TYPE_ONE:// 单个图文 有图
                initPic(holder, data, position);
                break;

            case ITEM_TYPE_ONE_HALF:// 文字
                initTxt(holder, data, position);

                break;

            case ITEM_TYPE_TWO:// 单个图文(1/4)
                initPicSmall(holder, data, position);
                break;
        }
    }

    /**
     * 单个图文有图
     *
     * @param holder
     * @param data
     * @param position
     */
    private void initPic(RBViewHolder holder, final FindResponse.DataBean.ListBean data, int position) {
        // All the binding sits in one try, so a failure at any step skips the remaining steps for
        // this row and is only printed.
        try {
            RoundImageView picImage = holder.getViewById(R.id.item_find_pic_image);
            TextView topView = holder.getViewById(R.id.item_find_view_top);
            final TextView contentView = holder.getViewById(R.id.item_find_pic_content);
            TextView timeView = holder.getViewById(R.id.item_find_pic_time);
            LinearLayout llView = holder.getViewById(R.id.item_find_pic_ll);
            View bottomLine = holder.getViewById(R.id.item_find_pic_btm_line);
            // Only on the last row is the bottom divider hidden, and it still keeps its space.
            if (position == getData().size() - 1) {
                bottomLine.setVisibility(View.INVISIBLE);
            } else {
                bottomLine.setVisibility(View.VISIBLE);
            }

            // The picture is sized with the value 150 and the screen height. The small layout
            // passes 113 for its container instead.
            HomeUtils.initSetParams(picImage, 150, picImage.getLayoutParams(), mHeightPixels);

            // With a tag icon, a title longer than one character is rendered as HTML with the icon
            // inline. A blank or one-character title uses a compound drawable instead. For
            // example, "Ab" goes through HTML and "A" gets a compound drawable.
            if (JkxStringUtils.isNotBlank(data.tagIcon)) {
                if (JkxStringUtils.isNotBlank(data.title) && data.title.length() > 1) {
                    setTitleLeftImage(contentView, data);
                } else {
                    setTvImageView(contentView, data);
                }
            } else {
                contentView.setText(JkxStringUtils.valueOf(data.title));
            }

            // image1 is loaded only when it is not blank.
            if (JkxStringUtils.isNotBlank(data.image1)) {
                LoaderFactory.getLoader().loadNet(picImage, String.valueOf(data.image1));
            }
            timeView.setText("");

            // Tapping the title opens url through the web route. A blank url does nothing, and
            // navigation errors are printed and then ignored.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (JkxStringUtils.isNotBlank(data.url)) {
                            ARouter.getInstance().build("/app/web_js3").withString("url", data.url).navigation();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            });
            // publishTime is parsed as epoch milliseconds. A null or non-numeric value throws
            // here and leaves the time blank; the click listener above is already attached.
            timeView.setText(getTitleTime(Long.parseLong(data.publishTime)));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 单个图文文字
     *
     * @param holder
     * @param data
     * @param position
     */
    private void initTxt(RBViewHolder holder, final FindResponse.DataBean.ListBean data, int position) {
        try {
            final TextView contentView = holder.getViewById(R.id.item_find_txt_content);
            TextView timeView = holder.getViewById(R.id.item_find_txt_time);
            LinearLayout llView = holder.getViewById(R.id.item_find_txt_ll);
            TextView topView = holder.getViewById(R.id.item_find_view_top);
            // The top view shows only on the first row of this layout.
            if (position == 0) {
                topView.setVisibility(View.VISIBLE);
            } else {
                topView.setVisibility(View.GONE);
            }
            View bottomLine = holder.getViewById(R.id.item_find_txt_btm_line);
            if (position == getData().size() - 1) {
                bottomLine.setVisibility(View.INVISIBLE);
            } else {
                bottomLine.setVisibility(View.VISIBLE);
            }

            if (JkxStringUtils.isNotBlank(data.tagIcon)) {
                if (JkxStringUtils.isNotBlank(data.title) && data.title.length() > 1) {
                    setTitleLeftImage(contentView, data);
                } else {
                    setTvImageView(contentView, data);
                }

            } else {
                contentView.setText(JkxStringUtils.valueOf(data.title));
            }
            timeView.setText("");

            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (JkxStringUtils.isNotBlank(data.url)) {
                            ARouter.getInstance().build("/app/web_js3").withString("url", data.url).navigation();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The same epoch-millisecond parse as in initPic, so a bad value leaves the time
            // blank.
            timeView.setText(getTitleTime(Long.parseLong(data.publishTime)));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置标题的icon
     *
     * @param mTvTitle
     */
    private void setTitleLeftImage(final TextView mTvTitle, final FindResponse.DataBean.ListBean data) {
        // The title is captured so that getMaxWidth below can base the icon width on its length.
        final String title = data.title;
        // LinkMovementMethod lets the spans that HtmlText produces receive taps.
        mTvTitle.setMovementMethod(LinkMovementMethod.getInstance());
        // The markup is an img tag for tagIcon, followed by three spaces and the title. HtmlText
        // renders it into the TextView.
        HtmlText.from("<img src=" + data.tagIcon + "/>   " + data.title, mContext).setImageLoader(new HtmlImageLoader() { //设置图片加载器
            @Override
            public void loadImage(String url, final Callback callback) {
                // Always loads data.tagIcon, which is the only image in the markup built above.
                // The HTML loader callback takes a Bitmap, so the icon is loaded as one, also when
                // it is an animated image.
                Glide.with(mContext).asBitmap().load(data.tagIcon).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        callback.onLoadComplete(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        callback.onLoadFailed();
                    }
                });
            }

            @Override
            public int getMaxWidth() {
                //设置最大宽度
                return title.length() * 20;
            }

            @Override
            public boolean fitWidth() {
                //图片大小是否适应宽度
                return false;
            }

            // There is no placeholder or error image: both getters return null.
            @Override
            public Drawable getDefaultDrawable() {
                return null;
            }

            @Override
            public Drawable getErrorDrawable() {
                return null;
            }

        })
                .setOnTagClickListener(new OnTagClickListener() {
                    // Taps on the image and on links inside the rendered markup are ignored.
                    @Override
                    public void onImageClick(Context context, List<String> imageList, int position) {

                    }

                    @Override
                    public void onLinkClick(Context context, String url) {

                    }
                })
                .into(mTvTitle);
    }

    /**
     * 使用 textview的图片
     *
     * @param mTvContent
     * @param data
     */
    private void setTvImageView(final TextView mTvContent, final FindResponse.DataBean.ListBean data) {
        mTvContent.setText(JkxStringUtils.valueOf(data.title));
        Glide.with(mContext).load(data.tagIcon).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull final Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // Posted so the view is updated on its own thread once the icon arrives. The title
                // is set before the load too, so it shows if the load fails.
                mTvContent.post(new Runnable() {
                    @Override
                    public void run() {
                        // The icon keeps its intrinsic size, sits to the left of the text, and has
                        // a padding of 8 between it and the text.
                        mTvContent.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null);
                        mTvContent.setCompoundDrawablePadding(8);
                        mTvContent.setText(JkxStringUtils.valueOf(data.title));
                    }
                });
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
            }
        });
    }


    /**
     * 单个图文(1/4)
     *
     * @param holder
     * @param data
     * @param position
     */
    private void initPicSmall(RBViewHolder holder, final FindResponse.DataBean.ListBean data, int position) {
        // Does the same steps as initPic, using the small layout's views. It also sizes the
        // enclosing relative layout rather than the image itself.
        try {
            RoundImageView picImage = holder.getViewById(R.id.item_find_pic_smail_image);
            final TextView contentView = holder.getViewById(R.id.item_find_pic_smail_content);
            TextView timeView = holder.getViewById(R.id.item_find_pic_smail_time);
            RelativeLayout relLayout = holder.getViewById(R.id.item_find_pic_smail_rel);
            View bottomLine = holder.getViewById(R.id.item_find_picsmali_btm_line);
            if (position == getData().size() - 1) {
                bottomLine.setVisibility(View.INVISIBLE);
            } else {
                bottomLine.setVisibility(View.VISIBLE);
            }
            // The value 113 is passed here, where the larger picture layout passes 150.
            HomeUtils.initSetParams(relLayout, 113, relLayout.getLayoutParams(), mHeightPixels);

            if (JkxStringUtils.isNotBlank(data.tagIcon)) {
                if (JkxStringUtils.isNotBlank(data.title) && data.title.length() > 1) {
                    setTitleLeftImage(contentView, data);
                } else {
                    setTvImageView(contentView, data);
                }

            } else {
                contentView.setText(JkxStringUtils.valueOf(data.title));
            }

            if (JkxStringUtils.isNotBlank(data.image1)) {
                LoaderFactory.getLoader().loadNet(picImage, String.valueOf(data.image1));
            }
            timeView.setText("");

            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (JkxStringUtils.isNotBlank(data.url)) {
                            ARouter.getInstance().build("/app/web_js3").withString("url", data.url).navigation();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            timeView.setText(getTitleTime(Long.parseLong(data.publishTime)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载网络图片
     */
    private Drawable loadImageFromNetwork(String imageUrl) {
        Drawable drawable = null;
        try {
            // Opens the URL's stream on the calling thread and decodes a Drawable from it. An
            // IOException is logged and leaves the result null.
            drawable = Drawable.createFromStream(
                    new URL(imageUrl).openStream(), "image.jpg");
        } catch (IOException e) {
            Log.d("test", e.getMessage());
        }

        if (drawable == null) {
            Log.d("test", "null drawable");
        } else {
            Log.d("test", "not null drawable");
        }

        return drawable;
    }

    /***
     * 获取显示时间
     *
     * @param time
     */

    private String getTitleTime(long time) {
        // The server time is estimated as the device clock plus the stored SYSTEM_TIME offset,
        // which defaults to 0 when nothing is stored.
        long serverTime = System.currentTimeMillis() + SPUtils.getInstance().getLong(UserPreference.SYSTEM_TIME, 0);
        // Relative wording is used only for a positive time that is strictly earlier than this
        // estimate.
        if (time > 0 && serverTime > 0 && serverTime > time) {
            Date date = new Date(time);
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            calendar.setTime(date);
            String result;
            // The age is in whole seconds, with each side truncated first. For example, a
            // serverTime of 1,000,090,500 ms and a time of 1,000,000,000 ms give 1,000,090 -
            // 1,000,000 = 90 s.
            long ageSeconds = serverTime / 1000 - time / 1000;
            // The bands are: up to 30 s gives 刚刚; up to 60 s gives 1分钟前; up to an hour gives
            // minutes (90 s → 90/60 = 1); up to a day gives hours (7,200 s → 2小时前); up to two days
            // gives 昨天 (100,000 s); up to 30 days gives MM-dd; anything older gives the full date.
            if (ageSeconds <= 30) {
                result = "刚刚";
            } else if (ageSeconds > 30 && ageSeconds <= 60) {
                result = "1分钟前";
            } else if (ageSeconds > 60 && ageSeconds <= 60 * 60) {
                result = JkxStringUtils.valueOf(ageSeconds / 60) + "分钟前";
            } else if (ageSeconds > 60 * 60 && ageSeconds <= 60 * 60 * 24) {
                result = JkxStringUtils.valueOf(ageSeconds / (60 * 60)) + "小时前";
            } else if (ageSeconds > 60 * 60 * 24 && ageSeconds <= 2 * 60 * 60 * 24) {
                result = "昨天";
            } else if (ageSeconds > 2 * 60 * 60 * 24 && ageSeconds <= 30 * 24 * 60 * 60) {
                result = format(date, "MM-dd");
            } else {
                result = format(date, "yyyy-MM-dd HH:mm");
            }
            return result;
        } else {
            // A time of 0 or less, or one not earlier than the estimate, is shown as a full date.
            // A time of 0 shows the epoch in the device's time zone.
            return format(new Date(time), "yyyy-MM-dd HH:mm");
        }
    }

    public static String format(final Date date, final String formatString) {
        // Returns null when NullUtil.warningNonNull returns true for formatString. The date goes
        // through NullUtil.ifNull with the current time as the fallback, and a new formatter with
        // the default locale is built on each call.
        if (NullUtil.warningNonNull(formatString, "argument formatString"))
            return null;
        Date nonNullDate = NullUtil.ifNull(date, new Date(System.currentTimeMillis()));
        DateFormat dateFormat = new SimpleDateFormat(formatString, Locale.getDefault());
        return dateFormat.format(nonNullDate);
    }

    /**
     * Returns typeId as it is, and onInflateData switches on that value as the holder's view type.
     */
    @Override
    public int getItemType(FindResponse.DataBean.ListBean item, int position) {
        return item.typeId;
    }

}
