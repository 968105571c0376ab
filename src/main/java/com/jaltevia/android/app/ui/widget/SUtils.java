/*
 * Builds shareable images for appraisals, orders and phone-detection results, and checks storage
 * permissions. Each open method fills a share view with captions, lists or a top image plus a QR
 * code bitmap, then calls createImage. The QR code encodes UserPreference.SHARE_QR_CODE with a
 * "from" query value and is 120dp square, black on white, with the launcher icon as logo. Some
 * entry points show the LoadingDialog singleton first and close it when done. Exceptions are
 * caught and printed, so callers get no failure signal.
 */
package com.jaltevia.android.app.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.ContextCompat;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.company.common.ui.widget.LoadingDialog;
import com.company.common.utils.LogUtils;
import com.jaltevia.android.app.R;
import com.jaltevia.android.app.bean.PhoneSelfBean;
import com.jaltevia.android.app.bean.ShareAppraisBean;
import com.jaltevia.android.app.bean.ShareWebBean;
import com.jaltevia.android.app.constant.UserPreference;
import com.jaltevia.android.app.ui.widget.share.ShareAppraiseView;
import com.jaltevia.android.app.ui.widget.share.ShareOrderView;
import com.jaltevia.android.app.ui.widget.share.SharePhoneSuccessView;
import com.jaltevia.android.app.utils.FileUtil;
import com.jaltevia.android.app.utils.JkxStringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SUtils {
    /**
     * The storage permissions checked by lacksPermissions; if either one is denied, permission
     * counts as lacking.
     */
    static String[] permissions = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"
    };

    /**
     * With a null bean, only the default QR code and captions are set through setInfo2. Otherwise
     * the bean's evaluation text, tags and rating rows are copied first. The loading dialog is
     * closed here but never shown, and the close is skipped if an exception is thrown.
     */
    public static void openAppraiseImg(Activity mContext, ShareWebBean shareWebBean) {
        try {
            ShareAppraiseView shareView = new ShareAppraiseView(mContext);
            if (shareWebBean == null) {
                shareView.setInfo2(getQrcodeBitmap(mContext), "手机维修 信赖极客修",
                        "长按下载极客修APP，领取维修优惠券");
            } else {
                if (shareWebBean.content != null) {
                    shareView.setmTvTopT(shareWebBean.content.userEvaluation);
                    shareView.setmItemList(shareWebBean.content.appraiseTags);
                    // A row is added only for each non-null rating, always in the same order:
                    // service, store, then parts. For example, if only appraise and appraiseAcc
                    // are set, the list holds two rows.
                    List<ShareAppraisBean> mAppList = new ArrayList<>();
                    if (shareWebBean.content.appraise != null) {
                        ShareAppraisBean shareAppraisBean = new ShareAppraisBean();
                        shareAppraisBean.name = "师傅服务";
                        shareAppraisBean.number = shareWebBean.content.appraise;
                        mAppList.add(shareAppraisBean);
                    }
                    if (shareWebBean.content.appraiseSc != null) {
                        ShareAppraisBean shareAppraisBean = new ShareAppraisBean();
                        shareAppraisBean.name = "门店服务";
                        shareAppraisBean.number = shareWebBean.content.appraiseSc;
                        mAppList.add(shareAppraisBean);
                    }
                    if (shareWebBean.content.appraiseAcc != null) {
                        ShareAppraisBean shareAppraisBean = new ShareAppraisBean();
                        shareAppraisBean.name = "配件质量";
                        shareAppraisBean.number = shareWebBean.content.appraiseAcc;
                        mAppList.add(shareAppraisBean);
                    }
                    shareView.setmAppList(mAppList);
                }
                // A non-blank origin gets its own QR code through setInfo, e.g. origin "wx"
                // encodes SHARE_QR_CODE + "?from=wx". A blank or null origin falls back to the
                // default code through setInfo2.
                String from = shareWebBean.origin;
                if (JkxStringUtils.isNotBlank(from)) {
                    String url = UserPreference.SHARE_QR_CODE + "?from=" + from;
                    // The cast assumes the launcher resource is a bitmap drawable; any other
                    // drawable throws ClassCastException, which the catch below absorbs.
                    Bitmap logoBm = ((BitmapDrawable) mContext.getResources().getDrawable(R.drawable.ic_launcher_new)).getBitmap();
                    Bitmap qrCode = QRCodeEncoder.syncEncodeQRCode(url, SizeUtils.dp2px(120), Color.BLACK, Color.WHITE, logoBm);
                    shareView.setInfo(qrCode, "手机维修 信赖极客修",
                            "长按下载极客修APP，领取维修优惠券");
                } else {
                    shareView.setInfo2(getQrcodeBitmap(mContext), "手机维修 信赖极客修",
                            "长按下载极客修APP，领取维修优惠券");
                }
            }
            // Called last, so the generated image reflects every setter above.
            shareView.createImage();
            LoadingDialog.getInstance().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The from value is "android_" plus the app version code, e.g. version code 57 encodes
     * "?from=android_57". SizeUtils.dp2px converts the 120dp size to pixels for the current screen
     * density.
     */
    public static Bitmap getQrcodeBitmap(Context context) {
        Bitmap logoBm = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_launcher_new)).getBitmap();
        return QRCodeEncoder.syncEncodeQRCode(UserPreference.SHARE_QR_CODE + "?from=" + "android_" + AppUtils.getAppVersionCode(), SizeUtils.dp2px(120), Color.BLACK, Color.WHITE, logoBm);
    }

    /**
     * Shows the dialog before the slow bitmap work, then delegates with null paras; the
     * three-argument overload is responsible for closing the dialog.
     */
    public static void openJointShareImg(Activity mContext, String url) {
        LoadingDialog.Option option = new LoadingDialog.Option();
        option.setMessage("分享打开中...");
        LoadingDialog.getInstance().show(mContext, option);
        openJointShareImg(mContext, url, null);
    }

    /**
     * Uses url as the top image and the default QR code. On success the dialog is closed both
     * inside the try and after it, which also covers the failure path.
     */
    public static void openJointShareImg(Activity mContext, String url, JSONObject paras) {
        try {
            ShareOrderView shareView = new ShareOrderView(mContext);
            shareView.setTopImg(url);
            shareView.setInfo(getQrcodeBitmap(mContext), "手机维修 信赖极客修",
                    "长按下载极客修APP，领取维修优惠券");
            shareView.createImage();

            LoadingDialog.getInstance().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LoadingDialog.getInstance().close();
    }

    /**
     * Gives the same from value as getQrcodeBitmap, so the QR content matches the default code.
     */
    public static void openOrderShareImg(Activity mContext) {
        openOrderShareImg(mContext, "android_" + AppUtils.getAppVersionCode());
    }

    /**
     * Uses the view's no-argument top image and encodes the caller's from value. This overload
     * neither shows nor closes the loading dialog.
     */
    public static void openOrderShareImg(Activity mContext, String from) {
        try {
            ShareOrderView shareView = new ShareOrderView(mContext);
            shareView.setTopImg();
            Bitmap logoBm = ((BitmapDrawable) mContext.getResources().getDrawable(R.drawable.ic_launcher_new)).getBitmap();
            Bitmap qrCode = QRCodeEncoder.syncEncodeQRCode(UserPreference.SHARE_QR_CODE + "?from=" + from, SizeUtils.dp2px(120), Color.BLACK, Color.WHITE, logoBm);
            shareView.setInfo(qrCode, "手机维修 信赖极客修",
                    "长按下载极客修APP，领取维修优惠券");
            shareView.createImage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openPhoneDetectionShareImg(Activity mContext, List<PhoneSelfBean> list) {
        try {
            LoadingDialog.Option option = new LoadingDialog.Option();
            option.setMessage("分享打开中...");
            // The dialog is shown inside the try, so a failure while showing it still reaches the
            // close after the catch.
            LoadingDialog.getInstance().show(mContext, option);
            SharePhoneSuccessView shareView = new SharePhoneSuccessView(mContext);
            shareView.setList(list);
            shareView.setInfo(getQrcodeBitmap(mContext), "手机故障一键检测全知道",
                    "长按下载极客修APP，领取维修优惠券");
            shareView.createImage();
            LoadingDialog.getInstance().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Closed after the catch too, so a failure does not leave the dialog up.
        LoadingDialog.getInstance().close();
    }

    /**
     * Returns the saved file path, or an empty string when a permission is missing, the save fails
     * or the write throws IOException.
     */
    @SuppressLint("WrongConstant")
    private static String saveBitmapNative(Activity mContext, Bitmap bitmap) {
        // Only saves when storage permissions are already granted
        if (!lacksPermissions(mContext)) {
            try {
                String filename;
                // Files go into a fixed folder under the external storage root. FileUtil.buildFile
                // is called on it before the file name is built.
                String jkxPath = Environment.getExternalStorageDirectory() + "/jkx_app/cammera";
                FileUtil.buildFile(jkxPath, true);
                // The name comes from JkxStringUtils.getTimeStampFileName with argument 0.
                filename = jkxPath + "/" + JkxStringUtils.getTimeStampFileName(0);
                LogUtils.e("ShareUtils", filename);
                // A false result returns early, so no scan broadcast is sent for a file that was
                // not written.
                if (!ImageUtils.save(bitmap, filename, Bitmap.CompressFormat.JPEG)) {
                    return "";
                }
                // Asks the media scanner to index the new JPEG so it can appear in the device
                // gallery.
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filename))));
                return filename;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Returns true at the first denied permission and false only when both are granted.
     */
    public static boolean lacksPermissions(Context mContext) {
        for (String permission : permissions) {
            if (lacksPermission(mContext, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only an explicit PERMISSION_DENIED result counts as lacking; any other result from
     * checkSelfPermission is treated as granted.
     */
    private static boolean lacksPermission(Context mContext, String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission) ==
                PackageManager.PERMISSION_DENIED;
    }
}
