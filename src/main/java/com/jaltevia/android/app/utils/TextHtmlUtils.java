/*
 * Rewrites the links in a TextView so that tapping one sends its URL to the in-app web route
 * through ARouter; each URL span is replaced in place over the same text.
 */
package com.jaltevia.android.app.utils;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 文本中的超链接
 */
public class TextHtmlUtils {

    /**
     * 把TextView文字（html）里的链接改为在应用内网页打开（/app/web_js3），不交给系统浏览器。
     */
    public static void interceptHyperLink(final Context context, TextView textView) {
        CharSequence text = textView.getText();
        // Text that already has spans is kept as is; plain text is parsed as HTML so its anchors
        // become URLSpans.
        Spanned spanned = text instanceof Spanned ? (Spanned) text : Html.fromHtml(text.toString());
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        for (URLSpan span : builder.getSpans(0, builder.length(), URLSpan.class)) {
            final String url = span.getURL();
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            int flags = builder.getSpanFlags(span);
            // The old span is removed before the new one is set on the same range with the same
            // flags, so the default URL handler no longer fires.
            builder.removeSpan(span);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ARouter.getInstance().build("/app/web_js3").withString("url", url).navigation(context);
                }
            }, start, end, flags);
        }
        textView.setText(builder);
        // Without LinkMovementMethod, taps on ClickableSpans are not delivered.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
