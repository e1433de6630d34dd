/*
 * Parcelable pair of bonus totals, bonus and monthBonus, plus a list of BonusDetailVo entries.
 * Each entry holds a parking number, target type, cost, bonus and creation time. Each class reads
 * its fields from the Parcel in exactly the order writeToParcel writes them. The nested list
 * travels through writeTypedList and readTypedList with BonusDetailVo.CREATOR.
 */
package com.dradario.patrolmanage.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BonusVo implements Parcelable {

    public int bonus;
    public int monthBonus;
    public List<BonusDetailVo> details;

    private BonusVo(Parcel in) {
        bonus = in.readInt();
        monthBonus = in.readInt();
        // details has no initializer, so it is always null here and a fresh list receives the
        // entries.
        if (details == null) {
            details = new ArrayList<>();
        }
        in.readTypedList(details, BonusDetailVo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bonus);
        dest.writeInt(monthBonus);
        // The list comes after the two ints, as the constructor expects.
        dest.writeTypedList(details);
    }

    public static Parcelable.Creator<BonusVo> CREATOR = new Parcelable.Creator<BonusVo>() {
        @Override
        public BonusVo createFromParcel(Parcel source) {//读取构造对象
            return new BonusVo(source);
        }

        @Override
        public BonusVo[] newArray(int size) {
            return new BonusVo[size];
        }
    };

    public static class BonusDetailVo implements Parcelable {

        public String parkingNo;
        public int targetType;
        public int cost;
        public int bonus;
        public long createTime;

        /**
         * Order: one string, three ints, one long; changing it in only one of the two methods
         * shifts every later value.
         */
        private BonusDetailVo(Parcel in) {
            parkingNo = in.readString();
            targetType = in.readInt();
            cost = in.readInt();
            bonus = in.readInt();
            createTime = in.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(parkingNo);
            dest.writeInt(targetType);
            dest.writeInt(cost);
            dest.writeInt(bonus);
            dest.writeLong(createTime);
        }

        /**
         * Parcel finds this creator through its public static name CREATOR; BonusVo passes it to
         * readTypedList for the details list.
         */
        public static Parcelable.Creator<BonusDetailVo> CREATOR = new Parcelable.Creator<BonusDetailVo>() {
            @Override
            public BonusDetailVo createFromParcel(Parcel source) {//读取构造对象
                return new BonusDetailVo(source);
            }

            @Override
            public BonusDetailVo[] newArray(int size) {
                return new BonusDetailVo[size];
            }
        };
    }
}
