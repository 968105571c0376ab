/*
 * Builds share posters and their QR codes. Each open method creates a poster view and fills it
 * with a QR bitmap and fixed title and prompt texts, then asks the view to render itself through
 * createImage. The QR bitmap encodes UserPreference.SHARE_QR_CODE plus a from query value, with
 * the launcher icon as its logo. Several entry points show or close the shared LoadingDialog
 * instance around this work, and they print and swallow exceptions. The remaining helpers check
 * the two external-storage permissions and save a bitmap as a media-scanned JPEG when both are
 * granted.
 */
package com.jaltevia.android.app.ui.widget.share;

import android.Manifest;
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
import com.jaltevia.android.app.utils.FileUtil;
import com.jaltevia.android.app.utils.JkxStringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShareUtils {
    /**
     * Builds the evaluation poster. Score rows are added in a fixed order, one per non-null field,
     * so a bean with appraise and appraiseAcc set but appraiseSc null yields two rows. A null bean
     * or a blank origin falls back to the version-tagged default QR through setInfo2, while a
     * non-blank origin is encoded through setInfo.
     */
    public static void openAppraiseImg(Activity activity, ShareWebBean shareWebBean) {
        try {
            ShareAppraiseView shareAppraiseView = new ShareAppraiseView(activity);
            if (shareWebBean != null) {
                if (shareWebBean.content != null) {
                    shareAppraiseView.setmTvTopT(shareWebBean.content.userEvaluation);
                    shareAppraiseView.setmItemList(shareWebBean.content.appraiseTags);
                    List<ShareAppraisBean> shareAppraisBeans = new ArrayList<>();
                    if (shareWebBean.content.appraise != null) {
                        ShareAppraisBean appraisBean = new ShareAppraisBean();
                        // Labels are fixed literals, and number takes the score object from the
                        // bean as it is.
                        appraisBean.name = "师傅服务";
                        appraisBean.number = shareWebBean.content.appraise;
                        shareAppraisBeans.add(appraisBean);
                    }
                    if (shareWebBean.content.appraiseSc != null) {
                        ShareAppraisBean appraisBean = new ShareAppraisBean();
                        appraisBean.name = "门店服务";
                        appraisBean.number = shareWebBean.content.appraiseSc;
                        shareAppraisBeans.add(appraisBean);
                    }
                    if (shareWebBean.content.appraiseAcc != null) {
                        ShareAppraisBean appraisBean = new ShareAppraisBean();
                        appraisBean.name = "配件质量";
                        appraisBean.number = shareWebBean.content.appraiseAcc;
                        shareAppraisBeans.add(appraisBean);
                    }
                    shareAppraiseView.setmAppList(shareAppraisBeans);
                }
                String from = shareWebBean.origin;
                if (JkxStringUtils.isNotBlank(from)) {
                    String url = UserPreference.SHARE_QR_CODE + "?from=" + from;
                    Bitmap logo = ((BitmapDrawable) (activity.getResources().getDrawable(R.drawable.ic_launcher_new))).getBitmap();
                    // The QR side is 120 dp converted to pixels, the same size as the default code
                    // from getQrcodeBitmap.
                    Bitmap qrCode = QRCodeEncoder.syncEncodeQRCode(url, SizeUtils.dp2px(120), Color.BLACK, Color.WHITE, logo);
                    shareAppraiseView.setInfo(qrCode, "手机维修 信赖极客修", "长按下载极客修APP，领取维修优惠券");
                } else {
                    shareAppraiseView.setInfo2(getQrcodeBitmap(activity), "手机维修 信赖极客修", "长按下载极客修APP，领取维修优惠券");
                }
            } else {
                shareAppraiseView.setInfo2(getQrcodeBitmap(activity), "手机维修 信赖极客修", "长按下载极客修APP，领取维修优惠券");
            }
            shareAppraiseView.createImage();
            // Closes the shared dialog, which this method does not open itself; this line is
            // reached only when rendering did not throw.
            LoadingDialog.getInstance().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Encodes the link with from set to android_ plus the app version code, so version 57 yields
     * ?from=android_57. The 120 dp side becomes 360 px at density 3. The launcher drawable must be
     * a BitmapDrawable, or the cast throws.
     */
    public static Bitmap getQrcodeBitmap(Context context) {
        Bitmap logo = ((BitmapDrawable) (context.getResources().getDrawable(R.drawable.ic_launcher_new))).getBitmap();
        String url = UserPreference.SHARE_QR_CODE + "?from=" + "android_" + AppUtils.getAppVersionCode();
        return QRCodeEncoder.syncEncodeQRCode(url, SizeUtils.dp2px(120), Color.BLACK, Color.WHITE, logo);
    }

    /**
     * Shows the shared loading dialog first, then delegates; the three-argument overload closes
     * it.
     */
    public static void openJointShareImg(Activity activity, String bannerUrl) {
        LoadingDialog.Option option = new LoadingDialog.Option();
        option.setMessage("分享打开中...");
        LoadingDialog.getInstance().show(activity, option);
        openJointShareImg(activity, bannerUrl, null);
    }

    public static void openJointShareImg(Activity activity, String bannerUrl, JSONObject jsension) {
        try {
            ShareOrderView shareOrderView = new ShareOrderView(activity);
            // Unlike openOrderShareImg, which calls the no-argument setTopImg, this poster's top
            // image comes from the given banner URL.
            shareOrderView.setTopImg(bannerUrl);
            shareOrderView.setInfo(getQrcodeBitmap(activity), "手机维修 信赖极客修", "长按下载极客修APP，领取维修优惠券");
            shareOrderView.createImage();

            LoadingDialog.getInstance().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This second close runs whether or not rendering threw, so the dialog opened by the
        // two-argument overload is dismissed on failure too.
        LoadingDialog.getInstance().close();
    }

    public static void openOrderShareImg(Activity activity) {
        // Without an origin the link carries the version-tagged default, as getQrcodeBitmap's does.
        openOrderShareImg(activity, "android_" + AppUtils.getAppVersionCode());
    }

    /**
     * Builds the order poster with the default top image. The from value is appended to the link
     * verbatim, without URL-encoding, and no loading dialog is shown or closed here.
     */
    public static void openOrderShareImg(Activity activity, String from) {
        try {
            ShareOrderView shareOrderView = new ShareOrderView(activity);
            shareOrderView.setTopImg();
            Bitmap logo = ((BitmapDrawable) (activity.getResources().getDrawable(R.drawable.ic_launcher_new))).getBitmap();
            String url = UserPreference.SHARE_QR_CODE + "?from=" + from;
            Bitmap qrCode = QRCodeEncoder.syncEncodeQRCode(url, SizeUtils.dp2px(120), Color.BLACK, Color.WHITE, logo);
            shareOrderView.setInfo(qrCode, "手机维修 信赖极客修", "长按下载极客修APP，领取维修优惠券");
            shareOrderView.createImage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开手机检测分享图片
     *
     * @param activity
     */
    public static void openPhoneDetectionShareImg(Activity activity, List<PhoneSelfBean> list) {
        try {
            LoadingDialog.Option option = new LoadingDialog.Option();
            option.setMessage("分享打开中...");
            LoadingDialog.getInstance().show(activity, option);
            // Rows are set before createImage so that they count toward the height it measures.
            SharePhoneSuccessView successView = new SharePhoneSuccessView(activity);
            successView.setList(list);
            successView.setInfo(getQrcodeBitmap(activity), "手机故障一键检测全知道", "长按下载极客修APP，领取维修优惠券");
            successView.createImage();
            LoadingDialog.getInstance().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Closed after the catch too, so a failure does not leave the dialog up.
        LoadingDialog.getInstance().close();
    }

    /**
     * Saves as JPEG under external storage in jkx_app/cammera with a timestamp name, then
     * broadcasts a media scan so galleries list it. Returns the path, or "" when a storage
     * permission is missing, the save fails or saving throws IOException.
     */
    @SuppressLint("WrongConstant")
    private static String saveBitmapNative(Activity activity, Bitmap bitmap) {
        // lacksPermissions is true when either permission is denied, so saving needs both
        // permissions granted.
        if (!lacksPermissions(activity)) {
            try {
                String shareimgpath = Environment.getExternalStorageDirectory() + "/jkx_app/cammera";
                FileUtil.buildFile(shareimgpath, true);
                String imgpath = shareimgpath + "/" + JkxStringUtils.getTimeStampFileName(0);
                LogUtils.e("ShareUtils", imgpath);
                // Returning before the broadcast means the media scanner is only told about files
                // that were actually written.
                if (!ImageUtils.save(bitmap, imgpath, Bitmap.CompressFormat.JPEG)) {
                    return "";
                }
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(imgpath))));
                return imgpath;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * lacksPermissions checks both entries in order; the array is static and shared by every
     * caller.
     */
    static String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * 判断是否缺少权限
     */
    public static boolean lacksPermissions(Context context) {
        // Stops at the first denied permission and returns true; an empty array would return
        // false.
        for (String permission : permissions) {
            if (lacksPermission(context, permission)) {
                return true;
            }
        }
        return false;
    }

    private static boolean lacksPermission(Context context, String permission) {
        // checkSelfPermission yields either PERMISSION_GRANTED or PERMISSION_DENIED, so this test
        // is equivalent to the permission not being granted.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }
}
