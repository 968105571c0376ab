/*
 * Parcelable list item holding ints, strings, a float progress and two double prices, plus an
 * optional nested PromotionInfoBean. Both classes write themselves field by field into a Parcel,
 * and their CREATOR rebuilds them, so they can be passed in an Intent or Bundle. The item also
 * acts as a multi-type adapter entry through getItemType. In each class the Parcel constructor and
 * writeToParcel must handle the same fields in the same order, because a Parcel holds values by
 * position, not by name.
 */
package com.jaltevia.android.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PhoneSelfBean implements MultiItemEntity, Parcelable {

    /**
     * getItemType returns this value, and the multi-item adapter uses it to pick the row layout;
     * it stays 1 unless a caller changes it.
     */
    public int itemType = 1;
    public int numberId;
    public int id;
    public int image;
    public int imageGray;
    public String name;
    public int status;
    public String method;
    public String period;
    public String malfunctionName;
    public int warrantyPeriod;
    public String urlToOrder;
    public float progress = 0;
    public double officialPrice;
    public double price;
    public PromotionInfoBean promotionInfo;


    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Leaves itemType at 1, progress at 0, and every other field at 0 or null.
     */
    public PhoneSelfBean() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A field added to only one of
     * the two methods shifts every later value into the wrong slot.
     */
    protected PhoneSelfBean(Parcel in) {
        itemType = in.readInt();
        numberId = in.readInt();
        id = in.readInt();
        image = in.readInt();
        imageGray = in.readInt();
        name = in.readString();
        status = in.readInt();
        method = in.readString();
        period = in.readString();
        malfunctionName = in.readString();
        warrantyPeriod = in.readInt();
        urlToOrder = in.readString();
        progress = in.readFloat();
        officialPrice = in.readDouble();
        price = in.readDouble();
        // The class loader lets readParcelable find PromotionInfoBean's CREATOR; a null written by
        // writeToParcel comes back as null.
        promotionInfo = in.readParcelable(PromotionInfoBean.class.getClassLoader());
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(itemType);
        dest.writeInt(numberId);
        dest.writeInt(id);
        dest.writeInt(image);
        dest.writeInt(imageGray);
        dest.writeString(name);
        dest.writeInt(status);
        dest.writeString(method);
        dest.writeString(period);
        dest.writeString(malfunctionName);
        dest.writeInt(warrantyPeriod);
        dest.writeString(urlToOrder);
        dest.writeFloat(progress);
        dest.writeDouble(officialPrice);
        dest.writeDouble(price);
        // writeParcelable records a null promotionInfo as null; otherwise it writes the class name
        // and then calls PromotionInfoBean.writeToParcel.
        dest.writeParcelable(promotionInfo, flags);
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    public static class PromotionInfoBean implements Parcelable {
        /**
         * promotionId : 0
         * smId : 0
         * promotionTag : null
         * privateName : null
         * beginTime : 0
         * endTime : 0
         * promotionPrice : 0
         * price : 0
         * discountPrice : 0
         */

        public int promotionId;
        public int smId;
        public String promotionTag;
        public String privateName;
        public int beginTime;
        public int endTime;
        public double promotionPrice;
        public double price;
        public double discountPrice;


        /**
         * Writes nine values; the Parcel constructor below must read them back with the same types
         * in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(promotionId);
            dest.writeInt(smId);
            dest.writeString(promotionTag);
            dest.writeString(privateName);
            dest.writeInt(beginTime);
            dest.writeInt(endTime);
            dest.writeDouble(promotionPrice);
            dest.writeDouble(price);
            dest.writeDouble(discountPrice);
        }

        public PromotionInfoBean() {

        }

        protected PromotionInfoBean(Parcel in) {
            promotionId = in.readInt();
            smId = in.readInt();
            promotionTag = in.readString();
            privateName = in.readString();
            beginTime = in.readInt();
            endTime = in.readInt();
            promotionPrice = in.readDouble();
            price = in.readDouble();
            discountPrice = in.readDouble();
        }

        @Override
        public int describeContents() {
            return 0;
        }


        /**
         * Parcel looks up this static field by name to rebuild instances, including when
         * PhoneSelfBean restores promotionInfo.
         */
        public static final Parcelable.Creator<PromotionInfoBean> CREATOR = new Parcelable.Creator<PromotionInfoBean>() {
            @Override
            public PromotionInfoBean createFromParcel(Parcel source) {
                return new PromotionInfoBean(source);
            }

            @Override
            public PromotionInfoBean[] newArray(int size) {
                return new PromotionInfoBean[size];
            }
        };

    }


    public static final Parcelable.Creator<PhoneSelfBean> CREATOR = new Parcelable.Creator<PhoneSelfBean>() {
        @Override
        public PhoneSelfBean createFromParcel(Parcel source) {
            return new PhoneSelfBean(source);
        }

        @Override
        public PhoneSelfBean[] newArray(int size) {
            return new PhoneSelfBean[size];
        }
    };
}
