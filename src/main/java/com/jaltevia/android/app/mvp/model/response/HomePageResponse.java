/*
 * Describes the home page feed as nested JSON beans: data.list holds one ListBean per section,
 * each tagged by typeId and type and carrying a single Item, a list of ItemsBean, or both.
 * ItemsBean reaches further down into ItemsBeanX rows, Hot3Entity sub-items, appraisal and user
 * records and two promotion DTOs, so a whole section arrives in one parse. The beans hold no logic
 * and share no state, and every field is public and filled by its JSON key name.
 */
package com.jaltevia.android.app.mvp.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HomePageResponse extends ApiResponse {

    /**
     * Payload root; it stays null when the body has no data key, so check it before walking list.
     */
    public DataBean data;
    /**
     * MetaBean declares no fields, so whatever the meta object contains is dropped during parsing.
     */
    public MetaBean meta;
    /**
     * Typed Object so that any JSON shape for version parses without error.
     */
    public Object version;

    public static class MetaBean {
    }

    public static class DataBean {
        public List<ListBean> list;

        /**
         * item (one object) and items (an array) are separate JSON keys, and either may be absent,
         * leaving that field null.
         */
        public static class ListBean {

            public String msg;

            public Item item;
            public int typeId;
            public String type;
            public String minvid;
            public List<ItemsBean> items;

            /**
             * Gathers layout numbers such as columns, marginTop and image sizes alongside content
             * fields and two nested lists, so readers use only the fields a given section fills.
             */
            public static class Item {

                public ArrayList<CouponBean> couponList;
                /**
                 * NotifyV2 elements here come from the items key inside item, which is separate
                 * from ListBean.items.
                 */
                public ArrayList<NotifyV2> items;

                public int id;
                public String title;
                public String jawImageUrl;
                public int urlType;
                public String upImageUrl;
                public int marginTop;
                public String icon;
                public String tips;
                public String url;
                public String remark;
                /**
                 * Filled from a JSON array of integers; null when the key is absent.
                 */
                public int[] win;
                /**
                 * Boxed so that a missing brandId stays null instead of becoming 0.
                 */
                public Integer brandId;
                public int columns;
                public String text;
                public int imageWidth;
                public String downImageUrl;
                public int imageHeight;
                public String backgroundImgUrl;
                public int categoryId;
                public String pic;
                public String style;
                public String model;
                public String imageUrl;
                public String moreUrl;
                public String clickArea;

            }

            public static class ItemsBean {
                public double discountPrice;
                public String groupName;
                public String longtitude;
                public String tplKey;
                public String backgroundImgUrl;
                public int deviceId;
                public long leftTime;
                public long endTime;
                public String imageUrl;
                public String title;
                public String latitude;
                public long startTime;
                public long takeEndTime;
                public int id;
                public String address;
                public String name;
                public String statusForTake;
                public int discountType;
                public String promotionPic;
                public boolean isCheck;
                public double officialPrice;
                public String urlToOrder;
                public boolean isShow;
                public String officeStartHours;
                public String tel;
                public String text;
                public String officeEndHours;
                /**
                 * Nested rows for this entry, parsed as ItemsBeanX.
                 */
                public List<ItemsBeanX> items;
                public float startFee;
                public String moreUrl;
                public long takeStartTime;
                public boolean ableForOrder;
                public String unableForOrderReason;
                public String imageUrlX;
                public String icon;
                public int urlType;
                public String url;
                public String busRoute;
                public int days;
                public double price;
                /**
                 * These initializers take effect because the nested class has an implicit
                 * no-argument constructor, so the fields stay 0 or false when the JSON omits them.
                 */
                public int itemTypeT = 0;
                public boolean isShowMore = false;
                public boolean isReceive = false;
                public String moreUrlHot;
                public String modelName;
                public String devicePic;
                public String instruction;
                public int validityType;
                /**
                 * Gson fills codeX from the JSON key code; the field can be renamed freely, but
                 * changing the annotation value breaks the mapping.
                 */
                @SerializedName("code")
                public String codeX;
                public String path;
                public int malfunctionFid;
                public String malfunctionName;
                public int malfunctionId;
                public float discount;
                public float discountForOrder;
                public boolean appraiseOpen = false;
                public AppraiseBean appraise;
                public UserBean user;
                /**
                 * Sub-items reuse Hot3Entity, whose promotion classes are separate types from the
                 * ones declared below even though their fields match, so values cannot be assigned
                 * across them directly.
                 */
                public List<Hot3Entity> subItems;
                public SmPromotionAdvanceInfoDTO smPromotionAdvanceInfoDTO;
                public SmPromotionInfoDTOBean smPromotionInfoDTO;

                public static class ItemsBeanX {
                    public double discount;
                    public int discountType;
                    public double price;
                    public String solution;
                    public int id;
                    public int groupId;
                    public int warrantyPeriod;
                    public String orderId;
                    public String name;
                    public int refId;
                    public int type;
                    public int isOrig;
                    public int repairLevel;

                }

                public static class EngineerBean {
                }

                public static class AppraiseBean {
                    public String orderId;
                    public String content;
                    public String mobile;
                    public long appraiseTime;
                    public int id;
                    public int appraise;
                }

                public static class UserBean {
                    public String userName;
                    public int id;
                    public String cityName;
                    public int userId;
                }

                /**
                 * Has the same eight fields as SmPromotionInfoDTOBean; ratio is boxed so an absent
                 * value stays null.
                 */
                public static class SmPromotionAdvanceInfoDTO {
                    public String promotionId;
                    public float promotionPrice;
                    public String privateName;
                    public Integer ratio;
                    public long beginTime;
                    public long endTime;
                    public String promotionTag;
                    public String promotionTagIcon;
                }

                public static class SmPromotionInfoDTOBean {
                    public String promotionId;
                    public float promotionPrice;
                    public String privateName;
                    public Integer ratio;
                    public long beginTime;
                    public long endTime;
                    public String promotionTag;
                    public String promotionTagIcon;
                }
            }
        }
    }
}
