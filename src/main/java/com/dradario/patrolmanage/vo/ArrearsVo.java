/*
 * Parcelable record of a parking stay: record and parking numbers, section and road, start and end
 * times, a cost string, status, car number, ticket time and its ticket images. The fields are
 * written to and read from a Parcel in one fixed order, so the object can be put into an Intent or
 * Bundle.
 */
package com.dradario.patrolmanage.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ArrearsVo implements Parcelable {

    public String parkingRecordNo;
    public String parkingNo;
    public String sectionName;
    public String roadName;
    public long startParkingTime;
    public long endParkingTime;
    /**
     * The Parcel constructor overwrites this default with whatever string was written, null
     * included.
     */
    public String beCost = "0";
    public int status;
    public String carNo;
    public long ticketTime;
    /**
     * Starts empty with capacity 3; readTypedList in the constructor fills it with the written
     * TicketImageVo entries.
     */
    public List<TicketImageVo> imageList = new ArrayList<>(3);

    /**
     * Order: four strings, two longs, one string, one int, one string, one long, the image list.
     */
    private ArrearsVo(Parcel in) {
        parkingRecordNo = in.readString();
        parkingNo = in.readString();
        sectionName = in.readString();
        roadName = in.readString();
        startParkingTime = in.readLong();
        endParkingTime = in.readLong();
        beCost = in.readString();
        status = in.readInt();
        carNo = in.readString();
        ticketTime = in.readLong();
        in.readTypedList(imageList, TicketImageVo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(parkingRecordNo);
        dest.writeString(parkingNo);
        dest.writeString(sectionName);
        dest.writeString(roadName);
        dest.writeLong(startParkingTime);
        dest.writeLong(endParkingTime);
        dest.writeString(beCost);
        dest.writeInt(status);
        dest.writeString(carNo);
        dest.writeLong(ticketTime);
        // Must stay last and match the readTypedList call with TicketImageVo.CREATOR in the
        // constructor.
        dest.writeTypedList(imageList);
    }

    public static Parcelable.Creator<ArrearsVo> CREATOR = new Parcelable.Creator<ArrearsVo>() {
        @Override
        public ArrearsVo createFromParcel(Parcel source) {//读取构造对象
            return new ArrearsVo(source);
        }

        @Override
        public ArrearsVo[] newArray(int size) {
            return new ArrearsVo[size];
        }
    };
}
