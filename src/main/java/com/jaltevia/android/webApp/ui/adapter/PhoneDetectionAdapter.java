/*
 * Binds a self-check screen list with three row types. Type 0 is a result row, type 1 a progress
 * row with a bar, and type 2 a check-name row; types 0 and 2 share one layout. Result and progress
 * rows get status text and color from setStatus. Every row type passes its icon, name and status
 * views to startView, which runs one shared AnimationSet on them only while the animation flag is
 * on. setAnimation flips that flag and rebinds every row, so toggling it starts or clears the
 * animation on all visible rows together.
 */
package com.jaltevia.android.webApp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltevia.android.webApp.R;
import com.jaltevia.android.webApp.bean.PhoneSelfBean;
import com.jaltevia.android.webApp.ui.widget.progress.RxTextRoundProgressBar;
import com.jaltevia.android.webApp.utils.JkxStringUtils;

import java.util.List;

/**
 * 自助检测页列表adapter
 */
public class PhoneDetectionAdapter extends BaseMultiItemQuickAdapter<PhoneSelfBean, BaseViewHolder> {

    /**
     * One set, built once in initAnimation, is shared by every row's views; cancelling or
     * restarting it affects all rows using it.
     */
    private AnimationSet animationSet;
    private boolean isAnimation = false;


    public void setAnimation(boolean animate) {
        this.isAnimation = animate;
        // A full rebind is needed so that each visible row runs startView again with the new flag.
        notifyDataSetChanged();
    }

    public PhoneDetectionAdapter(Context context, List data) {
        super(data);
        // The context is stored in the base adapter's mContext, which convert and setStatus use
        // for drawables and colors.
        mContext = context;
        //结果列表
        addItemType(0, R.layout.item_phone_detetion_adapter);
        //检测进度
        addItemType(1, R.layout.item_phone_progress_adapter);
        //检测项目名称列表
        addItemType(2, R.layout.item_phone_detetion_adapter);

        initAnimation();
    }

    @Override
    public int getItemType(PhoneSelfBean entity, int position) {
        return entity.itemType;
    }

    @Override
    protected void convert(BaseViewHolder holder, PhoneSelfBean phoneSelfBean) {
        // Each case is wrapped so that a missing resource or view only logs and leaves that one
        // row partly bound; types outside 0–2 are not bound at all.
        switch (phoneSelfBean.getItemType()) {
            case 0:
                try {
                    TextView name = holder.getView(R.id.phone_adapter_name);
                    // String.valueOf turns a null name into the text "null"; case 2 uses a blank
                    // check and shows "" instead.
                    name.setText(String.valueOf(phoneSelfBean.name));
                    ImageView head = holder.getView(R.id.phone_adapter_head);
                    // image holds a drawable resource id; rows of types 0 and 1 set it as the
                    // image, while type 2 sets it as the background.
                    head.setImageDrawable(mContext.getResources().getDrawable(phoneSelfBean.image));
                    TextView status = holder.getView(R.id.phone_adapter_status);
                    status.setVisibility(View.VISIBLE);
                    setStatus(phoneSelfBean, status);
                    startView(head, name, status);
                    // The divider in the shared layout is hidden for both row types that use it.
                    holder.getView(R.id.phone_adapter_liness).setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    TextView progress_text = holder.getView(R.id.item_phone_progress_text);
                    TextView progress_status = holder.getView(R.id.item_phone_progress_status);
                    progress_text.setText(String.valueOf(phoneSelfBean.name));
                    ImageView progress_image = holder.getView(R.id.item_phone_progress_image);
                    progress_image.setImageDrawable(mContext.getResources().getDrawable(phoneSelfBean.image));
                    RxTextRoundProgressBar process = holder.getView(R.id.item_phone_progress_progress);
                    // The bar's value comes straight from progress.
                    process.setProgress(phoneSelfBean.progress);
                    setStatus(phoneSelfBean, progress_status);
                    progress_status.setVisibility(View.VISIBLE);
                    startView(progress_image, progress_text, progress_status);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    TextView name = holder.getView(R.id.phone_adapter_name);
                    TextView status = holder.getView(R.id.phone_adapter_status);
                    ImageView head = holder.getView(R.id.phone_adapter_head);
                    if (JkxStringUtils.isNotBlank(phoneSelfBean.name)) {
                        holder.setText(R.id.phone_adapter_name, phoneSelfBean.name);
                    } else {
                        holder.setText(R.id.phone_adapter_name, "");
                    }
                    // Unlike the other row types, type 2 never calls setStatus, so its status view
                    // keeps whatever text the layout gives it.
                    holder.setBackgroundRes(R.id.phone_adapter_head, phoneSelfBean.image);
                    startView(head, name, status);
                    holder.getView(R.id.phone_adapter_liness).setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void startView(View head, View name, View status) {
        // With animation off, the shared set is cancelled and nothing starts. Rows already moved
        // by fillAfter are reset by clearing their animations.
        if (!isAnimation) {
            animationSet.cancel();
            head.clearAnimation();
            name.clearAnimation();
            status.clearAnimation();
            return;
        }
        // fillAfter keeps the views at the end state, 60 px up and half opacity, after the 300 ms
        // run instead of snapping back.
        animationSet.setFillAfter(true);
        head.startAnimation(animationSet);
        name.startAnimation(animationSet);
        status.startAnimation(animationSet);
    }

    private void initAnimation() {
        // true makes the translate and fade share one interpolator so they move in step.
        animationSet = new AnimationSet(true);
        // The arguments are x from 0 to 0 and y from 0 to -60, so the views rise 60 px with no
        // sideways movement.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -60);
        translateAnimation.setDuration(300);
        translateAnimation.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);

        // Fades from full opacity to half over the same 300 ms as the move.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.5f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setFillAfter(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When the run ends, the shared set is cancelled; with fillAfter set, the views
                // stay in their end state until clearAnimation is called in startView.
                animationSet.cancel();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Maps status 1 and 0 and 3 to their texts and colors. Any other code, 2 included, leaves the
     * text empty and the color divider_gray.
     */
    private void setStatus(PhoneSelfBean phoneSelfBean, TextView statusView) {
        String text = "";
        int colorId = R.color.divider_gray;
        switch (phoneSelfBean.status) {
            case 1:
                text = "异常";
                colorId = R.color.detetion_normal_no;
                break;
            case 0:
                text = "正常";
                colorId = R.color.detetion_normal;
                break;
            case 3:
                text = "未检测";
                colorId = R.color.detetion_no;
                break;
        }
        statusView.setText(text);
        statusView.setTextColor(mContext.getResources().getColor(colorId));
    }
}
