/*
 * Parcelable message with an int nid, a title and a content string, parcelled in that order.
 */
package com.dradario.patrolmanage.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class PushVo implements Parcelable {

    public int nid;
    public String title, content;

    /**
     * Reads nid first, then title and content, mirroring writeToParcel.
     */
    private PushVo(Parcel in) {
        nid = in.readInt();
        title = in.readString();
        content = in.readString();
    }

    @Override
    public int describeContents() {
        // 0, since no file descriptors are carried.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(nid);
        dest.writeString(title);
        dest.writeString(content);
    }

    public static Parcelable.Creator<PushVo> CREATOR = new Parcelable.Creator<PushVo>() {
        @Override
        public PushVo createFromParcel(Parcel source) {//读取构造对象
            return new PushVo(source);
        }

        @Override
        public PushVo[] newArray(int size) {
            return new PushVo[size];
        }
    };

}
