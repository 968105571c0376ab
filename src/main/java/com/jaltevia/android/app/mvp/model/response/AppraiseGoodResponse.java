/*
 * Response model for a list of records, each combining a title, an appraisal, an engineer, a user
 * and a list of items. Every nested type is static, so each can be created on its own without an
 * outer instance. Several optional fields are typed Object or wildcard lists, which leaves their
 * JSON shape open.
 */
package com.jaltevia.android.app.mvp.model.response;

import java.util.List;

/**
 * 用户点击领取后获取列表
 */

public class AppraiseGoodResponse extends ApiResponse {
    /**
     * Typed Object, so this class does not fix the JSON shape of version.
     */
    public Object version;

    public DataBean data;
    public MetaBean meta;


    public static class MetaBean {

    }

    public static class DataBean {

        /**
         * Here detail is a list of records, unlike the single-object detail in sibling responses
         * such as ApiIsRes.
         */
        public List<DetailBean> detail;


        /**
         * One record per list entry. Any of appraise, engineer, user or items stays null when the
         * JSON omits that key.
         */
        public static class DetailBean {
            public String title;
            public AppraiseBean appraise;
            public EngineerBean engineer;
            public UserBean user;
            public List<ItemsBean> items;

            /**
             * appraiseAcc, length, appraiseSc and appraiseSource are Object, and appraisePics and
             * appraiseTags are wildcard lists. Their contents need a runtime type check before
             * use.
             */
            public static class AppraiseBean {
                public int appraise;
                public String content;
                public String orderId;
                public int type;
                public int id;
                public int isAppend;
                /**
                 * Stored as a long; this class does not fix the unit of appraiseTime.
                 */
                public long appraiseTime;
                public int status;
                public String userName;
                public int readState;
                public int userId;
                public Object appraiseAcc;
                public String mobile;
                public List<?> appraisePics;
                public List<?> appraiseTags;
                public Object length;
                public Object appraiseSc;
                public Object appraiseSource;
            }

            /**
             * Here mobile is a long, while AppraiseBean and UserBean hold mobile as a String, so
             * moving the value between them needs a conversion. Contract, server-start and stop
             * times are longs.
             */
            public static class EngineerBean {
                public String address;
                public int adminId;
                public int age;
                public String assignEmind;
                public int cityId;
                public String cityName;
                public long contractEndtime;
                public long contractStarttime;
                public int costFlag;
                public String email;
                public int gender;
                public String goodAt;
                public int grabFlag;
                public int id;
                public long mobile;
                public int monthRate;
                public String nickname;
                public String openId;
                public String password;
                public int phoneType;
                public String pic;
                public int repairRateNew;
                public String sharingRatio;
                public String remark;
                public long serverStartTime;
                public int serviceCenterId;
                public int star;
                public int status;
                public long stopBeginTime;
                public long stopEndTime;
                public String u8Code;
                public String u8DepotCode;
                public String username;
                public int platformRelation;
                public int type;
                public String serviceCenter;
                public String name;
                public String idNumber;
            }

            /**
             * idCardNum, ids, updatorName, email, distId, lat and lng are Object. With Gson's
             * defaults a JSON number in them arrives as a Double and an object arrives as a map,
             * so cast with care.
             */
            public static class UserBean {
                public String address;
                public int cityId;
                public Object idCardNum;
                public Object ids;
                public String mobile;
                public int updateFrom;
                public long updateTime;
                public int updatorId;
                public Object updatorName;
                public String userName;
                public int userId;

                public String cityName;
                public Object email;
                public int id;
                public Object distId;
                public Object lat;
                public Object lng;
            }

            /**
             * type, refId and isOrig are plain ints rather than booleans or enums. This class
             * places no limit on their values, and each defaults to 0 when absent.
             */
            public static class ItemsBean {

                public String detail;

                public String name;

                public String orderId;

                public int id;

                public int type;

                public int refId;

                public int isOrig;
            }
        }
    }
}
