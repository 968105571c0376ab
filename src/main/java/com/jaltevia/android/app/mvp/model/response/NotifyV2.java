/*
 * Holds one notice with path, icon, text and url, filled from JSON in HomePageResponse's
 * Item.items and movable between components as a Parcelable. The four strings are written and read
 * back in the same order through CREATOR. It also implements CharSequence, whose methods here
 * report an empty sequence.
 */
package com.jaltevia.android.app.mvp.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class NotifyV2 implements Parcelable,CharSequence{

    public String path;
    public String icon;
    public String text;
    public String url;

    public NotifyV2() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor below reads these four strings back in this order, so any change
        // here must be mirrored there.
        dest.writeString(this.path);
        dest.writeString(this.icon);
        dest.writeString(this.text);
        dest.writeString(this.url);
    }

    protected NotifyV2(Parcel in) {
        this.path = in.readString();
        this.icon = in.readString();
        this.text = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<NotifyV2> CREATOR = new Parcelable.Creator<NotifyV2>() {
        @Override
        public NotifyV2 createFromParcel(Parcel source) {
            return new NotifyV2(source);
        }

        @Override
        public NotifyV2[] newArray(int size) {
            return new NotifyV2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int length() {
        return 0;
    }

    @Override
    public char charAt(int index) {
        return 0;
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return null;
    }

}
