/*
 * Shows the share layout and loads one fixed image file from device storage into its top image
 * view. Only that view is looked up here.
 */
package com.jaltevia.android.app.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.company.common.utils.loader.LoaderFactory;
import com.jaltevia.android.app.R;
import com.jaltevia.android.app.bean.PhoneSelfBean;
import com.jaltevia.android.app.ui.adapter.SharePhoneAdapter;

import java.io.File;
import java.util.List;

public class TActivity extends AppCompatActivity {

    public static TActivity mContextMain;

    private RelativeLayout mRelBtm;
    private TextView mTvTitle, mTvContent;
    private ImageView topImg;
    private ImageView headImg;
    private RecyclerView mRecycleView;

    private List<PhoneSelfBean> list;
    private SharePhoneAdapter mShareAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_share_appraise_view);

        topImg = findViewById(R.id.share_top_img);
        // The file is handed to the common loader, which decides how a file that cannot be read is
        // shown.
        File myfile = new File("/storage/emulated/0/DCIM/Screenshots/Screenshot_2019-10-14-11-19-09-838_com.jaltevia.android.app.png");
        LoaderFactory.getLoader().loadFile(topImg, myfile);

    }


}
