/*
 * Builds the three options of the customer-service sheet, saves an image from a URL into the
 * public Pictures folder, and sorts repair-center beans by numeric distance. The three static
 * methods share no state. url2bitmap does blocking network and file I/O on the caller's thread. It
 * then posts the result toast and the dialog dismissal to the main looper, so it can be called
 * from a worker thread while the UI work still runs on the main thread.
 */
package com.jaltevia.android.app.utils.homeUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ImageUtils;
import com.company.common.ui.widget.window.PopupDialog;
import com.company.common.utils.ToastUtils;
import com.jaltevia.android.app.mvp.model.response.ServiceCentersBean;
import com.jaltevia.android.app.ui.widget.share.CommonEntity;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 客服弹窗选项、保存客服二维码、维修中心按距离排序
 */
public class UserUtils {

    /**
     * 客服选项，名字和MineFragment里的判断一致
     */
    public static List<CommonEntity> getUserSheetList() {
        // Each entry carries only its name, and the array order is the row order, so index 2 is
        // 电话客服.
        List<CommonEntity> list = new ArrayList<>();
        String[] names = {"微信客服", "在线客服", "电话客服"};
        for (String name : names) {
            CommonEntity entity = new CommonEntity();
            entity.name = name;
            list.add(entity);
        }
        return list;
    }

    /**
     * 下载图片保存到相册(在子线程调用)，结果在主线程提示，并关闭弹窗
     */
    public static void url2bitmap(String url, final Context context, final PopupDialog dialog) {
        // Stays false unless the bitmap both decodes and saves; an exception from the connection,
        // stream or save also leaves it false and is only printed.
        boolean isSave = false;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // With both timeouts at 10 s, an unreachable host fails after about 10 s to connect,
            // and a stalled body fails after 10 s without data.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream inputStream = connection.getInputStream();
            // decodeStream returns null for a body that is not a decodable image, which skips the
            // save and ends in the failure toast.
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            connection.disconnect();
            if (bitmap != null) {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // The millisecond timestamp gives each save a new file name instead of overwriting
                // the previous image.
                File file = new File(dir, "kefu_" + System.currentTimeMillis() + ".png");
                isSave = ImageUtils.save(bitmap, file.getAbsolutePath(), Bitmap.CompressFormat.PNG);
                if (isSave) {
                    // 通知相册刷新
                    MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The Runnable needs an effectively final copy of the flag.
        final boolean finalSave = isSave;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShortCenterToast(finalSave ? "图片已保存到相册" : "图片保存失败");
                // The dialog may be null or already closed by the time the post runs on the main
                // thread.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 维修中心按距离由近到远排序(distance为显示文字，按数值distancex比较)
     */
    public static ArrayList<ServiceCentersBean> serviceCentersBeans(ArrayList<ServiceCentersBean> list) {
        // A null input yields a new empty list, so callers never receive null.
        if (list == null) {
            return new ArrayList<>();
        }
        // Sorts the given list in place and returns that same object; distancex values 3.2, 0.5,
        // 1.0 come out as 0.5, 1.0, 3.2.
        Collections.sort(list, new Comparator<ServiceCentersBean>() {
            @Override
            public int compare(ServiceCentersBean o1, ServiceCentersBean o2) {
                return Double.compare(o1.distancex, o2.distancex);
            }
        });
        return list;
    }
}
