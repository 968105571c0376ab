/*
 * Binds service-centre entries into adapter_keep rows with name, address, phone and office hours,
 * and the first row is tagged "距离最近". Bus-route and announcement sections appear only when their
 * text is present. Tapping the address hands the place to OpenLocalMapUtil, tapping the phone
 * opens the dialer, and tapping mWxLl opens a dialog showing a fixed remote image. That image can
 * be dismissed, or, after a storage permission grant, passed to UserUtils.url2bitmap on a
 * background thread.
 */
package com.jaltevia.android.app.ui.adapter;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.PermissionUtils;
import com.company.common.base.BaseActivity;
import com.company.common.ui.adapter.RBAdapter;
import com.company.common.ui.adapter.RBViewHolder;
import com.company.common.ui.widget.window.PopupDialog;
import com.company.common.utils.loader.LoaderFactory;
import com.company.common.utils.loader.Options;
import com.jaltevia.android.app.R;
import com.jaltevia.android.app.mvp.model.response.KeepEntity;
import com.jaltevia.android.app.mvp.model.response.ServiceCentersBean;
import com.jaltevia.android.app.utils.JkxStringUtils;
import com.jaltevia.android.app.utils.homeUtils.CallMapBack;
import com.jaltevia.android.app.utils.homeUtils.OpenLocalMapUtil;
import com.jaltevia.android.app.utils.homeUtils.UserUtils;

import java.util.List;

/**
 * Each ServiceCentersBean is unwrapped to its serviceCenter before its fields are bound.
 */
public class KeepAdapter extends RBAdapter<ServiceCentersBean> {
    /**
     * The hosting activity; it is passed to the map helper, the dialer intent, the dialog and the
     * image-saving call.
     */
    private BaseActivity mContext;

    public KeepAdapter(BaseActivity context, List<ServiceCentersBean> data) {
        super(context, data, R.layout.adapter_keep);
        this.mContext = context;
    }

