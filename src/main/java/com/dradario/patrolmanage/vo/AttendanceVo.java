/*
 * Parcelable summary of four int counters (overdue and ticket counts, respond and ticket seconds)
 * plus a list of Duty entries. Each Duty holds an action type, a time and a workspace name. Both
 * classes write their fields in the exact order their Parcel constructors read them. The list goes
 * through writeTypedList and readTypedList with Duty.CREATOR.
 */
package com.dradario.patrolmanage.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AttendanceVo implements Parcelable {

    public int overdueCount;
    public int ticketCount;
    public int respondSeconds;
    public int ticketSeconds;
    public List<Duty> dutyInfoList;

    private AttendanceVo(Parcel in) {
        overdueCount = in.readInt();
        ticketCount = in.readInt();
        respondSeconds = in.readInt();
        ticketSeconds = in.readInt();
        // dutyInfoList has no initializer, so it is always null here and a new list receives the
        // entries.
        if (dutyInfoList == null) {
            dutyInfoList = new ArrayList<>();
        }
        in.readTypedList(dutyInfoList, Duty.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(overdueCount);
        dest.writeInt(ticketCount);
        dest.writeInt(respondSeconds);
        dest.writeInt(ticketSeconds);
        // Written last, after the four ints, to match the read order.
        dest.writeTypedList(dutyInfoList);
    }

    public static Parcelable.Creator<AttendanceVo> CREATOR = new Parcelable.Creator<AttendanceVo>() {
        @Override
        public AttendanceVo createFromParcel(Parcel source) {//读取构造对象
            return new AttendanceVo(source);
        }

        @Override
        public AttendanceVo[] newArray(int size) {
            return new AttendanceVo[size];
        }
    };

    public static class Duty implements Parcelable {

        public String actionTime, workspaceName;
        public int actionType;

        /**
         * Reads an int and then two strings, the order writeToParcel uses, which differs from the
         * field declaration order.
         */
        private Duty(Parcel in) {
            actionType = in.readInt();
            actionTime = in.readString();
            workspaceName = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(actionType);
            dest.writeString(actionTime);
            dest.writeString(workspaceName);
        }

        /**
         * Parcel finds a Parcelable's creator through this public static field named CREATOR; the
         * outer constructor also passes Duty.CREATOR to readTypedList.
         */
        public static Parcelable.Creator<Duty> CREATOR = new Parcelable.Creator<Duty>() {
            @Override
            public Duty createFromParcel(Parcel source) {//读取构造对象
                return new Duty(source);
            }

            @Override
            public Duty[] newArray(int size) {
                return new Duty[size];
            }
        };
    }
}
