/*
 * Renders an HTML string into a TextView through Html.fromHtml, whose image getter records each
 * img source in the order met and returns a placeholder drawable that is resized when the picture
 * arrives. It is used as a builder: from, then optional setImageLoader and setOnTagClickListener,
 * then into, which reads the loader and listener at that moment. With a listener set, each image
 * gets a click span reporting its index into the recorded sources, and each link span is swapped
 * for one reporting its URL to the listener.
 */
package com.jaltevia.android.app.ui.html;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 把一段 html 显示到 TextView：img 标签的图片由 HtmlImageLoader 加载（加载完再排版），
 * 图片和链接的点击交给 OnTagClickListener（TextView 需设 LinkMovementMethod）
 */
public class HtmlText {

    private final String mSource;
    private final Context mContext;
    private HtmlImageLoader mImageLoader;
    private OnTagClickListener mOnTagClickListener;

    private HtmlText(String source, Context context) {
        // A null source becomes an empty string, so fromHtml never gets null.
        this.mSource = source == null ? "" : source;
        this.mContext = context;
    }

    public static HtmlText from(String source, Context context) {
        return new HtmlText(source, context);
    }

    public HtmlText setImageLoader(HtmlImageLoader imageLoader) {
        this.mImageLoader = imageLoader;
        return this;
    }

    public HtmlText setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.mOnTagClickListener = onTagClickListener;
        return this;
    }

    public void into(final TextView textView) {
        // Filled by the image getter during fromHtml, in the order the img tags are met.
        final List<String> images = new ArrayList<>();
        Spanned spanned = Html.fromHtml(mSource, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                images.add(source);
                return loadImage(source, textView);
            }
        }, null);
        // A mutable copy, so spans can be added and removed.
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        if (mOnTagClickListener != null) {
            ImageSpan[] imageSpans = text.getSpans(0, text.length(), ImageSpan.class);
            // The image span stays so the picture is still drawn; the click span covers the same
            // range and passes the image's index i.
            for (int i = 0; i < imageSpans.length; i++) {
                final int position = i;
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        mOnTagClickListener.onImageClick(mContext, images, position);
                    }
                }, text.getSpanStart(imageSpans[i]), text.getSpanEnd(imageSpans[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            for (final URLSpan urlSpan : text.getSpans(0, text.length(), URLSpan.class)) {
                int start = text.getSpanStart(urlSpan);
                int end = text.getSpanEnd(urlSpan);
                // The URLSpan is removed so a tap runs only the listener, not the span's default
                // opening of the URL. Without a listener, links keep their URLSpan.
                text.removeSpan(urlSpan);
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        mOnTagClickListener.onLinkClick(mContext, urlSpan.getURL());
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(text);
    }

    /**
     * 先放默认图（没有时占 0 宽），加载完换成图片并重新设一次文字，让 TextView 按图片大小排版
     */
    private Drawable loadImage(String url, final TextView textView) {
        // The holder is returned at once; without a loader it keeps empty 0x0 bounds, so the image
        // takes no space.
        final ImageHolder holder = new ImageHolder();
        if (mImageLoader == null) {
            return holder;
        }
        setImage(holder, mImageLoader.getDefaultDrawable());
        mImageLoader.loadImage(url, new HtmlImageLoader.Callback() {
            @Override
            public void onLoadComplete(Bitmap bitmap) {
                setImage(holder, new BitmapDrawable(textView.getResources(), bitmap));
                // Setting the same text again makes the TextView lay out once more, so the
                // ImageSpan picks up the holder's new bounds.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadFailed() {
                // A null error drawable leaves the holder at 0x0, so a failed image takes no
                // space.
                setImage(holder, mImageLoader.getErrorDrawable());
                textView.setText(textView.getText());
            }
        });
        return holder;
    }

    /**
     * 图片宽超过 getMaxWidth（或 fitWidth 时）按比例缩放到 getMaxWidth
     */
    private void setImage(ImageHolder holder, Drawable drawable) {
        holder.mDrawable = drawable;
        if (drawable == null) {
            holder.setBounds(0, 0, 0, 0);
            return;
        }
        // Drawables with no intrinsic size report -1; this clamps them to 0, which skips scaling.
        int width = Math.max(drawable.getIntrinsicWidth(), 0);
        int height = Math.max(drawable.getIntrinsicHeight(), 0);
        int maxWidth = mImageLoader.getMaxWidth();
        // Example: 1200x800 with maxWidth 600 becomes 600x400 (800*600/1200). With fitWidth,
        // 300x200 is enlarged to 600x400. Integer division truncates the height.
        if (width > 0 && maxWidth > 0 && (width > maxWidth || mImageLoader.fitWidth())) {
            height = height * maxWidth / width;
            width = maxWidth;
        }
        drawable.setBounds(0, 0, width, height);
        // The drawable draws within its own bounds, while the ImageSpan lays out by the holder's
        // bounds, so both get the same size.
        holder.setBounds(0, 0, width, height);
    }

    /**
     * ImageSpan 拿到的占位图，图片到了再换里面的 drawable
     */
    private static class ImageHolder extends Drawable {
        Drawable mDrawable;

        @Override
        public void draw(Canvas canvas) {
            // Draws nothing until setImage has given it a drawable.
            if (mDrawable != null) {
                mDrawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
