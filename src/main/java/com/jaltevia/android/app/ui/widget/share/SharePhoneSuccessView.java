/*
 * Renders a share poster from an inflated layout holding a QR image, title and content text, and a
 * vertical RecyclerView of PhoneSelfBean rows. Callers construct it, pass rows through setList and
 * texts through setInfo, then call createImage. createImage measures and lays out the view
 * off-screen at the screen width and its natural height, then draws it into a new bitmap. The
 * adapter is created during construction over the empty field list, and setList later hands it the
 * real rows.
 */
package com.jaltevia.android.app.ui.widget.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.jaltevia.android.app.R;
import com.jaltevia.android.app.bean.PhoneSelfBean;
import com.jaltevia.android.app.ui.adapter.SharePhoneAdapter;

import java.util.ArrayList;
import java.util.List;

public class SharePhoneSuccessView extends FrameLayout {
    private RelativeLayout mRelBtm;
    private TextView mTvTitle, mTvContent;
    private View layoutView;
    private ImageView headImg;
    private RecyclerView mRecycleView;
    private SharePhoneAdapter mShareAdapter;
    /**
     * Placeholder size: createImage overwrites both fields before reading them, so these initial
     * values never reach the bitmap.
     */
    private int IMAGE_WIDTH = 720;
    private int IMAGE_HEIGHT = 1280;
    private List<PhoneSelfBean> list = new ArrayList<>();

    public SharePhoneSuccessView(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        // Inflating with this as root attaches the layout and returns this view, so layoutView and
        // this refer to the same object.
        this.layoutView = View.inflate(getContext(), R.layout.item_share_phonesuccess, this);
        this.mRelBtm = this.layoutView.findViewById(R.id.share_btm_rel);
        this.headImg = this.layoutView.findViewById(R.id.share_qrcode_img);
        this.mTvTitle = this.layoutView.findViewById(R.id.share_qrcode_title);
        this.mTvContent = this.layoutView.findViewById(R.id.share_qrcode_content);
        this.mRelBtm.setBackgroundColor(getResources().getColor(R.color.background_light_gary));

        mRecycleView = findViewById(R.id.share_phone_recycle);
        mShareAdapter = new SharePhoneAdapter(getContext(), list);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycleView.setAdapter(mShareAdapter);

    }

    public void setInfo(Bitmap qrCode, String title, String content) {
        this.headImg.setImageBitmap(qrCode);
        this.mTvTitle.setText(title);
        this.mTvContent.setText(content);
    }

    public void setList(List<PhoneSelfBean> list) {
        this.list = list;
        if(mShareAdapter != null) mShareAdapter.setNewData(list);
    }

    public Bitmap createImage() {
        // Unspecified specs make the view report its full content height, however many rows are
        // set. Example: a screen width of 1080 and a measured height of 2400 give a 1080x2400
        // ARGB_8888 bitmap at 4 bytes per pixel, about 10 MB.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        layoutView.measure(w, h);
        IMAGE_WIDTH = ScreenUtils.getScreenWidth();
        IMAGE_HEIGHT = layoutView.getMeasuredHeight();
        this.measure(View.MeasureSpec.makeMeasureSpec(IMAGE_WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(IMAGE_HEIGHT, View.MeasureSpec.EXACTLY));
        // A layout pass is needed before draw, since the view is never attached to a window.
        this.layout(0, 0, IMAGE_WIDTH, IMAGE_HEIGHT);
        Bitmap bmp = Bitmap.createBitmap(IMAGE_WIDTH, IMAGE_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        this.draw(canvas);
        return bmp;
    }
}
