/*
 * Parcelable snapshot of a list of RoadParkInfo entries, each with parkingNo and parkingTime, plus
 * five int counters: nearlyTimeout, normal, disabled, enabled and timeout. The list goes first in
 * both directions, then the counters in a fixed order. The entries travel through writeTypedList
 * and readTypedList with RoadParkInfo.CREATOR.
 */
package com.dradario.patrolmanage.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RoadParkVo implements Parcelable {

    public List<RoadParkInfo> data;
    public int nearlyTimeoutCount;
    public int normalCount;
    public int disabledCount;
    public int enabledCount;
    public int timeoutCount;

    private RoadParkVo(Parcel in) {
        // data has no initializer, so it is always null here and a fresh list receives the
        // entries.
        if (data == null) {
            data = new ArrayList<>();
        }
        in.readTypedList(data, RoadParkInfo.CREATOR);
        nearlyTimeoutCount = in.readInt();
        normalCount = in.readInt();
        disabledCount = in.readInt();
        enabledCount = in.readInt();
        timeoutCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is written first, ahead of the five counts, matching the constructor.
        dest.writeTypedList(data);
        dest.writeInt(nearlyTimeoutCount);
        dest.writeInt(normalCount);
        dest.writeInt(disabledCount);
        dest.writeInt(enabledCount);
        dest.writeInt(timeoutCount);
    }

    public static Parcelable.Creator<RoadParkVo> CREATOR = new Parcelable.Creator<RoadParkVo>() {
        @Override
        public RoadParkVo createFromParcel(Parcel source) {//读取构造对象
            return new RoadParkVo(source);
        }

        @Override
        public RoadParkVo[] newArray(int size) {
            return new RoadParkVo[size];
        }
    };

    public static class RoadParkInfo implements Parcelable {

        public String parkingNo;
        /**
         * Boxed Long: writeToParcel unboxes it for writeLong, so it must be non-null when written;
         * reading always yields a value.
         */
        public Long parkingTime;

        /**
         * Reads the string first and then the long, the order writeToParcel uses.
         */
        private RoadParkInfo(Parcel in) {
            parkingNo = in.readString();
            parkingTime = in.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(parkingNo);
            dest.writeLong(parkingTime);
        }

        /**
         * RoadParkVo passes this creator to readTypedList to rebuild each list entry.
         */
        public static Parcelable.Creator<RoadParkInfo> CREATOR = new Parcelable.Creator<RoadParkInfo>() {
            @Override
            public RoadParkInfo createFromParcel(Parcel source) {//读取构造对象
                return new RoadParkInfo(source);
            }

            @Override
            public RoadParkInfo[] newArray(int size) {
                return new RoadParkInfo[size];
            }
        };
    }
}
