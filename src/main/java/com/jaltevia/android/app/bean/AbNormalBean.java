package com.jaltevia.android.app.bean;

import java.util.List;

/**
 * A new instance starts with isAbNormal true until a caller clears it.
 */
public class AbNormalBean  {

    /**
     * content : 屏幕破裂、滤镜破裂
     * name : 保修
     * title : 外观故障
     * typeId : 2
     */

    public boolean isAbNormal = true;
    public List<PhoneSelfBean> list;
    public String abNormalName;//异常项名称
    public String content;

    public String title;
    public String name;

    public int typeId;

}
