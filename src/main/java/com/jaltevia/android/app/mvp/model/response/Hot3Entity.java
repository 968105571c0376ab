/*
 * Holds device, malfunction and price fields for one entry that is parsed from JSON and can also
 * travel between Android components as a Parcelable. writeToParcel and the Parcel constructor work
 * as a pair: the writer emits fourteen int, double and string fields in a fixed order, and the
 * constructor, reached through CREATOR, reads them back in that same order. The two promotion DTOs
 * and attributeValues are not written, so they arrive null on the receiving side.
 */
package com.jaltevia.android.app.mvp.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Hot3Entity implements Parcelable {

    public int itemTypeT = 0;

    public SmPromotionAdvanceInfoDTO smPromotionAdvanceInfoDTO;

    public String promotionPic;

    public SmPromotionInfoDTOBean smPromotionInfoDTO;

    public String urlToOrder;

    public String devicePic;
    public String modelName;
    public int deviceId;
    public double price;
    public int malfunctionFid;
    /**
     * officialPrice is an int while price is a double, and the parcel code keeps these types with
     * writeInt versus writeDouble.
     */
    public int officialPrice;
    public int brandId;
    public String malfunctionName;
    public int id;
    public int solutionId;
    public int malfunctionId;
    public ArrayList<AttributeValues> attributeValues;

    public static class AttributeValues {

        public int valueId;
        public int attributeId;

    }

    public static class SmPromotionInfoDTOBean {
        public String promotionId;
        public float promotionPrice ;
        public String privateName;
        public Integer ratio;
        public long beginTime;
        public long endTime;
        public String promotionTag;
        public String promotionTagIcon;
    }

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

    public Hot3Entity() {
    }


    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the constructor's reads exactly; inserting or swapping one write
        // shifts every later value and pairs int reads with string data.
        dest.writeInt(this.itemTypeT);
        dest.writeString(this.promotionPic);
        dest.writeString(this.urlToOrder);
        dest.writeInt(this.deviceId);
        dest.writeInt(this.malfunctionFid);
        dest.writeString(this.modelName);
        dest.writeInt(this.officialPrice);
        dest.writeString(this.devicePic);
        dest.writeDouble(this.price);
        dest.writeInt(this.brandId);
        dest.writeString(this.malfunctionName);
        dest.writeInt(this.id);
        dest.writeInt(this.solutionId);
        dest.writeInt(this.malfunctionId);
    }

    /**
     * Called only through CREATOR; it reads the fields back in the order writeToParcel wrote them.
     */
    protected Hot3Entity(Parcel in) {
        this.itemTypeT = in.readInt();
        this.promotionPic = in.readString();
        this.urlToOrder = in.readString();
        this.deviceId = in.readInt();
        this.malfunctionFid = in.readInt();
        this.modelName = in.readString();
        this.officialPrice = in.readInt();
        this.devicePic = in.readString();
        this.price = in.readDouble();
        this.brandId = in.readInt();
        this.malfunctionName = in.readString();
        this.id = in.readInt();
        this.solutionId = in.readInt();
        this.malfunctionId = in.readInt();
    }

    public static final Parcelable.Creator<Hot3Entity> CREATOR = new Parcelable.Creator<Hot3Entity>() {
        @Override
        public Hot3Entity createFromParcel(Parcel source) {
            return new Hot3Entity(source);
        }

        @Override
        public Hot3Entity[] newArray(int size) {
            // Returns an array of nulls of the requested size, which Parcel then fills when it
            // rebuilds typed arrays.
            return new Hot3Entity[size];
        }
    };
}
