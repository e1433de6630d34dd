/*
 * Parcelable status with an int payStatus, a payedCost string, an int ticketCnt and a bonus
 * string, written and read in that order.
 */
package com.dradario.patrolmanage.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class TicketStatusVo implements Parcelable {

    /**
     * The Parcel constructor replaces this default 0 with the written value.
     */
    public int payStatus = 0;
    public String payedCost;
    public int ticketCnt;
    public String bonus;

    /**
     * Order: int, string, int, string; the alternating types must line up exactly with
     * writeToParcel.
     */
    private TicketStatusVo(Parcel in) {
        payStatus = in.readInt();
        payedCost = in.readString();
        ticketCnt = in.readInt();
        bonus = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(payStatus);
        dest.writeString(payedCost);
        dest.writeInt(ticketCnt);
        dest.writeString(bonus);
    }

    public static Parcelable.Creator<TicketStatusVo> CREATOR = new Parcelable.Creator<TicketStatusVo>() {
        @Override
        public TicketStatusVo createFromParcel(Parcel source) {//读取构造对象
            return new TicketStatusVo(source);
        }

        @Override
        public TicketStatusVo[] newArray(int size) {
            return new TicketStatusVo[size];
        }
    };
}
