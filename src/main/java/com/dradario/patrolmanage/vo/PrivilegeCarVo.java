/*
 * Parcelable holder of four vehicle strings, plate, color, model and brand, read back in the same
 * order they are written.
 */
package com.dradario.patrolmanage.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>车辆基本实体对象</p>
 */
public class PrivilegeCarVo implements Parcelable {

    public String plate, color, model, brand;

    /**
     * The only constructor is private and used by CREATOR, so within this class instances are
     * built only from a Parcel.
     */
    private PrivilegeCarVo(Parcel in) {
        plate = in.readString();
        color = in.readString();
        model = in.readString();
        brand = in.readString();
    }

    @Override
    public int describeContents() {
        // 0, since none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(plate);
        dest.writeString(color);
        dest.writeString(model);
        dest.writeString(brand);
    }

    public static Parcelable.Creator<PrivilegeCarVo> CREATOR = new Parcelable.Creator<PrivilegeCarVo>() {
        @Override
        public PrivilegeCarVo createFromParcel(Parcel source) {//读取构造对象
            return new PrivilegeCarVo(source);
        }

        @Override
        public PrivilegeCarVo[] newArray(int size) {
            return new PrivilegeCarVo[size];
        }
    };
}