    @Override
    protected void onInflateData(RBViewHolder holder, ServiceCentersBean item, int position) {
        // serviceCenter must be non-null, because every field read below goes through it. The
        // listeners capture it for later taps.
        final KeepEntity data = item.serviceCenter;
        TextView mName = holder.getViewById(R.id.mKName);
        TextView mTips = holder.getViewById(R.id.mKTips);
        TextView mAddress = holder.getViewById(R.id.mKAddress);
        LinearLayout mAddressLl = holder.getViewById(R.id.mKAddressLl);
        TextView mMobile = holder.getViewById(R.id.mKMobile);
        LinearLayout mMobileLl = holder.getViewById(R.id.mKMobileLl);
        LinearLayout mWxLl = holder.getViewById(R.id.mKWxLl);
        TextView mServiceTime = holder.getViewById(R.id.mKServiceTime);
        View mBusViewLine = holder.getViewById(R.id.mKBusViewLine);
        TextView mBusTv = holder.getViewById(R.id.mKBusTv);
        LinearLayout mBusLl = holder.getViewById(R.id.mKBusLl);
        View mGgViewLine = holder.getViewById(R.id.mKGgViewLine);
        TextView mGgTv = holder.getViewById(R.id.mKGgTv);
        LinearLayout mGgLl = holder.getViewById(R.id.mKGgLl);
        mName.setText(data.name);
        // The tag is hidden first and shown only at position 0, so a row bound at any other
        // position never keeps it.
        mTips.setVisibility(View.GONE);
        if (position == 0) {
            mTips.setText("距离最近");
            mTips.setVisibility(View.VISIBLE);
        }
        mAddress.setText(data.address);
        mMobile.setText(data.tel);
        // Hours appear only when both ends are set, so "09:00" and "18:00" give "09:00-18:00".
        // Otherwise the field is cleared rather than keeping text from an earlier item.
        if (JkxStringUtils.isNotBlank(data.officeStartHours) && JkxStringUtils.isNotBlank(data.officeEndHours)) {
            mServiceTime.setText(data.officeStartHours + "-" + data.officeEndHours);
        } else {
            mServiceTime.setText("");
        }
        // Optional sections and their divider lines start hidden. Each pair is shown together when
        // its text is non-blank.
        mBusLl.setVisibility(View.GONE);
        mBusViewLine.setVisibility(View.GONE);
        mGgLl.setVisibility(View.GONE);
        mGgViewLine.setVisibility(View.GONE);

        if (JkxStringUtils.isNotBlank(data.busRoute)) {
            mBusLl.setVisibility(View.VISIBLE);
            mBusViewLine.setVisibility(View.VISIBLE);
            mBusTv.setText(data.busRoute);
        }
        if (JkxStringUtils.isNotBlank(data.announcement)) {
            mGgLl.setVisibility(View.VISIBLE);
            mGgViewLine.setVisibility(View.VISIBLE);
            mGgTv.setText(data.announcement);
        }

        mAddressLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // latitude and longtitude are numeric strings when given. Without both, the place
                // is 0,0 and the address is handed over instead.
                boolean hasLatLng = JkxStringUtils.isNotBlank(data.latitude) && JkxStringUtils.isNotBlank(data.longtitude);
                // With both values present, for example "39.9" and "116.4", the map gets that
                // point and an empty address. With either one blank it gets 0,0 and the stored
                // address.
                LatLng latLng = hasLatLng ? new LatLng(Double.parseDouble(data.latitude), Double.parseDouble(data.longtitude)) : new LatLng(0, 0);
                String address = hasLatLng ? "" : data.address;
                // The success callback is empty, so the row does not react to it.
                OpenLocalMapUtil.isOpenOthers(mContext, null, latLng, address, new CallMapBack() {
                    @Override
                    public void onSucc() {

                    }
                });
            }
        });

        mMobileLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in. A blank tel ignores
                // the tap, and a failure to start the dialer is printed and swallowed.
                if (JkxStringUtils.isNotBlank(data.tel)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.tel));
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        mWxLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialog();
            }
        });
    }


    /**
     * 查看大图 dialog
     */
    private void openDialog() {

        // A new dialog is built from dialog_banner2 on every tap, so its listeners are wired to
        // this instance only.
        final PopupDialog popupBannerDialog = new PopupDialog(mContext, R.layout.dialog_banner2, true);
        final ImageView iv_banner = popupBannerDialog.findViewById(R.id.mBannerDialogImageX2);
        ImageView iv_dialog_close = popupBannerDialog.findViewById(R.id.mIvDialogBannerCross2);


        // Loads a fixed remote image into the dialog, with icon_dialog_default given for both
        // drawable slots of Options.
        LoaderFactory.getLoader().loadNet(iv_banner, "http://img.example/appresources/images/kefu/wx-cservice.png", new Options(R.drawable.icon_dialog_default, R.drawable.icon_dialog_default, 2));
        // The image, the close icon and the cancel button each only dismiss the dialog.
        iv_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupBannerDialog.dismiss();
            }
        });
        iv_dialog_close.setOnClickListener(new View.OnClickListener() {  //关闭
            @Override
            public void onClick(View v) {
                popupBannerDialog.dismiss();
            }
        });
        popupBannerDialog.findViewById(R.id.mSheetDialogCancle2).setOnClickListener(new View.OnClickListener() {  //取消
            @Override
            public void onClick(View v) {
                popupBannerDialog.dismiss();


            }
        });
        popupBannerDialog.findViewById(R.id.mSheetDialogSave).setOnClickListener(new View.OnClickListener() { //保存
            @Override
            public void onClick(View v) {
                // Save first requests the storage permission group. On grant, the same image URL,
                // the activity and the open dialog go to UserUtils.url2bitmap on a new thread, off
                // the UI thread. On denial nothing happens.
                PermissionUtils.permission(Manifest.permission_group.STORAGE)
                        .callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> permissionsGranted) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        UserUtils.url2bitmap("http://img.example/appresources/images/kefu/wx-cservice.png", mContext, popupBannerDialog);
                                    }
                                }).start();
                            }

                            @Override
                            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {

                            }
                        })
                        .request();


            }
        });

        // Shown last, after every listener is in place.
        popupBannerDialog.show();

    }
}
