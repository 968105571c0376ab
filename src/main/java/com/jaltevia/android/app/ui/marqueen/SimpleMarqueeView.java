/*
 * A vertical ticker on ViewFlipper: setMarqueeFactory replaces all children with the factory's
 * TextViews, and each flip slides the current line up and out while the next slides in from below.
 * Row clicks are passed on with the item and its index.
 */
package com.jaltevia.android.app.ui.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.jaltevia.android.app.ui.marqueen.util.OnItemClickListener;

import java.util.List;

/**
 * 竖向跑马灯：每2500ms向上翻到SimpleMF的下一条
 */
public class SimpleMarqueeView<E> extends ViewFlipper {

    private OnItemClickListener<TextView, E> mListener;

    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 2500 ms between flips, with the 500 ms slides inside that time.
        setFlipInterval(2500);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * RELATIVE_TO_SELF values are in view heights: 1 to 0 enters from one height below, and 0 to
     * -1 leaves one height upward.
     */
    private TranslateAnimation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, fromY, TranslateAnimation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setMarqueeFactory(SimpleMF<E> factory) {
        // Old rows are removed so a new factory replaces the ticker's content.
        removeAllViews();
        final List<E> data = factory.getData();
        List<TextView> views = factory.getMarqueeViews();
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            final TextView view = views.get(i);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mListener is read at click time, so the listener can be set before or after
                    // the factory.
                    if (mListener != null) {
                        mListener.onItemClickListener(view, data.get(position), position);
                    }
                }
            });
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setOnItemClickListener(OnItemClickListener<TextView, E> listener) {
        mListener = listener;
    }
}
