/*
 * Parcelable image entry with an imageUrl string and an int posType; ArrearsVo carries a list of
 * these.
 */
package com.dradario.patrolmanage.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class TicketImageVo implements Parcelable {

    public String imageUrl;
    public int posType;

    /**
     * Reads the string first and then the int, mirroring writeToParcel.
     */
    private TicketImageVo(Parcel in) {
        imageUrl = in.readString();
        posType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeInt(posType);
    }

    /**
     * ArrearsVo's constructor passes this creator to readTypedList for its imageList.
     */
    public static Parcelable.Creator<TicketImageVo> CREATOR = new Parcelable.Creator<TicketImageVo>() {
        @Override
        public TicketImageVo createFromParcel(Parcel source) {//读取构造对象
            return new TicketImageVo(source);
        }

        @Override
        public TicketImageVo[] newArray(int size) {
            return new TicketImageVo[size];
        }
    };
}
