/*
 * Describes the home page reply as a tree of public fields filled by Gson. data holds a list of
 * sections, and each ListBean is tagged by type and typeId and carries an ItemsBean list, a single
 * Item block, msg and minvid. ItemsBean puts many kinds of fields in one class, so each entry
 * fills only the keys its JSON sends and leaves the rest at their defaults. Fields match JSON keys
 * by their Java names, except codeX.
 */
package com.jaltevia.android.webApp.mvp.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson also parses fields declared in ApiResponse, alongside meta, data and version.
 */
public class HomePageResponse extends ApiResponse {

    public MetaBean meta;
    public DataBean data;
    /**
     * Typed Object, so Gson stores whatever shape arrives (a map, list, number or string), and
     * callers must check its type before casting.
     */
    public Object version;

    public static class MetaBean {
        /**
         * MetaBean declares no fields, so Gson drops every key inside meta and keeps only whether
         * the object was present.
         */
        public MetaBean() {
        }
    }

    public static class DataBean {
        /**
         * Null when the JSON omits list or sends null, so check for null before iterating; an
         * empty JSON array gives an empty list.
         */
        public List<ListBean> list;

        public DataBean() {
        }

        public static class ListBean {
            public List<ItemsBean> items;
            public Item item;
            public String msg;
            /**
             * type and typeId both label the section, but they are parsed separately and nothing
             * here keeps them in agreement.
             */
            public String type;
            public String minvid;
            public int typeId;

            public ListBean() {
            }

            public static class ItemsBean {
                public boolean ableForOrder;
                public String address;
                public AppraiseBean appraise;
                public String backgroundImgUrl;
                public String busRoute;
                /**
                 * Maps the JSON key code to codeX, so this Java field can be renamed freely, while
                 * renaming any unannotated field breaks its match and leaves it at its default.
                 */
                @SerializedName("code")
                public String codeX;
                public int days;
                public int deviceId;
                public String devicePic;
                public float discount;
                public float discountForOrder;
                public double discountPrice;
                public int discountType;
                public long endTime;
                public String groupName;
                public int id;
                public String imageUrl;
                /**
                 * Carries no annotation, so it reads a JSON key literally named imageUrlX,
                 * separate from imageUrl.
                 */
                public String imageUrlX;
                public String instruction;
                public List<ItemsBeanX> items;
                public String latitude;
                public long leftTime;
                public String longtitude;
                public int malfunctionFid;
                public int malfunctionId;
                public String malfunctionName;
                public String modelName;
                public String moreUrl;
                public String moreUrlHot;
                public String name;
                public String officeEndHours;
                public String officeStartHours;
                public double officialPrice;
                public double price;
                public String promotionPic;
                /**
                 * The two promotion classes below declare the same fields but are distinct types,
                 * so copying is needed to move values between them.
                 */
                public SmPromotionAdvanceInfoDTO smPromotionAdvanceInfoDTO;
                public SmPromotionInfoDTOBean smPromotionInfoDTO;
                public float startFee;
                public long startTime;
                public String statusForTake;
                public List<Hot3Entity> subItems;
                public long takeEndTime;
                public long takeStartTime;
                public String tel;
                public String text;
                public String title;
                public String tplKey;
                public String unableForOrderReason;
                public String url;
                public String urlToOrder;
                public int urlType;
                public UserBean user;
                public int validityType;

                /**
                 * These six fields have initializers, and because ItemsBean has an implicit
                 * no-argument constructor, Gson runs them; each starts at false or 0 unless the
                 * JSON carries a key of the same name.
                 */
                public boolean isReceive = false;
                public boolean isShow = false;
                public boolean isCheck = false;
                public int itemTypeT = 0;
                public boolean isShowMore = false;
                public boolean appraiseOpen = false;

                public static class ItemsBeanX {
                    public double discount;
                    public int isOrig;
                    public int groupId;
                    public String orderId;
                    public int type;
                    public int id;
                    public double price;
                    public int discountType;
                    public String name;
                    public int refId;
                    public int repairLevel;
                    public int warrantyPeriod;
                    public String solution;
                }

                public static class AppraiseBean {
                    public int appraise;
                    public long appraiseTime;
                    public String content;
                    public int id;
                    public String mobile;
                    public String orderId;
                }

                public static class UserBean {
                    public String cityName;
                    public int id;
                    public int userId;
                    public String userName;
                }

                public static class EngineerBean {
                }

                public static class SmPromotionAdvanceInfoDTO {
                    public long beginTime;
                    public long endTime;
                    public String privateName;
                    public String promotionId;
                    public float promotionPrice;
                    public String promotionTag;
                    public String promotionTagIcon;
                    /**
                     * Boxed, so it is null when absent, and unboxing it to int without a check
                     * throws NullPointerException.
                     */
                    public Integer ratio;
                }

                public static class SmPromotionInfoDTOBean {
                    public long beginTime;
                    public long endTime;
                    public String privateName;
                    public String promotionId;
                    public float promotionPrice;
                    public String promotionTag;
                    public String promotionTagIcon;
                    public Integer ratio;
                }
            }

            /**
             * Holds a section's single configuration block, beside the ItemsBean list; its own
             * items list holds NotifyV2 entries.
             */
            public static class Item {
                public ArrayList<NotifyV2> items;
                public int imageWidth;
                public int imageHeight;
                public int marginTop;


                public String jawImageUrl;
                public String imageUrl;
                public String upImageUrl;
                public String downImageUrl;


                public String backgroundImgUrl;
                public String url;
                public int categoryId;
                public String text;
                public String clickArea;
                public int urlType;

                public String pic;
                /**
                 * Boxed, so it stays null when absent, while int fields such as categoryId and
                 * columns fall back to 0, which cannot be told apart from a 0 that was sent.
                 */
                public Integer brandId;

                public int columns;

                /**
                 * Maps a JSON array of numbers, and is null when the key is absent.
                 */
                public int[] win;
                public String model;
                public String remark;
                public String title;
                public String style;
                public String tips;
                public String moreUrl;
                public ArrayList<CouponBean> couponList;

                public int id;
            }
        }
    }
}
