/*
 * Share payload with title, desc, link and image URLs, plus sharePlatformType listing targets and
 * the path, userName and miniprogramType fields for other share kinds.
 */
package com.jaltevia.android.app.mvp.model.response;

import java.util.List;

public class WebShareEntity{

    public String shareType;

    //图像地址
    public String imgUrl;

    public String link;

    public String desc;

    public String title;

    public List<String> sharePlatformType;

    public String userName;

    public String path;

    public String miniprogramType;

    public String webpageUrl;

    public String hdImage;
}
