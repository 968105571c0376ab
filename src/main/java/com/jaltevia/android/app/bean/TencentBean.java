/*
 * Plain public-field holder for one int result code and three strings.
 */
package com.jaltevia.android.app.bean;

public class TencentBean {

    /**
     * ret : 0
     * ticket :
     * randstr :
     * appid :
     */

    public int ret;
    public String ticket;
    public String randstr;
    public String appid;

}
